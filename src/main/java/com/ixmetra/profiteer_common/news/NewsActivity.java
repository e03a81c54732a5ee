package com.ixmetra.profiteer_common.news;

import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmetra.profiteer_common.LayoutIds;
import com.ixmetra.profiteer_common.ProfiteerFragment;
import com.ixmetra.profiteer_common.ViewIds;
import com.ixmetra.profiteer_common.data.GlobalData;
import com.ixmetra.profiteer_common.events.GameEvent;
import com.ixmetra.profiteer_common.player.Company;
import com.ixmetra.profiteer_common.tutorial.TutorialManager;
import com.ixmetra.profiteer_common.tutorial.TutorialSection;
import com.ixmetra.profiteer_common.utils.SoundManager;
import com.ixmetra.profiteer_common.utils.Tips;

/**
 * Screen of news channels: category 0 is the worth graph followed by kind-0 events, 1 is kind-1
 * events on the current truck's planet, 2 is kind-1 events elsewhere, and 3 is every other kind.
 */
public class NewsActivity extends ProfiteerFragment implements View.OnClickListener, View.OnLongClickListener {

  private ImageView[] playerIcons;
  private NewsView newsView;
  private int category;
  /**
   * Position within each category, indexed by category; for category 0, index 0 is the graph and
   * index k is the (k-1)th kind-0 event.
   */
  private int[] channelIndices;
  /**
   * Number of entries per category, computed once when the view is created; category 0 counts the
   * graph as one entry.
   */
  private int[] channelCounts;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
    GlobalData.trackScreen("News Activity");
    View retval = super.inflateLayout(inflater, parent, LayoutIds.news_activity);

    // Establish all event handling.
    retval.findViewById(ViewIds.financialButton).setOnClickListener(this);
    retval.findViewById(ViewIds.localButton).setOnClickListener(this);
    retval.findViewById(ViewIds.worldButton).setOnClickListener(this);
    retval.findViewById(ViewIds.quirkiesButton).setOnClickListener(this);
    retval.findViewById(ViewIds.channelUp).setOnClickListener(this);
    retval.findViewById(ViewIds.channelDown).setOnClickListener(this);

    // Reset the state of the complete news screen
    category = 0;
    // Four slots, one per category, matching the four category buttons.
    channelIndices = new int[4];
    channelCounts = new int[4];

    countNews();

    // A category with no entries has its button disabled, so it can never be selected with nothing
    // to show. Category 0 always counts at least the graph, so its button stays enabled.
    if (channelCounts[0] == 0)
      retval.findViewById(ViewIds.financialButton).setEnabled(false);
    if (channelCounts[1] == 0)
      retval.findViewById(ViewIds.localButton).setEnabled(false);
    if (channelCounts[2] == 0)
      retval.findViewById(ViewIds.worldButton).setEnabled(false);
    if (channelCounts[3] == 0)
      retval.findViewById(ViewIds.quirkiesButton).setEnabled(false);

    // The graph view's text labels are handed over before any focus change, because the animation
    // handler and setInfo write to them directly.
    newsView = (NewsView) retval.findViewById(ViewIds.newsDrawable);
    newsView.playerNameView = (TextView) retval.findViewById(ViewIds.playerName);
    newsView.minWorthView = (TextView) retval.findViewById(ViewIds.minWorth);
    newsView.maxWorthView = (TextView) retval.findViewById(ViewIds.maxWorth);

    // Populate the icons of the companies.
    populateIcons(retval);

    // Show the correct news item.
    updateChannelUi(retval);
    return retval;
  }

  // When the activity is shown, process the tutorial with the NEWS section.
  @Override
  public void onShow() {
    super.onShow();
    TutorialManager.getInstance().process(this, TutorialSection.NEWS);
    Tips.showTipAfterTurns(this, Tips.TIP_PLAYER_DESCRIPTIONS, 10);
  }

  @Override
  public boolean handleKey(int key, KeyEvent event) {
    if (key == KeyEvent.KEYCODE_BACK) {
      SoundManager.getInstance().playBeep();
      replaceFragment(GlobalData.getHomeClass());
      return true;
    }
    return super.handleKey(key, event);
  }

  /**
   * Place the player's icons on the screen.
   *
   * @param view The view containing the three layouts that contain the icons.
   */
  private void populateIcons(View view) {
    LinearLayout[] layouts = new LinearLayout[3];
    layouts[0] = (LinearLayout) view.findViewById(ViewIds.linearLayout3);
    layouts[1] = (LinearLayout) view.findViewById(ViewIds.linearLayout4);
    layouts[2] = (LinearLayout) view.findViewById(ViewIds.linearLayout5);
    // Each icon's view id is its player index; onClick and onLongClick rely on this to find the
    // player again.
    playerIcons = new ImageView[GlobalData.getPlayerCount()];
    for (int n = 0; n < GlobalData.getPlayerCount(); n++) {
      playerIcons[n] = new ImageView(getActivity());
      ImageView target = playerIcons[n];
      Company company = GlobalData.getInstance().players.get(n);
      if (company.hasIcon()) {
        target.setImageDrawable(company.getIcon());
      } else {
        target.setImageResource(company.getSize());
      }
      // This colour table must match the line colours in NewsView, so that an icon and its graph
      // line share a colour.
      target.setBackgroundColor(new int[] { 0xFFFFFFFF, 0xFF00FFFF, 0xFF00FF00, 0xFFFF00FF,
          0xFFFF0000, 0xFFFFFF00, 0xFF0000FF, 0xFF888888, 0xFFCCCCCC }[n]);
      target.setScaleType(ImageView.ScaleType.FIT_START);
      target.setAdjustViewBounds(true);

      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.CENTER;
      params.setMargins(2, 2, 2, 2);
      target.setLayoutParams(params);
      target.setId(n);
      target.setPadding(2, 2, 2, 2);

      layouts[n % 3].addView(target);
      // A player out of the game is shown faded with no background colour, matching its faded line in the
      // graph.
      if (GlobalData.getInstance().players.get(n).outOfGame) {
        playerIcons[n].setAlpha(128);
        playerIcons[n].setBackgroundColor(0);
      }
      target.setOnClickListener(this);
      target.setOnLongClickListener(this);
    }
  }

  /**
   * Update the UI after channel changing button click.
   *
   * @param view Parent view of the entire user interface.
   */
  private void updateChannelUi(View view) {
    // Show the proper news topic.
    View inside = view.findViewById(ViewIds.InsideBorder);
    View newsLayout = view.findViewById(ViewIds.newsLayout);
    View graphLayout = view.findViewById(ViewIds.graphLayout);
    if (category == 0) {
      if (channelIndices[0] == 0) {
        // The graph
        newsLayout.setVisibility(View.INVISIBLE);
        graphLayout.setVisibility(View.VISIBLE);
      } else {
        // A news item
        newsLayout.setVisibility(View.VISIBLE);
        graphLayout.setVisibility(View.INVISIBLE);
        // Subtract one to skip the graph entry that holds slot 0 of this category.
        showNewsItem(inside, category, channelIndices[category] - 1);
      }
    } else {
      newsLayout.setVisibility(View.VISIBLE);
      graphLayout.setVisibility(View.INVISIBLE);
      showNewsItem(inside, category, channelIndices[category]);
    }

    // The channel buttons keep the index within 0..count-1, so channelDown and channelUp can never
    // step out of range.
    if (channelIndices[category] == 0)
      view.findViewById(ViewIds.channelDown).setEnabled(false);
    else
      view.findViewById(ViewIds.channelDown).setEnabled(true);
    if (channelIndices[category] >= (channelCounts[category] - 1))
      view.findViewById(ViewIds.channelUp).setEnabled(false);
    else
      view.findViewById(ViewIds.channelUp).setEnabled(true);
  }

  /**
   * Sorting here must use exactly the same rules as the two showNewsItem lookups, or the counts
   * will not match the items that can be found.
   */
  private void countNews() {
    // Set up Channel counts
    channelCounts[0] = 1; // One for the graph
    for (GameEvent event : GlobalData.getInstance().eventBus.textEvents) {
      int kind = event.getKind();
      if (kind == 0) {
        channelCounts[0]++;
      } else if (kind == 1) {
        if (event.getPlanet() == GlobalData.getCurrentTruck().getCurrentLocation())
          channelCounts[1]++;
        else
          channelCounts[2]++;
      } else {
        channelCounts[3]++;
      }
    }
  }

  /**
   * Drill down through the events and show only the one desired.
   *
   * @param view The view the event is shown in.
   * @param category The news category.
   * @param index The position of the event within the category.
   * @return true if the event was found and shown
   */
  private boolean showNewsItem(View view, int category, int index) {
    switch (category) {
      case 0:
        return showNewsItemOfKind(view, 0, index);
      case 1:
        return showNewsItem(view, 1, true, index);
      case 2:
        return showNewsItem(view, 1, false, index);
      case 3:
        return showNewsItemOfKind(view, 3, index);
    }
    return false;
  }

  // Shows an event of the given kind that is (local) or is not (!local) on the truck's planet.
  private boolean showNewsItem(View view, int kind, boolean local, int index) {
    for (GameEvent event : GlobalData.getInstance().eventBus.textEvents) {
      if (event.getKind() == kind
          && (event.getPlanet() == GlobalData.getCurrentTruck().getCurrentLocation()) == local) {
        // The post-decrement counts down over matching events only, so the event shown is the
        // index-th match in list order.
        if (index-- == 0) {
          event.bindView(view);
          return true;
        }
      }
    }
    return false;
  }

  private boolean showNewsItemOfKind(View view, int kind, int index) {
    for (GameEvent event : GlobalData.getInstance().eventBus.textEvents) {
      if (event.getKind() == kind) {
        if (index-- == 0) {
          event.bindView(view);
          return true;
        }
      }
    }
    return false;
  }

  @Override
  public void onClick(View view) {
    if (paused)
      return;
    SoundManager.getInstance().playBeep();
    int me = view.getId();
    // Ids below 9 are player icons, because their ids were set to the player index. This assumes
    // that no button id in ViewIds is below 9.
    if (me < 9) { // A small player icon
      if (GlobalData.getInstance().players.get(me).outOfGame)
        return;
      // Tapping the icon that already has focus removes focus and shows all players again. Tapping
      // any other icon focuses that player's line and dims every other icon.
      if (newsView.getFocus() == me) {
        newsView.focusChannel(-1);
        for (ImageView icon : playerIcons) {
          icon.setAlpha(GlobalData.getInstance().players.get(icon.getId()).outOfGame ? 128 : 255);
          icon.setBackgroundColor(GlobalData.getInstance().players.get(icon.getId()).outOfGame ? 0
              : new int[] { 0xFFFFFFFF, 0xFF00FFFF, 0xFF00FF00, 0xFFFF00FF,
                  0xFFFF0000, 0xFFFFFF00, 0xFF0000FF, 0xFF888888, 0xFFCCCCCC }[icon.getId()]);
        }
      } else {
        newsView.focusChannel(me);
        for (ImageView icon : playerIcons) {
          // Alpha levels: 255 for the focused icon, 128 for a player out of the game, and 160 for every
          // other unfocused icon.
          icon.setAlpha(icon.getId() == me ? 255
              : GlobalData.getInstance().players.get(icon.getId()).outOfGame ? 128 : 160);
          icon.setBackgroundColor(icon.getId() != me ? 0
              : new int[] { 0xFFFFFFFF, 0xFF00FFFF, 0xFF00FF00, 0xFFFF00FF,
                  0xFFFF0000, 0xFFFFFF00, 0xFF0000FF, 0xFF888888, 0xFFCCCCCC }[icon.getId()]);
        }
      }
    } else { // Moving within channels.
      // Process switching to another category
      if (me == ViewIds.financialButton)
        category = 0;
      else if (me == ViewIds.localButton)
        category = 1;
      else if (me == ViewIds.worldButton)
        category = 2;
      else if (me == ViewIds.quirkiesButton)
        category = 3;
      else if (me == ViewIds.channelDown)
        channelIndices[category]--;
      else if (me == ViewIds.channelUp)
        channelIndices[category]++;
      // The stored per-category index is kept when switching categories, so coming back to a
      // category returns to the item last shown.
      updateChannelUi(getView());
    }
  }

  @Override
  public boolean onLongClick(View v) {
    if (paused)
      return true;
    SoundManager.getInstance().playBeep();
    Bundle args = new Bundle();
    // The view id is the player index, as set up in populateIcons.
    args.putInt("PLAYER", v.getId());
    openFragment(PlayerDescription.class, args);
    return true;
  }

}
