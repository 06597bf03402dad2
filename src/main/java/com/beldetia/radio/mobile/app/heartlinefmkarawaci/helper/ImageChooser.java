package com.beldetia.radio.mobile.app.heartlinefmkarawaci.helper;

import android.content.Context;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files for pictures taken with the camera or picked from the gallery. They are kept in the cache
 * folder that the FileProvider's paths file shares.
 */
public class ImageChooser {

    public enum Source { Camera, Gallery }

    private final Fragment fragment;

    public ImageChooser(Fragment fragment, Source source) {
        this.fragment = fragment;
    }

    private static File newImageFile(Context context) throws IOException {
        File dir = new File(context.getCacheDir(), "images");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        return File.createTempFile("IMG_", ".jpg", dir);
    }

    /** An empty file for the camera to write into. */
    public File createImageFile() throws IOException {
        return newImageFile(fragment.requireContext());
    }

    /** Copies the content behind uri into a file of its own. */
    public static File getFile(Context context, Uri uri) throws IOException {
        File file = newImageFile(context);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("Cannot read " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
        return file;
    }
}
