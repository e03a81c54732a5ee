/*
 * Steps the graph's scale and baseline from the values focusChannel saved toward their targets,
 * redrawing on each step and switching the labels halfway.
 */
package com.ixmetra.profiteer_common.news;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Animates the graph's transition to a new focus, one step per millisecond.
 */
class NewsViewHandler extends Handler {

  WeakReference<NewsView> viewRef;

  NewsViewHandler(NewsView view) {
    viewRef = new WeakReference<NewsView>(view);
  }

  @Override
  public void handleMessage(Message msg) {
    NewsView view = viewRef.get();
    if (view == null) return;
    view.animStep++;
    // Linear blend over ten steps: old 2 and target 4 give 3 at step 5 and exactly 4 at step 10.
    view.scale = view.oldScale + ((view.targetScale - view.oldScale) * view.animStep / 10f);
    view.focusY = view.oldY + (view.targetY - view.oldY) * view.animStep / 10;
    view.invalidate();
    int color = view.focusIndex >= 0 ? view.channels[view.focusIndex].paint.getColor() : 0xFFFFFFFF;
    view.playerNameView.setTextColor(color);
    view.minWorthView.setTextColor(0xFFFFFFFF);
    view.maxWorthView.setTextColor(0xFFFFFFFF);
    // The name and worth texts switch midway.
    if (view.animStep == 5) view.setInfo(view.targetLabel, (int) view.targetMin, (int) view.targetMax);
    if (view.animStep < 10) sendEmptyMessageDelayed(0, 1);
  }

}
