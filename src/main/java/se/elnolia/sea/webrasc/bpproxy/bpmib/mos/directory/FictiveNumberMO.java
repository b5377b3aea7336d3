package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory;

/**
 * A group of fictive numbers, below the node's FictiveNumberMgrMO: a short number group whose
 * names begin with a character telling whether the number is active (DirectoryMO.listCanInfos).
 */
public class FictiveNumberMO extends ShortNumberMO {
	public FictiveNumberMO(String key, String prefix, short count, int digits) {
		super(key, prefix, count, digits);
	}
}
