/*
 * Runs match-session reads, writes and deletes for the current user on one shared background
 * thread. Off the worker thread, getMatchSession, setMatchSession and deleteMatchSession each pack
 * their arguments into a Message for MatchSessionHandler. Its handleMessage calls the same method
 * again on the worker, which goes to MatchSessionRepository and hands the listener call to
 * postTask. setCurrentUser must supply a user before the thread leaves onThreadStart, and every
 * repository call passes that user. exit() stops the thread, detaches the handler and clears the
 * singleton, so getInstance() then builds a new one.
 */
package com.evveren.android.conversation;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evveren.android.data.MatchSession;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.local.MatchSessionLocalDataSource;
import com.evveren.android.data.source.repo.MatchSessionRepository;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 副线程
 */
public class MatchSessionWorker extends LooperThread {

  private static final Logger logger = LoggerFactory.getLogger(MatchSessionWorker.class);
  private static final Object LOCK = new Object();

  /**
   * Volatile so that the unlocked read in getInstance() sees a fully built worker whose handler is
   * already set.
   */
  private static volatile MatchSessionWorker instance;

  private MatchSessionHandler handler;

  private MatchSessionRepository
      matchSessionRepository =
      new MatchSessionRepository(new MatchSessionLocalDataSource());

  /**
   * Set by callers on any thread and read in the onThreadStart loop; volatile makes that write
   * visible to the loop.
   */
  private volatile OldUser currentUser;

  private MatchSessionWorker() {

  }

  /**
   * 初始化handler
   */
  public static MatchSessionWorker getInstance() {
    // Double-checked locking on LOCK means only the first caller builds the worker and later
    // callers return it without locking. The handler is made only after the thread is started and
    // its looper awaited, and instance is assigned last, so no caller can get a worker whose
    // handler is still null.
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          MatchSessionWorker uiMatchSessionWorker = new MatchSessionWorker();
          uiMatchSessionWorker.start();
          uiMatchSessionWorker.handler =
              new MatchSessionHandler(uiMatchSessionWorker.waitForLooper(), uiMatchSessionWorker);
          instance = uiMatchSessionWorker;
        }
      }
    }
    return instance;
  }

  public synchronized MatchSessionWorker setCurrentUser(OldUser user) {
    this.currentUser = user;
    return this;
  }

  /**
   * 回收资源
   */
  public final synchronized void exit() {
    logger.debug("exit() > start");
    // The whole teardown runs on the calling thread. It quits the looper, then releases the
    // handler so any message still handled is logged and dropped. Clearing instance lets the next
    // getInstance() start a fresh thread.
    stopRunning();
    waitForLooper().quit();

    handler.release();
    currentUser = null;
    instance = null;
    logger.debug("exit() > end");
  }

  @Override
  protected void onThreadStart() {
    // Holds here and checks every 20 ms until setCurrentUser supplies a user or the thread stops
    // running; an interrupt only cuts one sleep short.
    while (isRunning() && currentUser == null) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException ignore) {
      }
      logger.debug("wait for currentUser in " + MatchSessionWorker.class.getSimpleName());
    }
  }

  /**
   * 获取session
   */
  public void getMatchSession(final FetchListener<MatchSession> callback) {
    // Off the worker thread the callback is queued as MSG_GET, and this method runs again from
    // handleMessage on the worker, where it takes the else branch.
    if (Thread.currentThread() != this) {
      logger.debug("getMatchSession({}) - worker thread asynchronously", callback);

      Message msg = new Message();
      msg.what = MatchSessionHandler.MSG_GET;
      msg.obj = callback;
      handler.sendMessage(msg);
    } else {
      // Both outcomes reach the listener through postTask rather than from inside the repository
      // callback; a session that cannot be loaded becomes onError.
      matchSessionRepository.getMatchSession(currentUser,
          new BaseDataSource.GetDataSourceCallback<MatchSession>() {
            @Override
            public void onLoaded(final MatchSession matchSession) {
              postTask(new Runnable() {
                @Override
                public void run() {
                  callback.onFetched(matchSession);
                }
              });
            }

            @Override
            public void onDataNotAvailable() {
              postTask(new Runnable() {
                @Override
                public void run() {
                  callback.onError("can not get match session");
                }
              });
            }
          });
    }
  }

  /**
   * 设置session
   */
  public void setMatchSession(final MatchSession matchSession,
      final FinishListener<MatchSession> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("getMatchSession({}) - worker thread asynchronously", callback);

      Message msg = new Message();
      msg.what = MatchSessionHandler.MSG_SET;
      // The array order, session then callback, must match the casts in the MSG_SET case of
      // handleMessage.
      msg.obj = new Object[]{matchSession, callback};
      handler.sendMessage(msg);
    } else {
      matchSessionRepository.setMatchSession(matchSession, currentUser,
          new BaseDataSource.SetDataSourceCallback<MatchSession>() {
            @Override
            public void onUpdated(final MatchSession matchSession) {
              postTask(new Runnable() {
                @Override
                public void run() {
                  callback.onFinished(matchSession);
                }
              });
            }

            @Override
            public void onError() {
              postTask(new Runnable() {
                @Override
                public void run() {
                  callback.onError("can not set match session");
                }
              });
            }
          });
    }
  }

  /**
   * 删除session
   */
  public void deleteMatchSession(final FinishListener<Boolean> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("deleteMatchSession({}) - worker thread asynchronously", callback);

      Message msg = new Message();
      msg.what = MatchSessionHandler.MSG_DELETE;
      msg.obj = callback;
      handler.sendMessage(msg);
    } else {
      // A Boolean result from the repository goes to onFinished as given; only the repository's
      // onError becomes the listener's onError.
      matchSessionRepository.deleteMatchSession(currentUser,
          new BaseDataSource.SetDataSourceCallback<Boolean>() {

            @Override
            public void onUpdated(final Boolean success) {
              postTask(new Runnable() {
                @Override
                public void run() {
                  callback.onFinished(success);
                }
              });
            }

            @Override
            public void onError() {
              postTask(new Runnable() {
                @Override
                public void run() {
                  callback.onError("can not delete match session");
                }
              });
            }
          });
    }
  }

  /**
   * Routes queued calls back into the worker on its looper thread; after release() nulls the
   * worker reference, incoming messages are only logged.
   */
  private static class MatchSessionHandler extends Handler {

    static final int MSG_GET = 1;
    static final int MSG_SET = 2;
    static final int MSG_DELETE = 3;

    private MatchSessionWorker worker;

    public MatchSessionHandler(Looper looper, MatchSessionWorker instance) {
      super(looper);
      this.worker = instance;
    }

    public void release() {
      this.worker = null;
    }

    @Override
    public void handleMessage(Message msg) {
      // Copied to a local because exit() can call release() from another thread between the null
      // check and the switch.
      MatchSessionWorker worker = this.worker;
      if (worker == null) {
        logger.debug("handler is already released" + msg.what);
        return;
      }
      // A code other than the three constants matches no case and is ignored.
      switch (msg.what) {
        case MSG_GET: {
          FetchListener<MatchSession> callback = (FetchListener<MatchSession>) msg.obj;
          worker.getMatchSession(callback);
          break;
        }

        case MSG_SET: {
          Object[] objs = (Object[]) msg.obj;
          worker.setMatchSession((MatchSession) objs[0],
              (FinishListener<MatchSession>) objs[1]);

          break;
        }

        case MSG_DELETE: {
          FinishListener<Boolean> callback = (FinishListener<Boolean>) msg.obj;
          worker.deleteMatchSession(callback);
          break;
        }
      }
    }
  }
}
