/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no public registry serves.
 * SHARE_MEDIA: the platforms a share can go to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    QZONE,
    WEIXIN,
    WEIXIN_CIRCLE
}
