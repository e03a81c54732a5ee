/*
 * Tells a truck's owner that another truck reached a planet first. The constructor snapshots the
 * faster truck's owner, portrait, display name and current location, so later text does not depend
 * on that truck. severity selects both the message set and the sound id returned by getPriority.
 * JSON saves the owner as its index in the player list, while the binary stream form leaves it
 * null, and getImage then returns no icon.
 */
package com.ixmetra.profiteer_common.events;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.RawIds;
import com.ixmetra.profiteer_common.StringResources;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.player.Company;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Alerts the player that his Truck is too slow...
 */
public class TooSlowEvent extends TruckEvent {

	int severity;
	Company ship;
	int portraitId;
	String fullName;
	String shortName; //planet the truck was beaten to

	@Override
	public void writeJson(JsonObject node) {
		super.writeJson(node);
		node.addProperty("arrivalPosition", severity);
		node.addProperty("portraitID", portraitId);
		node.addProperty("fullName", fullName);
		node.addProperty("name", shortName);
		// indexOf gives -1 when ship is not in the list; on loading, players.get throws for that
		// index, the exception is caught, and ship stays null.
		node.addProperty("playerIndex", GlobalData.getInstance().players.indexOf(ship));
	}

	public TooSlowEvent(JsonObject node) {
		super(node);
		severity = node.get("arrivalPosition").getAsInt();
		portraitId = node.get("portraitID").getAsInt();
		fullName = node.get("fullName").getAsString();
		shortName = node.get("name").getAsString();
		ship = null;
		try {
			ship = GlobalData.getInstance().players.get(node.get("playerIndex").getAsInt());
		} catch (Exception e) {
			//no such player
		}
	}

	TooSlowEvent(DataInputStream dis) throws IOException  {
		super(dis);
		severity = dis.readInt();
		portraitId = dis.readInt();
		fullName = dis.readUTF();
		shortName = dis.readUTF();
		ship = null;
	}

	/**
	 * position is the truck ID of the faster truck, and it is looked up through
	 * GlobalData.getTruck for the owner, name and location.
	 */
	public TooSlowEvent(int truckID, int position, int severity) {
		super(truckID);
		this.severity = severity;					
		ship = GlobalData.getTruck(position).getOwner();
		portraitId = ship.getSize();							
		fullName = GlobalData.getTruck(position).getDisplayName();
		shortName = GlobalData.getTruck(position).getCurrentLocation().getName();

		advanceTurn();
	}


	@Override
	int getPortraitId() {
		return portraitId;
	}

	@Override
	Drawable getImage() {
		return ship==null?null:ship.getIcon();
	}

	@Override
	String getMessage() {
		Resources resources = GlobalData.getInstance().getAppResources();
		// The phrase index is 0, 1 or 2 at random, so each array needs at least three entries;
		// fullName and shortName fill the first and second format arguments.
		String[] stringArray;
		// Severity 0 and 1 get their own phrase arrays, and every other value shares the third.
		switch (severity) {
		case 0:
			stringArray = resources.getStringArray(StringResources.event_tooSlow1);
			break;
		case 1:
			stringArray = resources.getStringArray(StringResources.event_tooSlow2);
			break;
		default:
			stringArray = resources.getStringArray(StringResources.event_tooSlow3);
			break;
		}

		//pick one of the first three phrasings
		return String.format(stringArray[(int)(3*Math.random())], fullName, shortName);
	}

	@Override
	public int getPriority() {
		final int[] ids = new int[] {
			RawIds.event_tooslow1,
			RawIds.event_tooslow2,
			RawIds.event_tooslow3,
			RawIds.event_tooslow4
		};
		
		// severity wraps modulo 4, so a severity of 5 picks the second sound.
		return ids[severity%4];
	}
	
	@Override
	String getResultText() {
		return null;
	}

	@Override
	String getPendingText() {
		return null;
	}

	@Override
	public int getEventId() {
		return 3;
	}

	@Override
	public boolean isBlocking() {
		return true;
	}

	@Override
	public String getName2() {
		String result = truck.getOwner().describeWorth()+" needs to upgrade his engines. He was beaten to "+
						shortName +" by "+fullName+".";
		return result;
	}
}
