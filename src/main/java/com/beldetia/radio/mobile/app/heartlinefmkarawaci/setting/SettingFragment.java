/*
 * Fragment for the settings screen. Its factory passes no arguments, and its title comes from
 * string resources.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.setting;

import android.content.Context;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

public class SettingFragment extends BaseFragment {

    public static SettingFragment newInstance() {
        return new SettingFragment();
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.inter_settings);
    }
}
