package com.google.android.gms.internal.mlkit_vision_barcode;

/**
 * Stand-in for the pair of strings that ML Kit barcode scanning's Play services part keeps (that
 * part is not in this build: the barcode stand-in decodes with ZXing).
 * unnamed.StringPairCreator creates it from a parcel.
 */
public final class StringPair {
    private final String first;
    private final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
