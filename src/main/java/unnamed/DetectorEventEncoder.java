package unnamed;

import java.io.IOException;

public final class DetectorEventEncoder implements s13 {
    public static final DetectorEventEncoder INSTANCE = new DetectorEventEncoder();
    /**
     * Each key pairs a field name with the number given to fi.i, 1 through 4.
     */
    public static final r13 DURATION_MS_KEY = fi.i(1, r13.a("durationMs"));
    public static final r13 DETECTOR_OPTIONS_KEY = fi.i(2, r13.a("detectorOptions"));
    public static final r13 EVENT_TYPE_KEY = fi.i(3, r13.a("eventType"));
    public static final r13 ERROR_CODE_KEY = fi.i(4, r13.a("errorCode"));

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        tz1 value = (tz1) obj;
        t13 encoderContext = (t13) obj2;
        throw null;
    }
}
