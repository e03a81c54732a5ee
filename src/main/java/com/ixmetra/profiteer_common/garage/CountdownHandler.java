/*
 * Animates a marker around the item slots of GarageMiscellaneousActivity. start sets the marker on
 * slot 0 and posts the first delayed message. Each handleMessage advances the marker one slot,
 * wrapping at the item list size, then either commits the activity's selection or posts again with
 * a longer delay. The activity is held through a WeakReference, so the loop ends quietly if it is
 * gone. The click listeners read running to block input while it spins.
 */
package com.ixmetra.profiteer_common.garage;

import android.os.Handler;
import android.os.Message;

import com.ixmetra.profiteer_common.data.ItemSlots;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.lang.ref.WeakReference;

class CountdownHandler extends Handler {
    double delay;
    int remaining;
    int step;
    boolean running;
    WeakReference<GarageMiscellaneousActivity> activityRef;

    CountdownHandler(GarageMiscellaneousActivity activity) {
        this.activityRef = new WeakReference<GarageMiscellaneousActivity>(activity);
    }

    // The marker starts fast and slows down with each step until it stops.
    public void start(int count) {
        running = true;
        GarageMiscellaneousActivity activity = activityRef.get();
        delay = 300.0;
        // Shrinks the delay to 300 * 0.9^(count-1); e.g. count 3 gives 243 ms. handleMessage grows
        // it back by 10/9 per step, so the last wait returns to about 300 ms.
        for (int i = 0; i < count - 1; ++i) {
            delay = delay * 9.0 / 10.0;
        }
        remaining = count;
        step = 0;
        activity.moveMarkerTo(step);
        this.sendEmptyMessageDelayed(0, (long) delay);
    }

    @Override
    public void handleMessage(Message msg) {
        SoundManager.getInstance().playClick();
        GarageMiscellaneousActivity activity = activityRef.get();
        if (activity == null) return;
        step = (step + 1) % ItemSlots.getItemListSize();
        activity.moveMarkerTo(step);
        // Stops after count messages, or at once if the activity is paused, and commits
        // activity.selectedIndex.
        if (activity.paused || --remaining <= 0) {
            activity.populateOwnedSlot(activity.selectedIndex);
            activity.refreshSelection(activity.selectedIndex);
            running = false;
            return;
        }
        delay = delay * 10.0 / 9.0;
        this.sendEmptyMessageDelayed(0, (long) delay);
    }
}
