/*
 * Keeps the items in a list it owns and tells the RecyclerView about each single add or remove, so
 * only the affected rows animate. Subclasses supply the view holders and the binding.
 */
package com.beldetia.radio.mobile.app.heartlinefmkarawaci;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of items; every change notifies the RecyclerView.
 */
public abstract class ListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final List<T> items = new ArrayList<>();

    public void add(T item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    public void add(T item, int position) {
        // position can range from 0 to the current size; any other value throws before the
        // RecyclerView is notified.
        items.add(position, item);
        notifyItemInserted(position);
    }

    public T get(int position) {
        return items.get(position);
    }

    public List<T> getAll() {
        // Returns the backing list itself, so changes made through it do not notify the
        // RecyclerView.
        return items;
    }

    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
