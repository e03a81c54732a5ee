package com.ixmetra.profiteer_common.frontend;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.utils.DialogBase;

/** Dialog to pop up for entering a name for the current player */
public class EnterNameDialog extends DialogBase implements OnKeyListener
{
	
	/** The callback to call with the entered name */
	StringCallback nameListener;
	
	/** The text field to input the name into */
	EditText nameEditText;
	
	/** Starting name content */
	private CharSequence initialName;
	
	/** Configure the dialog with a particular name and callback */
	public void configure(StringCallback callback, CharSequence startingName)
	{
		// The callback and starting name are only stored here; the view may not exist yet, so the
		// name is applied when the view is created.
		nameListener = callback;
		initialName = startingName;
	}

	/** Create a new view for the dialog */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.inflateLayout(inflater, container, LayoutIds.enter_name_dialog);

		/* Ok Button */
		ImageButton okay = (ImageButton) view.findViewById(ViewIds.okay);
		okay.setOnClickListener(new OkayClickListener(this));
		
		/* Cancel Button */
		ImageButton cancel = (ImageButton) view.findViewById(ViewIds.cancel);
		cancel.setOnClickListener(new CancelClickListener(this));
		
		nameEditText = (EditText) view.findViewById(ViewIds.EditText01);
		nameEditText.setOnKeyListener(this);
		// Fills the field from the name given to configure; if configure was not called first this
		// is null.
		nameEditText.setText(initialName);

		return view;
	}
	
	/** Let the dialog deal with a key being pressed */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent e)
	{
		// Only the Enter key is consumed; all other keys fall through so the field still handles
		// normal typing.
		boolean consumedEvent = false;
		
		// Checking ACTION_DOWN stops Enter from being handled twice, once for press and once for
		// release.
		if (e.getAction() == KeyEvent.ACTION_DOWN)
		{
			if (keyCode == KeyEvent.KEYCODE_ENTER)
			{
				// Enter only hides the soft keyboard; it does not submit the name, which is left
				// to the OK button.
				InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(nameEditText.getWindowToken(), 0);

				consumedEvent = true;
			}
		}
		return consumedEvent;
	}

}
