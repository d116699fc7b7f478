/*
 * Runs all reads and writes of app information for the current user on one background thread. Each
 * public operation first checks whether it is already on that thread. If not, it wraps its
 * arguments in a Message whose what code the nested handler maps back to the same method, so the
 * repository is only called from the worker thread. There, the operation starts a repository
 * request, waits until one of its callbacks has called unblock(), and then hands the outcome to
 * the caller's listener through postTask. getInstance starts the thread, setUser supplies the user
 * the requests are made for, and exit stops the thread and clears the singleton.
 */
package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.AppInformation;
import com.evveren.android.data.AppNearbyOptionInformation;
import com.evveren.android.data.AppNoticeInformation;
import com.evveren.android.data.AppUserOptionsInformation;
import com.evveren.android.data.AppVersionInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.local.AppInformationLocalDataSource;
import com.evveren.android.data.source.remote.AppInformationRemoteDataSource;
import com.evveren.android.data.source.repo.AppInformationRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppInformationWorker extends LooperThread {
    private static final Logger logger = LoggerFactory.getLogger(AppInformationWorker.class);

    /**
     * Volatile so that the double-checked read in getInstance sees a worker only after its thread
     * was started and its handler assigned.
     */
    private static volatile AppInformationWorker instance;
    private static final Object lock = new Object();

    /**
     * Read by every request on the worker thread and written by setUser from callers. It is
     * volatile so the polling loop in onThreadStart sees the change, and exit clears it again.
     */
    private volatile OldUser user;

    private AppInformationRepository repository;
    /**
     * Built in getInstance on the looper returned by waitForLooper(); every call made from another
     * thread goes through it.
     */
    private AppInformationHandler handler;

    /**
     * Builds the repository from a fresh local and remote source; the thread is not started here
     * but by getInstance.
     */
    private AppInformationWorker() {
        AppInformationLocalDataSource localDataSource = new AppInformationLocalDataSource();
        AppInformationRemoteDataSource remoteDataSource = new AppInformationRemoteDataSource();
        repository = new AppInformationRepository(localDataSource, remoteDataSource);
    }

    /**
     * Double-checked creation under lock. The worker is started and its handler built before it is
     * stored in instance, so no caller can obtain a worker whose handler is still null. After exit
     * clears instance, the next call creates and starts a new worker.
     */
    public static AppInformationWorker getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    AppInformationWorker worker = new AppInformationWorker();
                    worker.start();
                    worker.handler = new AppInformationHandler(worker.waitForLooper(), worker);
                    instance = worker;
                }
            }
        }

        return instance;
    }

    /**
     * Returns this so the call can be chained after getInstance(); until a non-null user is set,
     * onThreadStart keeps polling.
     */
    public synchronized AppInformationWorker setUser(OldUser user) {
        this.user = user;

        return this;
    }

    /**
     * Static nested class, so it holds no implicit reference to the worker; the only reference is
     * the field that release() clears.
     */
    private static class AppInformationHandler extends Handler {
        private AppInformationWorker worker;

        public AppInformationHandler(Looper looper, AppInformationWorker worker) {
            super(looper);
            this.worker = worker;
        }

        public void release() {
            worker = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Read once into a local so the null check and the dispatch use the same reference;
            // after release() every later message is logged and dropped.
            final AppInformationWorker worker = this.worker;
            if (worker == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }

            // Each code matches the what value set by its sender: 1 notice, 2 version, 3 config, 4
            // single set, 5 list set, 6 refresh, 7 all informations, 8 exit, 9 user options, 16
            // nearby options. Unknown codes are ignored.
            switch (msg.what) {
                case 1:
                    worker.getAppNoticeInformation((FetchListener<AppNoticeInformation>) msg.obj);
                    break;

                case 2:
                    worker.getAppVersionInformation((FetchListener<AppVersionInformation>) msg.obj);
                    break;

                case 3:
                    worker.getAppConfigInformation((FetchListener<AppConfigInformation>) msg.obj);
                    break;

                case 4:
                {
                    // Codes 4 and 5 carry an Object[] holding the payload first and the listener
                    // second, in the order that setAppInformation and setAppInformations build it.
                    Object[] array = (Object[])msg.obj;
                    worker.setAppInformation((AppInformation)array[0], (FinishListener<AppInformation>)array[1]);
                }
                    break;

                case 5:
                {
                    Object[] array = (Object[])msg.obj;
                    worker.setAppInformations((List<AppInformation>) array[0], (FinishListener<List<AppInformation>>) array[1]);
                }
                    break;

                case 6:
                    worker.refresh();
                    break;

                case 7:
                    worker.getAppInformations((FetchListener<Map<String, AppInformation>>) msg.obj);
                    break;

                case 8:
                    worker.exit();
                    break;

                case 9:
                    worker.getAppUserOptionsInformation((FetchListener<AppUserOptionsInformation>) msg.obj);
                    break;

                case 16:
                    worker.getAppNearbyOptionInformation((FetchListener<AppNearbyOptionInformation>)msg.obj);
                    break;
            }
        }
    }

    /**
     * Polls every 20 ms until setUser has supplied a user or running has been stopped. An
     * interrupt only prints its trace, and the loop goes on. If the wait ended because running
     * stopped, exit() is called so the worker shuts down instead of serving requests without a
     * user.
     */
    @Override
    protected void onThreadStart() {
        while (isRunning() && user == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (!isRunning()) {
            exit();
        }
    }

    /**
     * Fetches every app information entry, keyed by string, in one request. Off the worker thread
     * it is queued as code 7. On it, the repository result is copied into a local map, and an
     * empty map is reported to the listener as an error, whether it came from onDataNotAvailable
     * or from an empty load.
     */
    public void getAppInformations(final FetchListener<Map<String, AppInformation>> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("getAppNoticeInformation({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = 7;
            msg.obj = listener;
            handler.sendMessage(msg);
        } else {
            final Map<String, AppInformation> informations = new HashMap<>();

            // The request is bracketed by block() before it and awaitUnblocked() after it, with
            // unblock() in both callbacks, so the map is read only once a callback has finished
            // with it.
            block();
            repository.getAppInformations(user, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
                @Override
                public void onLoaded(Map<String, AppInformation> data) {
                    informations.putAll(data);
                    unblock();
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("onDataNotAvailable");
                    unblock();
                }
            });
            awaitUnblocked();

            // The listener is invoked from a task handed to postTask rather than directly on this
            // thread.
            postTask(new Runnable() {
                @Override
                public void run() {
                    if (informations.isEmpty()) {
                        listener.onError("can not get app informations");
                    } else {
                        listener.onFetched(informations);
                    }
                }
            });
        }
    }

    /**
     * Same wait-then-post flow as the other getters, queued as code 16; the one-element list only
     * carries the loaded value out of the anonymous callback.
     */
    public void getAppNearbyOptionInformation(final FetchListener<AppNearbyOptionInformation> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("getAppNearbyOptionInformation({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = 16;
            msg.obj = listener;
            handler.sendMessage(msg);
        } else {
            // An empty list after the wait means onDataNotAvailable ran; a null passed to onLoaded
            // still counts as a result and reaches onFetched.
            final List<AppNearbyOptionInformation> results = new ArrayList<>();

            block();
            repository.getAppNearbyOptionInformation(user, new BaseDataSource.GetDataSourceCallback<AppNearbyOptionInformation>() {
                @Override
                public void onLoaded(AppNearbyOptionInformation data) {
                    results.add(data);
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
                        listener.onError("can not get app nearby option information");
                    } else {
                        listener.onFetched(results.get(0));
                    }
                }
            });
        }
    }

    /**
     * Fetches the notice information, queued as code 1 when called off the worker thread; a
     * missing result is logged as a warning and reported through onError.
     */
    public void getAppNoticeInformation(final FetchListener<AppNoticeInformation> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("getAppNoticeInformation({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = 1;
            msg.obj = listener;
            handler.sendMessage(msg);
        } else {
            final List<AppNoticeInformation> results = new ArrayList<>();

            block();
            repository.getAppNoticeInformation(user, new BaseDataSource.GetDataSourceCallback<AppNoticeInformation>() {
                @Override
                public void onLoaded(AppNoticeInformation data) {
                    results.add(data);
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
                    } else {
                        listener.onFetched(results.get(0));
                    }
                }
            });
        }
    }

    /**
     * Fetches user options for the current user, queued as code 9; unlike the notice and nearby
     * getters, a missing result is logged at error level.
     */
    public void getAppUserOptionsInformation(final FetchListener<AppUserOptionsInformation> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("getAppUserOptionsInformation({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = 9;
            msg.obj = listener;
            handler.sendMessage(msg);
        } else {
            final List<AppUserOptionsInformation> results = new ArrayList<>();

            block();
            repository.getAppUserOptionsInformation(user, new BaseDataSource.GetDataSourceCallback<AppUserOptionsInformation>() {
                @Override
                public void onLoaded(AppUserOptionsInformation data) {
                    results.add(data);
                    unblock();
                }

                @Override
                public void onDataNotAvailable() {
                    logger.error("onDataNotAvailable");
                    unblock();
                }
            });
            awaitUnblocked();

            postTask(new Runnable() {
                @Override
                public void run() {
                    if (results.isEmpty()) {
                        listener.onError("can not get app config information");
                    } else {
                        listener.onFetched(results.get(0));
                    }
                }
            });
        }
    }

    /**
     * Fetches version information, queued as code 2; the repository read is awaited before the
     * single result or an error is posted to the listener.
     */
    public void getAppVersionInformation(final FetchListener<AppVersionInformation> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("getAppVersionInformation({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = 2;
            msg.obj = listener;
            handler.sendMessage(msg);
        } else {
            final List<AppVersionInformation> results = new ArrayList<>();

            block();
            repository.getAppVersionInformation(user, new BaseDataSource.GetDataSourceCallback<AppVersionInformation>() {
                @Override
                public void onLoaded(AppVersionInformation data) {
                    results.add(data);
                    unblock();
                }

                @Override
                public void onDataNotAvailable() {
                    logger.error("onDataNotAvailable");
                    unblock();
                }
            });
            awaitUnblocked();

            postTask(new Runnable() {
                @Override
                public void run() {
                    if (results.isEmpty()) {
                        listener.onError("can not get app version information");
                    } else {
                        listener.onFetched(results.get(0));
                    }
                }
            });
        }
    }

    /**
     * Fetches config information, queued as code 3; this getter logs nothing when it re-queues
     * itself from another thread.
     */
    public void getAppConfigInformation(final FetchListener<AppConfigInformation> listener) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = 3;
            msg.obj = listener;
            handler.sendMessage(msg);
        } else {
            final List<AppConfigInformation> results = new ArrayList<>();

            block();
            repository.getAppConfigInformation(user, new BaseDataSource.GetDataSourceCallback<AppConfigInformation>() {
                @Override
                public void onLoaded(AppConfigInformation data) {
                    results.add(data);
                    unblock();
                }

                @Override
                public void onDataNotAvailable() {
                    logger.error("onDataNotAvailable");
                    unblock();
                }
            });
            awaitUnblocked();

            postTask(new Runnable() {
                @Override
                public void run() {
                    if (results.isEmpty()) {
                        listener.onError("can not get app config information");
                    } else {
                        listener.onFetched(results.get(0));
                    }
                }
            });
        }
    }

    /**
     * Has no thread check of its own. It sends the AppInformation wrapped in the config object
     * through setAppInformation, which does the queuing, and converts the stored result back with
     * AppConfigInformation.convert before passing it on. Failures keep the reason text from
     * setAppInformation.
     */
    public void setAppConfigInformation(AppConfigInformation information, final FinishListener<AppConfigInformation> listener) {
        setAppInformation(information.getAppInformation(), new FinishListener<AppInformation>() {
            @Override
            public void onFinished(AppInformation data) {
                logger.debug("setAppConfigInformation succeed {}", data);
                listener.onFinished(AppConfigInformation.convert(data));
            }

            @Override
            public void onError(String reason) {
                logger.warn("setAppConfigInformation failed: {}", reason);
                listener.onError(reason);
            }
        });
    }

    /**
     * Writes one entry for the current user. Off the worker thread, both arguments travel as an
     * Object[] under code 4. On it, the repository write is awaited, and the updated value is
     * posted to the listener, or an error if onError ran.
     */
    public void setAppInformation(final AppInformation information, final FinishListener<AppInformation> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("setAppInformation({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = 4;
            msg.obj = new Object[]{information, listener};
            handler.sendMessage(msg);
        } else {
            final List<AppInformation> results = new ArrayList<>();

            block();
            repository.setAppInformation(user, information, new BaseDataSource.SetDataSourceCallback<AppInformation>() {
                @Override
                public void onUpdated(AppInformation data) {
                    logger.debug("setAppInformation succeed {}", data);
                    results.add(data);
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
                        listener.onError("failed to set app information data source");
                    } else {
                        listener.onFinished(results.get(0));
                    }
                }
            });
        }
    }

    /**
     * Writes several entries in one repository call. All returned items are added to results, so a
     * successful update that returns an empty list is reported as an error whose text includes the
     * requested updates.
     */
    public void setAppInformations(final List<AppInformation> updates, final FinishListener<List<AppInformation>> listener) {
        if (Thread.currentThread() != this) {
            logger.debug("setAppInformations({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = 5;
            msg.obj = new Object[]{updates, listener};
            handler.sendMessage(msg);
        } else {
            final List<AppInformation> results = new ArrayList<>();

            block();
            repository.setAppInformations(user, updates, new BaseDataSource.SetDataSourceCallback<List<AppInformation>>() {
                @Override
                public void onUpdated(List<AppInformation> data) {
                    logger.debug("setAppInformations succeed {}", data);
                    results.addAll(data);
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
                        listener.onError("failed to setAppInformations " + updates);
                    } else {
                        listener.onFinished(results);
                    }
                }
            });
        }
    }

    /**
     * stopRunning() is called first on every path, so the polling in onThreadStart can end. From
     * another thread, the teardown is queued as code 8 and handled by a second exit() call from
     * handleMessage. On the worker thread, the looper is quit, the handler released so later
     * messages are dropped, and user and instance cleared so the next getInstance() builds and
     * starts a fresh worker.
     */
    public final synchronized void exit() {
        stopRunning();

        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            handler.sendEmptyMessage(8);
        } else {
        	logger.debug("exit() > start");
            waitForLooper().quit();
            handler.release();
        	user = null;
            instance = null;
            logger.debug("exit() > end");
        }
    }

    /**
     * Asks the repository to refresh, queued as code 6 when called off the worker thread; no
     * listener is told when it ends.
     */
    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            handler.sendEmptyMessage(6);
        } else {
            repository.refresh();
        }
    }
}
