/*
 * Runs finishTravel on the travel view when a message's bundle has QUIT set to true, doing nothing
 * if the view has already been collected.
 */
package com.ixmetra.profiteer_common.navigate;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class TravelQuitHandler extends Handler
{
   WeakReference<TravelView> viewRef;

   TravelQuitHandler(TravelView v)
   {
      viewRef = new WeakReference<>(v);
   }

   @Override
   public void handleMessage(Message m)
   {
      TravelView view = viewRef.get();
      Bundle b = m.getData();
      boolean quit = b.getBoolean("QUIT");
      if (quit && view != null)
      {
         view.finishTravel();
      }
   }
}
