package com.ixmetra.profiteer_common.frontend;

/**
 * Callback receiving a string result.
 */
public interface StringCallback {

	/**
	 * Callback for dealing with a string result.
	 * 
	 * @param result String value to process.
	 */
	void onResult(String result);
}
