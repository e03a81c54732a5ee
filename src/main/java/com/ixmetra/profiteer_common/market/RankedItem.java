/*
 * Holds an item id with a value and orders instances by value ascending, so a sort puts the
 * smallest value first.
 */
package com.ixmetra.profiteer_common.market;

@SuppressWarnings("rawtypes")
class RankedItem implements Comparable
{
   final MarketActivity activity;
   int id;
   int value;

   @Override
   public int compareTo(Object another)
   {
      return compareByValue((RankedItem)another);
   }

   RankedItem(MarketActivity activity, int _id, int _value)
   {
      this.activity = activity;
      id = _id;
      value = _value;
   }

   public int compareByValue(RankedItem rankedItem)
   {
      // Values 5 and 9 give -4, so the first item sorts ahead of the second.
      return value - rankedItem.value;
   }
}
