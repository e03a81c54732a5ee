/*
 * Container key listener set at startup that consumes nothing; openFragment and replaceFragment
 * later swap in fragment-aware listeners.
 */
package com.ixmetra.profiteer_common;

import android.view.KeyEvent;
import android.view.View;

class ManagerKeyListener implements View.OnKeyListener {
	final ProfiteerManager manager;
	
	ManagerKeyListener(ProfiteerManager manager) {
		this.manager = manager;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
}
