/*
 * Offers a truck cash to carry five units of item 19 to the planet it is heading for. applyEffects
 * fixes that planet and either opens a dialog answered through BlackMarketOfferHandler or, with no
 * report, decides by the owner's smugglingChance and pays at once. fillReport later checks the
 * delivery. The flags and the planet index are saved to JSON and read back from JSON or a stream,
 * so a loaded game keeps the same state.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.io.DataInputStream;
import java.io.IOException;

class BlackMarketEvent extends TruckEvent {

    /**
     * Computed once when the class loads and shared by every instance. (int)(Math.random() * 8) is
     * 0 to 7, so the value is 500, 600 and so on up to 1200. It is both the cash paid on
     * acceptance and the figure shown in the offer.
     */
    static final int cooldownTurns = (int) (Math.random() * 8) * 100 + 500;

    boolean success, accepted, caught;
    Planet targetPlanet;

    @Override
    public void writeJson(com.google.gson.JsonObject json) {
        super.writeJson(json);
        json.addProperty("targetPlanet", GlobalData.getInstance().pieces.indexOf(targetPlanet));
        json.addProperty("success", success);
        json.addProperty("accepted", accepted);
        json.addProperty("caught", caught);
    }

    public BlackMarketEvent(com.google.gson.JsonObject json) {
        super(json);

        try {
            targetPlanet = GlobalData.getInstance().pieces.get(json.get("targetPlanet").getAsInt());
        } catch (Exception e) {
            targetPlanet = null;
        }
        success = json.get("success").getAsBoolean();
        accepted = json.get("accepted").getAsBoolean();
        caught = json.get("caught").getAsBoolean();
    }

    BlackMarketEvent(DataInputStream disIn) throws IOException {
        super(disIn);
        // The int is read before the lookup, so a bad index still consumes it and the three
        // booleans that follow stay aligned.
        try {
            // Might not point at a valid target
            targetPlanet = GlobalData.getInstance().pieces.get(disIn.readInt());
        } catch (Exception e) {
            targetPlanet = null;
        }
        success = disIn.readBoolean();
        accepted = disIn.readBoolean();
        caught = disIn.readBoolean();
    }

    public BlackMarketEvent() {
        success = false;
        accepted = false;
        // caught is rolled here with even odds, and it only counts in getResultText once the deal
        // is accepted.
        caught = Math.random() < 0.5f;
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_blackmarketcourier;
    }

    @Override
    String getMessage() {
        return !accepted ? null : success ? GlobalData.getFormattedString(ResourceIds.event_illegalTradeSuccess, targetPlanet.getName()) : GlobalData.getResString(ResourceIds.event_illegalTradeFailure);
    }

    @Override
    public int getPriority() {
        return success ? RawIds.event_illegaltradersuccess : RawIds.event_illegaltraderfailure;
    }

    @Override
    public void fillReport(EventReport report) {
        // Reset first, so success holds only if the truck still heads for the recorded planet and
        // hasStock(19, 5) passes, after which those five are removed.
        success = false;
        if (truck.getTargetPlanet() == targetPlanet) {
            if (truck.hasStock(19, 5)) {
                truck.removeCargo(19, 5);
                success = true;
            }
        }
        super.fillReport(report);
    }

    @Override
    String getResultText() {
        return accepted && caught && targetPlanet != null ? GlobalData.getFormattedString(ResourceIds.event_illegalTradeCaught, targetPlanet.getName()) : null;
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    public int getEventId() {
        return 16;
    }

    @Override
    boolean isHidden() {
        //we hide after accepting the deal
        return hasHappened && accepted;
    }

    @Override
    boolean canBeUsed() {
        return !hasHappened;
    }

    @Override
    public void applyEffects(EventReport report) {
        targetPlanet = truck.getTargetPlanet();

        // The branch without a report makes the same payment as BlackMarketOfferHandler.isMet, but
        // the choice is rolled instead of asked.
        if (report != null) {
            SoundManager.getInstance().playMusic(RawIds.event_illegaltrader);
            report.setPortraitResource(getPortraitId());
            report.showDialogText(GlobalData.getFormattedString(ResourceIds.event_illegalTrade, targetPlanet.getName(), cooldownTurns));
            report.showCancel();
            report.setListener(new BlackMarketOfferHandler(this));
        } else {
            accepted = Math.random() < truck.getOwner().getType().smugglingChance;

            if (accepted) {
                truck.recordTrade(19, 5, 0);
                truck.addCash(cooldownTurns);
            }
        }
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public String getName2() {
        return "Something";
    }
}
