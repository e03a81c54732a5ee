/*
 * Removes a bankrupt company from play and spreads the news. The int constructor captures the
 * victim owner's name and size value, flags the owner out of the game and gives it a finishing
 * position. On the next turn, onNewTurn queues a BankruptcyEvent carrying that name and value for
 * each company still playing. The name and value are saved under the same keys that
 * BankruptcyEvent uses.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The loan foreclosure event.
 */
public class LoanForeclosureEvent extends PlanetEvent {

    String bankruptName;
    int portraitId;

    @Override
    public void writeJson(JsonObject data) {
        super.writeJson(data);
        data.addProperty("name", bankruptName);
        data.addProperty("portraitID", portraitId);
    }

    public LoanForeclosureEvent(JsonObject data) {
        super(data);
        bankruptName = data.get("name").getAsString();
        portraitId = data.get("portraitID").getAsInt();
    }

    /**
     * Reads the name and then the portrait value, so the writer must emit them in this order after
     * the base fields.
     */
    LoanForeclosureEvent(DataInputStream data) throws IOException {
        super(data);
        bankruptName = data.readUTF();
        portraitId = data.readInt();
    }


    /**
     * The victim owner is flagged out of the game, which keeps it out of the news loop in onNewTurn.
     */
    public LoanForeclosureEvent(int victim) {
        bankruptName = GlobalData.getTruck(victim).getOwner().getName();
        portraitId = GlobalData.getTruck(victim).getOwner().getSize();
        GlobalData.getTruck(victim).getOwner().outOfGame = true;
        // Runs after outOfGame is set, so the count is taken with the victim already flagged.
        GlobalData.getTruck(victim).getOwner().gamePosition = GlobalData.countInactivePlayers();
    }


    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public void onNewTurn() {
        for(Company c : GlobalData.getInstance().players) {
            if(!c.outOfGame && c.getVehicleCount() > 0) {
                // Only the first vehicle is used, so each remaining company gets exactly one
                // notice whatever the size of its fleet, and companies with no vehicles get none.
                Truck t = c.getVehicle(0);
                GlobalData.getInstance().eventBus.addEvent(new BankruptcyEvent(t, bankruptName, portraitId));
            }
        }
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    String getResultText() {
        return getString(ResourceIds.unfortunately_things_have_gone_very_badly_for_) +
                bankruptName +
                getString(ResourceIds._despite_selling_all_the_goods_and_equipment_at_his_disposal_his_loan_still_exceeded_his_agreed_limit_freddy_fingers_not_being_known_for_his_patience_foreclosed_upon_the_loan_meaning_that_) +
                bankruptName +
                getString(ResourceIds._is_now_officially_bankrupt_);
    }

    @Override
    public Planet getPlanet() {
        return null;
    }

    @Override
    public int getEventId() {
        return 39;
    }
}
