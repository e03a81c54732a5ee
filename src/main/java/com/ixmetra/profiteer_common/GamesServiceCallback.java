/*
 * Receives Amazon games service status for ProfiteerManager. When the service is ready it stores
 * the client in the manager's amazonClient field and enables the main menu's online buttons. When
 * it is not ready it clears the field and disables them.
 */
package com.ixmetra.profiteer_common;

import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesStatus;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.frontend.Profiteer;

class GamesServiceCallback implements AmazonGamesCallback {
	final ProfiteerManager manager;
	
	GamesServiceCallback(ProfiteerManager manager) {
		this.manager = manager;
	}

	@Override
	public void onServiceNotReady(AmazonGamesStatus status) {
		// Clearing the field makes isAmazonAvailable return false; the main fragment is found by
		// its class-name tag and may be absent.
		manager.amazonClient = null;
        Profiteer main = (Profiteer) manager.findFragment(GlobalData.getHelpClass().getName());
        if (main != null) {
        	main.setOnlineButtonsEnabled(false);
        }
	}
	
	@Override
	public void onServiceReady(AmazonGamesClient amazonGamesClient) {
		manager.amazonClient = amazonGamesClient;
        Profiteer main = (Profiteer) manager.findFragment(GlobalData.getHelpClass().getName());
        if (main != null) {
        	main.setOnlineButtonsEnabled(true);
        }
	}
}
