package common.util;

import android.content.res.Resources;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image loading and size helpers shared by the screens.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /**
     * Loads the picture at url into the view; an empty url leaves the view as it is.
     */
    public static void loadImage(ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(view).load(url).into(view);
    }

    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
