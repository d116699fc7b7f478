/*
 * Holds a vertical pager's saved state as a Parcelable: the current position and an optional
 * adapter state, written after the base view state. writeToParcel and the parcel constructor must
 * keep the same order, base state, then position, then adapter state, or reading misaligns.
 */
package com.evveren.android.mvp.login;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.os.ParcelableCompat;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;
import android.view.View;

public class LoginVerticalViewPager$SavedState extends View.BaseSavedState {

  int position;
  Parcelable adapterState;

  /**
   * Internal constructor used when reading a saved state from a {@link Parcel}.
   *
   * @param in The parcel to read from
   */
  LoginVerticalViewPager$SavedState(Parcel in, ClassLoader loader) {
    super(in);
    // Falls back to this class's loader when the caller passes none, so app-defined adapter state
    // can be unparcelled.
    if (loader == null) loader = LoginVerticalViewPager$SavedState.class.getClassLoader();

    position = in.readInt();
    adapterState = in.readParcelable(loader);
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeInt(position);
    out.writeParcelable(adapterState, flags);
  }

  @Override
  public String toString() {
    return "FragmentPager.SavedState{" + Integer.toHexString(System.identityHashCode(this))
        + " position=" + position + "}";
  }

  /**
   * Implementation of the {@link Parcelable.Creator} interface.
   */
  public static final Parcelable.Creator<LoginVerticalViewPager$SavedState> CREATOR = ParcelableCompat
      .newCreator(new ParcelableCompatCreatorCallbacks<LoginVerticalViewPager$SavedState>() {
        @Override
        public LoginVerticalViewPager$SavedState createFromParcel(Parcel in, ClassLoader loader) {
          // ParcelableCompat supplies the class loader here, and it is passed on to the
          // constructor.
          return new LoginVerticalViewPager$SavedState(in, loader);
        }

        @Override
        public LoginVerticalViewPager$SavedState[] newArray(int size) {
          return new LoginVerticalViewPager$SavedState[size];
        }
      });
}
