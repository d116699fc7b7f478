/*
 * Serves match rooms, match users and match history for the current user from one shared
 * background thread, joining them with conversation lists from ConversationManager. Off the worker
 * thread, each public method packs its arguments into a Message for MatchUserHandler, which calls
 * the same method again on the worker. There the method waits on the repository with block(),
 * unblock() and awaitUnblocked(), waits the same way on the conversation list where one is needed,
 * and passes the result to postTask. setCurrentUser must supply a user before the thread leaves
 * onThreadStart. exit() called from another thread finishes its teardown on the worker through
 * MSG_EXIT.
 */
package com.evveren.android.conversation;

import android.support.v4.util.LongSparseArray;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.MatchRoom;
import com.evveren.android.data.OldMatchUser;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.OtherUserWrapper;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.local.OldMatchUserLocalDataSource;
import com.evveren.android.data.source.remote.OldMatchUserRemoteDataSource;
import com.evveren.android.data.source.repo.OldMatchUserRepository;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.event.ConversationHolder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 副线程
 */
public class MatchUserWorker extends LooperThread {

  private static final Logger logger = LoggerFactory.getLogger(MatchUserWorker.class);
  private static final Object LOCK = new Object();

  /**
   * Volatile so that the unlocked read in getInstance() sees a worker whose handler is already
   * set.
   */
  private static volatile MatchUserWorker instance;

  /**
   * MatchUserHandler，一个线程只有一个handler
   */
  private MatchUserHandler handler;
  /**
   * Called only from the else branches, so every repository call in this class runs on the worker
   * thread.
   */
  private OldMatchUserRepository
      matchUserRepository =
      new OldMatchUserRepository(new OldMatchUserRemoteDataSource(),
          new OldMatchUserLocalDataSource());

  private volatile OldUser currentUser;

  private MatchUserWorker() {

  }

  /**
   * 初始化handler
   */
  public static MatchUserWorker getInstance() {
    // Double-checked locking: the thread is started and its looper awaited before the handler is
    // built, and instance is published last, so callers never see a null handler.
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          MatchUserWorker uiMatchUserWorker = new MatchUserWorker();
          uiMatchUserWorker.start();
          uiMatchUserWorker.handler =
              new MatchUserHandler(uiMatchUserWorker.waitForLooper(), uiMatchUserWorker);
          instance = uiMatchUserWorker;
        }
      }
    }
    return instance;
  }

  /**
   * 等待当前用户设置，停止运行时退出
   */
  @Override
  protected void onThreadStart() {
    // Polls every 20 ms until setCurrentUser gives a user. If the thread stopped running first, it
    // tears itself down through exit() instead of going on without a user.
    while (isRunning() && currentUser == null) {
      try {
        Thread.sleep(20);
      } catch (InterruptedException ignore) {
      }
      logger.debug("wait for currentUser in " + MatchUserWorker.class.getSimpleName());
    }
    if (!isRunning()) {
      exit();
    }
  }

  /**
   * 回收资源
   */
  public final void exit() {
    stopRunning();

    // From another thread the teardown is queued as MSG_EXIT, so quitting the looper and releasing
    // the handler happen on the worker itself, after the messages queued before it.
    if (Thread.currentThread() != this) {
      logger.debug("exit() = worker thread asynchronously");
      handler.sendEmptyMessage(MatchUserHandler.MSG_EXIT);
    } else {
      logger.debug("exit() > start");
      waitForLooper().quit();

      handler.release();
      currentUser = null;
      // Clearing instance lets the next getInstance() start a new worker thread.
      instance = null;
      logger.debug("exit() > end");
    }
  }

  /**
   * 刷新请求
   */
  public void refresh() {
    // refresh has no callback; off the worker it is only queued as MSG_REFRESH.
    if (Thread.currentThread() != this) {
      logger.debug("refresh() - worker thread asynchronously");
      handler.sendEmptyMessage(MatchUserHandler.MSG_REFRESH);
    } else {
      matchUserRepository.refresh(currentUser);
    }
  }

  public synchronized MatchUserWorker setCurrentUser(OldUser currentUser) {
    this.currentUser = currentUser;
    return this;
  }

  /**
   * 获取room接口
   */
  public void getMatchRoomList(final int count, final FetchListener<List<MatchRoom>> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("getMatchRoomList() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MatchUserHandler.MSG_GET_ROOM;

      // count is boxed to Integer at index 0; the MSG_GET_ROOM case casts objs[0] back with the
      // same index.
      Object[] array = new Object[2];
      array[0] = count;
      array[1] = callback;

      msg.obj = array;
      handler.sendMessage(msg);
    } else {
      final List<MatchRoom> results = new ArrayList<>();

      // The rooms are fetched first while the thread waits at awaitUnblocked(). Both callback
      // branches call unblock(), so a failed fetch just leaves results empty, and the listener
      // still gets onFetched with an empty list.
      block();
      matchUserRepository.getMatchRoomList(currentUser, count,
          new BaseDataSource.GetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onLoaded(List<MatchRoom> data) {
              results.addAll(data);
              unblock();
            }

            @Override
            public void onDataNotAvailable() {
              unblock();
            }
          });
      awaitUnblocked();

      final List<CombinedConversationWrapper> conversationWrappers = new ArrayList<>();
      block();
      // Conversations are read through ConversationManager from this thread. If that fetch fails,
      // conversationWrappers stays empty.
      ConversationManager.getInstance().getConversationList(false, false, new FetchListener<List<CombinedConversationWrapper>>() {
        @Override
        public void onFetched(List<CombinedConversationWrapper> data) {
          conversationWrappers.addAll(data);
          unblock();
        }

        @Override
        public void onError(String error) {
          unblock();
        }
      });
      awaitUnblocked();

      // Indexes conversations by the relation user's uid; if two conversations share a uid, the
      // later one in the list takes the slot.
      LongSparseArray map = new LongSparseArray<>();
      for (CombinedConversationWrapper wrapper : conversationWrappers) {
        map.put(wrapper.getRelationUser().getUid(), wrapper);
      }

      // 构造每个Room的wrapper对象
      for (MatchRoom matchRoom : results) {
        // Each room gets the conversations of the members that have one, in member order, and
        // members without a conversation are left out. For example, members 5 and 7 with only uid
        // 7 in the map give a list holding just the uid-7 wrapper.
        List<CombinedConversationWrapper> list = new ArrayList<>();
        for (OldMatchUser matchUser : matchRoom.getMatchUserList()) {
          CombinedConversationWrapper wrapper = (CombinedConversationWrapper) map.get(matchUser.getUid());
          if (wrapper != null) {
            list.add(wrapper);
          }
        }
        matchRoom.setCombinedConversationWrappers(list);
      }

      // The full room list, with wrappers attached to each room, goes to the listener through
      // postTask.
      postTask(new Runnable() {
        @Override
        public void run() {
          callback.onFetched(results);
        }
      });
    }
  }

  /**
   * 设置room接口
   */
  public void setMatchRoom(final MatchRoom matchRoom, final FinishListener<MatchRoom> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("setMatchRoom() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MatchUserHandler.MSG_SET_ROOM;

      Object[] array = new Object[2];
      array[0] = matchRoom;
      array[1] = callback;

      msg.obj = array;
      handler.sendMessage(msg);
    } else {
      // A list serves as a holder that the anonymous callback can fill; if it is empty after the
      // wait, the repository reported onError.
      final List<MatchRoom> results = new ArrayList<>();

      block();
      matchUserRepository.setMatchRoom(currentUser, matchRoom,
          new BaseDataSource.SetDataSourceCallback<MatchRoom>() {
            @Override
            public void onUpdated(MatchRoom result) {
              results.add(result);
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
            callback.onError("failed to set match room");
          } else {
            // On success a ConversationHolder event goes out on the default EventBus before
            // onFinished receives the single stored room.
            ConversationHolder holder = new ConversationHolder();
            EventBus.getDefault().post(holder);
            callback.onFinished(results.get(0));
          }
        }
      });
    }
  }

  /**
   * 获取MatchUserList接口
   */
  public void getMatchUserList(final FetchListener<List<OtherUserWrapper>> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("getMatchUserList() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MatchUserHandler.MSG_GET_USERLIST;
      msg.obj = callback;
      handler.sendMessage(msg);
    } else {
      final List<OldMatchUser> matchUsers = new ArrayList<>();
      block();
      // A failed user fetch is only logged, so the listener then receives an empty list through
      // onFetched, never onError.
      matchUserRepository.get(currentUser,
          new BaseDataSource.GetDataSourceCallback<List<OldMatchUser>>() {
            @Override
            public void onLoaded(List<OldMatchUser> data) {
              matchUsers.addAll(data);
              unblock();
            }

            @Override
            public void onDataNotAvailable() {
              logger.warn("onDataNotAvailable");
              unblock();
            }
          });
      awaitUnblocked();

      final List<CombinedConversationWrapper> conversationWrappers = new ArrayList<>();
      block();
      ConversationManager.getInstance().getConversationList(false, false, new FetchListener<List<CombinedConversationWrapper>>() {
        @Override
        public void onFetched(List<CombinedConversationWrapper> data) {
          conversationWrappers.addAll(data);
          unblock();
        }

        @Override
        public void onError(String error) {
          unblock();
        }
      });
      awaitUnblocked();

      LongSparseArray map = new LongSparseArray<>();
      for (CombinedConversationWrapper wrapper : conversationWrappers) {
        map.put(wrapper.getRelationUser().getUid(), wrapper);
      }

      final List<OtherUserWrapper> wrappers = new ArrayList<>();
      // 构造每个用户的wrapper对象
      for (OldMatchUser matchUser : matchUsers) {
        // map.get returns null for a match user with no conversation, and the OtherUserWrapper is
        // still built and added. Every match user therefore appears in order, unlike in the room
        // list, which drops such members.
        CombinedConversationWrapper combinedConversationWrapper = (CombinedConversationWrapper) map.get(matchUser.getUid());
        OtherUserWrapper wrapper = new OtherUserWrapper(matchUser, combinedConversationWrapper);
        wrappers.add(wrapper);
      }

      postTask(new Runnable() {
        @Override
        public void run() {
          callback.onFetched(wrappers);
        }
      });
    }
  }

  /**
   * 设置MatchUser接口
   */
  public void setMatchUser(final OldMatchUser matchUser,
      final FinishListener<OldMatchUser> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("setMatchUser() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MatchUserHandler.MSG_SET_USER;

      Object[] array = new Object[2];
      array[0] = matchUser;
      array[1] = callback;

      msg.obj = array;
      handler.sendMessage(msg);
    } else {
      final List<OldMatchUser> results = new ArrayList<>();

      block();
      // Same holder pattern as setMatchRoom, without the EventBus post. The listener's error text
      // is fixed, while the logged error names the match user.
      matchUserRepository.set(currentUser, matchUser,
          new BaseDataSource.SetDataSourceCallback<OldMatchUser>() {
            @Override
            public void onUpdated(OldMatchUser result) {
              logger.debug("set matchuser {} succeed", result);
              results.add(result);
              unblock();
            }

            @Override
            public void onError() {
              logger.error("error on set matchuser {}", matchUser);
              unblock();
            }
          });
      awaitUnblocked();
      postTask(new Runnable() {
        @Override
        public void run() {
          if (results.isEmpty()) {
            callback.onError("error on set matchuser");
          } else {
            callback.onFinished(results.get(0));
          }
        }
      });
    }
  }

  /**
   * 删除OldMatchUser接口
   */
  public void deleteMatchUser(final long uid, final FinishListener<Boolean> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("delete() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MatchUserHandler.MSG_DELETE;

      Object[] array = new Object[2];
      // uid is boxed to Long; the MSG_DELETE case casts objs[0] back with (Long) and unboxes it.
      array[0] = uid;
      array[1] = callback;

      msg.obj = array;
      handler.sendMessage(msg);
    } else {
      final List<Boolean> results = new ArrayList<>();

      block();
      matchUserRepository.del(currentUser, uid, new BaseDataSource.SetDataSourceCallback<Boolean>() {
        @Override
        public void onUpdated(Boolean result) {
          results.add(result);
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
            callback.onError("failed to delete OldMatchUser uid=" + uid);
          } else {
            callback.onFinished(results.get(0));
          }
        }
      });
    }
  }

  /**
   * 获取MatchHistory接口
   */
  public void getMatchHistoryList(final boolean is_next_page, final FetchListener<List<OldMatchUser>> callback) {
    if (Thread.currentThread() != this) {
      logger.debug("getMatchHistoryList() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MatchUserHandler.MSG_GET_MATCH_HISTORY;

      Object[] array = new Object[2];
      array[0] = is_next_page;
      array[1] = callback;

      msg.obj = array;
      handler.sendMessage(msg);
    } else {
      final List<OldMatchUser> matchUsers = new ArrayList<>();
      block();
      // is_next_page goes straight to the repository; this worker keeps no paging state of its
      // own.
      matchUserRepository.getMatchHistoryList(is_next_page,currentUser,
          new BaseDataSource.GetDataSourceCallback<List<OldMatchUser>>() {
            @Override
            public void onLoaded(List<OldMatchUser> data) {
              matchUsers.addAll(data);
              unblock();
            }

            @Override
            public void onDataNotAvailable() {
              logger.warn("onDataNotAvailable");
              unblock();
            }
          });
      awaitUnblocked();

      final List<CombinedConversationWrapper> conversationWrappers = new ArrayList<>();
      block();
      ConversationManager.getInstance().getConversationList(false, false, new FetchListener<List<CombinedConversationWrapper>>() {
        @Override
        public void onFetched(List<CombinedConversationWrapper> data) {
          conversationWrappers.addAll(data);
          unblock();
        }

        @Override
        public void onError(String error) {
          unblock();
        }
      });
      awaitUnblocked();

      // Keyed by the conversation's own user uid, whereas getMatchRoomList and getMatchUserList
      // key by the relation user.
      LongSparseArray map = new LongSparseArray<>();
      //按对话用户的uid建立索引
      if (conversationWrappers.size() > 0) {
        for (CombinedConversationWrapper wrapper : conversationWrappers) {
          map.put(wrapper.getConversation().getUser().getUid(), wrapper);
        }
      }

      //matchUsers，过滤一遍已经在map里的
      if (matchUsers.size() > 0) {
        // Removal goes through the iterator, since removing inside a for-each would throw
        // ConcurrentModificationException. For example, history uids 3, 4 and 9 with a
        // conversation for uid 4 leave 3 and 9. The size checks only skip loops that would do
        // nothing.
        Iterator<OldMatchUser> iterator = matchUsers.iterator();
        while (iterator.hasNext()) {
          OldMatchUser item = iterator.next();
          CombinedConversationWrapper combinedConversationWrapper = (CombinedConversationWrapper) map.get(item.getUid());
          if (combinedConversationWrapper != null) {
            iterator.remove();
          }
        }
      }

      postTask(new Runnable() {
        @Override
        public void run() {
          // Here an empty list, whether from a failed fetch or from every user being filtered out,
          // goes to onError, unlike in getMatchUserList.
          if (matchUsers.isEmpty()) {
            callback.onError("no match user");
          } else {
            callback.onFetched(matchUsers);
          }
        }
      });
    }
  }

  /**
   * 获取OldMatchUser对象
   */
  public void getMatchUser(final long uid, final FetchListener<OldMatchUser> callback) {
    // Passes is_next_page false and searches the returned list linearly for uid.
    // getMatchHistoryList filters out users who have a conversation, so such a uid ends in
    // onError, as do a miss and a fetch error, each with an empty message. It can be called from
    // any thread because getMatchHistoryList routes itself onto the worker.
    getMatchHistoryList(false, new FetchListener<List<OldMatchUser>>() {
      @Override
      public void onFetched(List<OldMatchUser> data) {
        OldMatchUser item = null;
        for (OldMatchUser o : data) {
          if (o.getUid() == uid) {
            item = o;
            break;
          }
        }
        if (item != null) {
          callback.onFetched(item);
        } else {
          callback.onError("");
        }
      }

      @Override
      public void onError(String error) {
        callback.onError("");
      }
    });
  }

  /**
   * Dispatches queued calls onto the worker's looper thread; the casts in each case must match the
   * order in which the sending method filled the array.
   */
  private static class MatchUserHandler extends Handler {

    /**
     * The eight codes must stay distinct; a code with no matching case is ignored.
     */
    static final int MSG_GET_USERLIST = 1;
    static final int MSG_SET_USER = 2;
    static final int MSG_REFRESH = 3;
    static final int MSG_DELETE = 4;
    static final int MSG_EXIT = 5;
    static final int MSG_GET_ROOM = 6;
    static final int MSG_SET_ROOM = 7;
    static final int MSG_GET_MATCH_HISTORY = 8;

    private MatchUserWorker worker;

    public MatchUserHandler(Looper looper, MatchUserWorker instance) {
      super(looper);
      this.worker = instance;
    }

    public void release() {
      this.worker = null;
    }

    @Override
    public void handleMessage(Message msg) {
      MatchUserWorker worker = this.worker;
      if (worker == null) {
        logger.debug("handler is already released" + msg.what);
        return;
      }
      switch (msg.what) {
        // Runs exit on the worker thread, where it takes its direct teardown branch.
        case MSG_EXIT: {
          worker.exit();
          break;
        }

        case MSG_GET_ROOM: {
          Object[] objs = (Object[]) msg.obj;
          worker.getMatchRoomList((Integer) objs[0], (FetchListener<List<MatchRoom>>) objs[1]);
          break;
        }

        case MSG_GET_MATCH_HISTORY: {
          Object[] objs = (Object[]) msg.obj;
          worker.getMatchHistoryList((Boolean) objs[0], (FetchListener<List<OldMatchUser>>) objs[1]);
          break;
        }

        case MSG_SET_ROOM: {
          Object[] objs = (Object[]) msg.obj;
          worker.setMatchRoom((MatchRoom) objs[0], (FinishListener<MatchRoom>) objs[1]);
          break;
        }

        case MSG_GET_USERLIST: {
          FetchListener<List<OtherUserWrapper>> callback = (FetchListener<List<OtherUserWrapper>>) msg.obj;
          worker.getMatchUserList(callback);
          break;
        }

        case MSG_SET_USER: {
          Object[] objs = (Object[]) msg.obj;
          worker.setMatchUser((OldMatchUser) objs[0], (FinishListener<OldMatchUser>) objs[1]);
          break;
        }

        case MSG_DELETE: {
          Object[] objs = (Object[]) msg.obj;
          worker.deleteMatchUser((Long) objs[0], (FinishListener<Boolean>) objs[1]);
          break;
        }

        case MSG_REFRESH: {
          worker.refresh();
          break;
        }
      }
    }
  }
}
