/*
 * Holds 65 public static final int ids that run without gaps from 0x7f050000 to 0x7f050040. They
 * are grouped by name prefix into event_, music_ and sfx_ entries, with one entry before the
 * groups and one after them. Each value is one more than the entry above it. As compile-time
 * constants they are copied into callers, which must be recompiled to see a changed value.
 */
package com.ixmetra.profiteer_common;

public final class RawIds {
  /**
   * The lowest value, 0x7f050000, sits ahead of the prefixed groups.
   */
  public static final int amazon_gc_prototype = 0x7f050000;

  /**
   * The 49 event_ ids run from 0x7f050001 to 0x7f050031 in name order, so related names such as
   * event_dodgyguy, event_dodgyguybaddeal and event_dodgyguygooddeal sit next to each other.
   */
  public static final int event_asteroids = 0x7f050001;

  public static final int event_bankrobbery = 0x7f050002;

  public static final int event_dodgyguy = 0x7f050003;

  public static final int event_dodgyguybaddeal = 0x7f050004;

  public static final int event_dodgyguygooddeal = 0x7f050005;

  public static final int event_fueldiscount = 0x7f050006;

  public static final int event_gamewon = 0x7f050007;

  /**
   * event_holiday1 and event_holiday2 hold consecutive values, as do event_sabotage1 to 3 and
   * event_transportguests1 to 3.
   */
  public static final int event_holiday1 = 0x7f050008;

  public static final int event_holiday2 = 0x7f050009;

  public static final int event_illegaltrader = 0x7f05000a;

  public static final int event_illegaltraderfailure = 0x7f05000b;

  public static final int event_illegaltradersuccess = 0x7f05000c;

  public static final int event_increasebankloan = 0x7f05000d;

  public static final int event_loanreduction = 0x7f05000e;

  public static final int event_loanshark = 0x7f05000f;

  public static final int event_luxuryhatersdestroying = 0x7f050010;

  public static final int event_luxuryhatershappy = 0x7f050011;

  public static final int event_luxuryhaterslockedout = 0x7f050012;

  public static final int event_magician = 0x7f050013;

  public static final int event_marketcrash = 0x7f050014;

  public static final int event_perfectworkingconditions = 0x7f050015;

  public static final int event_pirates = 0x7f050016;

  public static final int event_police = 0x7f050017;

  public static final int event_reduceloanrate = 0x7f050018;

  public static final int event_roksoftcoder = 0x7f050019;

  public static final int event_rustmites = 0x7f05001a;

  public static final int event_rustmitesgohungry = 0x7f05001b;

  public static final int event_sabotage1 = 0x7f05001c;

  public static final int event_sabotage2 = 0x7f05001d;

  public static final int event_sabotage3 = 0x7f05001e;

  public static final int event_sale = 0x7f05001f;

  public static final int event_softwarebugs = 0x7f050020;

  public static final int event_softwarebugsgohungry = 0x7f050021;

  public static final int event_spaceportbroken = 0x7f050022;

  public static final int event_spacerubber = 0x7f050023;

  public static final int event_strike = 0x7f050024;

  /**
   * Numbered variants such as event_tooslow1 to event_tooslow4 are separate constants, 0x7f050025
   * to 0x7f050028; the digit is part of the name, not an index argument.
   */
  public static final int event_tooslow1 = 0x7f050025;

  public static final int event_tooslow2 = 0x7f050026;

  public static final int event_tooslow3 = 0x7f050027;

  public static final int event_tooslow4 = 0x7f050028;

  public static final int event_transportguests1 = 0x7f050029;

  public static final int event_transportguests2 = 0x7f05002a;

  public static final int event_transportguests3 = 0x7f05002b;

  public static final int event_tribbles = 0x7f05002c;

  public static final int event_tribblesgohungry = 0x7f05002d;

  public static final int event_truckdiscount = 0x7f05002e;

  public static final int event_upgradediscount = 0x7f05002f;

  public static final int event_wheeloffortune = 0x7f050030;

  public static final int event_wormhole = 0x7f050031;

  /**
   * The ten music_ ids follow the events, from 0x7f050032 to 0x7f05003b.
   */
  public static final int music_adaptopare = 0x7f050032;

  public static final int music_earth = 0x7f050033;

  public static final int music_flurbsprime = 0x7f050034;

  public static final int music_halkranis = 0x7f050035;

  public static final int music_haphaestus = 0x7f050036;

  public static final int music_luxuria = 0x7f050037;

  public static final int music_mall = 0x7f050038;

  public static final int music_profiteer = 0x7f050039;

  public static final int music_traporxeo = 0x7f05003a;

  public static final int music_vlern = 0x7f05003b;

  /**
   * The four sfx_ ids take 0x7f05003c to 0x7f05003f.
   */
  public static final int sfx_beep = 0x7f05003c;

  public static final int sfx_click = 0x7f05003d;

  public static final int sfx_hyperspace = 0x7f05003e;

  public static final int sfx_robotautodeposit = 0x7f05003f;

  /**
   * The highest value, 0x7f050040, comes last, after the sfx_ group.
   */
  public static final int vocal = 0x7f050040;
}
