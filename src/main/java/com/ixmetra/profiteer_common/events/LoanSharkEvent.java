/*
 * Sets up a truck owner's starting money and builds the opening message that states the loan limit
 * and the game's money target. The loan is scaled by difficulty and has a fixed 10000 on top. The
 * event always reports itself as happened and ready. getMessage reads the loan maximum that
 * onNewTurn writes, and picks its text from the same difficulty index.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.text.EventList;

import java.io.DataInputStream;
import java.io.IOException;

public class LoanSharkEvent extends TruckEvent {

    // extra loan percentage per difficulty level
    static final int[] difficultyPercents = new int[3] ;
        static {
        // Index 0 keeps Java's default of 0, so the lowest difficulty adds nothing beyond the
        // fixed 10000.
        difficultyPercents[1] = 50;
        difficultyPercents[2] = 100;
    }

    public LoanSharkEvent(JsonObject gson) {
        super(gson);
    }

    public LoanSharkEvent(DataInputStream dis) throws IOException {
        super(dis);
    }

    public LoanSharkEvent(int id) {
        super(id);
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public String getName2() {
        return truck.getOwner().getName() + " is starting out on a new mission in " + (truck.getOwner().isMale() ? "his" : "her") + " " + truck.getName() + ".";
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    public boolean isHappened() {
        return true;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public void onNewTurn() {
        int difficulty = GlobalData.getInstance().difficulty;
        int baseValue = EventList.getEventPrice(0);
        // The multiply comes before the integer divide to keep precision. For example, a base
        // price of 20000 at difficulty 1 gives 20000 * 50 / 100 = 10000, so the loan maximum and
        // the debt both become 20000.
        int loanLimit = baseValue * difficultyPercents[difficulty] / 100;
        truck.getOwner().setLoanMax(loanLimit + 10000);
        truck.getOwner().setDebt(loanLimit + 10000);
        truck.setOwnerCash(10000);
        truck.getOwner().setCash(loanLimit);
    }

    @Override
    String getMessage() {
        GlobalData data = GlobalData.getInstance();
        int[] loanStrings = {
                ResourceIds.event_loanSharkEasy,
                ResourceIds.event_loanSharkNormal,
                ResourceIds.event_loanSharkDifficult
        };
        // The difficulty value indexes this three-entry array directly, just as it does
        // difficultyPercents, so it must stay between 0 and 2.
        String result = GlobalData.getFormattedString(loanStrings[data.difficulty], truck.getOwner().getLoanMax());

        String goal = "";
        // Only rulesType 0 picks the first goal text; every other value falls through to the
        // second. Both texts are formatted with targetAmount.
        switch (data.rulesType) {
            case 0:
                goal = GlobalData.getFormattedString(ResourceIds.event_loanSharkChingGoal, data.targetAmount);
                break;
            default:
                goal = GlobalData.getFormattedString(ResourceIds.event_loanSharkFingersGoal, data.targetAmount);
                break;
        }

        return result + " " + goal;
    }

    @Override
    public int getPriority() {
        return RawIds.event_loanshark;
    }

    @Override
    String getResultText() {
        return null;
    }

    @Override
    public int getEventId() {
        return 14;
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_loanshark;
    }
}
