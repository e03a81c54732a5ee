/*
 * Produces a news text made of a fixed loan-shark line followed by the game's goal amount, using
 * one of two goal wordings chosen by the rules type. It changes nothing on new turns, has no
 * pending text and reports no planet.
 */
package com.ixmetra.profiteer_common.events;

import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;

import java.io.DataInputStream;
import java.io.IOException;

public class LoanSharkNewsEvent extends PlanetEvent {

    public LoanSharkNewsEvent() {
    }

    public LoanSharkNewsEvent(DataInputStream disIn) throws IOException {
        super(disIn);
    }

    public LoanSharkNewsEvent(com.google.gson.JsonObject json) {
        super(json);
    }

    @Override
    public void onNewTurn() {

    }

    @Override
    String getResultText() {
        String text = GlobalData.getResString(ResourceIds.event_loanSharkNews);

        text += " ";

        int rulesType = GlobalData.getInstance().rulesType;

        // rulesType 0 picks the event_loanSharkNewsChingGoal wording and any other value picks
        // event_loanSharkNewsFingersGoal; both are filled with targetAmount.
        text += GlobalData.getFormattedString(rulesType == 0 ? ResourceIds.event_loanSharkNewsChingGoal : ResourceIds.event_loanSharkNewsFingersGoal,
                GlobalData.getInstance().targetAmount);

        return text;
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    public Planet getPlanet() {
        return null;
    }

    @Override
    public int getKind() {
        return 0;
    }

    @Override
    public int getEventId() {
        return 15;
    }
}
