// Stand-in for walle's ChannelInfo (com.meituan.android.walle, Meituan Walle), not served by Maven
// Central: the channel name read from the APK's channel payload.
package com.meituan.android.walle;

public class ChannelInfo {
    private final String channel;

    public ChannelInfo(final String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
