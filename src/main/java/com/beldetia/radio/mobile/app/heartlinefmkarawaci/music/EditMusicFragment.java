/*
 * Screen for editing an existing track's name, genre and lyrics, and optionally its cover art. A
 * newInstance factory supplies the Music; onCreateView shows its fields, and typing in the name
 * field re-runs checkFinished, which allows completion only for a non-empty name. When uploadImage
 * runs, it first uploads any newly picked cover. editMusic then sends the track update and, only
 * after that succeeds, updates the owning album with the cover URL. Each outcome of this chain
 * clears mProcessing, and the fragment finishes only when both requests succeed.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.music;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.PlaceholderUtil;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.album.model.AlbumRequest;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Album;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Music;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AlbumService;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.MusicService;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.helper.ThemeHelper;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.helper.upload.UploadHelper;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.home.fragment.BaseEditFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.music.model.MusicRequest;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditMusicFragment extends BaseEditFragment {
    /**
     * Track being edited; when it is null there is nothing to update, so editMusic and the upload
     * callback only close the progress dialog.
     */
    Music mMusic;
    private EditText mEtName;
    private EditText mEtGenre;
    private EditText mEtTrack;
    private EditText mEtLyrics;

    private MusicService mService;
    private MenuItem mMenuDone;

    /**
     * Toolbar icon color read from the theme in onCreateView and applied to the done icon by
     * setMenuDoneTint.
     */
    private int mMenuDoneColor;
    private AlbumService mAlbumService;

    /**
     * Set only by the three-argument newInstance; position is passed back unchanged in onEdited so
     * the caller can update the matching list entry.
     */
    private MusicListener musicListener;
    private int position=0;
    /**
     * True only when the three-argument newInstance receives a non-null track.
     */
    private boolean isEdit=false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both services carry auth; editMusic calls the music service first and the album service
        // for the follow-up cover update.
        mService = ServiceGenerator.createServiceWithAuth(MusicService.class, getContext());
        mAlbumService = ServiceGenerator.createServiceWithAuth(AlbumService.class, getContext());

        // checkFinished dereferences mEtName, which is assigned in onCreateView, so the call is
        // skipped while the views are not bound.
        if (mEtName != null){
            checkFinished();
        }
    }

    public static EditMusicFragment newInstance() {
        // No track, position 0 and no listener, so isEdit stays false.
        return newInstance(null,0,null);
    }

    public static EditMusicFragment newInstance(Music music,int position, MusicListener musicListener) {
        EditMusicFragment fragment = new EditMusicFragment();
        fragment.mMusic=music;
        fragment.position=position;
        fragment.musicListener=musicListener;
        if(music!=null){
            fragment.isEdit=true;
        }

        return fragment;
    }

    @Override
    protected void checkFinished() {
        // Only the name decides completion; genre and lyrics may stay blank. tintMenu then
        // refreshes the menu for the new state.
        mFinished = !mEtName.getText().toString().isEmpty();
        tintMenu(getContext());
    }

    @Override
    protected void initOpenPage() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_music, container, false);
        mBtnChangePicture = view.findViewById(R.id.btn_change_picture);

        mEtName = view.findViewById(R.id.et_name);
        mEtGenre = view.findViewById(R.id.et_genre);
        mEtTrack = view.findViewById(R.id.et_track);
        mEtLyrics = view.findViewById(R.id.et_lyrics);
        mCoverArt = view.findViewById(R.id.img_cover_art);

        // A cover URI, such as the one newInstance(Music) builds from the medium cover, is loaded
        // with Glide and center-cropped; otherwise the track's placeholder and medium cover go
        // through PlaceholderUtil.
        if (mCoverArtUri != null){
            Glide.with(getContext())
                .load(mCoverArtUri)
                .apply(new RequestOptions().centerCrop())
                .into(mCoverArt);
        }else if (mMusic != null){
            PlaceholderUtil.into(mCoverArt.getContext(), mMusic.getPlaceholder(), mMusic.getCoverImageMedium(), mCoverArt);
        }

        mEtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Runs after every change, so the done state follows the name field as it is typed
                // or cleared.
                checkFinished();
            }
        });

        mBtnChangePicture.setOnClickListener(this);
        mDefaultTextColor = ContextCompat.getColor(getContext(),R.color.greyish_brown);
        mSelectedTextColor = ContextCompat.getColor(getContext(),R.color.colorPrimary);

        mMenuDoneColor = ThemeHelper.getColorAttr(getContext(), R.attr.colorToolbarIcon);

        // Prefills name, genre and lyrics from the track; the track-number field is left empty.
        // The done state is then recomputed for the filled name.
        if (mMusic != null){
            mEtName.setText(mMusic.getName());
            mEtGenre.setText(mMusic.getGenre());
            mEtLyrics.setText(mMusic.getLyric());
            checkFinished();
        }

        return view;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.fragment_edit_music_title);
    }

    @Override
    protected void uploadImage() {
        // No new cover was picked, so the upload is skipped and the edit goes out with a null
        // cover URL.
        if (mCoverArtData == null) {
            editMusic(null);
            return;
        }

        // The uploaded file's URL becomes the album's new cover in editMusic.
        UploadHelper
            .toAlbum(getContext())
            .file(mCoverArtData)
            .setUploadResult(new UploadHelper.UploadResult() {
                @Override
                public void onSuccess(String fileUrl) {
                    // Without a track there is nothing to attach the URL to, so the flow ends
                    // here.
                    if (mMusic != null) {
                        editMusic(fileUrl);
                    } else {
                        dialogUploadProgress.dismiss();
                        mProcessing = false;
                    }
                }

                @Override
                public void onFailed() {
                    // The dialog and context are checked because this callback can arrive after
                    // the fragment has been detached, when getContext returns null.
                    if (dialogUploadProgress != null) {
                        dialogUploadProgress.dismiss();
                    }
                    if (getContext() != null) {
                        Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                    }
                    mProcessing = false;
                }
            })
            .start();
    }

    /**
     * Sends two requests in sequence: the track update, then the album cover update. coverImage is
     * null when no new picture was uploaded, and it is still placed on the album request. Lyrics
     * and genre go into the request only when non-empty, so blank fields are left unset rather
     * than sent as empty strings.
     */
    private void editMusic(String coverImage){
        if (mMusic == null) {
            dialogUploadProgress.dismiss();
            mProcessing = false;
            return;
        }
        // Relabels the progress dialog with the track name while the requests run.
        dialogUploadProgress.tag(mMusic.getName(),"Updating");
        MusicRequest musicRequest = new MusicRequest();
        // Carries only the cover URL and is sent for the album the track belongs to.
        AlbumRequest newAlbum= new AlbumRequest();

        musicRequest.setName(mEtName.getText().toString());
        if(!mEtLyrics.getText().toString().isEmpty()){
            musicRequest.setLyrics(mEtLyrics.getText().toString());
        }
        if(!mEtGenre.getText().toString().isEmpty()){
            musicRequest.setGenre(mEtGenre.getText().toString());
        }

        newAlbum.setCoverArtS(coverImage);

        mService.editMusic(mMusic.getId(), musicRequest).enqueue(new Callback<Music>() {
            @Override
            public void onResponse(@NonNull Call<Music> call, @NonNull Response<Music> response) {
                if (response.isSuccessful()) {
                    if (musicListener != null) {
                        // The listener learns of the edit, with the server's copy of the track, as
                        // soon as the track request succeeds, before the album update completes.
                        musicListener.onEdited(response.body(), position);
                    }
                    // Nested in the success branch, so the album is changed only after the track
                    // edit went through.
                    mAlbumService.editAlbum(mMusic.getAlbumId(), newAlbum).enqueue(new Callback<Album>() {
                        @Override
                        public void onResponse(@NonNull Call<Album> call, @NonNull Response<Album> response) {
                            if (response.isSuccessful()) {
                                if (getBaseActivity() != null) {
                                    // The screen closes only when the album update also succeeds;
                                    // otherwise a toast is shown and the form stays open.
                                    getBaseActivity().finishFragment(EditMusicFragment.this);
                                }

                            }else if (getContext() != null) {
                                Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                            }

                            // Reset in every branch so another save can start.
                            mProcessing=false;
                            dialogUploadProgress.dismiss();
                        }

                        @Override
                        public void onFailure(@NonNull Call<Album> call, @NonNull Throwable t) {
                            if (getContext() != null) {
                                Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                            }
                            mProcessing=false;
                            dialogUploadProgress.dismiss();
                        }
                    });

                }else{
                    if (getContext() != null) {
                        Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                    }
                    mProcessing=false;
                    dialogUploadProgress.dismiss();
                }
            }

            @Override
            public void onFailure(@NonNull Call<Music> call, @NonNull Throwable t) {
                if (getContext() != null) {
                    Toast.makeText(getContext(), getString(R.string.network_failure), Toast.LENGTH_SHORT).show();
                }
                mProcessing=false;
                dialogUploadProgress.dismiss();
            }
        });
    }
    /**
     * Edit entry without a listener or position, so isEdit stays false. The cover URI comes from
     * the medium image, so onCreateView shows it through Glide. The original-size URI prefers
     * getImageOri; for example, a track with no original image gets its extra-large cover URL.
     * music must be non-null because its getters are called directly.
     */
    public static EditMusicFragment newInstance(Music music) {
        Bundle bundle = new Bundle();
        EditMusicFragment fragment = new EditMusicFragment();
        // An empty argument bundle is attached; all state travels through fields instead.
        fragment.setArguments(bundle);
        fragment.mMusic = music;
        fragment.mCoverArtUri = Uri.parse(music.getCoverImageMedium());
        fragment.mCoverArtOri = Uri.parse(music.getImageOri() != null ? music.getImageOri() : music.getCoverImageExtraLarge());
        return fragment;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_ok, menu);
        // Kept so setMenuDoneTint can reach the done item.
        mMenuDone = menu.findItem(R.id.action_done);
        setMenuDoneTint();
    }

    private void setMenuDoneTint(){
        if (mMenuDone != null){
            // mutate gives this icon its own drawable state, so the color filter does not spread
            // to other users of the same drawable. SRC_IN keeps the icon's shape and replaces its
            // color.
            mMenuDone
                    .getIcon()
                    .mutate()
                    .setColorFilter(mMenuDoneColor, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Callbacks to the screen that opened the editor; this class calls onEdited with the position
     * it was given.
     */
    public interface MusicListener{
        void onCreated(Music music);
        void onEdited(Music music,int position);
    }
}
