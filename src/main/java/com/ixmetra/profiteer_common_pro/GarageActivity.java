/*
 * After the superclass builds the garage view, finds the misc-upgrade and ship buttons by id and
 * makes this activity the ship button's click listener. Does the same for the misc button only
 * when the tutorial flag is off, and anchors the tutorial's top-center hint to the ship button.
 */
package com.ixmetra.profiteer_common_pro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;

public class GarageActivity extends com.ixmetra.profiteer_common.garage.GarageActivity {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);

        miscButton = (ImageView) ret.findViewById(R.id.miscUpgrade);
        if (!GlobalData.getInstance().tutorial)
            miscButton.setOnClickListener(this);

        purchaseShipButton = ret.findViewById(R.id.shipButton);

        TutorialManager.getInstance().topCenterHint.setView(purchaseShipButton);
        purchaseShipButton.setOnClickListener(this);

        return ret;
    }
}
