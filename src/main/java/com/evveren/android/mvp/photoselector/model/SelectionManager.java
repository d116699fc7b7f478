package com.evveren.android.mvp.photoselector.model;

import android.content.Context;
import android.os.Bundle;

import com.evveren.android.R;
import com.evveren.android.mvp.photoselector.entity.MediaItem;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The picker's selection, in the order the items were picked, limited to addCount items (the free
 * places in the profile photo grid).
 */
public class SelectionManager {

    private static final String STATE_SELECTION = "state_selection";

    private final Context context;
    private final Set<MediaItem> items = new LinkedHashSet<>();
    private int addCount;

    public SelectionManager(Context context) {
        this.context = context;
    }

    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        List<MediaItem> saved = savedInstanceState.getParcelableArrayList(STATE_SELECTION);
        if (saved != null) {
            items.clear();
            items.addAll(saved);
        }
    }

    public void setAddCount(int addCount) {
        this.addCount = addCount;
    }

    public boolean add(MediaItem item) {
        return items.add(item);
    }

    public boolean addItem(MediaItem item) {
        return add(item);
    }

    public boolean remove(MediaItem item) {
        return items.remove(item);
    }

    public boolean removeItem(MediaItem item) {
        return remove(item);
    }

    public boolean isSelected(MediaItem item) {
        return items.contains(item);
    }

    public int getCount() {
        return items.size();
    }

    public boolean maxSelectableReached() {
        return items.size() >= addCount;
    }

    /**
     * Null when the item may be added, else the reason it may not.
     */
    public SelectionResult checkSelectable(MediaItem item) {
        if (maxSelectableReached()) {
            return new SelectionResult(context.getString(R.string.photo_select_max, addCount));
        }
        return null;
    }

    public ArrayList<MediaItem> getSelectedItems() {
        return new ArrayList<>(items);
    }

    public List<MediaItem> asList() {
        return new ArrayList<>(items);
    }

    public List<MediaItem> getItems() {
        return new ArrayList<>(items);
    }
}
