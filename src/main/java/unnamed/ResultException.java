/*
 * Checked exception that carries only a message, with a fixed serialVersionUID so its serialized
 * form stays stable.
 */
package unnamed;

public class ResultException extends Exception {

    public static final long serialVersionUID = 1L;

    public ResultException(String str) {
        super(str);
    }
}
