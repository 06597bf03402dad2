package com.beldetia.radio.mobile.app.heartlinefmkarawaci;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.countly.OpenPage;

/**
 * A screen shown in BaseActivity's content container. The hooks below tell the activity how to
 * show its frame around the screen.
 */
public abstract class BaseFragment extends Fragment {
    protected OpenPage openPage;

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Sets openPage, which is recorded each time the screen is resumed.
     */
    protected void initOpenPage() {
    }

    @Override
    public void onResume() {
        super.onResume();
        initOpenPage();
        if (openPage != null) {
            openPage.record();
        }
    }

    public abstract String getFragmentTitle(Context context);

    public boolean isShowMiniPlayer() {
        return true;
    }

    public boolean isDrawerRequired() {
        return true;
    }

    public boolean showBottomNavigation() {
        return false;
    }

    public boolean showToolbarLogo() {
        return false;
    }

    public boolean isMenuSearchVisible() {
        return false;
    }

    public void deleteSelected(int position) {
    }

    public void CallCallbackFinishLoadRemove() {
    }
}
