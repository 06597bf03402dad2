/*
 * Fragment whose title names the account whose posts it is for; the factory keeps only that
 * account's full name in the arguments, and the title is built from it on request.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.post;

import android.content.Context;
import android.os.Bundle;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Account;

/**
 * Posting to an account's timeline.
 */
public class PostFragment extends BaseFragment {

    /**
     * Only the full name is stored, so the Account is not needed after creation. An instance made
     * without this factory has no arguments, and requireArguments then throws when the title is
     * asked for.
     */
    public static PostFragment newInstance(Account account) {
        PostFragment fragment = new PostFragment();
        Bundle args = new Bundle();
        args.putString("name", account.getFullName());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.posts_of, requireArguments().getString("name"));
    }
}
