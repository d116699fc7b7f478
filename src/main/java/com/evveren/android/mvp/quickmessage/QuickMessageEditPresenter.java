/*
 * Keeps the working list of quick messages for the editing screen, loads it from the shared
 * QuickMessageHelper in onStart, and pushes it to the attached view after loads, content edits and
 * deletes. A changed flag records edits not yet saved: moves and deletes set it, while saves and
 * successful loads clear it. Every save sends the whole list to the repository. After destroy
 * nulls the view, results still update the list but nothing is shown.
 */
package com.evveren.android.mvp.quickmessage;

import android.content.Context;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.conversation.QuickMessageHelper;
import com.evveren.android.data.QuickMessageBean;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QuickMessageEditPresenter implements QuickMessageEditContract {

    private static final Logger logger = LoggerFactory.getLogger("QuickMessageEditPresenter");

    private QuickMessageView view;
    private QuickMessageHelper repository;

    private List<QuickMessageBean> quickMessages = new ArrayList<>();
    private boolean changed;
    private QuickMessageBean editingItem;

    public QuickMessageEditPresenter(Context applicationContext, QuickMessageView view) {
        this.view = view;
        this.repository = QuickMessageHelper.getInstance();
    }

    private boolean isViewDetached() {
        return view == null;
    }

    private void loadQuickMessages() {
        repository.getMessages(new FetchListener<List<QuickMessageBean>>() {
            @Override
            public void onFetched(List<QuickMessageBean> result) {
                // The list is replaced by the fetched list object itself, so later adds, moves and
                // deletes act on that result.
                quickMessages = result;
                changed = false;
                notifyView();
            }

            @Override
            public void onError(String errorMessage) {
                logger.warn("Loading quick messages failed: {}", errorMessage);
                // On failure the current list is shown again unchanged, and the changed flag keeps
                // its value.
                notifyView();
            }
        });
    }

    private void notifyView() {
        if (isViewDetached()) return;

        view.showQuickMessages(quickMessages);
    }

    @Override
    public boolean isChanged() {
        return changed;
    }

    @Override
    public void saveQuickMessages() {
        // The flag is cleared before the save is issued and set again if the save fails.
        changed = false;
        repository.saveMessages(quickMessages, new FetchListener<List<QuickMessageBean>>() {
            @Override
            public void onFetched(List<QuickMessageBean> result) {

            }

            @Override
            public void onError(String errorMessage) {
                logger.warn("Saving quick messages failed: {}", errorMessage);
                changed = true;
            }
        });
    }

    @Override
    public void setEditingItem(QuickMessageBean targetBean) {
        editingItem = targetBean;
    }

    @Override
    public void setChanged(boolean b) {
        this.changed = b;
    }

    @Override
    public void updateEditingContent(String content) {
        // With no editing item a new bean holding the content is appended; otherwise the selected
        // bean is edited in place. editingItem is not cleared here, so callers pick add or edit
        // through setEditingItem before each call.
        if (editingItem == null) {
            QuickMessageBean add = new QuickMessageBean();
            add.setContent(content);
            quickMessages.add(add);
        } else {
            editingItem.setContent(content);
        }

        changed = false;
        repository.saveMessages(quickMessages, new FetchListener.LoggingFetchListener<>());
        notifyView();
    }

    @Override
    public void onStart() {
        loadQuickMessages();
    }

    @Override
    public void destroy() {
        view = null;
    }

    @Override
    public void moveItem(int fromPosition, int toPosition) {
        // Uses the same remove-then-insert as the adapter's onMoveItem, so given the same
        // positions both lists end in the same order; the view is not refreshed here.
        QuickMessageBean item = quickMessages.remove(fromPosition);
        quickMessages.add(toPosition, item);
        changed = true;
    }

    @Override
    public void deleteItem(QuickMessageBean targetBean) {
        final boolean remove = quickMessages.remove(targetBean);
        // A bean not found in the list by equals throws IllegalArgumentException, leaving the list
        // and the flag unchanged.
        if (!remove) {
            throw new IllegalArgumentException("remove return false");
        }
        changed = true;
        notifyView();
    }

    @Override
    public void init() {
    }

    @Override
    public void onStop() {
    }
}
