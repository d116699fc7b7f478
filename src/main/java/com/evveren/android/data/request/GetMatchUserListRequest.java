/*
 * Adds a boolean "use_new" key, which is false unless it is set.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

public class GetMatchUserListRequest extends BaseRequest{

  @SerializedName("use_new")
  private boolean useNew;

  public void setUseNew(boolean useNew) {
    this.useNew = useNew;
  }

  @Override
  public String toString() {
    // The BaseRequest text is inlined after the literal "baserequest+" and runs straight into
    // "useNew=" with nothing between them.
    return "GetMatchUserListRequest{" +
        "baserequest+" + super.toString() +
        "useNew=" + useNew +
        '}';
  }
}
