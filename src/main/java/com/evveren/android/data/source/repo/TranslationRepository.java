/*
 * Translates text through an in-memory LRU cache, then a local translation store, then the remote
 * service, writing each remote result into both the local store and the cache. initialize hands
 * the current user to the remote source, so it belongs before lookups that reach the remote.
 */
package com.evveren.android.data.source.repo;

import android.support.v4.util.LruCache;

import android.text.TextUtils;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.TranslationDataSource;
import com.evveren.android.data.source.local.TranslationLocalDataSource;
import com.evveren.android.data.source.remote.TranslationRemoteDataSource;
import com.evveren.android.callback.FinishListener;

public class TranslationRepository implements TranslationDataSource {

    /**
     * Keys join language and text, e.g. "fr" and "hello" give "fr::hello"; with the default size
     * of one per entry, 200 keys fit before the least recently used is evicted.
     */
    private LruCache<String, String> mCache;


    private final TranslationRemoteDataSource mRemoteDataSource;
    private final TranslationLocalDataSource mLocalDataSource;


    public TranslationRepository() {
        mCache = new LruCache<>(200);
        mRemoteDataSource = new TranslationRemoteDataSource();
        mLocalDataSource = new TranslationLocalDataSource();
    }

    public void initialize(OldUser currentUser) {
        mRemoteDataSource.setCurrentUser(currentUser);
    }


    @Override
    public void refresh() {
    }

    @Override
    public void translate(final String targetLan, final String rawText, final FinishListener<String> callback) {
        String text = mCache.get(targetLan + "::" + rawText);
        // An empty cached string counts as a miss, so the lookup continues to the local store.
        if (!TextUtils.isEmpty(text)) {
            callback.onFinished(text);
            return;
        }

        mLocalDataSource.translate(targetLan, rawText, new FinishListener<String>() {
            @Override
            public void onError(String error) {
                // The local source signals a miss through onError; only then is the remote asked,
                // and a remote error is passed on to the caller.
                mRemoteDataSource.translate(targetLan, rawText, new FinishListener<String>() {
                    @Override
                    public void onError(String error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onFinished(String result) {
                        mLocalDataSource.addTranslation(targetLan, rawText, result);
                        mCache.put(targetLan + "::" + rawText, result);
                        callback.onFinished(result);
                    }
                });
            }

            @Override
            public void onFinished(String result) {
                // A local hit is also put into memory so repeated lookups skip the local store.
                mCache.put(targetLan + "::" + rawText, result);
                callback.onFinished(result);
            }
        });
    }
}
