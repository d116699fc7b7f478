/*
 * Declares no methods, so implementing it only adds the type.
 */
package com.evveren.android.discover.presenter;

public interface ViewListener {

}
