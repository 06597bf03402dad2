package com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog;

import android.content.Context;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseActivity;

import java.util.List;

/**
 * What an action dialog shows for one item: a cover, two lines and the item's actions.
 */
public abstract class DialogActionManager {

    public abstract void loadDialogActions(BaseActivity activity, LoadFinishedListener callback);

    public abstract String getCoverImageUrl();

    public abstract String getFirstLine(Context context);

    public abstract String getSecondLine(Context context);

    public interface LoadFinishedListener {
        void onLoadFinished(List<DialogAction> dialogActions);
    }
}
