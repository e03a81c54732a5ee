// Stand-in for Google Play services: the "Sign in" button the layouts place by class name.
// A plain Button; the game sets its click listener and visibility.
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Unlike the Play services SignInButton, which is a FrameLayout, this is a plain Button.
 */
public class SignInButton extends Button {
	public SignInButton(Context context) {
		this(context, null);
	}

	public SignInButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (getText().length() == 0) {
			setText("Sign in");
		}
	}
}
