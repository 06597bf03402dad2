/*
 * Fragment that only supplies its screen title, read from string resources through the given
 * context.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.referral;

import android.content.Context;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

public class ReferralFragment extends BaseFragment {

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.inter_referral);
    }
}
