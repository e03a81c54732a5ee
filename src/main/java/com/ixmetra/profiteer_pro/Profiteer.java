/*
 * A front-end fragment that gates play behind a Google Play license check. onCreate builds a
 * LicenseChecker and starts a check. LicenseCallback reports the result, either setting licensed
 * or posting a LicenseDialog through the handler. onShow keeps paused equal to !licensed, so play
 * stays paused until a check allows it. The dialog's buttons and its cancel either rerun the check
 * or exit.
 */
package com.ixmetra.profiteer_pro;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.common.SignInButton;
import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.LicenseChecker;
import com.google.android.vending.licensing.LicenseCheckerCallback;
import com.google.android.vending.licensing.ServerManagedPolicy;

public class Profiteer extends com.ixmetra.profiteer_common.frontend.Profiteer
{
	// Google Play - START

	// Salt for the obfuscator that protects the cached license response
	private static final byte[] obfuscatedKey = new byte[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

	/**
	 * Bound to the thread that runs onCreate. showLicenseDialog posts to it, so the dialog is
	 * shown on that thread even if the license callback runs on another thread.
	 */
	private Handler handler;
	private LicenseCheckerCallback licenseCallback;
	private LicenseChecker licenseChecker;
	/**
	 * Reset to false in onCreate and set true only by LicenseCallback.allow; onShow reads it to
	 * decide whether to pause.
	 */
	boolean licensed;

	// Google Play - END

	@Override
	public void onCreate(Bundle savedInstanceState)
	{

		super.onCreate(savedInstanceState);

		// Google Play - START

		String deviceId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
		licenseCallback = new LicenseCallback(this);

		licensed = false;
		handler = new Handler();

		licenseChecker = new LicenseChecker(getActivity(), 
			new ServerManagedPolicy(getActivity(), 
				new AESObfuscator(obfuscatedKey, getActivity().getPackageName(), deviceId)), 
					"YOUR_BASE64_ENCODED_PUBLIC_KEY"
		);
		// Starts the first license check as soon as the checker exists; licensed stays false until
		// allow fires.
		startSinglePlayer();

		// Google Play - END
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		final View view = super.onCreateView(inflater, container, savedInstanceState);

		menuView = (View)view.findViewById(R.id.google_plus_buttons);
		signInButton = (SignInButton)view.findViewById(R.id.sign_in_button);
		signOutButton = (Button)view.findViewById(R.id.sign_out_button);

		loadingIndicator = (View)view.findViewById(R.id.googlePlayScreenIcon);
		loadingIndicator.setVisibility(View.INVISIBLE);

		// Exactly one of the sign-in and sign-out buttons is visible, chosen by the listener's
		// current sign-in state.
		signInButton.setVisibility(listener.isSignedIn() ? View.GONE : View.VISIBLE);
		signOutButton.setVisibility(listener.isSignedIn() ? View.VISIBLE : View.GONE);

		for (View button : new View[] {signInButton, signOutButton})
			button.setOnClickListener(this);

		return view;
	}	

	@Override
	public void onShow()
	{
		super.onShow();
		// Applied again on every show, so a fragment shown before the check allows access stays
		// paused.
		paused = !licensed;
	}

	// Google Play - START

	void startSinglePlayer()
	{
		// Despite its name, it only requests a license check; the result arrives later through
		// licenseCallback.
		licenseChecker.checkAccess(licenseCallback);
	}

	final void showLicenseDialog(boolean retry)
	{
		handler.post(new LicenseDialogLauncher(this, retry));
	}

	// Google Play - END

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// Google Play - START
		licenseChecker.onDestroy();
		// Google Play - END
	}

	/**
	 * A non-cancelable alert dialog shown when access is denied. The retry flag selects the retry
	 * wording and button instead of buy.
	 */
	public static class LicenseDialog extends DialogFragment
	{
		final Profiteer profiteer;
		final boolean retry;

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			return null;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState)
		{
			// Keeps the back key and outside touches from dismissing it, so the user must pick a
			// button.
			setCancelable(false);

			final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			final LayoutInflater layoutInflater = getActivity().getLayoutInflater();

			final View layout = layoutInflater.inflate(R.layout.license_dialog, null);

			TextView text = (TextView)layout.findViewById(R.id.licenseText1);
			text.setText(getString(retry ? R.string.unlicensed_dialog_retry_body : R.string.unlicensed_dialog_body));

			text = (TextView)layout.findViewById(R.id.licenseText2);
			text.setText(getString(R.string.unlicensed_dialog_url));

			builder
				.setView(layout)
				.setTitle(R.string.unlicensed_dialog_title)
				.setPositiveButton(retry ? R.string.retry_button : R.string.buy_button, new PositiveClickListener(this))
				.setNegativeButton(R.string.quit_button, new NegativeClickListener(this))
				.setOnCancelListener(new CancelListener(this));

			return builder.create();
		}

		public LicenseDialog(Profiteer profiteer, boolean retry)
		{
			super();
			this.profiteer = profiteer;
			this.retry     = retry;
		}
	}
}
