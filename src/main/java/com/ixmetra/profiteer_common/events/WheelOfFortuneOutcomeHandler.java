/*
 * Runs another spin after a nothing result. Clearing the listener and cancel first lets spin
 * install fresh ones if it lands on nothing again.
 */
package com.ixmetra.profiteer_common.events;

class WheelOfFortuneOutcomeHandler implements EventCondition {

	final WheelOfFortuneEvent wheel;

	WheelOfFortuneOutcomeHandler(WheelOfFortuneEvent we){
		this.wheel = we;
	}

	@Override
	public boolean isMet(EventReport report) {
		report.setListener(null);
		report.hideCancel();
		wheel.spin(report);
		return true;
	}

	@Override
	public boolean isMetBy(EventReport report) {
		return false;
	}



}
