/*
 * Holds 51 public static final int ids, one per name, running from 0x7f030000 to 0x7f030033 in the
 * order the names are declared. Each is a compile-time constant, so the compiler copies the number
 * into every class that reads it, and a changed value reaches callers only after they are
 * recompiled. Callers use the name in place of the raw number.
 */
package com.ixmetra.profiteer_common;

public final class LayoutIds {
  /**
   * The lowest value; each later entry is one more than the entry above it, except at the single
   * gap noted below.
   */
  public static final int bank_activity = 0x7f030000;

  /**
   * The com_facebook_ entries form one run from 0x7f030001 to 0x7f03000f, declared in name order
   * like the rest.
   */
  public static final int com_facebook_friendpickerfragment = 0x7f030001;

  public static final int com_facebook_login_activity_layout = 0x7f030002;

  public static final int com_facebook_picker_activity_circle_row = 0x7f030003;

  public static final int com_facebook_picker_checkbox = 0x7f030004;

  public static final int com_facebook_picker_image = 0x7f030005;

  public static final int com_facebook_picker_list_row = 0x7f030006;

  public static final int com_facebook_picker_list_section_header = 0x7f030007;

  public static final int com_facebook_picker_search_box = 0x7f030008;

  public static final int com_facebook_picker_title_bar = 0x7f030009;

  public static final int com_facebook_picker_title_bar_stub = 0x7f03000a;

  public static final int com_facebook_placepickerfragment = 0x7f03000b;

  public static final int com_facebook_placepickerfragment_list_row = 0x7f03000c;

  public static final int com_facebook_search_bar_layout = 0x7f03000d;

  public static final int com_facebook_tooltip_bubble = 0x7f03000e;

  public static final int com_facebook_usersettingsfragment = 0x7f03000f;

  public static final int docked_activity = 0x7f030010;

  public static final int enter_name_dialog = 0x7f030011;

  public static final int event_dialog = 0x7f030012;

  public static final int fragment_container = 0x7f030013;

  public static final int garage_activity = 0x7f030014;

  public static final int garage_upgrade_activity = 0x7f030015;

  public static final int gui_dialog_with_slider = 0x7f030016;

  public static final int gui_dialog_without_slider = 0x7f030017;

  public static final int instructions_activity = 0x7f030018;

  /**
   * No constant holds 0x7f030019, so this value is two more than the one above; look ids up by
   * name rather than by adding an offset to a neighbour.
   */
  public static final int market_activity = 0x7f03001a;

  public static final int market_item_information_dialog = 0x7f03001b;

  public static final int market_supply_row = 0x7f03001c;

  public static final int modal_alert_container = 0x7f03001d;

  public static final int modal_overlay_container = 0x7f03001e;

  public static final int navigation_activity = 0x7f03001f;

  public static final int navigation_planet_information_dialog = 0x7f030020;

  public static final int new_player_spinner = 0x7f030021;

  public static final int new_player_spinner_unpadded = 0x7f030022;

  public static final int news_activity = 0x7f030023;

  public static final int profiteer = 0x7f030024;

  public static final int profiteer_button = 0x7f030025;

  /**
   * A separate id from profiteer_button, one higher; the trailing 2 is only part of the name.
   */
  public static final int profiteer_button2 = 0x7f030026;

  public static final int profiteer_credits = 0x7f030027;

  public static final int profiteer_leaderboards = 0x7f030028;

  public static final int profiteer_multiplayer = 0x7f030029;

  public static final int profiteer_online = 0x7f03002a;

  public static final int profiteer_options = 0x7f03002b;

  public static final int profiteer_passaround = 0x7f03002c;

  public static final int profiteer_social = 0x7f03002d;

  public static final int profiteer_store_specific = 0x7f03002e;

  public static final int start_turn = 0x7f03002f;

  public static final int suggest_sign_in = 0x7f030030;

  public static final int travel_activity = 0x7f030031;

  public static final int tutorial_activity = 0x7f030032;

  /**
   * The highest value in this class, 0x7f030033.
   */
  public static final int update = 0x7f030033;
}
