/*
 * Runs every option read and write for the current user on one dedicated looper thread. Called
 * from another thread, each public get or set method packs its arguments into a Message with a
 * numeric code and sends it to OptionHandler, which calls the same method again on the worker.
 * There it marks the thread blocked, starts the repository call, and parks in awaitUnblocked until
 * the repository callback unblocks it. It then posts the single result, or an error, to the main
 * thread. Because the worker waits for each call to finish, requests run one at a time in the
 * order sent. exit stops the thread and clears the singleton.
 */
package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evveren.android.data.NearbyOption;
import com.evveren.android.data.NewMatchOption;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OnlineOption;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.local.NewMatchOptionRemoteDataSource;
import com.evveren.android.data.source.remote.NewMatchOptionLocalDataSource;
import com.evveren.android.data.source.repo.NewMatchOptionRepository;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OptionManager extends LooperThread {

    private final NewMatchOptionRepository repository;
    private static final Logger logger = LoggerFactory.getLogger(OptionManager.class);
    /**
     * Written from any thread and read on the worker, hence volatile; onThreadStart waits for it
     * to become non-null before the looper starts.
     */
    private volatile OldUser currentUser;
    /**
     * Assigned in getInstance before the instance is published, so a caller of getInstance never
     * sees it null.
     */
    private OptionHandler handler;
    /**
     * Volatile so the double-checked read in getInstance sees a fully built manager.
     */
    private static volatile OptionManager instance;
    private static final Object instanceLock = new Object();

    private OptionManager() {
        repository = new NewMatchOptionRepository(new NewMatchOptionRemoteDataSource(), new NewMatchOptionLocalDataSource());
    }

    /**
     * Double-checked locking: the manager is started and its handler is created before it is
     * stored in the field. A concurrent caller therefore either waits on instanceLock or receives
     * a ready manager. waitForLooper blocks the calling thread until run() has prepared the
     * looper.
     */
    public static OptionManager getInstance() {
        if(instance == null) {
            synchronized (instanceLock) {
                if(instance == null) {
                    // The local shadows the static field, so the field stays null until the last
                    // step.
                    OptionManager instance = new OptionManager();
                    instance.start();
                    instance.handler = new OptionHandler(instance.waitForLooper(), instance);
                    OptionManager.instance = instance;
                }
            }
        }
        return instance;
    }

    /**
     * Returns this for chaining. Until a user is set, the worker stays in onThreadStart and
     * handles no queued request.
     */
    public synchronized OptionManager setCurrentUser(OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    public void getNearbyOption(final FetchListener<NearbyOption> listener) {

        // Off the worker this only queues code 1 with the listener and returns at once.
        // OptionHandler then calls the method again on the worker, where this check fails and the
        // real work runs.
        if (Thread.currentThread() != this) {
            // call the method asynchronously
            logger.debug("getNearbyOption({}) - worker thread asynchronously", listener);
            // post a message to call the method
            Message message = new Message();
            message.what = 1;
            message.obj = listener;
            handler.sendMessage(message);
            return;
        }

        // Filled by the repository callback and read only after awaitUnblocked returns; the lock
        // inside block and unblock orders those accesses.
        final List<NearbyOption> results = new ArrayList<>();
        // Called before the repository call, so a callback that runs synchronously, or finishes
        // before awaitUnblocked, has already cleared the flag and the wait returns at once.
        block();
        repository.getNearbyOption(currentUser, new BaseDataSource.GetDataSourceCallback<NearbyOption>() {
            @Override
            public void onLoaded(NearbyOption nearbyOption) {
                results.add(nearbyOption);
                // Both outcomes must unblock; otherwise the worker stays parked until stopRunning.
                unblock();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                unblock();
            }
        });
        // Parks the worker; while it waits, no other message on this looper is handled.
        awaitUnblocked();
        postTask(new Runnable() {
            @Override
            public void run() {
                // Empty means onDataNotAvailable fired or exit ended the wait early. If several
                // values were loaded, only the first is delivered.
                if (results.isEmpty()) {
                    listener.onError("can not get app nearby option");
                }
                else {
                    listener.onFetched(results.get(0));
                }
            }
        });
    }

    public void getOnlineOption(final FetchListener<OnlineOption> listener) {

        // Same dispatch-and-wait pattern as getNearbyOption, with message code 2.
        if (Thread.currentThread() != this) {
            // call the method asynchronously
            logger.debug("getOnlineOption({}) - worker thread asynchronously", listener);
            // post a message to call the method
            Message message = new Message();
            message.what = 2;
            message.obj = listener;
            handler.sendMessage(message);
            return;
        }

        final List<OnlineOption> results = new ArrayList<>();
        block();
        repository.getOnlineOption(currentUser, new BaseDataSource.GetDataSourceCallback<OnlineOption>() {
            @Override
            public void onLoaded(OnlineOption nearbyOption) {
                results.add(nearbyOption);
                unblock();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                unblock();
            }
        });
        awaitUnblocked();
        postTask(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    listener.onError("can not get online option");
                }
                else {
                    listener.onFetched(results.get(0));
                }
            }
        });
    }

    public void getVoiceOption(final FetchListener<VoiceOption> listener) {

        // Same dispatch-and-wait pattern as getNearbyOption, with message code 17.
        if (Thread.currentThread() != this) {
            // call the method asynchronously
            logger.debug("getVoiceOption({}) - worker thread asynchronously", listener);
            // post a message to call the method
            Message message = new Message();
            message.what = 17;
            message.obj = listener;
            handler.sendMessage(message);
            return;
        }

        final List<VoiceOption> results = new ArrayList<>();
        block();
        repository.getVoiceOption(currentUser, new BaseDataSource.GetDataSourceCallback<VoiceOption>() {
            @Override
            public void onLoaded(VoiceOption nearbyOption) {
                results.add(nearbyOption);
                unblock();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                unblock();
            }
        });
        awaitUnblocked();
        postTask(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    listener.onError("can not get online option");
                }
                else {
                    listener.onFetched(results.get(0));
                }
            }
        });
    }

    /**
     * Synchronized, so concurrent exit calls run one at a time. stopRunning comes first on every
     * path: it ends any wait in awaitUnblocked, so the code-4 message queued behind a blocked
     * request can run. Off the worker the method only sends that message.
     */
    public final synchronized void exit() {
        stopRunning();

        final OptionManager owner = this;
        if (Thread.currentThread() != owner) {
            // call the method asynchronously
            logger.debug("exit() = worker thread asynchronously");
            // post a message to call the method
            handler.sendEmptyMessage(4);
            return;
        }

        logger.debug("exit() > start");

        // The looper was set before onThreadStart, so waitForLooper returns at once. Looper.quit
        // ends the loop without handling pending messages, so their listeners are not called.
        waitForLooper().quit();
        // After this, any message that still reaches the handler is logged and dropped.
        handler.clearOwner();
        this.currentUser = null;
        // Clearing the singleton lets the next getInstance start a new thread with a new looper.
        instance = null;

        logger.debug("exit() > end");
    }

    public void refresh() {
        // Unlike the getters, refresh sends code 5 and, on the worker, calls repository.refresh
        // without blocking or reporting back.
        if (Thread.currentThread() != this) {
            // call the method asynchronously
            logger.debug("refresh() - worker thread asynchronously");
            // post a message to call the method
            handler.sendEmptyMessage(5);
            return;
        }

        repository.refresh();
    }

    @Override
    protected void onThreadStart() {
        // wait for oldUser
        while (isRunning() && currentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            logger.debug("wait for currentUser in " + ShareLinkWorker.class.getSimpleName());
        }

        // Reached when exit was requested before any user arrived. exit is called here on the
        // worker, so it takes the branch that quits the looper directly.
        if (!isRunning()) {
            // exit
            exit();
            return;
        }
    }

    public void getDiscoverMode(final FetchListener<String> listener) {
        // Same dispatch-and-wait pattern as getNearbyOption, with message code 3.
        if (Thread.currentThread() != this) {
            // call the method asynchronously
            logger.debug("getDiscoverMode({}) - worker thread asynchronously", listener);
            // post a message to call the method
            Message message = new Message();
            message.what = 3;
            message.obj = listener;
            handler.sendMessage(message);
            return;
        }

        final List<String> results = new ArrayList<>();
        block();

        repository.getDiscoverMode(currentUser, new BaseDataSource.GetDataSourceCallback<String>() {
            @Override
            public void onLoaded(String discoverMode) {
                results.add(discoverMode);
                unblock();
            }

            @Override
            public void onDataNotAvailable() {
                logger.warn("onDataNotAvailable");
                unblock();
            }
        });

        awaitUnblocked();
        postTask(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    listener.onError("can not get app notice information");
                }
                else {
                    listener.onFetched(results.get(0));
                }
            }
        });
    }

    public void setNearbyOption(final NearbyOption nearbyOption, final FinishListener<NearbyOption> listener) {
        if (Thread.currentThread() != this) {
            // call the method asynchronously
            logger.debug("setNearbyOption({}) - worker thread asynchronously", listener);
            // post a message to call the method
            Message message = new Message();
            message.what = 7;
            // Setters pass the value and the listener as a two-element Object[]; OptionHandler
            // unpacks them in this order.
            message.obj = new Object[]{nearbyOption, listener};
            handler.sendMessage(message);
            return;
        }

        final List<NearbyOption> results = new ArrayList<>();
        block();

        repository.setNearbyOption(currentUser, nearbyOption, new BaseDataSource.SetDataSourceCallback<NearbyOption>() {
            @Override
            public void onUpdated(NearbyOption nearbyOption) {
                // The listener receives the value reported by the repository, not the argument
                // passed in.
                logger.debug("setNearbyOption succeed {}", nearbyOption);
                results.add(nearbyOption);
                unblock();
            }

            @Override
            public void onError() {
                logger.error("onError");
                unblock();
            }
        });

        awaitUnblocked();
        postTask(new Runnable() {
            @Override
            public void run() {
                // Empty means the repository reported onError or exit ended the wait.
                if (results.isEmpty()) {
                    listener.onError("failed to set nearby option");
                }
                else {
                    listener.onFinished(results.get(0));
                }
            }
        });
    }

    public void setOnlineOption(final OnlineOption onlineOption, final FinishListener<OnlineOption> listener) {
        // Same pattern as setNearbyOption, with message code 8.
        if (Thread.currentThread() != this) {
            // call the method asynchronously
            logger.debug("setOnlineOption({}) - worker thread asynchronously", listener);
            // post a message to call the method
            Message message = new Message();
            message.what = 8;
            message.obj = new Object[]{onlineOption, listener};
            handler.sendMessage(message);
            return;
        }

        final List<OnlineOption> results = new ArrayList<>();
        block();

        repository.setOnlineOption(currentUser, onlineOption, new BaseDataSource.SetDataSourceCallback<OnlineOption>() {
            @Override
            public void onUpdated(OnlineOption onlineOption) {
                logger.debug("setOnlineOption succeed {}", onlineOption);
                results.add(onlineOption);
                unblock();
            }

            @Override
            public void onError() {
                logger.error("onError");
                unblock();
            }
        });

        awaitUnblocked();
        postTask(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    listener.onError("failed to set online option");
                }
                else {
                    listener.onFinished(results.get(0));
                }
            }
        });
    }

    public void setVoiceOption(final VoiceOption onlineOption, final FinishListener<VoiceOption> listener) {
        // Same pattern as setNearbyOption, with message code 16.
        if (Thread.currentThread() != this) {
            // call the method asynchronously
            logger.debug("setVoiceOption({}) - worker thread asynchronously", listener);
            // post a message to call the method
            Message message = new Message();
            message.what = 16;
            message.obj = new Object[]{onlineOption, listener};
            handler.sendMessage(message);
            return;
        }

        final List<VoiceOption> results = new ArrayList<>();
        block();

        repository.setVoiceOption(currentUser, onlineOption, new BaseDataSource.SetDataSourceCallback<VoiceOption>() {
            @Override
            public void onUpdated(VoiceOption onlineOption) {
                logger.debug("setOnlineOption succeed {}", onlineOption);
                results.add(onlineOption);
                unblock();
            }

            @Override
            public void onError() {
                logger.error("onError");
                unblock();
            }
        });

        awaitUnblocked();
        postTask(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    listener.onError("failed to set online option");
                }
                else {
                    listener.onFinished(results.get(0));
                }
            }
        });
    }

    public void setDiscoverMode(final String mode, final FinishListener<String> listener) {
        // Same pattern as setNearbyOption, with message code 9; the mode string travels in the
        // Object[].
        if (Thread.currentThread() != this) {
            // call the method asynchronously
            logger.debug("setDiscoverMode({}) - worker thread asynchronously", listener);
            // post a message to call the method
            Message message = new Message();
            message.what = 9;
            message.obj = new Object[]{mode, listener};
            handler.sendMessage(message);
            return;
        }

        final List<String> results = new ArrayList<>();
        block();

        repository.setDiscoverMode(currentUser, mode, new BaseDataSource.SetDataSourceCallback<String>() {
            @Override
            public void onUpdated(String discoverMode) {
                logger.debug("setDiscoverMode succeed {}", discoverMode);
                results.add(discoverMode);
                unblock();
            }

            @Override
            public void onError() {
                logger.error("onError");
                unblock();
            }
        });

        awaitUnblocked();
        postTask(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    listener.onError("failed to set discover mode");
                }
                else {
                    listener.onFinished(results.get(0));
                }
            }
        });
    }

    public void setNewMatchOption(final NewMatchOption newMatchOption, final FinishListener<NewMatchOption> listener) {
        // Same pattern as setNearbyOption, with message code 6.
        if (Thread.currentThread() != this) {
            // call the method asynchronously
            logger.debug("setNewMatchOption({}) - worker thread asynchronously", listener);
            // post a message to call the method
            Message message = new Message();
            message.what = 6;
            message.obj = new Object[]{newMatchOption, listener};
            handler.sendMessage(message);
            return;
        }

        final List<NewMatchOption> results = new ArrayList<>();
        block();

        repository.setNewMatchOption(currentUser, newMatchOption, new BaseDataSource.SetDataSourceCallback<NewMatchOption>() {
            @Override
            public void onUpdated(NewMatchOption newMatchOption) {
                logger.debug("setNewMatchOption succeed {}", newMatchOption);
                results.add(newMatchOption);
                unblock();
            }

            @Override
            public void onError() {
                logger.error("onError");
                unblock();
            }
        });

        awaitUnblocked();
        postTask(new Runnable() {
            @Override
            public void run() {
                if (results.isEmpty()) {
                    listener.onError("failed to set new match option");
                }
                else {
                    listener.onFinished(results.get(0));
                }
            }
        });
    }

    /**
     * A static nested class holding an explicit owner reference, which exit clears. Each message
     * code maps back to the public method that sent it. The unchecked casts rely on the sender
     * storing the matching listener type or Object[] layout.
     */
    private static class OptionHandler extends Handler {
        private OptionManager owner;

        public OptionHandler(Looper looper, OptionManager owner) {
            super(looper);
            this.owner = owner;
        }

        public void clearOwner() {
            owner = null;
        }

        @Override
        public void handleMessage(Message msg) {
            OptionManager owner = this.owner;
            // A null owner means exit has already run on the worker; the message is logged and
            // dropped, and its listener gets no reply.
            if (owner == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            // Each case must match the code written into message.what by the sending method. A
            // code with no case falls to default, and that request is dropped without a reply.
            switch (msg.what) {
                case 1:
                    owner.getNearbyOption((FetchListener<NearbyOption>) msg.obj);
                    break;
                case 2:
                    owner.getOnlineOption((FetchListener<OnlineOption>) msg.obj);
                    break;
                case 3:
                    owner.getDiscoverMode((FetchListener<String>) msg.obj);
                    break;
                case 4:
                    owner.exit();
                    break;
                case 5:
                    owner.refresh();
                    break;
                case 6:
                {
                    Object[] objects = (Object[]) msg.obj;
                    owner.setNewMatchOption((NewMatchOption) objects[0], (FinishListener<NewMatchOption>) objects[1]);
                    break;
                }
                case 7:
                {
                    Object[] objects = (Object[]) msg.obj;
                    owner.setNearbyOption((NearbyOption) objects[0], (FinishListener<NearbyOption>) objects[1]);
                    break;
                }
                case 8:
                {
                    Object[] objects = (Object[]) msg.obj;
                    owner.setOnlineOption((OnlineOption) objects[0], (FinishListener<OnlineOption>) objects[1]);
                    break;
                }
                case 9:
                {
                    Object[] objects = (Object[]) msg.obj;
                    owner.setDiscoverMode((String) objects[0], (FinishListener<String>) objects[1]);
                    break;
                }
                case 16:
                {
                    Object[] objects = (Object[]) msg.obj;
                    owner.setVoiceOption((VoiceOption) objects[0], (FinishListener<VoiceOption>) objects[1]);
                    break;
                }
                case 17:
                    owner.getVoiceOption((FetchListener<VoiceOption>) msg.obj);
                    break;
                default:
                    break;
            }
        }
    }
}
