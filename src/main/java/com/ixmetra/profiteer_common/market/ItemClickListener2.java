/*
 * Handles clicks the same way as ItemActionClickListener: while MarketActivity is not paused, it
 * beeps and hands the clicked view's Integer tag to chooseSupplyPlanet.
 */
package com.ixmetra.profiteer_common.market;

import android.view.View;

import com.ixmetra.profiteer_common.utils.SoundManager;

class ItemClickListener2 implements View.OnClickListener
{
   final MarketActivity activity;

   ItemClickListener2(MarketActivity activity)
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
