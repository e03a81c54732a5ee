package com.ixmetra.profiteer_common.navigate;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

// redraws the route view every 40 ms while the activity is active
class RedrawHandler extends Handler
{
    WeakReference<NavigationActivity> activityRef;

    RedrawHandler(NavigationActivity activity)
    {
        activityRef = new WeakReference<NavigationActivity>(activity);
    }

    @Override
    public void handleMessage(Message msg)
    {
        NavigationActivity activity = activityRef.get();
        // get() returns null once the activity has been collected. While paused no new message is
        // posted, so the loop stops and must be restarted with what 0.
        if (activity != null && !activity.paused)
        {
            switch (msg.what)
            {
                case 0:
                    activity.planetMap.invalidate();
                    // Posting itself again keeps the redraw going, about 25 frames a second.
                    sendEmptyMessageDelayed(0, 40);
                    break;
            }
        }
    }
}
