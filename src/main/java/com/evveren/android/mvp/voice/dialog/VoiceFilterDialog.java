/*
 * Presents the voice-match filter as a dialog fragment where the user picks a gender target and
 * languages, sees the match fee for each choice, and can buy gems or open the VIP store. The main
 * panel and one sub view at a time (the language page or a lazily built gem store) share
 * mContentTable and are swapped with a slide transition; currentSubView records which sub view is
 * open. initialize, setListener and setAudioController must run before the view is created,
 * because onCreateView, canDismiss and the click handlers use what they set. Edits go to a private
 * VoiceOption that onClickContainer hands to the listener.
 */
package com.evveren.android.mvp.voice.dialog;

import android.support.transition.Slide;
import android.support.transition.Transition;
import android.support.transition.TransitionManager;
import android.support.transition.TransitionSet;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.StoreChannel;
import com.evveren.android.chat.ChatPresenter;
import com.evveren.android.chat.ChatHostView;
import com.evveren.android.data.AppConfigInformation;
import com.evveren.android.data.OldUser;
import com.evveren.android.data.VoiceOption;
import com.evveren.android.mvp.common.BaseUserActivity;
import com.evveren.android.mvp.store.GemStoreView;
import com.evveren.android.mvp.store.StoreTip;
import com.evveren.android.mvp.voice.view.VoiceLanguageView;
import com.evveren.android.util.ClickUtils;
import com.evveren.android.util.IntentNavigator;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.ScreenUtils;
import com.evveren.android.view.CustomTextView;
import com.evveren.android.widget.dialog.BaseDialogFragment;
import com.evveren.android.widget.filter.FilterView;
import com.evveren.android.widget.filter.FilterViewHost;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VoiceFilterDialog extends BaseDialogFragment implements FilterViewHost {
	private static final Logger LOG = LoggerFactory.getLogger(VoiceFilterDialog.class);

	ViewGroup mRootView;
	TextView mTvMaleFee;
	TextView mTvFemaleFee;
	TextView mTvBothFee;
	TextView mTvLgbtqFee;
	TextView mGemsTextView;
	CustomTextView mNoMatchDes;
	TextView mLimitMatchTip;
	TextView mTvMaleFullFee;
	TextView mTvFemaleFullFee;
	TextView mTvLgbtqFullFee;
	CustomTextView mPrimeDes;
	View mNoMatchTitle;
	View mBoyContent;
	TextView mBoyText;
	View mGirlContent;
	TextView mGirlText;
	View mBothContent;
	TextView mBothText;
	View mLgbtqContent;
	TextView mLgbtqText;
	View mPrimeContent;
	FrameLayout mContentTable;
	View mMatchFilterContent;
	VoiceLanguageView mVoiceLanguagePage;

    public TextView mOptionLanguage;
    View mVoiceLanguageDevice;

	private boolean isPrime;
	private FilterListener listener;
	private boolean limitMatchReached;
	/**
	 * Null while the main panel is showing; otherwise the sub view in front, whose choices back
	 * and confirm apply to voiceOption before it is dropped.
	 */
	private FilterView currentSubView;
	private boolean noMatchFound;
	/**
	 * Built on first use by openGemStore, then released and cleared in onDestroyView.
	 */
	private GemStoreView gemStoreView;
	private AppConfigInformation appConfig;
	private VoiceOption voiceOption;
	private OldUser user;
	private ChatPresenter presenter;
	private ChatHostView audioController;

	@Override
	protected int getLayoutId() {
		return R.layout.dialog_voice_filter;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		LOG.debug("onViewCreated :{}", voiceOption);
		// A quarter of the screen height becomes top padding, truncated to int; on a 2000-pixel
		// screen that is 500 pixels, leaving the lower three quarters for content.
		mRootView.setPadding(0, (int) (((double) ScreenUtils.getScreenHeight()) * 0.25d), 0, 0);
		setCancelable(true);
		updateFeeViews();
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		dialog.getWindow().setDimAmount(0.72f);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogBottomAnimation;
		return dialog;
	}

	@Override
	protected void onCancelKeyPressed() {
		// Back closes an open sub view first and dismisses only from the main panel.
		if (this.currentSubView != null) {
			onBackClicked();
		} else {
			dismissInternal();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// presenter must be set by initialize before this runs. onDestroyView reverses this with
		// onFocusChanged(false) and onHide.
		this.presenter.pause();
		this.presenter.onFocusChanged(true);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected boolean canDismiss() {
		// canDismiss reports the audio controller's active state, so setAudioController must run
		// first or this throws.
		return this.audioController.isActive();
	}

	@Override
	public void onDestroyView() {
		// Clears the per-show flags and the sub view so a later show starts on the main panel with
		// no notices.
		this.noMatchFound = false;
		this.limitMatchReached = false;
		this.currentSubView = null;
		this.presenter.onFocusChanged(false);
		this.presenter.onHide();
		if (this.gemStoreView != null) {
			this.gemStoreView.release();
			this.gemStoreView = null;
		}
		super.onDestroyView();
	}

	/**
	 * Only notifies the listener; the highlight and the gender change happen in selectBoy, as with
	 * the girl and lgbtq buttons.
	 */
	public void onChooseBoyBtnClicked(View view) {
		this.listener.onBoySelected();
		onOptionChanged();
	}

	/**
	 * true selects boy locally (highlight index 0, gender "M"); false opens the gem store to buy
	 * that gender instead.
	 */
	public void selectBoy(boolean isItemClicked) {
		if (isItemClicked) {
			highlightGender(0);
			this.voiceOption.setGender("M");
			return;
		}
		openGemStore("M");
	}

	public void onChooseGirlBtnClicked(View view) {
		this.listener.onGirlSelected();
		onOptionChanged();
	}

	public void selectGirl(boolean isItemClicked) {
		if (isItemClicked) {
			highlightGender(1);
			this.voiceOption.setGender("F");
			return;
		}
		openGemStore("F");
	}

	public void onChooseLgbtqBtnClicked(View view) {
		this.listener.onLgbtqSelected();
		onOptionChanged();
	}

	public void selectLgbtq(boolean isItemClicked) {
		if (isItemClicked) {
			highlightGender(3);
			this.voiceOption.setGender("L");
			return;
		}
		openGemStore("L");
	}

	/**
	 * The both option needs no listener round trip: it highlights index 2 and stores an empty
	 * gender, which updateFeeViews also maps back to index 2.
	 */
	public void onChooseBoyAndGirlBtnClicked(View view) {
		highlightGender(2);
		this.voiceOption.setGender("");
		onOptionChanged();
	}

	/**
	 * Opens the language page as the current sub view, bound to the working option and user;
	 * skipped when the dialog is unavailable.
	 */
	public void getTagName() {
		if (!isUnavailable()) {
			this.mVoiceLanguagePage.attachFilter(this.voiceOption, this.user, this);
			this.mVoiceLanguagePage.setContainer(this);
			this.currentSubView = this.mVoiceLanguagePage;
			showFilterContent();
		}
	}

	public void onBuyBtnClicked(View view) {
		if (!ClickUtils.isFastClick()) {
			openGemStore("");
			onOptionChanged();
		}
	}

	@Override
	public void onBackClicked() {
		// Sub view changes are copied into voiceOption before the fee views refresh, so the main
		// panel reflects them; currentSubView is cleared last because showMatchFilterContent does
		// nothing without it.
		if (this.currentSubView != null) {
			this.currentSubView.applyOption(this.voiceOption);
		}
		updateFeeViews();
		showMatchFilterContent();
		this.currentSubView = null;
	}

	private void onOptionChanged() {
	}

	public void onPrimeClicked(View view) {
		if (!ClickUtils.isFastClick()) {
			IntentNavigator.openVipStoreWithSource(getActivity(), "preferences_voice");
			onOptionChanged();
		}
	}

	public void onAddFriendClick() {
		if (!ClickUtils.isFastClick()) {
			onOptionChanged();
		}
	}

	public void onLanguagePreferenceClick() {
		if (!ClickUtils.isFastClick()) {
			getTagName();
			onOptionChanged();
		}
	}

	/**
	 * Confirm path: the choices of any open sub view are applied and the main panel restored
	 * before dismissing, then the listener receives the working option and user.
	 */
	public void onClickContainer(View view) {
		if (this.currentSubView != null) {
			this.currentSubView.applyOption(this.voiceOption);
			this.currentSubView.setVisibility(View.GONE);
			this.mMatchFilterContent.setVisibility(View.VISIBLE);
		}
		dismissInternal();
		this.listener.onFilterConfirmed(this.voiceOption, this.user);
	}

	/**
	 * Index mapping: 0 boy, 1 girl, 3 lgbtq, and any other value selects both; exactly one row
	 * ends up selected.
	 */
	private void highlightGender(int gender) {
		if (gender == 0) {
			updateGenderItem(this.mBoyContent, this.mBoyText, this.mTvMaleFee, true);
			updateGenderItem(this.mGirlContent, this.mGirlText, this.mTvFemaleFee, false);
			updateGenderItem(this.mBothContent, this.mBothText, this.mTvBothFee, false);
			updateGenderItem(this.mLgbtqContent, this.mLgbtqText, this.mTvLgbtqFee, false);
		} else if (gender == 1) {
			updateGenderItem(this.mBoyContent, this.mBoyText, this.mTvMaleFee, false);
			updateGenderItem(this.mGirlContent, this.mGirlText, this.mTvFemaleFee, true);
			updateGenderItem(this.mBothContent, this.mBothText, this.mTvBothFee, false);
			updateGenderItem(this.mLgbtqContent, this.mLgbtqText, this.mTvLgbtqFee, false);
		} else if (gender == 3) {
			updateGenderItem(this.mBoyContent, this.mBoyText, this.mTvMaleFee, false);
			updateGenderItem(this.mGirlContent, this.mGirlText, this.mTvFemaleFee, false);
			updateGenderItem(this.mBothContent, this.mBothText, this.mTvBothFee, false);
			updateGenderItem(this.mLgbtqContent, this.mLgbtqText, this.mTvLgbtqFee, true);
		} else {
			updateGenderItem(this.mBoyContent, this.mBoyText, this.mTvMaleFee, false);
			updateGenderItem(this.mGirlContent, this.mGirlText, this.mTvFemaleFee, false);
			updateGenderItem(this.mBothContent, this.mBothText, this.mTvBothFee, true);
			updateGenderItem(this.mLgbtqContent, this.mLgbtqText, this.mTvLgbtqFee, false);
		}
	}

	/**
	 * A selected row uses the selected color for both label and fee; an unselected label and fee
	 * get two different off colors.
	 */
	private void updateGenderItem(View view, TextView textView, TextView feeTv, boolean selected) {
		view.setSelected(selected);
		textView.setTextColor(selected ? ResourceUtils.getColor(R.color.voice_filter_selected) : ResourceUtils
			.getColor(R.color.permission_text_on));
		feeTv.setTextColor(selected ? ResourceUtils.getColor(R.color.voice_filter_selected) : ResourceUtils
			.getColor(R.color.permission_text_off));
	}

	public void initialize(OldUser user, VoiceOption voiceOption,
												 AppConfigInformation appConfig,
												 ChatPresenter presenter, boolean isVip) {
		this.user = user;
		// A new VoiceOption takes the caller's gender and languages, so setGender calls in this
		// dialog don't change the caller's object.
		this.voiceOption = new VoiceOption();
		this.voiceOption.setGender(voiceOption.getGender());
		this.voiceOption.setLanguages(voiceOption.getLanguages());
		LOG.debug("Language initialize:{}, new:{}", voiceOption, this.voiceOption);
		this.appConfig = appConfig;
		this.presenter = presenter;
		this.isPrime = isVip;
	}

	public void setListener(FilterListener filterListener) {
		this.listener = filterListener;
	}

	public void setAudioController(ChatHostView audioController) {
		this.audioController = audioController;
	}

	private void showMatchFilterContent() {
		if (this.currentSubView != null) {
			TransitionManager.beginDelayedTransition(this.mContentTable, buildSlideTransition(this.currentSubView, this.mMatchFilterContent));
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the sub view is added only
			// when it has no parent yet.
			if (this.currentSubView.getParent() == null) {
				this.mContentTable.addView(this.currentSubView, -1, -2);
			}
			this.currentSubView.setVisibility(View.GONE);
			this.mMatchFilterContent.setVisibility(View.VISIBLE);
		}
	}

	private void showFilterContent() {
		// Freezing the table at its current height keeps it from resizing while the sub view
		// slides in.
		fixContentHeight();
		if (this.currentSubView != null) {
			TransitionManager.beginDelayedTransition(this.mContentTable, buildSlideTransition(this.currentSubView, this.mMatchFilterContent));
			if (this.currentSubView.getParent() == null) {
				this.mContentTable.addView(this.currentSubView, -1, -2);
			}
			// 0 and 8 are VISIBLE and GONE.
			this.currentSubView.setVisibility(0);
			this.mMatchFilterContent.setVisibility(8);
		}
	}

	private TransitionSet buildSlideTransition(View enable, View disable) {
		TransitionSet transitionSet = new TransitionSet();
		// The slide gravities are START for the outgoing main panel and END for the incoming sub
		// view; ordering 0 plays both together.
		Transition out = new Slide(8388611);
		out.addTarget(disable);
		out.setInterpolator(new LinearInterpolator());
		Transition in = new Slide(8388613);
		in.addTarget(enable);
		in.setInterpolator(new LinearInterpolator());
		transitionSet.addTransition(in).addTransition(out).setOrdering(0);
		return transitionSet;
	}

	private void updateFeeViews() {
		// Runs only when getView() is non-null and the fee views exist.
		if (getView() != null && this.mTvMaleFee != null) {
			this.mPrimeContent.setVisibility(this.isPrime ? View.GONE : View.VISIBLE);
			// Prime users see the VIP fee, with the regular fee as a struck-through full price;
			// others see the regular fee and an empty full price. The both row's fee text is not
			// set here.
			String matchFee = String.valueOf(this.isPrime ? this.appConfig.getMatchFilterFee_VIP() : this
				.appConfig.getMatchFilterFee());
			this.mTvMaleFee.setText(matchFee);
			this.mTvFemaleFee.setText(matchFee);
			this.mTvLgbtqFee.setText(matchFee);
			TextView textView = this.mTvFemaleFullFee;
			// 16 is Paint's strike-through flag; the male and lgbtq views take the female view's
			// flags plus it.
			textView.setPaintFlags(textView.getPaintFlags() | 16);
			this.mTvMaleFullFee.setPaintFlags(this.mTvFemaleFullFee.getPaintFlags() | 16);
			this.mTvLgbtqFullFee.setPaintFlags(this.mTvFemaleFullFee.getPaintFlags() | 16);
			String matchFullFee = this.isPrime ? String.valueOf(this.appConfig.getMatchFilterFee()) : "";
			this.mTvFemaleFullFee.setText(matchFullFee);
			this.mTvMaleFullFee.setText(matchFullFee);
			this.mTvLgbtqFullFee.setText(matchFullFee);
			// "M", "F" and "L" pick rows 0, 1 and 3; null, "" or any other value falls to both.
			String gender = this.voiceOption.getGender();
			String highlightGender = gender;
			if ("M".equals(highlightGender)) {
				highlightGender(0);
			} else if ("F".equals(highlightGender)) {
				highlightGender(1);
			} else if ("L".equals(highlightGender)) {
				highlightGender(3);
			} else {
				highlightGender(2);
			}
			// user must be set here, as getMoney is read without a null check.
			this.mGemsTextView.setText(String.valueOf(this.user.getMoney()));
			if (this.noMatchFound) {
				this.mNoMatchDes.setVisibility(View.VISIBLE);
				this.mNoMatchTitle.setVisibility(View.VISIBLE);
			} else {
				this.mNoMatchDes.setVisibility(View.GONE);
				this.mNoMatchTitle.setVisibility(View.GONE);
			}
			if (this.limitMatchReached) {
				this.mLimitMatchTip.setVisibility(View.VISIBLE);
			} else {
				this.mLimitMatchTip.setVisibility(View.GONE);
			}

            if (voiceOption.getLanguages() != null) {
                List<String> languageName = new ArrayList<>();
                // Each entry is read as comma-separated parts: the second part is matched against
                // the chosen language codes and the first is resolved as a string resource name;
                // an entry without a comma throws.
                String[] languageArray = CCApplication.getInstance().getResources().getStringArray(2130903041);
                for (int i = 0; i < languageArray.length; i++) {
                    String value[] = languageArray[i].split(",");
                    if (voiceOption.getLanguages().contains(value[1])) {
                        languageName.add(ResourceUtils.getStringByName(CCApplication.getInstance(), value[0]));
                    }
                }

                voiceOption.setLanguagesName(languageName);


                // The label appears only for prime users with at least one matched name; "..." is
                // appended when more than one code is chosen, so two codes give the first name
                // plus "...".
                if (languageName.size() > 0 && isPrime) {
                    String name = languageName.get(0);
                    // 显示省略号
                    if (voiceOption.getLanguages().size() > 1) {
                        name = name + "...";
                    }

                    mOptionLanguage.setText(name);
                    mOptionLanguage.setVisibility(View.VISIBLE);
                    mVoiceLanguageDevice.setVisibility(View.GONE);
                } else {
                    mVoiceLanguageDevice.setVisibility(View.VISIBLE);
                    mOptionLanguage.setVisibility(View.GONE);
                }
            } else {
                // With no language list, both the label and the device indicator are hidden.
                mOptionLanguage.setVisibility(View.GONE);
                mVoiceLanguageDevice.setVisibility(View.GONE);
            }
		}
	}

	private void openGemStore(String gender) {
		if (!isUnavailable()) {
			if (this.gemStoreView == null) {
				this.gemStoreView = new GemStoreView(getContext(), (BaseUserActivity) getActivity(), StoreTip.common);
				this.gemStoreView.setContainer(this);
			}
			this.gemStoreView.setGenderToBuy(gender);
			// An empty gender (the buy button) uses the preference channel; a gender code uses the
			// gender channel.
			this.gemStoreView.setStoreChannel(!TextUtils.isEmpty(gender) ? StoreChannel.gender_voice
				: StoreChannel.preference_voice);
			this.currentSubView = this.gemStoreView;
			showFilterContent();
		}
	}

	private void fixContentHeight() {
		ViewGroup.LayoutParams params = this.mContentTable.getLayoutParams();
		params.height = this.mContentTable.getHeight();
		this.mContentTable.setLayoutParams(params);
	}

	private boolean isUnavailable() {
		// True when the dialog is not requested to show, or when getContext() or getView() is null.
		return !isShowRequested() || getContext() == null || getView() == null;
	}

	public void setUser(OldUser user) {
		this.user = user;
		// Needs the view to be created, since it writes to mGemsTextView at once.
		this.mGemsTextView.setText(String.valueOf(this.user.getMoney()));
	}

	/**
	 * Implemented by the host; the three selection callbacks fire from the gender buttons, and
	 * onFilterConfirmed fires from the confirm click.
	 */
	public interface FilterListener {
		void onBoySelected();

		void onFilterConfirmed(VoiceOption option, OldUser user);

		void onGirlSelected();

		void onLgbtqSelected();
	}
}
