package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The player can choose to negotiate fuel rates with the fuel magnate;
 * a misjudged negotiation can make things worse instead.
 */
class FuelNegotiationEvent extends TruckEvent {
    boolean newsReported = false;
    /** true if the chatterbot swayed the outcome
     */
    private boolean chatterbot;

    /**
     * -1 for failure with higher prices
     * 0 for nothing
     * 1 for success with lower prices
     */
    int decision;
    private boolean resolved = false;

    public FuelNegotiationEvent(int truckID, float decision) {
        super(truckID);
        // Values below 0.3 map to 1, values above 0.8 map to -1, and everything from 0.3 to 0.8
        // maps to 0.
        this.decision = decision < 0.3f ? 1 : decision > 0.8f ? -1 : 0;
        newsReported = false;
        chatterbot = false;

        // Constructors that build a new event call advanceTurn() themselves; the constructors that
        // load from storage do not.
        advanceTurn();
    }

    /**
     * This must read the same keys that writeTo writes.
     */
    public FuelNegotiationEvent(JsonObject node) {
        super(node);
        decision = node.get("decision").getAsInt();
        newsReported = node.get("news").getAsBoolean();
        chatterbot = node.get("chatterbot").getAsBoolean();
    }

    /**
     * The fields are read in the order decision, news, chatterbot.
     */
    public FuelNegotiationEvent(DataInputStream dis) throws IOException {
        super(dis);
        decision = dis.readInt();
        newsReported = dis.readBoolean();
        chatterbot = dis.readBoolean();
    }

    @Override
    public void writeJson(JsonObject node) {
        super.writeJson(node);
        node.addProperty("decision", decision);
        node.addProperty("news", newsReported);
        node.addProperty("chatterbot", chatterbot);
    }

    @Override
    int getPortraitId() {
        return  DrawableIds.portrait_pigtrucker;
    }

    @Override
    String getMessage() {
        return null;
    }

    /**
     * Decides whether the negotiation was successful, not successful,
     * or misjudged and disastrous. The outcome is the same whether the player
     * is told of the result or not.
     */
    void resolveNegotiation(EventReport report) {
        if (report != null) {
            report.hideCancel();
        }

        // On a successful chatterbot roll, decision is raised by one, which can lift -1 to 0 or 0
        // to 1.
        chatterbot = truck.miscellaneous.useItem(5, truck.getOwner().isHuman());
        if (chatterbot) {
            //increase the chance of positive numbers
            decision++;
        }
        float chance = (float) Math.random();
        if (decision > 0) {
            // Once permFuelDiscount is 70 or higher the first success branch is always taken, and
            // permFuelDiscount grows no further.
            if (chance < 0.7f || truck.getOwner().permFuelDiscount >= 70) {
                //refill the tank
                truck.fuel = truck.getTotalFuel();
                if (report != null) {
                    report.startTextAnimation(GlobalData.getResString(ResourceIds.event_fuelSuccess1));
                }
                // decision is cleared here, so the refill case never reaches the news and getName2
                // reports it as decision 0.
                decision = 0;
            } else {
                // The message shows 100 - permFuelDiscount, so after a rise from 0 to 10 it reports
                // 90.
                truck.getOwner().permFuelDiscount += 10;
                if (report != null) {
                    report.startTextAnimation(GlobalData.getFormattedString(ResourceIds.event_fuelSuccess2,
                            100 - truck.getOwner().permFuelDiscount));
                }
            }
        } else if (decision < 0) {
            // Once permFuelDiscount is -50 or lower, this branch is forced.
            if (chance < 0.7f || truck.getOwner().permFuelDiscount <= -50) {
                // tempFuelDiscount becomes -50 minus a multiple of 5 from 0 to 35, giving a value between
                // -50 and -85.
                truck.getOwner().tempFuelDiscount = -50 - (5 * (int)(Math.random() * 40 / 5));
                if (report != null) {
                    report.startTextAnimation(GlobalData.getFormattedString(ResourceIds.event_fuelFailure1,
                            -truck.getOwner().tempFuelDiscount));
                }
                decision = 0;
            } else {
                truck.getOwner().permFuelDiscount -= 10;
                if (report != null) {
                    report.startTextAnimation(GlobalData.getFormattedString(ResourceIds.event_fuelFailure2,
                            100 - truck.getOwner().permFuelDiscount));
                }
            }
        } else {
            if (report != null) {
                report.startTextAnimation(GlobalData.getResString(ResourceIds.event_fuelNothing));
            }
        }

        // News is only reported when decision is still nonzero, which happens in the permFuelDiscount
        // branches.
        if (decision != 0) {
            newsReported = true;
            GlobalData.getInstance().eventBus.addLateEvent(FuelNegotiationEvent.this);
        }

        resolved = true;

    }

    @Override
    public void fillReport(EventReport report) {
        //the player decides, an AI rolls
        if (report != null) {
        	SoundManager.getInstance().playMusic(RawIds.event_fueldiscount);
            report.setPortraitResource(getPortraitId());
            report.showDialogText(GlobalData.getResString(ResourceIds.event_fuelDiscounts));
            report.showCancel();
            report.setListener(new FuelNegotiationOutcome(this));
        } else {
            //Use the AI probability
            if (Math.random() < truck.getOwner().getType().riskTaking) {
                resolveNegotiation(report);
            } else {
                decision = 0;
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
        if (newsReported) {
            String outcome = null;
            // The sign of decision picks the wording, and the percentage shown is 100 -
            // permFuelDiscount.
            if (decision>0) {
                outcome = GlobalData.getFormattedString(ResourceIds.event_fuelNews,
                        truck.getOwner().getName(),
                        getString(ResourceIds.wonderful),
                        getString(ResourceIds.slashed),
                        100-truck.getOwner().permFuelDiscount);

                if (chatterbot) {
                    outcome = outcome +getString(ResourceIds._it_s_possible_that_this_outcome_may_have_been_swayed_by_the_chatterbot_in_his_possession_);
                }
            } else if (decision < 0) {
                outcome = GlobalData.getFormattedString(ResourceIds.event_fuelNews,
                        truck.getOwner().getName(),
                        getString(ResourceIds.depressing),
                        getString(ResourceIds.raised),
                        100-truck.getOwner().permFuelDiscount);
            }
            return outcome;
        }
        else {
            return null;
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
        return 32;
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public String getName2() {
        String result = "Exciting times! "+truck.getOwner().describeWorth()+" is contemplating "+
                "opening negotiations with the fuel magnate...";
        if (resolved) {
            if (decision > 0) {
                result = truck.getOwner().describeWorth()+" just had a wonderful chat with the fuel magnate. Cheap fuel ahoy!";
            } else if (decision == 0) {
                result = truck.getOwner().describeWorth()+" was negotiating fuel rates when the magnate suddenly turned around and skipped away into the distance!";
            } else {
                result = truck.getOwner().describeWorth()+" wishes he hadn't tried to negotiate better fuel rates. It hasn't gone at all well...";
            }
        }
        return result;
    }

}
