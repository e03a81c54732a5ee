/*
 * Lets a truck's owner petition to change their multiplier, which resolvePetition moves up or down
 * by one within 1 to 5. The leaning of the outcome is rolled in the constructor. fillReport either
 * opens a dialog that passes the confirmation to InterestPetitionHandler or, with no report,
 * resolves on a roll against the owner's riskTaking. A decision that changes the multiplier
 * removes the event from the event bus and leaves rateDelta for the news text; otherwise the event
 * stays.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.io.DataInputStream;
import java.io.IOException;

class InterestPetitionEvent extends TruckEvent {
    /**
     * The change that was applied: 1, -1, or 0 while nothing has changed yet.
     */
    int rateDelta;
    private int decision;
    private boolean chatterbot;

    public InterestPetitionEvent(int truckIdx) {
        super(truckIdx);
        rateDelta = 0;
        decision = 0;
        chatterbot = false;
        // rand below .35 gives 1 (35%), rand above .8 gives -1 (20%), and the 45% between stays 0.
        float rand = (float) Math.random();

        if (rand < .35f)
            decision = 1;
        else if (rand > .8f)
            decision = -1;

        advanceTurn();
    }

    public InterestPetitionEvent(DataInputStream disIn) throws IOException {
        super(disIn);
        rateDelta = disIn.readInt();
        decision = disIn.readInt();
        chatterbot = disIn.readBoolean();
    }

    public InterestPetitionEvent(com.google.gson.JsonObject json) {
        super(json);
        rateDelta = json.get("rateDelta").getAsInt();
        decision = json.get("decision").getAsInt();
        chatterbot = json.get("chatterbot").getAsBoolean();
    }

    @Override
    public void writeJson(com.google.gson.JsonObject json) {
        super.writeJson(json);

        json.addProperty("rateDelta", rateDelta);
        json.addProperty("decision", decision);
        json.addProperty("chatterbot", chatterbot);
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_bankbot;
    }

    @Override
    String getMessage() {
        return null;
    }

    void resolvePetition(EventReport report) {
        // When useItem(5, ...) returns true, decision rises by one, so -1 becomes 0, 0 becomes 1
        // and 1 becomes 2. The raise is kept in the field, so a later resolution that also returns
        // true adds to it again.
        chatterbot = truck.miscellaneous.useItem(5, truck.getOwner().isHuman());
        if (chatterbot)
            decision++;

        if (decision > 0) {
            // At the bounds nothing changes: an owner already at 5 cannot go up and one at 1
            // cannot go down, which leaves rateDelta at 0.
            if (truck.getOwner().getMultiplier() < 5) {
                truck.getOwner().incrementMultiplier();
                if (report != null) {
                    report.startTextAnimation(GlobalData.getFormattedString(ResourceIds.event_interestPetitionSuccess, truck.getOwner().getMultiplier()));
                }
                rateDelta = 1;
            }
        } else if (decision < 0) {
            if (truck.getOwner().getMultiplier() > 1) {
                truck.getOwner().decrementMultiplier();
                if (report != null) {
                    report.startTextAnimation(GlobalData.getFormattedString(ResourceIds.event_interestPetitionFailure, truck.getOwner().getMultiplier()));
                }
                rateDelta = -1;
            }
        }

        // Only a real change removes the event. With rateDelta still 0 it stays on the bus, and a
        // report just shows the no-change text.
        if (rateDelta != 0) {
            //we made a decision, remove the event
            GlobalData.getInstance().eventBus.remove(this);
        } else if (report != null) {
            report.startTextAnimation(GlobalData.getResString(ResourceIds.event_interestPetitionNothing));
        }
    }

    @Override
    public void fillReport(EventReport report) {
        if (report != null) {
            SoundManager.getInstance().playMusic(RawIds.event_increasebankloan);
            report.setPortraitResource(getPortraitId());
            report.showDialogText(GlobalData.getResString(ResourceIds.event_requestInterestIncrease));
            report.showCancel();
            report.setListener(new InterestPetitionHandler(this));
        } else if (Math.random() < truck.getOwner().getType().riskTaking) {
            resolvePetition(null);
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
        String text = null;

        if (rateDelta > 0) {
            text = GlobalData.getFormattedString(ResourceIds.event_interestPetitionNews, truck.getOwner().getName(), getString(ResourceIds.delighted), getString(ResourceIds.increased), truck.getOwner().getMultiplier());
            // The chatterbot note is added only to the story about an increase.
            if (chatterbot) {
                text += getString(ResourceIds._it_s_possible_that_this_outcome_may_have_been_swayed_by_the_chatterbot_in_his_possession_);
            }
        } else if (rateDelta < 0)
            text = GlobalData.getFormattedString(ResourceIds.event_interestPetitionNews, truck.getOwner().getName(), getString(ResourceIds.upset), getString(ResourceIds.reduced), truck.getOwner().getMultiplier());

        return text;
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
        return 26;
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
