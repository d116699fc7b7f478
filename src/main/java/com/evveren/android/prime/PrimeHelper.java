/*
 * Keeps one process-wide VIP state. getInstance hands out a single implementation that holds the
 * current user, the last store page info, the VIP flag and the listeners. refresh fetches the
 * prime detail with the user's token; the reply passes through onPrimeDetailLoaded and
 * onPageInfoLoaded, which store the info, derive VIP state from its end time, schedule the next
 * refresh and hand the info to each listener. updateUser must supply a user before refresh or
 * setDailyRemind can do anything, and reset clears the state again. The daily claim and a finished
 * purchase end in refresh, and a reminder change republishes the cached info.
 */
package com.evveren.android.prime;

import android.app.Activity;

import com.lanrario.datawarehouse.DwhAnalyticUtil;
import com.evveren.android.callback.FinishListener;
import com.evveren.android.callback.TaskCallback;
import com.evveren.android.callback.UserCallback;
import com.evveren.android.conversation.LoginManager;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.PurchaseResult;
import com.evveren.android.data.request.BaseRequest;
import com.evveren.android.data.request.PrimeRemindRequest;
import com.evveren.android.data.response.BaseResponse;
import com.evveren.android.data.response.HttpResponse;
import com.evveren.android.data.response.PrimeDetailResponse;
import com.evveren.android.data.source.BaseDataSource;
import com.evveren.android.data.source.remote.VIPRemoteDataSource;
import com.evveren.android.data.source.repo.VIPRepository;
import com.evveren.android.event.EmptyConversationEvent;
import com.evveren.android.prime.model.PrimeProduct;
import com.evveren.android.prime.model.PurchaseOption;
import com.evveren.android.prime.model.StorePageInfo;
import com.evveren.android.mvp.store.PayInfo;
import com.evveren.android.store.WXPurchaseHelper;
import com.evveren.android.util.BackendApiClient;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResponseUtils;
import com.evveren.android.util.ThreadUtils;
import com.evveren.android.wxapi.WxShareHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * VIP 管理的帮助类
 */
public abstract class PrimeHelper {

    private static final Logger logger = LoggerFactory.getLogger("PrimeHelper");

    /**
     * Every call returns the same eagerly created instance, so all callers share its state.
     */
    public static PrimeHelper getInstance() {
        return PrimeHelperImpl.INSTANCE;
    }


    public abstract void prepare(TaskCallback callback);

    public abstract void addListener(PrimeStateListener listener);

    public abstract void removeListener(PrimeStateListener listener);

    public abstract boolean isPrime();

    public abstract boolean isPurchaseAvailable();

    /**
     * 设置是否开启 VIP 每日提醒
     * @param remind 是否开启
     */
    public abstract void setDailyRemind(boolean remind, TaskCallback callback);


    /**
     * 启动购买流程
     * @param from 购买入口
     */
    public abstract void launchPurchaseFlow(Activity activity, PurchaseOption from, TaskCallback callback);


    public abstract PrimeHelper updateUser(OldUser user);

    public abstract void refresh();

    public abstract void reset();




    static class PrimeHelperImpl extends PrimeHelper {

        private static final PrimeHelper INSTANCE = new PrimeHelperImpl();

        /**
         * A plain list with no duplicate check, so a listener added twice is notified twice, and
         * remove drops only one entry; onPageInfoLoaded iterates it directly, so adding or
         * removing a listener from inside onStorePageInfoReady during that loop throws
         * ConcurrentModificationException.
         */
        private final List<PrimeStateListener> listeners = new ArrayList<>();

        /**
         * Recomputed at the start of each refresh and stamped onto the page info by
         * onPrimeDetailLoaded.
         */
        private boolean purchaseAvailable;

        /**
         * True only while a getPrimeDetail call is outstanding; addListener reads it to avoid
         * starting a second load, but refresh itself does not check it.
         */
        private boolean loading;

        /**
         * Derived from the page info's end time by updateVipState; read through isPrime().
         */
        private boolean isPrime;

        /**
         * The last published page info; null until the first successful load and again after
         * reset.
         */
        private StorePageInfo storePageInfo;

        /**
         * Created once and reused, so the same Runnable instance can later be removed from the
         * main handler.
         */
        private Runnable pendingRefresh;

        /**
         * Supplies the token for every request; while null, refresh does nothing and
         * setDailyRemind fails.
         */
        private OldUser user;

        /**
         * Used only by prepare, for the daily claim.
         */
        private final VIPRepository repository = new VIPRepository(new VIPRemoteDataSource() {
        });

        /**
         * Set between launchPurchaseFlow and its result; while set, addListener sends the cached
         * info only to the new listener instead of republishing it to all.
         */
        private boolean purchaseFlowPending;

        @Override
        public void addListener(PrimeStateListener listener) {
            listeners.add(listener);
            // With info cached, the new listener gets it at once; otherwise a load starts, unless
            // one is already in flight.
            if (storePageInfo != null) {
                if (purchaseFlowPending) {
                    // Posted to the UI thread, and storePageInfo is read again when the task runs;
                    // if reset cleared it in the meantime, nothing is delivered.
                    ThreadUtils.runOnUiThread(() -> {
                        StorePageInfo info = storePageInfo;
                        if (info != null) {
                            listener.onStorePageInfoReady(info);
                        }
                    });
                } else {
                    // Republishing re-derives VIP state against the current time, reschedules the
                    // refresh and notifies every listener, not just the new one.
                    onPrimeDetailLoaded(storePageInfo);
                }
            } else {
                if (!loading) {
                    // With no user set, refresh returns at once, so the listener receives nothing
                    // until a later load succeeds.
                    refresh();
                }
            }
        }

        @Override
        public void removeListener(PrimeStateListener listener) {
            listeners.remove(listener);
        }

        /**
         * Claims today's VIP package; the page info is loaded again so the claim button follows.
         */
        @Override
        public void prepare(TaskCallback callback) {
            // The claimed value is ignored; success triggers a reload so the page state reflects
            // the claim, and onStart serves as the success signal.
            repository.claimGems(new BaseDataSource.GetDataSourceCallback<Integer>() {
                @Override
                public void onLoaded(Integer value) {
                    refresh();
                    callback.onStart();
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onError("claimGems failed");
                }
            });
        }

        /**
         * Cancels any scheduled refresh and, while VIP time remains, schedules one just after the
         * VIP period ends, so the state flips without user action; when remain is zero or less,
         * the old one is cancelled and none is scheduled.
         */
        private void updatePendingRefresh(long remain) {

            // On the first call nothing has been posted yet, so the Runnable is only created;
            // later calls remove the earlier posting.
            if (pendingRefresh != null) {
                ThreadUtils.getMainHandler().removeCallbacks(pendingRefresh);
            } else {
                pendingRefresh = this::refresh;
            }
            // For example, remain = 3,600,000 ms (one hour) posts the refresh 3,610,000 ms from
            // now.
            if (remain > 0) {
                // 多了10秒钟的延迟
                ThreadUtils.runOnUiThreadDelayed(pendingRefresh, remain + 10_000);
                logger.debug("updatePendingRefresh :remain = {}", remain);
            }
        }

        private void updateVipState(long remain) {
            boolean isPrime = remain > 0;
            // Returns early only if the flag is unchanged and the stored user already agrees; with
            // no user it always goes on. For example, remain = 5000 with isPrime and
            // user.getIsVip() both true returns here.
            if (isPrime == this.isPrime && (user != null && user.getIsVip() == isPrime)) {
                return;
            }
            // The flag changes at once, before the asynchronous user fetch below completes.
            this.isPrime = isPrime;
            // 如果已经是 VIP，重新获取用户信息
            if (this.isPrime) {
                LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                    @Override
                    public void onFetched(OldUser user) {
                        // A positive costType from the page info overrides the fetched user's;
                        // zero or a negative value leaves it as fetched.
                        if (storePageInfo.getCostType() > 0) {
                            user.setCostType(storePageInfo.getCostType());
                        }
                        // The VIP flag is forced true whatever the fetch returned;
                        // EmptyConversationEvent is posted only after LoginManager has finished
                        // saving the user.
                        user.setIsVip(true);
                        PrimeHelperImpl.this.user = user;
                        LoginManager.getInstance().setUser(user, new FinishListener.LoggingFinishListener<OldUser>() {
                            @Override
                            public void onFinished(OldUser user) {
                                EventBus.getDefault().post(new EmptyConversationEvent());
                            }
                        });
                    }
                });
            } else {
                // On the non-VIP path the fetched user is stored as returned, without touching its
                // VIP flag, and the event is posted immediately.
                LoginManager.getInstance().refresh();
                LoginManager.getInstance().fetchCurrentUser(new UserCallback.UserCallbackAdapter() {
                    @Override
                    public void onFetched(OldUser user) {
                        PrimeHelperImpl.this.user = user;
                        EventBus.getDefault().post(new EmptyConversationEvent());
                    }
                });
            }

        }

        @Override
        public boolean isPrime() {
            return isPrime;
        }

        @Override
        public boolean isPurchaseAvailable() {
            return purchaseAvailable;
        }

        /**
         * Loads the VIP details of the current user. Purchases go through WeChat Pay, so they are
         * available when WeChat is.
         */
        @Override
        public void refresh() {
            // Returning here leaves loading false, so a later addListener will try again.
            if (user == null) {
                return;
            }
            loading = true;
            // Purchases depend on WeChat support, checked before the request goes out and applied
            // when the reply arrives.
            purchaseAvailable = WxShareHelper.isSupported();
            BaseRequest request = new BaseRequest();
            request.setToken(user.getToken());
            BackendApiClient.getApiService().getPrimeDetail(request).enqueue(new Callback<HttpResponse<PrimeDetailResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<PrimeDetailResponse>> call, Response<HttpResponse<PrimeDetailResponse>> response) {
                    loading = false;
                    // Any failure leaves the previous page info and listeners untouched.
                    // Overlapping calls each publish their reply, so the last to arrive is kept,
                    // and the first reply clears loading while the other request is still pending.
                    if (ResponseUtils.isSuccessful(response)) {
                        onPrimeDetailLoaded(new StorePageInfo(response.body().getData()));
                    } else {
                        logger.error("refresh(): fail ; response = {}", response);
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<PrimeDetailResponse>> call, Throwable t) {
                    loading = false;
                    logger.error("refresh(): fail", t);
                }
            });
        }

        @Override
        public void setDailyRemind(boolean remind, TaskCallback callback) {

            // IllegalStateException built without a message returns null from getMessage, so the
            // error text passed on is null.
            if (user == null) {
                callback.onError(new IllegalStateException().getMessage());
                return;
            }
            PrimeRemindRequest request = new PrimeRemindRequest();
            request.setToken(user.getToken());
            request.setRemind(remind);
            BackendApiClient.getApiService()
                    .setPrimeRemind(request)
                    .enqueue(new Callback<HttpResponse<BaseResponse>>() {
                        @Override
                        public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                            if (ResponseUtils.isSuccessful(response)) {
                                // Analytics are recorded only after the backend has accepted the
                                // change.
                                FacebookAnalytics.getInstance().trackEventWithKeyValue("VIP_DAILY_REMINDER", "result", remind ? "on" : "off");
                                DwhAnalyticUtil.getInstance().trackEvent("VIP_DAILY_REMINDER", "result", remind ? "on" : "off");
                                // 修改提示成功后，修改 remindMe 字段
                                if (storePageInfo != null) {
                                    storePageInfo.setRemindMe(remind);
                                    // Goes through onPageInfoLoaded rather than
                                    // onPrimeDetailLoaded, so the purchasable flag already stamped
                                    // is kept, while VIP state is re-derived, the refresh is
                                    // rescheduled and all listeners are notified.
                                    onPageInfoLoaded(storePageInfo);
                                    callback.onStart();
                                } else {
                                    // The backend has already saved the setting here, yet the
                                    // caller receives onError because there is no cached info to
                                    // update.
                                    callback.onError("fail : mStorePageInfo = null");
                                }
                            } else {
                                callback.onError("fail : response = " + response);
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                            callback.onError("fail : Throwable = " + t.getMessage());
                        }
                    });
        }

        /**
         * Buys the chosen plan through the store's WeChat Pay path. Once the order is paid the VIP
         * details are loaded again, which makes the user VIP.
         */
        @Override
        public void launchPurchaseFlow(Activity activity, PurchaseOption from, TaskCallback callback) {
            logger.debug("launchPurchaseFlow :{}", from);
            // from must be non-null because it is dereferenced here; a null product ends the flow
            // before purchaseFlowPending is set.
            PrimeProduct product = from.getPrimeProduct();
            if (product == null) {
                callback.onError("no product");
                return;
            }
            // The order carries the product id and the price string, which PrimeProduct took from
            // the backend's dollar price, under the fixed type "vip".
            PayInfo payInfo = new PayInfo();
            payInfo.setProductId(product.getProductId());
            payInfo.setPrice(product.getPrice());
            payInfo.setProductType("vip");
            // Set before buyProduct so that listeners added during payment do not trigger a full
            // republish.
            purchaseFlowPending = true;
            WXPurchaseHelper.getInstance().buyProduct(payInfo, new FinishListener<PurchaseResult>() {
                @Override
                public void onFinished(PurchaseResult result) {
                    // Cleared on both outcomes. The result itself is not inspected, and onStart
                    // fires without waiting for the refresh that picks up the new end time.
                    purchaseFlowPending = false;
                    refresh();
                    callback.onStart();
                }

                @Override
                public void onError(String errorMsg) {
                    purchaseFlowPending = false;
                    callback.onError(errorMsg);
                }
            });
        }




        /**
         * Stamps the purchasable flag computed at the start of the most recent refresh.
         */
        private void onPrimeDetailLoaded(StorePageInfo storePageInfo) {
            storePageInfo.setPurchasable(this.purchaseAvailable);
            logger.debug("onPrimeDetailLoaded : StorePageInfo = {},mPurchaseAvailable = {}", storePageInfo, purchaseAvailable);
            // There is no billing library to look the plans' store prices up in: each plan keeps
            // the price the backend sent.
            onPageInfoLoaded(storePageInfo);
        }


        /**
         * Stores the info, updates VIP state and the scheduled refresh, and only then notifies
         * listeners, so a listener that calls isPrime sees the new flag.
         */
        private void onPageInfoLoaded(StorePageInfo storePageInfo) {
            this.storePageInfo = storePageInfo;
            final long currentTimeMillis = System.currentTimeMillis();
            // vipEndAt is in seconds and is scaled to milliseconds. For example, vipEndAt =
            // 1,000,000 with a current time of 999,000,000 ms gives remain = 1,000,000 ms: VIP,
            // with a refresh in 1,010,000 ms. A vipEndAt of 0 gives a negative remain: not VIP,
            // and no refresh.
            final long remain = this.storePageInfo.getVipEndAt() * 1000 - currentTimeMillis;
            updateVipState(remain);
            updatePendingRefresh(remain);

            for (PrimeStateListener listener : listeners) {
                listener.onStorePageInfoReady(this.storePageInfo);
            }
            logger.debug("onStorePageInfoReady :  mIsPrime = {},remain = {}，pageInfo ={}",
                    isPrime, remain, storePageInfo);
        }

        @Override
        public PrimeHelper updateUser(OldUser user) {
            this.user = user;
            return this;
        }

        @Override
        public void reset() {
            // Listeners, purchaseAvailable and the reusable Runnable survive the reset, and a
            // getPrimeDetail reply already in flight still stores its info when it arrives.
            storePageInfo = null;
            user = null;
            isPrime = false;
            loading = false;
            purchaseFlowPending = false;
            if (pendingRefresh != null) {
                ThreadUtils.getMainHandler().removeCallbacks(pendingRefresh);
            }

        }
    }

}
