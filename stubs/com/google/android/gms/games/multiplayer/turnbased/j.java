// Stand-in for Google Play games services: the result of loading the player's matches by turn status,
// the code's obfuscated turnbased.j. c() holds the matches found: a() those the player is invited to,
// b() those where it is his turn; each tells its count with b().
package com.google.android.gms.games.multiplayer.turnbased;

import java.util.ArrayList;
import java.util.List;

public final class j {
	public static final class Matches {
		private final List<TurnBasedMatch> matches;

		Matches(List<TurnBasedMatch> matches) {
			this.matches = new ArrayList<>(matches);
		}

		/** The number of matches. */
		public int b() {
			return matches.size();
		}
	}

	public static final class Response {
		private final Matches invitations;
		private final Matches myTurn;

		Response(Matches invitations, Matches myTurn) {
			this.invitations = invitations;
			this.myTurn = myTurn;
		}

		public Matches a() {
			return invitations;
		}

		public Matches b() {
			return myTurn;
		}
	}

	private final Response response;

	j(Response response) {
		this.response = response;
	}

	public Response c() {
		return response;
	}
}
