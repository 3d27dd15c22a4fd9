/*
 * Holds a fixed seven-entry int table, filled once when the class loads, that maps each index from
 * 0 to 6 to a distinct value from 1 to 7.
 */
package unnamed;

import com.google.protobuf.GeneratedMessageLite;

public final class ResultTypeMap {
    public static final int[] ORDINAL_MAP;

    static {
        // Calling values() loads the MethodToInvoke enum before the table is filled. The returned
        // array is discarded.
        GeneratedMessageLite.MethodToInvoke.values();

        int[] array = new int[7];
        ORDINAL_MAP = array;

        try {
            // The finished table maps index 0 to 6, 1 to 7, 2 to 3, 3 to 1, 4 to 2, 5 to 4 and 6
            // to 5.
            array[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            array[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            array[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            array[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            array[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            array[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            array[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
