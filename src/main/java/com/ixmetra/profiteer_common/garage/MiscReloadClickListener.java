/*
 * Sells the selected item through sellSelected when its view is tapped. Taps are ignored while the
 * activity is paused or the roll animation is running.
 */
package com.ixmetra.profiteer_common.garage;

import android.view.View;

import com.ixmetra.profiteer_common.utils.SoundManager;

class MiscReloadClickListener implements View.OnClickListener {
    final GarageMiscellaneousActivity activity;

    MiscReloadClickListener(GarageMiscellaneousActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.paused && !activity.rollAnimator.running) {
            SoundManager.getInstance().playBeep();
            activity.sellSelected();
        }
    }
}
