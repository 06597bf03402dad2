package com.beldetia.radio.mobile.app.heartlinefmkarawaci;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class PlaceholderUtil {

    /**
     * Loads url into the view, showing the placeholder colour (such as "#336699") until it arrives.
     */
    public static void into(Context context, String placeholder, String url, ImageView imageView) {
        ColorDrawable color = new ColorDrawable(placeholder != null ? Color.parseColor(placeholder) : Color.GRAY);
        Glide.with(context).load(url).placeholder(color).error(color).into(imageView);
    }
}
