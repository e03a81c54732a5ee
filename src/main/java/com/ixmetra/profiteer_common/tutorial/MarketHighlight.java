/*
 * Tracks the emphasised market slot and writes it to the manager's pressedSlot through applyTo().
 * refresh() does nothing, so the market screen must call applyTo() itself. The state starts as ON.
 */
package com.ixmetra.profiteer_common.tutorial;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.market.MarketActivity;

public class MarketHighlight extends Highlight
{
	final TutorialManager outer;
	int selected = -1;

	MarketHighlight(TutorialManager outer, HighlightState state)
	{
		this.outer = outer;
		this.state = HighlightState.ON;
	}

	public void setSelected(int index)
	{
		if (index == -1)
			clearSelection();
		else
			if (index != selected)
		{
			state = HighlightState.PULSING;
			selected = index;
		}
	}

	public void clearSelection()
	{
		if (selected != -1)
		{
			state = HighlightState.OFF;
			selected = -1;
		}
	}

	/**
	 * Setting OFF makes the next applyTo() redraw the supply tables once and then return to ON.
	 */
	public void selectCurrent()
	{
		state = HighlightState.OFF;
		selected = GlobalData.getPieceCount();
	}

	@Override
	public void refresh()
	{

	}

	public void applyTo(MarketActivity market)
	{
		if (GlobalData.getInstance().tutorial)
		{
			switch (state)
			{
				case ON:
					// Keep the slot selected on invalidation
					outer.pressedSlot = selected;
					break;
				case OFF:
					// Clear selection
					outer.pressedSlot = selected;
					// Redrawing the supply tables lets them pick up the new pressedSlot value.
					market.refreshSupplyTables(market.getView());
					state = HighlightState.ON;
					break;
				case PULSING:
					// Select the slot
					outer.pressedSlot = selected;
					market.refreshSupplyTables(market.getView());
					break;
			}
		}
	}
}
