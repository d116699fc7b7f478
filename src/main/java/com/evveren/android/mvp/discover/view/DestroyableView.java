/*
 * Common teardown contract that each discover panel view implements through destroy.
 */
package com.evveren.android.mvp.discover.view;

public interface DestroyableView {

    void destroy();

}
