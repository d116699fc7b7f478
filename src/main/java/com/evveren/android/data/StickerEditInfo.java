/*
 * Holds the placement, transform and timing of one sticker being edited, plus a free-form Bundle
 * of extras, and passes them between Android components as a Parcelable. obtainViewProperties
 * reads position, size, pivot and transform off an on-screen View, and applyViewProperties pushes
 * scale, rotation and translation back onto a View. canShow tests a playback time against the
 * inPoint–outPoint window. The extras Bundle is created lazily by the put methods, so readers fall
 * back to their defaults while it is null. writeToParcel and the Parcel constructor must stay in
 * the same field order, and neither carries the held View or the bitmap.
 */
package com.evveren.android.data;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;

public class StickerEditInfo implements Parcelable {
    public static final int MAX_GIF_STICKER = 15;
    /**
     * Candidate values for stickerType; nothing in this class checks stickerType against them.
     */
    public static final String TYPE_AMA = "ama";
    public static final String TYPE_GIF = "gif";
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_QUESTION = "question";
    public static final String TYPE_TEXT = "text";

    private String stickerType;
    /**
     * Absolute screen coordinates when filled by obtainViewProperties, not the View's
     * layout-relative getX/getY.
     */
    private float x;
    private float y;
    private float width;
    private float height;
    /**
     * Supplied by the caller of obtainViewProperties rather than measured here, so they record the
     * screen size the position was captured against.
     */
    private float screenWidth;
    private float screenHeight;
    private float translationX;
    private float translationY;
    private float rotation;
    private float pivotX;
    private float pivotY;
    private float scaleX;
    private float scaleY;

    /**
     * Bounds of the time window tested by canShow, compared against the same units as its
     * presentTimeMs argument.
     */
    private long inPoint;
    private long outPoint;

    private String srcPath;
    private String dstPath;
    private Bundle extra;
    /**
     * Weak so that holding this info does not keep the View alive; writeToParcel never writes it,
     * so it is always null on an unparcelled copy.
     */
    private transient WeakReference<View> viewReference;

    /**
     * Not written to the Parcel, so it is lost on a parcel round trip.
     */
    private Bitmap mAMABitmap;

    /**
     * Starts both scales at 1 so applying a fresh info leaves a view unscaled; the no-argument
     * constructor leaves them at 0.
     */
    public StickerEditInfo(String stickerType, long inPoint, long outPoint) {
        this.stickerType = stickerType;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
        this.scaleX = 1f;
        this.scaleY = 1f;
    }

    /**
     * Every put method goes through here, so the Bundle only exists after the first put or a
     * setExtra call.
     */
    private Bundle checkCreateExtra() {
        if (extra == null) {
            extra = new Bundle();
        }
        return extra;
    }

    /**
     * Only scale, rotation and translation are applied; the stored position, size and pivot are
     * left untouched on the view.
     */
    public void applyViewProperties(View view) {
        view.setScaleX(scaleX);
        view.setScaleY(scaleY);
        view.setRotation(rotation);
        view.setTranslationX(translationX);
        view.setTranslationY(translationY);
    }

    /**
     * A negative time shows the sticker unconditionally; otherwise both ends are inclusive. With
     * inPoint 1000 and outPoint 3000, times 1000 and 3000 show, 3001 does not, and -1 shows.
     */
    public boolean canShow(long presentTimeMs) {
        return presentTimeMs < 0 || (presentTimeMs >= inPoint && presentTimeMs <= outPoint);
    }

    public Bitmap getAMABitmap() {
        return mAMABitmap;
    }

    /**
     * Returns defValue when no extras Bundle has been created yet, as do the other typed extra
     * getters.
     */
    public boolean getBoolExtra(String name, boolean defValue) {
        return extra != null ? extra.getBoolean(name, defValue) : defValue;
    }

    public String getDstPath() {
        return dstPath;
    }

    public Bundle getExtra() {
        return extra;
    }

    public float getFloatExtra(String name, float defValue) {
        return extra != null ? extra.getFloat(name, defValue) : defValue;
    }

    public float getHeight() {
        return height;
    }

    public long getInPoint() {
        return inPoint;
    }

    public int getIntExtra(String name, int defValue) {
        return extra != null ? extra.getInt(name, defValue) : defValue;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public float getPivotX() {
        return pivotX;
    }

    public float getPivotY() {
        return pivotY;
    }

    public float getRotation() {
        return rotation;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getScreenHeight() {
        return screenHeight;
    }

    public float getScreenWidth() {
        return screenWidth;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public String getStickerType() {
        return stickerType;
    }

    /**
     * Null both when the Bundle is absent and when the key is missing.
     */
    public String getStringExtra(String name) {
        return extra != null ? extra.getString(name) : null;
    }

    public float getTranslationX() {
        return translationX;
    }

    public float getTranslationY() {
        return translationY;
    }

    /**
     * The cast is unchecked, so a mismatch surfaces as a ClassCastException at the caller's
     * assignment; null if no view was set, it was cleared, or it has been collected.
     */
    public <T extends View> T getView() {
        return viewReference != null ? (T) viewReference.get() : null;
    }

    public float getWidth() {
        return width;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * x and y come from getLocationOnScreen, e.g. location [120, 340] gives x=120 and y=340, while
     * translation stays relative to the view's layout position.
     */
    public void obtainViewProperties(View view, int screenWidth, int screenHeight) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);

        setX(location[0]);
        setY(location[1]);
        setWidth(view.getWidth());
        setHeight(view.getHeight());
        setScreenWidth(screenWidth);
        setScreenHeight(screenHeight);

        setScaleX(view.getScaleX());
        setScaleY(view.getScaleY());
        setRotation(view.getRotation());
        setPivotX(view.getPivotX());
        setPivotY(view.getPivotY());
        setTranslationX(view.getTranslationX());
        setTranslationY(view.getTranslationY());
    }

    public void putBoolExtra(String name, boolean value) {
        checkCreateExtra().putBoolean(name, value);
    }

    public void putFloatExtra(String name, float value) {
        checkCreateExtra().putFloat(name, value);
    }

    public void putIntExtra(String name, int value) {
        checkCreateExtra().putInt(name, value);
    }

    /**
     * A null or empty value removes the key instead of storing it, so getStringExtra later returns
     * null rather than an empty string.
     */
    public void putStringExtra(String name, String value) {
        if (TextUtils.isEmpty(value)) {
            removeExtra(name);
        } else {
            checkCreateExtra().putString(name, value);
        }
    }

    /**
     * A no-op while the Bundle has not been created.
     */
    public void removeExtra(String name) {
        if (extra != null) {
            extra.remove(name);
        }
    }

    public void setAMABitmap(Bitmap bitmap) {
        this.mAMABitmap = bitmap;
    }

    public void setDstPath(String dstPath) {
        this.dstPath = dstPath;
    }

    /**
     * Replaces the whole Bundle, which may be null; the next put then creates a new one.
     */
    public void setExtra(Bundle extra) {
        this.extra = extra;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }

    public void setPivotX(float pivotX) {
        this.pivotX = pivotX;
    }

    public void setPivotY(float pivotY) {
        this.pivotY = pivotY;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public void setScreenHeight(float screenHeight) {
        this.screenHeight = screenHeight;
    }

    public void setScreenWidth(float screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public void setStickerType(String stickerType) {
        this.stickerType = stickerType;
    }

    public void setTranslationX(float translationX) {
        this.translationX = translationX;
    }

    public void setTranslationY(float translationY) {
        this.translationY = translationY;
    }

    /**
     * Null clears the reference instead of wrapping a null.
     */
    public void setView(View view) {
        if (view == null) {
            viewReference = null;
        } else {
            viewReference = new WeakReference<>(view);
        }
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }

    @Override
    public String toString() {
        return "StickerEditInfo{" +
                "stickerType='" + stickerType + '\'' +
                ", x=" + x +
                ", y=" + y +
                ", width=" + width +
                ", height=" + height +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", translationX=" + translationX +
                ", translationY=" + translationY +
                ", rotation=" + rotation +
                ", pivotX=" + pivotX +
                ", pivotY=" + pivotY +
                ", scaleX=" + scaleX +
                ", scaleY=" + scaleY +
                ", inPoint=" + inPoint +
                ", outPoint=" + outPoint +
                ", srcPath='" + srcPath + '\'' +
                ", dstPath='" + dstPath + '\'' +
                ", extra=" + extra +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here is the wire format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(stickerType);
        dest.writeFloat(x);
        dest.writeFloat(y);
        dest.writeFloat(width);
        dest.writeFloat(height);
        dest.writeFloat(screenWidth);
        dest.writeFloat(screenHeight);
        dest.writeFloat(translationX);
        dest.writeFloat(translationY);
        dest.writeFloat(rotation);
        dest.writeFloat(pivotX);
        dest.writeFloat(pivotY);
        dest.writeFloat(scaleX);
        dest.writeFloat(scaleY);
        dest.writeLong(inPoint);
        dest.writeLong(outPoint);
        dest.writeString(srcPath);
        dest.writeString(dstPath);
        dest.writeBundle(extra);
    }

    /**
     * Leaves scaleX and scaleY at 0, unlike the three-argument constructor.
     */
    public StickerEditInfo() {
    }

    /**
     * Must read in exactly the order writeToParcel writes; reordering either side shifts every
     * later value.
     */
    protected StickerEditInfo(Parcel in) {
        this.stickerType = in.readString();
        this.x = in.readFloat();
        this.y = in.readFloat();
        this.width = in.readFloat();
        this.height = in.readFloat();
        this.screenWidth = in.readFloat();
        this.screenHeight = in.readFloat();
        this.translationX = in.readFloat();
        this.translationY = in.readFloat();
        this.rotation = in.readFloat();
        this.pivotX = in.readFloat();
        this.pivotY = in.readFloat();
        this.scaleX = in.readFloat();
        this.scaleY = in.readFloat();
        this.inPoint = in.readLong();
        this.outPoint = in.readLong();
        this.srcPath = in.readString();
        this.dstPath = in.readString();
        this.extra = in.readBundle();
    }

    /**
     * Required by Parcelable to rebuild instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<StickerEditInfo> CREATOR = new Parcelable.Creator<StickerEditInfo>() {
        @Override
        public StickerEditInfo createFromParcel(Parcel source) {
            return new StickerEditInfo(source);
        }

        @Override
        public StickerEditInfo[] newArray(int size) {
            return new StickerEditInfo[size];
        }
    };
}
