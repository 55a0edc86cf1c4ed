/*
 * Loads images from a URL string into an ImageView through Picasso. Each method first replaces a
 * null or empty URL with "-1" so Picasso always gets a non-empty path. loadHead crops the image to
 * a circle, and the callback variant reports the outcome to the caller.
 */
package cn.edu.tordario.campusbuspassenger.utils;

import android.widget.ImageView;

import cn.edu.tordario.campusbuspassenger.R;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public class ImageUtils {

    /**
     * Uses the launcher icon both while loading and when the load fails, and applies
     * CircleTransform so the head image is drawn cropped to a circle.
     */
    public static void loadHead(ImageView view, String url) {
        url = (StringUtil.isEmpty(url) ? "-1" : url);
        Picasso.with(view.getContext())
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .transform(new CircleTransform())
                .into(view);
    }

    public static void loadImage(ImageView view, String url) {
        url = (StringUtil.isEmpty(url) ? "-1" : url);
        Picasso.with(view.getContext())
                .load(url)
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .into(view);
    }

    /**
     * Unlike the two-argument version, this sets no placeholder or error drawable, so the view
     * keeps its current content; the caller learns of success or failure only through the
     * callback.
     */
    public static void loadImage(ImageView view, String url, Callback callback) {
        url = (StringUtil.isEmpty(url) ? "-1" : url);
        Picasso.with(view.getContext())
                .load(url)
                .into(view, callback);
    }

}
