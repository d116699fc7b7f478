/*
 * Runs daily-task requests for the current user on a dedicated looper thread and delivers the
 * results through listeners. Each public request method first checks whether it is already running
 * on this thread. If not, it packs its arguments into a Message for the nested handler, whose
 * handleMessage calls the same method again from the looper. On that call the repository is
 * queried with currentUser, and each repository callback is wrapped in a Runnable handed to
 * postTask before the listener sees it. onThreadStart holds the thread until setCurrentUser
 * supplies a user, and exit() tears the thread down and clears the singleton.
 */
package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evveren.android.data.DailyTask;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.local.DailyTaskLocalDataSource;
import com.evveren.android.data.source.remote.DailyTaskRemoteDataSource;
import com.evveren.android.data.source.repo.DailyTaskRepository;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyTaskManager extends LooperThread {
    private static final Logger LOG = LoggerFactory.getLogger(DailyTaskManager.class);
    private static final Object LOCK = new Object();
    /**
     * Assigned only after the thread is started and its handler is attached, so with volatile any
     * thread that sees a non-null instance also sees the handler set.
     */
    private static volatile DailyTaskManager instance;
    private DailyTaskHandler handler;
    /**
     * Written by callers and read on the worker thread; volatile makes a user set through
     * setCurrentUser visible to the polling loop in onThreadStart.
     */
    private volatile OldUser currentUser;

    /**
     * Each repository call below sits after the thread check, so it only runs on this manager's
     * own thread.
     */
    private DailyTaskRepository dailyTaskRepository = new DailyTaskRepository(new DailyTaskLocalDataSource(), new DailyTaskRemoteDataSource());

    public static DailyTaskManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    DailyTaskManager manager = new DailyTaskManager();
                    manager.start();
                    // The handler is bound to the looper from waitForLooper and given this manager
                    // as owner, so its messages are dispatched back into the manager's methods.
                    manager.handler = new DailyTaskHandler(manager.waitForLooper(), manager);
                    instance = manager;
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized, and returns this so callers can chain calls, as in
     * setCurrentUser(user).refresh().
     */
    public synchronized DailyTaskManager setCurrentUser(OldUser user) {
        currentUser = user;
        return this;
    }

    public void getDailyTasks(FetchListener<List<DailyTask>> listener) {
        // Off-thread callers only enqueue a GET_DAILY_TASKS message carrying the listener and
        // return at once, so the result always arrives later through the listener.
        if(Thread.currentThread() != this) {
            LOG.debug("getDailyTasks({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = DailyTaskHandler.GET_DAILY_TASKS;
            msg.obj = listener;
            handler.sendMessage(msg);
            return;
        }

        // Both outcomes go through postTask: onLoaded becomes onFetched, and onDataNotAvailable
        // becomes onError with a fixed message.
        dailyTaskRepository.getDailyTasks(currentUser, new BaseDataSource.GetDataSourceCallback<List<DailyTask>>() {
            @Override
            public void onLoaded(List<DailyTask> object) {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFetched(object);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("can not get daily task list");
                    }
                });
            }
        });
    }

    public final void exit() {
        // stopRunning() runs on whichever thread calls exit, before the hand-off, so the wait loop
        // in onThreadStart can end even while the exit message is still queued.
        stopRunning();
        if(Thread.currentThread() != this) {
            LOG.debug("exit() = worker thread asynchronously");
            handler.sendEmptyMessage(DailyTaskHandler.EXIT);
            return;
        }

        // On this thread the looper is quit and the handler drops its owner, so later messages are
        // logged and ignored. Clearing instance makes the next getInstance start a fresh thread.
        waitForLooper().quit();
        handler.release();
        currentUser = null;
        instance = null;
    }

    public void refresh() {
        if(Thread.currentThread() != this) {
            LOG.debug("refresh() - worker thread asynchronously");
            handler.sendEmptyMessage(DailyTaskHandler.REFRESH);
            return;
        }

        // Unlike the other requests, the repository refresh takes neither a user nor a listener.
        dailyTaskRepository.refresh();
    }

    public void getCompleteTaskCount(FetchListener<Integer> listener) {
        if(Thread.currentThread() != this) {
            LOG.debug("getCompleteTaskCount({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = DailyTaskHandler.GET_COMPLETE_TASK_COUNT;
            msg.obj = listener;
            handler.sendMessage(msg);
            return;
        }

        // Same hand-off and callback pattern as getDailyTasks, with the count delivered as an
        // Integer.
        dailyTaskRepository.getCompleteTaskCount(currentUser, new BaseDataSource.GetDataSourceCallback<Integer>() {
            @Override
            public void onLoaded(Integer object) {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFetched(object);
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("can complete task complete count");
                    }
                });
            }
        });
    }

    public void updateCompleteTask(String taskId, FinishListener<DailyTask> listener) {
        if(Thread.currentThread() != this) {
            LOG.debug("updateCompleteTask({}) - worker thread asynchronously", listener);
            Message msg = new Message();
            msg.what = DailyTaskHandler.UPDATE_COMPLETE_TASK;
            // taskId and listener are packed in this order, and handleMessage reads index 0 as the
            // String and index 1 as the listener, so both sides must change together.
            msg.obj = new Object[] {taskId, listener};
            handler.sendMessage(msg);
            return;
        }

        dailyTaskRepository.updateCompleteTask(currentUser, taskId, new BaseDataSource.SetDataSourceCallback<DailyTask>() {
            @Override
            public void onUpdated(DailyTask object) {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        listener.onFinished(object);
                    }
                });
            }

            @Override
            public void onError() {
                postTask(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("update complete task fail");
                    }
                });
            }
        });
    }

    @Override
    protected void onThreadStart() {
        // Polls every 20 ms until setCurrentUser supplies a user or running is stopped. An
        // interrupt is swallowed and the loop simply checks again.
        while (isRunning() && currentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }

            LOG.debug("wait for currentUser in " + DailyTaskManager.class.getSimpleName());
        }

        // Reaching here with running stopped means no user arrived, so the thread is torn down
        // through exit().
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * Translates message codes back into calls on its owner, so each code has to be unique within
     * this handler.
     */
    private static class DailyTaskHandler extends Handler {
        private static final int EXIT = 2;
        private static final int GET_DAILY_TASKS = 1;
        private static final int REFRESH = 3;
        private static final int GET_COMPLETE_TASK_COUNT = 4;
        private static final int UPDATE_COMPLETE_TASK = 5;
        private DailyTaskManager owner;

        public DailyTaskHandler(Looper looper, DailyTaskManager owner) {
            super(looper);
            this.owner = owner;
        }

        public void release() {
            owner = null;
        }

        @Override
        public void handleMessage(Message msg) {
            // Copied to a local so that a concurrent release() between the null check and the
            // switch cannot null the reference in use.
            DailyTaskManager owner = this.owner;
            if (owner == null) {
                DailyTaskManager.LOG.debug("handler is already released" + msg.what);
                return;
            }

            Object[] objs;
            // Codes not listed in the switch are silently ignored.
            switch (msg.what) {
                case GET_DAILY_TASKS:
                    owner.getDailyTasks((FetchListener<List<DailyTask>>)msg.obj);
                    break;
                case UPDATE_COMPLETE_TASK:
                    objs = (Object[]) msg.obj;
                    owner.updateCompleteTask((String) objs[0], (FinishListener<DailyTask>) objs[1]);
                    break;
                case EXIT:
                    owner.exit();
                    break;
                case REFRESH:
                    owner.refresh();
                    break;
                case GET_COMPLETE_TASK_COUNT:
                    owner.getCompleteTaskCount((FetchListener<Integer>) msg.obj);
                    break;
            }
        }
    }
}
