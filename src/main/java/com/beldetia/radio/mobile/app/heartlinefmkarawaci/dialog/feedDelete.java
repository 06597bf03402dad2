/*
 * An action-dialog entry that deletes one feed. A tap sends an authenticated delete request for
 * the feed's id and shows a toast when it succeeds. Both the request and the toast use the
 * activity given to the constructor.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog;

import android.content.Context;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AccountsService;

/**
 * Deletes the account's feed.
 */
public class feedDelete extends DialogAction {
    /**
     * The activity captured at construction; the service and the toast use this one rather than
     * the activity passed to onClick.
     */
    private final BaseActivity activity;
    private final Feed feed;

    public feedDelete(BaseActivity activity, Feed feed) {
        this.activity = activity;
        this.feed = feed;
    }

    @Override
    public String getActionTitle(Context context) {
        return context.getString(R.string.inter_dialog_delete_feed);
    }

    @Override
    public void onClick(BaseActivity baseActivity) {
        // The request is enqueued and onClick returns at once; ResponseHelper decides whether
        // onSuccess runs.
        ServiceGenerator.createServiceWithAuth(AccountsService.class, activity).deleteFeed(feed.getId())
                .enqueue(new ResponseHelper<Void>() {
                    @Override
                    public void onSuccess(Void body) {
                        Toast.makeText(activity, R.string.success_delete_feed, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
