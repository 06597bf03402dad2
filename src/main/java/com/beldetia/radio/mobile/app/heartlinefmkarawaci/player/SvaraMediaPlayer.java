package com.beldetia.radio.mobile.app.heartlinefmkarawaci.player;

import android.media.MediaPlayer;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.setting.SettingUtil;

import java.io.IOException;

/**
 * Plays the station's stream, whose URL comes from the app settings.
 */
public class SvaraMediaPlayer {
    private MediaPlayer mediaPlayer;
    private boolean playing;

    /**
     * True once a stream has been loaded, so that it can be played again.
     */
    public boolean hasMedia() {
        return mediaPlayer != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void play() {
        String streamUrl = SettingUtil.getAppSettings().getStreamUrl();
        if (streamUrl == null) {
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(streamUrl);
            mediaPlayer.setOnPreparedListener(MediaPlayer::start);
            mediaPlayer.prepareAsync();
            playing = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void stop() {
        if (mediaPlayer != null) {
            // reset is allowed in every state, also while the stream is still preparing
            mediaPlayer.reset();
        }
        playing = false;
    }
}
