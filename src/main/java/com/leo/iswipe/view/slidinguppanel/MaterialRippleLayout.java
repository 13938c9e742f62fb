/*
 * Touch-ripple container for a single child. It intercepts every touch while it and its child are
 * enabled, so the child never receives raw events; this layout sets the child's pressed state and
 * hands the click to a RippleClickTask. The ripple is a circle at the last touch point whose
 * radius and alpha are animated by property objects and painted in dispatchDraw. A down posts a
 * delayed press task, an up cancels it and starts the grow-and-fade ripple, and a cancel clears
 * everything.
 */
package com.leo.iswipe.view.slidinguppanel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.FrameLayout;

/**
 * Wraps one child and draws a touch ripple over it; the child's click runs when the ripple ends.
 */
public class MaterialRippleLayout extends FrameLayout {
    private static final int RIPPLE_COLOR = 0x545454;
    private static final int RIPPLE_DURATION = 350;
    private static final int FADE_DURATION = 75;

    View childView;
    boolean hasPerformedLongPress;
    boolean prepressed;
    boolean rippleHover = true;
    boolean rippleInAdapter;
    boolean ripplePersistent;
    boolean rippleDelayClick = true;
    /**
     * 255 * 0.2 truncates to 51; this is also the start value of the ripple's fade.
     */
    int rippleAlpha = (int) (255 * 0.2f);

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestureDetector;
    private float radius;
    private float touchX;
    private float touchY;
    private AnimatorSet rippleAnimator;
    private ObjectAnimator hoverAnimator;
    private RipplePressTask pendingPress;
    /**
     * Holds a listener given before the child is known, applied in onFinishInflate.
     */
    private OnClickListener pendingClickListener;

    public MaterialRippleLayout(Context context) {
        this(context, null);
    }

    public MaterialRippleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        paint.setColor(RIPPLE_COLOR);
        // Set after setColor because setColor also replaces the paint's alpha.
        paint.setAlpha(rippleAlpha);
        gestureDetector = new GestureDetector(context, new RippleGestureListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child gets the ripple and the click listener.
        if (getChildCount() > 0) {
            childView = getChildAt(0);
            if (pendingClickListener != null) {
                childView.setOnClickListener(pendingClickListener);
            }
        }
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (childView == null) {
            pendingClickListener = listener;
        } else {
            childView.setOnClickListener(listener);
        }
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public int getRippleAlpha() {
        return paint.getAlpha();
    }

    public void setRippleAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Taking every touch means onTouchEvent below drives the child's pressed state and clicks.
        return childView != null && isEnabled() && childView.isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (childView == null || !isEnabled() || !childView.isEnabled()) {
            return super.onTouchEvent(event);
        }
        boolean gesture = gestureDetector.onTouchEvent(event);
        // Once the gesture detector consumes an event or a long press has fired, the tap handling
        // below is skipped.
        if (gesture || hasPerformedLongPress) {
            return true;
        }
        // Recorded before the switch so the ripple starts where the finger last was.
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prepressed = true;
                pendingPress = new RipplePressTask(this, event);
                // The pressed look appears only after the tap timeout, so a scroll that starts at
                // once does not flash it.
                postDelayed(pendingPress, ViewConfiguration.getTapTimeout());
                break;
            case MotionEvent.ACTION_UP:
                RippleClickTask click = new RippleClickTask(this);
                // If the finger lifts before the tap timeout, the pressed state is shown now and
                // cleared after the pressed-state duration.
                if (prepressed) {
                    childView.setPressed(true);
                    postDelayed(new PressResetTask(this), ViewConfiguration.getPressedStateDuration());
                }
                cancelPressedEvent();
                // The click is handed to the ripple's listener; with rippleDelayClick false it
                // also runs right away below.
                startRipple(click);
                if (!rippleDelayClick) {
                    click.run();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                cancelPressedEvent();
                childView.setPressed(false);
                // Radius 0 makes dispatchDraw skip the circle, hiding the ripple at once.
                setRadius(0f);
                break;
            default:
                break;
        }
        return true;
    }

    void cancelPressedEvent() {
        if (pendingPress != null) {
            removeCallbacks(pendingPress);
            pendingPress = null;
        }
        prepressed = false;
    }

    void startHover() {
        if (hoverAnimator != null) {
            hoverAnimator.cancel();
        }
        // Slow 2500 ms growth from the current radius toward the view's diagonal.
        float end = (float) Math.hypot(getWidth(), getHeight());
        hoverAnimator = ObjectAnimator.ofFloat(this, new RippleRadiusProperty(this, Float.class, "radius"),
                radius, end).setDuration(2500);
        hoverAnimator.start();
    }

    /**
     * The grow animation starts from the current radius, so a ripple can continue where a hover
     * left off.
     */
    void startRipple(Runnable endAction) {
        if (hoverAnimator != null) {
            hoverAnimator.cancel();
        }
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        // Radius reaching the farthest corner from the touch, e.g. a 100 x 40 view touched at (30,
        // 10) gives hypot(70, 30) ≈ 76.2.
        float end = (float) Math.hypot(Math.max(touchX, getWidth() - touchX), Math.max(touchY, getHeight() - touchY));
        rippleAnimator = new AnimatorSet();
        rippleAnimator.addListener(new RippleAnimatorListener(this, endAction));
        Animator grow = ObjectAnimator.ofFloat(this, new RippleRadiusProperty(this, Float.class, "radius"), radius, end)
                .setDuration(RIPPLE_DURATION);
        Animator fade = ObjectAnimator.ofInt(this, new RippleAlphaProperty(this, Integer.class, "rippleAlpha"),
                rippleAlpha, 0).setDuration(FADE_DURATION);
        // The 75 ms fade starts after 350 - 75 = 275 ms, so alpha reaches 0 as the growth ends at
        // 350 ms.
        fade.setStartDelay(RIPPLE_DURATION - FADE_DURATION);
        rippleAnimator.playTogether(grow, fade);
        rippleAnimator.start();
    }

    /**
     * Walks up the parents to the nearest AdapterView, returning null when there is none.
     */
    AdapterView findParentAdapterView() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof AdapterView)) {
            parent = parent.getParent();
        }
        return (AdapterView) parent;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Nothing is drawn at radius 0, the state a cancel leaves.
        if (radius > 0) {
            canvas.drawCircle(touchX, touchY, radius, paint);
        }
    }
}
