package com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Shows what is being uploaded and how far it is.
 */
public class DialogUploadProgress extends ProgressDialog {

    public DialogUploadProgress(Context context) {
        super(context);
        setCancelable(false);
    }

    public void tag(String title, String status) {
        setTitle(title);
        setMessage(status);
    }
}
