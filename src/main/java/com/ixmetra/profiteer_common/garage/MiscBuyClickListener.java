/*
 * Rolls a new upgrade on the miscellaneous garage screen. A tap does so only when the activity
 * isn't paused, the owner's cash covers the discounted price at the docked planet, and no roll
 * animation is running.
 */
package com.ixmetra.profiteer_common.garage;

import android.view.View;

import com.ixmetra.profiteer_common.utils.SoundManager;

class MiscBuyClickListener implements View.OnClickListener {
    final GarageMiscellaneousActivity activity;

    MiscBuyClickListener(GarageMiscellaneousActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.paused && activity.truckState.getOwnerCash() >=
                activity.upgradeList.getDiscountedPrice(activity.truckState.getDockedPlanet().upgradeDiscount) && !activity.rollAnimator.running) {
            SoundManager.getInstance().playBeep();
            activity.rollUpgrade();
        }
    }
}
