/*
 * A planet-bound boom. Each time the turn runs, every item type on the planet gets a price
 * modifier from 30 to 69, and its stock is doubled. It gives a warning text beforehand and a news
 * line afterwards. It becomes hidden, and therefore ready for its arrival report, once it has
 * happened. canApplyToAmount limits it to its own planet.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

import java.io.DataInputStream;
import java.io.IOException;

class PerfectWorkingConditionsEvent extends PlanetEvent {

    public PerfectWorkingConditionsEvent(JsonObject gson) {
        super(gson);
    }

    public PerfectWorkingConditionsEvent(DataInputStream dis) throws IOException {
        super(dis);
    }

    public PerfectWorkingConditionsEvent() {
    }

    @Override
    public boolean canApplyToAmount(Planet planet, int amount) {
        return isEventPlanet(planet);
    }

    @Override
    public boolean isReady() {
        // Unlike the market crash, there is no extra roll here; the event is ready exactly when it
        // is hidden.
        return isHidden();
    }

    @Override
    boolean isHidden() {
        return hasHappened;
    }

    String getArrivalNewsText() {
        return GlobalData.getFormattedString(ResourceIds.event_perfectWorkingConditionsArrivalNews, planet.getName());
    }

    @Override
    public int getPriority() {
        return RawIds.event_perfectworkingconditions;
    }

    @Override
    public void fillReport(EventReport activity) {
        if (activity != null) {
            activity.setPortraitResource(getPortraitId());
            activity.showDialogText(getArrivalNewsText());
        }
    }

    @Override
    String getPendingText() {
        return GlobalData.getFormattedString(ResourceIds.event_perfectWorkingConditionsWarning, planet.getName());
    }

    @Override
    String getResultText() {
        return GlobalData.getFormattedString(ResourceIds.event_perfectWorkingConditionsNews, planet.getName());
    }

    @Override
    public void onNewTurn() {
        GlobalData data = GlobalData.getInstance();
        // change the prices
        for (int i = 0; i < GlobalData.getItemTypeCount(); ++i) {
            // The int cast truncates, so the modifier runs from 30 to 69. For example, a random
            // value of 0.25 gives 40.
            planet.market.setPriceModifier(i, (int)(30.0 + 40 * Math.random()));
            // Stocks double every time this turn runs, so running it twice makes them four
            // times the original.
            int newBasePrice = planet.market.getStock(i) * 2;
            // A type with no stock stays at 0, and a stock of 12 becomes 24.
            planet.market.setStock(i, newBasePrice);
        }
    }

    @Override
    public int getEventId() {
        return 7;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public String getName2() {
        return "Joyful times on " + planet.getName() + ". Everyone's so happy it just makes me want to smile!";
    }

    int getPortraitId() {
        return DrawableIds.portrait_newscaster;
    }
}
