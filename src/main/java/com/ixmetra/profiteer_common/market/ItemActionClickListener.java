/*
 * Handles a click on a market row: unless MarketActivity is paused, it beeps and passes the view's
 * Integer tag to chooseSupplyPlanet as the row index.
 */
package com.ixmetra.profiteer_common.market;

import android.view.View;

import com.ixmetra.profiteer_common.utils.SoundManager;

class ItemActionClickListener implements View.OnClickListener
{
   final MarketActivity activity;

   ItemActionClickListener(MarketActivity activity)
   {
      this.activity = activity;
   }

   @Override
   public void onClick(View view)
   {
      if (!activity.paused)
      {
         SoundManager.getInstance().playBeep();
         int index = (Integer)view.getTag();
         activity.chooseSupplyPlanet(index);
      }
   }
}
