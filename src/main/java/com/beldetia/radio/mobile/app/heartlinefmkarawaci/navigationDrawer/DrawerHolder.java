/*
 * Holds one drawer row and fills it from a DrawerMenuModel: icon, name, badge count and tap
 * handler.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci.navigationDrawer;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.beldetia.radio.mobile.app.heartlinefmkarawaci.BaseActivity;
import com.beldetia.radio.mobile.app.heartlinefmkarawaci.R;

public class DrawerHolder extends RecyclerView.ViewHolder {
    private final ImageView icon;
    private final TextView name;
    private final TextView badge;

    public DrawerHolder(ViewGroup parent) {
        // Inflated with attachToRoot false, because RecyclerView adds the row view itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_drawer, parent, false));
        icon = itemView.findViewById(R.id.icon);
        name = itemView.findViewById(R.id.name);
        badge = itemView.findViewById(R.id.badge);
    }

    public void onBindViewHolder(DrawerMenuModel model, BaseActivity activity) {
        icon.setImageResource(model.getIcon());
        name.setText(model.getName());
        // The count text is always set, and visibility alone decides whether it shows.
        badge.setText(String.valueOf(model.getBadgeCount()));
        // Shown only when the badge is enabled and the count is positive; for example, count 0
        // with showBadge true stays hidden.
        badge.setVisibility(model.isShowBadge() && model.getBadgeCount() > 0 ? View.VISIBLE : View.GONE);
        // Replaced on every bind, so a recycled row runs the click of the model it now shows.
        itemView.setOnClickListener(v -> model.getOnMenuClick().onClick());
    }
}
