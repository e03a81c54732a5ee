/*
 * Dialog showing one planet's name, description and navigation icon, chosen by the PLANET argument
 * as an index into the global planet list. Building the view marks the planet-descriptions tip as
 * seen, and onShow runs the tutorial's planet-info section. The okay button closes the dialog;
 * paused is set first so a second tap doesn't close it again.
 */
package com.ixmetra.profiteer_common.navigate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.data.Planet;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.DialogBase;
import com.ixmetra.profiteer_common.utils.Tips;

public class PlanetDescription extends DialogBase implements View.OnClickListener
{
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
   {
      GlobalData.trackScreen("Planet Description");

      View frag = inflateLayout(inflater, container, LayoutIds.navigation_planet_information_dialog);

      // PLANET must be a valid index into pieces; NavigationActivity passes the tapped icon's view
      // id, which equals that index.
      int index = arguments.getInt("PLANET");
      Planet piece = GlobalData.getInstance().pieces.get(index);

      TextView tView = (TextView)frag.findViewById(ViewIds.planetName);
      tView.setText(piece.getName());

      tView = (TextView)frag.findViewById(ViewIds.planetDescription);
      tView.setText(piece.getDescription());

      ImageView iv = (ImageView)frag.findViewById(ViewIds.imageView1);
      iv.setImageResource(piece.getNavIcon());

      ImageButton button = (ImageButton)frag.findViewById(ViewIds.okay);
      button.setOnClickListener(this);

      // Records the planet-descriptions tip as seen, the same tip NavigationActivity schedules
      // with showTipAfterTurns.
      Tips.markTipSeen(Tips.TIP_PLANET_DESCRIPTIONS);

      return frag;
   }

   @Override
   public void onShow()
   {
      super.onShow();
      TutorialManager.getInstance().process(this, TutorialSection.PLANETINFO);
   }

   @Override public void onClick(View v)
   {
      if (!paused)
      {
         paused = true;
         closeFragment();
      }
   }
}
