package com.ixmetra.profiteer_common.events;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.utils.GUIDialog;
import com.ixmetra.profiteer_common.utils.SoundManager;

/**
 * Dialog that shows one event, picked by the "IsOnArrival" and "eventIndex" arguments, from either
 * the hidden or the reportable event list of the event bus.
 */
public class EventReport extends GUIDialog {

    private boolean isOnArrival = false;
    private int eventIndex = 0;
    private GameEvent event;

    private EventCondition listener2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        arguments = getArguments();
        isOnArrival = arguments.getBoolean("IsOnArrival", false);
        eventIndex = arguments.getInt("eventIndex", 0);
        // The index must be valid for the chosen list; a stale index makes get throw before the
        // dialog is set up.
        event = isOnArrival ?
                GlobalData.getInstance().eventBus.hiddenEvents.get(eventIndex) :
                GlobalData.getInstance().eventBus.reportableEvents.get(eventIndex);
        // A listener left over from an earlier dialog would swallow this dialog's buttons, so it
        // starts cleared.
        listener2 = null;
        super.initWithSlider(savedInstanceState, false);
    }

    @Override
    protected void inflateContent(View root, LayoutInflater inflater) {
        // arrival events fill the report, the others apply their effects to it
        if (isOnArrival) {
            event.fillReport(this);
        } else {
            event.applyEffects(this);
        }
    }

    @Override
    protected void setPortraitResource(int portraitId) {
        super.setPortraitResource(portraitId);
    }

    @Override
    protected void setPortraitDrawable(Drawable drawable) {
        super.setPortraitDrawable(drawable);
    }

    @Override
    protected void showDialogText(String text) {
        super.showDialogText(text);
    }

    @Override
    protected void showCancel() {
        super.showCancel();
    }

    @Override
    protected void hideCancel() {
        super.hideCancel();
    }

    @Override
    protected void onCancelled() {
        // Reached by the okay button: while a listener is set and takes the press, only a beep
        // plays and the dialog stays open; the listener usually clears itself so the next press
        // closes it.
        if (listener2 != null && listener2.isMet(this)) {
            SoundManager.getInstance().playBeep();
        } else {
            super.onCancelled();
        }
    }

    @Override
    protected void onOkay() {
        // Reached by the cancel button: same rule, but it asks isMetBy (decline) instead of isMet.
        if (listener2 != null && listener2.isMetBy(this)) {
            SoundManager.getInstance().playBeep();
        } else {
            super.onOkay();
        }
    }

    @Override
    protected void startTextAnimation(String text) {
        super.startTextAnimation(text);
    }

    @Override
    public boolean isFacebookSupported() {
        return event.isBlocking();
    }

    @Override
    public String getName2() {
        return event.getName2();
    }

    void setListener(EventCondition listener) {
        listener2 = listener;
    }
}
