/*
 * An action-dialog entry that reports one account. A tap sends an authenticated report request for
 * the account's id and shows a toast only when the request succeeds.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog;

import android.content.Context;
import android.widget.Toast;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ResponseHelper;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.ServiceGenerator;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.model.entity.Account;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.apiclient.services.AccountsService;

/**
 * Reports the account to the moderators.
 */
public class ReportAction extends DialogAction {
    /**
     * Kept from construction; its id is read only when the row is tapped.
     */
    private final Account account;

    public ReportAction(Account account) {
        this.account = account;
    }

    @Override
    public String getActionTitle(Context context) {
        return context.getString(R.string.inter_dialog_report);
    }

    @Override
    public void onClick(BaseActivity activity) {
        // The call is enqueued, so onClick returns at once. ResponseHelper decides what counts as
        // success, and only its onSuccess shows the confirmation toast.
        ServiceGenerator.createServiceWithAuth(AccountsService.class, activity).report(account.getId())
                .enqueue(new ResponseHelper<Void>() {
                    @Override
                    public void onSuccess(Void body) {
                        Toast.makeText(activity, R.string.success_report, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
