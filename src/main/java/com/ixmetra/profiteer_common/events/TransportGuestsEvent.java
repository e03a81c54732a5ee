/*
 * Runs a two-turn passenger job for one truck. On turn 1, fillReport picks a destination and a
 * group of guests, then either shows an offer whose acceptance goes through TransportAcceptance or
 * lets an AI accept by its riskTaking chance; dispatchGuests then steers an accepted truck to the
 * destination. On turn 2, fillReport settles the job. Reaching the destination, or carrying the
 * comfort illusioniser, pays the full fare as cash; otherwise the owner borrows 60% of it, and
 * credit records that amount as negative. getResultText turns the settled credit into news.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Offers to carry a group of paying guests to a randomly chosen reachable planet.
 * Arriving there on the next turn pays every guest's fare; arriving elsewhere
 * costs the owner 60% of the total fare.
 */
public class TransportGuestsEvent extends TruckEvent {

    /** the destination of the guests as index in the GlobalData's Planet list */
    int destination;
    /**
     * passengers, perGuest and credit stay 0 until the turn-1 roll; credit is positive for a paid
     * fare and negative for the penalty.
     */
    int passengers;
    int perGuest;
    boolean accepted;
    int credit;
    boolean comfortIllusioniserUsed; //true if the truck carries a comfort illusioniser

    public TransportGuestsEvent(int truckID) {
        super(truckID);

        advanceTurn();

        //set up the guest arrangements for later
        destination = 0;
        passengers = 0;
        perGuest = 0;
        accepted = false;
        credit = 0;
        // Only whether item 8 is held is recorded here; the item itself is used on turn 1, when
        // the offer is rolled.
        comfortIllusioniserUsed = truck.miscellaneous.hasItem(8);

    }

    /**
     * The event counts as expired whenever the offer is not accepted, and after turn 2 even when
     * it was, so an accepted job lasts through the settlement turn.
     */
    @Override
    boolean isExpired() {
        //if you don't make it in time for the delivery then eject the passengers
        return (!accepted || turn>2);
    }

    public TransportGuestsEvent(DataInputStream dis) throws IOException {
        super(dis);
        destination = dis.readInt();
        passengers = dis.readInt();
        perGuest = dis.readInt();
        accepted = dis.readBoolean();
        credit = dis.readInt();
        comfortIllusioniserUsed = dis.readBoolean();
    }

    /**
     * These keys must match writeJson, where comfortIllusioniserUsed is saved as
     * comfortIllusioniser.
     */
    public TransportGuestsEvent(JsonObject node) {
        super(node);
        destination = node.get("destination").getAsInt();
        passengers = node.get("passengers").getAsInt();
        perGuest = node.get("perGuest").getAsInt();
        accepted = node.get("accepted").getAsBoolean();
        credit = node.get("credit").getAsInt();
        comfortIllusioniserUsed = node.get("comfortIllusioniser").getAsBoolean();
    }

    @Override
    public void writeJson(JsonObject node) {
        super.writeJson(node);
        node.addProperty("destination", destination);
        node.addProperty("passengers", passengers);
        node.addProperty("perGuest", perGuest);
        node.addProperty("accepted", accepted);
        node.addProperty("credit", credit);
        node.addProperty("comfortIllusioniser", comfortIllusioniserUsed);
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_newscaster;
    }

    @Override
    String getMessage() {
        return null;
    }

    @Override
    public void fillReport(EventReport report) {
        // target is read once; it is both the starting point for the route checks and the planet
        // compared with the destination on turn 2.
        Planet target = truck.getTargetPlanet();
        if (turn==1) {
            //Choose a random reachable destination on the first day
            ArrayList<Planet> legalTargets = new ArrayList<Planet>();
            for (Planet planet : GlobalData.getInstance().pieces) {
                // Candidates exclude the current target and any planet whose route from it the
                // truck can't afford; at least one must qualify, because on an empty list get(0)
                // throws.
                if (planet != target && truck.canAffordRoute(target, planet)) {
                    legalTargets.add(planet);
                }
            }
            destination = GlobalData.getInstance().pieces.indexOf(legalTargets.get((int)(Math.random()*legalTargets.size())));
            // This gives 2 to 10 guests and a fare of 500 to 1000 in steps of 100.
            passengers = (int)(2+Math.random()*9);
            perGuest = 100*(int)(Math.random()*6) + 500;
            // Example: 8 guests at 900 become 13 and 1150, which are capped to 10 and 1000.
            if (comfortIllusioniserUsed) {
                truck.miscellaneous.useItem(8, truck.getOwner().isHuman());
                passengers = (passengers +5)>10?10:passengers+5;
                perGuest = (perGuest+250)>1000?1000:(perGuest+250);
            }

            if (report != null) {
            	SoundManager.getInstance().playMusic(RawIds.event_transportguests1);
            	Planet destinationPlanet = GlobalData.getInstance().pieces.get(destination);
                report.setPortraitResource(getPortraitId());
                report.showDialogText(!comfortIllusioniserUsed?
                                GlobalData.getFormattedString(ResourceIds.event_transportGuests,
                                        truck.getName(),
                                        passengers,
                                        destinationPlanet.getName(),
                                        perGuest)
                                :GlobalData.getFormattedString(ResourceIds.event_transportGuestsComfortIllusioniser,
                                        truck.getName(),
                                        passengers,
                                        perGuest)
                );
                //let the player accept or refuse
                report.showCancel();
                // The destination planet is passed in so the acceptance message can name it.
                report.setListener(new TransportAcceptance(this, destinationPlanet));
            } else {
                //AI accepts by its type's probability
                if (Math.random() < truck.getOwner().getType().riskTaking) {
                    accepted =true;
                }
            }
        } else if (turn==2) {
            Planet destPlanet = GlobalData.getInstance().pieces.get(destination);
            if (report != null) {
                report.setPortraitResource(getPortraitId());
                // Holding the illusioniser always counts as a delivery, whatever planet is
                // reached.
                if (target != destPlanet && !comfortIllusioniserUsed) {
                    SoundManager.getInstance().playMusic(RawIds.event_transportguests3);
                    //missed the destination: the owner pays 60% of the fare
                    credit = -(passengers*perGuest)*60/100;
                    report.showDialogText(
                            GlobalData.getFormattedString(ResourceIds.event_transportGuestsFailure,
                                    passengers,
                                    passengers,
                                    truck.getTargetPlanet().getName(),
                                    destPlanet.getName(),
                                    -credit));
                    // Example: 4 guests at 700 give a fare of 2800, and 2800*60/100 = 1680 is
                    // borrowed by the owner; integer division drops any fraction.
                    truck.getOwner().borrow(-credit);
                } else {
                	SoundManager.getInstance().playMusic(RawIds.event_transportguests2);
                    //delivered: collect the full fare
                    credit = passengers*perGuest;
                    report.showDialogText(
                            GlobalData.getFormattedString(ResourceIds.event_transportGuestsSuccess,
                                    passengers,
                                    credit));
                    // A successful delivery adds cash to the truck, while the penalty goes through
                    // the owner's borrow.
                    truck.addCash(credit);
                }
            } else {
                // The AI path compares the target planet, with the same illusioniser exemption as
                // the player.
                if (truck.getTargetPlanet() == destPlanet || comfortIllusioniserUsed) {
                    credit = passengers*perGuest;
                    truck.addCash(credit);
                } else {
                    // The AI computes the penalty as a positive number for borrow, then negates it
                    // so credit keeps the same sign rule as on the player path.
                    credit = passengers*perGuest*60/100;
                    truck.getOwner().borrow(credit);
                    credit = -credit;
                }
            }
        }
    }

    /**
     * Acts only on turn 1 and only once accepted is true; with the illusioniser the route is left
     * alone, because any arrival counts as a delivery.
     */
    public void dispatchGuests() {
        //on the first turn, head for the guests' destination once they are accepted
        if (turn==1){
            if (accepted) {
                if (!comfortIllusioniserUsed) {
                    truck.setTarget(GlobalData.getInstance().pieces.get(destination));
                }
            }
        }
    }

    @Override
    int getWeight() {
        return 0;
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    String getResultText() {
        // No news is given before settlement, for a declined offer, or when credit is 0.
        if (turn<2 || !accepted || credit == 0) {
            return null;
        } else {
            if (credit>0) {
                if (!comfortIllusioniserUsed) {
                    // Resources.getString with arguments formats the string like String.format.
                    return GlobalData.getInstance().getAppResources().getString(ResourceIds.event_transportGuestsNews1,
                            truck.getOwner().getName(),
                            passengers,
                            GlobalData.getInstance().pieces.get(destination).getName(),
                            credit);
                } else {
                    return GlobalData.getFormattedString(ResourceIds.event_transportGuestsNews1ComfortIllusioniser,
                            truck.getOwner().getName(),
                            passengers,
                            credit);
                }
            } else {

                // For a penalty, the news names the planet actually reached and shows the amount
                // as a positive number.
                return GlobalData.getInstance().getAppResources().getString(ResourceIds.event_transportGuestsNews2,
                        truck.getOwner().getName(),
                        passengers,
                        GlobalData.getInstance().pieces.get(destination).getName(),
                        truck.getTargetPlanet().getName(),
                        truck.getOwner().getName(),
                        -credit);
            }
        }
    }

    @Override
    String getPendingText() {
        return null;
    }


    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int getEventId() {
        return 36;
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
