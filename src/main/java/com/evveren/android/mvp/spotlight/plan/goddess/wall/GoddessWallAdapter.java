/*
 * RecyclerView adapter for a grid of GoddessUser cells. Each cell loads the avatar with Glide and
 * shows a caption of the shortened first name, the age unless hidden, and a gender icon. setUsers
 * replaces the whole list and redraws it. A tap on a cell passes that cell's user to the
 * registered GoddessClickListener. getUser lets callers read items by position as NearbyCardUser.
 */
package com.evveren.android.mvp.spotlight.plan.goddess.wall;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.data.GoddessUser;
import com.evveren.android.data.NearbyCardUser;
import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ResourceUtils;
import com.evveren.android.util.StringUtils;
import com.evveren.android.view.CustomTextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Adapter for goddess page */
public class GoddessWallAdapter extends RecyclerView.Adapter<GoddessWallAdapter.ViewHolder> {
  private static final Logger logger = LoggerFactory.getLogger("GoddessWallAdapter");
  /**
   * The adapter owns this list; setUsers copies the elements in, so the caller's list object is
   * not kept.
   */
  private List<GoddessUser> users = new ArrayList<>();

  public interface GoddessClickListener {
    void onUserClick(GoddessUser user);
  }

  private GoddessClickListener listener;

  public void setListener(GoddessClickListener listener) {
    this.listener = listener;
  }

  public NearbyCardUser getUser(int index) {
    // users is set once and never reassigned, so the result comes from List.get; the index must
    // lie in 0 to getItemCount() - 1.
    return users == null ? null : users.get(index);
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goddess_user, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    // Final, so the click lambda below reports the user bound at this position.
    final GoddessUser user = users.get(position);

    //load avatar
    DrawableRequestBuilder requestBuilder = Glide.with(
        CCApplication.getInstance())
        .load(user.getAvatar());
    requestBuilder.dontAnimate();
    requestBuilder.fitCenter();
    // ALL keeps both the source image and the fitted result on disk for later binds.
    requestBuilder.diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL);
    requestBuilder.into(holder.ivPhoto);

    //set msg
    String firstName = StringUtils.truncate(user.getFirstName(), 10);
    // For example, first name "Anna" and age 25 give "Anna,25", or just "Anna" when getVipNoAge()
    // is true.
    String text = user.getVipNoAge() ? firstName : (firstName + "," + user.getAge());
    holder.tvMsg.setText(text);

    // The gender icon goes after the caption text as a 20dp square, converted to pixels for the
    // current density.
    holder.tvMsg.appendImage(ResourceUtils.getGenderIcon(user.getGender()),
        DensityUtils.dpToPx(20), DensityUtils.dpToPx(20));

    holder.itemView.setOnClickListener(v -> {
      // The listener is read at click time, so one set after binding still applies; with none set,
      // taps do nothing.
      if (listener != null) {
        listener.onUserClick(user);
      }
    });
  }

  public void setUsers(List<GoddessUser> newUsers) {
    users.clear();
    users.addAll(newUsers);
    // Every row is redrawn, since the old and new lists are not compared.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return users.size();
  }

  /**
   * Fields are package-private so the generated binding class can assign and clear them.
   */
  static class ViewHolder extends RecyclerView.ViewHolder {
    ImageView ivPhoto;

    CustomTextView tvMsg;

    ViewHolder(View v) {
      super(v);

      ButterKnife.bind(this, v);
    }
  }
}
