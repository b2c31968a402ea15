/*
 * Package-private callback that receives the image's position as a rectangle.
 */
package com.garmeno.frame.ui.crop;

import android.graphics.RectF;

interface OnImagePositionedListener {

    void onImagePositioned(RectF position);
}
