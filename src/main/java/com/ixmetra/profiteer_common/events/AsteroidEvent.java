/*
 * Records a truck being caught in an asteroid storm at a planet and turns the stored outcome into
 * a dialog message and a news line. The miningLaser flag picks between two branches: a mining
 * profit, or lost goods. State is saved through writeJson and read back by the JSON constructor or
 * the stream constructor. The planet is stored as its position in the global pieces list, so
 * loading finds the same shared Planet object.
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

class AsteroidEvent extends TruckEvent {

    int goodsLost;
    Planet planet;
    boolean miningLaser;
    int miningProfit;

    @Override
    public void writeJson(JsonObject gson) {
        super.writeJson(gson);
        // The planet is written as its index in GlobalData pieces, so loading works only while
        // that list holds the same planets in the same order; both loading constructors look it up
        // with get.
        gson.addProperty("planetIndex", GlobalData.getInstance().pieces.indexOf(planet));
        gson.addProperty("goodsLost", goodsLost);
        gson.addProperty("miningLaser", miningLaser);
        gson.addProperty("miningProfit", miningProfit);
    }

    public AsteroidEvent(JsonObject gson) {
        super(gson);
        this.planet = GlobalData.getInstance().pieces.get(gson.get("planetIndex").getAsInt());
        this.goodsLost = gson.get("goodsLost").getAsInt();
        this.miningLaser = gson.get("miningLaser").getAsBoolean();
        this.miningProfit = gson.get("miningProfit").getAsInt();
    }

    AsteroidEvent(DataInputStream dis) throws IOException {
        super(dis);
        // Stream fields are read in a fixed order (planet index, goodsLost, miningLaser,
        // miningProfit), and the writer must use the same order.
        this.planet = GlobalData.getInstance().pieces.get(dis.readInt());
        this.goodsLost = dis.readInt();
        this.miningLaser = dis.readBoolean();
        this.miningProfit = dis.readInt();
    }

    public AsteroidEvent(int id, Planet planet) {
        super(id);
        this.planet = planet;
        advanceTurn();
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public String getName2() {
        return "My " + truck.getName() + " just got battered in an asteroid storm.";
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    String getMessage() {
        if (miningLaser) {
            return GlobalData.getFormattedString(ResourceIds.event_asteroidMined, miningProfit);
        } else {
            // Fewer than 5 lost goods picks the protected-cargo text. For example, goodsLost 4
            // gives the fortunate line, and 5 or more gives the poor-defences line.
            return GlobalData.getFormattedString(ResourceIds.event_asteroidHit,
                    goodsLost < 5 ?
                            getString(ResourceIds.fortunately_your_ship_s_defences_protected_most_of_your_cargo_) :
                            getString(ResourceIds.your_ship_s_paultry_defences_didn_t_help_protect_your_cargo_very_well_));
        }
    }

    @Override
    public int getPriority() {
        return RawIds.event_asteroids;
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_newscaster;
    }

    @Override
    String getResultText() {
        // Both news lines name the planet and the truck owner; only the mining branch adds the
        // profit.
        if (miningLaser) {
            return GlobalData.getFormattedString(ResourceIds.event_asteroidMinedNews, planet.getName(), truck.getOwner().getName(), miningProfit);
        }
        else {
            return GlobalData.getFormattedString(ResourceIds.event_asteroidHitNews, planet.getName(), truck.getOwner().getName());
        }
    }

    @Override
    public int getEventId() {
        return 0;
    }
}
