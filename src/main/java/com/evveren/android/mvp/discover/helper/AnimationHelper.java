/*
 * Runs show and hide animations on views: fades, a shrink-and-drop exit, a slide down, an endless
 * alpha pulse, and batch helpers that fade, slide or scale several views together. Most
 * single-view methods start their animation at once and return the animator, so callers can attach
 * listeners or cancel it. The batch helpers filter the given views by visibility, drive one
 * ValueAnimator whose update listener writes alpha, translation or scale to every target, and
 * reset those properties in onAnimationEnd so a later run begins from a known state. fadeOut
 * reuses one cached animator across calls, while the scale and translate sets are rebuilt each
 * time.
 */
package com.evveren.android.mvp.discover.helper;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;

import com.evveren.android.util.DensityUtils;
import com.evveren.android.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton
 */
public class AnimationHelper {

  private static final Logger logger = LoggerFactory.getLogger(AnimationHelper.class);

  /**
   * Created lazily by getInstance; it carries the cached animators below, so every caller shares
   * them.
   */
  private static AnimationHelper instance;

  /**
   * Shared by every fadeOut call: it is retargeted to the new view and stripped of old listeners,
   * so fading a second view takes the animator over from the first.
   */
  private ObjectAnimator fadeOutAnimator;
  /**
   * Each of these holds only the set built by the latest shrinkAndFadeOut or translateDown call; a
   * new call replaces the reference and leaves the old set alone.
   */
  private AnimatorSet scaleAnimatorSet;
  private AnimatorSet translateAnimatorSet;

  public static AnimationHelper getInstance() {
    if (instance == null) {
      instance = new AnimationHelper();
    }
    return instance;
  }

  /**
   * Each leg takes 500 ms, so a full 0.2 to 0.8 to 0.2 cycle takes 1 s. The animator is not
   * returned; it repeats until the view is detached from its window and restarts when reattached.
   */
  public static void pulse(View view) {
    // Alpha runs 0.2 to 0.8; with REVERSE repeating, every second leg runs 0.8 back to 0.2.
    final ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0.2f, 0.8f);
    // Tying the animator to attach state stops it while the view is off its window and resumes it
    // on reattach; the listener's closure keeps the animator reachable for as long as the view
    // keeps the listener.
    view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
      @Override public void onViewAttachedToWindow(View v) {
        animator.start();
      }

      @Override public void onViewDetachedFromWindow(View v) {
        animator.cancel();
      }
    });
    animator.setRepeatCount(ObjectAnimator.INFINITE);
    animator.setRepeatMode(ObjectAnimator.REVERSE);
    animator.setDuration(500);
    // Started directly because the attach callback only fires on later attach events; for a view
    // that is already attached, this call is what begins the pulse.
    animator.start();
  }

  public ObjectAnimator fadeOut(final View view) {
    // The first call creates the animator; later calls retarget it and drop the previous call's
    // end listener, so hiding and alpha reset apply only to the current view.
    if (fadeOutAnimator == null) {
      fadeOutAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
    } else {
      fadeOutAnimator.setTarget(view);
      fadeOutAnimator.removeAllListeners();
    }
    fadeOutAnimator.setDuration(150);
    fadeOutAnimator.start();
    // On end the view is set GONE and its alpha restored to 1, so a later setVisibility(VISIBLE)
    // shows it opaque rather than invisible.
    fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
      @Override public void onAnimationEnd(Animator animation) {
        if (view == null) {
          return;
        }
        view.setVisibility(View.GONE);
        view.setAlpha(1f);
      }
    });
    return fadeOutAnimator;
  }

  public Animation hideWithAnimation(final View view) {
    // Uses the older Animation framework, which changes only how the view is drawn and not its
    // properties, so the end listener itself hides the view.
    Animation fadeOut = AnimationUtils.loadAnimation(view.getContext(), 2130772008);
    view.startAnimation(fadeOut);
    fadeOut.setAnimationListener(new Animation.AnimationListener() {
      @Override public void onAnimationStart(Animation animation) {

      }

      @Override public void onAnimationEnd(Animation animation) {
        if (view == null) {
          return;
        }
        view.setVisibility(View.GONE);
        view.setAlpha(1f);
      }

      @Override public void onAnimationRepeat(Animation animation) {

      }
    });
    return fadeOut;
  }

  public AnimatorSet shrinkAndFadeOut(View view) {

    // A new set is built on every call and stored in scaleAnimatorSet.
    scaleAnimatorSet = new AnimatorSet();
    AnimatorSet anim = scaleAnimatorSet;
    // One animator moves five properties in lockstep: scale 1 to 0.1 and alpha 1 to 0, while both
    // translations give only an end value and so start from the view's current translation. X ends
    // at half the screen width minus DensityUtils.dpToPx(200f), and Y ends pushed down by the full
    // screen height.
    ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(view,
        PropertyValuesHolder.ofFloat("scaleX", 1, .1f),
        PropertyValuesHolder.ofFloat("scaleY", 1, .1f),
        PropertyValuesHolder.ofFloat("translationX", ScreenUtils.getScreenWidth() / 2 - DensityUtils.dpToPx(200f)),
        PropertyValuesHolder.ofFloat("translationY", ScreenUtils.getScreenHeight()),
        PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
    // 300 ms with deceleration: the view moves fast at first and slows into its end position.
    anim.setDuration(300);
    anim.setInterpolator(new DecelerateInterpolator());
    anim.play(scaleX);
    anim.start();
    return anim;
  }

  public ObjectAnimator fadeIn(View v) {
    // Changes only alpha, not visibility, so the view must already be visible for the 800 ms fade
    // to show.
    ObjectAnimator animation = ObjectAnimator.ofFloat(v, "alpha", 0f, 1f);
    animation.setDuration(800);
    animation.start();
    return animation;
  }

  public void playEntranceAnimation(View view) {
    // Nothing is returned, so the caller cannot listen for the end of this animation.
    Animation slideUp = AnimationUtils.loadAnimation(view.getContext(), 2130772003);
    view.startAnimation(slideUp);
  }

  public AnimatorSet translateDown(View view) {
    translateAnimatorSet = new AnimatorSet();
    AnimatorSet anim = translateAnimatorSet;
    // With only an end value the view slides from its current translationY to 48 dp below its
    // layout position; a second call finds it already there and has nothing to move.
    ObjectAnimator translate = ObjectAnimator.ofPropertyValuesHolder(view,
        PropertyValuesHolder.ofFloat("translationY", DensityUtils.dpToPx(48f)));
    anim.setDuration(300);
    // The overshoot carries the view past the 48 dp mark before it settles back.
    anim.setInterpolator(new OvershootInterpolator());
    anim.play(translate);
    anim.start();
    return anim;
  }

  /**
   * Hide the visible views with an animation effect which views translates out from the bottom and fade out
   *
   * @param startDelay   animation start delay
   * @param translationY the width of animation
   * @param views        views that will be hidden
   */
  public void hideVisibleViews(long startDelay, final int translationY, final View... views) {
    // Only views visible right now are collected; if none are, the method returns without creating
    // an animator.
    final List<View> targets = new ArrayList<>();
    for (View view : views) {
      if (view.getVisibility() == View.VISIBLE) {
        targets.add(view);
      }
    }
    if (targets.isEmpty()) {
      return;
    }
    ValueAnimator va = ValueAnimator.ofFloat(0, 1);
    int duration = 300;
    va.setDuration(duration);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // f runs 0 to 1, so alpha falls from 1 to 0 while the offset grows to translationY; with
        // translationY 100 at f 0.25, a target is at alpha 0.75 and 25 px down.
        float f = animation.getAnimatedFraction();
        float a = 1 - f;
        float t = translationY * f;
        for (View target : targets) {
          // A target hidden by other code mid-animation is no longer written to.
          if (target.getVisibility() == View.VISIBLE) {
            target.setAlpha(a);
            target.setTranslationY(t);
          }
        }
      }
    });
    va.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        // Every collected target ends GONE with alpha 1 but keeps its final translationY;
        // showHiddenViews sets the translation itself on start, so it does not depend on the
        // leftover value.
        for (View target : targets) {
          target.setVisibility(View.GONE);
          target.setAlpha(1);
        }
      }
    });
    // A delay of zero or less is not applied, so the animator keeps its default start delay.
    if (startDelay > 0) {
      va.setStartDelay(startDelay);
    }
    va.start();
  }

  /**
   * Show the views with an animation effect which views translates in from the bottom and fade in
   *
   * @param startDelay   animation start delay
   * @param translationY the width of animation
   * @param views        views that will be shown
   */
  public void showHiddenViews(long startDelay, final int translationY, final View... views) {
    // Takes views that are INVISIBLE or GONE; views already visible are left untouched.
    final List<View> targets = new ArrayList<>();
    for (View view : views) {
      if (view.getVisibility() != View.VISIBLE) {
        targets.add(view);
      }
    }
    if (targets.isEmpty()) {
      return;
    }
    ValueAnimator va = ValueAnimator.ofFloat(0, 1);
    int duration = 300;
    va.setDuration(duration);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // Reverse of hideVisibleViews: alpha rises 0 to 1 while the offset shrinks from
        // translationY to 0; with translationY 100 at f 0.25, a target is at alpha 0.25 and 75 px
        // down.
        float f = animation.getAnimatedFraction();
        float a = 1 - f;
        float t = translationY * a;
        for (View target : targets) {
          target.setAlpha(f);
          target.setTranslationY(t);
        }
      }
    });
    va.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        // Targets become visible already placed at the full offset, and the update listener moves
        // them from there.
        for (View target : targets) {
          target.setVisibility(View.VISIBLE);
          target.setTranslationY(translationY);
        }
      }
      @Override
      public void onAnimationEnd(Animator animation) {
        // The end state is pinned to alpha 1 and no offset, whatever the last frame computed.
        for (View target : targets) {
          target.setAlpha(1);
          target.setTranslationY(0);
        }
      }
    });
    if (startDelay > 0) {
      va.setStartDelay(startDelay);
    }
    va.start();
  }

  /**
   * Views in, with scale effect
   *
   * @param startDelay animation start delay
   * @param isOverShot if isOverShot is true, it will overshoot and bounce back.
   * @param views      views that will be shown
     */
  public void scaleViewsIn(long startDelay, boolean isOverShot, final View... views) {
    // Unlike the other show helpers, every passed view is taken whatever its visibility.
    final List<View> targets = new ArrayList<>();
    for (View view : views) {
      targets.add(view);
    }
    if (targets.isEmpty()) {
      return;
    }
    // Scale runs 0.9 to 1 over 500 ms; the listener reads the animated value, so an overshooting
    // interpolator can push the scale briefly above 1.
    ValueAnimator va = ValueAnimator.ofFloat(0.9f, 1);
    int duration = 500;
    va.setDuration(duration);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float s = (float) animation.getAnimatedValue();
        for (View target : targets) {
          target.setScaleX(s);
          target.setScaleY(s);
        }
      }
    });
    va.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        for (View target : targets) {
          target.setVisibility(View.VISIBLE);
        }
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        // Scale is forced back to exactly 1 at the end.
        for (View target : targets) {
          target.setScaleX(1);
          target.setScaleY(1);
        }
      }
    });
    // Overshoot tension 1.0 gives a mild bounce; otherwise the scale grows at a constant rate.
    va.setInterpolator(isOverShot ? new OvershootInterpolator(1.0f) : new LinearInterpolator());
    if (startDelay > 0) {
      va.setStartDelay(startDelay);
    }
    va.start();
  }

  /**
   * Views in, with alpha effect and translation
   *
   * @param startDelay     animation start delay
   * @param translationY   the width of translation,
   * @param toAlpha        the alpha value that will be set when animation end
   * @param views          views that will be shown
      */
  public void showViewsWithAlpha(long startDelay, final int translationY, final float toAlpha, final View... views) {
    final List<View> targets = new ArrayList<>();
    for (View view : views) {
      if (view.getVisibility() != View.VISIBLE) {
        targets.add(view);
      }
    }
    if (targets.isEmpty()) {
      return;
    }
    // The animated value runs 0 to toAlpha and is written as alpha, while the offset uses the
    // fraction; with toAlpha 0.5 and translationY 100 at fraction 0.5, a target is at alpha 0.25
    // and 50 px down.
    ValueAnimator va = ValueAnimator.ofFloat(0, toAlpha);
    int duration = 300;
    va.setDuration(duration);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        float f = animation.getAnimatedFraction();
        float a = 1 - f;
        float t = translationY * a;
        for (View target : targets) {
          target.setAlpha((Float) animation.getAnimatedValue());
          target.setTranslationY(t);
        }
      }
    });
    va.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        for (View target : targets) {
          target.setVisibility(View.VISIBLE);
          target.setTranslationY(translationY);
        }
      }
      @Override
      public void onAnimationEnd(Animator animation) {
        for (View target : targets) {
          // Ends at toAlpha rather than 1, so with toAlpha below 1 the views stay partly
          // transparent.
          target.setAlpha(toAlpha);
          target.setTranslationY(0);
        }
      }
    });
    if (startDelay > 0) {
      va.setStartDelay(startDelay);
    }
    va.start();
  }

  /**
   * show views in, with alpha effect and scale
   *
   * @param startDelay   animation start delay
   * @param isOverShot   if isOverShot is true, it will overshoot and bounce back.
   * @param views        views that will be shown
     */
  public void showViewsScaled(long startDelay, boolean isOverShot, final View... views) {
    final List<View> targets = new ArrayList<>();
    for (View view : views) {
      if (view.getVisibility() != View.VISIBLE) {
        targets.add(view);
      }
    }
    if (targets.isEmpty()) {
      return;
    }
    ValueAnimator va = ValueAnimator.ofFloat(0.9f, 1);
    int duration = 500;
    va.setDuration(duration);
    va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        // An overshoot interpolator can push the fraction past 1, so alpha is clamped to 1 while
        // the scale is allowed to exceed it.
        float f = animation.getAnimatedFraction();
        float s = (float) animation.getAnimatedValue();
        for (View target : targets) {
          target.setAlpha(f < 1 ? f : 1);
          target.setScaleX(s);
          target.setScaleY(s);
        }
      }
    });
    va.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        for (View target : targets) {
          target.setVisibility(View.VISIBLE);
          // Alpha is zeroed on start so the first frames fade in from transparent.
          target.setAlpha(0);
        }
      }
      @Override
      public void onAnimationEnd(Animator animation) {
        for (View target : targets) {
          target.setAlpha(1);
          target.setScaleX(1);
          target.setScaleY(1);
        }
      }
    });
    va.setInterpolator(isOverShot ? new OvershootInterpolator(1.0f) : new LinearInterpolator());
    if (startDelay > 0) {
      va.setStartDelay(startDelay);
    }
    va.start();
  }

}
