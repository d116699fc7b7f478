/*
 * Empty class with no fields or methods.
 */
package com.evveren.android.mvp.vipstore;

public class VipStorePlaceholder {
}
