/*
 * Constructed from a super message product id string and a sub code string; the class declares no
 * other members.
 */
package com.evveren.android.mvp.supmsgstore;

public class SupMsgPair {

    public SupMsgPair(String super_message_product_id, String sub_sm_ios_code) {
    }
}
