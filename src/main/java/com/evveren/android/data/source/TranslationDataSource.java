/*
 * Translates text from a given source language, delivering the result string to a FinishListener.
 */
package com.evveren.android.data.source;

import com.evveren.android.callback.FinishListener;

public interface TranslationDataSource extends BaseDataSource {
    void translate(String content, String sourceLanguage, FinishListener<String> listener);
}
