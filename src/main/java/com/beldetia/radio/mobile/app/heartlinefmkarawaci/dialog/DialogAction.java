/*
 * One tappable entry in an action dialog: a localized row title and the work to run when the row
 * is tapped.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog;

import android.content.Context;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseActivity;

public abstract class DialogAction {

    public abstract String getActionTitle(Context context);

    public abstract void onClick(BaseActivity activity);
}
