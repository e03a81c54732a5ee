// Stand-in for Google+ sharing: the share-Intent builder the code names com.google.android.gms.plus.h.
// a(String) sets the MIME type, a(CharSequence) the text, a(Uri) the link; a() builds a plain
// ACTION_SEND Intent whose text is the given text followed by the link.
package com.google.android.gms.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class h {
	private final Activity activity;
	private String type;
	private CharSequence text;
	private Uri contentUrl;

	public h(Activity activity) {
		this.activity = activity;
	}

	/** Sets the MIME type. */
	public h a(String mimeType) {
		type = mimeType;
		return this;
	}

	/** Sets the text to share. */
	public h a(CharSequence text) {
		this.text = text;
		return this;
	}

	/** Sets the link to share. */
	public h a(Uri contentUrl) {
		this.contentUrl = contentUrl;
		return this;
	}

	/** The share Intent. */
	public Intent a() {
		// Unlike PlusShare, no Google+ package is set, so any share app may answer.
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType(type);
		StringBuilder body = new StringBuilder();
		if (text != null) {
			body.append(text);
		}
		if (contentUrl != null) {
			body.append(body.length() > 0 ? " " : "").append(contentUrl);
		}
		intent.putExtra(Intent.EXTRA_TEXT, body.toString());
		return intent;
	}
}
