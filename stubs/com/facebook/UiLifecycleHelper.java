// Stand-in for the Facebook SDK: UiLifecycleHelper, which follows a screen's lifecycle for the share
// dialog. It keeps track of the share call in progress (kept across a saved instance state) and, when
// the screen resumes after it, tells the status callback (if any) that the call came back.
// Nothing is sent anywhere; there is no Facebook session in the stand-in.
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {
	/** Told when a tracked share call has come back. */
	public interface StatusCallback {
		void call(String callId);
	}

	private static final String SAVED_CALL_ID = "com.facebook.UiLifecycleHelper.pendingCallId";

	private final StatusCallback callback;
	private String pendingCallId;
	private boolean paused;

	public UiLifecycleHelper(Activity activity, StatusCallback callback) {
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			pendingCallId = savedInstanceState.getString(SAVED_CALL_ID);
			// The screen was rebuilt while the share call was out.
			paused = pendingCallId != null;
		}
	}

	public void onResume() {
		if (paused && pendingCallId != null) {
			String callId = pendingCallId;
			pendingCallId = null;
			if (callback != null) {
				callback.call(callId);
			}
		}
		paused = false;
	}

	public void onPause() {
		paused = true;
	}

	public void onSaveInstanceState(Bundle outState) {
		outState.putString(SAVED_CALL_ID, pendingCallId);
	}

	public void onDestroy() {
		pendingCallId = null;
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall pendingCall) {
		pendingCallId = pendingCall.getCallId();
	}
}
