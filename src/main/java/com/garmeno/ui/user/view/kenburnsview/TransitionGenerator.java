/*
 * Contract for computing the next Transition between a current and a next image rectangle.
 */
package com.garmeno.ui.user.view.kenburnsview;

import android.graphics.RectF;

public interface TransitionGenerator {

    Transition generateNextTransition(RectF currentImage, RectF nextImage);
}
