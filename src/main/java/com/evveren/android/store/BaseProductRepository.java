/*
 * Loads the full product catalogue for one user from the backend and hands it to callers, holding
 * their requests until the load ends. runWhenReady runs a task at once when the state is READY and
 * data is present; otherwise it queues the task and starts a fetch unless one is already in
 * flight. notifyLoadFinish sets the final state, runs every queued task and empties the queue.
 * init and clear reset all state, and a reply that arrives after the user has changed is dropped.
 */
package com.evveren.android.store;

import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.LoadAllProductsRequest;
import com.evveren.android.data.response.AllProductsResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.ResponseUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class BaseProductRepository {
  private static final Logger LOG = LoggerFactory.getLogger("AllProductsRepository");
  private OldUser user;
  /**
   * Tasks waiting for a load to end; they run and are cleared in notifyLoadFinish, or are dropped
   * by reset.
   */
  private final List<BaseProductRepository.ResponseTask> pendingTasks = new ArrayList<>();

  protected AllProductsResponse products;

  /**
   * NULL before any load, LOADING while a request is in flight, then READY or FAIL once it ends.
   */
  protected BaseProductRepository.LoadState state = BaseProductRepository.LoadState.NULL;

  public BaseProductRepository() {
  }

  private void reset() {
    user = null;
    pendingTasks.clear();
    products = null;
    state = BaseProductRepository.LoadState.NULL;
  }

  private void fetchRemoteProducts() {
    // Skipped while a request is already in flight, and when no user is set, because the request
    // token comes from the user.
    if (state != BaseProductRepository.LoadState.LOADING && user != null) {
      state = BaseProductRepository.LoadState.LOADING;
      // Captured so the callbacks can tell whether init or clear replaced the user after this
      // request started; a stale reply is ignored and leaves the reset state alone.
      final OldUser requestUser = user;
      LoadAllProductsRequest request = new LoadAllProductsRequest();
      request.setToken(user.getToken());
      request.setPlatform("android");
      BackendApiClient.getApiService().getAllProducts(request).enqueue(new Callback<HttpResponse<AllProductsResponse>>() {
        public void onFailure(Call<HttpResponse<AllProductsResponse>> call, Throwable t) {
          if (requestUser != user) {
            return;
          }
          LOG.error("tryLoadRemote(): fail", t);
          notifyLoadFinish(BaseProductRepository.LoadState.FAIL);
        }

        public void onResponse(Call<HttpResponse<AllProductsResponse>> call, Response<HttpResponse<AllProductsResponse>> response) {
          if (requestUser != user) {
            return;
          }
          if (ResponseUtils.isSuccessful(response)) {
            // Stored before notifying so the queued tasks see the new data.
            products =  response.body().getData();
            LOG.debug("tryLoadRemote(): success ; response = {}", response);
            notifyLoadFinish(BaseProductRepository.LoadState.READY);
          } else {
            LOG.error("tryLoadRemote(): fail ; response = {}", response);
            notifyLoadFinish(BaseProductRepository.LoadState.FAIL);
          }

        }
      });
    }
  }

  public void load() {
    fetchRemoteProducts();
  }

  /**
   * Runs on FAIL as well as READY, so each queued task must cope with products being null.
   */
  private void notifyLoadFinish(BaseProductRepository.LoadState newState) {
    LOG.debug("onLoadFinish state = {},mAllProductsResponse :{}", newState, products);
    state = newState;
    for (BaseProductRepository.ResponseTask task : pendingTasks) {
      task.run();
    }

    pendingTasks.clear();
  }

  /**
   * Resets first so no data or queued tasks from the previous user carry over; no fetch starts
   * until load or runWhenReady is called.
   */
  public void init(OldUser user) {
    reset();
    this.user = user;
  }

  public void clear() {
    reset();
  }


  protected void runWhenReady(BaseProductRepository.ResponseTask task) {
    // READY with null products does not count as ready, so the task is queued and another fetch is
    // attempted.
    if (state == BaseProductRepository.LoadState.READY && products != null) {
      task.run();
    } else {
      pendingTasks.add(task);
      // After a FAIL, a new request here starts a fresh fetch, which acts as a retry.
      if (state != BaseProductRepository.LoadState.LOADING) {
        fetchRemoteProducts();
      }
    }

  }

  /**
   * The target is held only weakly, so if nothing else keeps it alive it may be collected and the
   * task then does nothing.
   */
  abstract class ResponseTask<T> implements Runnable {
    WeakReference<T> reference;

    public ResponseTask(T t) {
      this.reference = new WeakReference<>(t);
    }

    public void run() {
      T t = this.reference.get();
      if (t != null) {
        onReady(t);
      }

    }

    abstract void onReady(T t);
  }

  static enum LoadState {
    NULL(0),
    LOADING(1),
    READY(2),
    FAIL(3);

    /**
     * Read only by toString.
     */
    private int code;

    private LoadState(int code) {
      this.code = code;
    }

    public String toString() {
      return "State{code=" + this.code + "}";
    }
  }
}
