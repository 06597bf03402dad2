/*
 * A screen titled from the inter_activities string. All other frame hooks keep the BaseFragment
 * defaults: mini player and drawer shown, nothing else.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.activities;

import android.content.Context;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

public class ActivitiesFragment extends BaseFragment {

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.inter_activities);
    }
}
