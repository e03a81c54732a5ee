// Stand-in for Google Play games services: the result of a call that changes a turn-based match
// (take a turn, finish), the code's obfuscated turnbased.k: c() is the match after the change, or
// null when the call was refused (no signed-in player, unknown or finished match).
package com.google.android.gms.games.multiplayer.turnbased;

public final class k {
	private final TurnBasedMatch match;

	k(TurnBasedMatch match) {
		this.match = match;
	}

	public TurnBasedMatch c() {
		return match;
	}
}
