/*
 * Shows one account's profile, fetched by id from the accounts service each time the view is
 * created. The id travels in the fragment arguments. The fetched account fills the name, user name
 * and description views. It is also kept in a field, so the options button can open that account's
 * action dialog. Until the response arrives, the options button does nothing.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.userprofile.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseFragment;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AccountsService;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.databinding.FragmentUserProfileBinding;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog.AccountActionManager;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog.ActionDialog;

/**
 * An account's profile: its name, user name and description, and its actions.
 */
public class UserProfileFragment extends BaseFragment {
    FragmentUserProfileBinding binding;
    /**
     * Null until getAccount succeeds; the options listener checks it before opening the dialog.
     */
    Account account;

    /**
     * Only the id is stored, so the account is loaded again whenever the view is rebuilt.
     */
    public static UserProfileFragment newInstance(String accountId) {
        UserProfileFragment fragment = new UserProfileFragment();
        Bundle args = new Bundle();
        args.putString("accountId", accountId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentUserProfileBinding.inflate(inflater, container, false);
        // Back closes this fragment through the hosting base activity.
        binding.btnBack.setOnClickListener(v -> getBaseActivity().finishFragment(this));
        binding.btnOption.setOnClickListener(v -> {
            if (account != null) {
                ActionDialog.show(getBaseActivity(), new AccountActionManager(account));
            }
        });
        // Asynchronous: the listeners are already attached, and onSuccess fills the views later.
        // Only onSuccess is overridden here, so any failure is handled solely by ResponseHelper.
        ServiceGenerator.createServiceWithAuth(AccountsService.class, getContext())
                .getAccount(requireArguments().getString("accountId")).enqueue(new ResponseHelper<Account>() {
                    @Override
                    public void onSuccess(Account body) {
                        // Stored before the views are filled, so the options button works as soon
                        // as the text shows.
                        account = body;
                        binding.tvName.setText(body.getFullName());
                        binding.tvUsername.setText(body.getUsername());
                        binding.tvDescription.setText(body.getDescription());
                    }
                });
        return binding.getRoot();
    }

    @Override
    public String getFragmentTitle(Context context) {
        return context.getString(R.string.profile);
    }
}
