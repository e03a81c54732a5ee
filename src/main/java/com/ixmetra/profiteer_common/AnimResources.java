/*
 * Holds integer identifiers for animation resources as compile-time constants, grouped into fades,
 * slides, text scaling, menus, buttons and tutorial text. ProfiteerManager passes fade_in and
 * fade_out to each fragment transaction it builds, as the enter, exit, pop-enter and pop-exit
 * animations.
 */
package com.ixmetra.profiteer_common;

public final class AnimResources {
    /**
     * These are literal numbers, so renaming or adding an animation resource does not change them;
     * each value has to be kept in step by hand.
     */
    public static final int fade_in = 2130968585;
	public static final int fade_in_fast = 2130968586;
	public static final int fade_in_out_loop = 2130968587;
	public static final int fade_out = 2130968588;
	public static final int fade_out_fast = 2130968589;
	public static final int paused_fade_in = 2130968593;
	
	public static final int slide_left_in = 2130968596;
	public static final int slide_left_out = 2130968597;
	public static final int slide_right_in = 2130968598;
	public static final int slide_right_out = 2130968599;
	
	public static final int scale_text_down = 2130968594;
	public static final int scale_text_up = 2130968595;
	
	public static final int menu_on = 2130968592;
	public static final int menu_off = 2130968591;
	
	public static final int window_on = 2130968603;
	public static final int supply_button = 2130968600;
	public static final int button_bank_off = 2130968577;
	public static final int button_bank_on = 2130968578;
	public static final int button_garage_off = 2130968579;
	public static final int button_garage_on = 2130968580;
	public static final int button_market_off = 2130968581;
	public static final int button_market_on = 2130968582;
	public static final int button_market_pulse = 2130968583;
	public static final int button_news_on = 2130968584;
	public static final int botton_navigate_on = 2130968576;
	
	public static final int market_item_pulse = 2130968590;
	
	public static final int tutorial_text_in = 2130968601;
	public static final int tutorial_text_out = 2130968602;
}
