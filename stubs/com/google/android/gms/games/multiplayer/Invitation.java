// Stand-in for Google Play games services: an invitation to a turn-based match, as handed to
// OnInvitationReceivedListener. In the stand-in the signed-in player is the only player on the
// device, so no invitation ever reaches him and none is ever made.
package com.google.android.gms.games.multiplayer;

public final class Invitation {
	private Invitation() {
	}
}
