/*
 * Orders planets by their distance from the activity's planetMarket, so an ascending sort puts the
 * nearest planets first.
 */
package com.ixmetra.profiteer_common.market;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

import java.util.Comparator;

class ItemComparator implements Comparator
{
   final MarketActivity activity;

   ItemComparator(MarketActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public int compare(Object lhs, Object rhs)
   {
      return compareByPrice((Planet)lhs, (Planet)rhs);
   }

   public int compareByPrice(Planet planetA, Planet planetB)
   {
      int d0 = GlobalData.getInstance().computeDistance(planetA, activity.planetMarket);
      int d1 = GlobalData.getInstance().computeDistance(planetB, activity.planetMarket);

      // A negative result means A is nearer; distances 3 and 7 give -4, so A sorts ahead of B.
      return d0 - d1;
   }
}
