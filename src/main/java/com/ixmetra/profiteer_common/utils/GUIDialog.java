/*
 * Abstract dialog fragment that inflates one of two layouts and then hands the root view to the
 * subclass's inflateContent. The slider layout has info texts, a seek bar and two extra buttons;
 * the plain layout has share icons instead. A subclass picks the layout by calling initWithSlider
 * from onCreate, then fills the dialog through the protected helpers. Text can be spoken through
 * the shared text-to-speech engine once configureSpeech has run. startTextAnimation swaps the text
 * using an out/in animation pair whose listener toggles the inherited paused flag. A Facebook
 * lifecycle helper exists, and receives the fragment lifecycle calls, only when
 * isFacebookSupported returns true.
 */
package com.ixmetra.profiteer_common.utils;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.UiLifecycleHelper;
import com.ixmetra.profiteer_common.AnimResources;
import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;

public abstract class GUIDialog extends DialogBase implements Animation.AnimationListener, Shareable
{
	private ImageView portrait;
	protected TextView dialogText;
	private TextView infoText1;
	private TextView infoText2;
	private RelativeLayout sliderSection;
	private RelativeLayout sliderTopText;
	private RelativeLayout sliderBottomText;
	private TextView sliderTopLeftText;
	private TextView sliderTopRightText;
	private TextView sliderBottomLeftText;
	private TextView sliderBottomRightText;
	private Button leftButton;
	private Button rightButton;
	private SeekBar slider;
	private ImageButton okayButton;
	private ImageButton cancelButton;
	private ImageView shareGoogle;
	private ImageView shareFacebook;
	private ImageView shareTwitter;
	private AutoScrollView scrollView;
	/**
	 * Text held while textOutAnimation plays; onAnimationEnd shows it once that animation
	 * finishes.
	 */
	String pendingText;
	Animation textOutAnimation;
	Animation textInAnimation;
	/**
	 * Gates speakText and the tts.stop calls made on closing. configureSpeech sets it to true;
	 * onCreateView resets it to false for the slider layout only.
	 */
	boolean speechEnabled;
	/**
	 * Must be set by initWithSlider before onCreateView, since it picks both the layout and which
	 * views get looked up.
	 */
	private boolean hasSlider;
	/**
	 * Stays null unless the plain layout is used and isFacebookSupported is true, which is why
	 * every lifecycle forward checks it.
	 */
	private UiLifecycleHelper lifecycleHelper = null;
	
	/**
	 * Calls the parent onCreate itself, so a subclass's onCreate calls this instead of
	 * super.onCreate, as Tips does with false.
	 */
	public void initWithSlider (Bundle savedInstanceState, boolean showSlider)
	{
		super.onCreate(savedInstanceState);
		hasSlider = showSlider;
	}
	
	@Override
	public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = super.inflateLayout (inflater, container, hasSlider ? LayoutIds.gui_dialog_with_slider : LayoutIds.gui_dialog_without_slider);
		
		portrait = (ImageView) view.findViewById (ViewIds.portrait);
		dialogText = (TextView) view.findViewById (ViewIds.dialog);
		okayButton = (ImageButton) view.findViewById (ViewIds.okay);
		cancelButton = (ImageButton) view.findViewById (ViewIds.cancel);
		scrollView = (AutoScrollView) view.findViewById (ViewIds.scrollView1);
		
		// Both animations report to this fragment, so onAnimationStart and onAnimationEnd below
		// drive the text swap.
		textOutAnimation = AnimationUtils.loadAnimation (getActivity (), AnimResources.tutorial_text_out);
		textOutAnimation.setAnimationListener (this);
		textInAnimation = AnimationUtils.loadAnimation (getActivity (), AnimResources.tutorial_text_in);
		textInAnimation.setAnimationListener (this);
		
		// Cancel starts hidden; showCancel and showSlider reveal it.
		cancelButton.setVisibility (View.GONE);
		okayButton.setOnClickListener (new GuardedFirstClickListener (this));
		cancelButton.setOnClickListener (new GuardedSecondClickListener (this));
		
		// These slider fields are bound only here. setInfoTexts, the slider helpers and showSlider
		// rely on them, so they apply only to dialogs built with a slider.
		if (hasSlider)
		{
			infoText1 = (TextView) view.findViewById (ViewIds.infotext1);
			infoText2 = (TextView) view.findViewById (ViewIds.infotext2);
			sliderSection = (RelativeLayout) view.findViewById (ViewIds.slider_section);
			sliderTopText = (RelativeLayout) view.findViewById (ViewIds.slider_top_text);
			sliderBottomText = (RelativeLayout) view.findViewById (ViewIds.slider_bottom_text);
			sliderTopLeftText = (TextView) view.findViewById (ViewIds.slider_topleft_text);
			sliderTopRightText = (TextView) view.findViewById (ViewIds.slider_topright_text);
			leftButton = (Button) view.findViewById (ViewIds.leftbutton);
			slider = (SeekBar) view.findViewById (ViewIds.slider);
			rightButton = (Button) view.findViewById (ViewIds.rightbutton);
			sliderBottomLeftText = (TextView) view.findViewById (ViewIds.slider_bottomleft_text);
			sliderBottomRightText = (TextView) view.findViewById (ViewIds.slider_bottomright_text);
			
			sliderSection.setVisibility (View.GONE);
			infoText1.setVisibility (View.GONE);
			infoText2.setVisibility (View.GONE);
			sliderTopText.setVisibility (View.GONE);
			sliderBottomText.setVisibility (View.GONE);
			slider.setOnSeekBarChangeListener (new DialogSeekBarListener (this));
			
			leftButton.setOnClickListener (new GuardedThirdClickListener (this));
			rightButton.setOnClickListener (new GuardedFourthClickListener (this));
			
			speechEnabled = false;
		}
		else
		{
			shareGoogle = (ImageView) view.findViewById (ViewIds.share_google);
			shareFacebook = (ImageView) view.findViewById (ViewIds.share_facebook);
			shareTwitter = (ImageView) view.findViewById (ViewIds.share_twitter);
			
			shareGoogle.setOnClickListener (new FifthClickListener (this));
			shareFacebook.setOnClickListener (new SixthClickListener (this));
			shareTwitter.setOnClickListener (new SeventhClickListener (this));
			
			// With Facebook unsupported (the default below), all three icons are removed.
			// Otherwise Twitter is made INVISIBLE, so it is hidden but still takes up its space.
			if (!isFacebookSupported ())
			{
				shareGoogle.setVisibility (View.GONE);
				shareFacebook.setVisibility (View.GONE);
				shareTwitter.setVisibility (View.GONE);
			}
			else
			{
				// Given the saved state, so the helper can restore itself after recreation.
				lifecycleHelper = new UiLifecycleHelper(getActivity (), null);
				lifecycleHelper.onCreate (savedInstanceState);
				
				shareTwitter.setVisibility (View.INVISIBLE);
			}
		}
		
		// Runs last, after every field is bound, so subclass code can use the helpers straight
		// away.
		inflateContent (view, inflater);
		
		return view;
	}
	
	abstract protected void inflateContent (View root, LayoutInflater inflater);
	
	/**
	 * Rate and pitch reach the engine only if it exists, but speechEnabled is set either way, so
	 * speakText still calls GlobalData.speak.
	 */
	protected void configureSpeech (float speed, float pitch)
	{
		if (GlobalData.getInstance ().tts != null)
		{
			GlobalData.getInstance ().tts.setSpeechRate (speed);
			GlobalData.getInstance ().tts.setPitch (pitch);
		}
		speechEnabled = true;
	}
	
	@Override public void onHide() 
	{
		super.onHide();
		if (lifecycleHelper != null) lifecycleHelper.onPause ();
	}
	
	@Override public void onShow() 
	{
		super.onShow();
		if (lifecycleHelper != null) lifecycleHelper.onResume ();
	}
	
	@Override public void onDestroy() 
	{
		super.onDestroy();
		if (lifecycleHelper != null) lifecycleHelper.onDestroy ();
	}

	@Override public void onSaveInstanceState(Bundle bundle) 
	{
		super.onSaveInstanceState(bundle);
		if (lifecycleHelper != null) lifecycleHelper.onSaveInstanceState (bundle);
	}
	
	protected void setPortraitResource (int id)
	{
		portrait.setImageResource (id);
	}
	
	protected void setPortraitDrawable (Drawable drawable)
	{
		portrait.setImageDrawable (drawable);
	}
	
	protected void showDialogText (String text)
	{
		dialogText.setText (text);
		// Restarting the scroll brings the new text back to the top before it scrolls again.
		scrollView.startAutoScroll();
		speakText (text);
	}
	
	/**
	 * A null argument leaves that line untouched, and still GONE if it was never shown.
	 */
	protected void setInfoTexts (String text1, String text2)
	{
		if (text1 != null)
		{
			infoText1.setVisibility (View.VISIBLE);
			infoText1.setText (text1);
		}
		
		if (text2 != null)
		{
			infoText2.setVisibility (View.VISIBLE);
			infoText2.setText (text2);
		}
	}
	
	protected void setSliderProgress (int progress)
	{
		slider.setProgress (progress);
	}
	
	protected int getSliderMax ()
	{
		return slider.getMax ();
	}
	
	protected void setSliderTopTexts (String left, String right)
	{
		sliderTopText.setVisibility (View.VISIBLE);
		if (left != null)  sliderTopLeftText.setText (left);
		if (right != null) sliderTopRightText.setText (right);
	}
	
	protected void setSliderBottomTexts (String left, String right)
	{
		sliderBottomText.setVisibility (View.VISIBLE);
		if (left != null)  sliderBottomLeftText.setText (left);
		if (right != null) sliderBottomRightText.setText (right);
	}
	
	/**
	 * A null label removes its button. A non-null label sets the text but does not make visible
	 * again a button an earlier call removed.
	 */
	protected void showSlider (int max, String leftButtonText, String rightButtonText)
	{
		sliderSection.setVisibility (View.VISIBLE);
		showCancel ();
		
		slider.setMax (max);
		
		if (leftButtonText == null)
		{
			leftButton.setVisibility (View.GONE);
		}
		else
		{
			leftButton.setText (leftButtonText);
		}
		
		if (rightButtonText == null)
		{
			rightButton.setVisibility (View.GONE);
		}
		else
		{
			rightButton.setText (rightButtonText);
		}
	}
	
	protected void showCancel ()
	{
		cancelButton.setVisibility (View.VISIBLE);
	}
	
	protected void hideCancel ()
	{
		cancelButton.setVisibility (View.GONE);
	}
	
	/**
	 * Empty hook for subclasses.
	 */
	protected void onSliderProgress (int progress)
	{
	}
	
	protected void onDialogClosing ()
	{
	}
	
	protected void onCancelled ()
	{
		SoundManager.getInstance ().playBeep ();
		// Stops any speech still playing so it does not continue after the dialog closes.
		if (speechEnabled && GlobalData.getInstance ().tts != null) GlobalData.getInstance ().tts.stop ();
		// Reached by the okay button: result -1 marks okay; onOkay (the cancel button) sets 0.
		setResult (-1);
		closeFragment ();
	}
	
	protected void onBackPressed ()
	{
		// do nothing
	}
	
	protected void onOkay ()
	{
		SoundManager.getInstance ().playBeep ();
		if (speechEnabled && GlobalData.getInstance ().tts != null) GlobalData.getInstance ().tts.stop ();
		setResult (0);
		closeFragment ();
	}
	
	protected void speakText (String text)
	{
		if (speechEnabled) GlobalData.speak (text);
	}

	/**
	 * Example: startTextAnimation("B") plays the out animation and paused becomes true. When it
	 * ends, "B" is shown and the in animation starts, so paused stays true. When that one ends,
	 * paused returns to false.
	 */
	@Override
	public void onAnimationEnd (Animation animation) 
	{
		if (animation == textOutAnimation)
		{
			showDialogText (pendingText);
			dialogText.startAnimation (textInAnimation);
		}
		else
		{
			paused = false;
		}
	}

	@Override
	public void onAnimationRepeat (Animation animation) 
	{
	}

	@Override
	public void onAnimationStart (Animation animation) 
	{
		paused = true;
	}
	
	protected void startTextAnimation (String text)
	{
		pendingText = text;
		dialogText.startAnimation (textOutAnimation);
	}
	
	/**
	 * Subclasses return true to keep the share icons and create the Facebook lifecycle helper.
	 */
	public boolean isFacebookSupported ()
	{
		return false;
	}
	
	@Override
	public String getName2 ()
	{
		return null;
	}
	
	protected void shareViaGoogle ()
	{
		SoundManager.getInstance ().playBeep ();
		SocialShare.shareGooglePlus (getActivity (), this);
	}
	
	protected void shareViaFacebook ()
	{
		SoundManager.getInstance ().playBeep ();
		// Passes lifecycleHelper, which is null unless isFacebookSupported returned true when the
		// view was created.
		SocialShare.shareFacebook (lifecycleHelper, getActivity (), this);
	}
	
	protected void shareViaTwitter ()
	{
		SoundManager.getInstance ().playBeep ();
		SocialShare.shareUnsupported (getActivity (), this);
	}
	
}
