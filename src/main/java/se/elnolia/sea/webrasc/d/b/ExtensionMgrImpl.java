package se.elnolia.sea.webrasc.d.b;

import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMgrMO;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ExtInfo;
import se.elnolia.sea.webrasc.intsmt.config.ExtInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ExtensionMgrOperations;
import se.elnolia.sea.webrasc.intsmt.config.MaSlInfo;
import se.elnolia.sea.webrasc.intsmt.config.MaSlInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.MobExtMap;
import se.elnolia.sea.webrasc.intsmt.config.MobExtMapSeqHolder;

/**
 * The servant of the node's extensions (ExtensionMgr, over ExtensionMgrMO): the lists of the
 * extensions, all or of one kind, and the assignment of names and values to them, which the
 * extension forms call; the attributes as every MO servant. A list is in the order of kind and
 * index; the three flags it is asked with are named differently in ExtensionMgrOperations, the
 * Tie and the skeleton, and nothing the records hold answers to them, so they change nothing.
 * assignExt answers 0 once each extension was handled, with the error of each that could not be
 * set (none when all were), and -1 with the error when the PBX failed. The operations nothing in
 * the project calls answer NO_IMPLEMENT.
 */
public class ExtensionMgrImpl extends ManagedObjectImpl implements ExtensionMgrOperations {
	public ExtensionMgrImpl(ExtensionMgrMO mo, boolean flag) {
		super(mo, flag);
	}

	public int listExtensions(boolean customFirst, boolean includePooled, boolean includeVme, ExtInfoSeqHolder info, ErrorInfoHolder error) {
		return list((byte) 0, info, error);
	}

	public int listAnalogExt(boolean customFirst, boolean includePooled, boolean includeVme, ExtInfoSeqHolder info, ErrorInfoHolder error) {
		return list(ExtensionMO.ANALOG, info, error);
	}

	public int listCordlessExt(boolean customFirst, boolean includePooled, boolean includeVme, ExtInfoSeqHolder info, ErrorInfoHolder error) {
		return list(ExtensionMO.CORDLESS, info, error);
	}

	public int listDigitalExt(boolean customFirst, boolean includePooled, boolean includeVme, ExtInfoSeqHolder info, ErrorInfoHolder error) {
		return list(ExtensionMO.DIGITAL, info, error);
	}

	public int listIPExt(boolean customFirst, boolean includePooled, boolean includeVme, ExtInfoSeqHolder info, ErrorInfoHolder error) {
		return list(ExtensionMO.IP, info, error);
	}

	public int listSpecialExt(byte extType, boolean customFirst, boolean includePooled, boolean includeVme, ExtInfoSeqHolder info, ErrorInfoHolder error) {
		return list(extType, info, error);
	}

	private int list(byte kind, ExtInfoSeqHolder info, ErrorInfoHolder error) {
		try {
			info.value = ((ExtensionMgrMO) managedObject).listExtensions(kind);
			return reportSuccess(error);
		} catch (Exception e) {
			info.value = new ExtInfo[0];
			return reportError(e, error);
		}
	}

	public int assignExt(ExtInfo[] list, ErrorInfoSeqHolder error) {
		try {
			error.value = ((ExtensionMgrMO) managedObject).assign(list);
			return 0;
		} catch (Exception e) {
			error.value = new ErrorInfo[] { error(e) };
			return -1;
		}
	}

	// Nothing in the project calls these.

	public int copyExt(ExtInfo source, String[] targets, ExtInfo[] archived, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int copyAllExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int copyAnalogExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int copyDigitalExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int copyCordlessExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int copyIPExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int copyMobileExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int copyCardExt(ExtInfo tmpl, String[] targets, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listMaSl(int port, MaSlInfoSeqHolder list, ErrorInfoHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listMaSlOf(int port, MaSlInfoSeqHolder list, String[] nums, ErrorInfoHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int assignMaSl(int port, MaSlInfo[] list, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int swapExtensions(String first, String second, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int getDCMExport(String[] names, StrSeqHolder info, StringHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public boolean hasExtensions() {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public boolean hasAnalogExt() {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public boolean hasDigitalExt() {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public boolean hasCordlessExt() {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public boolean hasIPExt() {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public boolean hasMobileExt() {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public boolean hasVirtualExt() {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int listMobileExtMap(boolean currValOnly, MobExtMapSeqHolder list, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}

	public int assignMobileExtMap(MobExtMap[] list, ErrorInfoSeqHolder error) {
		throw new org.omg.CORBA.NO_IMPLEMENT();
	}
}
