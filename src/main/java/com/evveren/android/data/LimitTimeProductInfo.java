/*
 * Holds one time-limited discount product parsed from JSON by Gson, plus client-side state (price
 * text, start flag, end time) that is set afterwards. getDuring gives the remaining countdown in
 * milliseconds, and convert turns the product into a PayInfo tagged with the limit_discount store
 * channel.
 */
package com.evveren.android.data;

import com.google.gson.annotations.SerializedName;
import com.evveren.android.StoreChannel;
import com.evveren.android.mvp.store.PayInfo;

public class LimitTimeProductInfo {
  @SerializedName("product_id")
  private String productId;
  @SerializedName("dollar_price")
  private double dollarPrice;
  @SerializedName("discount")
  private String discount;
  /**
   * Countdown length in seconds; getDuring multiplies it by 1000 to get milliseconds.
   */
  @SerializedName("countdown")
  private int countdown;
  @SerializedName("extra_gemcount")
  private int extraGemCount;
  @SerializedName("original_gemcount")
  private int originalGemCount;
  private String price;
  private boolean hasStart;
  // 结束时间
  private long endAt;

  @Override public String toString() {
    return "LimitTimeProductInfo{" +
        "productId='" + productId + '\'' +
        ", dollarPrice=" + dollarPrice +
        ", discount='" + discount + '\'' +
        ", countdown=" + countdown +
        ", extraGemCount=" + extraGemCount +
        ", originalGemCount=" + originalGemCount +
        ", price='" + price + '\'' +
        ", endAt=" + endAt +
        ", hasStart=" + hasStart +
        '}';
  }

  /**
   * Copies only product id, price string and dollar price, so discount and gem counts are not
   * carried into the PayInfo.
   */
  public PayInfo convert() {
    PayInfo info = new PayInfo();
    info.setProductId(getProductId());
    info.setPrice(getPrice());
    info.setDollarPrice(getDollarPrice());
    info.setStoreChannel(StoreChannel.limit_discount);
    return info;
  }

  public int getCountdown() {
    return countdown;
  }

  public void setPrice(String price) {
    this.price = price;
  }

  public String getDiscount() {
    return discount;
  }

  public double getDollarPrice() {
    return dollarPrice;
  }

  public int getExtraGemCount() {
    return extraGemCount;
  }

  public int getOriginalGemCount() {
    return originalGemCount;
  }

  public String getPrice() {
    return price;
  }

  public String getProductId() {
    return productId;
  }

  // 获取倒计时时间，
  public long getDuring() {
    // endAt 未设置时使用 countdown
    return endAt == 0 ? countdown * 1000L : endAt - System.currentTimeMillis();
  }

  public long getEndAt() {
    return endAt;
  }

  /**
   * Zero means no end time is stored, and getDuring then falls back to countdown * 1000L
   * (countdown 90 gives 90000 ms, and the long multiply avoids int overflow); otherwise it returns
   * endAt minus the current time, which goes negative once endAt has passed.
   */
  public void setEndAt(long endAt) {
    this.endAt = endAt;
  }

  public boolean hasStart() {
    return hasStart;
  }

  public void setHasStart(boolean hasStart) {
    this.hasStart = hasStart;
  }
}
