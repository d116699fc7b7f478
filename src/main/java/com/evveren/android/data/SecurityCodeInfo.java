/*
 * Carries a phone number split into country code and national number, plus the verification code,
 * and turns them into two JSON request bodies. toSendJson sends the phone fields alone, and
 * toCheckJson nests them under "phone" next to "code". The class is also Parcelable so it can be
 * passed between Android components.
 */
package com.evveren.android.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;

public class SecurityCodeInfo implements Parcelable {

  private String countryCode;
  private String phoneNumber;
  private String securityCode;

  protected SecurityCodeInfo(Parcel in) {
    countryCode = in.readString();
    phoneNumber = in.readString();
    securityCode = in.readString();
  }

  /**
   * Leaves securityCode null until setSecurityCode is called, so a toCheckJson made before that
   * carries no real code.
   */
  public SecurityCodeInfo(String countryCode, String phoneNumber) {
    this.countryCode = countryCode;
    this.phoneNumber = phoneNumber;
  }

  public SecurityCodeInfo() {}

  public String getCountryCode() {
    return countryCode;
  }

  public String getPhoneNumber() {
    return phoneNumber;
  }

  public String getSecurityCode() {
    return securityCode;
  }

  public void setCountryCode(String countryCode) {
    this.countryCode = countryCode;
  }

  public void setPhoneNumber(String phoneNumber) {
    this.phoneNumber = phoneNumber;
  }

  public void setSecurityCode(String securityCode) {
    this.securityCode = securityCode;
  }

  public JsonObject toCheckJson() {
    JsonObject jsonBody = new JsonObject();
    JsonObject phoneBody = new JsonObject();
    jsonBody.add("phone", phoneBody);
    phoneBody.addProperty("country_prefix", countryCode);
    phoneBody.addProperty("national_number", phoneNumber);
    // Builds "number" by plain string concatenation with no "+" or separator, so "44" and
    // "7700900" give "447700900"; a null part becomes the text "null".
    phoneBody.addProperty("number", (countryCode + phoneNumber));
    jsonBody.addProperty("code", securityCode);
    return jsonBody;
  }

  public JsonObject toSendJson() {
    JsonObject jsonBody = new JsonObject();
    jsonBody.addProperty("country_prefix", countryCode);
    jsonBody.addProperty("national_number", phoneNumber);
    jsonBody.addProperty("number", (countryCode + phoneNumber));
    return jsonBody;
  }

  @Override public int describeContents() {
    return 0;
  }

  /**
   * The field order here must match the Parcel constructor above.
   */
  @Override public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(countryCode);
    parcel.writeString(phoneNumber);
    parcel.writeString(securityCode);
  }

  public static final Parcelable.Creator<SecurityCodeInfo> CREATOR = new Parcelable.Creator<SecurityCodeInfo>() {
    @Override
    public SecurityCodeInfo createFromParcel(Parcel in) {
      return new SecurityCodeInfo(in);
    }

    @Override
    public SecurityCodeInfo[] newArray(int size) {
      return new SecurityCodeInfo[size];
    }
  };

  @Override public String toString() {
    // Formats the value as "+code-number", then the security code on its own line.
    return "+" + countryCode + "-" + phoneNumber + "\n" + securityCode;
  }
}
