// Stand-in for Google Play games services: one participant's outcome, handed in when a match is
// finished (result 0 = win, 1 = loss, 4 = disconnected, as the game passes them; placing from 0).
package com.google.android.gms.games.multiplayer;

public final class ParticipantResult {
	private final String participantId;
	private final int result;
	private final int placing;

	public ParticipantResult(String participantId, int result, int placing) {
		this.participantId = participantId;
		this.result = result;
		this.placing = placing;
	}
}
