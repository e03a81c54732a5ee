/*
 * Binds market rows. SimpleAdapter fills the name, cost and range text from each row map, and
 * getView then adds the item picture, how many the current truck holds and how many its docked
 * planet stocks. Each row position is mapped to an item type through the itemIndexes array, which
 * must line up with the items list. In tutorial mode the TutorialManager's pressed index decides
 * which rows are usable: every row when it is -1, otherwise only the row for that item type, which
 * also pulses.
 */
package com.ixmetra.profiteer_common.market;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.text.PlanetInfo;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;

import java.util.ArrayList;
import java.util.HashMap;

class MarketListAdapter extends SimpleAdapter
{
   /**
    * Item type for each row position, parallel to the adapter's list of row maps.
    */
   private final int[] itemIds;
   /**
    * Truck read once at construction; every row's held count and docked-planet stock come from it.
    */
   private final Truck market;

   MarketListAdapter(Activity activity, int[] itemIndexes, ArrayList<HashMap<String, String>> items)
   {
      // The second key is the localized cost string, so each row map must use that same string as
      // its key for the cost column.
      super(activity, items, LayoutIds.market_supply_row, new String[]{"name", GlobalData.getResString(ResourceIds.cost), "range"},
            new int[]{ViewIds.ItemName, ViewIds.ItemCost, ViewIds.PriceRange});
      itemIds = itemIndexes;
      market = GlobalData.getCurrentTruck();
   }

   @Override
   public View getView(int position, View convertView, ViewGroup parent)
   {
      // The superclass creates or reuses the row and binds the three text columns; the holder is
      // then built once and kept in the row's tag.
      View result = super.getView(position, convertView, parent);

      ItemViewHolder holder = (ItemViewHolder)result.getTag();
      if (holder == null)
      {
         holder = new ItemViewHolder();
         holder.pic = (ImageView)result.findViewById(ViewIds.ItemPic);
         holder.possess = (TextView)result.findViewById(ViewIds.ItemPossess);
         holder.available = (TextView)result.findViewById(ViewIds.ItemAvailable);
         result.setTag(holder);
      }

      int actualType = itemIds[position];
      if (GlobalData.getInstance().tutorial)
      {
         int pressedIndex = TutorialManager.getInstance().getPressedIndex();
         if (pressedIndex == -1)
         {
            result.setAnimation(null);
            result.setEnabled(true);
         }
         else if (pressedIndex == actualType)
         {
            // Starts a pulse only when none is attached, so rebinding the highlighted row while
            // scrolling doesn't restart it.
            Animation anim = result.getAnimation();
            if (anim == null)
            {
               AnimationSet animationSet = new AnimationSet(true);
               animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
               // Scales to 104% width and 150% height about the row's centre, reversing every 600
               // ms without end.
               anim = new ScaleAnimation(1.0f, 1.04f, 1.0f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
               anim.setDuration(600);
               anim.setRepeatMode(Animation.REVERSE);
               anim.setRepeatCount(Animation.INFINITE);
               animationSet.addAnimation(anim);
               result.startAnimation(animationSet);
            }

            result.setEnabled(true);
         }
         else
         {
            result.setAnimation(null);
            result.setEnabled(false);
         }
      }

      // Both colours are set on every bind because rows are recycled: grey when the truck holds
      // the item, black otherwise.
      if (market.inventory.getAmount(actualType) > 0)
      {
         result.setBackgroundColor(0xFF6F6F6F);
      }
      else
      {
         result.setBackgroundColor(Color.BLACK);
      }

      result.setPadding(0, 0, 12, 12);

      holder.possess.setText(Integer.toString(market.inventory.getAmount(actualType)));
      // Stock is read from the truck's docked planet each time the row is bound.
      holder.available.setText(Integer.toString(market.getDockedPlanet().market.getStock(actualType)));
      holder.pic.setImageResource(PlanetInfo.getImageIdAt(actualType));

      return result;
   }
}
