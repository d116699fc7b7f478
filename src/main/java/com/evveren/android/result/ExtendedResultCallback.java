/*
 * Result callback subtype that adds no methods of its own.
 */
package com.evveren.android.result;

public interface ExtendedResultCallback<RESULT> extends ResultCallback<RESULT> {

}
