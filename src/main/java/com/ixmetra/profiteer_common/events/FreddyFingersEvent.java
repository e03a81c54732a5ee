/*
 * Announces on the news that a company has been removed from the Fierce Fingers challenge, and
 * carries out that removal when it is built. The constructor marks the company out of the game,
 * records its finishing position and queues a FierceFingersRemovalEvent for each remaining company
 * that owns a vehicle. The wording variant is stored and serialized under "randomString", so a
 * reloaded event shows the same result text.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.player.Truck;

public class FreddyFingersEvent extends PlanetEvent
{
	String name;
	boolean sex;
	int portraitId;
	int variant;

	@Override
	public void writeJson(JsonObject json)
	{
		super.writeJson(json);
		json.addProperty("name", name);
		json.addProperty("sex", sex);
		json.addProperty("portraitID", portraitId);
		json.addProperty("randomString", variant);
	}

	public FreddyFingersEvent(JsonObject json)
	{
		super(json);
		name = json.get("name").getAsString();
		sex = json.get("sex").getAsBoolean();
		portraitId = json.get("portraitID").getAsInt();
		variant = json.get("randomString").getAsInt();
	}

	/**
	 * The implicit PlanetEvent() call still picks a random planet, and writeJson stores it as
	 * planetIndex, even though getPlanet below returns null.
	 */
	public FreddyFingersEvent(Company p)
	{
		name = p.getName();
		sex = p.isMale();
		portraitId = p.getSize();
		// Gives 0 to 3, matching the four cases of getResultText.
		variant = (int) (Math.random() * 4);
		// outOfGame is set before the loop below, so the removed company gets no removal notice of
		// its own.
		p.outOfGame = true;
		p.gamePosition = GlobalData.countInactivePlayers();
		// This makes hasHappened true, so getDisplayText returns the result text; getPendingText
		// returning null is never shown.
		advanceTurn();
		for (Company compy : GlobalData.getInstance().players)
		{
			if (!compy.outOfGame)
			{
				// A company with no vehicles is skipped, because the notice has to be bound to a
				// truck.
				if (compy.getVehicleCount() > 0)
				{
					Truck t = compy.getVehicle(0);
					GlobalData.getInstance().eventBus.addEvent(new FierceFingersRemovalEvent(t,
							p.getName(), p.getSize(), sex));
				}
			}
		}
	}

	@Override
	String getPendingText()
	{
		return null;
	}

	@Override
	String getResultText()
	{
		String text = null;
		switch (variant)
		{
			case 0:
				text = "Freddy Fingers has ousted " + name +
						" from the Firece Fingers challenge due to " +
						(sex? "his" : "her") + " poor performance!";
				break;
			case 1:
				text = "It's a sad day for " + name + ". As " +
						(sex? "he" : "she") +
						" was in last position, Freddy Fingers had to follow the rules of the Fierce Fingers challenge and remove " +
						(sex? "him" : "her") + " from the competition."
				;
				break;
			case 2:
				text = name + " has paid the price for " + (sex? "his" : "her")
						+ " lacklustre trading and no longer plays a part in this Fierce Fingers challenge."
				;
				break;
			case 3:
			default:
				text =
						"With the true professionalism that we have come to expect from Freddy Fingers, he stuck his tongue out at " +
								name + " and declared " +
								(sex? "him" : "her") +
								" to be out of the Fierce Fingers challenge."
				;
		}
		return text;
	}

	@Override
	public Planet getPlanet()
	{
		return null;
	}

	@Override
	public int getKind()
	{
		// Returns 0, where PlanetEvent returns 1 by default.
		return 0;
	}

	@Override
	public int getEventId()
	{
		return 40;
	}

	@Override
	public void onNewTurn()
	{

	}
}
