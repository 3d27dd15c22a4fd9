package unnamed;

public final class ResumeKeys {
    /**
     * Idle, running and stopped are 0, 1 and 2.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_STOPPED = 2;

    @mj4
    @yj5
    public static final r65 RESUME_TOKEN_KEY = new r65("RESUME_TOKEN");

    /**
     * Has no body, so calling it changes nothing.
     */
    public static void reset() {
    }
}
