/*
 * Tracks which list row the tutorial emphasises and pushes that index into the manager's
 * pressedIndex when refreshed. An index of -1 means no row is selected.
 */
package com.ixmetra.profiteer_common.tutorial;

import android.widget.ListView;

import com.ixmetra.profiteer_common.data.GlobalData;

public class ListViewHighlight extends Highlight
{
	final TutorialManager outer;
	ListView listView;
	int selectedIndex = -1;

	ListViewHighlight(TutorialManager outer)
	{
		this.outer = outer;
		state = HighlightState.ON;
		listView = null;
	}

	public void setListView(ListView listView)
	{
		this.listView = listView;
	}

	/**
	 * Passing -1 clears the selection; passing the index that is already selected changes nothing.
	 */
	public void select(int index)
	{
		if (index == -1)
			clearSelection();
		else
		if (index != selectedIndex)
		{
			state = HighlightState.PULSING;
			selectedIndex = index;
		}
	}

	public void clearSelection()
	{
		// Clearing when nothing is selected keeps the state unchanged, so no extra redraw is
		// requested.
		if (selectedIndex != -1)
		{
			state = HighlightState.OFF;
			selectedIndex = -1;
		}
	}

	public void selectCurrent()
	{
		state = HighlightState.ON;
		selectedIndex = GlobalData.getItemTypeCount();
	}

	@Override
	public void refresh()
	{
		if (GlobalData.getInstance().tutorial && listView != null)
		{
			switch (state)
			{
				case ON:
					// Keep the slot selected on invalidation
					outer.pressedIndex = selectedIndex;
					break;
				case OFF:
					// Clear selection
					outer.pressedIndex = selectedIndex;
					listView.invalidateViews();
					// Dropping back to ON after one redraw means later refreshes stop invalidating
					// the list.
					state = HighlightState.ON;
					break;
				case PULSING:
					// Select the slot
					outer.pressedIndex = selectedIndex;
					listView.invalidateViews();
					break;
			}
		}
	}
}
