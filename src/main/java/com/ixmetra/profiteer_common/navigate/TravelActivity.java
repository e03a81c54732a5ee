/*
 * Hosts the travel screen, whose TravelView does the animation on its TravelThread. A fresh start
 * sets the thread's starting mode, while a recreated fragment restores the thread from the saved
 * bundle. Showing the screen resets the thread and plays the hyperspace sound; hiding it pauses
 * the thread. The back key is swallowed, and TravelView closes the fragment when travel finishes.
 */
package com.ixmetra.profiteer_common.navigate;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SoundManager;

public class TravelActivity extends ProfiteerFragment
{
   private TravelView travelView;
   private TravelThread thread;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      GlobalData.trackScreen("Travel Activity");

      View frag = inflateLayout(inflater, container, LayoutIds.travel_activity);

      frag.findViewById(ViewIds.WhiteScreen).setVisibility(View.INVISIBLE);

      travelView = (TravelView)frag.findViewById(ViewIds.travel);
      thread = travelView.getThread();
      // The owner must be set so that TravelView.finishTravel can set the result and close this
      // fragment.
      travelView.owner = this;
      if (savedInstanceState == null)
      {
         thread.setMode(3);
      }
      else
      {
         thread.onRestore(savedInstanceState);
      }

      return frag;
   }

   @Override
   public void onHide()
   {
      super.onHide();

      thread.pause();
   }

   @Override
   public void onShow()
   {
      super.onShow();
      thread.reset();
      SoundManager.getInstance().playMusic(RawIds.sfx_hyperspace);
   }

   @Override
   public boolean handleKey(int keyCode, KeyEvent event)
   {
      return keyCode == KeyEvent.KEYCODE_BACK || super.handleKey(keyCode, event);
   }
}
