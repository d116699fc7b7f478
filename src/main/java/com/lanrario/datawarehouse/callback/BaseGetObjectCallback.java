package com.lanrario.datawarehouse.callback;

/**
 * Result of a read on a helper thread: onFetched with the data, or onError with a reason.
 */
public interface BaseGetObjectCallback<T> {
    void onFetched(T object);

    void onError(String reason);
}
