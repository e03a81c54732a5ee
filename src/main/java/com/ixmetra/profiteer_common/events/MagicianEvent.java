/*
 * Offers a truck owner a gamble that swaps the whole cargo for a random one, and reports whether
 * the swap raised its value at the current location's prices. With a dialog, fillReport shows the
 * offer with a cancel button and gives the dialog a MagicianEventListener, which calls
 * performMagic when the player accepts. With no dialog, the owner accepts by chance, based on
 * riskTaking. performMagic sets accepted and success and posts this event to the bus as a late
 * event. getResultText gives news only once accepted is set.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.io.DataInputStream;
import java.io.IOException;

class MagicianEvent  extends TruckEvent {

    /**
     * success and accepted both start false and are set only by performMagic; both are saved
     * through JSON and the stream.
     */
    private boolean success;
    private boolean accepted;

    @Override
    public void writeJson(JsonObject gson) {
        super.writeJson(gson);
        gson.addProperty("accepted", accepted);
        gson.addProperty("success", success);
    }

    public MagicianEvent(JsonObject gson) {
        super(gson);
        this.accepted = gson.get("accepted").getAsBoolean();
        this.success = gson.get("success").getAsBoolean();
    }

    MagicianEvent(DataInputStream dis) throws IOException {
        super(dis);
        this.accepted = dis.readBoolean();
        this.success = dis.readBoolean();
    }

    public MagicianEvent() {
        success = false;
        accepted = false;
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
    int getPortraitId() {
        return DrawableIds.portrait_blackmarketcourier;
    }

    @Override
    String getPendingText() {
        return null;
    }

    /**
     * The cargo is valued as amount times the current market price for each item type. The same
     * prices are used before and after the swap, so only the mix of goods changes the comparison.
     */
    void performMagic(EventReport activity) {
        int inventoryValue = 0;
        for (int i = 0; i < GlobalData.getItemTypeCount(); ++i) {
            inventoryValue += truck.inventory.getAmount(i) * truck.getCurrentLocation().market.getPrice(i);
        }

        // The new size is the current cargo count plus a random shift in [-15, 15), raised to at
        // least 5 and then capped at total cargo minus 5. For example, 40 cargo with a shift of
        // -12 gives 28, and a total cargo of 30 caps that at 25. The cap is applied last, so it
        // overrides the floor of 5 when total cargo is under 10.
        int totalGoods = Math.min(
                Math.max((int) (truck.getCargoCount() + Math.random() * 30 - 15), 5),
                truck.getTotalCargo() - 5
        );

        // replace the whole cargo with random goods
        truck.inventory.resetAll();
        int goodsLeft = totalGoods;
        int lastGoodsAdded = 0;
        int goodId = 0;

        // Each batch is 5 to 19 units of a random type, or whatever is left if that is less. A
        // type can be picked more than once, and every pass adds at least 1 unit, so the loop
        // always ends.
        while (goodsLeft > 0) {
            // pick a random commodity
            goodId = (int) (Math.random() * GlobalData.getItemTypeCount());
            // determine how many of that commodity will be added
            lastGoodsAdded = (int) Math.min(5 + Math.random() * 15, goodsLeft);
            // add the goods
            truck.inventory.buy(goodId, lastGoodsAdded, 0);
            goodsLeft -= lastGoodsAdded;
        }

        int newValue = 0;
        for (int i = 0; i < GlobalData.getItemTypeCount(); ++i) {
            newValue += truck.inventory.getAmount(i) * truck.getCurrentLocation().market.getPrice(i);
        }

        // A tie counts as success.
        success = newValue >= inventoryValue;

        if (success) {
            if (activity != null) {
                activity.startTextAnimation(GlobalData.getResString(ResourceIds.event_magicianSuccess));
            }
        } else {
            if (activity != null) {
                activity.startTextAnimation(GlobalData.getResString(ResourceIds.event_magicianFailure));
            }
        }

        accepted = true;
        // The event is posted to the bus only after accepted and success are set, so its news
        // reflects the result.
        GlobalData.getInstance().eventBus.addLateEvent(this);
    }

    @Override
    public void fillReport(EventReport activity) {
        if (activity != null) {
            SoundManager.getInstance().playMusic(RawIds.event_magician);
            activity.setPortraitResource(getPortraitId());
            activity.showDialogText(GlobalData.getResString(ResourceIds.event_magician));
            activity.showCancel();
            activity.setListener(new MagicianEventListener(this));
        } else {
            // Without a dialog, riskTaking works as a probability; for example, 0.3 gives roughly
            // a 30% chance to accept. If the owner does not accept, the cargo is untouched and
            // accepted stays false.
            if (Math.random() < truck.getOwner().getType().riskTaking) {
                performMagic(null);
            }
        }
    }

    @Override
    String getMessage() {
        return null;
    }

    @Override
    int getWeight() {
        return 0;
    }

    @Override
    String getResultText() {
        // If the offer was declined or never taken, there is no news.
        if (accepted) {
            String result = null;
            if (success) {
                result = GlobalData.getFormattedString(ResourceIds.event_magicianSuccessNews, truck.getOwner().getName(), truck.getName());
            } else {
                result = GlobalData.getFormattedString(ResourceIds.event_magicianFailureNews, truck.getOwner().getName(), truck.getName());
            }
            return result;
        }
        else {
            return null;
        }
    }

    @Override
    public int getEventId() {
        return 19;
    }
}
