/*
 * A page fragment built from a menu entry serialized as JSON. Its title is that entry's display
 * name, parsed with Gson each time it is requested.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.home.fragment;

import android.content.Context;
import android.os.Bundle;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Menu;
import com.google.gson.Gson;

/**
 * A workspace page, named by the menu entry (JSON) that opens it.
 */
public class CurationPageFragment extends BaseFragment {

    /**
     * Only menuJson goes into the arguments.
     */
    public static CurationPageFragment newInstance(String menuJson, boolean showBottomNavigation, boolean showMiniPlayer) {
        CurationPageFragment fragment = new CurationPageFragment();
        Bundle args = new Bundle();
        args.putString("menu", menuJson);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        // Parses again on every call; a missing menu string makes Gson return null, and the call
        // then throws a NullPointerException.
        return new Gson().fromJson(requireArguments().getString("menu"), Menu.class).getmDisplayName();
    }
}
