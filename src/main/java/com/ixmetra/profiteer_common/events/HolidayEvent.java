/*
 * Marks a holiday on a planet. Each new turn it sets random price modifiers for category 3 items
 * there and cuts every item's stock to a quarter, and it lets trucks recruit on that planet. Once
 * the event has happened it counts as both hidden and ready. When it fills a report, it shows
 * arrival news with the newscaster portrait.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.text.PlanetInfo;

import java.io.DataInputStream;
import java.io.IOException;

class HolidayEvent extends PlanetEvent {

    public HolidayEvent() {
    }

    public HolidayEvent(DataInputStream disIn) throws IOException {
        super(disIn);
    }

    /**
     * @param json the Json to be read from.
     */
    public HolidayEvent(com.google.gson.JsonObject json) {
        super(json);
    }

    @Override
    public boolean isAffectedByAmount(Planet pl, int delta) {
        // True only for the event planet with a delta of exactly 3; other deltas on the same
        // planet are unaffected.
        return isEventPlanet(pl) && delta == 3;
    }

    @Override
    public boolean canRecruit(Planet pl) {
        return isEventPlanet(pl);
    }

    @Override
    String getPendingText() {
        return GlobalData.getFormattedString(ResourceIds.event_holidayWarning, planet.getName());
    }

    @Override
    String getResultText() {
        return GlobalData.getFormattedString(ResourceIds.event_holidayNews, planet.getName());
    }

    @Override
    public boolean isReady() {
        return isHidden();
    }

    @Override
    boolean isHidden() {
        return hasHappened;
    }

    String getArrivalNews() {
        return GlobalData.getFormattedString(ResourceIds.event_holidayArrivalNews, planet.getName());
    }

    @Override
    public int getPriority() {
        final int[] priorities = {
                RawIds.event_holiday1,
                RawIds.event_holiday2,
        };
        // Math.random() is below 1, so index is 0 or 1, picked afresh on each call.
        int index = (int) (Math.random() * priorities.length);

        return priorities[index];
    }

    @Override
    public void fillReport(EventReport report) {
        // With a null report nothing is shown and nothing else changes.
        if (report != null) {
            report.setPortraitResource(getNewsPortrait());
            report.showDialogText(getArrivalNews());
        }
    }

    @Override
    public void onNewTurn() {
        for (int i = 0; i < GlobalData.getItemTypeCount(); i++) {
            int category = PlanetInfo.getCategoryAt(i);
            // Items of category 3 get a new value from 50 to 99 here.
            if (category == 3) {
                planet.market.setPriceModifier(i, (int) (Math.random() * 50 + 50));
            }
            // Runs for every item, not just category 3. Integer division rounds down, so a stock
            // of 10 becomes 2 and 3 becomes 0, and each further turn keeps shrinking it.
            planet.market.setStock(i, planet.market.getStock(i) / 4);
        }
    }

    int getNewsPortrait() {
        return DrawableIds.portrait_newscaster;
    }

    @Override
    public int getEventId() {
        return 8;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public String getName2() {
        return "Get ready to do some serious boogying as there's a massive party on the planet "+ planet.getName();
    }
}
