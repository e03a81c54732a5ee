/*
 * Warns that luxury haters will visit one planet. On each new turn it creates a LuxuryHatersEvent
 * for each truck, in turn order, whose target is that planet, and posts it on the event bus. Each
 * truck gets a random result: a 70% chance of a raid on its category-3 goods, and otherwise it is
 * locked out. A raid that finds none of those goods becomes the hungry outcome. Otherwise every
 * taken type is reset and named in one joined string.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;
import com.ixmetra.profiteer_common.text.PlanetInfo;

class LuxuryHatersWarningEvent extends PlanetEvent {

    public LuxuryHatersWarningEvent(JsonObject gson) {
        super(gson);
    }

    public LuxuryHatersWarningEvent() {
    }

    @Override
    String getResultText() {
        return null;
    }

    @Override
    public int getEventId() {
        return 55;
    }

    @Override
    String getPendingText() {
        return GlobalData.getFormattedString(ResourceIds.event_luxuryHatersWarning, planet.getName());
    }

    @Override
    public boolean isAffectedBy(Planet planet) {
        return isEventPlanet(planet);
    }

    @Override
    public void onNewTurn() {
        GlobalData data = GlobalData.getInstance();
        for (int truckId : data.truckTurnOrder) {
            Truck t = GlobalData.getTruck(truckId);
            // This is an identity comparison, so it matches only the very same Planet object.
            if (t.getTargetPlanet() == planet) {
                LuxuryHatersEvent event = new LuxuryHatersEvent(truckId, planet);
                // Math.random falls below 0.70 about 70% of the time; the remaining cases get
                // outcome 2.
                if (Math.random() < 0.70f) {

                    String kickedOut = "";
                    int doomedGoods = 0;
                    // Item types are checked in index order; only types that have a positive
                    // amount and are in category 3 are reset and named.
                    for (int i = 0; i < GlobalData.getItemTypeCount(); ++i) {
                        // goods of type 3 are taken from the cargo
                        if (t.inventory.getAmount(i) > 0
                                && PlanetInfo.getCategoryAt(i) == 3) {
                            t.inventory.resetPrice(i);

                            // Each new name is put in front of the list, so the text reads in
                            // reverse index order. With goods A, B and C found in that order, the
                            // text becomes "A", then "B and A", then "C, B and A".
                            switch (doomedGoods++) {
                                case 0: // first
                                    kickedOut = PlanetInfo.getNameAt(i);
                                    break;
                                case 1: // second
                                    kickedOut = PlanetInfo.getNameAt(i) + " " + GlobalData.getResString(ResourceIds.and) + " " + kickedOut;
                                    break;
                                default: // third or more
                                    kickedOut = PlanetInfo.getNameAt(i) + ", " + kickedOut;
                                    break;
                            }
                        }
                    }

                    // A count of 0 means nothing could be taken, which gives outcome 1; any higher
                    // count gives outcome 0 and stores the joined names.
                    if (doomedGoods == 0) {
                        event.outcome = 1;
                    } else {
                        event.outcome = 0;
                        event.eatenGoods = kickedOut;
                    }
                }
                else {
                    event.outcome = 2;
                }

                GlobalData.getInstance().eventBus.addEvent(event);
            }
        }
    }
}
