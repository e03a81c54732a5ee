package com.ixmetra.profiteer_common;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Base for every screen and dialog. A fragment opened with an "id" argument carries a result
 * bundle back to its caller when closed. The hosting activity must implement OnProfiteerListener.
 */
public abstract class ProfiteerFragment extends DialogFragment {
	protected Bundle arguments;
	protected Bundle resultBundle;
	
	public boolean paused;
	public OnProfiteerListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		try {
			// Failing the cast at attach time stops a host that lacks OnProfiteerListener right
			// away, instead of on the first open or close call.
			listener = (OnProfiteerListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnProfiteerListener");
		}
	}
	
	@Override
	public void onDetach() {
		super.onDetach();
		// Cleared so a detached fragment keeps no reference to its old activity. Open, replace or
		// close calls after this point throw a NullPointerException.
		listener = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		arguments = getArguments();
		if (arguments == null) {
			arguments = new Bundle();
		}
		
		// resultBundle exists only when the caller passed an "id". closeFragment then hands null
		// to popFragment, and setResult throws if called without one.
		if (arguments.containsKey("id")) {
			resultBundle = new Bundle();
			resultBundle.putInt("id", arguments.getInt("id"));
			resultBundle.putString("callerTag", arguments.getString("callerTag"));
			// Defaults the result to RESULT_OK, so a sub-fragment that closes without calling
			// setResult still reports success.
			setResult(android.app.Activity.RESULT_OK);
		}
		
		// Stays true until onResume clears it.
		paused = true;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		onHide();
		paused = true;
	}
	
	public void onHide() {
		//this method is called on the fragment that is stopping to be visible
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Cleared before onShow, so a fragment's onShow may keep itself paused.
		paused = false;
		onShow();
	}
	
	public void onShow() {
		//this method is called on the fragment that is starting to be visible
	}
	
	public boolean consumesBack() {
		//override this if you have some "back" functionality on your fragment that should prevent
		// the key handler from closing it
		return false;
	}
	
	public boolean handleKey(int keyCode, KeyEvent event) {
		//this function is ment to be overridded by fragments to handle their own local key press events.
		// usage is the same as for a handler on a view: return false if the key should keep going up
		// on the stack and reach the activity
		return false;
	}
	
	public View inflateLayout(LayoutInflater inflater, ViewGroup container, int viewResource) {
		// Keeps the screen awake for as long as the window lives. The flag is never cleared here.
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// Passing false leaves attaching the view to the fragment framework, which adds it to the
		// container itself.
		return inflater.inflate(viewResource, container, false);
	}
	
	//bundle and result reply methods
	public ProfiteerFragment openFragment(Class<?> fragmentClass, int id, Bundle args) {
		Bundle bundle;
		if (args == null) {
			bundle = new Bundle();
		} else {
			bundle = args;
		}
		// The caller's Bundle is changed in place, not copied. Any "id" or "callerTag" it already
		// holds is overwritten.
		bundle.putInt("id", id);
		// The caller's class name is also the tag it was added under, which lets popFragment find
		// it again to deliver onResult.
		bundle.putString("callerTag", this.getClass().getName());
		
		return listener.openFragment(fragmentClass, bundle);
	}
	
	public ProfiteerFragment openFragment(Class<?> fragmentClass, int id) {
		return openFragment(fragmentClass, id, new Bundle());
	}
	
	public ProfiteerFragment openFragment(Class<?> fragmentClass, Bundle args) {
		// -1 still sets an "id", so the opened fragment always builds a result bundle.
		return openFragment(fragmentClass, -1, args);
	}
	
	public ProfiteerFragment openFragment(Class<?> fragmentClass) {
		return openFragment(fragmentClass, -1, null);
	}
	
	public ProfiteerFragment replaceFragment(Class<?> fragmentClass, Bundle args) {
		return listener.replaceFragment(fragmentClass, args);
	}
	
	public ProfiteerFragment replaceFragment(Class<?> fragmentClass) {
		return replaceFragment(fragmentClass, new Bundle());
	}
	
	public void closeFragment() {
		listener.popFragment(resultBundle);
	}
	
	public void setResult(int result) {
		// Throws a NullPointerException when this fragment was opened without an "id".
		resultBundle.putInt("result", result);
	}
	
	public void onResult(int id, int data, Bundle bundle) {
		//this is ment to be overriden by a fragment that recieves data from a sub-fragment
	}
}
