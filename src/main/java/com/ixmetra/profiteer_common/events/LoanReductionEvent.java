/*
 * Lowers a truck owner's maximum loan and reports the change. The constructor records the current
 * maximum as startAmount, and applyEffects later writes newAmount to the owner. This lets the
 * dialog and the news text show both the old limit and the size of the cut. With a null report,
 * applyEffects still changes the limit but plays no music and shows no text.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.io.DataInputStream;
import java.io.IOException;

public class LoanReductionEvent extends TruckEvent {

    private int startAmount;
    private int newAmount;

    @Override
    public void writeJson(JsonObject gson) {
        super.writeJson(gson);
        gson.addProperty("startAmount", startAmount);
        gson.addProperty("newAmount", newAmount);
    }

    public LoanReductionEvent(JsonObject gson) {
        super(gson);
        this.startAmount = gson.get("startAmount").getAsInt();
        this.newAmount = gson.get("newAmount").getAsInt();
    }

    LoanReductionEvent(DataInputStream dis) throws IOException {
        super(dis);
        this.startAmount = dis.readInt();
        this.newAmount = dis.readInt();
    }

    public LoanReductionEvent(int id, int newAmount) {
        super(id);
        // startAmount must be read here, before applyEffects sets the new limit; read later, it
        // would equal newAmount and the reported reduction would be 0.
        this.startAmount = truck.getOwner().getLoanMax();
        this.newAmount = newAmount;
        advanceTurn();
    }

    @Override
    public boolean isBlocking() {
        return false;
    }

    @Override
    public String getName2() {
        return "Something";
    }

    @Override
    public int getKind() {
        return 0;
    }

    /**
     * The event becomes usable only after the inherited hasHappened flag is set.
     */
    @Override
    boolean canBeUsed() {
        return hasHappened;
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    boolean isHidden() {
        return false;
    }

    @Override
    String getMessage() {
        return null;
    }

    /**
     * The text is built by concatenation. For example, startAmount 50000 and newAmount 30000 give
     * the pleased text followed by "50000", the "to" text and "30000".
     */
    String getReductionText() {
        return getString(ResourceIds.mr_fingers_is_very_pleased_with_your_progress_and_can_no_longer_see_the_need_for_such_high_loan_limits_he_reduces_your_maximum_loan_amount_from_)
                + startAmount
                + getString(ResourceIds._to_)
                + newAmount;
    }

    @Override
    public void applyEffects(EventReport activity) {
        if (activity != null) {
            SoundManager.getInstance().playMusic(RawIds.event_loanreduction);
            activity.setPortraitResource(getPortraitId());
            activity.showDialogText(getReductionText());
        }

        // The limit is changed outside the null check, so a run with no dialog still applies it.
        truck.getOwner().setLoanMax(newAmount);
    }

    @Override
    int getPortraitId() {
        return DrawableIds.portrait_loanshark;
    }

    /**
     * The news reports the difference rather than the new limit: 50000 minus 30000 gives 20000.
     */
    @Override
    String getResultText() {
        return getString(ResourceIds.mr_fingers_decided_that_)
                + truck.getOwner().getName()
                + getString(ResourceIds._was_doing_exceptionally_well_and_that_)
                + truck.getOwner().getName()
                + getString(ResourceIds._no_longer_needed_such_a_large_loan_so_he_reduced_his_loan_limit_by_)
                + (startAmount - newAmount)
                + getString(ResourceIds._ching_);
    }

    @Override
    public int getEventId() {
        return 22;
    }
}
