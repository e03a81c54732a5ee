/*
 * Base type holding a highlight state that refresh() applies.
 */
package com.ixmetra.profiteer_common.tutorial;

public abstract class Highlight
{
	HighlightState state;

	protected Highlight()
	{

	}

	abstract void refresh();
}
