package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;

import java.util.ArrayList;
import java.util.List;

/**
 * Warns of bank robbers and decides whether they strike. A successful robbery queues a
 * {@link BankRobberyEvent} for the affected trucks.
 */
class BankRobberyWarningEvent extends PlanetEvent {

    boolean robbed;
    int robberyPercent;

    public BankRobberyWarningEvent(JsonObject data) {
        super(data);
        robbed = data.get("robbery").getAsBoolean();
        robberyPercent = data.get("robberyPercent").getAsInt();
    }

    @Override
    public void writeJson(JsonObject data) {
        super.writeJson(data);
        data.addProperty("robbery", robbed);
        data.addProperty("robberyPercent", robberyPercent);
    }

    public BankRobberyWarningEvent() {

    }

    /**
     * Affects every planet until it has happened.
     */
    @Override
    public boolean isAffectedBy(Planet planet) {
        return !hasHappened;
    }

    @Override
    String getPendingText() {
        return GlobalData.getResString(ResourceIds.event_bankRobbersWarning);
    }

    @Override
    String getResultText() {
        return GlobalData.getFormattedString(
                robbed ? ResourceIds.event_bankRobbersRobbedNews : ResourceIds.event_bankRobbersFailedNews,
                robberyPercent);
    }

    /**
     * Returning null means the event is not tied to one planet.
     */
    @Override
    public Planet getPlanet() {
        return null;
    }

    @Override
    public int getEventId() {
        return 52;
    }

    /**
     * Randomise whether the bank robbers strike, and the percentage used (10 to 80).
     * If they do, queue a robbery event for each vehicle whose owner has cash,
     * then take the money from each company owning a vehicle.
     */
    @Override
    public void onNewTurn() {
        // A 50% chance of a robbery.
        robbed = Math.random() < 0.5;
        // (int)(random * 8) gives 0 to 7, so the percent is 10, 20, ..., 80.
        robberyPercent = 10 + 10 * (int)(Math.random() * 8.0);
        if(robbed) {
            // Each company is collected once here, so one with several trucks is charged only
            // once.
            List<Company> robbedPlayers = new ArrayList<Company>();
            for (int t : GlobalData.getInstance().truckTurnOrder) {
                Truck truck = GlobalData.getTruck(t);
                Company owner = truck.getOwner();
                if(!robbedPlayers.contains(owner)) {
                    robbedPlayers.add(owner);
                }
                if(owner.getCash() > 0) {
                    // Example: cash of 1000 at 30% gives 1000 * 70 / 100 = 700.
                    BankRobberyEvent evt = new BankRobberyEvent(t, owner.getCash() * (100 - robberyPercent) / 100);
                    GlobalData.getInstance().eventBus.addEvent(evt);
                }
            }

            // Charged after all events are queued, so every truck's amount is worked out from the
            // same cash.
            for(Company c : robbedPlayers) {
                c.spend(c.getCash() * (100 - robberyPercent) / 100);
            }
        }
    }

}
