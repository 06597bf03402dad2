/*
 * An action-dialog entry that edits a feed's URL. A tap opens a second dialog with a text field
 * filled from the feed. Done writes the text into the feed and sends the whole feed as an
 * authenticated edit, with a toast on success.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog;

import android.content.Context;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Feed;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AccountsService;

/**
 * Edits the URL of the account's feed.
 */
public class feedEdit extends DialogAction {
    private final Feed feed;

    public feedEdit(Feed feed) {
        this.feed = feed;
    }

    @Override
    public String getActionTitle(Context context) {
        return context.getString(R.string.inter_dialog_edit_feed);
    }

    @Override
    public void onClick(BaseActivity activity) {
        EditText url = new EditText(activity);
        // A null URL leaves the field empty, because setText treats null as empty text.
        url.setText(feed.getUrl());
        new AlertDialog.Builder(activity)
                .setTitle(R.string.inter_dialog_edit_feed)
                .setView(url)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.done, (dialog, which) -> {
                    // The local feed object changes before the request is sent, so it holds the
                    // new URL even if the request then fails.
                    feed.setUrl(url.getText().toString());
                    // The whole feed, not just the URL, goes as the request body.
                    ServiceGenerator.createServiceWithAuth(AccountsService.class, activity).editFeed(feed.getId(), feed)
                            .enqueue(new ResponseHelper<Feed>() {
                                @Override
                                public void onSuccess(Feed body) {
                                    Toast.makeText(activity, R.string.success_edit_feed, Toast.LENGTH_SHORT).show();
                                }
                            });
                })
                .show();
    }
}
