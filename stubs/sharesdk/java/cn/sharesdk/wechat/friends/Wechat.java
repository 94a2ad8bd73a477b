// Stand-in (stubs/sharesdk) for ShareSDK (cn.sharesdk), written from the app's calls.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** WeChat (friends). */
public class Wechat extends Platform {
    public static final String NAME = "Wechat";
}
