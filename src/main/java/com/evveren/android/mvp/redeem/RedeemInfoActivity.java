/*
 * Screen that shows the user's money and match score in a list header above a list of redeemable
 * products, and runs a redeem when a product is confirmed. onCreate builds the header, the list
 * and the loading dialog, then creates a RedeemInfoPresenter. onStart shows the loading dialog and
 * asks the presenter for the user and products, which come back through the RedeemView callbacks.
 * Tapping an affordable product opens a RedeemConfirmDialog; confirming calls presenter.redeem and
 * shows the loading dialog until showUser, showProducts, hideLoading or showError dismisses it.
 */
package com.evveren.android.mvp.redeem;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.MatchScoreProduct;
import com.evveren.android.data.OldUser;
import com.evveren.android.mvp.common.CommonActivity;
import com.evveren.android.util.DialogFactory;
import com.evveren.android.util.FacebookAnalytics;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.view.CustomTitleView;
import com.evveren.android.widget.bottomSnackBar.BaseBottomSnackBar;
import com.evveren.android.widget.dialog.NewStyleBaseConfirmDialog;
import com.evveren.android.widget.recycleview.HeaderFooterAdapter;

import java.util.List;

import org.slf4j.LoggerFactory;

public class RedeemInfoActivity extends CommonActivity implements RedeemView {
  static {
    LoggerFactory.getLogger(RedeemInfoActivity.class);
  }

  /**
   * Assigned by the generated binding during ButterKnife.bind in onCreate, so it is null before
   * that call.
   */
  CustomTitleView mTitleView;

  RecyclerView mRecyclerView;

  private Dialog loadingDialog;
  private RedeemPresenter presenter;
  private RedeemInfoAdapter.OnProductClickListener productClickListener;
  private CustomTitleView.NavigationListener navigationListener;
  private View headerView;
  private TextView moneyText;
  private TextView scoreText;
  private RedeemInfoAdapter adapter;

  /**
   * Inflated without a parent because the header is handed to HeaderFooterAdapter instead of being
   * attached here. It must run before setupRecyclerView, which reads headerView.
   */
  private void initHeader() {
    headerView = LayoutInflater.from(this).inflate(R.layout.li_redeem_header, null);
    moneyText = headerView.findViewById(R.id.money_amount_text);
    scoreText = headerView.findViewById(R.id.score_amount_text);
  }

  /**
   * The listeners are created in the constructor, before onCreate, so setupRecyclerView can pass
   * productClickListener to the adapter.
   */
  public RedeemInfoActivity() {
    navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
      @Override
      public void onLeftClicked() {
        finish();
      }
    };

    productClickListener = new RedeemInfoAdapter.OnProductClickListener() {
      @Override
      public void onProductClick(final MatchScoreProduct product) {
        final RedeemConfirmDialog dialog = new RedeemConfirmDialog();
        dialog.setRedeemAmounts(product.getGemNumber(), product.getScoreCoast());
        dialog.setCallback(new NewStyleBaseConfirmDialog.ConfirmCallback() {
          @Override
          public void onCancel() {
          }

          @Override
          public boolean canConfirm() {
            // 点击确定 需要发起兑换请求
            presenter.redeem(product);
            // Shown only when not already visible, so repeated confirms do not call show again.
            if (!loadingDialog.isShowing()) {
              loadingDialog.show();
            }
            return true;
          }
        });
        dialog.showDialog(getSupportFragmentManager());
      }
    };
  }

  private void setupRecyclerView() {
    // Keeps an existing adapter if there is one, but wraps it in a new HeaderFooterAdapter on each
    // call.
    if (adapter == null) {
      adapter = new RedeemInfoAdapter(productClickListener);
    }
    HeaderFooterAdapter headerFooterAdapter = new HeaderFooterAdapter(adapter);
    headerFooterAdapter.setHeaderView(headerView);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mRecyclerView.setAdapter(headerFooterAdapter);
  }

  @Override
  public void hideLoading() {
    loadingDialog.dismiss();
  }

  @Override
  public void showError() {
    // Loading is dismissed before the snackbar appears, so a failed redeem does not leave the
    // spinner up.
    if (loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
    // Attached to the activity's content root so the snackbar overlays the whole screen.
    BaseBottomSnackBar bottomSnackBar = BaseBottomSnackBar.make((ViewGroup) findViewById(android.R.id.content));
    bottomSnackBar.setMessage(ResourceUtils.getString(R.string.network_error));
    bottomSnackBar.setLeftIcon(R.drawable.icon_snackbar_error);
    bottomSnackBar.show();
  }

  @Override
  public void onRedeemResult(int matchScore, int point) {

  }

  @Override
  public void showUser(OldUser user) {
    moneyText.setText(String.valueOf(user.getMoney()));
    scoreText.setText(String.valueOf(user.getMatchScore()));
    if (loadingDialog.isShowing()) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onGemsRedeemed(int amount) {

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_redeem);

    ButterKnife.bind(this);

    initHeader();
    setupRecyclerView();

    // Created before the presenter and before onStart, both of which show or dismiss it.
    loadingDialog = DialogFactory.getInstance().createLoadingDialog(this);
    presenter = new RedeemInfoPresenter(this, this);
    presenter.init();

    mTitleView.setOnNavigationListener(navigationListener);

    FacebookAnalytics.getInstance().trackEvent("FREE_STORE_ENTER");
  }

  @Override
  public void onDestroy() {
    // Destroying the presenter nulls its view, so its pending callbacks see isViewDetached and
    // stop calling into this activity.
    presenter.destroy();
    presenter = null;
    navigationListener = null;
    productClickListener = null;
    adapter = null;
    super.onDestroy();
  }

  @Override
  public void onStart() {
    super.onStart();
    // Shown on every start. It is dismissed later by showUser, showProducts, hideLoading or
    // showError as the presenter's fetches finish.
    loadingDialog.show();
    presenter.onStart();
  }

  @Override
  protected void onStop() {
    presenter.onStop();
    super.onStop();
  }

  @Override
  public void showProducts(int userScore, List<MatchScoreProduct> products) {
    adapter.updateProducts(userScore, products);
    loadingDialog.dismiss();
  }
}
