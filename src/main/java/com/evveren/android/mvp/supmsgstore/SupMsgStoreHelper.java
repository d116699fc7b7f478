/*
 * Declares a class with no fields or methods.
 */
package com.evveren.android.mvp.supmsgstore;

public class SupMsgStoreHelper {
}
