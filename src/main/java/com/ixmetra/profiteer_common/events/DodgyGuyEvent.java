/*
 * Offers a truck a cut-price upgrade that may turn out to be fake. applyEffects picks the upgrade,
 * the price, whether it works and a material name. With a report, it shows the offer and hands the
 * answer to DodgyGuyResponse, which fits the upgrade and charges for it. Without a report, the
 * owner's risk-taking decides, and the same fitting and charging run inline. The chosen fields are
 * saved to JSON so the messages, priority and hidden flag can be rebuilt, and the event can run
 * only once.
 */
package com.ixmetra.profiteer_common.events;

import android.content.res.Resources;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.StringResources;
import com.ixmetra.profiteer_common.text.PlanetList;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.ItemSlots;
import com.ixmetra.profiteer_common.data.UpgradeTrack;
import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * The dodgy guy event.
 */
class DodgyGuyEvent extends TruckEvent {

    /**
     * Values 0 to 3 pick one of the four upgrade tracks, 4 means an item, and -1 means nothing
     * could be offered.
     */
    int upgradeType;
    /**
     * For a track this is the target level; for an item it is an index into ItemSlots.getItemList().
     */
    int upgradeSpecific;
    boolean upgradeWorks;
    int upgradeCost;
    boolean accepted;
    /**
     * Index into the event_dodgyGuyMaterial string array, drawn in applyEffects from that array's
     * length.
     */
    int material;


    @Override
    public void writeJson(JsonObject data) {
        super.writeJson(data);
        data.addProperty("upgradeType", upgradeType);
        data.addProperty("upgradeSpecific", upgradeSpecific);
        data.addProperty("upgradeWorks", upgradeWorks);
        data.addProperty("upgradeCost", upgradeCost);
        data.addProperty("accepted", accepted);
        data.addProperty("material", material);
    }

    public DodgyGuyEvent(JsonObject data) {
        super(data);
        upgradeType = data.get("upgradeType").getAsInt();
        upgradeSpecific = data.get("upgradeSpecific").getAsInt();
        upgradeWorks = data.get("upgradeWorks").getAsBoolean();
        upgradeCost = data.get("upgradeCost").getAsInt();
        accepted = data.get("accepted").getAsBoolean();
        material = data.get("material").getAsInt();
    }

    public DodgyGuyEvent() {
        accepted = false;
    }


    @Override
    int getPortraitId() {
        return DrawableIds.portrait_blackmarketcourier;
    }

    @Override
    String getMessage() {
        // Only an offer that was taken and did not work gets a message, which names the upgrade
        // and the material.
        if(accepted && !upgradeWorks) {
            Resources r = GlobalData.getInstance().getAppResources();
            return GlobalData.getFormattedString(ResourceIds.event_dodgyGuyBadSale, getUpgradeName(), r.getStringArray(StringResources.event_dodgyGuyMaterial)[material]);
        } else {
            return null;
        }
    }

    @Override
    public int getPriority() {
        return upgradeWorks ? RawIds.event_dodgyguygooddeal : RawIds.event_dodgyguybaddeal;
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public String getName2() {
        return "Something";
    }

    @Override
    String getResultText() {
        if(!accepted) {
            return null;
        } else {
            Resources r = GlobalData.getInstance().getAppResources();
            return GlobalData.getFormattedString(upgradeWorks ? ResourceIds.event_dodgyGuyGoodSaleNews : ResourceIds.event_dodgyGuyBadSaleNews,
                                                 truck.getOwner().getName(), getUpgradeName(), truck.getName(), r.getStringArray(StringResources.event_dodgyGuyMaterial)[material]);
        }
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    public int getEventId() {
        return 54;
    }

    @Override
    boolean isHidden() {
        // A fake upgrade that was bought stays hidden once the event has happened.
        return hasHappened && accepted && !upgradeWorks;
    }

    @Override
    boolean canBeUsed() {
        // if it's already happened once, it can't run again.
        return !hasHappened;
    }

    String getUpgradeName() {
        // For tracks, the shown level is upgradeSpecific plus one, so a target level of 3 with
        // upgradeType 0 reads "level 4 engine upgrade". For items, upgradeSpecific is looked up in
        // the item list to get the name.
        return (upgradeType < 4 ? "level " + (upgradeSpecific + 1) + " " + new String[] {"engine", "cargo", "defence", "fuel"}[upgradeType] + " upgrade" : PlanetList.getItem(ItemSlots.getItemList().get(upgradeSpecific)).getName() + " upgrade");
    }

    /**
     * Work out what upgrade the dodgy guy offers: a random item the truck lacks if it has a
     * free slot, otherwise the next level of its least upgraded track. The price is a fifth
     * of the normal cost. Then randomly decide whether the goods actually work and what
     * material they are made of. With a report the player is asked; without one the owner
     * decides at random and, on accepting, pays straight away.
     */
    @Override
    public void applyEffects(EventReport report) {
        upgradeType = -1;
        // The item branch needs both a free slot on the truck and a non-empty item list; otherwise
        // a track upgrade is tried.
        if((truck.miscellaneous.findFreeSlot() != -1) && (ItemSlots.getItemListSize() > 0)) {
            upgradeType = 4;
            int itemPosition = -1;
            // Draws again until it lands on an item the truck does not already have, so it relies
            // on at least one such item existing.
            while(itemPosition == -1) {
                itemPosition = (int)(Math.random() * ItemSlots.getItemListSize());
                if(truck.miscellaneous.hasItem(ItemSlots.getItemList().get(itemPosition))) {
                    itemPosition = -1;
                }
            }
            upgradeSpecific = itemPosition;
            // Item prices are a fifth of the starting credits; for example, 10000 starting credits
            // gives 2000.
            upgradeCost = PlanetList.getStartingCredits() / 5;
        } else {
            int level = Integer.MAX_VALUE;
            for(int i = 0; i < 4; i++) {
                UpgradeTrack track = truck.upgrades.tracks[i];
                if(track.canUpgrade(track.level + 1)) {
                    // Picks the lowest level among tracks that can still go up one level, and on a
                    // tie the later track replaces the earlier one on a coin flip. For example,
                    // levels 2, 1, 1, 3 give track 1 or track 2, each with even odds.
                    if((track.level < level) || ((track.level == level) && (Math.random() < 0.5))) {
                        level = track.level;
                        upgradeType = i;
                    }
                }
            }
            // If no track can be upgraded, upgradeType stays -1 and no cost is set.
            if(upgradeType != -1) {
                upgradeSpecific = level + 1;
                // Integer division drops any remainder, so a cost difference of 1234 gives 246.
                upgradeCost = truck.upgrades.tracks[upgradeType].getCostDifference(upgradeSpecific, 0) / 5;
            }
        }

        // Drawn before the player answers, so the outcome is fixed whatever is shown; using item 6
        // on acceptance can still turn it to true.
        upgradeWorks = Math.random() < 0.4f;
        Resources r = GlobalData.getInstance().getAppResources();
        material = (int)(Math.random() * r.getStringArray(StringResources.event_dodgyGuyMaterial).length);

        if(report != null) {
            SoundManager.getInstance().playMusic(RawIds.event_dodgyguy);
            report.setPortraitResource(getPortraitId());
            if(upgradeType < 0) {
                report.showDialogText(GlobalData.getResString(ResourceIds.event_dodgyGuyNoUpgradesNeeded));
            } else if(upgradeCost > (truck.getOwner().getCashInHand() + truck.getOwner().getCash() + truck.getOwner().getLoanMax() - truck.getOwner().getDebt())) {
                report.showDialogText(GlobalData.getFormattedString(ResourceIds.event_dodgyGuyTooExpensive, getUpgradeName(), upgradeCost));
            } else {
                report.showDialogText(GlobalData.getFormattedString(ResourceIds.event_dodgyGuyOffer, upgradeCost));
                report.showCancel();
            }
            // The listener is set in all three cases, so DodgyGuyResponse handles the answer even
            // when no real offer was made; it checks upgradeType and the cost again itself.
            report.setListener(new DodgyGuyResponse(this));
        } else {
            if((upgradeType >= 0) && (upgradeCost <= (truck.getOwner().getCashInHand() + truck.getOwner().getCash() + truck.getOwner().getLoanMax() - truck.getOwner().getDebt()))) {
                // Without a report, the owner accepts with probability equal to its type's
                // riskTaking; for example, 0.3 accepts about three times in ten.
                accepted = Math.random() < truck.getOwner().getType().riskTaking;
                if(accepted) {
                    if(truck.miscellaneous.useItem(6, truck.getOwner().isHuman())) {
                        upgradeWorks = true;
                    }
                    if(upgradeWorks) {
                        if(upgradeType < 4) {
                            truck.upgrades.tracks[upgradeType].setLevel(upgradeSpecific);
                        } else {
                            truck.miscellaneous.addItem(upgradeSpecific);
                        }
                    }
                    // The cost is paid first from loan limit minus debt, then from the cash in hand, then
                    // from cash.
                    int cost = upgradeCost;
                    // If debt is more than the loan limit, b comes out negative and borrow gets a negative
                    // amount.
                    int b = Math.min(truck.getOwner().getLoanMax() - truck.getOwner().getDebt(), cost);
                    // Example: a cost of 500, with 200 of loan room, 100 in hand and 1000 cash,
                    // gives b = 200, s = 100 and c = 200.
                    cost -= b;
                    int s = Math.min(truck.getOwner().getCashInHand(), cost);
                    cost -= s;
                    int c = Math.min(truck.getOwner().getCash(), cost);
                    // The three payments are applied only after all the shares are worked out, so
                    // each Math.min sees the owner's balances from before the purchase.
                    truck.getOwner().borrow(b);
                    truck.getOwner().spend(c);
                    truck.getOwner().setCashInHand(truck.getOwner().getCashInHand() - s);
                }
            }
        }
    }
}
