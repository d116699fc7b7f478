/*
 * Declares an empty listener contract with no methods for chat adapters.
 */
package com.evveren.android.mvp.chat.adapter;

public interface ChatAdapterListener {
}
