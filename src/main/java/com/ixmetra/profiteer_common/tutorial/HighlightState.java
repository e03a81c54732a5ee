package com.ixmetra.profiteer_common.tutorial;

// Decides on highlight behavior
enum HighlightState
{
	/**
	 * PULSING is ignored by highlights that only show or hide.
	 */
	ON, OFF, PULSING
}
