/*
 * Names the tutorial sections, each with a fixed integer code.
 */
package com.ixmetra.profiteer_common.tutorial;

/**
 * Enumeration of tutorial sections.
 */
public enum TutorialSection
{
	NULLSECTION(0), DOCK(1), MARKET(2), SUPPLY(3), BUYSELLITEM(4), NAVIGATION(5),
	NAVIGATIONFLOWN(6), SUPPLYCHOSEN(7), NAVIGATIONTARGET(8), BOUGHTSOLDITEM(9),
	GARAGE(10), UPGRADE(11), SHOP(12), BANK(13), SUPPLYLONGPRESS(14),
	MARKETLONGPRESS(15), GARAGELONGPRESS(16), BANKLONGPRESS(17), NEWS(18),
	PLANETINFO(19), ITEMINFO(20);

	/**
	 * Matches the declaration position, from 0 for NULLSECTION to 20 for ITEMINFO.
	 */
	private final int value;

	TutorialSection(int value)
	{
		this.value = value;
	}
}
