/*
 * Scrolls the owner's scroll view down one pixel per run and reposts the owner's autoScrollTask
 * every 30 ms.
 */
package com.ixmetra.profiteer_common.utils;

class AutoScrollTask implements Runnable {
    AutoScrollTask(AutoScrollView owner){
        this.view = owner;
    }
    final AutoScrollView view;

    @Override
    public void run() {
        int before = view.scrollView.getScrollY();
        view.scrollView.scrollBy(0, 1);
        int after = view.scrollView.getScrollY();
        // An unchanged scroll offset means the bottom was reached, so the loop ends here.
        if (before != after) {
            view.handler.postDelayed(view.autoScrollTask, 30);
        }
    }
}
