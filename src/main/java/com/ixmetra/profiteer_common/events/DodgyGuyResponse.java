package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

class DodgyGuyResponse implements EventCondition {

    final DodgyGuyEvent dodgyGuy;

    DodgyGuyResponse(DodgyGuyEvent dodgyGuy) {
        this.dodgyGuy = dodgyGuy;
    }

    /**
     * Accepts the offer. If the owner can afford it, the upgrade is fitted when it works,
     * the cost is paid and the dealer's reply is shown.
     *
     * @return  {@code true} if the offer could be accepted, {@code false} if it was unaffordable.
     */
    @Override
    public boolean isMet(EventReport report) {
        // Checks affordability again, because money may have changed since the offer was shown.
        if((dodgyGuy.upgradeType >= 0) && (dodgyGuy.upgradeCost <= (dodgyGuy.truck.getOwner().getCashInHand() + dodgyGuy.truck.getOwner().getCash() + dodgyGuy.truck.getOwner().getLoanMax() - dodgyGuy.truck.getOwner().getDebt()))) {
            // Carrying item 6 makes the deal always work and adds a compliment to the reply.
            boolean discounted = dodgyGuy.truck.miscellaneous.useItem(6, dodgyGuy.truck.getOwner().isHuman());
            if(discounted) {
                dodgyGuy.upgradeWorks = true;
            }
            if(dodgyGuy.upgradeWorks) {
                if(dodgyGuy.upgradeType < 4) {
                    dodgyGuy.truck.upgrades.tracks[dodgyGuy.upgradeType].setLevel(dodgyGuy.upgradeSpecific);
                } else {
                    dodgyGuy.truck.miscellaneous.addItem(dodgyGuy.upgradeSpecific);
                }
            }
            // The cost is paid first from loan limit minus debt, then from the cash in hand, then from
            // cash, the same as applyEffects.
            int cost = dodgyGuy.upgradeCost;
            int b = Math.min(dodgyGuy.truck.getOwner().getLoanMax() - dodgyGuy.truck.getOwner().getDebt(), cost);
            cost -= b;
            int s = Math.min(dodgyGuy.truck.getOwner().getCashInHand(), cost);
            cost -= s;
            int c = Math.min(dodgyGuy.truck.getOwner().getCash(), cost);
            dodgyGuy.truck.getOwner().borrow(b);
            dodgyGuy.truck.getOwner().spend(c);
            dodgyGuy.truck.getOwner().setCashInHand(dodgyGuy.truck.getOwner().getCashInHand() - s);
            dodgyGuy.accepted = true;
            report.hideCancel();
            report.startTextAnimation((discounted ? "You, sir, have to be the most charming trucker I've ever met! " : "") + GlobalData.getFormattedString(ResourceIds.event_dodgyGuyAccepted, dodgyGuy.getUpgradeName()));

            // The listener is cleared so the dialog cannot fire again.
            report.setListener(null);
            return true;
        }
        return false;
    }

    /**
     * Declines the offer: nothing is fitted or paid, and the decline text is shown.
     */
    @Override
    public boolean isMetBy(EventReport report) {
        dodgyGuy.accepted = false;
        report.hideCancel();
        report.startTextAnimation(GlobalData.getFormattedString(ResourceIds.event_dodgyGuyDeclined, dodgyGuy.getUpgradeName()));
        report.setListener(null);
        return true;
    }
}
