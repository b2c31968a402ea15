package com.garmeno;

/**
 * Manifest声明权限清单
 */
public final class Manifest {

    /**
     * Permission name strings; this one joins to com.garmeno.permission.JPUSH_MESSAGE.
     */
    public static final class permission {

        /**
         * 极光推送权限声明
         */
        public static final String JPUSH_MESSAGE = "com.garmeno" +
                ".permission.JPUSH_MESSAGE";
    }
}
