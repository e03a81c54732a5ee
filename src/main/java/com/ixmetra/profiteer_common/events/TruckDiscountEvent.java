/*
 * Announces a sale of space trucks at a given percent discount to one truck's owner. The
 * constructor stores the discount and advances the turn. fillReport first rolls item 6 into
 * charmalot and then lets the superclass fill the report, and getMessage adds a remark when that
 * roll succeeded. Both discount and charmalot are saved in JSON and in the binary stream, so a
 * reloaded event keeps the remark.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Space trucks are being sold at a discount.
 */
class TruckDiscountEvent extends TruckEvent {
    int discount;
    /**
     * Stays false on a new event until fillReport rolls it.
     */
    boolean charmalot;

    public TruckDiscountEvent(int truckID, int discount) {
        super(truckID);

        this.discount = discount;
        advanceTurn();
    }

    public TruckDiscountEvent(JsonObject node) {
        super(node);
        discount = node.get("discount").getAsInt();
        charmalot = node.get("charmalot").getAsBoolean();
    }

    public TruckDiscountEvent(DataInputStream dis) throws IOException {
        super(dis);
        discount = dis.readInt();
        charmalot = dis.readBoolean();
    }

    @Override
    public void writeJson(JsonObject node) {
        super.writeJson(node);
        node.addProperty("discount", discount);
        node.addProperty("charmalot", charmalot);
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_mechanicbot;
    }

    @Override
    String getMessage() {
        // Example: a discount of 20 is formatted into the event_truckDiscounts string.
        String result = GlobalData.getInstance().getAppResources().getString(ResourceIds.event_truckDiscounts, discount);
        if (charmalot) {
            result = result +getString(ResourceIds._no_doubt_this_was_largely_due_to_your_charmalot_);
        }
        return result;
    }

    /**
     * rolls the charmalot, which adds a remark to the message, before filling the report
     */
    @Override
    public void fillReport(EventReport report) {
        // useItem runs before super.fillReport, so charmalot already holds this roll's result when
        // the report is filled.
        charmalot = truck.miscellaneous.useItem(6, truck.getOwner().isHuman());
        super.fillReport(report);
    }

    @Override
    public int getPriority() {
        // Returns a sound resource id as the priority.
        return RawIds.event_truckdiscount;
    }

    @Override
    int getWeight() {
        return 0;
    }

    @Override
    String getResultText() {
        return null;
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int getEventId() {
        return 28;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public String getName2() {
        // With a discount of 20 this reads "sold at 20% discounts".
        String result = "Roll up, roll up, space trucks are being sold at "+discount+"% discounts.";
        return result;
    }
}
