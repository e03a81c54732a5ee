/*
 * Builds a crash-report string from a thread name and a Throwable. The string holds the store
 * name, a summary of the current game read from GlobalData, the thread name and the full stack
 * trace, in that order. GlobalData.ensureCrashHandler creates one bound to the application.
 */
package com.ixmetra.profiteer_common.data;

import com.google.a.c.a.r;
import com.ixmetra.profiteer_common.player.Truck;

import java.io.PrintWriter;
import java.io.StringWriter;

public class CrashInfoHandler implements r {
	final GlobalData app;

	public CrashInfoHandler(GlobalData data) {
		app = data;
	}

	@Override
	public String a(String threadName, Throwable error) {
		StringWriter buffer = new StringWriter();
		error.printStackTrace(new PrintWriter(buffer));
		String msg = buffer.toString();
		String debugInfo = "";
		// Each section has its own try, so a failure while reading game state still yields a
		// report with the thread and stack trace.
		try {
			debugInfo += GlobalData.getStoreName() + "\n";
		} catch (Exception ex) {
			debugInfo += "getStoreName exception\n";
		}
		try {
			debugInfo += "Tutorial: " + app.tutorial;
			debugInfo += " : Game turn: " + app.turn;
			debugInfo += " : # players: " + (app.players != null ? app.players.size() : "null");
			debugInfo += " : # mTruckTurn: " + (app.truckTurnOrder != null ? app.truckTurnOrder.size() : "null");
			debugInfo += " : # mTruckMap: " + (app.truckMap != null ? app.truckMap.size() : "null");

			int aiCount = 0;
			int humanCount = 0;
			// A turn-order ID missing from truckMap gives a null truck and lands in the catch
			// below. Only the truck counts are lost; the lines already appended stay.
			for (Integer truckId : app.truckTurnOrder) {
				Truck t = app.truckMap.get(truckId);
				if (t.getOwner().isHuman()) {
					humanCount++;
				}
				else {
					aiCount++;
				}
			}
			debugInfo += " : # AI Truckers: " + aiCount + " : # Human Truckers: " + humanCount;
		} catch(Exception ex) {
			debugInfo += "\n" + "debugInfo exception " + (ex.getMessage() != null ? ex.getMessage() : "");
		}
		debugInfo += ", ";
		debugInfo += "Thread: " + threadName + ", ";
		debugInfo += "Exception: " + msg;
		return debugInfo;
	}

}
