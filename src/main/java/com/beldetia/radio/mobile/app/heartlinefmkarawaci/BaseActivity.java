/*
 * Builds the screen frame every main screen shares: toolbar, side drawer, a content container, a
 * mini player button and a bottom navigation bar. A media session wraps one SvaraMediaPlayer, and
 * the mini player sends play or stop through the session's transport controls. The session
 * callback drives the player and then updates the button through onPlaybackChanged. Each
 * BaseFragment placed in the container sets the frame through its hooks when it is created, and
 * again when a pop brings it back. With no fragment shown, the main screen's defaults apply.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci;

import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.Menu;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.AuthenticationUtils;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.player.SvaraMediaPlayer;

/**
 * The screen frame: toolbar, drawer, content container, mini player bar and bottom navigation
 * bar. Each fragment shown in the container sets them up through its BaseFragment hooks.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private SvaraMediaPlayer svaraMediaPlayer;
    private MediaControllerCompat mediaControllerCompat;
    private DrawerLayout drawerLayout;
    private Button miniPlayer;
    /**
     * Starts true to match the main screen's defaults, so the search item shows before any
     * fragment is applied.
     */
    private boolean menuSearchVisible = true;
    /**
     * The back-stack size last seen; a drop below it marks a pop rather than a push.
     */
    private int backStackCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = findViewById(R.id.drawer_layout);
        miniPlayer = findViewById(R.id.mini_player);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(v -> drawerLayout.openDrawer(GravityCompat.START));

        svaraMediaPlayer = new SvaraMediaPlayer();
        MediaSessionCompat mediaSession = new MediaSessionCompat(this, "SvaraMediaPlayer");
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlay() {
                svaraMediaPlayer.play();
                // Reports the player's real state rather than true, so if play() did not start
                // playback the button keeps showing "play".
                onPlaybackChanged(svaraMediaPlayer.isPlaying());
            }

            @Override
            public void onStop() {
                svaraMediaPlayer.stop();
                onPlaybackChanged(false);
            }
        });
        mediaSession.setActive(true);
        // Built from the session, so its transport controls reach the callback above.
        mediaControllerCompat = new MediaControllerCompat(this, mediaSession);
        miniPlayer.setOnClickListener(v -> {
            if (svaraMediaPlayer.isPlaying()) {
                mediaControllerCompat.getTransportControls().stop();
            } else {
                mediaControllerCompat.getTransportControls().play();
            }
        });

        // Hooks apply after the fragment's onCreate (its arguments read) and before its view,
        // which may still override them (forceHidePlayer); after a pop, again for the one shown.
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The false flag limits this to fragments of this manager, not fragments nested inside
        // them.
        fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @Nullable Bundle savedInstanceState) {
                if (f instanceof BaseFragment) {
                    applyFragment((BaseFragment) f);
                }
            }
        }, false);
        fragmentManager.addOnBackStackChangedListener(() -> {
            int count = fragmentManager.getBackStackEntryCount();
            // Pushes are skipped because onFragmentCreated already applied the new fragment. A
            // pop, such as the count going from 2 to 1, re-applies the fragment left in the
            // container.
            if (count < backStackCount) {
                Fragment shown = fragmentManager.findFragmentById(R.id.container);
                // An empty container gives null, which restores the main screen's defaults.
                applyFragment(shown instanceof BaseFragment ? (BaseFragment) shown : null);
            }
            backStackCount = count;
        });
        // Runs last in onCreate, so the frame starts with the main screen's defaults.
        applyFragment(null);
    }

    /** Called when playback starts or stops. */
    protected void onPlaybackChanged(boolean playing) {
        miniPlayer.setText(playing ? R.string.stop : R.string.play);
    }

    /** Applies the hooks of the fragment shown, or the main screen's defaults for null. */
    private void applyFragment(@Nullable BaseFragment fragment) {
        boolean main = fragment == null;
        setTitle(main ? getString(R.string.app_name) : fragment.getFragmentTitle(this));
        miniPlayer.setVisibility(main || fragment.isShowMiniPlayer() ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottom_navigation).setVisibility(main || fragment.showBottomNavigation() ? View.VISIBLE : View.GONE);
        drawerLayout.setDrawerLockMode(main || fragment.isDrawerRequired() ? DrawerLayout.LOCK_MODE_UNLOCKED : DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        getSupportActionBar().setLogo(main || fragment.showToolbarLogo() ? R.drawable.ic_logo : 0);
        // Set before invalidateOptionsMenu, because the rebuild that follows reads this field in
        // onPrepareOptionsMenu.
        menuSearchVisible = main || fragment.isMenuSearchVisible();
        invalidateOptionsMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.action_search).setVisible(menuSearchVisible);
        return super.onPrepareOptionsMenu(menu);
    }

    /** Shows the fragment in the content container, on the back stack. */
    public void startFragment(BaseFragment fragment) {
        // replace plus addToBackStack means Back, or finishFragment, restores the previous screen
        // and triggers the pop branch of the listener. The commit itself runs later on the main
        // thread.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
        closeDrawer();
    }

    public void finishFragment(BaseFragment fragment) {
        // Pops the top entry, whichever fragment it holds; the listener then re-applies the hooks
        // of the fragment beneath.
        getSupportFragmentManager().popBackStack();
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void forceHidePlayer() {
        // Overrides the visibility set by the hooks, until the next fragment is applied.
        miniPlayer.setVisibility(View.GONE);
    }

    /** The number of unread notifications. */
    public int getNotifyCount() {
        // Gives 0 when no count has been stored.
        return AuthenticationUtils.getPreferences(this).getInt("notify_count", 0);
    }

    public MediaControllerCompat getMediaControllerCompat() {
        return mediaControllerCompat;
    }

    public SvaraMediaPlayer getSvaraMediaPlayer() {
        return svaraMediaPlayer;
    }
}
