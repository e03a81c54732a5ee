/*
 * Applies the player's answer to a BlackMarketEvent offer. isMet pays the truck and marks the deal
 * accepted, while isMetBy marks it declined. Each then swaps the dialog to a reply text and clears
 * the listener, so further input no longer reaches this handler.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

class BlackMarketOfferHandler implements EventCondition {

    final BlackMarketEvent owner;

    BlackMarketOfferHandler(BlackMarketEvent owner) {
        this.owner = owner;
    }

    @Override
    public boolean isMet(EventReport report) {
        owner.truck.recordTrade(19, 5, 0);
        owner.truck.addCash(BlackMarketEvent.cooldownTurns);
        owner.accepted = true;
        report.hideCancel();
        report.startTextAnimation(GlobalData.getResString(ResourceIds.event_illegalTradeAccepted));
        report.setListener((EventCondition) null);
        return true;
    }

    @Override
    public boolean isMetBy(EventReport report) {
        owner.accepted = false;
        report.hideCancel();
        report.startTextAnimation(GlobalData.getResString(ResourceIds.event_illegalTradeDeclined));
        report.setListener((EventCondition) null);
        return true;
    }

}
