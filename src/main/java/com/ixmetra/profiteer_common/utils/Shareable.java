/*
 * Supplies the text SocialShare uses as the name of a shared item.
 */
package com.ixmetra.profiteer_common.utils;

public interface Shareable {
	String getName2();
}
