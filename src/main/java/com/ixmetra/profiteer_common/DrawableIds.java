/*
 * Holds 344 public int constants, each pairing a name with a fixed numeric ID, and the names group
 * by area prefix such as bank_, dock_, garage_, gui_, market_, news_, portrait_ and title_. There
 * are no methods and no mutable state; other code reads the fields directly. Every value has the
 * high sixteen bits 0x7f02, so only the low sixteen bits tell entries apart, and they span 0x0000
 * to 0x0167. Values mostly rise by one down the list, but sixteen values in that span are unused
 * and one entry is out of sequence, so position in the list and arithmetic between IDs hold only
 * where checked below.
 */
package com.ixmetra.profiteer_common;

/**
 * Being final, the class cannot be subclassed, but it declares no constructor, so Java supplies a
 * public no-argument one and instances can still be made although every member is static. Each
 * field is static, final and set from an int literal, which makes it a compile-time constant: the
 * compiler copies the value into each referencing class, and the field may serve as a switch case
 * label. Changing a number here therefore has no effect on already compiled callers until they are
 * rebuilt too.
 */
public final class DrawableIds {
	
	/**
	 * The lowest ID in the class. 2130837504 is 0x7f020000, that is 0x7f000000 (2130706432) plus
	 * 0x00020000 (131072) plus zero, so its low sixteen bits are 0. Subtracting this constant from
	 * any other field gives that field's offset; for example 2130837505 minus 2130837504 gives 1
	 * for arrowup.
	 */
	public final static int arrowdown = 2130837504; // 0x7f020000
	public final static int arrowup = 2130837505; // 0x7f020001
	/**
	 * The bank_ entries run without gaps from 0x7f020002 to 0x7f020010, fifteen values. Each of
	 * the four button names appears three times, as the plain name followed by its _down and _up
	 * forms, so within a button the _down ID is the plain ID plus 1 and the _up ID the plain ID
	 * plus 2: bank_borrowbutton is 2130837507, its _down 2130837508 and its _up 2130837509.
	 * Nothing here selects which of the three is used.
	 */
	public final static int bank_background = 2130837506; // 0x7f020002
	public final static int bank_borrowbutton = 2130837507; // 0x7f020003
	public final static int bank_borrowbutton_down = 2130837508; // 0x7f020004
	public final static int bank_borrowbutton_up = 2130837509; // 0x7f020005
	public final static int bank_depositbutton = 2130837510; // 0x7f020006
	public final static int bank_depositbutton_down = 2130837511; // 0x7f020007
	public final static int bank_depositbutton_up = 2130837512; // 0x7f020008
	public final static int bank_moneybottom = 2130837513; // 0x7f020009
	public final static int bank_moneytop = 2130837514; // 0x7f02000a
	public final static int bank_repaybutton = 2130837515; // 0x7f02000b
	public final static int bank_repaybutton_down = 2130837516; // 0x7f02000c
	public final static int bank_repaybutton_up = 2130837517; // 0x7f02000d
	public final static int bank_withdrawbutton = 2130837518; // 0x7f02000e
	public final static int bank_withdrawbutton_down = 2130837519; // 0x7f02000f
	public final static int bank_withdrawbutton_up = 2130837520; // 0x7f020010
	/**
	 * The com_facebook_ entries take 0x7f020011 through 0x7f02003f in list order, apart from the
	 * one separator entry below, whose value lies past every other field.
	 */
	public final static int com_facebook_button_blue = 2130837521; // 0x7f020011
	public final static int com_facebook_button_blue_focused = 2130837522; // 0x7f020012
	public final static int com_facebook_button_blue_normal = 2130837523; // 0x7f020013
	public final static int com_facebook_button_blue_pressed = 2130837524; // 0x7f020014
	public final static int com_facebook_button_check = 2130837525; // 0x7f020015
	public final static int com_facebook_button_check_off = 2130837526; // 0x7f020016
	public final static int com_facebook_button_check_on = 2130837527; // 0x7f020017
	public final static int com_facebook_button_grey_focused = 2130837528; // 0x7f020018
	public final static int com_facebook_button_grey_normal = 2130837529; // 0x7f020019
	public final static int com_facebook_button_grey_pressed = 2130837530; // 0x7f02001a
	public final static int com_facebook_button_like = 2130837531; // 0x7f02001b
	public final static int com_facebook_button_like_background = 2130837532; // 0x7f02001c
	public final static int com_facebook_button_like_background_selected = 2130837533; // 0x7f02001d
	public final static int com_facebook_button_like_icon = 2130837534; // 0x7f02001e
	public final static int com_facebook_button_like_icon_selected = 2130837535; // 0x7f02001f
	public final static int com_facebook_button_like_pressed = 2130837536; // 0x7f020020
	public final static int com_facebook_button_like_selected = 2130837537; // 0x7f020021
	public final static int com_facebook_close = 2130837538; // 0x7f020022
	public final static int com_facebook_inverse_icon = 2130837539; // 0x7f020023
	public final static int com_facebook_list_divider = 2130837540; // 0x7f020024
	public final static int com_facebook_list_section_header_background = 2130837541; // 0x7f020025
	public final static int com_facebook_loginbutton_silver = 2130837542; // 0x7f020026
	public final static int com_facebook_logo = 2130837543; // 0x7f020027
	/**
	 * This entry breaks the ascending run: 2130837863 is 0x7f020167, one above volume_speech
	 * (0x7f020166) on the last line, which makes it the largest value in the class even though it
	 * sits near the top. Any code that takes the final field as the maximum, or assumes values
	 * rise with position, does not hold for this field.
	 */
	public final static int com_facebook_picker_default_separator_color = 2130837863; // 0x7f020167
	/**
	 * Numbering resumes at 0x7f020028, one past com_facebook_logo at 0x7f020027, so the
	 * out-of-order entry above leaves no hole between these two neighbours.
	 */
	public final static int com_facebook_picker_item_background = 2130837544; // 0x7f020028
	public final static int com_facebook_picker_list_focused = 2130837545; // 0x7f020029
	public final static int com_facebook_picker_list_longpressed = 2130837546; // 0x7f02002a
	public final static int com_facebook_picker_list_pressed = 2130837547; // 0x7f02002b
	public final static int com_facebook_picker_list_selector = 2130837548; // 0x7f02002c
	public final static int com_facebook_picker_list_selector_background_transition = 2130837549; // 0x7f02002d
	public final static int com_facebook_picker_list_selector_disabled = 2130837550; // 0x7f02002e
	public final static int com_facebook_picker_magnifier = 2130837551; // 0x7f02002f
	public final static int com_facebook_picker_top_button = 2130837552; // 0x7f020030
	public final static int com_facebook_place_default_icon = 2130837553; // 0x7f020031
	public final static int com_facebook_profile_default_icon = 2130837554; // 0x7f020032
	public final static int com_facebook_profile_picture_blank_portrait = 2130837555; // 0x7f020033
	public final static int com_facebook_profile_picture_blank_square = 2130837556; // 0x7f020034
	public final static int com_facebook_tooltip_black_background = 2130837557; // 0x7f020035
	public final static int com_facebook_tooltip_black_bottomnub = 2130837558; // 0x7f020036
	public final static int com_facebook_tooltip_black_topnub = 2130837559; // 0x7f020037
	public final static int com_facebook_tooltip_black_xout = 2130837560; // 0x7f020038
	public final static int com_facebook_tooltip_blue_background = 2130837561; // 0x7f020039
	public final static int com_facebook_tooltip_blue_bottomnub = 2130837562; // 0x7f02003a
	public final static int com_facebook_tooltip_blue_topnub = 2130837563; // 0x7f02003b
	public final static int com_facebook_tooltip_blue_xout = 2130837564; // 0x7f02003c
	public final static int com_facebook_top_background = 2130837565; // 0x7f02003d
	public final static int com_facebook_top_button = 2130837566; // 0x7f02003e
	public final static int com_facebook_usersettingsfragment_background_gradient = 2130837567; // 0x7f02003f
	/**
	 * The common_ entries fill 0x7f020040 to 0x7f020059, twenty-six values. The signin icon and
	 * text names come in dark and light forms, plain and with disabled, disabled_focus, focus,
	 * normal and pressed variants, and within each group the values follow the spelling of the
	 * names, so disabled_dark precedes disabled_focus_dark.
	 */
	public final static int common_full_open_on_phone = 2130837568; // 0x7f020040
	public final static int common_ic_googleplayservices = 2130837569; // 0x7f020041
	public final static int common_signin_btn_icon_dark = 2130837570; // 0x7f020042
	public final static int common_signin_btn_icon_disabled_dark = 2130837571; // 0x7f020043
	public final static int common_signin_btn_icon_disabled_focus_dark = 2130837572; // 0x7f020044
	public final static int common_signin_btn_icon_disabled_focus_light = 2130837573; // 0x7f020045
	public final static int common_signin_btn_icon_disabled_light = 2130837574; // 0x7f020046
	public final static int common_signin_btn_icon_focus_dark = 2130837575; // 0x7f020047
	public final static int common_signin_btn_icon_focus_light = 2130837576; // 0x7f020048
	public final static int common_signin_btn_icon_light = 2130837577; // 0x7f020049
	public final static int common_signin_btn_icon_normal_dark = 2130837578; // 0x7f02004a
	public final static int common_signin_btn_icon_normal_light = 2130837579; // 0x7f02004b
	public final static int common_signin_btn_icon_pressed_dark = 2130837580; // 0x7f02004c
	public final static int common_signin_btn_icon_pressed_light = 2130837581; // 0x7f02004d
	public final static int common_signin_btn_text_dark = 2130837582; // 0x7f02004e
	public final static int common_signin_btn_text_disabled_dark = 2130837583; // 0x7f02004f
	public final static int common_signin_btn_text_disabled_focus_dark = 2130837584; // 0x7f020050
	public final static int common_signin_btn_text_disabled_focus_light = 2130837585; // 0x7f020051
	public final static int common_signin_btn_text_disabled_light = 2130837586; // 0x7f020052
	public final static int common_signin_btn_text_focus_dark = 2130837587; // 0x7f020053
	public final static int common_signin_btn_text_focus_light = 2130837588; // 0x7f020054
	public final static int common_signin_btn_text_light = 2130837589; // 0x7f020055
	public final static int common_signin_btn_text_normal_dark = 2130837590; // 0x7f020056
	public final static int common_signin_btn_text_normal_light = 2130837591; // 0x7f020057
	public final static int common_signin_btn_text_pressed_dark = 2130837592; // 0x7f020058
	public final static int common_signin_btn_text_pressed_light = 2130837593; // 0x7f020059
	/**
	 * The dock_ entries continue without gaps from 0x7f02005a to 0x7f02007d. dock_bankbutton is
	 * the one dock button with four IDs, adding _over_limit between _down and _up, so its _up
	 * value is the plain value plus 3 (0x5a to 0x5d) rather than plus 2 as for the garage, market,
	 * nav and news dock buttons.
	 */
	public final static int dock_bankbutton = 2130837594; // 0x7f02005a
	public final static int dock_bankbutton_down = 2130837595; // 0x7f02005b
	public final static int dock_bankbutton_over_limit = 2130837596; // 0x7f02005c
	public final static int dock_bankbutton_up = 2130837597; // 0x7f02005d
	public final static int dock_bar_horizontal_bottom = 2130837598; // 0x7f02005e
	public final static int dock_bar_horizontal_top = 2130837599; // 0x7f02005f
	public final static int dock_bar_vertical_left = 2130837600; // 0x7f020060
	public final static int dock_bar_vertical_right = 2130837601; // 0x7f020061
	public final static int dock_border = 2130837602; // 0x7f020062
	public final static int dock_garagebutton = 2130837603; // 0x7f020063
	public final static int dock_garagebutton_down = 2130837604; // 0x7f020064
	public final static int dock_garagebutton_up = 2130837605; // 0x7f020065
	public final static int dock_marketbutton = 2130837606; // 0x7f020066
	public final static int dock_marketbutton_down = 2130837607; // 0x7f020067
	public final static int dock_marketbutton_up = 2130837608; // 0x7f020068
	public final static int dock_navbutton = 2130837609; // 0x7f020069
	public final static int dock_navbutton_down = 2130837610; // 0x7f02006a
	public final static int dock_navbutton_up = 2130837611; // 0x7f02006b
	public final static int dock_newsbutton = 2130837612; // 0x7f02006c
	public final static int dock_newsbutton_down = 2130837613; // 0x7f02006d
	public final static int dock_newsbutton_up = 2130837614; // 0x7f02006e
	/**
	 * The nine dock_planet_ IDs, 0x7f02006f to 0x7f020077, use the same nine planet names in the
	 * same order as the nav_planet_ IDs at 0x7f020110 to 0x7f020118, so each nav_planet_ value is
	 * its dock_planet_ twin plus 161 (0xa1). For earth, 2130837776 minus 2130837615 is 161, and
	 * for zolarian 2130837784 minus 2130837623 is also 161. The offset holds only while both runs
	 * keep the same length and order.
	 */
	public final static int dock_planet_earth = 2130837615; // 0x7f02006f
	public final static int dock_planet_flurbsprime = 2130837616; // 0x7f020070
	public final static int dock_planet_halkranis = 2130837617; // 0x7f020071
	public final static int dock_planet_hephaestus = 2130837618; // 0x7f020072
	public final static int dock_planet_luxuria = 2130837619; // 0x7f020073
	public final static int dock_planet_planetmall = 2130837620; // 0x7f020074
	public final static int dock_planet_traglo = 2130837621; // 0x7f020075
	public final static int dock_planet_vlern = 2130837622; // 0x7f020076
	public final static int dock_planet_zolarian = 2130837623; // 0x7f020077
	/**
	 * The three purplebar entries take consecutive values 0x7f020078 to 0x7f02007a in the order
	 * their suffixes are written, followed by the three starfield entries at 0x7b to 0x7d.
	 */
	public final static int dock_purplebar_640 = 2130837624; // 0x7f020078
	public final static int dock_purplebar_800 = 2130837625; // 0x7f020079
	public final static int dock_purplebar_854 = 2130837626; // 0x7f02007a
	public final static int dock_starfield1 = 2130837627; // 0x7f02007b
	public final static int dock_starfield2 = 2130837628; // 0x7f02007c
	public final static int dock_starfield3 = 2130837629; // 0x7f02007d
	public final static int games_controller_green = 2130837630; // 0x7f02007e
	/**
	 * The garage_ entries begin at 0x7f02007f. Here the button families mix two spellings,
	 * garage_fuel_button beside garage_fuelbutton_down and _up, and garage_ships_button beside
	 * garage_shipsbutton_down, _locked and _up; each is a separate field, so the underscore
	 * matters when referring to one.
	 */
	public final static int garage_background = 2130837631; // 0x7f02007f
	public final static int garage_fuel_button = 2130837632; // 0x7f020080
	public final static int garage_fuelbutton_down = 2130837633; // 0x7f020081
	public final static int garage_fuelbutton_up = 2130837634; // 0x7f020082
	/**
	 * After garage_ship_balancedship at 0x7f020083 the next value is 0x7f020087, leaving 0x84 to
	 * 0x86 unused; likewise garage_shipicon_balancedship at 0x7f02008a is followed by 0x7f02008e,
	 * leaving 0x8b to 0x8d unused. Adding 1 to one of these IDs lands on a value that no field in
	 * this class holds.
	 */
	public final static int garage_ship_balancedship = 2130837635; // 0x7f020083
	public final static int garage_ship_forsale = 2130837639; // 0x7f020087
	public final static int garage_ship_installed = 2130837640; // 0x7f020088
	public final static int garage_ship_selector = 2130837641; // 0x7f020089
	public final static int garage_shipicon_balancedship = 2130837642; // 0x7f02008a
	public final static int garage_ships_button = 2130837646; // 0x7f02008e
	public final static int garage_shipsbutton_down = 2130837647; // 0x7f02008f
	public final static int garage_shipsbutton_locked = 2130837648; // 0x7f020090
	public final static int garage_shipsbutton_up = 2130837649; // 0x7f020091
	/**
	 * The four upgrade families crgo, def, eng and fuel each take ten consecutive values: nine
	 * entries suffixed _1_1 to _3_3, then _emptyslot. Their bases in the low bits are 0x92, 0x9c,
	 * 0xa6 and 0xb0, ten apart, and within a family the entry suffixed _a_b sits at base plus 3
	 * times (a minus 1) plus (b minus 1). For example def_2_3 is 0x9c plus 3 plus 2, which is
	 * 0xa1, matching 2130837665; in all four families _emptyslot is base plus 9.
	 */
	public final static int garage_upgrades_crgo_1_1 = 2130837650; // 0x7f020092
	public final static int garage_upgrades_crgo_1_2 = 2130837651; // 0x7f020093
	public final static int garage_upgrades_crgo_1_3 = 2130837652; // 0x7f020094
	public final static int garage_upgrades_crgo_2_1 = 2130837653; // 0x7f020095
	public final static int garage_upgrades_crgo_2_2 = 2130837654; // 0x7f020096
	public final static int garage_upgrades_crgo_2_3 = 2130837655; // 0x7f020097
	public final static int garage_upgrades_crgo_3_1 = 2130837656; // 0x7f020098
	public final static int garage_upgrades_crgo_3_2 = 2130837657; // 0x7f020099
	public final static int garage_upgrades_crgo_3_3 = 2130837658; // 0x7f02009a
	public final static int garage_upgrades_crgo_emptyslot = 2130837659; // 0x7f02009b
	public final static int garage_upgrades_def_1_1 = 2130837660; // 0x7f02009c
	public final static int garage_upgrades_def_1_2 = 2130837661; // 0x7f02009d
	public final static int garage_upgrades_def_1_3 = 2130837662; // 0x7f02009e
	public final static int garage_upgrades_def_2_1 = 2130837663; // 0x7f02009f
	public final static int garage_upgrades_def_2_2 = 2130837664; // 0x7f0200a0
	public final static int garage_upgrades_def_2_3 = 2130837665; // 0x7f0200a1
	public final static int garage_upgrades_def_3_1 = 2130837666; // 0x7f0200a2
	public final static int garage_upgrades_def_3_2 = 2130837667; // 0x7f0200a3
	public final static int garage_upgrades_def_3_3 = 2130837668; // 0x7f0200a4
	public final static int garage_upgrades_def_emptyslot = 2130837669; // 0x7f0200a5
	public final static int garage_upgrades_eng_1_1 = 2130837670; // 0x7f0200a6
	public final static int garage_upgrades_eng_1_2 = 2130837671; // 0x7f0200a7
	public final static int garage_upgrades_eng_1_3 = 2130837672; // 0x7f0200a8
	public final static int garage_upgrades_eng_2_1 = 2130837673; // 0x7f0200a9
	public final static int garage_upgrades_eng_2_2 = 2130837674; // 0x7f0200aa
	public final static int garage_upgrades_eng_2_3 = 2130837675; // 0x7f0200ab
	public final static int garage_upgrades_eng_3_1 = 2130837676; // 0x7f0200ac
	public final static int garage_upgrades_eng_3_2 = 2130837677; // 0x7f0200ad
	public final static int garage_upgrades_eng_3_3 = 2130837678; // 0x7f0200ae
	public final static int garage_upgrades_eng_emptyslot = 2130837679; // 0x7f0200af
	public final static int garage_upgrades_fuel_1_1 = 2130837680; // 0x7f0200b0
	public final static int garage_upgrades_fuel_1_2 = 2130837681; // 0x7f0200b1
	public final static int garage_upgrades_fuel_1_3 = 2130837682; // 0x7f0200b2
	public final static int garage_upgrades_fuel_2_1 = 2130837683; // 0x7f0200b3
	public final static int garage_upgrades_fuel_2_2 = 2130837684; // 0x7f0200b4
	public final static int garage_upgrades_fuel_2_3 = 2130837685; // 0x7f0200b5
	public final static int garage_upgrades_fuel_3_1 = 2130837686; // 0x7f0200b6
	public final static int garage_upgrades_fuel_3_2 = 2130837687; // 0x7f0200b7
	public final static int garage_upgrades_fuel_3_3 = 2130837688; // 0x7f0200b8
	public final static int garage_upgrades_fuel_emptyslot = 2130837689; // 0x7f0200b9
	/**
	 * The lock and lockpay IDs are 0x7f0200ba and 0x7f0200bb, and the misc entries that follow
	 * start at 0x7f0200c1, so 0xbc to 0xc0 are unused.
	 */
	public final static int garage_upgrades_lock = 2130837690; // 0x7f0200ba
	public final static int garage_upgrades_lockpay = 2130837691; // 0x7f0200bb
	public final static int garage_upgrades_misc_empty = 2130837697; // 0x7f0200c1
	public final static int garage_upgrades_misc_emptyslot = 2130837698; // 0x7f0200c2
	/**
	 * The misc run skips values as well: 0xc4 and 0xc5 are absent between emptyslot_locked and
	 * pricefixer1, and 0xc9 between pricefixer3 and unknown, while the three pricefixer IDs
	 * themselves are consecutive, 0xc6 to 0xc8.
	 */
	public final static int garage_upgrades_misc_emptyslot_locked = 2130837699; // 0x7f0200c3
	public final static int garage_upgrades_misc_pricefixer1 = 2130837702; // 0x7f0200c6
	public final static int garage_upgrades_misc_pricefixer2 = 2130837703; // 0x7f0200c7
	public final static int garage_upgrades_misc_pricefixer3 = 2130837704; // 0x7f0200c8
	public final static int garage_upgrades_misc_unknown = 2130837706; // 0x7f0200ca
	/**
	 * The unused value 0xcb sits between misc_unknown at 0xca and this entry at 0xcc. From here
	 * the upgradescreen entries run without gaps to 0x7f0200dd; the buy, install and sell buttons
	 * have three IDs each, and the upgrade button four, adding _locked between _down and _up.
	 */
	public final static int garage_upgradescreen_background = 2130837708; // 0x7f0200cc
	public final static int garage_upgradescreen_buybutton = 2130837709; // 0x7f0200cd
	public final static int garage_upgradescreen_buybutton_down = 2130837710; // 0x7f0200ce
	public final static int garage_upgradescreen_buybutton_up = 2130837711; // 0x7f0200cf
	public final static int garage_upgradescreen_forsale = 2130837712; // 0x7f0200d0
	public final static int garage_upgradescreen_installbutton = 2130837713; // 0x7f0200d1
	public final static int garage_upgradescreen_installbutton_down = 2130837714; // 0x7f0200d2
	public final static int garage_upgradescreen_installbutton_up = 2130837715; // 0x7f0200d3
	public final static int garage_upgradescreen_installed = 2130837716; // 0x7f0200d4
	public final static int garage_upgradescreen_selector = 2130837717; // 0x7f0200d5
	public final static int garage_upgradescreen_sellbutton = 2130837718; // 0x7f0200d6
	public final static int garage_upgradescreen_sellbutton_down = 2130837719; // 0x7f0200d7
	public final static int garage_upgradescreen_sellbutton_up = 2130837720; // 0x7f0200d8
	public final static int garage_upgradescreen_upgradebutton = 2130837721; // 0x7f0200d9
	public final static int garage_upgradescreen_upgradebutton_down = 2130837722; // 0x7f0200da
	public final static int garage_upgradescreen_upgradebutton_locked = 2130837723; // 0x7f0200db
	public final static int garage_upgradescreen_upgradebutton_up = 2130837724; // 0x7f0200dc
	public final static int garage_upgradescreen_window = 2130837725; // 0x7f0200dd
	public final static int gc_overlay_spinner = 2130837726; // 0x7f0200de
	/**
	 * The gui_ entries run from 0x7f0200df to 0x7f0200fa with no gaps. The cancel and okay buttons
	 * follow the plain, _down, _up pattern, whereas the arrow buttons have only _down and _up
	 * forms for left and right, with no plain entry.
	 */
	public final static int gui_arrowbutton_left_down = 2130837727; // 0x7f0200df
	public final static int gui_arrowbutton_left_up = 2130837728; // 0x7f0200e0
	public final static int gui_arrowbutton_right_down = 2130837729; // 0x7f0200e1
	public final static int gui_arrowbutton_right_up = 2130837730; // 0x7f0200e2
	public final static int gui_bar_bottomcap = 2130837731; // 0x7f0200e3
	public final static int gui_bar_horizontal = 2130837732; // 0x7f0200e4
	public final static int gui_bar_leftcap = 2130837733; // 0x7f0200e5
	public final static int gui_bar_rightcap = 2130837734; // 0x7f0200e6
	public final static int gui_bar_topcap = 2130837735; // 0x7f0200e7
	public final static int gui_bar_vertical = 2130837736; // 0x7f0200e8
	public final static int gui_cancelbutton = 2130837737; // 0x7f0200e9
	public final static int gui_cancelbutton_down = 2130837738; // 0x7f0200ea
	public final static int gui_cancelbutton_up = 2130837739; // 0x7f0200eb
	public final static int gui_dialogbox_9patch = 2130837740; // 0x7f0200ec
	public final static int gui_infobox = 2130837741; // 0x7f0200ed
	public final static int gui_okaybutton = 2130837742; // 0x7f0200ee
	public final static int gui_okaybutton_down = 2130837743; // 0x7f0200ef
	public final static int gui_okaybutton_up = 2130837744; // 0x7f0200f0
	public final static int gui_rate = 2130837745; // 0x7f0200f1
	public final static int gui_share_facebook = 2130837746; // 0x7f0200f2
	public final static int gui_share_google = 2130837747; // 0x7f0200f3
	public final static int gui_share_twitter = 2130837748; // 0x7f0200f4
	public final static int gui_sharebutton = 2130837749; // 0x7f0200f5
	public final static int gui_slider = 2130837750; // 0x7f0200f6
	public final static int gui_slider_groove = 2130837751; // 0x7f0200f7
	public final static int gui_slider_left = 2130837752; // 0x7f0200f8
	public final static int gui_slider_middle = 2130837753; // 0x7f0200f9
	public final static int gui_slider_right = 2130837754; // 0x7f0200fa
	/**
	 * 0x7f0200fb is unused: gui_slider_right ends the gui_ run at 0x7f0200fa and the four
	 * ic_plusone entries take 0x7f0200fc to 0x7f0200ff.
	 */
	public final static int ic_plusone_medium_off_client = 2130837756; // 0x7f0200fc
	public final static int ic_plusone_small_off_client = 2130837757; // 0x7f0200fd
	public final static int ic_plusone_standard_off_client = 2130837758; // 0x7f0200fe
	public final static int ic_plusone_tall_off_client = 2130837759; // 0x7f0200ff
	/**
	 * market_drawer is the first offset that needs more than eight bits: 2130837760 minus
	 * arrowdown's 2130837504 is 256, that is 0x100, so every offset from here to the end is 256 or
	 * more.
	 */
	public final static int market_drawer = 2130837760; // 0x7f020100
	public final static int market_drawer_bottom = 2130837761; // 0x7f020101
	public final static int market_drawer_top = 2130837762; // 0x7f020102
	public final static int market_infobar = 2130837763; // 0x7f020103
	public final static int market_supply_infobar = 2130837764; // 0x7f020104
	/**
	 * The ten mrkt_ entries are consecutive, 0x7f020105 to 0x7f02010e, between the market_ entries
	 * and nav_galaxy at 0x7f02010f.
	 */
	public final static int mrkt_agriculture = 2130837765; // 0x7f020105
	public final static int mrkt_cyborgeye = 2130837766; // 0x7f020106
	public final static int mrkt_illegal = 2130837767; // 0x7f020107
	public final static int mrkt_industry = 2130837768; // 0x7f020108
	public final static int mrkt_leisure = 2130837769; // 0x7f020109
	public final static int mrkt_mining = 2130837770; // 0x7f02010a
	public final static int mrkt_plutonium = 2130837771; // 0x7f02010b
	public final static int mrkt_spaceweasel = 2130837772; // 0x7f02010c
	public final static int mrkt_strangecreatures = 2130837773; // 0x7f02010d
	public final static int mrkt_technology = 2130837774; // 0x7f02010e
	public final static int nav_galaxy = 2130837775; // 0x7f02010f
	public final static int nav_planet_earth = 2130837776; // 0x7f020110
	public final static int nav_planet_flurbsprime = 2130837777; // 0x7f020111
	public final static int nav_planet_halkranis = 2130837778; // 0x7f020112
	public final static int nav_planet_hephaestus = 2130837779; // 0x7f020113
	public final static int nav_planet_luxuria = 2130837780; // 0x7f020114
	public final static int nav_planet_planetmall = 2130837781; // 0x7f020115
	public final static int nav_planet_traglo = 2130837782; // 0x7f020116
	public final static int nav_planet_vlern = 2130837783; // 0x7f020117
	public final static int nav_planet_zolarian = 2130837784; // 0x7f020118
	public final static int newplayer_border = 2130837785; // 0x7f020119
	public final static int news_background = 2130837786; // 0x7f02011a
	/**
	 * Each news button family has four IDs, and ordered by spelling the combined name comes last:
	 * news_financial_buttondown, _buttonoff and _buttonup take 0x7f02011b to 0x7f02011d, and
	 * news_financialbutton takes 0x7f02011e. This reverses the bank_ layout, where the plain name
	 * comes first; in all six news families the _buttondown ID is the combined name's ID minus 3.
	 */
	public final static int news_financial_buttondown = 2130837787; // 0x7f02011b
	public final static int news_financial_buttonoff = 2130837788; // 0x7f02011c
	public final static int news_financial_buttonup = 2130837789; // 0x7f02011d
	public final static int news_financialbutton = 2130837790; // 0x7f02011e
	public final static int news_galactic_buttondown = 2130837791; // 0x7f02011f
	public final static int news_galactic_buttonoff = 2130837792; // 0x7f020120
	public final static int news_galactic_buttonup = 2130837793; // 0x7f020121
	public final static int news_galacticbutton = 2130837794; // 0x7f020122
	public final static int news_left_buttondown = 2130837795; // 0x7f020123
	public final static int news_left_buttonoff = 2130837796; // 0x7f020124
	public final static int news_left_buttonup = 2130837797; // 0x7f020125
	public final static int news_leftbutton = 2130837798; // 0x7f020126
	public final static int news_local_buttondown = 2130837799; // 0x7f020127
	public final static int news_local_buttonoff = 2130837800; // 0x7f020128
	public final static int news_local_buttonup = 2130837801; // 0x7f020129
	public final static int news_localbutton = 2130837802; // 0x7f02012a
	public final static int news_newscaster = 2130837803; // 0x7f02012b
	public final static int news_right_buttondown = 2130837804; // 0x7f02012c
	public final static int news_right_buttonoff = 2130837805; // 0x7f02012d
	public final static int news_right_buttonup = 2130837806; // 0x7f02012e
	public final static int news_rightbutton = 2130837807; // 0x7f02012f
	public final static int news_screen = 2130837808; // 0x7f020130
	public final static int news_weird_buttondown = 2130837809; // 0x7f020131
	public final static int news_weird_buttonoff = 2130837810; // 0x7f020132
	public final static int news_weird_buttonup = 2130837811; // 0x7f020133
	public final static int news_weirdbutton = 2130837812; // 0x7f020134
	/**
	 * The portrait_ entries are consecutive from 0x7f020135 to 0x7f020148, twenty values, but
	 * their order does not follow spelling throughout: the entry at 0x7f020146 comes right after
	 * portrait_robotrader at 0x7f020145. A portrait's ID cannot be found from its place in an
	 * alphabetical list, only from its field.
	 */
	public final static int portrait_angrychicken = 2130837813; // 0x7f020135
	public final static int portrait_bankbot = 2130837814; // 0x7f020136
	public final static int portrait_blackmarketcourier = 2130837815; // 0x7f020137
	public final static int portrait_blackmarketguy = 2130837816; // 0x7f020138
	public final static int portrait_blobulon = 2130837817; // 0x7f020139
	public final static int portrait_brainulac = 2130837818; // 0x7f02013a
	public final static int portrait_commercebot = 2130837819; // 0x7f02013b
	public final static int portrait_foureyes = 2130837820; // 0x7f02013c
	public final static int portrait_insectotron = 2130837821; // 0x7f02013d
	public final static int portrait_loanshark = 2130837822; // 0x7f02013e
	public final static int portrait_mechanicbot = 2130837823; // 0x7f02013f
	public final static int portrait_newscaster = 2130837824; // 0x7f020140
	public final static int portrait_pigtrucker = 2130837825; // 0x7f020141
	public final static int portrait_placeholder = 2130837826; // 0x7f020142
	public final static int portrait_playerfemale = 2130837827; // 0x7f020143
	public final static int portrait_playermale = 2130837828; // 0x7f020144
	public final static int portrait_robotrader = 2130837829; // 0x7f020145
	public final static int portrait_ixmetra = 2130837830; // 0x7f020146
	public final static int portrait_sadcatfish = 2130837831; // 0x7f020147
	public final static int portrait_xenosaurus = 2130837832; // 0x7f020148
	/**
	 * From here to the end the values are consecutive, 0x7f020149 through 0x7f020166, thirty
	 * entries with no unused value.
	 */
	public final static int powered_by_google_dark = 2130837833; // 0x7f020149
	public final static int powered_by_google_light = 2130837834; // 0x7f02014a
	public final static int profiteer_icon = 2130837835; // 0x7f02014b
	public final static int rounded_corners = 2130837836; // 0x7f02014c
	public final static int roundshapebtn = 2130837837; // 0x7f02014d
	public final static int roundshapebtn_bright = 2130837838; // 0x7f02014e
	public final static int scrollbar_handle_vertical = 2130837839; // 0x7f02014f
	/**
	 * The spinner frames are ordered by spelling, not by number: spinner_1 is 0x7f020150,
	 * spinner_10, spinner_11 and spinner_12 take 0x151 to 0x153, and spinner_2 follows at 0x154.
	 * Adding 1 to spinner_1 gives spinner_10, not spinner_2. For frame n from 2 to 9 the ID is
	 * spinner_1 plus n plus 2, for example spinner_5 is 0x150 plus 7, which is 0x157.
	 */
	public final static int spinner_1 = 2130837840; // 0x7f020150
	public final static int spinner_10 = 2130837841; // 0x7f020151
	public final static int spinner_11 = 2130837842; // 0x7f020152
	public final static int spinner_12 = 2130837843; // 0x7f020153
	public final static int spinner_2 = 2130837844; // 0x7f020154
	public final static int spinner_3 = 2130837845; // 0x7f020155
	public final static int spinner_4 = 2130837846; // 0x7f020156
	public final static int spinner_5 = 2130837847; // 0x7f020157
	public final static int spinner_6 = 2130837848; // 0x7f020158
	public final static int spinner_7 = 2130837849; // 0x7f020159
	public final static int spinner_8 = 2130837850; // 0x7f02015a
	public final static int spinner_9 = 2130837851; // 0x7f02015b
	/**
	 * The title_ entries take 0x7f02015c to 0x7f020163. The option button's plain name is spelled
	 * optionsbutton, with an s, while its other forms are optionbutton_down and optionbutton_up;
	 * the start button keeps one spelling for its plain, _down and _up forms.
	 */
	public final static int title_background = 2130837852; // 0x7f02015c
	public final static int title_logo = 2130837853; // 0x7f02015d
	public final static int title_optionbutton_down = 2130837854; // 0x7f02015e
	public final static int title_optionbutton_up = 2130837855; // 0x7f02015f
	public final static int title_optionsbutton = 2130837856; // 0x7f020160
	public final static int title_startbutton = 2130837857; // 0x7f020161
	public final static int title_startbutton_down = 2130837858; // 0x7f020162
	public final static int title_startbutton_up = 2130837859; // 0x7f020163
	/**
	 * The three volume_ entries close the list at 0x7f020164 to 0x7f020166. Every value in the
	 * class stays well below Integer.MAX_VALUE (2147483647), since the fixed high byte 0x7f leaves
	 * the sign bit clear and all values positive.
	 */
	public final static int volume_music = 2130837860; // 0x7f020164
	public final static int volume_sound = 2130837861; // 0x7f020165
	public final static int volume_speech = 2130837862; // 0x7f020166

}
