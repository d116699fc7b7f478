// Stand-in for the JPush SDK's custom (pass-through) message (cn.jpush.android.api.CustomMessage).
// JPush needs its cloud; here messages come from JPushInterface.deliverCustomMessage.
package cn.jpush.android.api;

import java.io.Serializable;

public class CustomMessage implements Serializable {
    public String messageId;
    public String appId;
    public String senderId;
    public String title;
    public String message;
    public String contentType;
    /** JSON object of string fields, as set by the sender. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
