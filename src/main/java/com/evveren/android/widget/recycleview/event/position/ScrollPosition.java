/*
 * Tracks a one-dimensional scroll offset as an integer position together with its previous value.
 * It derives a threshold and a limit from a total size and a ratio. startDrag records the touch
 * reference point. moveTo turns each new touch into offsets from the last point and passes them to
 * onMove, which stores y divided by dragFactor. advanceTo shifts position into previousPosition
 * and calls the onPositionChanged hook. The predicates compare the current and previous positions
 * against 0, the size, the threshold, the limit or a settle mark.
 */
package com.evveren.android.widget.recycleview.event.position;

import android.graphics.PointF;

public class ScrollPosition
{
	protected int threshold = 0;
	private PointF lastTouch = new PointF();
	private float positionX, positionY;
	private int position = 0, previousPosition = 0;
	private float ratio = 1.2f;
	private float dragFactor = 1.7f;
	private int size, startPosition = 0;
	private boolean dragging = false;
	/**
	 * A negative value means getLimit follows size instead of a fixed value.
	 */
	private int fixedLimit = -1;
	/**
	 * Set by markSettled; isSettled is true while position stays at or beyond it.
	 */
	private int settlePosition = 0;

	/**
	 * 操作偏移.由 moveTo 调用
	 *
	 * @param x  x轴上的绝对位置
	 * @param y  y轴的绝对位置
	 * @param rx 相对的x偏移量
	 * @param ry 相对y轴偏移量
	 */
	protected void onMove(float x, float y, float rx, float ry)
	{ setOffset(rx, ry / dragFactor); }

	public void setDragFactor(float f)
	{ this.dragFactor = f; }

	protected void setOffset(float x,float y)
	{ this.positionX = x;this.positionY = y; }

	public int getPreviousPosition()
	{	return this.previousPosition;}

	public void setPageSize(int size)
	{
		// The ratio uses the old total size, while threshold becomes the page size itself. For
		// example, size 300 with page size 100 gives ratio 3.0 and threshold 100.
		this.ratio = this.size * 1.0f / size;
		this.threshold = size;
	}

	public int getThreshold()
	{ return threshold; }

	public float getPositionX()
	{return positionX;}

	public float getPositionY()
	{ return positionY; }

	public float getRatio()
	{ return ratio; }

	public float getDragFactor()
	{ return dragFactor; }

	public boolean isSettled()
	{ return position >= settlePosition; }

	/**
	 * True only on the step that lands on 0 from a non-zero position, because advanceTo overwrites
	 * previousPosition on every call.
	 */
	public boolean isReturning()
	{ return previousPosition != 0 && isAtStart(); }

	public boolean isLeaving()
	{	return previousPosition == 0 && isAfterStart();}

	/**
	 * Detects the step that crosses size. With size 100, going from 90 to 100 is true, but going
	 * from 100 to 110 is false.
	 */
	public boolean isReachingEnd()
	{ return previousPosition < size && position >= size; }

	public boolean isAfterStart()
	{ return position > 0; }

	public boolean hasMoved()
	{ return position != startPosition; }

	public boolean isAtStart()
	{ return position == 0; }

	public boolean isBeyondLimit()
	{ return position > getLimit(); }

	public boolean isAtThreshold()
	{ return position >= getThreshold(); }

	public boolean isDragging()
	{ return dragging; }

	public void stopDragging()
	{ this.dragging = false; }

	public void markSettled()
	{ settlePosition = position; }

	/**
	 * Truncates toward zero. With ratio 1.2 and size 100 the threshold is 120; setTotalSize calls
	 * this after each size change.
	 */
	protected void updateThreshold()
	{	this.threshold = (int) (ratio * size);}

	public boolean isNegative(int x)
	{ return x < 0; }

	public void setRatio(float ratio)
	{
		this.ratio = ratio;
		threshold = (int) (size * ratio);
	}

	public void startDrag(float touchX, float touchY)
	{
		dragging = true;
		startPosition = position;
		lastTouch.set(touchX, touchY);
	}

	public boolean isAt(int x)
	{ return position == x; }

	public void setFixedLimit(int limit)
	{ fixedLimit = limit; }

	public int getPosition()
	{ return position; }

	public int getLimit()
	{ return fixedLimit < 0 ? size : fixedLimit; }

	public final void moveTo(float touchX, float touchY)
	{
		// The offsets are relative to the previous touch, not to the drag start. If the last y is
		// 200 and the new y is 234, ry is 34, which onMove stores as 34 / 1.7 = 20.
		float offsetX = touchX - lastTouch.x;
		float offsetY = touchY - lastTouch.y;
		onMove(touchX, touchY, offsetX, offsetY);
		lastTouch.set(touchX, touchY);
	}

	public void setTotalSize(int size)
	{
		this.size = size;
		updateThreshold();
	}

	public final void advanceTo(int newPos)
	{
		previousPosition = position;
		position = newPos;
		onPositionChanged(position, previousPosition);
	}

	protected void onPositionChanged(int current, int previous)
	{}

	/**
	 * Only position, previousPosition and size are copied. Threshold, ratio, limit and drag state
	 * keep this object's values, and the threshold is not recomputed for the new size.
	 */
	public void copyFrom(ScrollPosition other)
	{
		position = other.position;
		previousPosition = other.previousPosition;
		size = other.size;
	}

	/**
	 * A size of 0 returns 0 instead of dividing. Position 50 with size 200 gives 0.25.
	 */
	public float getProgress()
	{ return size == 0 ? 0 : position * 1.0f / size; }

	public boolean hasCrossedThreshold()
	{ return previousPosition < getThreshold() && position >= getThreshold(); }
}
