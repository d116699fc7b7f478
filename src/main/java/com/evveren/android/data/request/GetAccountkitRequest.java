/*
 * Holds five strings that Gson writes or reads under the snake_case keys in the annotations. It
 * extends no base class, so only these five keys are produced. Each getter and setter reads or
 * writes one field with no check, so a null stays null, and Gson leaves null fields out unless the
 * Gson instance is built with serializeNulls.
 */
package com.evveren.android.data.request;

import com.google.gson.annotations.SerializedName;

/** 이 클라스는 전화번호 령증에 필요한 요청파라메터들을 담고있다. */
public class GetAccountkitRequest {

  @SerializedName("accountkit_token")
  private String accountkitToken;

  @SerializedName("source")
  private String source;

  @SerializedName("number")
  private String number;

  @SerializedName("country_prefix")
  private String countryPrefix;

  /**
   * The @SerializedName tag is "national_number", not the field spelling. Keep the tag and both accessors in
   * step if the field is renamed.
   */
  @SerializedName("national_number")
  private String nationalumber;

  public String getAccountkitToken() {
    return accountkitToken;
  }

  public String getCountryPrefix() {
    return countryPrefix;
  }

  public String getNationalumber() {
    return nationalumber;
  }

  public String getNumber() {
    return number;
  }

  public String getSource() {
    return source;
  }

  public void setAccountkitToken(String accountkitToken) {
    this.accountkitToken = accountkitToken;
  }

  public void setCountryPrefix(String countryPrefix) {
    this.countryPrefix = countryPrefix;
  }

  public void setNationalumber(String nationalumber) {
    this.nationalumber = nationalumber;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setSource(String source) {
    this.source = source;
  }

  @Override
  public String toString() {
    // Each string is wrapped in single quotes, and a null field prints as 'null', which looks the
    // same as the text "null".
    return "GetAccountkitRequest{" +
        "accountkitToken='" + accountkitToken + '\'' +
        ", source='" + source + '\'' +
        ", number='" + number + '\'' +
        ", countryPrefix='" + countryPrefix + '\'' +
        ", nationalumber='" + nationalumber + '\'' +
        '}';
  }
}
