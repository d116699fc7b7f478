/*
 * A recommended-update fragment dialog that passes false to setTouchDismissible, shows a title
 * image and either a description or a list of update entries, and calls dismissSelf after either
 * button. setDisplayInfos turns server display data into ForceUpdateItem rows. getTagName then
 * swaps the description for a RecyclerView, either at once if the views are bound or later from
 * onViewCreated. ButterKnife binds the views in onCreateView and the stored Unbinder releases them
 * in onDestroyView. After that, the null checks in getTagName and in the image callback make late
 * calls do nothing.
 */
package com.evveren.android.widget.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.response.GetAppVersionInfoResponse;
import com.evveren.android.mvp.update.ForceUpdateAdapter;
import com.evveren.android.mvp.update.ForceUpdateItem;
import com.evveren.android.util.PreferenceHelper;
import com.evveren.android.util.TimeUtil;
import com.evveren.android.util.ViewUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;

import java.util.ArrayList;
import java.util.List;

public class BaseRecommendUpdateDialog extends BaseDialogFragment {


    protected TextView mDesText;
    /**
     * Package-private, like ivTitle, so BaseRecommendUpdateDialog_ViewBinding can assign it. It is
     * null before binding and after onDestroyView.
     */
    RecyclerView rvUpdateContent;
    ImageView ivTitle;
    private BaseConfirmWithTitleAndScrollDialog.ScrollDialogListener listener;

    private String description;


    private List<ForceUpdateItem> updateItems;
    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mDesText, rvUpdateContent and ivTitle and detaches the button listeners. A second
        // call would throw IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTouchDismissible(false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void setDescription(String des) {
        this.description = des;
    }

    private void getTagName() {

        // The views and the items may arrive in either order. If one is missing, nothing happens
        // here, and the later call (onViewCreated or setUpdateItems) completes the setup.
        if (rvUpdateContent == null || mDesText == null || updateItems == null) {
            return;
        }
        rvUpdateContent.setVisibility(View.VISIBLE);
        // Once items exist, the list replaces the description, hiding the text that onViewCreated
        // already set.
        mDesText.setVisibility(View.GONE);
        rvUpdateContent.setLayoutManager(new LinearLayoutManager(getContext()));
        rvUpdateContent.setNestedScrollingEnabled(false);
        // A new adapter is built on each call, so calling setDisplayInfos again replaces the whole
        // list.
        ForceUpdateAdapter adapter = new ForceUpdateAdapter(getContext(), updateItems);
        rvUpdateContent.setAdapter(adapter);
    }

    public void setDisplayInfos(List<GetAppVersionInfoResponse.VersionUpdate.DisplayInfo> list) {

        // A null or empty list returns without clearing updateItems. An earlier list stays, and if
        // none was set the description remains visible.
        if (list == null || list.size() == 0) {
            return;
        }
        Log.e("setDisPlayInfos", list.toString());
        List<ForceUpdateItem> itemList = new ArrayList<>();
        // Example: [{type "list", value ["a","b"]}, {type "image", value "u"}, {type "other"}]
        // yields three items: "a" with ringCount 0, "b" with ringCount 1, and an image item with
        // imgUrl "u". The unmatched type adds nothing.
        for (int i = 0; i < list.size(); i++) {
            //当type=list时，value类型为list；
            //当type=text/image时，value类型为Sting
            GetAppVersionInfoResponse.VersionUpdate.DisplayInfo info = list.get(i);

            // Entries with no type are skipped, as are types other than list, text and image,
            // which match no branch below.
            if (info.type == null) {
                continue;
            }
            if (info.type.equals("list")) {
                // A value that is not a List throws ClassCastException here, ending the whole call
                // so that no items are set.
                List<String> lists = (List<String>) info.value;
                //当前tag 几条更新内容

                for (int j = 0; j < lists.size(); j++) {
                    String content = lists.get(j);
                    ForceUpdateItem item = new ForceUpdateItem();
                    item.text = content;
                    item.type = info.type;
                    // ringCount is the entry's 0-based position within its own list and restarts
                    // at 0 for each list entry.
                    item.ringCount = j;
                    itemList.add(item);
                    Log.e("setDisPlayInfos LIST", item.toString());
                }

            } else if (info.type.equals("text")) {

                String content = (String) info.value;
                ForceUpdateItem item = new ForceUpdateItem();
                item.text = content;
                item.type = info.type;
                itemList.add(item);
                Log.e("setDisPlayInfos TEXT", item.toString());
            } else if (info.type.equals("image")) {
                String content = (String) info.value;
                ForceUpdateItem item = new ForceUpdateItem();
                item.imgUrl = content;
                item.type = info.type;
                itemList.add(item);
                Log.e("setDisPlayInfos IMAGE", item.toString());

            }
        }
        setUpdateItems(itemList);
    }

    private void setUpdateItems(List<ForceUpdateItem> items) {
        this.updateItems = items;
        getTagName();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full-screen transparent dialog with an empty placeholder content view.
        RelativeLayout tmpSubstitute = new RelativeLayout(getActivity());
        tmpSubstitute.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        // FEATURE_NO_TITLE has to be requested before setContentView, or Android throws
        // AndroidRuntimeException. The dialog is built here rather than taken from
        // super.onCreateDialog.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(tmpSubstitute);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CenterPopWindowAnim;
        return dialog;
    }

    public void onLeftButtonClick(View view) {
        if (listener != null) {
            listener.onLeftClicked();
        }
        dismissSelf();
    }

    public void onRightButtonClick(View view) {
        if (listener != null) {
            listener.onRightClicked();
        }
        dismissSelf();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on each view creation. getTagName below then applies items that were set before the
        // view existed.
        mDesText.setText(description);
        loadTitleImage();
        getTagName();
        // Stores the current time under APP_RECOMMEND_UPDATE_TIME each time the view is created.
        PreferenceHelper.getInstance().put("APP_RECOMMEND_UPDATE_TIME", TimeUtil.nowMillis());

    }

    private void loadTitleImage() {
        Glide.with(this).load(Integer.valueOf(R.drawable.ic_recommend_update_title))
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                        // ivTitle becomes null once onDestroyView unbinds, so a bitmap that
                        // arrives late is dropped. Otherwise it is scaled to ivTitle's width as
                        // measured at that moment.
                        if (ivTitle == null) {
                            return;
                        }
                        ViewUtils.setScaledBitmap(bitmap, ivTitle, ivTitle.getMeasuredWidth());
                    }
                });

    }


    public void setListener(BaseConfirmWithTitleAndScrollDialog.ScrollDialogListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_base_recommend_update;
    }
}
