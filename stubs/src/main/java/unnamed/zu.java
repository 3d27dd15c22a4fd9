// Stand-in for ByteDance ad conversion's click-id receiver and its source kinds (not served; the code names them
// by these obfuscated names): the app hands one in to StickyBroadcastRegistrar.
package unnamed;

public interface zu {
    void a(a_2 from, String clickId);

    enum a_2 {
        StickyBroadcast
    }
}
