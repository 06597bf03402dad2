/*
 * A fragment that shows the messages string as its title; newInstance creates it with no
 * arguments.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.directMessage;

import android.content.Context;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

public class ChatRoomFragment extends BaseFragment {

    /**
     * No arguments are stored, so every instance is the same.
     */
    public static ChatRoomFragment newInstance() {
        return new ChatRoomFragment();
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.inter_messages);
    }
}
