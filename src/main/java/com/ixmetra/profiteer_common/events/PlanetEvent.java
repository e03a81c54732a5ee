package com.ixmetra.profiteer_common.events;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.player.Truck;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Base for events tied to a single planet. The planet is held by reference and persisted as its
 * index in GlobalData's pieces list, with -1 meaning no planet; the no-argument constructor picks
 * a planet at random. Display text switches from the pending text to the result text once
 * hasHappened is set, and bindView shows it next to the newscaster picture. By default these
 * events are never reportable, planet-flagged or hidden, but isHappened makes them join
 * planetEvents once they have happened.
 */
abstract class PlanetEvent extends GameEvent
{
	protected Planet planet;

	@Override
	public void writeJson(JsonObject json)
	{
		super.writeJson(json);
		// The index is valid only if the pieces list has the same order when the event is loaded
		// again.
		json.addProperty("planetIndex",
				planet == null? -1 : GlobalData.getInstance().pieces.indexOf(planet));
	}

	PlanetEvent(JsonObject json)
	{
		super(json);
		int planetIndex = json.get("planetIndex").getAsInt();
		planet = planetIndex != -1? GlobalData.getInstance().pieces.get(planetIndex) : null;
	}

	PlanetEvent(DataInputStream in) throws IOException
	{
		super(in);
		int planetIndex = in.readInt();
		planet = planetIndex != -1 ? GlobalData.getInstance().pieces.get(planetIndex) : null;
	}

	PlanetEvent()
	{
		// Math.random() is in [0,1), so with 5 planets the product lies in [0,5) and the cast
		// gives an index from 0 to 4.
		planet = GlobalData.getInstance().pieces.get(
				(int) (Math.random() * GlobalData.getPieceCount()));
	}

	protected boolean isEventPlanet(Planet p)
	{
		// Matches only the same Planet instance, and only before the event has happened.
		return p == planet && !hasHappened;
	}

	@Override
	public Truck getTruck()
	{
		return null;
	}

	@Override
	public boolean isValid()
	{
		return true;
	}

	@Override
	public Planet getPlanet()
	{
		return planet;
	}

	@Override
	public int getKind()
	{
		return 1;
	}

	@Override
	boolean hasText()
	{
		// Subclasses whose text methods return null, such as PlanetTruckEvent, never enter
		// EventManager's textEvents.
		return getDisplayText() != null;
	}

	@Override
	public boolean isPending()
	{
		return this.canBeUsed();
	}

	@Override
	boolean canBeUsed()
	{
		return false;
	}

	@Override public boolean isPlanetEvent()
	{
		return false;
	}

	@Override
	public boolean isHappened()
	{
		return hasHappened;
	}

	@Override
	public boolean isReady()
	{
		// Follows isHidden, which is false here, so a planet event is not ready unless a subclass
		// makes it hidden.
		return this.isHidden();
	}

	@Override
	boolean isHidden()
	{
		return false;
	}

	@Override
	public void applyEffects(EventReport r)
	{
	}

	@Override
	public void onTurnEnd()
	{
	}

	@Override
	public void fillReport(EventReport r)
	{
	}

	abstract String getPendingText();

	abstract String getResultText();

	String getDisplayText()
	{
		return !hasHappened ?
				getPendingText() :
				getResultText();
	}

	@Override
	public void bindView(View view)
	{
		((ImageView) view.findViewById(ViewIds.newsDialogPic)).
				setImageResource(DrawableIds.news_newscaster);
		((TextView) view.findViewById(ViewIds.newsDialogText)).
				setText(getDisplayText());
	}
}
