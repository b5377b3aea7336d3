/*
 * Declares the contract of one proxy instance. It exposes connection and lifecycle state, timeout
 * and retry settings, and mode and level setters that can fail with AdapterException. It also
 * hands out the per-node handlers, the FTP adapter, the attribute factory, a per-instance
 * BPDataStorage and the roots of the managed-object tree. Managed objects such as CollectionMO
 * reach the node through these accessors: the attribute factory to build attributes, and the
 * adapter handler's context to read and write their values.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib;

import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterHandler;
import se.elnolia.sea.webrasc.bpproxy.adapter.OMAdapterFTP;
import se.elnolia.sea.webrasc.bpproxy.bpmib.attrib.AttributeFactory;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect.DECTMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.FictiveNumberMgrMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.ShortNumberMgrMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMgrMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.facility.FacilityManagerMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.hw.HWMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.BPSystemMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.MaintenanceMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.trunk.TrunkMgrMO;
import se.elnolia.sea.webrasc.bpproxy.d.BPMarket;
import se.elnolia.sea.webrasc.bpproxy.f.AuxHandler;
import se.elnolia.sea.webrasc.bpproxy.f.DECTHandler;
import se.elnolia.sea.webrasc.bpproxy.f.DirHandler;
import se.elnolia.sea.webrasc.bpproxy.f.FTPHandler;
import se.elnolia.sea.webrasc.bpproxy.f.HwHandler;
import se.elnolia.sea.webrasc.bpproxy.f.TextHandler;
import se.elnolia.sea.webrasc.bpproxy.e2.E2Handler;

/**
 * This class represent BPProxy interface
 */
public interface BPProxy {

    boolean isConnected();

    boolean isReady();

	int getCount();

	int getMaxCount();

	BPMarket getMarket();

    void shutdown();

	int getTimeout();

	int getRetries();

	int getVersion();

	int getStatus();

	/**
	 * Changing mode or level goes through the adapter, so a failure surfaces as AdapterException
	 * rather than a return code.
	 */
	void setMode( int mode ) throws AdapterException;

	void setLevel( int mode ) throws AdapterException;

	int getCode();

    String getName();
	
	int getState();
	
	boolean isActive();

	boolean isEnabled();
	
	/**
	 * Writable counterpart of isActive; no setter is declared for isEnabled, isRunning or
	 * isLocked.
	 */
	void setActive(boolean value);

	
    /**
     * Get a E2 handler
     */
	E2Handler getE2Handler();
	
	/**
	 * Get a Hw Handler
	 */
	HwHandler getHwHandler();
	
    /**
     * Get a Dir handler
     */
	DirHandler getDirHandler();
	
	/**
	 * Get a Aux handler
	 */
	AuxHandler getAuxHandler();
	
	/**
	 * Get a DECT handler
	 */
	DECTHandler getDectHandler();
	
    /**
     * Get a FTP handler
     */
	FTPHandler getFtpHandler();

	/** The FTP adapter of the node's boards (the FTP handler). */
	OMAdapterFTP getFtpAdapter();


    /**
     * Get a Text handler for this adapter
     */
    TextHandler getTextHandler();
    
    /**
     * Get attribute factory
     */
    AttributeFactory getAttributeFactory();
    
	/**
	 * Data storage for this instance
	 */
	BPDataStorage getStorage();
	
	/**
	 * Each of the following accessors returns one managed-object root of the node's MIB.
	 */
	HWMO getHwMo();

	DirectoryMO getDirectoryMo();
	
	ExtensionMgrMO getExtensionMgr();
	
	TrunkMgrMO getTrunkMgr();
	
	ShortNumberMgrMO getShortNumberMgr();
	
	FictiveNumberMgrMO getFictiveNumberMgr();
	
	BPSystemMO getSystemMo();

	DECTMO	getDectMo();
	
	FacilityManagerMO	getFacilityManager();

	MaintenanceMO	getMaintenance();

	/**
	 * Takes an attribute id string and answers whether this instance supports it.
	 */
	boolean isSupported( String attrId );

	boolean isOnline();

	void reset();

	String getAddress();

	/**
	 * CollectionMO passes this handler's context to every attribute read and write.
	 */
	AdapterHandler getAdapterHandler();

	boolean isLocked();

	boolean isRunning();
	
}
