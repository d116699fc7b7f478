/*
 * Runs redeem-list requests on one dedicated looper thread. getInstance starts the thread and
 * attaches RedeemHandler to the looper from waitForLooper. refresh and getRedeemList, when called
 * from any other thread, become messages 2 and 1, which the handler replays by calling those
 * methods again. Results reach listeners through postTask. onThreadStart holds the thread in a 20
 * ms polling loop until setCurrentUser supplies a user or the worker stops running. exit quits the
 * looper, detaches the handler and clears the singleton, so the next getInstance builds and starts
 * a new worker.
 */
package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.data.MatchScoreProduct;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.remote.RedeemRemoteDataSource;
import com.evveren.android.data.source.repo.RedeemRepository;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedeemWorker extends LooperThread {

    private static final Logger logger = LoggerFactory.getLogger(RedeemWorker.class);
    private static volatile RedeemWorker instance;
    private static final Object lock = new Object();
    /**
     * Written by callers of setCurrentUser and polled by the worker thread in onThreadStart;
     * volatile makes the new user visible to that loop.
     */
    private volatile OldUser currentUser;
    private RedeemHandler handler;

    private RedeemRepository repository;

    private RedeemWorker() {
        repository = new RedeemRepository(new RedeemRemoteDataSource());
    }

    public static RedeemWorker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    // The worker is published to instance only after its handler is set, so no
                    // caller of getInstance sees a worker whose handler is null.
                    RedeemWorker worker = new RedeemWorker();
                    worker.start();
                    worker.handler = new RedeemHandler(worker.waitForLooper(), worker);
                    instance = worker;
                }
            }
        }
        return instance;
    }

    public synchronized RedeemWorker setCurrentUser(OldUser user) {
        this.currentUser = user;
        return this;
    }

    public final synchronized void exit() {
        logger.debug("exit() > start");
        stopRunning();
        waitForLooper().quit();
        // After detach, any message still queued reaches handleMessage with no owner and is
        // dropped.
        handler.detach();
        instance = null;
        currentUser = null;
        logger.debug("exit() > end");
    }

    public void refresh() {
        // Calls from any other thread only queue message 2. The handler then calls refresh again
        // from its looper thread, and the repository is reached once that thread is this worker.
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            handler.sendEmptyMessage(2);
            return;
        }
        repository.refresh();
    }

    public void getRedeemList(FetchListener<List<MatchScoreProduct>> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("getRedeemList({}) - worker thread asynchronously", listener);
            Message message = new Message();
            message.what = 1;
            // The listener travels in obj and is cast back in handleMessage case 1.
            message.obj = listener;
            handler.sendMessage(message);
            return;
        }
        repository.getRedeemList(currentUser,
                new BaseDataSource.GetDataSourceCallback<List<MatchScoreProduct>>() {
            @Override
            public void onLoaded(List<MatchScoreProduct> matchScoreProductList) {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFetched(matchScoreProductList);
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

    @Override
    protected void onThreadStart() {
        // Ends only when stopRunning clears the running state or a user is set. An interrupt is
        // printed and the wait goes on.
        while (isRunning() && currentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            logger.debug("wait for currentUser in " + RedeemWorker.class.getSimpleName());
        }
    }

    private static class RedeemHandler extends Handler {
        private RedeemWorker owner;

        public RedeemHandler(Looper looper, RedeemWorker owner) {
            super(looper);
            this.owner = owner;
        }

        public void detach() {
            owner = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Copies owner into a local, so a detach between the null check and the call cannot
            // turn the call into a NullPointerException.
            RedeemWorker worker = owner;
            if (worker == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }
            // Codes match getRedeemList (1) and refresh (2); any other code is ignored.
            switch (msg.what) {
                case 2:
                    worker.refresh();
                    break;
                case 1:
                    // message.obj must be the listener passed to getRedeemList.
                    worker.getRedeemList((FetchListener<List<MatchScoreProduct>>) msg.obj);
                    break;
            }
        }
    }

}
