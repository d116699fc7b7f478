/*
 * Lists the countries from CountryManager in a RecyclerView. A tapped country is reported to the
 * listener set by the owner, and the dialog then dismisses itself. Whether group headers appear
 * depends on the device language. When they do, a scroll listener keeps a pinned header above the
 * list in step with the rows beneath it. Views are bound in onViewCreated, which then builds the
 * list.
 */
package com.evveren.android.mvp.smsverify.fragments;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evveren.android.R;
import com.evveren.android.data.Country;
import com.evveren.android.mvp.smsverify.CountryManager;
import com.evveren.android.mvp.smsverify.SelectCountryAdapter;
import com.evveren.android.util.DeviceInfo;
import com.evveren.android.widget.dialog.BaseDialogFragment;

import java.util.Arrays;
import java.util.List;

public class SelectCountryDialog extends BaseDialogFragment {

  /**
   * Language tags compared against DeviceInfo.getLanguage(); "zh_rTW" is written in
   * resource-qualifier form.
   */
  final List<String> supportedLanguages = Arrays.asList(
      "en", "it", "pt", "zh_rTW", "ro", "vi", "ar", "id", "hi", "tr", "ko", "ja", "de",
      "ru", "th", "es", "zh", "fr");

  private SelectCountryAdapter adapter;
  /**
   * May be null; a tap then only dismisses the dialog.
   */
  private OnCountrySelectedListener countrySelectedListener;
  RecyclerView mRecyclerView;
  TextView tvStickyHeaderView;

  @Override
  protected int getWindowAnimStyle() {
    return R.style.custom_dialog_animation;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.dialog_select_country;
  }

  // Group headers are shown for English or for languages outside the supported list.
  private void getTagName() {
    final List<Country> countries = CountryManager.getInstance().getCountries();
    final String current = DeviceInfo.getLanguage().toLowerCase();
    // E.g. "en" or "pl" shows headers, while "de" hides them.
    final boolean groupVisible = "en".equals(current) || !(supportedLanguages.contains(DeviceInfo.getLanguage()));
    showCountries(countries, groupVisible);
  }

  public void onBackClicked() {
    dismissInternal();
  }

  public void setCountrySelectedListener(OnCountrySelectedListener countrySelectedListener) {
    this.countrySelectedListener = countrySelectedListener;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    getTagName();
  }

  public void showCountries(List<Country> countries, boolean groupVisible) {
    // A null or empty list builds nothing, leaving the RecyclerView without an adapter.
    if (mRecyclerView == null || countries == null || countries.isEmpty()) {
      return;
    }

    final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
    mRecyclerView.setLayoutManager(linearLayoutManager);
    // A new adapter is made on each call, so calling again replaces the list instead of appending
    // to it.
    adapter = new SelectCountryAdapter();
    adapter.setShowGroup(groupVisible);
    adapter.setItems(countries);
    mRecyclerView.setAdapter(adapter);
    adapter.setClickListener(new SelectCountryAdapter.OnCountryClickListener() {
      @Override
      public void onCountryClick(Country country, int position) {
        // The listener is told before the dialog dismisses.
        if (countrySelectedListener != null) {
          countrySelectedListener.onCountrySelected(country);
        }
        dismissInternal();
      }
    });
    tvStickyHeaderView.setVisibility(groupVisible ? View.VISIBLE : View.GONE);
    if (groupVisible) {
      // The scroll listener is added only when headers show, and each call adds another one.
      mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          // Sticky header takes its text from the topmost item and is pushed up by the next group's header.
          View stickyInfoView = recyclerView.findChildViewUnder(0.0F, 0.0F);
          if (stickyInfoView != null && stickyInfoView.getContentDescription() != null) {
            if (!TextUtils.equals(tvStickyHeaderView.getText(), stickyInfoView.getContentDescription())) {
              tvStickyHeaderView.setText(stickyInfoView.getContentDescription());
            }
          }
          // Probes the row one pixel below the pinned header's height.
          View transInfoView = recyclerView.findChildViewUnder(0.0F, tvStickyHeaderView.getHeight() + 1);
          // The row's tag is cast to int; rows without a tag leave the header where it is.
          if (transInfoView != null && transInfoView.getTag() != null) {
            int transViewStatus = (int) transInfoView.getTag();
            // E.g. a tag-1 row whose top is 30 px under a 48 px header gives -18, lifting the
            // header 18 px so the row pushes it out; a top at or above 0 resets it.
            int dealtY = transInfoView.getTop() - tvStickyHeaderView.getMeasuredHeight();
            if (transViewStatus == 1) {
              if (transInfoView.getTop() > 0) {
                tvStickyHeaderView.setTranslationY(dealtY);
              } else {
                tvStickyHeaderView.setTranslationY(0);
              }
            } else if (transViewStatus == 2) {
              // Tag-2 rows keep the header at rest.
              tvStickyHeaderView.setTranslationY(0);
            }
          }
        }
      });
    }
  }

  interface OnCountrySelectedListener {
    void onCountrySelected(Country country);
  }
}
