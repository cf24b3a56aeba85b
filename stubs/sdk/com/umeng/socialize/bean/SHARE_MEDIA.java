// Stand-in for the Umeng share SDK (plain stand-in): the share platforms the app offers.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * Umeng's enum lists more platforms.
     */
    QQ, WEIXIN, WEIXIN_CIRCLE
}
