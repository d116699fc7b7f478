/*
 * Holds one store product's details plus an integer sort key, and orders items by that key alone.
 * Product fields are only written through setters; order is the only value that can be read back,
 * so any sort using natural ordering depends only on order.
 */
package com.evveren.android.mvp.store;

public class OrderedItem implements Comparable<OrderedItem> {

  /**
   * Sort key read by compareTo. It is independent of orderNumber, which compareTo never reads.
   */
  private int order;

  // Product fields filled by GetStoreItemResponse.convert and GetProductInfoResponse.convert.
  private int gemcount;
  private String productId;
  private String discount;
  private String url;
  private double dollarPrice;
  private int originGem;
  private int extraGem;
  private boolean best;
  private String smallIcon;
  private boolean oneLife;
  private int id;
  private int dollar;
  private String send;
  private int type;
  private int orderNumber;
  private String isHot;
  private String product;
  private String androidProduct;

  public int getOrder() {
    return order;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  public void setGemcount(int gemcount) {
    this.gemcount = gemcount;
  }

  public void setProductId(String productId) {
    this.productId = productId;
  }

  public void setDiscount(String discount) {
    this.discount = discount;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setDollarPrice(double dollarPrice) {
    this.dollarPrice = dollarPrice;
  }

  public void setOriginGem(int originGem) {
    this.originGem = originGem;
  }

  public void setExtraGem(int extraGem) {
    this.extraGem = extraGem;
  }

  public void setBest(boolean best) {
    this.best = best;
  }

  public void setSmallIcon(String smallIcon) {
    this.smallIcon = smallIcon;
  }

  public void setOneLife(boolean oneLife) {
    this.oneLife = oneLife;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setDollar(int dollar) {
    this.dollar = dollar;
  }

  public void setSend(String send) {
    this.send = send;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setOrderNumber(int orderNumber) {
    this.orderNumber = orderNumber;
  }

  public void setIsHot(String isHot) {
    this.isHot = isHot;
  }

  public void setProduct(String product) {
    this.product = product;
  }

  public void setAndroidProduct(String androidProduct) {
    this.androidProduct = androidProduct;
  }

  /**
   * Ascending by order: the result is negative when this item's order is smaller. For example,
   * orders 2 and 5 give 2 - 5 = -3, so the item with order 2 sorts first. Equal orders give 0, so
   * their relative position depends on the sort used.
   */
  @Override public int compareTo(OrderedItem another) {
    return this.order - another.getOrder();
  }

  public void setValue(String text) {
  }

  public void setColor(String color) {
  }

  public void setPosition(int position) {
  }

  public void setImageRes(int imageRes) {
  }

  public void setValue3(String imgUrl) {
  }

  public void setValue(int typeCat) {
  }

  public void setValue2(boolean typeCat) {

  }

  public void setValue(boolean typeCat) {

  }

  public void setValue(double value) {

  }

  public void setValue4(int resId) {
  }

  public void setValue5(int resId) {
  }

  public void setValue4(String imgUrl) {
  }

  public void setValue5(String text) {

  }

  public void setValue6(String text) {
  }

  public void setValue7(String text) {
  }

  public void setColor(int color) {
  }

  public void setValue8(String text) {
  }

}
