/*
 * Holds a fixed news string that appears as its result text. It is not tied to a planet and does
 * nothing on new turns. The string is kept in JSON under "report" and read from a stream as a UTF
 * string.
 */
package com.ixmetra.profiteer_common.events;

import com.google.gson.JsonObject;
import com.ixmetra.profiteer_common.data.Planet;

import java.io.DataInputStream;
import java.io.IOException;

public class MessageEvent extends PlanetEvent {

    String report;

    @Override
	public void writeJson(JsonObject curData) {
    	super.writeJson(curData);
    	curData.addProperty("report", report);
    }

	public MessageEvent(JsonObject data)
    {
        super(data);
        report = data.get("report").getAsString();
    }
	
	MessageEvent(DataInputStream in) throws IOException {
		super(in);
		report = in.readUTF();
	}

    public MessageEvent(String report) {
        this.report = report;
        // There is no planet, and getPlanet below returns null whatever this field holds.
        planet = null;
    }

    @Override
    public void onNewTurn() {
    }

    @Override
    String getPendingText() {
        return null;
    }

    @Override
    String getResultText() {
        // The stored text is returned unchanged as the news item.
        return report;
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
        return 38;
    }
}
