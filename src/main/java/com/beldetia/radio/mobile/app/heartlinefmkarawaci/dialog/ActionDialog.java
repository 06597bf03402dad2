/*
 * Builds an alert dialog from a DialogActionManager. The dialog is shown at once with the cover
 * and two text lines, and its list of actions is filled in whenever the manager's load calls back.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.PlaceholderUtil;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dialog that shows a DialogActionManager; its actions appear once loaded, and a tap runs one.
 */
public class ActionDialog {

    public static AlertDialog show(BaseActivity activity, DialogActionManager manager) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_actions, null);
        PlaceholderUtil.into(activity, null, manager.getCoverImageUrl(), view.findViewById(R.id.img_cover));
        ((TextView) view.findViewById(R.id.tv_first_line)).setText(manager.getFirstLine(activity));
        ((TextView) view.findViewById(R.id.tv_second_line)).setText(manager.getSecondLine(activity));
        // The dialog is shown before the actions load, so the list is empty until the callback
        // runs.
        AlertDialog dialog = new AlertDialog.Builder(activity).setView(view).show();
        ListView list = view.findViewById(R.id.list_actions);
        manager.loadDialogActions(activity, dialogActions -> {
            List<String> titles = new ArrayList<>();
            for (DialogAction action : dialogActions) {
                titles.add(action.getActionTitle(activity));
            }
            // Titles are collected in the same order as dialogActions, so each row position
            // matches its action.
            list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, titles));
            // Dismisses the dialog first and then runs the action; for example, tapping the second
            // row runs dialogActions.get(1).
            list.setOnItemClickListener((parent, item, position, id) -> {
                dialog.dismiss();
                dialogActions.get(position).onClick(activity);
            });
        });
        // Returned so the caller can dismiss the dialog itself.
        return dialog;
    }
}
