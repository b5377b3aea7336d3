package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect;

import org.omg.CORBA.NO_IMPLEMENT;

import se.elnolia.sea.webrasc.bpproxy.a.DECTAddress;
import se.elnolia.sea.webrasc.bpproxy.a.DECTDataBase;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPProxy;
import se.elnolia.sea.webrasc.bpproxy.bpmib.TopLevelMO;
import se.elnolia.sea.webrasc.bpproxy.f.DECTHandler;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.e.MibException;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

/**
 * The node's DECT system (servant d.b.DECTImpl), over the node's DECT handler. It makes the MOs of
 * the base stations (RFPMgrMO) and of the portables (PPMgrMO), whose owner it is; it holds the DECT
 * link's connection type (the node's), the DECT system's database as last read and the address of
 * the first portable's record. On a link of connection type 2 the DECT link is opened when a job
 * needs it, on the others when the MO is initialized. The operations nothing in the project calls
 * answer NO_IMPLEMENT.
 */
public class DECTMO extends BPMO implements TopLevelMO {
	int connectionType;
	DECTDataBase database;
	private DECTHandler dio;
	private final DECTAddress address = new DECTAddress(1);
	private RFPMgrMO baseMgr;
	private PPMgrMO portableMgr;

	@Override
	public void initialize(BPProxy proxy) throws AttributeException {
		super.initialize(proxy);
		dio = proxy.getDectHandler();
		connectionType = getRoot().getParameters().getConnectionType();
		database = dio.getBackupDataBase();
		if (connectionType != 2) {
			dio.initAdapter(null);
		}
	}

	@Override
	public void createChildren() throws AttributeException {
		baseMgr = new RFPMgrMO();
		baseMgr.owner = this;
		baseMgr.initialize(bpProxy);
		portableMgr = new PPMgrMO();
		portableMgr.owner = this;
		portableMgr.initialize(bpProxy);
	}

	/** The base stations' MO. */
	public RFPMgrMO getBaseMgr() {
		return baseMgr;
	}

	/** The portables' MO. */
	public PPMgrMO getPortableMgr() {
		return portableMgr;
	}

	/** The address of the first portable's record (the others follow it). */
	public DECTAddress getAddress() {
		return address;
	}

	/** The user name a portable is subscribed under: the node's name. */
	public String getUser() {
		return bpProxy.getName();
	}

	public int getConnectionType() {
		return connectionType;
	}

	/** An update session of the DECT system (it takes its configuration), then its database is read. */
	public int configure(ProgressIndicator progress) {
		int result = dio.startUpdate(progress);
		return result != 0 ? result : dio.finishUpdate(progress);
	}

	/** Closes the DECT link. */
	@Override
	public void shutdown() throws MibException {
		super.shutdown();
		dio.closeAdapter();
	}

	public int activate(ProgressIndicator progress) {
		throw new NO_IMPLEMENT();
	}

	public int deactivate(ProgressIndicator progress) {
		throw new NO_IMPLEMENT();
	}

	public int reset(ProgressIndicator progress) {
		throw new NO_IMPLEMENT();
	}

	public int reinitialize() {
		throw new NO_IMPLEMENT();
	}

	public int resetAlarm() {
		throw new NO_IMPLEMENT();
	}

	public int clearServiceMessages() {
		throw new NO_IMPLEMENT();
	}

	public int logPrinter() {
		throw new NO_IMPLEMENT();
	}

	public int logReset() {
		throw new NO_IMPLEMENT();
	}

	public int restore(String backupId, ProgressIndicator progress) {
		throw new NO_IMPLEMENT();
	}

	public int fillDataBaseWithDefaults(String baseName) {
		throw new NO_IMPLEMENT();
	}

	public int backup(String backupId) {
		throw new NO_IMPLEMENT();
	}

	public int replaceBoard(String board, ProgressIndicator progress) {
		throw new NO_IMPLEMENT();
	}

	public int resetBoard(String board, ProgressIndicator progress) {
		throw new NO_IMPLEMENT();
	}

	public int removeBoard(String board, ProgressIndicator progress) {
		throw new NO_IMPLEMENT();
	}

	public String[][] getCountryList() {
		throw new NO_IMPLEMENT();
	}
}
