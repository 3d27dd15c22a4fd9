// Stand-in for ByteDance ad conversion's click-id receiver and its source kinds (not served): the app hands one in
// to StickyBroadcastRegistrar.
package unnamed;

public interface ClickIdListener {
    void onClickId(Source from, String clickId);

    enum Source {
        StickyBroadcast
    }
}
