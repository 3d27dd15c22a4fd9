/*
 * Static entry points for start, stop, numeric and name events. Each body is empty, so calling
 * them changes no state.
 */
package unnamed;

/**
 * No-op callbacks.
 */
public class Hooks {
    public static void onStart() {
    }

    public static void onStop() {
    }

    public static void onLevel(int level) {
    }

    public static void onCount(int count) {
    }

    public static void onSize(int size) {
    }

    public static void onName(String name) {
    }
}
