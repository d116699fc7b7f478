/*
 * Forced-update dialog that shows a title image, a button and either a plain description or a list
 * of update items built from display infos. Callers set the description, display infos and button
 * listener. The views are bound in onCreateView, and both onViewCreated and setDisplayInfos call
 * setupUpdateList, so the list appears whichever of them happens last. A back press only records
 * its time; a second press within two seconds finishes the host when it is a MainActivity. The
 * button only notifies its listener and leaves the dialog open.
 */
package com.evveren.android.widget.dialog;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.response.GetAppVersionInfoResponse;
import com.evveren.android.mvp.common.MainActivity;
import com.evveren.android.mvp.update.ForceUpdateAdapter;
import com.evveren.android.mvp.update.ForceUpdateItem;
import com.evveren.android.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class BaseForceUpdateDialog extends BaseDialogFragment {

    /**
     * Reuses the scroll dialog's listener type; only its confirm callback is used here.
     */
    private BaseSingleButtonWithTitleAndScrollDialog.ScrollDialogListener singleButtonListener;

    TextView mDesText;

    RecyclerView rvUpdateContent;

    ImageView ivTitle;
    private List<ForceUpdateItem> updateItems;

    private String description;

    private Handler handler = new Handler();

    Unbinder unbinder;

    /**
     * Starts at -1, so the first back press is always far more than two seconds later and only
     * records the time.
     */
    private long lastBackPressTime = -1;

    @Override
    protected int getWindowAnimStyle() {
        return R.style.DialogAnimation;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_base_single_button_with_title_and_iamge_scroll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this dialog's fields onto the inflated view; the returned unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    private void setupUpdateList() {
        // Runs only once the views are bound and items exist. A call from setDisplayInfos before
        // the view is created therefore does nothing, and the later call in onViewCreated renders
        // the list. An empty item list still passes this check and hides the description.
        if (rvUpdateContent != null && mDesText != null && updateItems != null) {
            rvUpdateContent.setVisibility(View.VISIBLE);
            mDesText.setVisibility(View.GONE);
            rvUpdateContent.setLayoutManager(new LinearLayoutManager(getContext()));
            rvUpdateContent.setNestedScrollingEnabled(false);
            ForceUpdateAdapter adapter = new ForceUpdateAdapter(getContext(), updateItems);
            rvUpdateContent.setAdapter(adapter);
        }
    }

    private void loadTitleImage() {
        // Loaded through the application context, so the request is not tied to this fragment and
        // may complete after the view is gone.
        Glide.with(CCApplication.getInstance())
            .load(R.drawable.ic_update_img)
            .asBitmap()
            .into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource,
                    GlideAnimation<? super Bitmap> glideAnimation) {
                    // Handles that case: after unbind the field is null and the bitmap is dropped.
                    if (ivTitle == null) {
                        return;
                    }
                    // Scaled to the image view's measured width, which is zero if the view has not
                    // been measured yet.
                    ViewUtils.setScaledBitmap(resource, ivTitle,
                        ivTitle.getMeasuredWidth());
                }
            });
    }

    private void setUpdateItems(List<ForceUpdateItem> updateItems) {
        this.updateItems = updateItems;
        setupUpdateList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields after the base teardown.
        unbinder.unbind();
    }

    @Override
    protected void onCancelKeyPressed() {
        // Example: a press at 10000 ms stores 10000, and a second press at 11500 ms comes 1500 ms
        // later, under 2000, so the host finishes. The stored time is not refreshed on that second
        // press.
        if (System.currentTimeMillis() - lastBackPressTime < 2 * 1000) {
            if (getActivity() != null && (getActivity() instanceof MainActivity)) {
                getActivity().finish();
            }
            return;
        }
        lastBackPressTime = System.currentTimeMillis();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // description may still be null here, which leaves the text empty.
        mDesText.setText(description);
        loadTitleImage();
        setupUpdateList();
        setCancelOnBack(true);
    }

    public void setDescription(String description) {
        // Ignored once non-empty items exist, so call this before setDisplayInfos if the text is
        // to be kept.
        if (updateItems != null && updateItems.size() > 0) {
            return;
        }
        this.description = description;
    }

    public void onSingleButtonClick(View view) {
        if (singleButtonListener != null) {
            singleButtonListener.onConfirmClicked();
        }
    }

    public void setSingleButtonListener(BaseSingleButtonWithTitleAndScrollDialog.ScrollDialogListener singleButtonListener) {
        this.singleButtonListener = singleButtonListener;
    }

    public void setDisplayInfos(List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> displayInfos) {
        // Null or empty input returns early and keeps any items set before.
        if (displayInfos == null || displayInfos.size() == 0) {
            return;
        }
        Log.e("setDisPlayInfos", displayInfos.toString());
        List<ForceUpdateItem> updateItems = new ArrayList<>();
        for (int i = 0; i < displayInfos.size(); i++) {
            GetAppVersionInfoResponse.VersionUpdate.DisplayInfo info = displayInfos.get(i);
            // Entries with a null or unknown type are skipped. The value casts assume a list of
            // strings for list entries and a string for text and image entries, and throw a
            // ClassCastException otherwise.
            if (info.type != null) {
                if (info.type.equals("list")) {
                    List<String> stringList = (List<String>) info.value;
                    for (int j = 0; j < stringList.size(); j++) {
                        String text = stringList.get(j);
                        ForceUpdateItem item = new ForceUpdateItem();
                        item.text = text;
                        item.type = info.type;
                        // ringCount holds the index within its own list, so the first string of
                        // each list gets 0.
                        item.ringCount = j;
                        updateItems.add(item);
                        Log.e("setDisPlayInfos LIST", item.toString());
                    }
                } else if (info.type.equals("text")) {
                    String text = (String) info.value;
                    ForceUpdateItem item = new ForceUpdateItem();
                    item.text = text;
                    item.type = info.type;
                    updateItems.add(item);
                    Log.e("setDisPlayInfos TEXT", item.toString());
                } else if (info.type.equals("image")) {
                    String text = (String) info.value;
                    ForceUpdateItem item = new ForceUpdateItem();
                    // For images the value is stored as the image URL, not as text.
                    item.imgUrl = text;
                    item.type = info.type;
                    updateItems.add(item);
                    Log.e("setDisPlayInfos IMAGE", item.toString());
                }
            }
        }
        // Replaces any earlier items and refreshes the list if the view already exists.
        setUpdateItems(updateItems);
    }
}
