// Stand-in for Google Play games services: the settings of a turn-based match to create
// (invited player ids, auto-match criteria from RoomConfig, variant), made through builder().
package com.google.android.gms.games.multiplayer.turnbased;

import android.os.Bundle;

import java.util.ArrayList;

public final class TurnBasedMatchConfig {
	final ArrayList<String> invitedPlayerIds;
	final Bundle autoMatchCriteria;
	final int variant;

	private TurnBasedMatchConfig(Builder builder) {
		invitedPlayerIds = new ArrayList<>(builder.invitedPlayerIds);
		autoMatchCriteria = builder.autoMatchCriteria;
		variant = builder.variant;
	}

	public static Builder builder() {
		return new Builder();
	}

	public static final class Builder {
		private final ArrayList<String> invitedPlayerIds = new ArrayList<>();
		private Bundle autoMatchCriteria;
		/** -1: no variant given. */
		private int variant = -1;

		private Builder() {
		}

		public Builder addInvitedPlayers(ArrayList<String> playerIds) {
			invitedPlayerIds.addAll(playerIds);
			return this;
		}

		public Builder setAutoMatchCriteria(Bundle criteria) {
			autoMatchCriteria = criteria;
			return this;
		}

		public Builder setVariant(int variant) {
			this.variant = variant;
			return this;
		}

		public TurnBasedMatchConfig build() {
			return new TurnBasedMatchConfig(this);
		}
	}
}
