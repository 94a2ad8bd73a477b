// Stand-in (stubs/sharesdk) for ShareSDK (cn.sharesdk), written from the app's calls.
package cn.sharesdk.framework;

/** A share/sign-in platform. There is no WeChat client on this host, so a share answers onCancel. */
public abstract class Platform {
    private static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        if (this.listener != null) {
            this.listener.onCancel(this, ACTION_SHARE);
        }
    }

    /** What to share. */
    public static class ShareParams {
        private String text;
        private String title;
        private String url;
        private String imageUrl;
        private int shareType;

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
