/*
 * Receives a boolean state change together with a skipSend flag.
 */
package unnamed;

public interface ConnectionListener {
    void onStateChanged(boolean state, boolean skipSend);
}
