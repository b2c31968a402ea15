/*
 * Builds a linear gradient shader sized to a view, picking the start and end points from a numeric
 * direction code; every branch uses CLAMP, so pixels past either end keep the end colors.
 */
package com.garmeno.ui.user.view.crescentocontainer;

import android.graphics.LinearGradient;
import android.graphics.Shader;

class GradientProvider {

    /**
     * Codes 0 to 3 pick vertical or horizontal orientation and which end gets startColor; for
     * example code 1 with height 200 runs the gradient from y=200 up to y=0.
     */
    static Shader getShader(int startColor, int endColor, int direction, int width, int height) {
        LinearGradient shader;
        switch (direction) {
            case 0: // top to bottom
                shader = new LinearGradient(0, 0, 0, height, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case 1: // bottom to top
                shader = new LinearGradient(0, height, 0, 0, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case 2: // left to right
                shader = new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case 3: // right to left
                shader = new LinearGradient(width, 0, 0, 0, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            default: // left to right, spanning the view height
                shader = new LinearGradient(0, 0, height, 0, startColor, endColor, Shader.TileMode.CLAMP);
        }
        return shader;
    }

}
