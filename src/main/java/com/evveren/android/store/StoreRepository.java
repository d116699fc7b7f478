/*
 * Exposes one process-wide catalogue repository and serves parts of the shared product data to
 * listeners. Each load method wraps its listener in a task and passes it to runWhenReady, so the
 * task runs once the catalogue has loaded or a load has failed. The task then posts to the UI
 * thread and picks the needed response out of products. withUser must be called first, because no
 * fetch starts without a user.
 */
package com.evveren.android.store;

import com.evveren.android.callback.FetchListener;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.request.GetStoreListResponse;
import com.evveren.android.data.response.GetCoinProductsResponse;
import com.evveren.android.util.ThreadUtils;

public class StoreRepository extends BaseProductRepository {

  public static StoreRepository getInstance() {
    return StoreRepositoryHolder.instance;
  }

  /**
   * The holder class is initialized on the first getInstance call, so the instance is created
   * lazily and exactly once.
   */
  private static class StoreRepositoryHolder {
    private static final StoreRepository instance = new StoreRepository();
  }

  private StoreRepository() {
    super();
  }

  public void loadStoreList(FetchListener<GetStoreListResponse> listener) {
    runWhenReady(new ResponseTask<FetchListener<GetStoreListResponse>>(listener) {
      @Override
      void onReady(FetchListener<GetStoreListResponse> listener) {
        ThreadUtils.runOnUiThread(() -> {
          // Checked again because tasks also run after a failed load, when products may be null.
          if (products != null) {
            GetStoreListResponse response = products.getCoinsResponse();
            listener.onFetched(response);
          } else {
            listener.onError("no response");
          }
        });
      }
    });
  }

  /**
   * Drops the cached catalogue and any queued tasks, then returns this so calls can be chained.
   */
  public StoreRepository withUser(OldUser user) {
    super.init(user);
    return this;
  }

  public void loadCoinProducts(String type,FetchListener<GetCoinProductsResponse> listener) {
    runWhenReady(new ResponseTask<FetchListener<GetCoinProductsResponse>>(listener) {
      @Override
      void onReady(FetchListener<GetCoinProductsResponse> listener) {
        ThreadUtils.runOnUiThread(()->{
          if (products != null) {
            // The type text must match exactly; any other value, including null, reports "no
            // type".
            switch (type){
              case "getPayToUnbans":
                listener.onFetched(products.getUnbanResponse());
                break;
              case "getSuperMessages":
                listener.onFetched(products.getSupMsgResponse());
                break;
              default:
                listener.onError("no type");
                break;
            }
          } else {
            listener.onError("no response");
          }
        });
      }
    });
  }

}
