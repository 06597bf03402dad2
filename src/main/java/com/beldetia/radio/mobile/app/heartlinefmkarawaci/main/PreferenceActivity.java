package com.beldetia.radio.mobile.app.heartlinefmkarawaci.main;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The listener's preferences; its title comes from the manifest.
 */
public class PreferenceActivity extends AppCompatActivity {
}
