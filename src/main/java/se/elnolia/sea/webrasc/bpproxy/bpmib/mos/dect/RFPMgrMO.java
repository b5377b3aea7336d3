package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect;

import org.omg.CORBA.NO_IMPLEMENT;

import se.elnolia.sea.webrasc.bpproxy.a.DECTAddress;
import se.elnolia.sea.webrasc.bpproxy.a.DECTBaseStation;
import se.elnolia.sea.webrasc.bpproxy.a.DECTStatistics;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPProxy;
import se.elnolia.sea.webrasc.e.AttributeException;
import se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfo;
import se.elnolia.sea.webrasc.intsmt.config.DECTBaseInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

/**
 * The DECT system's base stations (servant d.b.DECTBaseMgrImpl), through the node's DECT handler:
 * listed with their names and statistics, added, changed and deleted. A base station's name is
 * kept by the node (AuxHandler). The codes are the handler's: 8014 an application id not allowed
 * (100, or 200 to 20900), 8115 the DECT system refused or could not be reached, 16003 the DECT
 * system did not take the application id, -1 an address that is no number or in use. The
 * operations nothing in the project calls answer NO_IMPLEMENT.
 */
public class RFPMgrMO extends DECTBaseMO {

	@Override
	public void initialize(BPProxy proxy) throws AttributeException {
		super.initialize(proxy);
		dio = proxy.getDectHandler();
	}

	/**
	 * One DECTBaseInfo a base station: a its address, b its name, c its application id, f the
	 * calls through it; d, e and g (the code gives them no meaning) are empty.
	 */
	public int getBaseInfo(DECTBaseInfoSeqHolder holder) {
		holder.value = new DECTBaseInfo[0];
		if (!connect()) {
			return 8115;
		}
		try {
			String[][] table = dio.getStatusTable();
			DECTStatistics[] statistics = dio.getStatistics();
			DECTBaseInfo[] infos = new DECTBaseInfo[table.length];
			for (int i = 0; i < table.length; i++) {
				int calls = 0;
				for (int j = 0; j < statistics.length; j++) {
					if (statistics[j].address.asString().equals(table[i][0])) {
						calls = statistics[j].calls;
					}
				}
				infos[i] = new DECTBaseInfo(table[i][0], dio.getAddressName(table[i][0]), table[i][1], "", "", calls, "");
			}
			holder.value = infos;
			return 0;
		} catch (final Exception e) {
			return 8115;
		}
	}

	/** Adds the base station (unregistered), then gives it its application id and name, or deletes it on refusal. */
	public int add(String address, String name, String appId) {
		if (!connect()) {
			return 8115;
		}
		final DECTAddress station;
		try {
			station = new DECTAddress(address);
		} catch (final NumberFormatException e) {
			return -1;
		}
		if (dio.addAddress(station, 0) != 0) {
			return -1;
		}
		final int ret = modify(address, name, appId, null);
		if (ret != 0) {
			dio.deleteAddress(address);
		}
		return ret;
	}

	/** Gives the base station the application id and name. */
	public int modify(String address, String name, String appId, ProgressIndicator progress) {
		if (!connect()) {
			return 8115;
		}
		final DECTBaseStation station;
		try {
			station = new DECTBaseStation(new DECTAddress(address), -1);
		} catch (final NumberFormatException e) {
			return -1;
		}
		final int id;
		try {
			id = Integer.parseInt(appId.trim());
		} catch (final NumberFormatException e) {
			return 8014;
		}
		try {
			String[][] table = dio.getStatusTable();
			for (int i = 0; i < table.length; i++) {
				if (table[i][0].equals(station.address.asString())) {
					station.appId = Integer.parseInt(table[i][1]);
				}
			}
		} catch (final Exception e) {
			return 8115;
		}
		return dio.updateStation(station, id, name);
	}

	/** Deletes the base station. */
	public int delete(String address, ProgressIndicator progress) {
		if (!connect()) {
			return 8115;
		}
		return dio.deleteAddress(address);
	}

	/** On a link of connection type 2 opens the DECT link; false if it cannot be opened. */
	private boolean connect() {
		if (((DECTMO) owner).connectionType == 2) {
			try {
				dio.connect();
			} catch (final Exception e) {
				return false;
			}
		}
		return true;
	}

	public int reset(String address, ProgressIndicator progress) {
		throw new NO_IMPLEMENT();
	}

	public int download(String address, String swPackage, ProgressIndicator progress) {
		throw new NO_IMPLEMENT();
	}

	public String[] getCLUAddresses() {
		throw new NO_IMPLEMENT();
	}
}
