/*
 * Passes every progress change of a seek bar to the owning dialog's onSliderProgress, whether or
 * not the user caused it; touch tracking start and stop are ignored.
 */
package com.ixmetra.profiteer_common.utils;

class DialogSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
    DialogSeekBarListener(GUIDialog owner){
        this.dialog = owner;
    }
    final GUIDialog dialog;
    @Override
    public void onProgressChanged(android.widget.SeekBar seekBar, int progress, boolean fromUser) {
        dialog.onSliderProgress(progress);
    }
    @Override
    public void onStartTrackingTouch(android.widget.SeekBar seekBar) {
    }
    @Override
    public void onStopTrackingTouch(android.widget.SeekBar seekBar) {
    }
}
