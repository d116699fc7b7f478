/*
 * Runs reward-list reads and reward-id writes for the current user on one background thread. Calls
 * made from other threads are re-queued as Messages that the nested handler maps back to the same
 * method. getInstance starts the thread and builds the handler before publishing the singleton,
 * setUser supplies the user the repository calls are made for, and exit shuts everything down
 * directly from the calling thread.
 */
package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.remote.ChatRewardRemoteDataSource;
import com.evveren.android.data.source.repo.ChatRewardRepository;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatRewardWorker extends LooperThread {
    private static final Logger logger = LoggerFactory.getLogger(ChatRewardWorker.class);

    private static volatile ChatRewardWorker instance;
    private static final Object lock = new Object();

    private ChatRewardRepository repository;
    /**
     * Volatile so the onThreadStart poll sees the value written by setUser; exit clears it.
     */
    private volatile OldUser user;

    private ChatRewardHandler handler;

    private ChatRewardWorker() {
        ChatRewardRemoteDataSource datasource = new ChatRewardRemoteDataSource();
        repository = new ChatRewardRepository(datasource);
    }

    /**
     * Double-checked creation: the thread is started and the handler built on its looper before
     * the worker becomes visible through instance.
     */
    public static ChatRewardWorker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    ChatRewardWorker worker = new ChatRewardWorker();
                    worker.start();
                    worker.handler = new ChatRewardHandler(worker.waitForLooper(), worker);

                    instance = worker;
                }
            }
        }
        return instance;
    }

    public synchronized ChatRewardWorker setUser(OldUser user) {
        this.user = user;
        return this;
    }

    /**
     * Has no message code and does all of its work on the calling thread. It stops running, quits
     * the looper, releases the handler so queued messages are dropped, and clears instance so
     * getInstance() later builds a new worker.
     */
    public final synchronized void exit() {
        logger.debug("exit() > start");
        stopRunning();
        waitForLooper().quit();

        handler.release();

        instance = null;
        user = null;

        logger.debug("exit() > end");
    }

    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            handler.sendEmptyMessage(2);
        } else {
            repository.refresh();
        }
    }

    /**
     * Fetches reward ids, queued as code 1 when called off the worker thread. It does not wait for
     * the repository: each callback posts its own task through postTask, so the listener is called
     * whenever the repository answers.
     */
    public void getRewardIdList(final FetchListener<List<Long>> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("getRewardIdList({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = listener;
            handler.sendMessage(msg);
        } else {
            repository.getRewardIdList(user, new BaseDataSource.GetDataSourceCallback<List<Long>>() {
                @Override
                public void onLoaded(final List<Long> data) {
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
    }

    /**
     * Stores a reward id for the current user, queued as code 3 with an Object[] holding the id
     * first and the listener second. The repository write is awaited, and an empty result after
     * the wait, meaning onError ran, is reported as a failure.
     */
    public void setMatchRoom(final Long rewardId, final FinishListener<Long> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("setMatchRoom() - worker thread asynchronously");
            Message msg = new Message();
            msg.what = 3;
            msg.obj = new Object[]{rewardId, listener};
            handler.sendMessage(msg);
        } else {
            final List<Long> results = new ArrayList<>();

            block();
            repository.setRewardId(user, rewardId, new BaseDataSource.SetDataSourceCallback<Long>() {
                @Override
                public void onUpdated(Long data) {
                    results.add(data);
                    unblock();
                }

                @Override
                public void onError() {
                    unblock();
                }
            });
            awaitUnblocked();

            postTask(new Runnable() {
                @Override
                public void run() {
                    if (results.isEmpty()) {
                        listener.onError("failed to set match room");
                    } else {
                        listener.onFinished(results.get(0));
                    }
                }
            });
        }
    }

    /**
     * Polls every 20 ms until setUser supplies a user or running stops, logging each pass; this
     * worker does not call exit() when the wait ends because running stopped.
     */
    @Override
    protected void onThreadStart() {
        while (isRunning() && null == user) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            logger.debug("wait for currentUser in " + FriendLinksManager.class.getSimpleName());
        }
    }

    private static class ChatRewardHandler extends Handler {
        private ChatRewardWorker worker;

        public ChatRewardHandler(Looper looper, ChatRewardWorker worker) {
            super(looper);
            this.worker = worker;
        }

        public void release() {
            worker = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Read once so the null check and the dispatch use the same reference; after release()
            // messages are logged and dropped.
            final ChatRewardWorker worker = this.worker;
            if (worker == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            // Codes match their senders: 1 reward id list, 2 refresh, 3 match room.
            switch (msg.what) {
                case 1:
                    worker.getRewardIdList((FetchListener<List<Long>>)msg.obj);
                    break;

                case 2:
                    worker.refresh();
                    break;

                case 3:
                {
                    Object[] array = (Object[])msg.obj;
                    worker.setMatchRoom((Long)(array[0]), (FinishListener<Long>)(array[1]));
                }
                    break;
            }
        }
    }
}
