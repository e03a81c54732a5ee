/*
 * Holds a single compile-time int constant, named was.
 */
package com.ixmetra.profiteer_common;

public final class MiscIds {
  public static final int was = 0x7f0d0000;
}
