package se.elnolia.sea.webrasc.d.b;

import se.elnolia.sea.OAMException;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.e.MoClassInstance;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.AttValHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectOperations;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

/**
 * The servant of an MO of a node (ManagedObject): reads and sets its attributes and dumps it. The
 * servants of the MOs with operations of their own extend it. An operation answers 0 when it
 * succeeded, -1 when it failed, with the error in the ErrorInfo holder (code 0 for success). An
 * operation that nothing in the project calls answers NO_IMPLEMENT.
 */
public class ManagedObjectImpl implements ManagedObjectOperations {
	protected MoClassInstance managedObject;
	/** The flag the servant is made with (the code does not say what it means; nothing reads it). */
	protected boolean flag;

	public ManagedObjectImpl(MoClassInstance mo, boolean flag) {
		this.managedObject = mo;
		this.flag = flag;
	}

	public int getAttribute(String attribute, AttValHolder attributeVal, ErrorInfoHolder errorInfo) {
		try {
			attributeVal.value = managedObject.getAttribute(attribute);
			return reportSuccess(errorInfo);
		} catch (Exception e) {
			attributeVal.value = new AttVal(attribute, "", (short) 0, (short) 0, new int[0]);
			return reportError(e, errorInfo);
		}
	}

	public int getAttributes(String[] attribute, AttValSeqHolder attributeVal, ErrorInfoHolder errorInfo) {
		try {
			attributeVal.value = managedObject.getAttributes(attribute);
			return reportSuccess(errorInfo);
		} catch (Exception e) {
			attributeVal.value = new AttVal[0];
			return reportError(e, errorInfo);
		}
	}

	public int getAllAttributes(AttValSeqHolder attributeVal, ErrorInfoHolder errorInfo) {
		try {
			attributeVal.value = managedObject.getAllAttributes();
			return reportSuccess(errorInfo);
		} catch (Exception e) {
			attributeVal.value = new AttVal[0];
			return reportError(e, errorInfo);
		}
	}

	public int setAttribute(AttVal attributeVal, ErrorInfoHolder errorInfo) {
		ErrorInfoSeqHolder errors = new ErrorInfoSeqHolder();
		int result = setAttributes(new AttVal[] { attributeVal }, errors);
		errorInfo.value = errors.value.length > 0 ? errors.value[0] : success();
		return result;
	}

	/** Sets the values; the holder gets one ErrorInfo a value (code 0 for a value set). */
	public int setAttributes(AttVal[] attributeVal, ErrorInfoSeqHolder errorInfo) {
		try {
			ErrorInfo[] errors = ((BPMO) managedObject).applyAttributes(attributeVal);
			errorInfo.value = new ErrorInfo[attributeVal.length];
			for (int i = 0; i < attributeVal.length; i++) {
				errorInfo.value[i] = errors == null || errors[i] == null ? success() : errors[i];
			}
			return errors == null ? 0 : -1;
		} catch (Exception e) {
			errorInfo.value = new ErrorInfo[] { error(e) };
			return -1;
		}
	}

	public int dump(String targetFileName, boolean isNewFile, String[] mangedObject, ProgressIndicator callback) {
		return ((BPMO) managedObject).dump(targetFileName, isNewFile, mangedObject, callback);
	}

	/** Nothing in the project calls it. */
	public boolean canModify() {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	/** Puts success into the holder: 0. */
	protected int reportSuccess(ErrorInfoHolder errorInfo) {
		errorInfo.value = success();
		return 0;
	}

	/** Puts the exception's code and arguments into the holder: -1. */
	protected int reportError(Exception e, ErrorInfoHolder errorInfo) {
		String message = e.getMessage() == null ? e.toString() : e.getMessage();
		if (e instanceof OAMException) {
			errorInfo.value = new ErrorInfo(message, ((OAMException) e).getErrorCode(), ((OAMException) e).getArguments());
		} else {
			errorInfo.value = new ErrorInfo(message, -1, new String[0]);
		}
		return -1;
	}

	/** The error that reportError gives for the exception. */
	protected ErrorInfo error(Exception e) {
		ErrorInfoHolder error = new ErrorInfoHolder();
		reportError(e, error);
		return error.value;
	}

	private static ErrorInfo success() {
		return new ErrorInfo("", 0, new String[0]);
	}
}
