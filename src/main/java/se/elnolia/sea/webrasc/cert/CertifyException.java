package se.elnolia.sea.webrasc.cert;

/**
 * An error that stops a step of the licence check, with its category and its code.
 */
public class CertifyException extends Exception {

    /** Flags that obfuscated code tests; they stay 0. */
    static int guard, controlFlag;

    /** Category of the error */
    public final int category;

    /** Code of the error */
    public final int code;

    public CertifyException(int category, int code, String message) {
        super(message);
        this.category = category;
        this.code     = code;
    }

    public String toString() {
        return getClass().getName() + " " + category + "/" + code + ": " + getMessage();
    }
}
