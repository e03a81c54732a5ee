// Stand-in for the Facebook SDK: FacebookDialog, the share dialog.
// canPresentShareDialog tells whether the Facebook app is installed. present() hands the story (name,
// description, caption, link, picture) to the Facebook app as a plain ACTION_SEND text Intent and
// returns the PendingCall for it. Nothing is sent anywhere else.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.UUID;

public final class FacebookDialog {
	private static final String FACEBOOK_APP = "com.facebook.katana";

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	/** A dialog call in progress; its id lets UiLifecycleHelper keep track of it. */
	public static final class PendingCall {
		private final String callId;

		PendingCall(String callId) {
			this.callId = callId;
		}

		public String getCallId() {
			return callId;
		}
	}

	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		try {
			context.getPackageManager().getPackageInfo(FACEBOOK_APP, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static final class ShareDialogBuilder {
		private final Activity activity;
		private String name;
		private String description;
		private String caption;
		private String link;
		private String picture;

		public ShareDialogBuilder(Activity activity) {
			this.activity = activity;
		}

		public ShareDialogBuilder setName(String name) {
			this.name = name;
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			this.description = description;
			return this;
		}

		public ShareDialogBuilder setCaption(String caption) {
			this.caption = caption;
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			this.link = link;
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			this.picture = picture;
			return this;
		}

		public FacebookDialog build() {
			StringBuilder text = new StringBuilder();
			for (String part : new String[] {name, description, caption, link, picture}) {
				if (part != null) {
					text.append(text.length() > 0 ? "\n" : "").append(part);
				}
			}
			return new FacebookDialog(activity, text.toString());
		}
	}

	private final Activity activity;
	private final String text;

	private FacebookDialog(Activity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	public PendingCall present() {
		Intent share = new Intent(Intent.ACTION_SEND)
				.setPackage(FACEBOOK_APP)
				.setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(share);
		return new PendingCall(UUID.randomUUID().toString());
	}
}
