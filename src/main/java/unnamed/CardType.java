/*
 * Enumerates card kinds; lowerName lowercases the constant name with the root locale, so
 * VIDEO_HEAD gives video_head on any device.
 */
package unnamed;

import java.util.Locale;

public enum CardType {
    NO_VALUE,
    VIDEO_CELL,
    VIDEO_HEAD,
    LIVE_CELL,
    LIVE_CARD;

    public String lowerName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
