/*
 * Turns queued messages into calls to DockedActivity.dispatchDockState, holding the activity only
 * weakly so a pending message never keeps it alive.
 */
package com.ixmetra.profiteer_common.dock;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class ActivityHandler extends Handler {

	private final WeakReference<DockedActivity>	activityRef;

	ActivityHandler( DockedActivity activity ) {
		activityRef = new WeakReference<DockedActivity>( activity );
	}

	@Override
	public void handleMessage( Message message ) {
		// Dropping the other queued what-0 messages first makes a burst of sends collapse into a
		// single dispatch.
		this.removeMessages( 0 );
		DockedActivity activity = activityRef.get();
		// Once the activity has been collected, the message is simply ignored.
		if ( activity != null ) {
			activity.dispatchDockState();
		}
	}
}
