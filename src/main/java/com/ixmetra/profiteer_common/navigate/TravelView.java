/*
 * Surface that runs the travel animation on its own TravelThread, created with the view and
 * started when the surface is created. The thread is paused when the window loses focus and is
 * given the new size when the surface changes. When the surface is destroyed, the thread is told
 * to stop and joined, and then finishTravel reports success to the owning fragment and closes it,
 * at most once.
 */
package com.ixmetra.profiteer_common.navigate;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.ixmetra.profiteer_common.ProfiteerFragment;

public class TravelView extends SurfaceView implements SurfaceHolder.Callback
{
   private TravelThread renderThread;
   /**
    * Guards finishTravel so that the result is set and the fragment closed only once.
    */
   private boolean stopped;
   TravelQuitHandler stateHolder = new TravelQuitHandler(this);
   ProfiteerFragment owner;

   public TravelView(Context context, AttributeSet attrs)
   {
      super(context, attrs);

      // register our interest in hearing about changes to our surface
      SurfaceHolder holder = getHolder();
      holder.addCallback(this);

      stopped = false;
      renderThread = new TravelThread(this, holder, context, stateHolder);

      setFocusable(true);
   }

   public TravelThread getThread()
   {
      return renderThread;
   }

   @Override
   public void onWindowFocusChanged(boolean hasWindowFocus)
   {
      if (!hasWindowFocus)
      {
         renderThread.pause();
      }
   }

   @Override
   public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
   {
      renderThread.setSize(width, height);
   }

   @Override
   public void surfaceCreated(SurfaceHolder holder)
   {
      // A Java Thread can be started only once, so a recreated surface doesn't start it again.
      if (!renderThread.isAlive())
      {
         renderThread.setRunning(true);
         renderThread.start();
      }
   }

   @Override
   public void surfaceDestroyed(SurfaceHolder holder)
   {
      boolean retry = true;
      renderThread.setRunning(false);
      // Retries the join after each interruption until the thread has ended, so finishTravel runs
      // only after rendering has stopped.
      while (retry)
      {
         try
         {
            renderThread.join();
            retry = false;
            finishTravel();
            retry = false;
         }
         catch (InterruptedException ignored)
         {
         }
      }
   }

   public void finishTravel()
   {
      if (!stopped)
      {
         owner.setResult(Activity.RESULT_OK);
         owner.closeFragment();
         stopped = true;
      }
   }
}
