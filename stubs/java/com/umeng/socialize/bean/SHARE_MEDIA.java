/*
 * Stand-in for the UMeng share SDK's platform enum (the SDK is not served here).
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ
}
