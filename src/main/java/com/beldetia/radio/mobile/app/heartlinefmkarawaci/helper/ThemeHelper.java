/*
 * Resolves a theme attribute to the color value stored in it.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.helper;

import android.content.Context;
import android.util.TypedValue;

public class ThemeHelper {

    public static int getColorAttr(Context context, int attr) {
        TypedValue value = new TypedValue();
        // Passing true follows references to the final value; if attr is not in the theme, data
        // stays 0.
        context.getTheme().resolveAttribute(attr, value, true);
        return value.data;
    }
}
