/*
 * Base for events bound to one truck through its ID. The truck is looked up through
 * GlobalData.getTruck at construction, and isValid checks that lookup, while getTruck looks it up
 * again on every call. The ID is persisted as "truckID" or as a stream int. fillReport uses
 * getImage if a subclass provides a drawable, otherwise getPortraitId, and then shows getMessage.
 * isHappened is always false, so these events never enter planetEvents; they become hidden once
 * they have happened.
 */
package com.ixmetra.profiteer_common.events;

import android.graphics.drawable.Drawable;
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

abstract class TruckEvent extends GameEvent
{
	protected Truck truck;
	private int truckId;

	@Override
	public void writeJson(JsonObject json)
	{
		super.writeJson(json);
		json.addProperty("truckID", truckId);
	}

	TruckEvent(JsonObject json)
	{
		super(json);
		truckId = json.get("truckID").getAsInt();
		truck = GlobalData.getTruck(truckId);
	}

	TruckEvent(DataInputStream in) throws IOException
	{
		super(in);
		truckId = in.readInt();
		truck = GlobalData.getTruck(truckId);
	}

	TruckEvent(int truckIndex)
	{
		truckId = truckIndex;
		truck = GlobalData.getTruck(truckId);
	}


	TruckEvent()
	{
		// Picks a random entry of truckTurnOrder, whose values are truck IDs; with 4 entries the
		// index is 0 to 3.
		this(
				GlobalData.getInstance().truckTurnOrder.get(
						(int) (Math.random() * GlobalData.getInstance().truckTurnOrder.size())));
	}

	protected int getTruckId()
	{
		return truckId;
	}

	@Override
	public boolean isValid()
	{
		return truck != null;
	}

	@Override
	public Truck getTruck()
	{
		// Looks the truck up again on each call instead of returning the field, so the result
		// follows the current truck registry.
		return GlobalData.getTruck(truckId);
	}

	@Override
	public Planet getPlanet()
	{
		return null;
	}

	@Override
	public int getKind()
	{
		return 3;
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

	@Override
	public boolean isPlanetEvent()
	{
		return false;
	}

	@Override
	public boolean isHappened()
	{
		return false;
	}

	@Override
	public boolean isReady()
	{
		return this.isHidden();
	}

	@Override
	boolean isHidden()
	{
		// Hidden exactly when happened, so an event created and then advanced (as
		// FierceFingersRemovalEvent is) lands in hiddenEvents.
		return hasHappened;
	}

	@Override
	boolean hasText()
	{
		return getDisplayText() != null;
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
	public void onNewTurn()
	{
	}

	Drawable getImage()
	{
		return null;
	}

	@Override
	public void fillReport(EventReport r)
	{
		// A null report is ignored.
		if (r != null)
		{
			// getImage returns null unless a subclass overrides it, so by default the portrait
			// resource is used.
			if (this.getImage() != null)
			{
				r.setPortraitDrawable(this.getImage());
			}
			else
			{
				r.setPortraitResource(this.getPortraitId());
			}
			r.showDialogText(getMessage());
		}
	}

	abstract int getPortraitId();

	abstract String getMessage();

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
