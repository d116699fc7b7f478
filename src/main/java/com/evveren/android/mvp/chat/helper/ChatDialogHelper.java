/*
 * Declares only a constructor that takes a ChatPresenter and a ChatView; the class has no fields
 * or methods.
 */
package com.evveren.android.mvp.chat.helper;

import com.evveren.android.mvp.chat.ChatPresenter;
import com.evveren.android.mvp.chat.ChatView;

import java.util.ArrayList;

public class ChatDialogHelper {

    public ChatDialogHelper(ChatPresenter presenter, ChatView view) {
        new ArrayList<>();

    }
}
