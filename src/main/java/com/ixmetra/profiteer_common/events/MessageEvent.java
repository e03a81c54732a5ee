package com.ixmetra.profiteer_common.events;

import com.google.b.z;
import com.ixmetra.profiteer_common.data.Planet;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * Plain report event with no planet attached. getPlanet always returns null.
 */
public class MessageEvent extends PlanetEvent {

    String report;

    @Override
	public void writeTo(z curData) {
    	super.writeTo(curData);
    	curData.a("report", report);
    }

	public MessageEvent(z data)
    {
        super(data);
        report = data.a("report").c();
    }
	
	MessageEvent(DataInputStream in) throws IOException {
		super(in);
		// readUTF fails on a null report, so the report must be non-null whenever this stream
		// format is used.
		report = in.readUTF();
	}

    /**
     * planet is explicitly null, which matches getPlanet.
     */
    public MessageEvent(String report) {
        this.report = report;
        planet = null;
    }

    @Override
    public void onNewTurn() {
    }

    @Override
    String getWarningText() {
        return null;
    }

    @Override
    String getReportText() {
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
