/*
 * Shows an auto-scrolling dialog with a fixed title and the update text resource. The dialog
 * serves as its own okay-button listener and closes once on the first accepted click.
 */
package com.ixmetra.profiteer_common.frontend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ResourceIds;
import com.ixmetra.profiteer_common.StyleIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.AutoScrollView;
import com.ixmetra.profiteer_common.utils.DialogBase;

/** GUI dialog with details of the changes in an update */
public class UpdateInformation extends DialogBase implements OnClickListener 
{
	
	/** Start a new update information */
	public UpdateInformation()
	{
		// The style is set in the constructor, before any view exists, so the dialog is built with
		// no title and the big dialog style.
		setStyle(STYLE_NO_TITLE, StyleIds.ProfiteerBigDialog);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		GlobalData.trackScreen("Update Information");
		
		View view = super.inflateLayout(inflater, container, LayoutIds.update);
		
		/* Put in the autoscroll view */
		AutoScrollView asv = (AutoScrollView) view.findViewById(ViewIds.scrollView1);
		asv.restartAutoScroll(10000);
		
		/* Set update information content */
		TextView titleView = (TextView) view.findViewById(ViewIds.updateTitle);
		titleView.setText("Profiteer update information");
		TextView updateView = (TextView) view.findViewById(ViewIds.updateInformation);
		// An int resource ID passed to setText is looked up as a string resource, not shown as a
		// number.
		updateView.setText(ResourceIds.update);

		ImageButton button = (ImageButton) view.findViewById(ViewIds.okay);
		button.setOnClickListener(this);
		
		return view;
	}

	/** User clicked OK, so get rid of the dialog */
	@Override
	public void onClick(View v) 
	{
		// If paused is already true the click is ignored. The first accepted click sets it before
		// closing, so repeated taps cannot call closeFragment twice.
		if (!paused)
		{
			paused = true;
			closeFragment();
		}
	}
}
