/*
 * Shows the star map where the current truck's next destination is chosen. onCreateView places one
 * tappable icon per planet on the overlay, each labelled with the number of trucks there whose
 * owners are still in the game, and puts a RouteView on top. Each icon's view id is its index in
 * the planet list, and both click handlers use that id to look the planet up. A first tap makes a
 * planet the target and shows its name and distance. Tapping the target again, if it is reachable
 * and not the docked planet, starts the flight, unless debt is above the loan maximum, which opens
 * the loan dialog instead.
 */
package com.ixmetra.profiteer_common.navigate;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.bank.DiscussLoanDialog;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.SoundManager;
import com.ixmetra.profiteer_common.utils.Tips;

import java.util.ArrayList;
import java.util.List;

public class NavigationActivity extends ProfiteerFragment implements View.OnClickListener, View.OnLongClickListener
{
   /**
    * Last known screen size, starting at 800x600; scaleToScreen falls back to it when reading the
    * display throws.
    */
   static Point referenceSize = new Point(800, 600);

   RouteView planetMap;
   /**
    * Planet icon containers in planet-list order, handed to the tutorial navigation hint.
    */
   private ArrayList<View> planetViews;
   Truck playerState;
   /**
    * Set to null when leaving the screen; onShow checks for null before posting.
    */
   RedrawHandler handler = new RedrawHandler(this);

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      GlobalData.trackScreen("Navigation Activity");

      View frag = inflateLayout(inflater, container, LayoutIds.navigation_activity);

      playerState = GlobalData.getCurrentTruck();

      initPlanets(frag);
      // Must follow initPlanets, which builds the views passed to the hint.
      TutorialManager.getInstance().navigationHint.setViews(planetViews);

      // Re-applies the existing target to fill the name and distance labels; planetMap must
      // already exist because showPlanetInfo invalidates it.
      showPlanetInfo(frag, playerState.getTargetPlanet());

      return frag;
   }

   @Override public void onShow()
   {
      super.onShow();

      if (handler != null)
      {
         handler.sendEmptyMessage(0);
      }

      TutorialManager.getInstance().navigationHint.refresh();

      TutorialManager.getInstance().process(this, TutorialSection.NAVIGATION);

      Tips.showTipAfterTurns(this, Tips.TIP_PLANET_DESCRIPTIONS, 8);
   }

   @Override public boolean handleKey(int keyCode, KeyEvent event)
   {
      if (keyCode == KeyEvent.KEYCODE_BACK)
      {
         SoundManager.getInstance().playBeep();
         setResult(Activity.RESULT_CANCELED);
         // The pending message is removed before the handler is dropped, so nothing is delivered
         // after the screen closes.
         if (handler != null)
         {
            handler.removeMessages(0);
         }
         handler = null;
         closeFragment();
         return true;
      }

      return super.handleKey(keyCode, event);
   }

   private void initPlanets(View frag)
   {
      planetViews = new ArrayList<>();

      RelativeLayout rLayout = (RelativeLayout)frag.findViewById(ViewIds.overlay);
      rLayout.setClipChildren(false);

      int nextId = 0;
      List<Planet> stars = GlobalData.getInstance().pieces;
      for (Planet p : stars)
      {
         RelativeLayout button = new RelativeLayout(getActivity());
         // Ids count up from 0 in the same order as pieces, so getId() doubles as the planet
         // index.
         button.setId(nextId++);
         button.setOnClickListener(this);
         button.setOnLongClickListener(this);
         button.setClipChildren(false);
         Point pt = getIconOrigin(p);
         Point val = getScreenPosition(p);
         // The box is twice the centre-minus-origin offset, so it matches the icon and is centred
         // on the planet: a 40x30 icon centred at (100,80) gets origin (80,65) and size 40x30.
         RelativeLayout.LayoutParams rParams = new RelativeLayout.LayoutParams((val.x - pt.x) * 2, (val.y - pt.y) * 2);
         rParams.setMargins(pt.x, pt.y, 0, 0);
         rParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);

         button.setLayoutParams(rParams);

         ImageView icon = new ImageView(getActivity());
         icon.setImageResource(p.getNavIcon());
         button.addView(icon);
         rLayout.addView(button);
         planetViews.add(button);

         // count the other trucks currently at this planet
         int allyCount = 0;
         for (Integer i : GlobalData.getInstance().truckTurnOrder)
         {
            Truck t = GlobalData.getTruck(i);
            // Trucks whose owner is out of the game are left out of the count.
            if (!t.getOwner().outOfGame && t.getCurrentLocation() == p)
            {
               allyCount++;
            }
         }

         RelativeLayout.LayoutParams rText = new RelativeLayout.LayoutParams(
               RelativeLayout.LayoutParams.WRAP_CONTENT,
               RelativeLayout.LayoutParams.WRAP_CONTENT);
         rText.addRule(RelativeLayout.CENTER_IN_PARENT);

         TextView tv = new TextView(getActivity());
         tv.setTextColor(Color.WHITE);
         // A count of zero leaves the label empty.
         if (allyCount > 0)
         {
            tv.setText(String.valueOf(allyCount));
         }

         tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
         tv.setShadowLayer(6, 3, 3, Color.BLACK);
         tv.setLayoutParams(rText);

         button.addView(tv);
      }

      // Added after the planet buttons, so the route view is drawn above them.
      planetMap = new RouteView(this, getActivity());
      rLayout.addView(planetMap, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                 ViewGroup.LayoutParams.MATCH_PARENT));
   }

   public Point scaleToScreen(int x, int y)
   {
      Point result;
      try
      {
         // Maps positions from an 854x480 design space to the display: on a 1708x960 screen,
         // (100,50) becomes (200,100).
         Display display = getActivity().getWindowManager()
                                        .getDefaultDisplay();
         int screenWidth = display.getWidth();
         int screenHeight = display.getHeight();
         // Each successful read updates the shared fallback size.
         referenceSize.set(screenWidth, screenHeight);
         // Multiplying before dividing keeps integer precision.
         result = new Point(x * screenWidth / 854, y * screenHeight / 480);
      }
      catch (Exception ignored)
      {
         // If reading the display throws, the last recorded or default size is used instead.
         result = new Point(x * referenceSize.x / 854, y * referenceSize.y / 480);
      }

      return result;
   }

   public float getDensityScale()
   {
      // Fixed at 1, so icon offsets use the raw intrinsic pixel size.
      return 1.0f;
   }

   Point getScreenPosition(Planet p)
   {
      return scaleToScreen(p.getPosition().x, p.getPosition().y);
   }

   private Point getIconOrigin(Planet p)
   {
      Point result = getScreenPosition(p);
      int width = getResources().getDrawable(p.getNavIcon()).getIntrinsicWidth();
      int height = getResources().getDrawable(p.getNavIcon()).getIntrinsicHeight();

      float scale = getDensityScale();
      // The scaled size is truncated before halving: a 41-pixel width moves the origin left by 20
      // pixels.
      result.x -= (int)(width * scale) / 2;
      result.y -= (int)(height * scale) / 2;

      return result;
   }

   @Override
   public void onClick(View v)
   {
      if (!paused)
      {
         SoundManager.getInstance().playBeep();
         // The view id is the planet's index in pieces, as assigned in initPlanets.
         selectPlanet(GlobalData.getInstance().pieces.get(v.getId()));
      }
   }

   void selectPlanet(Planet p)
   {
      // A flight starts only when the tapped planet is already the target, isn't the docked planet
      // and is within range.
      if (playerState.getTargetPlanet() == p && p != playerState.getDockedPlanet() && playerState.canReach(p))
      {
         // Debt above the loan maximum stops departure and opens the loan discussion with IsOrder
         // set.
         if (playerState.getOwner().getDebt() > playerState.getOwner().getLoanMax())
         {
            Bundle arguments = new Bundle();
            arguments.putBoolean("IsOrder", true);
            openFragment(DiscussLoanDialog.class, arguments);
         }
         else
         {
            // Paused stops further taps from acting while the fragment closes.
            paused = true;
            setResult(Activity.RESULT_OK);
            TutorialManager.getInstance().process(this, TutorialSection.NAVIGATIONFLOWN);
            playerState.setTruckState(1);
            handler.removeMessages(0);
            handler = null;

            closeFragment();
         }
      }
      else if (!GlobalData.getInstance().tutorial || TutorialManager.getInstance().isFirstFlightDone())
      {
         Bundle arguments = new Bundle();
         // The old target's index is read before showPlanetInfo replaces the target.
         arguments.putInt("originalPlanet", GlobalData.getInstance().pieces.indexOf(playerState.getTargetPlanet()));
         arguments.putInt("newPlanet", GlobalData.getInstance().pieces.indexOf(p));

         showPlanetInfo(getView(), p);

         TutorialManager.getInstance().processSection(this, TutorialSection.NAVIGATIONTARGET, arguments);
      }
   }

   /**
    * Distance to the current target, refreshed by every showPlanetInfo call.
    */
   private int distance;

   private void showPlanetInfo(View frag, Planet p)
   {
      // The truck's target is updated first; the labels, distance and map are refreshed after it.
      playerState.setTarget(p);

      TextView txt = (TextView)frag.findViewById(ViewIds.PlanetName);
      txt.setText(p.getName());

      txt = (TextView)frag.findViewById(ViewIds.Distance);
      distance = playerState.computeDistance();
      // Shows an opening parenthesis, the distance, then the localized suffix string.
      txt.setText("(" + distance + GlobalData.getResString(ResourceIds._million_miles_));
      planetMap.invalidate();
   }

   @Override
   public boolean onLongClick(View v)
   {
      if (!paused)
      {
         SoundManager.getInstance().playBeep();

         Bundle arguments = new Bundle();
         // The view id doubles as the planet index that PlanetDescription reads.
         arguments.putInt("PLANET", v.getId());

         openFragment(PlanetDescription.class, arguments);
      }
      // Consumes the long press even while paused, so no click follows.
      return true;
   }
}
