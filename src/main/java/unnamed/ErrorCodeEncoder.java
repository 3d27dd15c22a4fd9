package unnamed;

import java.io.IOException;

public final class ErrorCodeEncoder implements s13 {
    public static final ErrorCodeEncoder INSTANCE = new ErrorCodeEncoder();
    /**
     * Single errorCode field, numbered 1.
     */
    public static final r13 ERROR_CODE_KEY = fi.i(1, r13.a("errorCode"));

    @Override
    public final void a(Object obj, Object obj2) throws IOException {
        r02 value = (r02) obj;
        t13 encoderContext = (t13) obj2;
        throw null;
    }
}
