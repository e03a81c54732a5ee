/*
 * Loads the record list once at class initialization and serves entries by index.
 */
package com.ixmetra.profiteer_common.text;

import com.ixmetra.profiteer_common.data.GlobalData;

import java.util.List;

public class PlanetList {
  private static final List<PlanetRecord> items = GlobalData.getGameServices().loadMarkets();
  /**
   * Cached once after items loads, so later changes to the list do not alter getItemCount.
   */
  private static final int itemCount = items.size();

  public static PlanetRecord getItem(int index) {
    return items.get(index);
  }

  public static int getItemCount() {
    return itemCount;
  }

  public static int getStartingCredits() {
    return 7500;
  }
}
