/*
 * Holds 18 public static final int ids that together cover 0x7f0a0000 to 0x7f0a0011, each value
 * used once.
 */
package com.ixmetra.profiteer_common;

public final class StyleIds {
  /**
   * Unlike the other id classes, the values here do not follow declaration order. The names are
   * sorted with capitals first, yet GCAlert is 0x7f0a0004 and GCOverlay is 0x7f0a0003, so neither
   * order can be used to find a value.
   */
  public static final int GCAlert = 0x7f0a0004;

  public static final int GCOverlay = 0x7f0a0003;

  public static final int Profiteer = 0x7f0a000a;

  public static final int ProfiteerBigDialog = 0x7f0a000b;

  public static final int ProfiteerDialog = 0x7f0a000c;

  public static final int ProfiteerDialogAnimations = 0x7f0a000d;

  public static final int Theme_IAPTheme = 0x7f0a0005;

  public static final int WalletFragmentDefaultButtonTextAppearance = 0x7f0a0008;

  public static final int WalletFragmentDefaultDetailsHeaderTextAppearance = 0x7f0a0007;

  public static final int WalletFragmentDefaultDetailsTextAppearance = 0x7f0a0006;

  public static final int WalletFragmentDefaultStyle = 0x7f0a0009;

  public static final int com_facebook_loginview_default_style = 0x7f0a0000;

  public static final int com_facebook_loginview_silver_style = 0x7f0a0001;

  public static final int menuLinearLayout = 0x7f0a0011;

  public static final int menuScroll = 0x7f0a0010;

  public static final int roundbutton = 0x7f0a000e;

  public static final int roundbuttonbright = 0x7f0a000f;

  public static final int tooltip_bubble_text = 0x7f0a0002;
}
