/*
 * Replaces the smooth scroller of a LinearLayoutManager with one whose speed comes from a fixed
 * time per inch, scaled to the screen density.
 */
package com.obbevik.willock.other;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;

/**
 * Smooth scrolls at a fixed, slower speed, so that a spin of the reels lasts a few seconds.
 */
public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Time to scroll one inch of screen, so a higher value means a slower scroll.
     */
    private static final float MILLISECONDS_PER_INCH = 40f;

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi this is 40 / 480, about 0.083, so a 4800
                // pixel scroll takes about 400 ms.
                return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
            }
        };
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
