/*
 * Holds constants for the Glide image cache: a size limit and directory name.
 */
package com.garmeno.utils.glide.config;

public class GlideCatchConfig {

    /**
     * Evaluates to 150,000,000, using decimal thousands rather than 1024-based units.
     */
    public static final int GLIDE_CATCH_SIZE = 150 * 1000 * 1000;
    public static final String GLIDE_CARCH_DIR = "image_catch";
}
