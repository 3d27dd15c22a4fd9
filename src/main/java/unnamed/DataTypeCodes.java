/*
 * Static-only mapping. For example, number 0 gives code 1, number 4 gives code 5, and number -1
 * gives code 0, the no-value code.
 */
package unnamed;

/**
 * The data type enum of ProtoRequestMessage by number: a value's code is its number
 * plus one, and 0 stands for a number that is no value. Its value list is not known here, so every
 * number from 0 up is taken as a value.
 */
public final class DataTypeCodes {
    private DataTypeCodes() {}

    public static int forNumber(int number) {
        return number >= 0 ? number + 1 : 0;
    }
}
