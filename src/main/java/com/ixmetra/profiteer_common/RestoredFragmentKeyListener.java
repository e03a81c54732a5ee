/*
 * Key listener that popFragment installs when it finds the closed fragment's caller, giving that
 * caller the same handling of key releases. Back is always consumed; other keys are consumed only
 * when handleKey returns true, and key presses pass through.
 */
package com.ixmetra.profiteer_common;

import android.view.KeyEvent;
import android.view.View;

class RestoredFragmentKeyListener implements View.OnKeyListener {
	final ProfiteerManager manager;
	private final ProfiteerFragment fragment;
	
	RestoredFragmentKeyListener(ProfiteerManager manager, ProfiteerFragment fragment) {
		this.manager = manager;
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			if (keyCode == KeyEvent.KEYCODE_BACK && fragment.consumesBack()) {
				return true;
			} else if (fragment.handleKey(keyCode, event) || keyCode == KeyEvent.KEYCODE_BACK) {
				return true;
			}
		}
		
		return false;
	}
}
