/*
 * A planet-bound event that decides when it is created, with even odds, whether its planet's
 * market really crashes. If it crashes, each time the turn runs every item type gets a price
 * modifier from -20 to -59. It gives a warning text in advance and afterwards reports either the
 * crash or the escape. It counts as hidden once it has happened, and only a hidden, crashed event
 * is ready to show its arrival report.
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

class MarketCrashEvent extends PlanetEvent {

    /**
     * The flag is rolled once, in the no-argument constructor, and then saved, so a reload keeps
     * the same result instead of rolling again.
     */
    boolean marketCrashed;

    @Override
    public void writeJson(JsonObject gson) {
        super.writeJson(gson);
        gson.addProperty("marketCrashed", marketCrashed);
    }

    public MarketCrashEvent(JsonObject gson) {
        super(gson);
        this.marketCrashed = gson.get("marketCrashed").getAsBoolean();
    }

    MarketCrashEvent(DataInputStream dis) throws IOException {
        super(dis);
        this.marketCrashed = dis.readBoolean();
    }

    public MarketCrashEvent() {
        marketCrashed = Math.random() < 0.5;
    }

    @Override
    public boolean isAffectedByAmount(Planet planet, int amount) {
        return isEventPlanet(planet);
    }

    @Override
    public boolean canApplyTo(Planet planet) {
        return isEventPlanet(planet);
    }

    @Override
    public boolean isReady() {
        // Both conditions are needed, so an escaped crash is never ready, even after it has
        // happened.
        return isHidden() && marketCrashed;
    }

    @Override
    boolean isHidden() {
        return hasHappened;
    }

    String getArrivalNewsText() {
        return GlobalData.getFormattedString(ResourceIds.event_marketCrashArrivalNews, planet.getName());
    }

    @Override
    public int getPriority() {
        return RawIds.event_marketcrash;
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
        return GlobalData.getFormattedString(ResourceIds.event_marketCrashWarning, planet.getName());
    }

    @Override
    String getResultText() {
        if (marketCrashed) {
            return GlobalData.getFormattedString(ResourceIds.event_marketCrash, planet.getName());
        } else {
            return GlobalData.getFormattedString(ResourceIds.event_marketCrashEvaded, planet.getName());
        }
    }

    @Override
    public void onNewTurn() {
        if (marketCrashed) {
            // change the prices
            for (int i = 0; i < GlobalData.getItemTypeCount(); ++i) {
                // The int cast truncates toward zero, so the modifier runs from -20 down to -59.
                // For example, a random value of 0.5 gives -40.
                planet.market.setPriceModifier(i, (int)( -20.0 - 40.0 * Math.random()));
            }
        }
    }

    @Override
    public int getEventId() {
        return 5;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public String getName2() {
        return "The stock market has crashed on " + planet.getName() + ". That's not going to be good for business.";
    }

    int getPortraitId() {
        return DrawableIds.portrait_newscaster;
    }
}
