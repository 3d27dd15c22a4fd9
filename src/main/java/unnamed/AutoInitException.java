/*
 * IllegalStateException with a fixed message asking callers to initialize first.
 */
package unnamed;

public class AutoInitException extends IllegalStateException {
    public AutoInitException() {
        super("auto init failed ,you need invoke SoulPermission.init() in your application");
    }
}
