/*
 * Drives a stack of swipeable cards in a RecyclerView. Only the card at adapter position 0 can be
 * swiped, and only left or right. Each drawn frame turns the swipe distance into a fraction of 40%
 * of the list width. drawCardSwipe passes that fraction to updateCardOffset, which tilts the card
 * along an arc, and to updateCardTransforms, which moves, scales or fades the views given through
 * setCardViews or setOverlayViews. It also passes it to the shaders of the top and next cards. A
 * hint animation from createHintAnimator is drawn through an item decoration, and onChildDraw
 * stays idle while it runs. clearView puts the touched views back to their resting state.
 */
package com.evveren.android.widget.swipecard.swipe;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;

import com.evveren.android.mvp.nearby.adapter.NearbySwipeAdapter;
import com.evveren.android.widget.swipecard.card.ShaderTarget;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SwipeCardCallback extends SwipeDirectionController.Callback {

    private Logger       logger                 = LoggerFactory.getLogger(SwipeCardCallback.class);
    private RecyclerView recyclerView;
    private Interpolator overshootInterpolator  = new OvershootInterpolator(2.0f);
    /**
     * swipeOffset, lastDx and lastViewHolder hold the previous frame, so updateCardOffset can tell
     * a released card springing back from one still being dragged.
     */
    private float        swipeOffset;
    private float        lastDx;
    /**
     * When both overlay views are set, updateCardTransforms uses them instead of frontView and
     * backView.
     */
    private View         nextFrontView, nextBackView;
    private View         frontView;
    private View         backView;
    private boolean      swipeAble              = true;
    /**
     * The hint phase currently assigned. The decoration draws from it and onChildDraw skips real
     * frames while it is started. It is never cleared, so isStarted() is what gates its use.
     */
    private ValueAnimator hintAnimator;
    private RecyclerView.ViewHolder lastViewHolder;
    OnSwipeListener onSwipeListener;

    public SwipeCardCallback(RecyclerView recyclerView) {
        // no drag directions; swipe directions left (4) and right (8)
        super(0, 12);
        // This must run before anything else, because getTopViewHolder and drawCardSwipe
        // dereference the stored list.
        attachToRecyclerView(recyclerView);
    }

    /**
     * The overlay pair is used only when both views are non-null. Otherwise the decor pair is
     * used, and applySwipeDecor does nothing if either of those is null.
     */
    private void updateCardTransforms(float dx) {
        if (nextFrontView != null && nextBackView != null) {
            applySwipeAlpha(dx, nextFrontView, nextBackView);
        } else {
            applySwipeDecor(dx, frontView, backView);
        }
    }

    /**
     * Returns null before layout or when position 0 is not bound. drawCardSwipe and the hint end
     * listener both handle that case.
     */
    public RecyclerView.ViewHolder getTopViewHolder() {
        return recyclerView.findViewHolderForAdapterPosition(0);
    }

    /**
     * Builds, but does not start, a four-phase nudge: right to a third of the width over 1200 ms,
     * back over 300 ms from 1300 ms, left over 1200 ms from 2400 ms, and back over 300 ms from
     * 3700 ms. In the gaps no phase is started, so the decoration stops drawing and the card keeps
     * its last transform.
     */
    public AnimatorSet createHintAnimator() {
        ValueAnimator swingRight = ValueAnimator.ofFloat(0, 0.333333333f);
        swingRight.setDuration(1200);
        swingRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Each phase publishes itself as hintAnimator when it starts and invalidates the
                // list, so the decoration picks it up on the next frame.
                hintAnimator = swingRight;
                recyclerView.invalidate();
            }
        });
        ValueAnimator backFromRight = ValueAnimator.ofFloat(0.333333333f, 0f);
        backFromRight.setDuration(300);
        backFromRight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                hintAnimator = backFromRight;
                recyclerView.invalidate();
            }
        });

        ValueAnimator swingLeft = ValueAnimator.ofFloat(0f, -0.333333333f);
        swingLeft.setDuration(1200);
        swingLeft.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                hintAnimator = swingLeft;
                recyclerView.invalidate();
            }
        });

        ValueAnimator backFromLeft = ValueAnimator.ofFloat(-0.333333333f, 0f);
        backFromLeft.setDuration(300);
        backFromLeft.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                hintAnimator = backFromLeft;
                recyclerView.invalidate();
            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(swingRight);
        animatorSet.play(backFromRight).after(1300);
        animatorSet.play(swingLeft).after(2400);
        animatorSet.play(backFromLeft).after(3700);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // After the last phase, the top card and decor views are reset through clearView.
                if (getTopViewHolder() != null) {
                    clearView(recyclerView, getTopViewHolder());
                }
            }
        });
        return animatorSet;
    }

    public boolean isSwipeAble() {
        return swipeAble;
    }

    /**
     * Shows one decor view sliding out beside the top card as it is dragged. A right swipe pulls
     * decorView in from the left by up to its width plus 36 px and grows it from 0.75 to full
     * scale. A left swipe does the mirror with topView. The view on the other side has its
     * translation zeroed.
     */
    private void applySwipeDecor(float dx, View topView, View decorView) {
        if (topView == null || decorView == null) {
            return;
        }

        // Alpha climbs from 0 to 1 until |dx| reaches 2/3 (progress 10), holds at 1 up to |dx| 1,
        // falls to 0 by |dx| 1.333, and stays 0 beyond that. For example, dx 0.5 gives progress
        // 7.5 and alpha 0.75, and dx 1.2 gives progress 18 and alpha 0.4.
        float swipeProgress = Math.abs(dx) * 15;

        float alpha = 0f;

        if (swipeProgress < 10) {
            alpha = swipeProgress / 10;
        } else if (swipeProgress <= 15) {
            alpha = 1f;
        } else if (swipeProgress > 20) {
            alpha = 0f;
        } else {
            alpha = (20 - swipeProgress) / 5;
        }

        if (dx > 0 && decorView != null) {
            decorView.setTranslationX(-alpha * (decorView.getWidth() + 36));
            float scale = 0.75f + 0.25f * alpha;
            decorView.setScaleX(scale);
            decorView.setScaleY(scale);
            topView.setTranslationX(0);
        }
        if (dx < 0 && topView != null) {
            topView.setTranslationX(alpha * (topView.getWidth() + 36));
            float scale = 0.75f + 0.25f * alpha;
            topView.setScaleX(scale);
            topView.setScaleY(scale);
            decorView.setTranslationX(0);
        }

        // When dx is exactly 0, both translations reset but the scales are left for clearView.
        if (0f == dx) {
            topView.setTranslationX(0);
            decorView.setTranslationX(0);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Returning 0 flags keeps every card except position 0, and also the top card while
        // swipeAble is false, from being swiped.
        if (viewHolder == getTopViewHolder() && isSwipeAble()) {
            return super.getMovementFlags(recyclerView, viewHolder);
        } else {
            return 0;
        }
    }

    private void attachToRecyclerView(RecyclerView rcv) {
        this.recyclerView = rcv;
        RecyclerView.ItemDecoration simpleItemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
                if (hintAnimator != null && hintAnimator.isStarted()) {
                    // Turns the phase value into pixels: 1/3 on a 900 px list gives 300 px. It
                    // passes isCurrentlyActive false, so updateCardOffset treats the hint like a
                    // released card.
                    float animationDx = ((float) hintAnimator.getAnimatedValue()) * parent.getWidth();
                    drawCardSwipe(parent, getTopViewHolder(), animationDx, 0, 1, false);
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                if(hintAnimator!=null&&hintAnimator.isStarted()) {
                    // Requests another frame while a phase runs. Without this, onDrawOver would
                    // not be called again to follow the animation.
                    parent.invalidate();
                }
            }
        };
        this.recyclerView.addItemDecoration(simpleItemDecoration);
    }

    public void setSwipeAble(boolean swipeAble) {
        if (swipeAble != this.swipeAble) {
            logger.debug("setSwipeAble:{}", swipeAble);
            this.swipeAble = swipeAble;
        }
    }

    @Override
    public float getSwipeThreshold(RecyclerView.ViewHolder viewHolder) {
        // drawCardSwipe divides dx by this share of the width, so the fraction used by the
        // transforms reaches 1 at 40% of the width.
        return 0.4f;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // Moves are never accepted; together with the 0 drag flags, cards cannot be reordered.
        return false;
    }

    /**
     * Tints the card below with a fixed RGB whose alpha fades out as the top card moves. The
     * holder must be a BaseViewHolder, or an IllegalArgumentException is thrown, and its card view
     * is cast to ShaderTarget without a check.
     */
    private void setCardShaderAlpha(RecyclerView.ViewHolder frontCard, float dx) {
        if (!(frontCard instanceof NearbySwipeAdapter.BaseViewHolder)) {
            throw new IllegalArgumentException("child must be shaderAble");
        }
        float absDx = Math.abs(dx);
        // Normalises to 0..1, saturating at |dx| 1/3. For example, dx 0.1 gives 0.3 and alpha
        // (int)(255·0.7) = 178, and any |dx| ≥ 1/3 gives alpha 0.
        if (absDx > 0.333333333f) {
            absDx = 1f;
        } else {
            absDx = absDx / 0.333333333f;
        }
        int maxAlpha = (int) (255 * (1 - absDx));
        // The alpha goes into the top byte and the constant supplies the RGB.
        int argb = ((maxAlpha << 24) | 0xe6db17);
        ((ShaderTarget) (((NearbySwipeAdapter.BaseViewHolder) frontCard)
                .getCardView())).setShader(argb);
    }

    /**
     * Darkens the top card only while it is dragged left, up to 15% black (alpha 38). For example,
     * dx −0.2 normalises to 0.6 and gives alpha 22. For dx ≥ 0, or other holder types, the shader
     * is left as it is.
     */
    private void applyLeftShader(RecyclerView.ViewHolder frontCard, float dx) {
        if (dx >= 0) {
            return;
        }
        if (!(frontCard instanceof NearbySwipeAdapter.BaseViewHolder)) {
            return;
        }
        float absDx = Math.abs(dx);
        if (absDx > 0.333333333f) {
            absDx = 1f;
        } else {
            absDx = absDx / 0.333333333f;
        }
        int maxAlpha = (int) (255 * 0.15 * absDx);
        // black with the computed alpha
        int argb = ((maxAlpha << 24) | 0x000000);
        View cardView = ((NearbySwipeAdapter.BaseViewHolder) frontCard).getCardView();
        if (cardView instanceof ShaderTarget) {
            ((ShaderTarget) cardView).setShader(argb);
        }
    }

    /**
     * While the card is held, or still moving outward, rotation is 15° per unit of fraction and
     * swipeOffset is cleared. Once it is released and shrinking toward 0 for the same holder, the
     * first such dx is stored. progress then runs from 0 to 1 as dx reaches 0, and the overshoot
     * curve pushes past 1 so the card briefly tips to the other side. For example, swipeOffset 0.5
     * and dx 0.25 give progress 0.5, interpolated 1.125, and rotation −0.94°.
     */
    private void updateCardOffset(RecyclerView.ViewHolder viewHolder, boolean isCurrentlyActive, float dx, View frontCard) {
        if (!isCurrentlyActive && viewHolder == lastViewHolder && Math.abs(dx) < Math.abs(lastDx)
                && dx != 0) {
            if (swipeOffset == 0) {
                swipeOffset = dx;
            }
            float progress = dx / swipeOffset;
            progress = 1 - progress;
            float offsetProgress = overshootInterpolator.getInterpolation(progress);
            applyArcRotation(frontCard, (1 - offsetProgress) * swipeOffset * 15);
        } else {
            swipeOffset = 0;
            applyArcRotation(frontCard, 15 * dx);
        }
        // Stored after either branch, so the next frame compares against this one.
        lastViewHolder = viewHolder;
        lastDx = dx;
    }

    @Override
    public long getAnimationDuration(RecyclerView rcv, int animationType, float animateDx, float animateDy) {
        // The same duration applies to every animation type and distance.
        return SwipeConfig.animDuration;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDirection) {
        // Without a listener, a completed swipe has no effect here.
        if (onSwipeListener != null) {
            onSwipeListener.onCardSwiped(viewHolder, swipeDirection);
        }
    }

    public void setCardViews(View front, View back) {
        this.frontView = front;
        this.backView = back;
    }


    /**
     * Uses the same ramp as applySwipeDecor, but alpha stays at 1 once |dx| ≥ 2/3. A right swipe
     * slides topView left by up to its left margin and fades bottomView. Any other dx, including
     * 0, fades topView and slides bottomView. Both views need MarginLayoutParams or the cast
     * throws.
     */
    private void applySwipeAlpha(float dx, View topView, View bottomView) {
        float swipeProgress = Math.abs(dx) * 15;

        float alpha = 0f;

        if (swipeProgress < 10) {
            alpha = swipeProgress / 10;
        } else {
            alpha = 1f;
        }

        if (dx > 0) {
            topView.setTranslationX(-alpha * ((ViewGroup.MarginLayoutParams) topView
                    .getLayoutParams()).leftMargin);
            bottomView.setAlpha(1 - alpha);

        } else {
            topView.setAlpha(1 - alpha);
            bottomView.setTranslationX(-alpha * ((ViewGroup.MarginLayoutParams) bottomView
                    .getLayoutParams()).leftMargin);
        }
    }

    /**
     * Moves the view along a circle of radius SwipeConfig.swipeDistance so the position matches
     * the tilt. At ±30°, x is ±0.5·R and y is about 0.134·R; y is positive for either sign.
     */
    private void applyArcRotation(View child, float rotation) {
        double radian = rotation * Math.PI / 180;
        float tranX = (float) Math.sin(radian) * SwipeConfig.swipeDistance;
        float tranY = (float) (SwipeConfig.swipeDistance - SwipeConfig.swipeDistance * Math
                .cos(radian));
        child.setTranslationX(tranX);
        child.setTranslationY(tranY);
        child.setRotation(rotation);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // Besides the base reset, this undoes applyArcRotation's rotation. Decor views return to
        // scale 0.75, the value applySwipeDecor uses at alpha 0, and overlays return to full
        // opacity.
        viewHolder.itemView.setRotation(0);
        if (backView != null) {
            backView.setTranslationX(0);
            backView.setScaleX(0.75f);
            backView.setScaleY(0.75f);
        }
        if (frontView != null) {
            frontView.setTranslationX(0);
            frontView.setScaleX(0.75f);
            frontView.setScaleY(0.75f);
        }
        if (nextFrontView != null) {
            nextFrontView.setTranslationX(0);
            nextFrontView.setAlpha(1);
        }
        if (nextBackView != null) {
            nextBackView.setTranslationX(0);
            nextBackView.setAlpha(1);
        }
        if (backView != null) {
            backView.setVisibility(View.VISIBLE);
        }
        if (frontView != null) {
            frontView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onChildDraw(Canvas c,
                            RecyclerView recyclerView,
                            RecyclerView.ViewHolder viewHolder,
                            float dx,
                            float dy,
                            int actionState,
                            boolean isCurrentlyActive) {
        // Real swipe frames are dropped while a hint phase runs, so the two do not fight over the
        // same card.
        if (hintAnimator == null || !hintAnimator.isStarted()) {
            drawCardSwipe(recyclerView, viewHolder, dx, dy, actionState, isCurrentlyActive);
        }
    }

    private void drawCardSwipe(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dx, float dy, int actionState, boolean isCurrentlyActive) {
        if (recyclerView == null || viewHolder == null) {
            return;
        }

        // Views are only changed for the top card, so frames for cards underneath are ignored.
        if (viewHolder != getTopViewHolder()) {
            return;
        }

        this.recyclerView.getWidth();
        // Width comes from the stored list, not the parameter. For example, on a 1000 px list, dx
        // 200 gives fraction 200 / 400 = 0.5.
        float fraction = dx / (getSwipeThreshold(viewHolder) * this.recyclerView.getWidth());

        float swipeValueAlpha = Math.abs(fraction);

        updateCardOffset(viewHolder, isCurrentlyActive, fraction, viewHolder.itemView);

        updateCardTransforms(fraction);

        applyLeftShader(viewHolder, fraction);

        RecyclerView.ViewHolder next = recyclerView.findViewHolderForAdapterPosition(1);
        if (next != null) {
            // The card below rises as the top one leaves. Its offset is full at rest and drops to
            // 0 by |fraction| 0.5; a fraction of 0.25 gives half the offset.
            float translateOffset = SwipeConfig.translateOffset
                    * (swipeValueAlpha > 0.5f ? 0 : 1 - swipeValueAlpha / 0.5f);
            next.itemView.setTranslationY(translateOffset);
            setCardShaderAlpha(next, fraction);
        }
    }


    public void setOnSwipeListener(OnSwipeListener onSwipeListener) {
        this.onSwipeListener = onSwipeListener;
    }

    /**
     * Setting both views switches updateCardTransforms from the slide-and-scale mode to the fade
     * mode.
     */
    public void setOverlayViews(View nextCardFront, View nextCardBack) {
        this.nextFrontView = nextCardFront;
        this.nextBackView = nextCardBack;
    }

    public interface OnSwipeListener {
        void onCardSwiped(RecyclerView.ViewHolder viewHolder, int swipeDirection);
    }
}
