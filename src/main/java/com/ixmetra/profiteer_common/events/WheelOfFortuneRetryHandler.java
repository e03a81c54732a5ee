/*
 * Starts the first spin from the wheel dialog. It clears the listener and cancel before spinning
 * so that a nothing result can install its own.
 */
package com.ixmetra.profiteer_common.events;

class WheelOfFortuneRetryHandler implements EventCondition {

	final WheelOfFortuneEvent wheel;

	WheelOfFortuneRetryHandler(WheelOfFortuneEvent we){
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
