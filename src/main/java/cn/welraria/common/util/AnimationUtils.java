/*
 * Static helpers that fade, slide or pop a single View in or out. The three fade helpers set
 * visibility first, then run an AlphaAnimation and settle the view's real state in a listener.
 * They differ only in what happens when the fade ends. The slide helper moves the view by its own
 * height and asks another view to lay out again when done. showAnimation12 uses property animators
 * instead of view animations.
 */
package cn.welraria.common.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class AnimationUtils {

    /**
     * Target state taken by every helper except showAnimation12.
     */
    public enum AnimationState {
        STATE_SHOW, STATE_HIDDEN
    }

    public static void showAndHiddenAnimation(final View view, final AnimationState state, long durationMillis) {
        AlphaAnimation alphaAnimation = null;
        // A null state falls through to the last branch and plays a zero-to-zero fade.
        if (state == AnimationState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            alphaAnimation = new AlphaAnimation(0, 1);
        } else if (state == AnimationState.STATE_HIDDEN) {
            view.setVisibility(View.INVISIBLE);
            alphaAnimation = new AlphaAnimation(1, 0);
        } else {
            alphaAnimation = new AlphaAnimation(0, 0);
        }

        alphaAnimation.setDuration(durationMillis);

        // fillAfter keeps the final alpha drawn after the animation ends, until the listener
        // clears it.
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Copies the end value into the view's own alpha, so clearing the animation leaves
                // the view looking the same.
                if (state == AnimationState.STATE_SHOW) {
                    view.setAlpha(1f);
                } else if (state == AnimationState.STATE_HIDDEN) {
                    view.setAlpha(0f);
                }
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    public static void showAndHiddenAnimation2(final View view, final AnimationState state, long durationMillis) {
        AlphaAnimation alphaAnimation = null;
        if (state == AnimationState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            alphaAnimation = new AlphaAnimation(0, 1);
        } else if (state == AnimationState.STATE_HIDDEN) {
            view.setVisibility(View.INVISIBLE);
            alphaAnimation = new AlphaAnimation(1, 0);
        } else {
            alphaAnimation = new AlphaAnimation(0, 0);
        }

        alphaAnimation.setDuration(durationMillis);

        alphaAnimation.setFillAfter(true);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (state == AnimationState.STATE_SHOW) {
                    view.setAlpha(1f);
                    // Showing chains straight into a 300 ms fade-out. STATE_SHOW makes the view
                    // flash: it fades in over durationMillis, then fades out.
                    AnimationUtils.showAndHiddenAnimation2(view, AnimationState.STATE_HIDDEN, 300L);
                } else if (state == AnimationState.STATE_HIDDEN) {
                    view.setAlpha(0f);
                }
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    public static void showUpOrDownAndHiddenAnimation2(final View view, final AnimationState state, long durationMillis, View layoutView) {
        TranslateAnimation translateAnimation = null;
        float fromYDelta = 0.0f;
        float toYDelta = 0.0f;

        // Y deltas are fractions of the view's own height. Showing slides up from one height below
        // into place; hiding slides down by one height.
        if (state == AnimationState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            fromYDelta = 1.0f;
            toYDelta = 0.0f;
        } else if (state == AnimationState.STATE_HIDDEN) {
            // The view is marked GONE at once. A null state leaves both deltas at zero.
            view.setVisibility(View.GONE);
            fromYDelta = 0.0f;
            toYDelta = 1.0f;
        }
        translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);

        translateAnimation.setDuration(durationMillis);

        translateAnimation.setFillAfter(true);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                // layoutView must not be null; it is asked to lay out again once the slide ends.
                layoutView.requestLayout();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setAnimation(translateAnimation);
        translateAnimation.start();
    }

    public static void showAndHiddenAnimation1(final View view, final AnimationState state, long durationMillis) {
        AlphaAnimation alphaAnimation = null;
        if (state == AnimationState.STATE_SHOW) {
            view.setVisibility(View.VISIBLE);
            alphaAnimation = new AlphaAnimation(0, 1);
        } else if (state == AnimationState.STATE_HIDDEN) {
            view.setVisibility(View.INVISIBLE);
            alphaAnimation = new AlphaAnimation(1, 0);
        } else {
            alphaAnimation = new AlphaAnimation(0, 0);
        }

        alphaAnimation.setDuration(durationMillis);

        // Without fillAfter, the view snaps back to its own alpha when the fade ends.
        alphaAnimation.setFillAfter(false);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Whatever state was passed, the view ends INVISIBLE, so a STATE_SHOW call plays a
                // fade-in and then hides the view.
                view.clearAnimation();
                view.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.setAnimation(alphaAnimation);
        alphaAnimation.start();
    }

    public static void showAnimation12(View view){
        AnimatorSet animatorSet = new AnimatorSet();
        // Alpha steps through five keyframes while the X and Y offsets move from 200 pixels to 0
        // and scaleX grows to 0.8, all over 800 ms.
        ObjectAnimator oa = ObjectAnimator.ofFloat(view,"alpha",0,0.25f,0.5f,0.75f,1f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(view,"translationX",200,0);
        ObjectAnimator oa3 = ObjectAnimator.ofFloat(view,"scaleX",0.25f,0.75f,0.8f);
        ObjectAnimator oa4 = ObjectAnimator.ofFloat(view,"translationY",200,0);
        animatorSet.playTogether(oa,oa2,oa3,oa4);
        animatorSet.setDuration(800);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Alpha is set to 0 after the set finishes, so the view vanishes while its scaleX
                // stays at 0.8.
                view.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animatorSet.start();
    }

}
