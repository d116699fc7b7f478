/*
 * Runs a singleton worker thread that loads, builds, caches and updates conversation lists for the
 * current user, and creates conversations through backend calls. Each public method called from
 * another thread is packed into a Message and replayed by ConversationHandler on this thread's
 * looper. On this thread, asynchronous repository and message-manager calls are turned into
 * sequential steps with block(), unblock() and awaitUnblocked(), and results go back through
 * postTask. List loads attach latest messages, group conversations by the related user's uid,
 * cache each group by session key and add unread counts. setCurrentUser must be called before
 * onThreadStart stops waiting.
 */
package com.evveren.android.conversation;

import android.support.v4.util.LongSparseArray;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.FetchListener;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.CombinedConversationWrapper;
import com.evveren.android.data.Conversation;
import com.evveren.android.data.ConversationWrapper;
import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.CreateConversationRequest;
import com.evveren.android.data.request.CreateSupMsgConversationRequest;
import com.evveren.android.data.request.MatchPlusRequest;
import com.evveren.android.data.response.CreateConversationResponse;
import com.evveren.android.data.response.CreateSupMsgConversationResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.MuteConversationNotificationRequest;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.local.ConversationLocalDataSource;
import com.evveren.android.data.source.remote.ConversationRemoteDataSource;
import com.evveren.android.data.source.repo.ConversationRepository;
import com.evveren.android.mvp.supmsgstore.SupMsgPair;
import com.evveren.android.util.AmplitudeUtils;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Because Thread.currentThread() is compared with this, LooperThread is a Thread subclass. Each
 * method that starts with that comparison does its work only when already running on this thread;
 * from any other thread it sends a message to the handler and returns at once, so the caller's
 * listener is called later.
 */
public class ConversationManager extends LooperThread {

  private static final Logger LOG = LoggerFactory.getLogger(ConversationManager.class);
  private static final Object LOCK = new Object();
  /**
   * Volatile so the double-checked read in getInstance sees a fully set up manager. exit() sets it
   * back to null so the next getInstance builds a new manager.
   */
  private static volatile ConversationManager instance;

  /**
   * Attached to this thread's looper in getInstance before the instance is published; after exit()
   * it is released and drops every message.
   */
  private ConversationHandler handler;
  /**
   * Volatile because setCurrentUser writes it on a caller's thread while onThreadStart polls it on
   * this thread; it also supplies the token for the remote fetch in getConversation.
   */
  private volatile OldUser currentUser;
  private ConversationRepository repository;
  /**
   * Keyed by the wrapper's session key, and only the first wrapper stored for a key is kept;
   * cleared when exit() runs on this thread.
   */
  private Map<String, CombinedConversationWrapper> cachedSessions = new HashMap<>();

  /**
   * Double-checked locking on LOCK, so at most one manager is created even when several threads
   * call this at once.
   */
  public static ConversationManager getInstance() {
    if (instance == null) {
      synchronized (LOCK) {
        if (instance == null) {
          // A local is built first so the static field is assigned only after the thread has
          // started and the handler exists; a thread that reads a non-null instance therefore
          // never sees a null handler.
          ConversationManager instance = new ConversationManager();
          instance.start();
          // start() must come before this, since the handler needs the looper that the started
          // thread returns from waitForLooper().
          instance.handler = new ConversationHandler(instance.waitForLooper(), instance);
          ConversationManager.instance = instance;
        }
      }
    }
    return instance;
  }

  /**
   * Only the repository is set up here; the thread and handler are set up by getInstance.
   */
  private ConversationManager() {
    repository =
        new ConversationRepository(
            new ConversationLocalDataSource(), new ConversationRemoteDataSource());
  }

  @Override
  protected void onThreadStart() {
    // Polls every 20 ms until setCurrentUser stores a user or stopRunning() clears the running
    // flag; an interrupt is swallowed and the loop keeps going.
    while (isRunning() && currentUser == null) {
      // wait for currentUser in instance initializing
      try {
        Thread.sleep(20L);
      } catch (InterruptedException e) {
        // ignore
      }
      LOG.debug("wait for currentUser in " + ConversationManager.class.getSimpleName());
    }
    // The thread was stopped before any user arrived; exit() is called on this thread, so it takes
    // the direct shutdown path.
    if (!this.isRunning()) {
      exit();
    }
  }

  /**
   * stopRunning() comes first so the wait loop in onThreadStart also ends when exit() is called
   * from another thread.
   */
  public final void exit() {
    this.stopRunning();

    if (Thread.currentThread() != this) {
      LOG.debug("exit() = worker thread asynchronously");
      // The shutdown itself must run on this thread; the exit message is queued after messages
      // already sent, so those are handled first.
      handler.sendEmptyMessage(MSG_EXIT);
      return;
    }

    LOG.debug("exit() > start");

    // Order matters: the looper stops, the cache is emptied, the handler is released so it drops
    // anything still queued, and instance is cleared so getInstance creates a fresh manager.
    this.waitForLooper().quit();
    cachedSessions.clear();
    handler.release();
    currentUser = null;
    instance = null;

    LOG.debug("exit() > end");
  }

  /**
   * Same hop as the other methods; only the repository's refresh runs on this thread, and no
   * listener is told when it finishes.
   */
  public void refresh() {
    if (Thread.currentThread() != this) {
      LOG.debug("refresh() - worker thread asynchronously");
      handler.sendEmptyMessage(MSG_REFRESH);
      return;
    }

    repository.refresh();
  }

  /**
   * Storing the user ends the wait in onThreadStart. The list load that follows has its result
   * only logged, but building it fills cachedSessions through cacheConversation.
   */
  public synchronized ConversationManager setCurrentUser(OldUser user) {
    this.currentUser = user;
    this.getConversationList(false, false, new FetchListener.LoggingFetchListener());
    return this;
  }

  /**
   * Returns combined wrappers for all conversations whose user is non-null. Conversations whose
   * user reports isChaChaTeam() are left out unless includeChaChaTeam is true.
   */
  public void getConversationList(
      boolean withHoldSlot,
      boolean includeChaChaTeam,
      final FetchListener<List<CombinedConversationWrapper>> callback) {
    if (Thread.currentThread() != this) {
      LOG.debug("getConversationList() - worker thread asynchronously");

      // The array order must match the casts in ConversationHandler: args[0] is withHoldSlot,
      // args[1] is includeChaChaTeam, args[2] is the listener.
      Message msg = new Message();
      msg.what = MSG_GET_CONVERSATION_LIST;
      msg.obj = new Object[] {withHoldSlot, includeChaChaTeam, callback};
      handler.sendMessage(msg);
      return;
    }

    final List<Conversation> conversations = new ArrayList<>();
    // block() is set before the repository call, and both callback branches call unblock(). So
    // awaitUnblocked() below returns on success and on failure, and the list is read only after
    // that.
    block();
    repository.getConversationList(
        currentUser,
        withHoldSlot,
        new BaseDataSource.GetDataSourceCallback<List<Conversation>>() {
          @Override
          public void onLoaded(List<Conversation> newData) {
            conversations.addAll(newData);
            unblock();
          }

          @Override
          public void onDataNotAvailable() {
            // On failure the list stays empty, so the listener still gets onFetched, with an empty
            // result.
            LOG.error("can not get new conversations");
            unblock();
          }
        });

    awaitUnblocked();

    // oldConversations stays empty, so each combined entry carries its conversation in the second slot only.
    // Keys are session ids: of two conversations with the same session, only the later one is
    // kept.
    Map<String, ConversationWrapper> oldConversations = new HashMap<>();
    Map<String, ConversationWrapper> newConversations = new HashMap<>();

    for (Conversation conv : conversations) {
      // A conversation with a null user is always dropped here, before buildCombinedConversations
      // reads its relation user.
      if (conv.getUser() != null && (includeChaChaTeam || !conv.getUser().isChaChaTeam())) {
        newConversations.put(conv.getConversationSession(), new ConversationWrapper(conv));
      }
    }

    final List<CombinedConversationWrapper> combinedList = buildCombinedConversations(oldConversations, newConversations);

    // The listener is handed to postTask instead of being called directly on this thread.
    postTask(
        new Runnable() {
          @Override
          public void run() {
            callback.onFetched(combinedList);
          }
        });
  }

  /**
   * Does not block: the repository callback itself posts the result, so this thread is free again
   * as soon as the request is made.
   */
  public void getSingleGreetingConversation(
      long uid, final FetchListener<CombinedConversationWrapper> callback) {
    if (Thread.currentThread() != this) {
      LOG.debug("getSingleGreetingConversation() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MSG_GET_SINGLE_GREETING_CONVERSATION;
      msg.obj = new Object[] {uid, callback};
      handler.sendMessage(msg);
      return;
    }

    repository.getSingleGreetingConversation(
        uid,
        new BaseDataSource.GetDataSourceCallback<Conversation>() {
          @Override
          public void onLoaded(Conversation newData) {
            // The first slot of the combined wrapper is null; the conversation goes in the second
            // slot.
            final CombinedConversationWrapper combinedWrapper =
                new CombinedConversationWrapper(null, new ConversationWrapper(newData));

            postTask(
                new Runnable() {
                  @Override
                  public void run() {
                    callback.onFetched(combinedWrapper);
                  }
                });
          }

          @Override
          public void onDataNotAvailable() {
            postTask(
                new Runnable() {
                  @Override
                  public void run() {
                    callback.onError("no this single greeting conversation");
                  }
                });
          }
        });
  }

  /**
   * Same blocking load and build as getConversationList, but reading the repository's normal list.
   */
  public void getNormalConversationList(
      boolean withHoldSlot, final FetchListener<List<CombinedConversationWrapper>> callback) {
    if (Thread.currentThread() != this) {
      LOG.debug("getNormalConversationList() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MSG_GET_NORMAL_CONVERSATION_LIST;
      msg.obj = new Object[] {withHoldSlot, callback};
      handler.sendMessage(msg);
      return;
    }

    final List<Conversation> conversations = new ArrayList<>();
    block();
    repository.getNormalConversationList(
        currentUser,
        withHoldSlot,
        new BaseDataSource.GetDataSourceCallback<List<Conversation>>() {
          @Override
          public void onLoaded(List<Conversation> newData) {
            conversations.addAll(newData);
            unblock();
          }

          @Override
          public void onDataNotAvailable() {
            LOG.error("can not get new greeting conversations");
            unblock();
          }
        });

    awaitUnblocked();

    Map<String, ConversationWrapper> oldConversations = new HashMap<>();
    Map<String, ConversationWrapper> newConversations = new HashMap<>();

    for (Conversation conv : conversations) {
      // Unlike the other list loaders, no conversation is dropped by its user here; every loaded
      // conversation is keyed by its session.
      newConversations.put(conv.getConversationSession(), new ConversationWrapper(conv));
    }

    final List<CombinedConversationWrapper> combinedList = buildCombinedConversations(oldConversations, newConversations);

    postTask(
        new Runnable() {
          @Override
          public void run() {
            callback.onFetched(combinedList);
          }
        });
  }

  /**
   * Same blocking load and build as getConversationList, reading the repository's greeting list.
   */
  public void getGreetingConversationList(
      boolean withHoldSlot,
      final FetchListener<List<CombinedConversationWrapper>> callback) {
    if (Thread.currentThread() != this) {
      LOG.debug("getGreetingConversationList() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MSG_GET_GREETING_CONVERSATION_LIST;
      msg.obj = new Object[] {withHoldSlot, callback};
      handler.sendMessage(msg);
      return;
    }

    final List<Conversation> conversations = new ArrayList<>();
    block();
    repository.getGreetingConversationList(
        currentUser,
        withHoldSlot,
        new BaseDataSource.GetDataSourceCallback<List<Conversation>>() {
          @Override
          public void onLoaded(List<Conversation> newData) {
            conversations.addAll(newData);
            unblock();
          }

          @Override
          public void onDataNotAvailable() {
            LOG.error("can not get new greeting conversations");
            unblock();
          }
        });

    awaitUnblocked();

    Map<String, ConversationWrapper> oldConversations = new HashMap<>();
    Map<String, ConversationWrapper> newConversations = new HashMap<>();

    for (Conversation conv : conversations) {
      // Conversations with a null user or with isChaChaTeam() true are always left out; there is
      // no flag to include them.
      if (conv.getUser() != null && !conv.getUser().isChaChaTeam()) {
        newConversations.put(conv.getConversationSession(), new ConversationWrapper(conv));
      }
    }

    final List<CombinedConversationWrapper> combinedList = buildCombinedConversations(oldConversations, newConversations);

    postTask(
        new Runnable() {
          @Override
          public void run() {
            callback.onFetched(combinedList);
          }
        });
  }

  /**
   * Saves one conversation through the repository for currentUser and reports the stored copy
   * returned by the repository.
   */
  public void setConversation(final Conversation conv, final FinishListener<Conversation> callback) {
    if (Thread.currentThread() != this) {
      LOG.debug("setConversation() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MSG_UPDATE_CONVERSATION;
      msg.obj = new Object[] {conv, callback};
      handler.sendMessage(msg);
      return;
    }

    // Holds zero entries when the repository reports an error, or one entry when it returns the
    // saved conversation.
    final List<Conversation> updateList = new ArrayList<>();
    block();
    repository.setConversation(
        currentUser,
        conv,
        new BaseDataSource.SetDataSourceCallback<Conversation>() {
          @Override
          public void onUpdated(Conversation newData) {
            updateList.add(newData);
            unblock();
          }

          @Override
          public void onError() {
            LOG.error("onError");
            unblock();
          }
        });

    awaitUnblocked();

    postTask(
        new Runnable() {
          @Override
          public void run() {
            // An empty list means onError fired, so the listener gets an error instead of a null
            // conversation.
            if (updateList.isEmpty()) {
              callback.onError("failed to set conversation to local data source");
            } else {
              callback.onFinished(updateList.get(0));
            }
          }
        });
  }

  public void getConversation(
      final String convId,
      boolean forGreetOnly,
      final FetchListener<CombinedConversationWrapper> callback) {
    // This check runs before the thread hop. With a null or empty id, the listener gets onError at
    // once on the caller's thread and nothing is queued.
    if (TextUtils.isEmpty(convId)) {
      callback.onError("can not get conversation null convId");
      return;
    }

    if (Thread.currentThread() != this) {
      LOG.debug("getConversation() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MSG_GET_CONVERSATION;
      msg.obj = new Object[] {convId, forGreetOnly, callback};
      handler.sendMessage(msg);
      return;
    }

    // The greeting path fetches the conversation from the backend, merges in the local type and
    // saves it. The other path only searches the locally loaded list.
    if (forGreetOnly) {
      // fetch the conversation from the remote
      MatchPlusRequest request = new MatchPlusRequest();
      request.setConvId(convId);
      // The token is read from the currentUser field, so a user must already be set when this runs
      // on this thread.
      request.setToken(currentUser.getToken());

      BackendApiClient.getApiService()
          .getSingleConversation(request)
          .enqueue(
              new Callback<HttpResponse<CreateConversationResponse>>() {
                @Override
                public void onFailure(
                    Call<HttpResponse<CreateConversationResponse>> call, final Throwable t) {
                  callback.onError("can not get conversation from remote");
                }

                @Override
                public void onResponse(
                    Call<HttpResponse<CreateConversationResponse>> call,
                    final Response<HttpResponse<CreateConversationResponse>> rsp) {
                  if (ResponseUtils.isSuccessful(rsp)) {
                    final Conversation conversation =
                        rsp.body().getData().getConversationResponse().getConversation();
                    // Starts as "GREETING" and is overwritten only when the local list holds the
                    // same convId. For example, a local entry "c1" typed "NORMAL" makes the
                    // fetched "c1" be saved as "NORMAL".
                    conversation.setConversationType("GREETING");

                    // take the conversation type from the local list if it is there
                    ConversationManager.this
                        .getConversationList(
                            false,
                            false,
                            new FetchListener<List<CombinedConversationWrapper>>() {
                              @Override
                              public void onFetched(List<CombinedConversationWrapper> data) {
                                for (CombinedConversationWrapper combined : data) {
                                  // Every matching entry overwrites the type, so if several
                                  // matched, the last one in list order wins.
                                  if (convId.equals(combined.getConversation().getConvId())) {
                                    conversation.setConversationType(
                                        combined.getConversation().getConversationType());
                                  }
                                }

                                // Both outcomes of the save reach the listener as onFetched. A
                                // failed save returns the fetched, unsaved conversation instead of
                                // an error.
                                ConversationManager.this
                                    .setConversation(
                                        conversation,
                                        new FinishListener<Conversation>() {
                                          @Override
                                          public void onFinished(Conversation result) {
                                            CombinedConversationWrapper wrapper =
                                                new CombinedConversationWrapper(
                                                    null, new ConversationWrapper(result));
                                            callback.onFetched(wrapper);
                                          }

                                          @Override
                                          public void onError(String message) {
                                            CombinedConversationWrapper wrapper =
                                                new CombinedConversationWrapper(
                                                    null, new ConversationWrapper(conversation));
                                            callback.onFetched(wrapper);
                                          }
                                        });
                              }

                              @Override
                              public void onError(String message) {
                                // The local list could not be loaded, so the conversation is saved
                                // with its default "GREETING" type.
                                ConversationManager.this
                                    .setConversation(
                                        conversation,
                                        new FinishListener<Conversation>() {

                                          @Override
                                          public void onFinished(Conversation result) {
                                            CombinedConversationWrapper wrapper =
                                                new CombinedConversationWrapper(
                                                    null, new ConversationWrapper(result));
                                            callback.onFetched(wrapper);
                                          }

                                          @Override
                                          public void onError(String message) {
                                            CombinedConversationWrapper wrapper =
                                                new CombinedConversationWrapper(
                                                    null, new ConversationWrapper(conversation));
                                            callback.onFetched(wrapper);
                                          }
                                        });
                              }
                            });
                  } else {
                    callback.onError("can not get conversation from remote");
                  }
                }
              });

    } else {
      // look the conversation up in the local list
      getConversationList(
          false,
          false,
          new FetchListener<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> data) {
              // Returns the first entry whose conversation has this convId; if none matches, the
              // listener gets an error.
              for (CombinedConversationWrapper combined : data) {
                if (convId.equals(combined.getConversation().getConvId())) {
                  callback.onFetched(combined);
                  return;
                }
              }

              callback.onError("can not get conversation from convId");
            }

            @Override
            public void onError(String message) {
              callback.onError("can not get conversation from convId");
            }
          });
    }
  }

  /**
   * No thread check of its own: getConversationList handles the hop, and this search runs in the
   * listener that postTask calls.
   */
  public void getConversationByUid(
      final long uid, final FetchListener<CombinedConversationWrapper> callback) {
    getConversationList(
        false,
        true,
        new FetchListener<List<CombinedConversationWrapper>>() {
          @Override
          public void onFetched(final List<CombinedConversationWrapper> data) {
            for (CombinedConversationWrapper conv : data) {
              // The first combined entry whose relation user has this uid is returned.
              if (conv.getRelationUser().getUid() == uid) {
                callback.onFetched(conv);
                return;
              }
            }

            callback.onError("No such conversation uid=" + uid);
          }

          @Override
          public void onError(String message) {
            callback.onError(message);
          }
        });
  }

  /**
   * Chooses the backend call by type. For example, "VOICE_SUP_MSG" calls createSupMsgConversation
   * with tag "History/Voice", and any unlisted type goes to createNormalConversation. A null type
   * makes the String switch throw NullPointerException.
   */
  public void createConversation(
      final String type,
      final OldUser currentUser,
      final long otherUserId,
      final FetchListener<CombinedConversationWrapper> callback) {
    LOG.debug("createConversation: type = {}", type);
    switch (type) {
      case "VIDEO_SUP_MSG":
        createSupMsgConversation("History/Video", "video", currentUser, otherUserId, callback);
        break;
      case "VOICE_SUP_MSG":
        createSupMsgConversation("History/Voice", "voice", currentUser, otherUserId, callback);
        break;
      case "GODDESS_SUP_MSG":
        createSupMsgConversation("History/Goddess", "goddess", currentUser, otherUserId, callback);
        break;
      case "SPOTLIGHT":
        createSupMsgConversation("Spotlight", "spotlight", currentUser, otherUserId, callback);
        break;

      default:
        createNormalConversation(currentUser, otherUserId, callback);
        break;
    }
  }

  /**
   * The currentUser parameter hides the field of the same name; only the parameter's token is
   * sent, and the field is not read here.
   */
  public void createNormalConversation(
      final OldUser currentUser,
      final long otherUserId,
      final FetchListener<CombinedConversationWrapper> callback) {
    CreateConversationRequest request = new CreateConversationRequest();
    request.setToken(currentUser.getToken());
    request.setMatchedId(otherUserId);
    BackendApiClient.getApiService()
        .createConversation(request)
        .enqueue(
            new Callback<HttpResponse<CreateConversationResponse>>() {
              @Override
              public void onFailure(
                  Call<HttpResponse<CreateConversationResponse>> call, final Throwable t) {

                callback.onError("create converation fail");
              }

              @Override
              public void onResponse(
                  Call<HttpResponse<CreateConversationResponse>> call,
                  final Response<HttpResponse<CreateConversationResponse>> rsp) {
                if (ResponseUtils.isSuccessful(rsp)) {
                  final Conversation conversation =
                      rsp.body().getData().getConversationResponse().getConversation();

                  // fix conversation type
                  conversation.getUser().setGreetingType(false);
                  conversation.setConversationType("NORMAL");

                  // save this new conversation
                  ConversationManager.this
                      .setConversation(
                          conversation,
                          new FinishListener<Conversation>() {
                            // Only after a successful save is the conversation cached and its user
                            // removed through MatchUserWorker, using the uid from the saved
                            // result.
                            @Override
                            public void onFinished(Conversation result) {
                              CombinedConversationWrapper wrapper =
                                  new CombinedConversationWrapper(
                                      null, new ConversationWrapper(result));
                              cacheConversation(wrapper);

                              MatchUserWorker.getInstance()
                                  .deleteMatchUser(
                                      result.getUser().getUid(),
                                      new FinishListener.LoggingFinishListener());

                              callback.onFetched(wrapper);
                            }

                            // A failed save still caches the unsaved conversation and reports it
                            // as fetched; the match user is not deleted on this path.
                            @Override
                            public void onError(String message) {
                              CombinedConversationWrapper wrapper =
                                  new CombinedConversationWrapper(
                                      null, new ConversationWrapper(conversation));
                              cacheConversation(wrapper);

                              callback.onFetched(wrapper);
                            }
                          });
                } else {
                  callback.onError("create conversation fail");
                }
              }
            });
  }

  /**
   * tag is passed to sendSuperMessage to choose the backend endpoint; all four callers in
   * createConversation pass their own fixed tag.
   */
  private void createSupMsgConversation(
      String tag,
      String type,
      final OldUser currentUser,
      final long otherUserId,
      final FetchListener<CombinedConversationWrapper> callback) {
    CreateSupMsgConversationRequest request = new CreateSupMsgConversationRequest();
    request.setToken(currentUser.getToken());
    request.setOtherUserId(otherUserId);
    // spotlight
    if ("Spotlight".equals(tag)) {
      if (SpotlightHelper.getInstance().isEnabled()) {
        request.setIsFree(1);
      } else {
        request.setIsFree(0);
      }
      SpotlightHelper.getInstance().getGroupName();
    }

    BackendApiClient.getApiService()
        .sendSuperMessage(tag, request)
        .enqueue(
            new Callback<HttpResponse<CreateSupMsgConversationResponse>>() {
              @Override
              public void onFailure(
                  Call<HttpResponse<CreateSupMsgConversationResponse>> call, final Throwable t) {

                callback.onError("create supmsg converation fail");
              }

              @Override
              public void onResponse(
                  Call<HttpResponse<CreateSupMsgConversationResponse>> call,
                  final Response<HttpResponse<CreateSupMsgConversationResponse>> rsp) {
                if (ResponseUtils.isSuccessful(rsp)) {
                  CreateSupMsgConversationResponse response = rsp.body().getData();

                  // The count returned by the server replaces the count stored on the current user
                  // in the fetch below.
                  final int superMessage = response.getSuperMessage();
                  // This user update runs on its own. Nothing orders it against the conversation
                  // save further down, so either may finish first.
                  LoginManager.getInstance()
                      .fetchCurrentUser(
                          new UserCallback.UserCallbackAdapter() {
                            @Override
                            public void onFetched(OldUser user) {
                              // The event is posted only when the stored count is larger than the
                              // server's. For example, stored 3 and server 2 posts the event and
                              // stores 2; stored 2 and server 2 posts nothing and stores 2.
                              if (user.getSuperMessage() > superMessage) {
                                EventBus.getDefault()
                                    .post(new SupMsgPair("super_message", ""));
                              }

                              user.setSuperMessage(superMessage);
                              LoginManager.getInstance()
                                  .setUser(user, new FinishListener.LoggingFinishListener());
                              // Accounts for which isLessOneDayCreate() is true send the keyed
                              // "sign_up" events plus an Amplitude value; other accounts send only
                              // the plain event name.
                              if (user.isLessOneDayCreate()) {
                                FacebookAnalytics.getInstance()
                                    .trackEventWithKeyValue(
                                        "SUPER_MSG_CONSUME",
                                        "sign_up",
                                        "d1");
                                DwhAnalyticUtil.getInstance()
                                    .trackEvent(
                                        "SUPER_MSG_CONSUME",
                                        "sign_up",
                                        "d1");
                                AmplitudeUtils.getInstance()
                                    .trackEventWithDoubleValue("d1_super_msg", 1.0);
                              } else {
                                FacebookAnalytics.getInstance()
                                    .trackEvent("SUPER_MSG_CONSUME");
                                DwhAnalyticUtil.getInstance()
                                    .trackEvent("SUPER_MSG_CONSUME");
                              }
                            }
                          });

                  VideoRecentListLoader.notifyDataChanged().updateStatus(otherUserId, 1);

                  // The conversation is read from the same response body as the count above.
                  final Conversation conversation =
                      rsp.body().getData().getConversationResponse().getConversation();
                  // fix conversation type
                  conversation.setConversationType("NORMAL");

                  // save this new conversation
                  ConversationManager.this
                      .setConversation(
                          conversation,
                          new FinishListener<Conversation>() {
                            // Same handling as in createNormalConversation: caching and match-user
                            // removal follow only a successful save.
                            @Override
                            public void onFinished(Conversation result) {
                              CombinedConversationWrapper wrapper =
                                  new CombinedConversationWrapper(
                                      null, new ConversationWrapper(result));
                              cacheConversation(wrapper);

                              MatchUserWorker.getInstance()
                                  .deleteMatchUser(
                                      result.getUser().getUid(),
                                      new FinishListener.LoggingFinishListener());

                              callback.onFetched(wrapper);
                            }

                            @Override
                            public void onError(String message) {
                              // A failed save still caches and returns the unsaved conversation,
                              // as createNormalConversation does.
                              CombinedConversationWrapper wrapper =
                                  new CombinedConversationWrapper(
                                      null, new ConversationWrapper(conversation));
                              cacheConversation(wrapper);

                              callback.onFetched(wrapper);
                            }
                          });

                } else {
                  callback.onError("create supmsg conversation fail");
                }
              }
            });
  }

  /**
   * The passed wrapper only supplies the convId. The listener gets a new wrapper built from the
   * conversation the server returns.
   */
  public void requestMatchPlus(
      final OldUser currentUser,
      final CombinedConversationWrapper wrapper,
      final FetchListener<CombinedConversationWrapper> callback) {
    MatchPlusRequest request = new MatchPlusRequest();
    request.setToken(currentUser.getToken());
    request.setConvId(wrapper.getConversation().getConvId());
    BackendApiClient.getApiService()
        .requestMatchPlus(request)
        .enqueue(
            new Callback<HttpResponse<CreateConversationResponse>>() {
              @Override
              public void onFailure(
                  Call<HttpResponse<CreateConversationResponse>> call, final Throwable t) {

                callback.onError("request match plus fail");
              }

              @Override
              public void onResponse(
                  Call<HttpResponse<CreateConversationResponse>> call,
                  final Response<HttpResponse<CreateConversationResponse>> rsp) {
                if (ResponseUtils.isSuccessful(rsp)) {
                  final Conversation conversation =
                      rsp.body().getData().getConversationResponse().getConversation();

                  // save this new conversation
                  ConversationManager.this
                      .setConversation(
                          conversation,
                          new FinishListener.LoggingFinishListener());

                  final CombinedConversationWrapper wrapper =
                      new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                  callback.onFetched(wrapper);
                } else {
                  callback.onError("request match plus fail");
                }
              }
            });
  }

  /**
   * Same flow as requestMatchPlus, against a different endpoint.
   */
  public void requestVoicePlus(
      final OldUser currentUser,
      final CombinedConversationWrapper wrapper,
      final FetchListener<CombinedConversationWrapper> callback) {
    MatchPlusRequest request = new MatchPlusRequest();
    request.setToken(currentUser.getToken());
    request.setConvId(wrapper.getConversation().getConvId());
    BackendApiClient.getApiService()
        .requestVoicePlus(request)
        .enqueue(
            new Callback<HttpResponse<CreateConversationResponse>>() {
              @Override
              public void onFailure(
                  Call<HttpResponse<CreateConversationResponse>> call, final Throwable t) {

                callback.onError("request match plus fail");
              }

              @Override
              public void onResponse(
                  Call<HttpResponse<CreateConversationResponse>> call,
                  final Response<HttpResponse<CreateConversationResponse>> rsp) {
                if (ResponseUtils.isSuccessful(rsp)) {
                  CreateConversationResponse response = rsp.body().getData();
                  final Conversation conversation =
                      response.getConversationResponse().getConversation();

                  // save this new conversation
                  ConversationManager.this
                      .setConversation(conversation, new FinishListener.LoggingFinishListener());

                  final CombinedConversationWrapper wrapper =
                      new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                  // The only difference from requestMatchPlus: the server's voice-support flag is
                  // copied onto the returned wrapper.
                  wrapper.setSupportVoice(response.isSupportVoice());
                  callback.onFetched(wrapper);
                } else {
                  callback.onError("request match plus fail");
                }
              }
            });
  }

  /**
   * Like requestMatchPlus, but the returned conversation is marked "NORMAL" before it is saved and
   * returned.
   */
  public void acceptMatchPlus(
      final OldUser currentUser,
      final CombinedConversationWrapper wrapper,
      final FetchListener<CombinedConversationWrapper> callback) {
    MatchPlusRequest request = new MatchPlusRequest();
    request.setToken(currentUser.getToken());
    request.setConvId(wrapper.getConversation().getConvId());
    BackendApiClient.getApiService()
        .acceptMatchPlus(request)
        .enqueue(
            new Callback<HttpResponse<CreateConversationResponse>>() {
              @Override
              public void onFailure(
                  Call<HttpResponse<CreateConversationResponse>> call, final Throwable t) {

                callback.onError("request match plus fail");
              }

              @Override
              public void onResponse(
                  Call<HttpResponse<CreateConversationResponse>> call,
                  final Response<HttpResponse<CreateConversationResponse>> rsp) {
                if (ResponseUtils.isSuccessful(rsp)) {
                  final Conversation conversation =
                      rsp.body().getData().getConversationResponse().getConversation();
                  conversation.setConversationType("NORMAL");

                  // save this new conversation
                  ConversationManager.this
                      .setConversation(
                          conversation,
                          new FinishListener.LoggingFinishListener());

                  final CombinedConversationWrapper wrapper =
                      new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                  callback.onFetched(wrapper);
                } else {
                  callback.onError("request match plus fail");
                }
              }
            });
  }

  public void cleanConversationMessages(
      final CombinedConversationWrapper combined, final FinishListener<Boolean> callback) {
    if (Thread.currentThread() != this) {
      LOG.debug("cleanConversationMessages() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MSG_CLEAN_CONVERSATION_MESSAGES;
      msg.obj = new Object[] {combined, callback};
      handler.sendMessage(msg);
      return;
    }

    // The deletion time and the cleared latest message change the in-memory wrapper first, so the
    // conversation saved below carries them.
    combined.setLastDeletedAt(TimeUtil.nowMillis());
    combined.cleanLatestMessage();

    boolean hasUpdatedOld = combined.hasOldConversationWrapper();
    boolean hasUpdatedNew = combined.hasNewConversationWrapper();

    // Only a combined entry that has a conversation in its second slot is saved; the save is not
    // awaited.
    if (hasUpdatedNew) {
      setConversation(
          combined.getConversation(),
          new FinishListener.LoggingFinishListener());
    }

    // clear conversation messages
    ConversationMessageManager.getInstance()
        .clearConversationMessages(
            combined,
            new FinishListener<Boolean>() {
              @Override
              public void onFinished(Boolean result) {
                callback.onFinished(true);
              }

              @Override
              public void onError(String message) {
                callback.onError(message);
              }
            });
  }

  public void muteConversationNotification(
      final CombinedConversationWrapper combined,
      final boolean mute,
      final FinishListener<Boolean> callback) {
    if (Thread.currentThread() != this) {
      LOG.debug("muteConversationNotification() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MSG_MUTE_CONVERSATION_NOTIFICATION;
      msg.obj = new Object[] {combined, mute, callback};
      handler.sendMessage(msg);
      return;
    }

    // The in-memory mute state is set first, so the saved conversation below includes it.
    combined.muteNotification(mute);

    boolean hasUpdatedOld = combined.hasOldConversationWrapper();
    boolean hasUpdatedNew = combined.hasNewConversationWrapper();

    if (hasUpdatedNew) {
      // The token comes from LoginManager, not from currentUser. The flag is sent as 1 for mute
      // and 0 for unmute, and the id comes from getCid(), not getConvId().
      MuteConversationNotificationRequest request = new MuteConversationNotificationRequest();
      request.setToken(LoginManager.getInstance().getToken());
      request.setMute(mute ? 1 : 0);
      request.setConversationId(combined.getConversation().getCid());
      // The backend response is not awaited and does not affect what the listener gets.
      BackendApiClient.getApiService()
          .muteConversationNotification(request)
          .enqueue(new BackendApiClient.LogOnlyCallback<>());

      setConversation(
          combined.getConversation(),
          new FinishListener.LoggingFinishListener());
    }

    // The listener always gets true, without waiting for the backend call or the save.
    postTask(
        new Runnable() {
          @Override
          public void run() {
            callback.onFinished(true);
          }
        });
  }

  /**
   * Forwards both repository outcomes to the listener unchanged, on whatever thread the repository
   * calls back.
   */
  public void removeConversation(
      final Conversation conversation, final FinishListener<Boolean> callback) {
    if (Thread.currentThread() != this) {
      LOG.debug("removeConversation() - worker thread asynchronously");

      Message msg = new Message();
      msg.what = MSG_REMOVE_CONVERSATION;
      msg.obj = new Object[] {conversation, callback};
      handler.sendMessage(msg);
      return;
    }

    repository.removeConversation(
        conversation,
        new FinishListener<Boolean>() {
          @Override
          public void onFinished(Boolean result) {
            callback.onFinished(result);
          }

          @Override
          public void onError(String message) {
            callback.onError(message);
          }
        });
  }

  /**
   * Runs on this thread and blocks twice: once for latest messages and once for unread counts. The
   * returned list is whatever the unread-count step hands back.
   */
  private List<CombinedConversationWrapper> buildCombinedConversations(
      Map<String, ConversationWrapper> oldConversations, Map<String, ConversationWrapper> newConversations) {
    // get latest messages into conversations
    List<OldConversationMessage> latestMessages = new ArrayList<>();

    block();
    ConversationMessageManager.getInstance()
        .loadLatestMessages(
            new FetchListener<List<OldConversationMessage>>() {
              @Override
              public void onFetched(List<OldConversationMessage> data) {
                latestMessages.addAll(data);
                unblock();
              }

              @Override
              public void onError(String message) {
                LOG.error(message);
                // On failure no latest message is attached, but the build still goes on.
                unblock();
              }
            });
    awaitUnblocked();

    // Each latest message is attached to the wrapper with the same session key, in either map.
    for (OldConversationMessage message : latestMessages) {
      String session = message.getSession();
      ConversationWrapper wrapper = oldConversations.get(session);
      if (wrapper != null) {
        wrapper.setLatestMessage(message);
      }
      wrapper = newConversations.get(session);
      if (wrapper != null) {
        wrapper.setLatestMessage(message);
      }
    }

    // build conversation list
    Set<Long> uids = new HashSet<>();
    // Wrappers are grouped by their relation user's uid, and put() replaces earlier entries. For
    // example, two sessions with the same uid 7 give one combined entry holding only the wrapper
    // visited last.
    LongSparseArray<ConversationWrapper> oldConversationsByUid = new LongSparseArray<>();
    LongSparseArray<ConversationWrapper> newConversationsByUid = new LongSparseArray<>();
    List<ConversationWrapper> oldWrappers = new ArrayList<>(oldConversations.values());

    for (ConversationWrapper conv : oldWrappers) {
      long uid = conv.getRelationUser().getUid();
      uids.add(uid);
      oldConversationsByUid.put(uid, conv);
    }

    List<ConversationWrapper> newWrappers = new ArrayList<>(newConversations.values());
    for (ConversationWrapper conv : newWrappers) {
      long uid = conv.getRelationUser().getUid();
      uids.add(uid);
      newConversationsByUid.put(uid, conv);
    }

    List<CombinedConversationWrapper> combined = new ArrayList<>();
    // The uids come from a HashSet, so the combined list follows no set order at this point.
    for (Long uid : uids) {
      ConversationWrapper oldConversation = oldConversationsByUid.get(uid);
      ConversationWrapper newConversation = newConversationsByUid.get(uid);
      CombinedConversationWrapper combinedWrapper = new CombinedConversationWrapper(oldConversation, newConversation);
      combined.add(combinedWrapper);
      // Every combined entry is offered to the cache; only entries with a new session key start a
      // history load.
      cacheConversation(combinedWrapper);
    }

    // get unread counts into conversations
    final List<CombinedConversationWrapper> result = new ArrayList<>();
    // The result list is filled only by loadUnreadCounts. If that fails, the caller gets an empty
    // list even though conversations were built and cached.
    block();
    ConversationMessageManager.getInstance()
        .loadUnreadCounts(
            combined,
            new FetchListener<List<CombinedConversationWrapper>>() {
              @Override
              public void onFetched(List<CombinedConversationWrapper> data) {
                result.addAll(data);
                unblock();
              }

              @Override
              public void onError(String message) {
                LOG.error(message);
                unblock();
              }
            });
    awaitUnblocked();

    return result;
  }

  /**
   * Stores the wrapper under its session key only if the key is new. A new key also asks
   * AppInformationWorker for the config that decides whether to load IM history.
   */
  private void cacheConversation(final CombinedConversationWrapper wrapper) {
    String session = wrapper.getSessionKey();
    if (!cachedSessions.containsKey(session)) {
      cachedSessions.put(session, wrapper);

      // load history message
      AppInformationWorker.getInstance()
          .getAppConfigInformation(
              new FetchListener<AppConfigInformation>() {
                @Override
                public void onFetched(AppConfigInformation conversation) {
                  // History is loaded only when the config enables IM-only sending, a current user
                  // exists and has enableNewIm(), and the wrapper itself has enableIM().
                  if (conversation.enableIMOnlySend()
                      && currentUser != null
                      && currentUser.enableNewIm()
                      && wrapper.enableIM()) {
                    IMManager.getInstance().loadConversationHistory(wrapper);
                  }
                }

                // A config fetch error is ignored, so no history is loaded for that session. The
                // key stays cached, so there is no later retry through this method.
                @Override
                public void onError(String message) {}
              });
    }
  }

  /**
   * Each value must be distinct and match a case in ConversationHandler; a value with no case is
   * ignored by the default branch.
   */
  private static final int MSG_GET_CONVERSATION_LIST = 1;
  private static final int MSG_CLEAN_CONVERSATION_MESSAGES = 3;
  private static final int MSG_MUTE_CONVERSATION_NOTIFICATION = 4;
  private static final int MSG_UPDATE_CONVERSATION = 6;
  private static final int MSG_REFRESH = 7;
  private static final int MSG_EXIT = 8;
  private static final int MSG_GET_GREETING_CONVERSATION_LIST = 9;
  private static final int MSG_GET_SINGLE_GREETING_CONVERSATION = 19;
  private static final int MSG_GET_NORMAL_CONVERSATION_LIST = 16;
  private static final int MSG_REMOVE_CONVERSATION = 17;
  private static final int MSG_GET_CONVERSATION = 18;

  /**
   * Static nested class that holds the manager by a field, so release() can cut the link and make
   * every later message a no-op.
   */
  private static class ConversationHandler extends Handler {

    private ConversationManager manager;

    public ConversationHandler(Looper looper, ConversationManager manager) {
      super(looper);
      this.manager = manager;
    }

    public void release() {
      this.manager = null;
    }

    @Override
    public void handleMessage(Message msg) {
      // After exit() has released the handler, messages still in the queue are logged and dropped.
      if (manager == null) {
        LOG.debug("handler is already released" + msg.what);
        return;
      }

      Object[] args;
      switch (msg.what) {
        case MSG_GET_CONVERSATION_LIST:
          args = (Object[]) msg.obj;
          // Entries are read back by position and unboxed; the listener casts are raw, so their
          // type arguments are not checked here.
          manager.getConversationList((boolean) args[0], (boolean) args[1], (FetchListener) args[2]);
          break;
        case MSG_GET_GREETING_CONVERSATION_LIST:
          args = (Object[]) msg.obj;
          manager.getGreetingConversationList((boolean) args[0], (FetchListener) args[1]);
          break;
        case MSG_GET_NORMAL_CONVERSATION_LIST:
          args = (Object[]) msg.obj;
          manager.getNormalConversationList((boolean) args[0], (FetchListener) args[1]);
          break;
        case MSG_GET_SINGLE_GREETING_CONVERSATION:
          args = (Object[]) msg.obj;
          // The uid was boxed to Long when put into the Object array; the (long) cast unboxes it.
          manager.getSingleGreetingConversation((long) args[0], (FetchListener) args[1]);
          break;
        case MSG_REMOVE_CONVERSATION:
          args = (Object[]) msg.obj;
          manager.removeConversation((Conversation) args[0], (FinishListener) args[1]);
          break;
        case MSG_GET_CONVERSATION:
          args = (Object[]) msg.obj;
          // Calling back into the public method repeats its empty-id check and thread check, then
          // does the work on this thread.
          manager.getConversation((String) args[0], (boolean) args[1], (FetchListener) args[2]);
          break;
        case MSG_CLEAN_CONVERSATION_MESSAGES:
          args = (Object[]) msg.obj;
          manager.cleanConversationMessages(
              (CombinedConversationWrapper) args[0], (FinishListener) args[1]);
          break;
        case MSG_MUTE_CONVERSATION_NOTIFICATION:
          args = (Object[]) msg.obj;
          manager.muteConversationNotification(
              (CombinedConversationWrapper) args[0], (boolean) args[1], (FinishListener) args[2]);
          break;
        case MSG_UPDATE_CONVERSATION:
          args = (Object[]) msg.obj;
          manager.setConversation((Conversation) args[0], (FinishListener) args[1]);
          break;
        // These two messages carry no arguments.
        case MSG_REFRESH:
          manager.refresh();
          break;
        case MSG_EXIT:
          manager.exit();
          break;
        default:
          break;
      }
    }
  }
}
