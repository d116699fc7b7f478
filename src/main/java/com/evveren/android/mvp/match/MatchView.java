/*
 * Draws two circular avatars side by side and animates them for the match card. The constructors
 * inflate the avatar layout and look up both images. The fragment then loads images with
 * loadAvatars, calls resetAvatars, and plays one of playEnterAnimation, separateAvatars or
 * joinAvatars. These animations change the avatars' translation, rotation and border, which
 * resetAvatars puts back to zero. They also read the avatars' widths and positions, so they move
 * correctly only after layout.
 */
package com.evveren.android.mvp.match;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import com.evveren.android.CCApplication;
import com.evveren.android.R;
import com.evveren.android.util.DensityUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 匹配上之后两张图的动画
 */
public class MatchView extends FrameLayout {

    /**
     * Both are set in initView from the inflated layout and used by every public method.
     */
    private CircleImageView leftAvatar;
    private CircleImageView rightAvatar;

    public MatchView(Context context) {
        super(context);
        initView();
    }

    public MatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // attachToRoot is true, so this FrameLayout becomes the parent of the inflated avatars.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_match_avatars_view, this, true);
        leftAvatar = findViewById(R.id.left_avatar);
        rightAvatar = findViewById(R.id.right_avatar);
    }

    public void resetAvatars() {
        leftAvatar.setBorderWidth(0);
        leftAvatar.setTranslationX(0);
        leftAvatar.setTranslationY(0);
        leftAvatar.setRotation(0);

        rightAvatar.setBorderWidth(0);
        rightAvatar.setTranslationX(0);
        rightAvatar.setTranslationY(0);
        rightAvatar.setRotation(0);
    }

    public void playEnterAnimation() {
        // The Path overload of ObjectAnimator.ofFloat used by createArcAnimator exists from API
        // 21, so older devices skip the enter animation and the avatars stay where layout put
        // them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AnimatorSet avatarAnim = new AnimatorSet();
            Animator leftSlide = createArcAnimator(leftAvatar, true);
            Animator rightSlide = createArcAnimator(rightAvatar, false);

            // Each avatar swings from a quarter turn to a 10 degree tilt while it travels its arc,
            // the left one counter-clockwise and the right one clockwise.
            ObjectAnimator leftRotated = ObjectAnimator.ofFloat(leftAvatar, View.ROTATION, -90.0f,-10.0f);
            ObjectAnimator rightRotated = ObjectAnimator.ofFloat(rightAvatar, View.ROTATION, 90.0f, 10.0f);

            avatarAnim.playTogether(
                    leftSlide,
                    rightSlide,
                    leftRotated,
                    rightRotated);
            avatarAnim.setDuration(300L);
            avatarAnim.start();
        }
    }

    // 沿弧线从两侧移入
    private Animator createArcAnimator(View view, boolean fromLeft) {
        Path path = new Path();
        if (fromLeft) {
            // Starts one avatar width left of this view's left edge. E.g. with width 200, x 100
            // and y 50, the path runs from (-200, 50) through control point (-100, -150) to (0,
            // 50), so the avatar ends half a width left of its laid-out spot.
            path.moveTo(-view.getWidth(), view.getY());
            path.quadTo(view.getX()-view.getWidth(), view.getY() - view.getHeight(), view.getX() - view.getWidth()/2, view.getY());
        } else {
            // Mirror of the left arc: it starts one avatar width past this view's right edge and
            // ends half a width right of the laid-out spot.
            path.moveTo(getWidth()+view.getWidth(), view.getY());
            path.quadTo(view.getX()+view.getWidth(), view.getY() - view.getHeight(), view.getX() + view.getWidth()/2, view.getY());
        }

        // Animating X and Y along the path sets the translation relative to the laid-out position,
        // so the half-width offset remains after the animation ends.
        return ObjectAnimator.ofFloat(view, View.X, View.Y, path);
    }

    public void separateAvatars() {
        leftAvatar.setBorderWidth(0);
        rightAvatar.setBorderWidth(0);

        // Translation goes from its current value to half a width outward, with integer division
        // (a 201 px avatar ends at -100), while rotation starts from 0 on each call.
        ObjectAnimator moveLeft = ObjectAnimator.ofFloat(leftAvatar, View.TRANSLATION_X, leftAvatar.getTranslationX(), -leftAvatar.getWidth()/2);
        ObjectAnimator rotateLeft = ObjectAnimator.ofFloat(leftAvatar, View.ROTATION, 0, -30);
        ObjectAnimator moveRight = ObjectAnimator.ofFloat(rightAvatar, View.TRANSLATION_X, rightAvatar.getTranslationX(), rightAvatar.getWidth()/2);
        ObjectAnimator rotateRight = ObjectAnimator.ofFloat(rightAvatar, View.ROTATION,  0, 30);

        AnimatorSet set = new AnimatorSet();
        set.playTogether(moveLeft, moveRight, rotateLeft, rotateRight);
        set.setDuration(300);
        set.start();
    }

    /**
     * 4 dp converted to pixels once, when the view is constructed.
     */
    public final int borderWidth = DensityUtils.dpToPx(4);
    public void joinAvatars() {
        leftAvatar.setBorderWidth(borderWidth);
        leftAvatar.setBorderColor(Color.WHITE);
        rightAvatar.setBorderWidth(borderWidth);
        rightAvatar.setBorderColor(Color.WHITE);

        int avatarWidth = leftAvatar.getWidth();
        int moveStep = avatarWidth/3;

        // The middle keyframe overshoots by 10 dp before settling. E.g. a 240 px avatar gives
        // moveStep 80, so the left avatar goes 0, then -80 minus 10 dp, then -80. Both avatars
        // start from 0 whatever their current translation.
        ObjectAnimator moveLeft = ObjectAnimator.ofFloat(leftAvatar, View.TRANSLATION_X, 0, -moveStep - DensityUtils.dpToPx(10), -moveStep);
        ObjectAnimator moveRight = ObjectAnimator.ofFloat(rightAvatar, View.TRANSLATION_X, 0, moveStep + DensityUtils.dpToPx(10), moveStep);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        set.playTogether(moveLeft, moveRight);
        set.start();
    }

    public void loadAvatars(String leftUrl, String rightUrl) {
        // Uses the application context, so the loads follow the application's lifecycle rather
        // than this view's. Each image is cached on disk in all forms, shown without a fade and
        // center-cropped into its circle.
        DrawableRequestBuilder leftRequest = Glide.with(CCApplication.getInstance()).load(leftUrl);
        leftRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        leftRequest.dontAnimate();
        leftRequest.centerCrop();
        leftRequest.into(leftAvatar);

        DrawableRequestBuilder rightRequest = Glide.with(CCApplication.getInstance()).load(rightUrl);
        rightRequest.diskCacheStrategy(DiskCacheStrategy.ALL);
        rightRequest.dontAnimate();
        rightRequest.centerCrop();
        rightRequest.into(rightAvatar);
    }
}
