/*
 * Forwards a click to the owning dialog's onBackPressed only while the dialog is not paused;
 * clicks during a pause are dropped.
 */
package com.ixmetra.profiteer_common.utils;

import android.view.View;

class GuardedFourthClickListener implements View.OnClickListener {
    GuardedFourthClickListener(GUIDialog owner){
        this.dialog = owner;
    }
    final GUIDialog dialog;
    @Override
    public void onClick(View view){
        if (!dialog.paused) {
            dialog.onBackPressed();
        }
    }
}
