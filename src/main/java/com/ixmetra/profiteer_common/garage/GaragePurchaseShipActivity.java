/*
 * Shows the four vehicle types in a two-by-two grid and lets the player buy a type not yet owned
 * or sell one that is owned. Each slot's index doubles as its view id. onCreateView builds the
 * grid and widgets, and onShow redraws through refreshViews. onClick routes buy, sell and slot
 * taps, and each ends in refreshViews, so the overlays, cash, cost text and button visibility
 * follow the owner's current fleet. onHide saves game data, and the back key returns to the game
 * fragment.
 */
package com.ixmetra.profiteer_common.garage;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.AchievementManager;
import com.ixmetra.profiteer_common.utils.SoundManager;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.text.EventList;

public class GaragePurchaseShipActivity extends ProfiteerFragment implements View.OnClickListener
{
    Truck player;

    TextView cashText;
    TextView titleText;
    TextView descriptionText;
    TextView costText;

    ImageButton buyButton;
    ImageButton sellButton;

    ImageView selectorImage;
    ImageView itemImage;

    RelativeLayout[] slotLayouts;

    int selectedSlot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        GlobalData.trackScreen("Garage Purchase Ship Activity");

        View result = super.inflateLayout(inflater, container, LayoutIds.garage_upgrade_activity);

        player = GlobalData.getCurrentTruck();

        initViews(result);

        // Must follow initViews, which resets selectedSlot to -1; this preselects the current
        // truck's own slot.
        selectedSlot = player.type;

        // The layout is shared with the upgrade screen, so its upgrade-only views are hidden here.
        result.findViewById(ViewIds.upgradeLocked).setVisibility(View.INVISIBLE);
        result.findViewById(ViewIds.upgrade).setVisibility(View.INVISIBLE);

        return result;
    }

    @Override
    public void onHide()
    {
        super.onHide();
        SaveSlotManager.getInstance().saveGameData(listener);
    }

    @Override
    public void onShow()
    {
        super.onShow();
        refreshViews();
        TutorialManager.getInstance().process(this, TutorialSection.SHOP);
    }

    @Override
    public boolean handleKey(int keyCode, KeyEvent evt)
    {
        boolean handled = false;

        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            SoundManager.getInstance().playBeep();

            replaceFragment(GlobalData.getGameClass());

            handled = true;
        }
        else
        {
            handled = super.handleKey(keyCode, evt);
        }

        return handled;
    }

    @Override
    public void onClick(View view)
    {
        if (!super.paused)
        {
            SoundManager.getInstance().playBeep();

            int buttonId = view.getId();

            if (buttonId == ViewIds.buy)
            {
                // Charges the same discounted price that refreshViews displayed; the buy button
                // only became visible when cash covered it.
                player.getOwner().addNewVehicle(selectedSlot, Truck.getDiscountedPrice(selectedSlot, player.getDockedPlanet().salesDiscount));
                refreshViews();
                AchievementManager.getInstance().checkTruckAchievements(player.getOwner());
            }
            else if (buttonId == ViewIds.sell)
            {
                player.getOwner().sellVehicle(selectedSlot);
                refreshViews();
            }
            else if (buttonId != selectedSlot)
            {
                if (selectedSlot != -1)
                {
                    // Takes the selector off the old slot before the selection moves.
                    slotLayouts[selectedSlot].removeView(selectorImage);
                }

                selectedSlot = buttonId;

                refreshViews();
            }
        }
    }

    private void initViews(View view)
    {
        LinearLayout mainArea = (LinearLayout) view.findViewById(ViewIds.upgradeWindow);
        // Slots are indexed y*2+x, and that index is also the view id, so onClick can use
        // view.getId() directly as a slot index.
        slotLayouts = new RelativeLayout[2 * 2];

        for(int y = 0; y < 2; y++)
        {
            LinearLayout ll = new LinearLayout(getActivity());
            for(int x = 0; x < 2; x++)
            {
                slotLayouts[y*2+x] = new RelativeLayout(getActivity());
                slotLayouts[y*2+x].setId(y*2+x);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                if (y == 0)
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                }
                else
                {
                    // BELOW points at the slot one row up (index-2), and RIGHT_OF points at the
                    // left neighbour (index-1). For example, slot 3 sits below slot 1 and right of
                    // slot 2.
                    layoutParams.addRule(RelativeLayout.BELOW, y*2+x-2);
                }

                if (x == 0)
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                }
                else
                {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, y*2+x-1);
                }

                slotLayouts[y*2+x].setLayoutParams(layoutParams);

                ll.addView(slotLayouts[y*2+x]);
            }

            mainArea.addView(ll);
        }

        selectorImage = new ImageView(getActivity());
        selectorImage.setImageResource(DrawableIds.garage_ship_selector);
        selectorImage.setPadding(16, 16, 16, 16);

        // -1 means no selection; refreshViews then fills in only the grid and cash.
        selectedSlot = -1;

        cashText = (TextView) view.findViewById(ViewIds.cash);
        titleText = (TextView) view.findViewById(ViewIds.title);
        descriptionText = (TextView) view.findViewById(ViewIds.description);
        costText = (TextView) view.findViewById(ViewIds.cost);
        itemImage = (ImageView) view.findViewById(ViewIds.itemPic);
        buyButton = (ImageButton) view.findViewById(ViewIds.buy);
        sellButton = (ImageButton) view.findViewById(ViewIds.sell);

        buyButton.setOnClickListener(this);
        sellButton.setOnClickListener(this);

        costText.setText("");
    }

    private void refreshViews()
    {
        for(int slotY = 0; slotY < 2; ++slotY)
        {
            for(int slotX = 0; slotX < 2; ++slotX)
            {
                // Rebuilds each slot from scratch: the type's picture, then an "installed" overlay
                // if that slot's vehicle is the current truck, or a "for sale" overlay if none is
                // owned. Owned vehicles that are not active get no overlay.
                slotLayouts[slotY * 2 + slotX].removeAllViews();
                ImageView iv = new ImageView(getActivity());
                iv.setImageResource(EventList.getEventPicture(slotY * 2 + slotX));
                slotLayouts[slotY * 2 + slotX].setOnClickListener(this);
                iv.setPadding(16, 16, 16, 16);
                slotLayouts[slotY * 2 + slotX].addView(iv);

                if (player.getOwner().findVehicle(slotY * 2 + slotX) == player)
                {
                    iv = new ImageView(getActivity());
                    iv.setImageResource(DrawableIds.garage_ship_installed);
                    iv.setPadding(16, 16, 16, 16);
                    slotLayouts[slotY * 2 + slotX].addView(iv);
                }
                else if (player.getOwner().findVehicle(slotY * 2 + slotX) == null)
                {
                    iv = new ImageView(getActivity());
                    iv.setImageResource(DrawableIds.garage_ship_forsale);
                    iv.setPadding(16, 16, 16, 16);
                    slotLayouts[slotY * 2 + slotX].addView(iv);
                }
            }
        }

        cashText.setText(String.valueOf(player.getOwnerCash()));
        // Both buttons start hidden, and only the branch for the selected slot may show one of
        // them.
        buyButton.setVisibility(View.INVISIBLE);
        sellButton.setVisibility(View.INVISIBLE);

        if (selectedSlot != -1)
        {
            titleText.setText(EventList.getEventName(selectedSlot));
            descriptionText.setText(EventList.getEventDescription(selectedSlot));
            itemImage.setImageResource(EventList.getEventPicture(selectedSlot));

            // A view may have only one parent, so the selector is detached from wherever it is
            // before addView; attaching a view that still has a parent throws.
            RelativeLayout rl = (RelativeLayout) selectorImage.getParent();
            if (rl != null)
            {
                rl.removeView(selectorImage);
            }
            slotLayouts[selectedSlot].addView(selectorImage);

            Truck selectedTruck = player.getOwner().findVehicle(selectedSlot);

        // Three cases: the selected slot is the active truck, another owned vehicle, or an unowned
        // type.
        if (selectedTruck == player)
        {
            costText.setText(ResourceIds.active);
        }
        else if (selectedTruck != null)
        {
            // Inventory and upgrade value are appended after the resale value only when positive.
            // For example, resale 500 with inventory 120 and upgrades 80 shows "…500 + 200".
            int inventoryValue = selectedTruck.getInventoryValue();
            int upgradeValue = selectedTruck.getUpgradesValue();
            int totalValue = inventoryValue + upgradeValue;
            String batteries = "";
            if (totalValue > 0)
            {
                batteries = " + " + totalValue;
            }
            costText.setText( getString(ResourceIds.sale_value_) + selectedTruck.getResaleValue() + batteries);

            // Selling is offered only when the owner has more than one vehicle, so the last
            // vehicle can't be sold from here.
            if (player.getOwner().getVehicleCount() > 1)
            {
                sellButton.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            int shipPrice = Truck.getDiscountedPrice(selectedSlot, player.getDockedPlanet().salesDiscount);
            costText.setText(String.valueOf(shipPrice));

            // The buy button appears only when cash covers the discounted price; onClick relies on
            // this.
            if (player.getOwnerCash() >= shipPrice)
            {
                buyButton.setVisibility(View.VISIBLE);
            }
        }
    }
 }
}
