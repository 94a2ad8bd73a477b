// Stand-in (stubs/sharesdk) for ShareSDK (cn.sharesdk), written from the app's calls.
package cn.sharesdk.framework;

import java.util.HashMap;

/**
 * A share/sign-in platform. There is no WeChat client on this host: a share answers onCancel, and
 * a sign-in answers with the profile the start or a test gave (signInProfile), onCancel without one.
 */
public abstract class Platform {
    private static final int ACTION_SHARE = 9;
    private static final int ACTION_USER_INFOR = 8;

    /** The user's answer to the next sign-in: their profile, or null to cancel. */
    public static HashMap<String, Object> signInProfile;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** Signs the user in and asks for their profile; account is unused. */
    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        if (signInProfile == null) {
            listener.onCancel(this, ACTION_USER_INFOR);
        } else {
            listener.onComplete(this, ACTION_USER_INFOR, new HashMap<>(signInProfile));
        }
    }

    public void share(ShareParams params) {
        if (this.listener != null) {
            this.listener.onCancel(this, ACTION_SHARE);
        }
    }

    /** What to share; with no WeChat client nothing is sent. */
    public static class ShareParams {
        public void setText(String text) {
        }

        public void setTitle(String title) {
        }

        public void setUrl(String url) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setShareType(int shareType) {
        }
    }
}
