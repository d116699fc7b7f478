package com.evveren.android.mvp.wholikeme;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evveren.android.R;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.mvp.common.CommonActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The "who likes me" screen: the likers the server has for the current user, the like-me coin
 * balance, a like or pass for an unlocked liker and an unlock for a hidden one.
 */
public class LikeMeTableActivity extends CommonActivity implements LikeMeView {

    private LikeMePresenter presenter;
    private TextView mCoinCount;
    private View mLoading;
    private final LikeAdapter adapter = new LikeAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_me_table);
        mCoinCount = findViewById(R.id.tv_like_coin);
        mLoading = findViewById(R.id.pb_like_loading);
        RecyclerView list = findViewById(R.id.rv_like_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        presenter = new LikeMePresenterImpl(this, this);
        presenter.init();
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void setLikeList(List<LikeBean> likes, int total) {
        adapter.likes.clear();
        if (likes != null) {
            adapter.likes.addAll(likes);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoading(boolean isLoading) {
        mLoading.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setCoinCount(int count) {
        mCoinCount.setText(String.valueOf(count));
    }

    @Override
    public void removeLike(LikeBean bean) {
        adapter.likes.remove(bean);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMatchResult(NearbyCardUser user, boolean isMatch, int total) {
        for (int i = adapter.likes.size() - 1; i >= 0; i--) {
            if (adapter.likes.get(i).getUser() == user) {
                adapter.likes.remove(i);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /** One row a liker: the name, and Like for an unlocked liker or Unlock for a hidden one. */
    class LikeAdapter extends RecyclerView.Adapter<LikeHolder> {
        final List<LikeBean> likes = new ArrayList<>();

        @Override
        public LikeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new LikeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_like_me, parent, false));
        }

        @Override
        public void onBindViewHolder(LikeHolder holder, int position) {
            final LikeBean bean = likes.get(position);
            holder.name.setText(bean.getUser() == null ? "" : bean.getUser().getFirstName());
            holder.action.setText(bean.isUnlocked() ? R.string.like_me_like : R.string.like_me_unlock);
            holder.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.isUnlocked()) {
                        presenter.respondToLike(bean.getUser(), true);
                    } else {
                        presenter.unlockLike(bean);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return likes.size();
        }
    }

    static class LikeHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView action;

        LikeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_like_name);
            action = itemView.findViewById(R.id.tv_like_action);
        }
    }
}
