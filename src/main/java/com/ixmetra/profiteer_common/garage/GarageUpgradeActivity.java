/*
 * Shows one upgrade track of the current truck on a three-by-three grid where the slot index is
 * the upgrade level. The "UPGRADE" argument read in onCreate picks the track and also indexes the
 * title, description and picture arrays. onClick handles buy (switch to the selected level),
 * upgrade (move one level past the installed one) and slot taps. Each change charges the cost
 * difference at the docked planet's upgradeDiscount, credits any new fuel capacity, and then calls
 * refreshViews. onHide saves game data, and the back key returns to the game fragment.
 */
package com.ixmetra.profiteer_common.garage;

import android.content.res.Resources;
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
import com.ixmetra.profiteer_common.StringResources;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.text.UpgradeType;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.UpgradeTrack;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.AchievementManager;
import com.ixmetra.profiteer_common.utils.SaveSlotManager;
import com.ixmetra.profiteer_common.utils.SoundManager;

public class GarageUpgradeActivity extends ProfiteerFragment implements View.OnClickListener
{
    UpgradeTrack category;
    Truck player;

    TextView cashText;
    RelativeLayout[] slotLayouts;
    ImageView selectorImage;
    TextView titleText;
    TextView descriptionText;
    TextView costText;

    int selectedSlot;

    ImageButton buyButton;
    ImageButton upgradeButton;

    ImageView itemImage;
    protected ImageView lockedImage;

    int upgradeType = 0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Defaults to track 0 when the argument is absent.
        this.upgradeType = this.arguments.getInt("UPGRADE", 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        GlobalData.trackScreen("Garage Upgrade Activity");

        View result = super.inflateLayout(inflater, container, LayoutIds.garage_upgrade_activity);

        player = GlobalData.getCurrentTruck();
        UpgradeTrack[] upgradeTracks = {
                player.upgrades.primaryTrack,
                player.upgrades.secondaryTrack,
                player.upgrades.tertiaryTrack,
                player.upgrades.quaternaryTrack
        };

        // category refers to the same track object held by player.upgrades, so setLevel on it
        // changes the truck's upgrades directly.
        category = upgradeTracks[this.upgradeType];

        initViews(result);

        // The layout is shared with the vehicle shop, which uses the sell button; this screen
        // hides it.
        result.findViewById(ViewIds.sell).setVisibility(View.INVISIBLE);

        lockedImage = (ImageView) result.findViewById(ViewIds.upgradeLocked);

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
        TutorialManager.getInstance().process(this, TutorialSection.UPGRADE);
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
        // Only the beep checks paused; the branches below run either way.
        if (!super.paused)
        {
            SoundManager.getInstance().playBeep();
        }

        int buttonId = view.getId();

        // Upgrade is only shown while the installed slot is selected, so it targets the next
        // level, selectedSlot + 1.
        if (buttonId == ViewIds.upgrade)
        {
            // Capacity is read before the level changes so the capacity gained can be measured.
            int oldFuelCapacity = player.getFuelUpgrade();

            player.subtractCash(category.getCostDifference(
                    selectedSlot + 1, player.getDockedPlanet().upgradeDiscount));
            category.setLevel(selectedSlot + 1);

            // New capacity is added to current fuel; max(0, …) keeps a lower capacity from
            // removing fuel. For example, capacity 100 to 150 adds 50 fuel.
            int fuelGain = Math.max(0, player.getFuelUpgrade() - oldFuelCapacity);
            player.fuel += fuelGain;

            // The selection follows the new installed level, so refreshViews shows it as installed
            // and can offer the next upgrade.
            ++selectedSlot;

            refreshViews();
        }
        else if (buttonId == ViewIds.buy)
        {
            int oldFuelCapacity = player.getFuelUpgrade();

            // The difference can be negative when the selected level is below the installed one;
            // refreshViews labels that case as a refund.
            player.subtractCash(category.getCostDifference(
                    selectedSlot, player.getDockedPlanet().upgradeDiscount));
            category.setLevel(selectedSlot);

            int fuelGain = Math.max(0, player.getFuelUpgrade() - oldFuelCapacity);
            player.fuel += fuelGain;

            refreshViews();
            AchievementManager.getInstance().checkTruckBling(player.getOwner());
        }
        else if (category.isPurchasable(buttonId) && buttonId != selectedSlot)
        {
            if (selectedSlot != -1)
            {
                slotLayouts[selectedSlot].removeView(selectorImage);
            }

            selectedSlot = buttonId;

            refreshViews();
        }
    }

    private void initViews(View view)
    {
        LinearLayout mainArea = (LinearLayout) view.findViewById(ViewIds.upgradeWindow);
        // The 3x3 loop fills indices 0–8 as y*3+x, and that index is also the view id that onClick
        // receives.
        slotLayouts = new RelativeLayout[5 * 3];

        for (int y = 0; y < 3; y++)
        {
            LinearLayout ll = new LinearLayout(getActivity());
            for (int x = 0; x < 3; x++)
            {
                slotLayouts[y * 3 + x] = new RelativeLayout(getActivity());
                slotLayouts[y * 3 + x].setId(y * 3 + x);

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

                if (y == 0)
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                } else
                {
                    // BELOW points at the slot one row up (index-3), and RIGHT_OF points at the
                    // left neighbour (index-1).
                    layoutParams.addRule(RelativeLayout.BELOW, y * 3 + x - 3);
                }

                if (x == 0)
                {
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                } else
                {
                    layoutParams.addRule(RelativeLayout.RIGHT_OF, y * 3 + x - 1);
                }

                slotLayouts[y * 3 + x].setLayoutParams(layoutParams);

                ll.addView(slotLayouts[y * 3 + x]);
            }

            mainArea.addView(ll);
        }

        this.selectorImage = new ImageView(getActivity());
        this.selectorImage.setImageResource(DrawableIds.garage_upgradescreen_selector);

        // Selection starts on the installed level.
        this.selectedSlot = category.level;

        this.cashText = (TextView) view.findViewById(ViewIds.cash);
        this.titleText = (TextView) view.findViewById(ViewIds.title);
        this.descriptionText = (TextView) view.findViewById(ViewIds.description);
        this.costText = (TextView) view.findViewById(ViewIds.cost);
        this.itemImage = (ImageView) view.findViewById(ViewIds.itemPic);
        this.buyButton = (ImageButton) view.findViewById(ViewIds.buy);
        this.upgradeButton = (ImageButton) view.findViewById(ViewIds.upgrade);

        this.buyButton.setOnClickListener(this);
        this.upgradeButton.setOnClickListener(this);

        String title;
        String description;
        int picId;

        Resources resources = this.getResources();
        // upgradeType indexes the track title and description string arrays in the same order as
        // the pictures below.
        title = resources.getStringArray(StringResources.upgrade_type)[this.upgradeType];
        description = resources.getStringArray(StringResources.upgrade_description)[this.upgradeType];

        int[] pictures = {DrawableIds.garage_upgrades_eng_emptyslot,
                DrawableIds.garage_upgrades_crgo_emptyslot,
                DrawableIds.garage_upgrades_def_emptyslot,
                DrawableIds.garage_upgrades_fuel_emptyslot,
                DrawableIds.garage_upgrades_misc_emptyslot};

        picId = pictures[this.upgradeType];

        this.itemImage.setImageResource(picId);
        this.titleText.setText(title);
        this.descriptionText.setText(description);
        this.costText.setText("");
    }

    private void refreshViews()
    {
        for (int slotY = 0; slotY < 3; ++slotY)
        {
            for (int slotX = 0; slotX < 3; ++slotX)
            {
                this.slotLayouts[slotY * 3 + slotX].removeAllViews();
                ImageView iv = new ImageView(getActivity());

                // Slots past the loaded levels show the lock-and-pay image, slots that can't be bought
                // show the lock, and the rest show the level's own image.
                if (category.isLevelMissing(slotY * 3 + slotX))
                {
                    iv.setImageResource(DrawableIds.garage_upgrades_lockpay);
                }
                else if(!category.isPurchasable(slotY * 3 + slotX))
                {
                    iv.setImageResource(DrawableIds.garage_upgrades_lock);
                }
                else
                {
                    iv.setImageResource(UpgradeType.values[this.upgradeType].getLevelValue(slotY * 3 + slotX));
                }

                iv.setPadding(4, 4, 4, 4);

                this.slotLayouts[slotY * 3 + slotX].setOnClickListener(this);
                this.slotLayouts[slotY * 3 + slotX].addView(iv);

                // The slot equal to the installed level gets an overlay on top of its picture.
                if (category.level == slotY * 3 + slotX)
                {
                    iv = new ImageView(getActivity());
                    iv.setImageResource(DrawableIds.garage_upgradescreen_installed);
                    this.slotLayouts[slotY * 3 + slotX].addView(iv);
                }
            }
        }

        this.cashText.setText(String.valueOf(player.getOwnerCash()));
        this.buyButton.setVisibility(View.INVISIBLE);
        this.upgradeButton.setVisibility(View.INVISIBLE);
        this.lockedImage.setVisibility(View.INVISIBLE);

        // Without a selection, only the grid and cash are updated.
        if (selectedSlot == -1)
        {
            return;
        }

        // The slot index splits into a tier (slot % 3) and a level (slot / 3 + 1). For example,
        // slot 5 gives the third tier at level 2.
        int level = selectedSlot / 3 + 1;
        String tier;
        int[] tierIds = {ResourceIds.basic, ResourceIds.advanced, ResourceIds.ultimate};
        tier = getString(tierIds[selectedSlot % 3]);

        String title = tier + getString(ResourceIds._level_) + level + getString(ResourceIds._upgrade);
        String description = UpgradeType.values[this.upgradeType].getLevelName(selectedSlot);

        titleText.setText(title);
        descriptionText.setText(description);
        itemImage.setImageResource(UpgradeType.values[this.upgradeType].getLevelValue(selectedSlot));

        // The selector is detached from its current parent before moving, since a view can have
        // only one parent.
        RelativeLayout rl = (RelativeLayout) selectorImage.getParent();
        if (rl != null)
        {
            rl.removeView(selectorImage);
        }
        slotLayouts[selectedSlot].addView(selectorImage);

        // The label is upgrade or downgrade depending on the installed level, and cost or refund
        // depending on the sign; the amount shown is the absolute value. For example, -40 reads as
        // a refund of 40.
        if (category.isPurchasable(selectedSlot) && category.level != selectedSlot) //can switch to this level
        {
            int cost = category.getCostDifference(selectedSlot, player.getDockedPlanet().upgradeDiscount);
            costText.setText((selectedSlot>category.level?getString(ResourceIds.upgrade_):getString(ResourceIds.downgrade_))+
                    (cost>=0?getString(ResourceIds.cost):getString(ResourceIds.refund))+": "+Math.abs(cost));

            // A negative cost passes this check whenever cash is at least that negative amount.
            if (cost <= player.getOwnerCash())
            {
                buyButton.setVisibility(View.VISIBLE);
            }
        }
        else if (category.level == selectedSlot)
        {
            // On the installed slot, the next level is offered only if the track allows it.
            if (category.canUpgrade(category.level + 1))
            {
                int cost = category.getCostDifference(selectedSlot + 1, player.getDockedPlanet().upgradeDiscount);
                costText.setText(getString(ResourceIds.installed)+"\n"+getString(ResourceIds.next_upgrade_) + cost);

                if (cost <= player.getOwnerCash())
                {
                    upgradeButton.setVisibility(View.VISIBLE);
                }
            }
            else
            {
                // Level 8 is the last slot of the 3x3 grid, so it shows only "installed". Below
                // that, a next level that can't be upgraded yet shows a next cost of 0 and the
                // lock image.
                if (category.level == 8)
                {
                    costText.setText(ResourceIds.installed);
                }
                else
                {
                    costText.setText(getString(ResourceIds.installed) + "\n" + getString(ResourceIds.next_upgrade_) + 0);
                    upgradeButton.setVisibility(View.INVISIBLE);
                    this.lockedImage.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
