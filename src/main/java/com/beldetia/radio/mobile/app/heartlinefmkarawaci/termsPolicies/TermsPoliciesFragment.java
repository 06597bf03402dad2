/*
 * Fragment that only supplies the terms and policies screen's title, taken from string resources.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.termsPolicies;

import android.content.Context;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

public class TermsPoliciesFragment extends BaseFragment {

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.inter_term_and_policies);
    }
}
