/*
 * Inflates the sign-in suggestion layout and wires its two controls: the sign-in button goes to
 * SuggestSigninAcceptListener and the cancel image to SuggestSigninDeclineListener.
 */
package com.ixmetra.profiteer_common.frontend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.common.SignInButton;
import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.utils.DialogBase;

/** Suggest that a player sign into Google Play Games */
public class SuggestSignin extends DialogBase
{
    /** Create the dialog view */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
		View view = super.inflateLayout(inflater, container, LayoutIds.suggest_sign_in);
		
    	SignInButton signinButton = (SignInButton) view.findViewById(ViewIds.signinButton);

    	// Both listeners receive this dialog itself, so whichever is clicked can reach it.
    	signinButton.setOnClickListener(new SuggestSigninAcceptListener(this));
    	
    	ImageView cancelView = (ImageView) view.findViewById(ViewIds.signinCancel);
    	
    	// A plain ImageView serves as the decline control; it takes clicks once a listener is set.
    	cancelView.setOnClickListener(new SuggestSigninDeclineListener(this));
    	
		return view;
    }
}
