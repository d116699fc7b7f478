/*
 * Fills the frame layout with three to six rounded-rectangle child views, each gliding around one
 * of seven circular orbits sized from the layout, slowly spinning, and shifted together by
 * scrolling the layout when the linear-acceleration sensor reports movement. The first non-zero
 * size builds the orbits and posts restart(), which cancels the old animators, rebuilds the circle
 * list and child views, then starts them. Becoming visible starts the animators and the sensor
 * listener, while hiding or detaching stops both. All circles draw from the layout's one Random,
 * and each CircleItem keeps its own animators, created on first start and reused afterwards.
 */
package com.evveren.android.widget.swipecard.loading;

import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.evveren.android.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CircleAnimLayout extends FrameLayout {

  public static final int MIN_SIZE = DensityUtils.dpToPx(56.0f);
  public static final int MAX_SIZE = DensityUtils.dpToPx(132.0f);
  public static final int CORNER_RADIUS = DensityUtils.dpToPx(20.0f);
  public static final int[] DEFAULT_COLORS = new int[]{
          0x4CFFEA03, 0x4CFFC801, 0x4CFFE903, 0x4CFFEA03, 0x4CFFFF03
  };
  /**
   * Rebuilt by each restart; null until the first restart, so startAnimations does nothing before
   * the layout has a size.
   */
  private List<CircleItem> circles;
  /**
   * Seven orbits built once from the first non-zero size and shuffled in place on every restart.
   */
  private OrbitConfig[] orbits;
  private Random random;
  private int[] colors = DEFAULT_COLORS;

  private ScrollSensorListener sensorListener;
  private SensorManager sensorManager;
  private Sensor sensor;
  /**
   * Cached so start and stop can skip sensor registration on devices without linear acceleration.
   */
  private boolean hasSensor;

  public CircleAnimLayout(Context context) {
    super(context);
    initialize();
  }

  public CircleAnimLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initialize();
  }

  public CircleAnimLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initialize();
  }

  private void initialize() {
    random = new Random();
    sensorListener = new ScrollSensorListener();
    sensorManager = (SensorManager) getContext().getSystemService(Context.SENSOR_SERVICE);
    if (sensorManager != null) {
      sensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
    }
    hasSensor = sensor != null;
    // ViewGroups skip drawing by default, so this keeps onDraw enabled.
    setWillNotDraw(false);
  }

  private void addCircleView(CircleItem item) {
    View view = new View(getContext());
    view.setBackground(createDotDrawable(item.color));
    // Width is item.size and height is size times scale, so with scale of at least 1.2 every view
    // is taller than it is wide.
    addView(view, item.size, (int) (item.size * item.scale));
    item.view = view;
  }

  private void populateCircles() {
    // nextInt(4) yields 0 to 3, so this always stays below the seven orbits and createCircles
    // never runs out of them.
    int numberOfDots = random.nextInt(4) + 3; // 3 to 6 dots
    circles = createCircles(numberOfDots);
    // Clears the previous set of views before the new circles get their own.
    removeAllViews();
    for (CircleItem item : circles) {
      addCircleView(item);
    }
  }

  private void stopAnimations() {
    if (circles != null) {
      for (CircleItem item : circles) {
        item.cancel();
      }
    }
    if (hasSensor) {
      sensorManager.unregisterListener(sensorListener);
    }
  }

  public void restart() {
    // Stopping must come first because populateCircles replaces the list, after which the old
    // animators could no longer be reached to cancel them.
    stopAnimations();
    populateCircles();
    startAnimations();
  }

  public void startAnimations() {
    if (circles != null) {
      for (CircleItem item : circles) {
        item.start();
      }
      if (hasSensor) {
        sensorManager.registerListener(sensorListener, sensor,
                SensorManager.SENSOR_DELAY_GAME);
      }
    }
  }

  /**
   * Returns 0 to count-1 in random order; createCircles uses the first entries as slot numbers for
   * starting angles.
   */
  private Integer[] createShuffledIndices(int count) {
    Integer[] indices = new Integer[count];
    for (int i = 0; i < indices.length; i++) {
      indices[i] = i;
    }
    // in-place Fisher-Yates shuffle
    for (int i = indices.length; i > 1; i--) {
      swap(indices, i-1, random.nextInt(i));
    }
    return indices;
  }

  private <T> void shuffle(T[] array) {
    for (int i = array.length; i > 1; i--) {
      swap(array, i-1, random.nextInt(i));
    }
  }

  private static <T> void swap(T[] array, int i, int j) {
    T temp = array[i];
    array[i] = array[j];
    array[j] = temp;
  }

  /**
   * The colors array must be non-empty, since a color is picked with nextInt(colors.length).
   */
  private List<CircleItem> createCircles(int num) {
    List<CircleItem> circles = new ArrayList<>(num);
    // Shuffling seven slots and taking the first num gives each circle a distinct slot; for
    // example with num 3 and index 5 the angle is 5 * 2π/3, which sin and cos simply wrap.
    Integer[] indices = createShuffledIndices(7);
    // Shuffling the shared array and taking orbits[i] gives each circle a different orbit in
    // random order.
    shuffle(orbits);
    float angleGap = (float) (Math.PI * 2 / num);
    for (int i = 0; i < num; i++) {
      CircleItem item = new CircleItem();
      item.color = colors[random.nextInt(colors.length)];
      item.random = random;
      // Size falls between MIN_SIZE and just under MAX_SIZE, truncated to whole pixels.
      item.size = (int) (MIN_SIZE + (random.nextFloat() * (MAX_SIZE - MIN_SIZE)));
      // Scale falls in [1.2, 1.5).
      item.scale = 1.2f + (random.nextFloat() * 0.29999995f);
      item.angle = indices[i] * angleGap;
      item.orbit = orbits[i];
      circles.add(item);
    }
    return circles;
  }

  /**
   * Centers and radii are fractions of the layout's size plus fixed pixel offsets, so some circles
   * pass partly outside the bounds; durations in milliseconds set how long one full lap takes.
   */
  private OrbitConfig[] createOrbits(int width, int height) {
    OrbitConfig[] orbits = new OrbitConfig[7];
    OrbitConfig item;

    item = new OrbitConfig();
    orbits[0] = item;
    item.radius = height * 2.0f / 5.0f;
    item.centerX = width / 2.0f;
    item.centerY = height / 2.0f;
    item.duration = 36000;

    item = new OrbitConfig();
    orbits[1] = item;
    item.radius = width / 3.0f;
    item.centerX = width * 2.0f / 3.0f;
    item.centerY = height * 3.0f / 4.0f - 100;
    item.duration = 18000;

    item = new OrbitConfig();
    orbits[2] = item;
    item.radius = width / 2.0f;
    item.centerX = width / 2.0f + 20;
    item.centerY = height / 2.0f + 30;
    item.duration = 30000;

    item = new OrbitConfig();
    orbits[3] = item;
    item.radius = height * 3.0f / 8.0f;
    item.centerX = -50;
    item.centerY = height * 2.0f / 3.0f;
    item.duration = 45000;

    item = new OrbitConfig();
    orbits[4] = item;
    item.radius = width * 2.0f / 5.0f;
    item.centerX = width / 3.0f;
    item.centerY = height / 4.0f + 70;
    item.duration = 51428;

    item = new OrbitConfig();
    orbits[5] = item;
    item.radius = width / 2.0f - 30;
    item.centerX = width / 2.0f;
    item.centerY = height / 2.0f;
    item.duration = 24000;

    item = new OrbitConfig();
    orbits[6] = item;
    item.radius = width * 3.0f / 8.0f + 20;
    item.centerX = item.radius + 20;
    item.centerY = height * 2.0f / 3.0f + 50;
    item.duration = 32727;

    return orbits;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    stopAnimations();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    // Runs only once, because orbits is non-null afterwards, so later size changes keep the first
    // geometry.
    if (orbits == null && w != 0 && h != 0) {
      orbits = createOrbits(w, h);
      // Posting defers the rebuild until after the current layout pass instead of adding views
      // inside onSizeChanged.
      post(new Runnable() {
        @Override
        public void run() {
          restart();
        }
      });
    }
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    super.onVisibilityChanged(changedView, visibility);
    if (visibility == VISIBLE) {
      startAnimations();
    } else {
      stopAnimations();
    }
  }

  /**
   * Create the drawable for the circles
   * Override for custom circle
   * @param color the fill color
   * @return the drawable to be used for the circles
   */
  public ShapeDrawable createDotDrawable(int color) {
    // The same corner radius is used for both axes of all four corners.
    float rectF = CORNER_RADIUS;
    float[] radiis = new float[]{rectF, rectF, rectF, rectF, rectF, rectF, rectF, rectF};
    RoundRectShape rndShape = new RoundRectShape(radiis, null, null);
    ShapeDrawable drawable = new ShapeDrawable(rndShape);
    drawable.getPaint().setColor(color);
    drawable.getPaint().setStyle(Paint.Style.FILL);
    return drawable;
  }

  /**
   * Sets the colors the circles are randomly picked from
   * @param colorSet the set of colors in ARGB
   */
  public void setColorsSet(int[] colorSet) {
    this.colors = colorSet;
  }

  public static class CircleItem {
    View view;
    public int color;
    int size;
    public float scale;
    float angle;
    OrbitConfig orbit;
    ValueAnimator orbitAnimator;
    ValueAnimator spinAnimator;
    Random random;
    
    public void start() {
      // Created lazily so a later start after cancel() reuses the same orbit, phase and direction.
      if (orbitAnimator == null) {
        // The start and end points are placeholders; the evaluator computes positions from the
        // fraction alone, and random.nextBoolean() picks the direction of travel.
        orbitAnimator = ValueAnimator.ofObject(new OrbitEvaluator(orbit.radius, orbit.centerX,
                orbit.centerY, angle, random.nextBoolean()), new FloatPoint(), new FloatPoint());
        orbitAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            // The evaluator hands back the same FloatPoint instance every frame, so its
            // coordinates are copied into the view straight away.
            FloatPoint p = (FloatPoint) animation.getAnimatedValue();
            view.setX(p.x);
            view.setY(p.y);
          }
        });
        orbitAnimator.setInterpolator(new LinearInterpolator());
        orbitAnimator.setDuration(orbit.duration);
        orbitAnimator.setRepeatCount(ValueAnimator.INFINITE);
        orbitAnimator.setRepeatMode(ValueAnimator.RESTART);
      }
      orbitAnimator.start();

      if (spinAnimator == null) {
        // A random starting angle of 0 to 359 degrees, followed by one full turn per minute.
        int startAngle = random.nextInt(360);
        spinAnimator = ObjectAnimator.ofFloat(view, View.ROTATION, startAngle, startAngle + 360);
        spinAnimator.setInterpolator(new LinearInterpolator());
        spinAnimator.setDuration(60000); // 1 minute
        spinAnimator.setRepeatCount(ValueAnimator.INFINITE);
        spinAnimator.setRepeatMode(ValueAnimator.RESTART);
      }
      spinAnimator.start();
    }

    /**
     * Cancelling keeps the animators, so start() can resume them.
     */
    public void cancel() {
      if (orbitAnimator != null) {
        orbitAnimator.cancel();
      }
      if (spinAnimator != null) {
        spinAnimator.cancel();
      }
    }
  }

  public static class OrbitConfig {
    public float centerX;
    public float centerY;
    public float radius;
    public long duration;
  }

  private static class FloatPoint {
    public float x;
    public float y;
  }

  /**
   * Maps an animation fraction to a point on a circle, ignoring the start and end values and
   * overwriting one shared result point.
   */
  private static class OrbitEvaluator implements TypeEvaluator<FloatPoint> {
    float radius;
    float phase;
    float centerX;
    float centerY;
    int direction;
    FloatPoint result = new FloatPoint();

    public OrbitEvaluator(float radius, float centerX, float centerY, float phase,
                          boolean clockwise) {
      this.radius = radius;
      this.centerX = centerX;
      this.centerY = centerY;
      this.phase = phase;
      direction = clockwise ? -1 : 1;
    }

    @Override
    public FloatPoint evaluate(float fraction, FloatPoint startValue, FloatPoint endValue) {
      return pointAt(fraction);
    }

    public FloatPoint pointAt(float f) {
      // One lap for each fraction from 0 to 1; direction -1 reverses travel. For example, with
      // phase 0, fraction 0.25 and direction 1, the angle is π/2, giving x = centerX + radius and
      // y = centerY.
      f = f * 2.0f * direction;
      result.x = centerX + (float) Math.sin(phase + Math.PI * f) * radius;
      result.y = centerY + (float) Math.cos(phase + Math.PI * f) * radius;
      return result;
    }
  }

  public class ScrollSensorListener implements SensorEventListener {

    @Override
    public void onSensorChanged(SensorEvent event) {
      if (Math.abs(event.values[0]) > 2.0f || Math.abs(event.values[1]) > 2.0f) {

      }
      // Scrolling the layout moves all children together, opposite to the scroll offset.
      int newScrollX = sensorToScroll(event.values[0]);
      int newScrollY = sensorToScroll(event.values[1]);

      if (newScrollX != getScrollX() || newScrollY != getScrollY()) {
        scrollTo(newScrollX, newScrollY);
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
      Log.i("TestSensorListener", "onAccuracyChanged");
    }

    /**
     * Ignores readings below 2, clamps anything beyond 10 to ±100, and otherwise maps linearly
     * after removing the dead zone: 6 gives 40, -7 gives -50, and exactly 10 gives 80.
     */
    private int sensorToScroll(float value) {
      float abs = Math.abs(value);
      if (abs < 2.0f) {
        return 0;
      }
      if (abs > 10.0f) {
        return value > 0 ? 100 : -100;
      }
      if (value > 0) {
        value -= 2.0f;
      } else {
        value += 2.0f;
      }
      return (int)(value / 10.0f * 100);
    }
  }
}
