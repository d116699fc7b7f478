package com.evveren.android.mvp.store;

/**
 * Sort key holder: compareTo orders ascending by order. The setValue methods accept their
 * arguments and discard them.
 */
public class OrderedItem implements Comparable<OrderedItem> {

  private int order;

  public int getOrder() {
    return order;
  }

  public void setOrder(int order) {
    this.order = order;
  }

  @Override public int compareTo(OrderedItem another) {
    // Subtraction requires orders whose difference fits in an int. For example, -2,000,000,000
    // compared with 2,000,000,000 wraps to +294,967,296.
    return this.order - another.getOrder();
  }

  public void setValue(String text) {
  }

  public void setValue2(String color) {
  }

  public void setValue2(int position) {
  }

  public void setValue3(int imageRes) {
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

  public void setValue6(int color) {
  }

  public void setValue8(String text) {
  }

}
