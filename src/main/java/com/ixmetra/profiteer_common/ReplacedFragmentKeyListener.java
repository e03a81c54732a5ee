/*
 * Key listener that replaceFragment puts on the container, sending key releases to the new
 * fragment. Back is always consumed, after going through handleKey unless consumesBack is true;
 * other keys are consumed only when handleKey returns true.
 */
package com.ixmetra.profiteer_common;

import android.view.KeyEvent;
import android.view.View;

class ReplacedFragmentKeyListener implements View.OnKeyListener {
	final ProfiteerManager manager;
	private final ProfiteerFragment fragment;
	
	ReplacedFragmentKeyListener(ProfiteerManager manager, ProfiteerFragment fragment) {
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
