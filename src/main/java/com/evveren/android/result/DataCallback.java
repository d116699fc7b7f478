/*
 * Generic callback type with no methods, parameterised by a data type.
 */
package com.evveren.android.result;

public interface DataCallback<DATA> {

}
