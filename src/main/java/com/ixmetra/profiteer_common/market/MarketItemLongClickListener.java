/*
 * On a long press of a market row, unless the activity is paused, beeps, maps the row position
 * through itemIndexes to an item id, stores it as selectedItem and opens ItemDescription with that
 * id under the key ITEM.
 */
package com.ixmetra.profiteer_common.market;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.ixmetra.profiteer_common.utils.SoundManager;

class MarketItemLongClickListener implements AdapterView.OnItemLongClickListener
{
   final MarketActivity activity;

   MarketItemLongClickListener(MarketActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public boolean onItemLongClick(AdapterView l, View v, int position, long id)
   {
      if (!activity.paused)
      {
         SoundManager.getInstance().playBeep();
         activity.selectedItem = activity.itemIndexes[position];
         Bundle arguments = new Bundle();
         arguments.putInt("ITEM", activity.selectedItem);
         activity.openFragment(ItemDescription.class, 1, arguments);
      }

      // Returns true even while paused, so the long press is consumed and no ordinary click
      // follows it.
      return true;
   }
}
