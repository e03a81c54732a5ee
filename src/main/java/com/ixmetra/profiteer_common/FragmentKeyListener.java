/*
 * Routes key releases on the fragment container to the fragment that ProfiteerManager.openFragment
 * just added, so that fragment can claim Back or other keys before they reach the activity.
 */
package com.ixmetra.profiteer_common;

import android.view.KeyEvent;
import android.view.View;

class FragmentKeyListener implements View.OnKeyListener {
	final ProfiteerManager manager;
	private final ProfiteerFragment fragment;
	
	FragmentKeyListener(ProfiteerManager manager, ProfiteerFragment fragment) {
		this.manager = manager;
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_UP) {
			// A null fragment means reflection failed in openFragment; Back is still swallowed and
			// other keys pass on.
			if (fragment == null) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
			} else {
				// When consumesBack is true, handleKey never sees Back; otherwise Back is offered
				// to handleKey and is consumed either way.
				if (keyCode == KeyEvent.KEYCODE_BACK && fragment.consumesBack()) {
					return true;
				} else if (fragment.handleKey(keyCode, event) || keyCode == KeyEvent.KEYCODE_BACK) {
					return true;
				}
			}
		}
		
		return false;
	}
}
