package com.lanrario.datawarehouse.callback;

/**
 * Result of a write on a helper thread: onFinished with the written data, or onError with a
 * reason.
 */
public interface BaseSetObjectCallback<T> {
    void onFinished(T object);

    void onError(String reason);
}
