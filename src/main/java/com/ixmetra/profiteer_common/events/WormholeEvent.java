/*
 * Diverts a truck to a random other planet at turn end unless it carries item 3, then reports the
 * outcome. onTurnEnd records the old target, the new one and whether the diversion was avoided.
 * Those fields drive the message, the news text and the flavour line, and they are saved as
 * positions in GlobalData pieces so a reload can map them back to planets.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.utils.AchievementManager;

import java.io.DataInputStream;
import java.io.IOException;

class WormholeEvent extends TruckEvent {

    Planet originalTarget;
    Planet newTarget;
    /**
     * True when item 3 stopped the diversion; in that case newTarget is left unset.
     */
    boolean avoided;

    @Override
    public void writeJson(JsonObject data) {
        super.writeJson(data);
        // Targets are stored as positions in pieces, so pieces must have the same order when the
        // save is read back.
        data.addProperty("originalTarget", GlobalData.getInstance().pieces.indexOf(originalTarget));
        data.addProperty("newTarget", GlobalData.getInstance().pieces.indexOf(newTarget));
        data.addProperty("avoided", avoided);
    }

    WormholeEvent(JsonObject data) {
        super(data);
        // A missing key or an index that does not resolve leaves the target null instead of
        // failing the load; getResultText then falls back to generic wording.
        try {
            int originalTargetID = data.get("originalTarget").getAsInt();
            originalTarget = GlobalData.getInstance().pieces.get(originalTargetID);
        } catch(Exception e) {
            originalTarget = null;
        }
        try {
            int newTargetID = data.get("newTarget").getAsInt();
            newTarget = GlobalData.getInstance().pieces.get(newTargetID);
        } catch (Exception e) {
            newTarget = null;
        }
        // avoided is read outside any try, so this key is required.
        avoided = data.get("avoided").getAsBoolean();
    }

    WormholeEvent(DataInputStream data) throws IOException {
        super(data);
        try {
            int originalTargetID = data.readInt();
            originalTarget = GlobalData.getInstance().pieces.get(originalTargetID);
        } catch(Exception e) {
            originalTarget = null;
        }
        try {
            int newTargetID = data.readInt();
            newTarget = GlobalData.getInstance().pieces.get(newTargetID);
        } catch (Exception e) {
            newTarget = null;
        }
        // Uses the same order as the JSON form: original target, new target, then the avoided
        // flag.
        avoided = data.readBoolean();
    }

    public WormholeEvent() {
    }

    public WormholeEvent(int truckID) {
        super(truckID);
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public boolean isPlanetEvent() {
        // Counts as a planet event only until it has happened.
        return !hasHappened;
    }

    /**
     * Sends the vehicle into a wormhole. A vehicle carrying item 3 avoids it; otherwise it is
     * diverted to a random different planet, with its travel distance set to between half and
     * one and a half times the old value.
     */
    @Override
    public void onTurnEnd() {
        avoided = false;
        // Saved before any change so that both the news text and the save can name where the truck
        // was heading.
        originalTarget = truck.getTargetPlanet();
        if(truck.miscellaneous.hasItem(3)) {
            avoided = true;
        } else {
            do {
                newTarget = GlobalData.getInstance().pieces.get((int)(Math.random() * GlobalData.getPieceCount()));
            } while(newTarget == originalTarget);
            // The old distance is kept before setTarget so the new one is based on it. With d =
            // 100, the result is 50 plus up to just under 100, truncated to a value from 50 to
            // 149.
            float d = truck.travelDistance;
            truck.setTarget(newTarget);
            if(truck.getOwner().isHuman()) {
                AchievementManager.getInstance().onDiversion();
            }
            truck.travelDistance = (int) (d / 2.0f + Math.random() * d);
        }
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_newscaster;
    }

    @Override
    String getMessage() {
        return GlobalData.getResString(!avoided ? ResourceIds.event_wormhole : ResourceIds.event_wormholeAvoided);
    }

    @Override
    public void fillReport(EventReport report) {
        // Item 3 is used when the report is filled, before the base class builds the report.
        truck.miscellaneous.useItem(3, truck.getOwner().isHuman());
        super.fillReport(report);
    }

    @Override
    public int getPriority() {
        return RawIds.event_wormhole;
    }

    @Override
    String getResultText() {
        return !avoided ? GlobalData.getFormattedString(ResourceIds.event_wormholeNews,
                        originalTarget != null ? originalTarget.getName() : GlobalData.getResString(ResourceIds.his_target_planet),
                        truck.getDisplayName(),
                        newTarget != null ? newTarget.getName() : GlobalData.getResString(ResourceIds.a_completely_different_destination)
        ) : GlobalData.getFormattedString(ResourceIds.event_wormholeAvoidedNews, truck.getDisplayName(),
                        originalTarget != null ? originalTarget.getName() : GlobalData.getResString(ResourceIds.his_target_planet));
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    public int getEventId() {
        return 4;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    /**
     * @return  a short flavour description of what happened.
     */
    @Override
    public String getName2() {
        // The owner's pronoun comes from isMale and is used only in the avoided case.
        return !avoided ? "Oh no! " + truck.getOwner().describeWorth() + " just flew into a worm hole!" :
                "Thank the lucky stars that " + truck.getOwner().describeWorth() +
                " had a wormhole avoidance unit fitted. Goodness knows where " +
                (truck.getOwner().isMale() ? "he" : "she") +
                " would have ended up otherwise.";
    }
}
