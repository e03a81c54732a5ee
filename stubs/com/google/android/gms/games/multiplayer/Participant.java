// Stand-in for Google Play games services: a participant of a turn-based match, as returned by
// TurnBasedMatch.a_(participantId): f() is the display name, i() the picture Uri (players of the
// stand-in have no picture, so it is null).
package com.google.android.gms.games.multiplayer;

import android.net.Uri;

public final class Participant {
	private final String displayName;
	private final Uri iconImageUri;

	public Participant(String displayName, Uri iconImageUri) {
		this.displayName = displayName;
		this.iconImageUri = iconImageUri;
	}

	public String f() {
		return displayName;
	}

	public Uri i() {
		return iconImageUri;
	}
}
