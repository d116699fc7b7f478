// Stand-in for Walle 1.1 (com.meituan.android.walle), served only by JCenter; a small working
// reader of the channel that Walle writes into an APK's signing block (id 0x71777777, a JSON object
// with "channel" and any extra string fields).
package com.meituan.android.walle;

import java.util.Map;

public class ChannelInfo {
    private final String channel;
    private final Map<String, String> extraInfo;

    public ChannelInfo(String channel, Map<String, String> extraInfo) {
        this.channel = channel;
        this.extraInfo = extraInfo;
    }

    public String getChannel() {
        return channel;
    }

    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }
}
