package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The price increase event.
 */
public class PriceIncreaseEvent extends PlanetEvent {

    public PriceIncreaseEvent(Planet planet) {
        this.planet = planet;
    }

    public PriceIncreaseEvent(JsonObject data) {
        super(data);
    }

    public PriceIncreaseEvent(DataInputStream in) throws IOException {
        super(in);
    }


    @Override
    String getPendingText() {
        return null;
    }

    @Override
    String getResultText() {
        return null;
    }

    /**
     * Triggers this event. With an 80% chance, roll a sales discount of 10 to 50 percent,
     * adding 10 for each inbound vehicle carrying item 6 (capped at 50). Fire a sales discount
     * event for each vehicle inbound to the planet, then record the discount value at the planet.
     */
    @Override
    public void onNewTurn() {
        if(Math.random() < 0.8f) {
            float m = (float)Math.random();
            // The ladder halves the odds at each step: 10 at 50%, 20 at 25%, 30 at 12.5%, 40 at
            // 6.25% and 50 at 6.25%.
            int discount = m < 0.5f ? 10 :
                           m < 0.75f ? 20 :
                           m < 0.875f ? 30 :
                           m < 0.9375f ? 40 : 50;
            // Each inbound truck carrying item 6 adds 10, so a roll of 20 with two such trucks
            // becomes 40.
            for(int t : GlobalData.getInstance().truckTurnOrder) {
                Truck truck = GlobalData.getTruck(t);
                if(truck.getTargetPlanet() == planet) {
                    if(truck.miscellaneous.hasItem(6)) {
                        discount += 10;
                    }
                }
            }
            // The cap keeps the discount at 50 at most however many trucks add to it.
            discount = Math.min(50, discount);
            // A second pass is needed so every inbound truck gets the final capped value, not a
            // partial sum.
            for(int t : GlobalData.getInstance().truckTurnOrder) {
                Truck truck = GlobalData.getTruck(t);
                if(truck.getTargetPlanet() == planet) {
                    GlobalData.getInstance().eventBus.addEvent(new TruckDiscountEvent(t, discount));
                }
            }
            // Written only when the 80% roll succeeds; otherwise the planet keeps its previous
            // value.
            planet.salesDiscount = discount;
        }
    }

    @Override
    public int getEventId() {
        return 27;
    }
}
