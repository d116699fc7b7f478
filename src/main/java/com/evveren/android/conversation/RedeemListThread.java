/*
 * Runs redeem-list work on one background looper thread shared through getInstance. refresh and
 * getRedeemList can be called from any thread. Off this thread they post a message to
 * RedeemListHandler, whose handleMessage calls the same method again on this thread. onThreadStart
 * polls until setUser supplies a user or the thread stops running. getRedeemList turns the
 * repository's asynchronous callback into a wait using block, unblock and awaitUnblocked, then
 * passes the list on through postTask. exit clears the instance so the next getInstance builds a
 * new thread.
 */
package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.RelationUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.remote.InviteFriendTestRemoteDataSource;
import com.evveren.android.data.source.repo.InviteFriendTestRepository;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RedeemListThread extends LooperThread {
    private static final Logger LOG = LoggerFactory.getLogger(RedeemWorker.class);

    private static volatile RedeemListThread instance;
    private static final Object LOCK = new Object();

    private RedeemListHandler handler;
    private volatile OldUser currentUser;

    private InviteFriendTestRepository repository
            = new InviteFriendTestRepository(new InviteFriendTestRemoteDataSource());

    /**
     * The thread is started and its handler built on its looper before instance is published.
     * Other threads reading the volatile field therefore never see an instance without a handler.
     */
    public static RedeemListThread getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    RedeemListThread worker = new RedeemListThread();
                    worker.start();
                    worker.handler = new RedeemListHandler(worker.waitForLooper(), worker);
                    instance = worker;
                }
            }
        }
        return instance;
    }

    /**
     * Ends the wait in onThreadStart. The volatile field lets the polling thread see the new
     * value.
     */
    public synchronized RedeemListThread setUser(OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    private RedeemListThread() {
    }

    @Override
    protected void onThreadStart() {
        // Checks every 20 ms. An interrupt is printed and the loop goes on, so only a user or a
        // stopped run flag ends it.
        while (isRunning() && currentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            LOG.debug("wait for currentUser in " + RedeemListThread.class.getSimpleName());
        }
    }

    /**
     * Stops the run flag, quits the looper, then releases the handler so any message it still
     * handles is ignored. Clearing instance lets getInstance start a fresh thread.
     */
    public final synchronized void exit() {
        LOG.debug("exit() > start");
        stopRunning();
        waitForLooper().quit();
        handler.release();
        instance = null;
        currentUser = null;
        LOG.debug("exit() > end");
    }

    public void refresh() {
        // Off this thread the call is queued and returns at once. The handler then calls refresh
        // on this thread, where the repository refresh runs.
        if (Thread.currentThread() != this) {
            LOG.debug("refresh() - worker thread asynchronously");
            handler.sendEmptyMessage(RedeemListHandler.MSG_REFRESH);
            return;
        }
        repository.refresh();
    }

    public void getRedeemList(final FetchListener<List<RelationUser>> listener) {
        if (Thread.currentThread() != this) {
            LOG.debug("getRedeemList({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = RedeemListHandler.MSG_GET_REDEEM_LIST;
            msg.obj = listener;
            handler.sendMessage(msg);
            return;
        }
        // Filled inside the callback. When data is unavailable the listener still gets this list,
        // empty, and never an error.
        final List<RelationUser> inviteList = new ArrayList<>();
        // block comes before the request and awaitUnblocked after it. Each callback calls unblock,
        // so this thread waits until the repository answers either way.
        block();
        repository.getInviteSuccessList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RelationUser>>() {
            @Override
            public void onLoaded(List<RelationUser> inviteSuccessList) {
                inviteList.addAll(inviteSuccessList);
                unblock();
            }
            @Override
            public void onDataNotAvailable() {
                LOG.warn("onDataNotAvailable");
                unblock();
            }
        });
        awaitUnblocked();
        // The listener is reached through postTask, not called directly from this method.
        postTask(new Runnable() {
            @Override
            public void run() {
                listener.onFetched(inviteList);
            }
        });
    }

    private static class RedeemListHandler extends Handler {
        private static final int MSG_GET_REDEEM_LIST = 1;
        private static final int MSG_REFRESH = 2;

        private RedeemListThread owner;
        public RedeemListHandler(Looper looper, RedeemListThread owner) {
            super(looper);
            this.owner = owner;
        }
        public void release() {
            this.owner = null;
        }
        @Override
        public void handleMessage(Message msg) {
            // Read into a local once, so a release() from another thread between the null check
            // and the switch can't null it.
            RedeemListThread worker = owner;
            if (worker == null) {
                LOG.debug("handler is already released" + msg.what);
                return;
            }
            switch (msg.what) {
                case MSG_GET_REDEEM_LIST:
                    // msg.obj carries the listener set in getRedeemList. The cast is unchecked.
                    worker.getRedeemList((FetchListener<List<RelationUser>>) msg.obj);
                    break;
                case MSG_REFRESH:
                    worker.refresh();
                    break;
                default :
                    break;
            }
        }
    }

}
