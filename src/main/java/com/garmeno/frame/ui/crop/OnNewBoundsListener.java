/*
 * Package-private callback that receives newly computed bounds as a rectangle.
 */
package com.garmeno.frame.ui.crop;

import android.graphics.RectF;

interface OnNewBoundsListener {

    void onNewBounds(RectF bounds);
}
