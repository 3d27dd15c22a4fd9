/*
 * Process-wide single holder. Its channelInfo field is public and volatile, so a value written on
 * one thread is seen by readers on others.
 */
package unnamed;

/**
 * Holds the ad-attribution channel of this install; null while none is known.
 */
public final class ChannelManager {
    private static final ChannelManager INSTANCE = new ChannelManager();

    public volatile ChannelInfo channelInfo;

    public static ChannelManager getInstance() {
        return INSTANCE;
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
