/*
 * The main screen. It sets up the drawer list on create, and on every start fetches fresh app
 * settings, saves them and replaces the drawer adapter. A resume-play entry is added to the drawer
 * while playback is stopped and removed while it runs.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.AppSettings;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AppService;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.setting.SettingUtil;

/**
 * The app's start: the frame of BaseActivity with the navigation drawer.
 */
public class MainActivity extends BaseActivity {
    private RecyclerView drawerList;
    /**
     * Package-visible and replaced on each settings load; onPlaybackChanged works on whichever
     * adapter is current.
     */
    DrawerAdapter drawerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerList = findViewById(R.id.drawer_list);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        // Built at once, so the drawer shows the stored settings before the network answers.
        drawerList.setAdapter(drawerAdapter = new DrawerAdapter(this));
    }

    /**
     * The drawer is built from the stored settings at once, and again once the API has given the
     * current ones (also after a sign-in).
     */
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs every time the screen returns, for example after LoginActivity finishes, so
        // a sign-in refreshes the drawer.
        ServiceGenerator.createServiceWithAuth(AppService.class, this).getAppSettings().enqueue(new ResponseHelper<AppSettings>() {
            @Override
            public void onSuccess(AppSettings settings) {
                // Saved first, because the new adapter builds its entries from the stored
                // settings.
                SettingUtil.saveAppSettings(settings);
                // A new adapter does not keep the resume-play entry of the old one, so the next
                // lines add it again if the player is idle.
                drawerList.setAdapter(drawerAdapter = new DrawerAdapter(MainActivity.this));
                if (!getSvaraMediaPlayer().isPlaying()) {
                    drawerAdapter.addResumePlay();
                }
            }
        });
    }

    @Override
    protected void onPlaybackChanged(boolean playing) {
        super.onPlaybackChanged(playing);
        // Keeps the resume-play entry present only while nothing is playing.
        if (playing) {
            drawerAdapter.removeResumePlay();
        } else {
            drawerAdapter.addResumePlay();
        }
    }
}
