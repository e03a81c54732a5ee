/*
 * Shows an instructions web page chosen by the fragment's "page" argument, and closes it with a
 * beep through stop(). The fragment registers itself as the web view's listener. consumesBack
 * routes the back key into the same stop() path.
 */
package com.ixmetra.profiteer_common.frontend;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.ProfiteerWebView;
import com.ixmetra.profiteer_common.utils.SoundManager;
import com.ixmetra.profiteer_common.utils.Stoppable;

/** Show a web page with instructions */
@SuppressLint("SetJavaScriptEnabled")
public class Instructions extends ProfiteerFragment implements Stoppable
{
	/** The web view to display */
	ProfiteerWebView webView;

	/** Progress dialog */
	ProgressDialog progressDialog;

	/** Fill out the hierarchy for the web view */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		GlobalData.trackScreen("Instructions");
		
		View view = super.inflateLayout(inflater, container, LayoutIds.instructions_activity);
		
		webView = (ProfiteerWebView) view.findViewById(ViewIds.instructionsPanel);
		webView.setListener(this);
		webView.setWebViewClient(new InstructionsWebClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setEnabled(false);
		// The address is the base path, then the "page" argument, then a trailing slash; for
		// example, page "rules" gives .../profiteer/rules/.
		webView.loadUrl("http://www.gamestudio.example/profiteer/" + arguments.getString("page") + "/");
		
		return view;
	}
	
	/** Consume the back key */
	@Override
	public boolean consumesBack()
	{
		// Back closes the page exactly as stop() does, beep included.
		stop();
		// Returning true reports the back key as handled, so it never goes further.
		return true;
	}

	/** Close the dialog when requested */
	@Override
	public void stop()
	{
		SoundManager.getInstance().playBeep();
		closeFragment();
	}
	
}
