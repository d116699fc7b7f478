/*
 * Message event that stores its message, then converts its parameter through JsonUtil into a local
 * that is not retained.
 */
package com.evveren.android.event;

import com.evveren.android.data.OldConversationMessage;
import com.evveren.android.data.parameter.UpdateProfilePictureMessageParameter;
import com.evveren.android.util.JsonUtil;

public class UpdateProfilePictureMessageEvent extends ConversationMessageEvent {

    public UpdateProfilePictureMessageEvent(OldConversationMessage param) {
        super(param);

        // A null param throws NullPointerException at this call.
        UpdateProfilePictureMessageParameter parameter = JsonUtil.convert(
                param.getParameter(), UpdateProfilePictureMessageParameter.class);
    }

}
