/*
 * Base for edit forms with a cover picture. A tap on mBtnChangePicture opens the system photo
 * picker. The chosen image is copied to a local file for upload and shown in mCoverArt. Subclasses
 * keep mFinished current in checkFinished and call tintMenu so the done item is redrawn. They
 * implement uploadImage, and since this class never clears mProcessing or dismisses the dialog,
 * they must do both when the upload ends, or the done item stays blocked.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.home.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog.DialogUploadProgress;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.helper.ImageChooser;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;

/**
 * An edit form with a cover picture and a done item. The done item works once the form is
 * finished and no upload is running; it shows the progress dialog and starts uploadImage.
 */
public abstract class BaseEditFragment extends BaseFragment implements View.OnClickListener {
    protected View mBtnChangePicture;
    protected ImageView mCoverArt;
    /**
     * The URI the photo picker last returned.
     */
    protected Uri mCoverArtUri;
    protected Uri mCoverArtOri;
    /**
     * The local copy of the picked image; if copying fails, it keeps its earlier value.
     */
    protected File mCoverArtData;
    protected boolean mFinished;
    /**
     * Set when done is accepted and never cleared in this class.
     */
    protected boolean mProcessing;
    protected int mDefaultTextColor;
    protected int mSelectedTextColor;
    protected DialogUploadProgress dialogUploadProgress;
    /**
     * Registered in onCreate, because a launcher must be registered before the fragment is
     * started.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickImage;

    protected abstract void checkFinished();

    protected abstract void uploadImage();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        pickImage = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // A null uri means the picker was closed without a choice, and nothing changes.
            if (uri != null) {
                mCoverArtUri = uri;
                try {
                    // If copying fails, the exception is only printed, while the uri and preview
                    // still switch to the new image.
                    mCoverArtData = ImageChooser.getFile(requireContext(), uri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Glide.with(this) ties the load to the fragment's lifecycle; mCoverArt must
                // already be set by the subclass.
                Glide.with(this).load(uri).centerCrop().into(mCoverArt);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Compares by identity, so the subclass must set this fragment as the click listener of
        // mBtnChangePicture.
        if (v == mBtnChangePicture) {
            pickImage.launch(new PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                    .build());
        }
    }

    /**
     * Shows the done item as usable or not, after mFinished changed.
     */
    protected void tintMenu(Context context) {
        // Before attach or after detach there is no activity, and nothing is redrawn.
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onPrepareOptionsMenu(@NonNull Menu menu) {
        MenuItem done = menu.findItem(R.id.action_done);
        if (done != null) {
            done.setEnabled(mFinished);
            // An alpha of 90 out of 255 dims the disabled icon to about 35 percent.
            done.getIcon().setAlpha(mFinished ? 255 : 90);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() != R.id.action_done) {
            // Any other item goes to the superclass.
            return super.onOptionsItemSelected(item);
        }
        // A tap on an unfinished form, or while an upload is running, is consumed but does
        // nothing.
        if (mFinished && !mProcessing) {
            // Set before the upload starts, so a quick second tap cannot start another one.
            mProcessing = true;
            dialogUploadProgress = new DialogUploadProgress(requireContext());
            dialogUploadProgress.show();
            uploadImage();
        }
        return true;
    }
}
