package com.ixmetra.profiteer_common.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;

import com.ixmetra.profiteer_common.DrawableIds;
import com.ixmetra.profiteer_common.utils.GUIDialog;

/**
 * Dialog that shows a sequence of tutorial texts one after another.
 */
public class TutorialActivity extends GUIDialog implements Animation.AnimationListener
{
	/**
	 * The texts to display, numbered 0 to length - 1, taken from the "Text" argument.
	 */
	private String[] texts;
	/**
	 * Position in texts of the text currently shown; starts at 0 when the content is inflated.
	 */
	int stepIndex;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The "Text" array is read before the base setup runs, because that setup inflates the
		// content, which reads texts[0].
		arguments = getArguments();
		texts = arguments.getStringArray("Text");
		super.initWithSlider(savedInstanceState, false);
	}

	@Override
	protected void inflateContent(View rootView, LayoutInflater inflater)
	{
		configureSpeech(1.4f, 0.3f);
		setPortraitResource(DrawableIds.portrait_pigtrucker);
		stepIndex = 0;
		showDialogText(texts[stepIndex]);
		paused = false;
	}

	// Show the next text while there is one left, otherwise fall back to the default handling.
	@Override
	public void onCancelled()
	{
		if (!paused)
		{
			// Advances one text per cancel; an empty texts array would already fail in
			// inflateContent.
			if (stepIndex + 1 < texts.length)
			{
				startTextAnimation(texts[++stepIndex]);
			}
			else
				super.onCancelled();
		}
	}
}
