/*
 * A lender weighs a truck owner's petition for better terms. The constructor rolls the decision
 * bias. fillReport shows the human player a dialog, which calls applyLoanPetition through
 * LoanPetitionResponse when confirmed. AI owners skip the dialog and apply it directly, with
 * probability equal to their riskTaking. applyLoanPetition changes debt, interest rate or credit
 * limit and records the sign of the change in one of three delta fields. getResultText then turns
 * those into news. All five state fields are kept in both the JSON and the stream form.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.SoundManager;

import java.io.DataInputStream;
import java.io.IOException;

class LoanPetitionEvent extends TruckEvent {

	/**
	 * Sign of the interest rate change: -1 cut, 1 raised, 0 unchanged.
	 */
	int rateDelta;
	/**
	 * Sign of the credit limit (loan max) change.
	 */
	int maxDelta;
	/**
	 * Set to 1 only when part of the debt was written off.
	 */
	int loanDelta;
	/**
	 * Bias rolled at creation: 1 favourable, -1 unfavourable, 0 neutral. A chatterbot can raise it
	 * by one.
	 */
	private int decision;
	private boolean chatterbot;

	public LoanPetitionEvent(int truckId) {
    	super(truckId);
    	this.rateDelta = 0;
    	this.maxDelta = 0;
    	this.loanDelta = 0;
    	this.decision = 0;
    	
    	// rand below 0.35 gives 1 (35%), above 0.8 gives -1 (20%), and anything between gives 0
    	// (45%).
    	float rand = (float) Math.random();
    	
    	// Lean towards a favourable (1) or unfavourable (-1) outcome
    	if (rand < 0.35f)
    	{
    		decision = 1;
    	}
    	else if (rand > 0.8f)
    	{
    		decision = -1;
    	}
    	
    	advanceTurn();
    }
	
	public LoanPetitionEvent(DataInputStream in) throws IOException {
		super(in);
		rateDelta = in.readInt();
		maxDelta = in.readInt();
		loanDelta = in.readInt();
		decision = in.readInt();
		chatterbot = in.readBoolean();
	}
	
	public LoanPetitionEvent(JsonObject data) {
		super(data);
		rateDelta = data.get("rateDelta").getAsInt();
		maxDelta = data.get("maxDelta").getAsInt();
		loanDelta = data.get("loanDelta").getAsInt();
		decision = data.get("decision").getAsInt();
		chatterbot = data.get("chatterbot").getAsBoolean();
	}

	@Override
	public void writeJson(JsonObject towrite) {
		super.writeJson(towrite);
		towrite.addProperty("rateDelta", rateDelta);
		towrite.addProperty("maxDelta", maxDelta);
		towrite.addProperty("loanDelta", loanDelta);
		towrite.addProperty("decision", decision);
		towrite.addProperty("chatterbot", chatterbot);
	}


	@Override
	int getPortraitId() {
		return DrawableIds.portrait_loanshark;
	}

	@Override
	String getMessage()
	{
		return null;
	}

	@Override
	int getWeight() {
		return 0;
	}

	@Override
	public int getKind() {
		return 0;
	}

	/**
	 * er is null on the AI path, so every text animation below is guarded by a null check.
	 */
	void applyLoanPetition(EventReport er)
	{    	
		// A chatterbot sways the decision in our favour
		chatterbot = truck.miscellaneous.useItem(5, truck.getOwner().isHuman());
    	if (chatterbot)
    	{
    		// Shifts -1 to 0, 0 to 1 and 1 to 2. All values above zero take the favourable branch.
    		decision++;
    	}
    			
		float rand = (float) Math.random();
    	if (decision > 0)
    	{
    		// The loan provider likes us a bit more...
    		if (rand < 0.15f && truck.getOwner().getDebt() > 0) // Good
    		{
    			int startDebt = truck.getOwner().getDebt();
    			// The cut is 1000 plus 0 to 4 thousands, so 1000 to 5000, and the debt cannot fall
    			// below zero.
    			truck.getOwner().setDebt(Math.max(0, truck.getOwner().getDebt() - (1000 + (((int)(Math.random() * 5.0)) * 1000))));
    			// Round debt to nearest 1000
    			truck.getOwner().setDebt(((truck.getOwner().getDebt() + 500) / 1000) * 1000);
    			if (er != null)
    			{
    				// Reports the actual reduction after rounding. Example: debt 7300, cut 3000
    				// gives 4300, which rounds to 4000, so 3300 is shown.
    				er.startTextAnimation(GlobalData.getFormattedString(ResourceIds.event_loanPetitionSuccess3,startDebt-truck.getOwner().getDebt()));
    			}
    			loanDelta = 1;
    		}
    		else if (!(rand < 0.6f) && truck.getOwner().getRate() > 1) // OK
    		{
    			truck.getOwner().decreaseRate();
    			if (er != null)
    			{
    				er.startTextAnimation(GlobalData.getFormattedString(ResourceIds.event_loanPetitionSuccess1, truck.getOwner().getRate()));
    			}
        		rateDelta = -1;
    		}
    		else
    		{
    			// This branch also catches the cases where the debt or rate conditions above
    			// failed. Example: 12000 + 2700.5 becomes 14700, which rounds to 15000.
    			truck.getOwner().setLoanMax((int)(truck.getOwner().getLoanMax() + (Math.random() * 5000.0)));
    			truck.getOwner().setLoanMax(((truck.getOwner().getLoanMax() + 500) / 1000) * 1000);
    			if (er != null)
    			{
    				er.startTextAnimation(GlobalData.getFormattedString(ResourceIds.event_loanPetitionSuccess2, truck.getOwner().getLoanMax()));
    			}
    			maxDelta = 1;
    		}
    	}
    	else if (decision < 0)
    	{
    		if (rand < 0.75f && truck.getOwner().getLoanMax() > 0) // Cut their line of credit, if they have one
    		{
    			// Integer division truncates toward zero, so a negative result rounds up to 0 and
    			// the max then holds it at 0. Example: 3000 - 4200 = -1200 gives (-700/1000)*1000
    			// = 0.
    			truck.getOwner().setLoanMax((int)(truck.getOwner().getLoanMax() - (Math.random() * 5000.0)));
    			// Round to nearest 1000, not below zero
    			truck.getOwner().setLoanMax(Math.max(0, ((truck.getOwner().getLoanMax() + 500) / 1000) * 1000));
    			
    			if (er != null)
    			{
    				er.startTextAnimation(GlobalData.getFormattedString(ResourceIds.event_loanPetitionFailure2,truck.getOwner().getLoanMax()));
    			}
    			maxDelta = -1;
    		}
    		else // Sad
    		{
    			// Reached for rand of 0.75 or more, or when there is no credit limit left to cut.
    			truck.getOwner().increaseRate();
    			if (er != null)
    			{
    				er.startTextAnimation(GlobalData.getFormattedString(ResourceIds.event_loanPetitionFailure1, truck.getOwner().getRate()));
    			}
        		rateDelta = 1;
    		}
    	}
    	else
    	{
			if (er != null)
			{
				er.startTextAnimation(GlobalData.getResString(ResourceIds.event_loanPetitionNothing));
			}
    	}

		// A neutral decision changes nothing, so the event stays on the bus. Any recorded change
		// removes it.
		if (rateDelta != 0 || maxDelta != 0 || loanDelta != 0) {
		    GlobalData.getInstance().eventBus.remove(this);
		}
	}
	
	@Override
	public void fillReport(EventReport er)
	{
		if (er != null)
    	{
    		SoundManager.getInstance().playMusic(RawIds.event_reduceloanrate);
            er.setPortraitResource(getPortraitId());
            er.showDialogText(GlobalData.getResString(ResourceIds.event_requestLoanReduction));
            er.showCancel();
            // The petition is applied only when the player confirms through this listener.
            // Cancelling leaves it unapplied.
            er.setListener(new LoanPetitionResponse(this));
    	}
    	else if (Math.random() < truck.getOwner().getType().riskTaking)
    	{
    		// AI owners with higher riskTaking petition more often. A failed roll leaves the event
    		// unapplied.
    		applyLoanPetition(er);
    	}
	}

	@Override
	String getResultText()
	{
		// Checks rate first, then credit limit, then debt, so at most one news line is built.
		String message = null;
		
		// Interest rate raised
	   	if (rateDelta > 0)
	   	{
	   		message = GlobalData.getFormattedString(ResourceIds.event_loanPetitionNews1,truck.getOwner().getName(), getString(ResourceIds.raised), 
	   				truck.getOwner().getRate());
	   	}
	   	else if (rateDelta < 0)
	   	{
	   		message = GlobalData.getFormattedString(ResourceIds.event_loanPetitionNews1,truck.getOwner().getName(), getString(ResourceIds.slashed), 
	   				truck.getOwner().getRate());
	   		
	   		// The chatterbot note is added only to favourable outcomes: rate cut, limit raised, or
	   		// debt reduced.
	   		if (chatterbot)
	   		{
		   		message += getString(ResourceIds._it_s_possible_that_this_outcome_may_have_been_swayed_by_the_chatterbot_in_his_possession_);
	   		}
	   	}
	   	else if (maxDelta > 0) 
	   	{
	   		message = GlobalData.getFormattedString(ResourceIds.event_loanPetitionNews2,truck.getOwner().getName(), getString(ResourceIds.increased), 
	   				truck.getOwner().getLoanMax());
	   		
	   		if (chatterbot)
	   		{
		   		message += getString(ResourceIds._it_s_possible_that_this_outcome_may_have_been_swayed_by_the_chatterbot_in_his_possession_);
	   		}
	   		
	   	}
	   	else if (maxDelta < 0)
	   	{
	   		message = GlobalData.getFormattedString(ResourceIds.event_loanPetitionNews2,truck.getOwner().getName(), getString(ResourceIds.lowered), 
	   				truck.getOwner().getLoanMax());
	   	}
	   	else if (loanDelta > 0)
	   	{
	   		message = GlobalData.getFormattedString(ResourceIds.event_loanPetitionNews3,truck.getOwner().getName(), 
	   				truck.getOwner().getDebt());

	   		if (chatterbot)
	   		{
		   		message += getString(ResourceIds._it_s_possible_that_this_outcome_may_have_been_swayed_by_the_chatterbot_in_his_possession_);
	   		}
	   	}
	   	
	   	// Null when nothing changed, which includes the neutral decision and an event that was
	   	// never applied.
	   	return message;
	}

	@Override
	String getPendingText() {
		return null;
	}

	@Override
	public int getEventId() {
		return 24;
	}

	@Override
	public boolean isReady() {
		return true;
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
