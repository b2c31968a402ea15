/*
 * Serializable shape mask that is applied to a bitmap and returns the resulting bitmap.
 */
package com.garmeno.frame.ui.crop.shape;

import android.graphics.Bitmap;

import java.io.Serializable;

public interface CropIwaShapeMask extends Serializable {
 Bitmap applyMaskTo(Bitmap bitmap);
}
