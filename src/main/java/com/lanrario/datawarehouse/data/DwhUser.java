/*
 * Carries user and device attributes: a token, a uid, age and gender, location fields, a ban type,
 * app and OS details, device identifiers and version strings. Nothing in the class ties it to a
 * table. Only getBanStatus computes anything: it turns the numeric bannedType into a text label.
 * The other members are plain getters and setters.
 */
package com.lanrario.datawarehouse.data;

import com.lanrario.datawarehouse.common.Constant;

public class DwhUser {
  private String token;
  /**
   * Primitive, so it reads 0 until set.
   */
  private long uid;
  /**
   * Primitive, so an unset age reads 0 rather than null.
   */
  private int age;
  private String gender;
  private String country;
  private String region;
  private String city;
  private String timeZone;
  /**
   * Latitude and longitude are doubles defaulting to 0.0, so an unset location reads as 0,0.
   */
  private double latitude;
  private double longitude;
  /**
   * Compared against Constant.BannedType codes. The default of 0 equals UNBAN.
   */
  private int bannedType;
  private String appVersion;
  private String os;
  private String osVersion;
  private String device;
  private String deviceLanguage;
  private String deviceId;
  private String gaid;
  private String androidId;
  private String sdkVersion;
  /**
   * Held as a String, not a number, so no ordering or arithmetic is done on it here.
   */
  private String createAt;
  private String versionCode;
  private String evverenSource;

  public int getAge() {
    return age;
  }

  public String getAndroidId() {
    return androidId;
  }

  public String getAppVersion() {
    return appVersion;
  }

  /**
   * For example, 1 gives "forever_ban", 2 gives "temp_ban", and 0 or any other value such as 7
   * gives "normal".
   */
  public String getBanStatus() {
    String status = Constant.BannedType.PERMANENT_BAN == bannedType ? "forever_ban"
        : (Constant.BannedType.TEMPORARY_BAN == bannedType ? "temp_ban" : "normal");
    return status;
  }

  /**
   * Returns the raw code, unlike getBanStatus, which returns a label.
   */
  public int getBannedType() {
    return bannedType;
  }

  public String getCity() {
    return city;
  }

  public String getCountry() {
    return country;
  }

  public String getCreateAt() {
    return createAt;
  }

  public String getDevice() {
    return device;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getDeviceLanguage() {
    return deviceLanguage;
  }

  public String getGaid() {
    return gaid;
  }

  public String getGender() {
    return gender;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public String getEvverenSource() {
    return evverenSource;
  }

  public String getOs() {
    return os;
  }

  public String getOsVersion() {
    return osVersion;
  }

  public String getRegion() {
    return region;
  }

  public String getSdkVersion() {
    return sdkVersion;
  }

  public String getTimeZone() {
    return timeZone;
  }

  public String getToken() {
    return token;
  }

  public long getUid() {
    return uid;
  }

  public String getVersionCode() {
    return versionCode;
  }

  public void setAge(int age) {
    this.age = age;
  }

  public void setAndroidId(String androidId) {
    this.androidId = androidId;
  }

  public void setAppVersion(String appVersion) {
    this.appVersion = appVersion;
  }

  /**
   * Any int is stored as given. Values other than 1 or 2 read as "normal" through getBanStatus.
   */
  public void setBannedType(int bannedType) {
    this.bannedType = bannedType;
  }

  public void setCity(String city) {
    this.city = city;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public void setCreateAt(String createAt) {
    this.createAt = createAt;
  }

  public void setDevice(String device) {
    this.device = device;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setDeviceLanguage(String deviceLanguage) {
    this.deviceLanguage = deviceLanguage;
  }

  public void setGaid(String gaid) {
    this.gaid = gaid;
  }

  public void setGender(String gender) {
    this.gender = gender;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  public void setEvverenSource(String evverenSource) {
    this.evverenSource = evverenSource;
  }

  public void setOs(String os) {
    this.os = os;
  }

  public void setOsVersion(String osVersion) {
    this.osVersion = osVersion;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public void setSdkVersion(String sdkVersion) {
    this.sdkVersion = sdkVersion;
  }

  public void setTimeZone(String timeZone) {
    this.timeZone = timeZone;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUid(long uid) {
    this.uid = uid;
  }

  public void setVersionCode(String versionCode) {
    this.versionCode = versionCode;
  }

  /**
   * Prints every field except versionCode and evverenSource. timeZone appears without quotes.
   */
  @Override
  public String toString() {
    return "DwhUser{" +
        "token='" + token + '\'' +
        ", uid=" + uid +
        ", age=" + age +
        ", gender='" + gender + '\'' +
        ", country='" + country + '\'' +
        ", region='" + region + '\'' +
        ", city='" + city + '\'' +
        ", timeZone=" + timeZone +
        ", latitude=" + latitude +
        ", longitude=" + longitude +
        ", bannedType=" + bannedType +
        ", appVersion='" + appVersion + '\'' +
        ", os='" + os + '\'' +
        ", osVersion='" + osVersion + '\'' +
        ", device='" + device + '\'' +
        ", deviceLanguage='" + deviceLanguage + '\'' +
        ", deviceId='" + deviceId + '\'' +
        ", gaid='" + gaid + '\'' +
        ", androidId='" + androidId + '\'' +
        ", sdkVersion='" + sdkVersion + '\'' +
        ", createAt='" + createAt + '\'' +
        '}';
  }
}
