/*
 * Applies the Oswald Bold font from the app's assets to a TextView, loading a new Typeface on each
 * call.
 */
package cn.welraria.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontsUtils {
    private static final String FONTS_NAME = "fonts/Oswald-Bold.ttf";

    public static void setFonts(Context context, TextView textView) {
        AssetManager am = context.getAssets();
        Typeface typeface = Typeface.createFromAsset(am, FONTS_NAME);
        textView.setTypeface(typeface);
    }

    /**
     * Does the same as the Context version; an Activity argument selects this overload.
     */
    public static void setFonts(Activity activity, TextView textView) {
        AssetManager am = activity.getAssets();
        Typeface typeface = Typeface.createFromAsset(am, FONTS_NAME);
        textView.setTypeface(typeface);
    }
}
