package com.garmeno.ui.user.view.kenburnsview;

import android.graphics.RectF;

/**
 * One step of the moving-image effect: from the current image rectangle to the next one, as
 * returned by TransitionGenerator.generateNextTransition.
 */
public class Transition {
    public final RectF srcRect;
    public final RectF dstRect;

    public Transition(RectF srcRect, RectF dstRect) {
        this.srcRect = srcRect;
        this.dstRect = dstRect;
    }
}
