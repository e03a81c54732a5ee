/*
 * Carries one amount for one truck and shows it as a non-blocking newscaster message that names
 * the truck's target planet. The amount round-trips through JSON under the key robberyAmount, and
 * is written and read after the base TruckEvent fields.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;

/**
 * Tells a truck's owner how much the bank robbers took. Queued by
 * {@link BankRobberyWarningEvent} when the robbery succeeds.
 */
class BankRobberyEvent extends TruckEvent {

    int robberyAmount;

    @Override
    public void writeJson(JsonObject data) {
        super.writeJson(data);
        data.addProperty("robberyAmount", robberyAmount);
    }

    public BankRobberyEvent(JsonObject data) {
        super(data);
        // A save without robberyAmount makes data.get return null, so this line throws; the key is
        // required.
        robberyAmount = data.get("robberyAmount").getAsInt();
    }

    public BankRobberyEvent(int truckID, int amount) {
        super(truckID);
        robberyAmount = amount;
        // advanceTurn runs only when the event is built during play, not when it is restored from
        // JSON.
        advanceTurn();
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_newscaster;
    }

    @Override
    String getMessage() {
        return GlobalData.getFormattedString(ResourceIds.event_bankRobbersRobbed, truck.getTargetPlanet().getName(), robberyAmount);
    }

    @Override
    public int getPriority() {
        return RawIds.event_bankrobbery;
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
    public int getEventId() {
        return 53;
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
