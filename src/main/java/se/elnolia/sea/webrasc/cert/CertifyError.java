package se.elnolia.sea.webrasc.cert;

import se.elnolia.sea.report.Report;

/**
 * An error of the licence check that does not stop it: creating one reports the message in the
 * report log, with the class and method that met it.
 */
class CertifyError {

    CertifyError(String message) {
        StackWalker.StackFrame at = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE)
            .walk(frames -> frames.skip(1).findFirst()).get();
        Report.error(null, 4259840, at.getDeclaringClass(), at.getMethodName(), 0, message);
    }
}
