/*
 * A screen titled from the professional_account string. Every other frame hook keeps the
 * BaseFragment defaults: mini player and drawer on, no bottom navigation, logo or search.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.account;

import android.content.Context;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

public class SwitchAccountFragment extends BaseFragment {

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.professional_account);
    }
}
