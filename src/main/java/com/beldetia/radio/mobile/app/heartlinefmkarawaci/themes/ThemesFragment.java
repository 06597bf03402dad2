/*
 * Fragment that only supplies the themes screen's title, taken from string resources.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.themes;

import android.content.Context;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

public class ThemesFragment extends BaseFragment {

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.inter_themes);
    }
}
