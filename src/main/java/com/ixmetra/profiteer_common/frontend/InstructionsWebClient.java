package com.ixmetra.profiteer_common.frontend;

import android.app.ProgressDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

/**
 * Custom webpage handler to deal with the external instructions page
 * 
 */
class InstructionsWebClient extends WebViewClient {

	/** Parent activity */
	final Instructions instructions;
	
	/**
	 * Constructor 
	 * 
	 * @param instructions Parent class instance.
	 */
	InstructionsWebClient(Instructions instructions) {
		this.instructions = instructions;
	}
	
	/**
	 * @see android.webkit.WebViewClient#shouldOverrideUrlLoading
	 * (android.webkit.WebView, java.lang.String)
	 */
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		/*
		 * Only load links within the instructions site.
		 */
		return !url.startsWith("http://www.gamestudio.example/profiteer/");
    }
    
    /**
     * @see android.webkit.WebViewClient#onLoadResource
     * (android.webkit.WebView, java.lang.String)
     */
    @Override
    public void onLoadResource(WebView view, String url) {

		/*
		 * Show a progress dialog while loading. 
		 */
		if (instructions.progressDialog == null && !instructions.webView.isEnabled()) {
        	// Only one dialog is created, because progressDialog is null until the page finishes.
        	// A disabled web view marks a load still in progress.
        	instructions.progressDialog = new ProgressDialog(instructions.getActivity());
    		instructions.progressDialog.setMessage("Loading please wait...");
    		instructions.progressDialog.show();
        }
    }
        
    /**
     * @see android.webkit.WebViewClient#onPageFinished
     * (android.webkit.WebView, java.lang.String)
     */
    @Override
    public void onPageFinished(WebView view, String url) {
    	
		// Re-enabling the view here means later resource loads do not open a new progress dialog.
		if (instructions.progressDialog != null && instructions.progressDialog.isShowing()) {
    		instructions.progressDialog.dismiss();
    		// Clearing the reference lets a later load show a fresh dialog.
    		instructions.progressDialog = null;
    		instructions.webView.setEnabled(true);
    	}
    }
    
    /**
     * @see android.webkit.WebViewClient#onReceivedError
     * (android.webkit.WebView, int, java.lang.String, java.lang.String)
     */
    @Override
    public void onReceivedError(
    	WebView view, int errorCode, String description, String failingUrl) {
    	
		// Any load error closes the instructions screen, not just main page failures.
		Toast.makeText(
			instructions.getActivity(),
			"Unable to download instructions - please check your internet connection",
			Toast.LENGTH_LONG).show();
		if (instructions.progressDialog != null && instructions.progressDialog.isShowing()) {
			instructions.progressDialog.dismiss();
		}
		instructions.progressDialog = null;
		instructions.closeFragment();
    }
}
