/*
 * Serves gender-verification data from a dedicated worker thread that is kept as a process-wide
 * singleton. Calls from other threads become handler messages (1 list fetch, 2 refresh, 3 set
 * item), and the handler replays each one by calling the same public method again. The worker
 * waits in onThreadStart until setCurrentUser supplies a user, and each request passes that user
 * to the repository. Results reach listeners through postTask. Setting an item blocks the worker
 * until the repository answers, then reports success or failure. shutdown stops the thread, drops
 * queued messages and clears the singleton.
 */
package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evveren.android.data.GenderVerifyItem;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.remote.GenderVerifyRemoteDataSource;
import com.evveren.android.data.source.repo.GenderVerifyRepository;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GenderVerifyManager extends LooperThread {
    private static final Logger logger = LoggerFactory.getLogger(GenderVerifyManager.class);

    private static final Object lock = new Object();
    /**
     * volatile so that the double-checked read in getInstance sees a manager whose handler is
     * already set.
     */
    private static volatile GenderVerifyManager instance;

    private GenderVerifyHandler handler;
    private GenderVerifyRepository repository = new GenderVerifyRepository(new GenderVerifyRemoteDataSource());
    private volatile OldUser currentUser;

    private GenderVerifyManager() {

    }

    public static GenderVerifyManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // The thread is started and its handler built on the returned looper before
                    // instance is assigned, so published managers always have a handler.
                    GenderVerifyManager local = new GenderVerifyManager();
                    local.start();
                    local.handler = new GenderVerifyHandler(local.waitForLooper(), local);
                    instance = local;
                }
            }
        }
        return instance;
    }

    private static class GenderVerifyHandler extends Handler {
        /**
         * Nulled by release(); messages still queued after shutdown are then logged and ignored.
         */
        private GenderVerifyManager manager;

        public GenderVerifyHandler(Looper looper, GenderVerifyManager manager) {
            super(looper);
            this.manager = manager;
        }

        public void release() {
            this.manager = null;
        }

        @Override
        public void handleMessage(Message msg) {
            GenderVerifyManager instance = this.manager;

            if (instance == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            switch (msg.what) {
                case 1: {
                    instance.getGenderVerifyList((FetchListener) msg.obj);
                    break;
                }
                case 2: {
                    instance.refresh();
                    break;
                }
                case 3: {
                    // Message 3 carries {item id, listener}; the id was boxed to Integer when
                    // packed, and the (int) cast unboxes it.
                    Object[] args = (Object[]) msg.obj;
                    instance.setGenderVerifyItem((int) args[0], (FinishListener) args[1]);
                    break;
                }
            }
        }
    }

    /**
     * Setting a non-null user ends the onThreadStart wait; the method returns this so calls can be
     * chained.
     */
    public synchronized GenderVerifyManager setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    public final synchronized void shutdown() {
        logger.debug("exit() > start");
        // The running flag is cleared before the looper quits and the handler is released. Nulling
        // instance lets the next getInstance start a new worker, and the user must then be set
        // again.
        stopRunning();
        waitForLooper().quit();
        handler.release();
        instance = null;
        currentUser = null;
        logger.debug("exit() > end");
    }

    public void refresh() {
        // From any other thread this only enqueues message 2; the handler calls refresh again to
        // reach the repository.
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            handler.sendEmptyMessage(2);
            return;
        }

        repository.refresh();
    }


    public void getGenderVerifyList(FetchListener<List<GenderVerifyItem>> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("getGenderVerifyList({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = listener;
            handler.sendMessage(msg);
            return;
        }

        // The list, or a fixed error string, is delivered through postTask, not from inside the
        // repository callback.
        repository.getGenderVerifyList(currentUser, new BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>>() {
            @Override
            public void onLoaded(final List<GenderVerifyItem> data) {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFetched(data);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("can not get redeem list");
                    }
                });
            }
        });
    }

    public void setGenderVerifyItem(int genderVerifyItemId, FinishListener<GenderVerifyItem> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("setGenderVerifyItem() - worker thread asynchronously");
            Message msg = new Message();
            msg.what = 3;
            // An Object[] is used because a Message has a single obj slot; the handler unpacks it
            // in the same order.
            msg.obj = new Object[]{genderVerifyItemId, listener};
            handler.sendMessage(msg);
            return;
        }

        // Carries the result out of the callback: it holds one item after onUpdated and stays
        // empty after onError.
        final List<GenderVerifyItem> items = new ArrayList<>();
        // Wait synchronously for the repository callback before reporting the result.
        block();

        repository.setGenderVerifyItem(currentUser, genderVerifyItemId, new BaseDataSource.SetDataSourceCallback<GenderVerifyItem>() {
            @Override
            public void onUpdated(GenderVerifyItem data) {
                items.add(data);
                unblock();
            }

            @Override
            public void onError() {
                unblock();
            }
        });

        // Each callback branch calls unblock(), on success or on error, so this wait is released
        // in both cases.
        awaitUnblocked();

        postTask(new Runnable() {
            @Override
            public void run() {
                // Empty items means the repository reported onError. For example, a successful
                // update of item 7 leaves one element, and that element goes to onFinished.
                if (items.isEmpty()) {
                    listener.onError("failed to set match room");
                } else {
                    listener.onFinished(items.get(0));
                }
            }
        });
    }

    // Blocks the worker thread until a current user is available.
    @Override
    protected void onThreadStart() {
        while (isRunning()) {
            if (currentUser != null) {
                break;
            }
            try {
                // Polls every 20 ms, logging on each pass; an interrupt is printed and the wait
                // goes on.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            logger.debug("wait for currentUser in " + GenderVerifyManager.class.getSimpleName());

        }
    }

}
