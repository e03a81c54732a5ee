/*
 * Bound to one item slot index. A tap selects that slot through refreshSelection, but only while
 * the activity isn't paused and the roll animation isn't running.
 */
package com.ixmetra.profiteer_common.garage;

import android.view.View;

import com.ixmetra.profiteer_common.utils.SoundManager;

class MiscItemClickListener implements View.OnClickListener {
    final GarageMiscellaneousActivity activity;
    private final int index;

    MiscItemClickListener(GarageMiscellaneousActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        if (!activity.paused && !activity.rollAnimator.running) {
            SoundManager.getInstance().playBeep();
            activity.refreshSelection(this.index);
        }
    }
}
