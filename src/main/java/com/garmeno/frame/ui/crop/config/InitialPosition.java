/*
 * Choices for how the crop area is first placed over the image.
 */
package com.garmeno.frame.ui.crop.config;

public enum InitialPosition {
    /**
     * 初始剪裁框将适合图片中心
     */
    CENTER_INSIDE,
    /**
     * 初始剪裁框将覆盖图片，背景部分将不可见
     */
    CENTER_CROP
}
