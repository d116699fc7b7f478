/*
 * Runs the friend-links fetch on a dedicated worker thread that is kept as a process-wide
 * singleton. Public calls made from another thread are turned into handler messages (1 for fetch,
 * 2 for refresh), and the handler replays them by calling the same method again. The worker first
 * waits in onThreadStart until setCurrentUser supplies a user. Each fetch passes that user to the
 * repository and hands the result back through postTask. shutdown stops the thread, drops queued
 * messages and clears the singleton, so the next getInstance builds a fresh one.
 */
package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.response.GetAddFriendsLinksResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.remote.FriendLinksRemoteDataSource;
import com.evveren.android.data.source.repo.FriendLinksRepository;
import com.evveren.android.callback.FetchListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FriendLinksManager extends LooperThread {
    private static final Logger logger = LoggerFactory.getLogger(FriendLinksManager.class);

    private static final Object lock = new Object();
    /**
     * volatile so that the double-checked read in getInstance sees a fully built manager, handler
     * included.
     */
    private static volatile FriendLinksManager instance;

    private FriendLinksHandler handler;
    private FriendLinksRepository repository = new FriendLinksRepository(new FriendLinksRemoteDataSource());
    /**
     * Read by the worker's wait loop and by each fetch; volatile so a user set from another thread
     * is seen there.
     */
    private volatile OldUser currentUser;

    private FriendLinksManager() {

    }

    public static FriendLinksManager getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // The thread is started and its handler attached before the object is
                    // published to instance, so no caller can get a manager whose handler is still
                    // null.
                    FriendLinksManager local = new FriendLinksManager();
                    local.start();
                    local.handler = new FriendLinksHandler(local.waitForLooper(), local);
                    instance = local;
                }
            }
        }
        return instance;
    }

    /**
     * A non-null user ends the wait in onThreadStart. Returns this so calls can be chained.
     */
    public synchronized FriendLinksManager setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    private static class FriendLinksHandler extends Handler {
        /**
         * Cleared by release(); after that, messages still in the queue are logged and dropped
         * instead of reaching a shut-down manager.
         */
        private FriendLinksManager manager;

        public FriendLinksHandler(Looper looper, FriendLinksManager manager) {
            super(looper);
            this.manager = manager;
        }

        public void release() {
            this.manager = null;
        }

        @Override
        public void handleMessage(Message msg) {
            FriendLinksManager instance = this.manager;

            if (instance == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            switch (msg.what) {
                case 1: {
                    // Raw cast: the message object is the listener that getFriendLinks put there.
                    instance.getFriendLinks((FetchListener) msg.obj);
                    break;
                }
                case 2: {
                    instance.refresh();
                    break;
                }
            }
        }
    }

    private void refresh() {
        // Off the worker thread, the request becomes message 2 and the call returns at once; the
        // handler then calls refresh again to do the work.
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            handler.sendEmptyMessage(2);
            return;
        }

        repository.refresh();
    }

    public final synchronized void shutdown() {
        logger.debug("exit() > start");
        // The running flag goes down before the looper quits, and the onThreadStart wait loop
        // checks isRunning on each pass. Releasing the handler and nulling instance make the next
        // getInstance create a new thread.
        stopRunning();
        waitForLooper().quit();
        handler.release();
        instance = null;
        currentUser = null;
        logger.debug("exit() > end");
    }

    public void getFriendLinks(FetchListener<GetAddFriendsLinksResponse> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("getRedeemList({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = listener;
            handler.sendMessage(msg);
            return;
        }

        // Both outcomes go through postTask rather than calling the listener from inside the
        // repository callback; on failure the listener receives a fixed error string.
        repository.getLinksData(currentUser, new BaseDataSource.GetDataSourceCallback<GetAddFriendsLinksResponse>() {
            @Override
            public void onLoaded(final GetAddFriendsLinksResponse data) {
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

    // Blocks the worker thread until a current user is available.
    @Override
    protected void onThreadStart() {
        while (isRunning()) {
            if (currentUser != null) {
                break;
            }
            try {
                // Polls every 20 ms and logs each pass, so a one-second wait means about 50 polls
                // and 50 debug lines; an interrupt is printed and the loop simply continues.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            logger.debug("wait for currentUser in " + FriendLinksManager.class.getSimpleName());

        }
    }
}
