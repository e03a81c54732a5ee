// Stand-in for Google Play games services: the listener for invitations (ProfiteerManager implements it).
package com.google.android.gms.games.multiplayer;

public interface OnInvitationReceivedListener {
	void onInvitationReceived(Invitation invitation);

	void onInvitationRemoved(String invitationId);
}
