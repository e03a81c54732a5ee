/*
 * Tells one still-playing company, through its truck, that a named company has left the Fierce
 * Fingers challenge. FreddyFingersEvent creates one of these for the first vehicle of each company
 * still in the game. The name, portrait number and gender are stored and written under "name",
 * "portraitID" and "sex", so a reloaded event produces the same text.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.player.Truck;

class FierceFingersRemovalEvent extends TruckEvent
{
	String name;
	int portraitId;
	boolean sex;

	@Override public void writeJson(JsonObject json)
	{
		super.writeJson(json);
		json.addProperty("name", name);
		json.addProperty("portraitID", portraitId);
		json.addProperty("sex", sex);
	}

	public FierceFingersRemovalEvent(JsonObject json)
	{
		super(json);
		name = json.get("name").getAsString();
		portraitId = json.get("portraitID").getAsInt();
		sex = json.get("sex").getAsBoolean();
	}

	public FierceFingersRemovalEvent(Truck t, String name, int portrait, boolean gender)
	{
		super(t.getTruckID());
		this.name = name;
		portraitId = portrait;
		sex = gender;
		// This sets turn to 1 and hasHappened to true, so TruckEvent.isHidden is already true when
		// the event is added. GameEvent.isExpired then drops it after one more advanceTurn.
		advanceTurn();
	}

	@Override
	int getPortraitId()
	{
		return DrawableIds.portrait_loanshark;
	}

	@Override
	String getMessage()
	{
		String msg = null;
		// The variant is drawn again on every call rather than stored, so two calls can return
		// different wording. The (int) cast of [0,4) gives 0 to 3.
		switch ((int) (Math.random() * 4))
		{
			case 0:
				msg =
						name +
								" has been thrown out of the Fierce Fingers challenge!";
				break;
			case 1:
				msg =
						"It's that time of the Fierce Fingers challenge when one trucker must be removed and fortunately, this time, it isn't you! " +
								name +
								" is no longer a part of this competition."
				;
				break;
			case 2:
				msg =
						"Without any pomp or fanfare, " + name +
								" has been removed from the Fierce Fingers challenge."
				;
				break;
			default:
			case 3:
				// A true sex value selects male pronouns in every branch.
				msg =
						"Just when " + (sex? "he" : "she") + " thought " +
								(sex? "his" : "her") +
								" luck might be changing for the better, " +
								name + " has found " + (sex? "him" : "her") +
								"self cast out of the Fierce Fingers challenge."
				;
		}
		return msg;
	}

	@Override
	String getResultText()
	{
		return null;
	}

	@Override
	String getPendingText()
	{
		return null;
	}

	@Override
	public boolean isReady()
	{
		return true;
	}

	@Override
	public int getEventId()
	{
		// Must stay 41 to match the EventSerializer case that rebuilds this class.
		return 41;
	}
}
