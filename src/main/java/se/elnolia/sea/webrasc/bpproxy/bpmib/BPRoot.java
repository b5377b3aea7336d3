package se.elnolia.sea.webrasc.bpproxy.bpmib;

import se.elnolia.sea.OAMException;
import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterHandler;
import se.elnolia.sea.webrasc.bpproxy.a.DECTAdapter;
import se.elnolia.sea.webrasc.bpproxy.adapter.OMAdapterFTP;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.Connection;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.AttributeFactory;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect.DECTMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.FictiveNumberMgrMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.ShortNumberMgrMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMgrMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.facility.FacilityManagerMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.hw.HWMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.BPSystemMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.IPUManagerMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.MaintenanceMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.SIPUManagerMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.trunk.TrunkMgrMO;
import se.elnolia.sea.webrasc.bpproxy.d.BPMarket;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Handler;
import se.elnolia.sea.webrasc.bpproxy.f.AuxHandler;
import se.elnolia.sea.webrasc.bpproxy.f.DECTHandler;
import se.elnolia.sea.webrasc.bpproxy.f.DirHandler;
import se.elnolia.sea.webrasc.bpproxy.f.FTPHandler;
import se.elnolia.sea.webrasc.bpproxy.f.HwHandler;
import se.elnolia.sea.webrasc.bpproxy.f.LogHandler;
import se.elnolia.sea.webrasc.bpproxy.f.TextHandler;
import se.elnolia.sea.webrasc.bpproxy.parser.BaseHParser;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.e.MibException;

/**
 * One node (a connected PBX): made from the node's name, its link parameters, its release and
 * market; connect opens the PBX link (003 Connection, connection types 1 to 5), makes the
 * adapter handler and the E2 handler on it, and builds the system MO (BPSystemMO: its base
 * headers by release, then its children through MoClassFactoryImpl); shutdown closes it all.
 * The node hands out its handlers and MOs; it makes the number plan's (DirectoryMO, the short and
 * fictive number managers, the DirHandler over the server's database) before the system MO, which
 * stores the reserved numbers, and the DECT system's (DECTHandler over a DECTAdapter on the node's
 * link parameters, AuxHandler, DECTMO with its base station and portable MOs) after it, then the
 * log handler, the FTP handler (the boards' files) and the maintenance MO. The MOs it makes (and
 * the IP unit managers, which the system MO sets up) are put below the system MO (the DECT MO's
 * own below it) under their classes' simple names.
 */
public class BPRoot implements BPProxy {
	private final String name;
	private final SerialParameters parameters;
	private final int release;
	private final int marketId;
	private final BPMarket market;

	private final AttributeFactory attributeFactory = new AttributeFactory();
	private final BPDataStorage storage = new BPDataStorage();
	private final BPRegister managerTable = new BPRegister();
	private final BaseHParser parser = new BaseHParser();

	private Connection connection;
	private AdapterHandler adapterHandler;
	private E2Handler e2Handler;
	private BPSystemMO systemMo;

	private DirectoryMO directoryMo;
	private MaintenanceMO maintenance;
	private DECTMO dectMo;
	private HWMO hwMo;
	private ExtensionMgrMO extensionMgr;
	private TrunkMgrMO trunkMgr;
	private ShortNumberMgrMO shortNumberMgr;
	private FictiveNumberMgrMO fictiveNumberMgr;
	private FacilityManagerMO facilityManager;
	private HwHandler hwHandler;
	private DirHandler dirHandler;
	private AuxHandler auxHandler;
	private DECTHandler dectHandler;
	private FTPHandler ftpHandler;
	private TextHandler textHandler;
	private LogHandler logHandler;

	/**
	 * @param release the PBX release (12 to 19 make a difference to the model)
	 * @param market the market id (0 to 27, BPMarket)
	 */
	public BPRoot(String name, SerialParameters parameters, int release, int market) {
		this.name = name;
		this.parameters = parameters;
		this.release = release;
		this.marketId = market;
		this.market = BPMarket.withVariant(market, market);
	}

	/**
	 * Opens the link and builds the system MO. A failure of the link or of the base headers closes
	 * the node and is thrown; a failure to create the system MO's children is reported and the node
	 * goes on without them.
	 */
	public synchronized void connect(ProgressIndication progress) throws OAMException {
		connection = new Connection(parameters, progress);
		adapterHandler = new AdapterHandler(name, connection);
		e2Handler = new E2Handler(adapterHandler);
		dirHandler = new DirHandler(name);
		directoryMo = new DirectoryMO();
		shortNumberMgr = new ShortNumberMgrMO();
		fictiveNumberMgr = new FictiveNumberMgrMO();
		try {
			directoryMo.applyProxy(this);
			shortNumberMgr.initialize(this);
			fictiveNumberMgr.initialize(this);
			systemMo = new BPSystemMO();
			systemMo.setInstanceName(name);
			systemMo.initWithParser(this, parser);
			systemMo.sendBaseHeaders(this);
			hwHandler = new HwHandler(adapterHandler);
		} catch (AttributeException e) {
			shutdown();
			throw e;
		}
		try {
			systemMo.createChildren();
		} catch (AttributeException e) {
			Report.log(name, 5242880, this, "connect", 0, 1, "" + e);
		}
		attach(systemMo, directoryMo, false);
		attach(systemMo, shortNumberMgr, false);
		attach(systemMo, fictiveNumberMgr, false);
		hwMo = attach(systemMo, new HWMO(), true);
		// the IP unit managers (the IPUs' from release 13, the SIPUs' from 18), set up by the system
		// MO as its createChildren sets them up: each registered under the name createChildren gives it
		if (release >= 13) {
			attach(systemMo, systemMo.configure(new IPUManagerMO()), false);
		}
		if (release >= 18) {
			attach(systemMo, systemMo.configure(new SIPUManagerMO()), false);
		}
		extensionMgr = attach(systemMo, new ExtensionMgrMO(), true);
		facilityManager = attach(systemMo, new FacilityManagerMO(), true);
		auxHandler = new AuxHandler();
		dectHandler = new DECTHandler(this, new DECTAdapter(name, parameters));
		dectMo = attach(systemMo, new DECTMO(), true);
		attach(dectMo, dectMo.getBaseMgr(), false);
		attach(dectMo, dectMo.getPortableMgr(), false);
		// the logs, the boards' files and the maintenance MO; a failure of the MO's child is reported
		ftpHandler = new FTPHandler(adapterHandler);
		logHandler = new LogHandler(adapterHandler);
		maintenance = attach(systemMo, new MaintenanceMO(), true);
	}

	/**
	 * Puts the MO below its parent under its class's simple name (the names the code gives the
	 * node's MOs are hidden); with make, then gives it the node and has it make its children (e.g.
	 * the extensions, the routers, the cards) from the node's records. A failure is reported and
	 * the node goes on with the MO as far as it got.
	 */
	private <T extends BPMO> T attach(BPMO parent, T mo, boolean make) {
		try {
			mo.setInstanceName(mo.getClass().getSimpleName());
			parent.addChild(mo);
			if (make) {
				mo.initialize(this);
				mo.createChildren();
			}
		} catch (OAMException e) {
			Report.log(name, 5242880, this, "connect", 0, 1, "" + e);
		}
		return mo;
	}

	/** Shuts the MOs down, closes the boards' FTP sessions and the link. */
	public synchronized void shutdown() {
		if (systemMo != null) {
			try {
				systemMo.shutdown();
			} catch (MibException e) {
				Report.log(name, 5242880, this, "shutdown", 0, 1, "" + e);
			}
			systemMo = null;
		}
		// the system MO's shutdown reaches the MOs below it; the directory MO is not there when the
		// connect failed before it was put there
		if (directoryMo != null && directoryMo.getParent() == null) {
			try {
				directoryMo.shutdown();
			} catch (MibException e) {
				Report.log(name, 5242880, this, "shutdown", 0, 1, "" + e);
			}
		}
		if (ftpHandler != null) {
			ftpHandler.disconnect();
		}
		if (connection != null) {
			connection.release();
			connection = null;
		}
	}

	public boolean isConnected() {
		Connection current = connection;
		return current != null && current.isConnectionOk();
	}

	public boolean isOnline() {
		return isConnected();
	}

	/** True once the system MO is built. */
	public boolean isReady() {
		return systemMo != null;
	}

	public String getName() {
		return name;
	}

	public SerialParameters getParameters() {
		return parameters;
	}

	/** The PBX release (BPSystemMO compares it under this name). */
	public int getCount() {
		return release;
	}

	/** The PBX release. */
	public int getVersion() {
		return release;
	}

	/** The market id (BPSystemMO reads it under this name). */
	public int getTimeout() {
		return marketId;
	}

	public BPMarket getMarket() {
		return market;
	}

	public E2Handler getE2Handler() {
		return e2Handler;
	}

	public AdapterHandler getAdapterHandler() {
		return adapterHandler;
	}

	public AttributeFactory getAttributeFactory() {
		return attributeFactory;
	}

	public BPDataStorage getStorage() {
		return storage;
	}

	/** The node's managers by name (BPManagerMO.configure registers them). */
	public BPRegister getManagerTable() {
		return managerTable;
	}

	public BPSystemMO getSystemMo() {
		return systemMo;
	}

	public HwHandler getHwHandler() {
		return hwHandler;
	}

	public DirHandler getDirHandler() {
		return dirHandler;
	}

	public AuxHandler getAuxHandler() {
		return auxHandler;
	}

	public DECTHandler getDectHandler() {
		return dectHandler;
	}

	public FTPHandler getFtpHandler() {
		return ftpHandler;
	}

	public OMAdapterFTP getFtpAdapter() {
		return ftpHandler;
	}

	public LogHandler getLogHandler() {
		return logHandler;
	}

	public TextHandler getTextHandler() {
		return textHandler;
	}

	public HWMO getHwMo() {
		return hwMo;
	}

	public DirectoryMO getDirectoryMo() {
		return directoryMo;
	}

	public ExtensionMgrMO getExtensionMgr() {
		return extensionMgr;
	}

	public TrunkMgrMO getTrunkMgr() {
		return trunkMgr;
	}

	public ShortNumberMgrMO getShortNumberMgr() {
		return shortNumberMgr;
	}

	public FictiveNumberMgrMO getFictiveNumberMgr() {
		return fictiveNumberMgr;
	}

	public DECTMO getDectMo() {
		return dectMo;
	}

	public FacilityManagerMO getFacilityManager() {
		return facilityManager;
	}

	public MaintenanceMO getMaintenance() {
		return maintenance;
	}

	// Members of BPProxy that nothing in the project calls and whose meaning the code does not give.

	public int getMaxCount() {
		throw new UnsupportedOperationException();
	}

	public int getRetries() {
		throw new UnsupportedOperationException();
	}

	public int getStatus() {
		throw new UnsupportedOperationException();
	}

	public void setMode(int mode) {
		throw new UnsupportedOperationException();
	}

	public void setLevel(int mode) {
		throw new UnsupportedOperationException();
	}

	public int getCode() {
		throw new UnsupportedOperationException();
	}

	public int getState() {
		throw new UnsupportedOperationException();
	}

	public boolean isActive() {
		throw new UnsupportedOperationException();
	}

	public boolean isEnabled() {
		throw new UnsupportedOperationException();
	}

	public void setActive(boolean value) {
		throw new UnsupportedOperationException();
	}

	public boolean isSupported(String attrId) {
		throw new UnsupportedOperationException();
	}

	public void reset() {
		throw new UnsupportedOperationException();
	}

	public String getAddress() {
		throw new UnsupportedOperationException();
	}

	public boolean isLocked() {
		throw new UnsupportedOperationException();
	}

	public boolean isRunning() {
		throw new UnsupportedOperationException();
	}
}
