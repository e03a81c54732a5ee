/*
 * Reports what happened to one truck at a planet visited by luxury haters. The outcome value
 * selects one of three cases: goods destroyed (0), nothing to eat (1), or locked out (2 or any
 * other value). The warning event sets outcome and eatenGoods after construction. That one value
 * then picks the message, the priority sound id and the news line. The event is saved as JSON,
 * with the planet stored as its index in the global pieces list.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

class LuxuryHatersEvent extends TruckEvent {

    Planet planet;
    /**
     * Holds the names of the goods taken, already joined into one display string; it is empty when
     * nothing was taken.
     */
    String eatenGoods;
    int outcome;

    @Override
    public void writeJson(JsonObject gson) {
        super.writeJson(gson);
        gson.addProperty("planetIndex", GlobalData.getInstance().pieces.indexOf(planet));
        gson.addProperty("outcome", outcome);
        gson.addProperty("eaten", eatenGoods);
    }

    public LuxuryHatersEvent(JsonObject gson) {
        super(gson);
        this.planet = GlobalData.getInstance().pieces.get(gson.get("planetIndex").getAsInt());
        this.outcome = gson.get("outcome").getAsInt();
        // A missing "eaten" key makes Gson's get return null, so getAsString throws. The catch
        // turns that into an empty string, so the load still succeeds.
        try {
            this.eatenGoods = gson.get("eaten").getAsString();
        } catch (Exception e) {
            this.eatenGoods = "";
        }
    }

    public LuxuryHatersEvent(int id, Planet planet) {
        super(id);
        this.planet = planet;
        // Starts as an empty string rather than null, until the warning event fills it in.
        this.eatenGoods = "";
        advanceTurn();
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
    String getPendingText() {
        return null;
    }

    @Override
    String getMessage() {
        String result = null;
        // Case 2 and default share one branch, so any outcome other than 0 or 1 reads as locked
        // out.
        switch (outcome) {
            case 0:
                result = GlobalData.getFormattedString(ResourceIds.event_luxuryHatersDamage, eatenGoods);
                break;
            case 1:
                result = GlobalData.getResString(ResourceIds.event_luxuryHatersGoHungry);
                break;
            case 2:
            default:
                result = GlobalData.getResString(ResourceIds.event_luxuryHatersLockedOut);
                break;
        }
        return result;
    }

    @Override
    public int getPriority() {
        int result = 0;
        switch (outcome) {
            case 0:
                result = RawIds.event_luxuryhatersdestroying;
                break;
            case 1:
                result = RawIds.event_luxuryhatershappy;
                break;
            case 2:
            default:
                result = RawIds.event_luxuryhaterslockedout;
                break;
        }
        return result;
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_newscaster;
    }

    @Override
    String getResultText() {
        String result = null;
        // Only outcome 0 produces a news line; every other outcome returns null.
        switch (outcome) {
            case 0:
                result = GlobalData.getFormattedString(ResourceIds.event_luxuryHatersDamageNews, truck.getOwner().getName(), planet.getName(), eatenGoods);
                break;
        }
        return result;
    }

    @Override
    public int getEventId() {
        return 56;
    }
}
