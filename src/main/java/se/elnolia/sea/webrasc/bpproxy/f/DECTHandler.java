/*
 * Wraps a DECTAdapter for the BP proxy, turning adapter calls into plain int result codes (0 for
 * success, -1 or -2 for generic failure, 8115 when the adapter throws AdapterException, and a few
 * call-specific codes) or null results, so callers rarely see exceptions. Display names for
 * addresses are kept in the AuxHandler that the BPProxy supplies, and they change only after the
 * matching adapter call succeeds. Event delivery starts lazily: the first pollEvents call starts
 * adapter events and an EventPoller, and the eventsStarted flag and poller field are the state
 * that pollEvents, startPoller and stopPoller share. Several methods set a ProgressIndicator on
 * the adapter just before the adapter call whose progress it should show.
 */
package se.elnolia.sea.webrasc.bpproxy.f;

import java.util.Calendar;

import se.elnolia.sea.ProgressIndication;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.DECTAdapter;
import se.elnolia.sea.webrasc.bpproxy.a.DECTAddress;
import se.elnolia.sea.webrasc.bpproxy.a.DECTBaseStation;
import se.elnolia.sea.webrasc.bpproxy.a.DECTBoard;
import se.elnolia.sea.webrasc.bpproxy.a.DECTCPUResetHistory;
import se.elnolia.sea.webrasc.bpproxy.a.DECTDataBase;
import se.elnolia.sea.webrasc.bpproxy.a.DECTEvent;
import se.elnolia.sea.webrasc.bpproxy.a.DECTStatistics;
import se.elnolia.sea.webrasc.bpproxy.a.DECT_PPRec;
import se.elnolia.sea.webrasc.bpproxy.a.IPEIRecord;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPProxy;
import se.elnolia.sea.webrasc.res.error.ResError;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;

public class DECTHandler implements ResError {
  /**
   * Every public call delegates to this adapter; it is set once, by the constructor.
   */
  private DECTAdapter adapter = null;
  /**
   * True only after adapter.startEvents succeeded and the poller was started; stopPoller clears it
   * again once event reporting is off.
   */
  private boolean eventsStarted = false;
  /**
   * Created and started by startPoller, with this handler passed twice; pollEvents calls keepAlive
   * on it.
   */
  private EventPoller poller = null;
  /**
   * Source of the AuxHandler that stores a name per address string.
   */
  private BPProxy bpAccess = null;

  public DECTHandler(final BPProxy bpAccess, final DECTAdapter adapter) {
    this.adapter = adapter;
    this.bpAccess = bpAccess;
  }

  public Calendar getTime() throws AdapterException {
    return adapter.getTime();
  }

  public void setTime(final Calendar time) throws AdapterException {
    adapter.setTime(time);
  }

  public DECTDataBase getDataBase() {
    // Tries a fresh read, waits 10 seconds and tries once more, and when both reads throw returns
    // adapter.getDataBase(), the same value getBackupDataBase returns.
    try {
      return adapter.readDataBase();
    }
    catch (final Exception e) {
      e.printStackTrace();
      try {
        // Blocks the calling thread for the full 10 seconds before the second read.
        Thread.sleep(10000);
        return adapter.readDataBase();
      }
      catch (final Exception ex) {
        ex.printStackTrace();
      }
    }
    // Reached only when both reads failed; this call is not guarded by a catch.
    return adapter.getDataBase();
  }

  public boolean isConnected() {
    return adapter.isConnected();
  }

  // opens the DECT link (the MOs call it before a job on a link of connection type 2)
  public void connect() throws AdapterException {
    adapter.connect();
  }

  // the DECT system's state (DECTAdapter.INACTIVE ... UPDATING), -1 when it cannot be read
  public int getStatus() {
    try {
      return adapter.getState();
    }
    catch (final AdapterException e) {
      return -1;
    }
  }

  public boolean isRunning() throws AdapterException {
    return adapter.isRunning();
  }

  public void applyIndication(final ProgressIndication indication) throws AdapterException {
    adapter.setProgressIndication(indication);
  }

  public String[][] getStatusTable() throws AdapterException {
    return adapter.getStatusTable();
  }

  public void refresh() throws AdapterException {
    adapter.refresh();
  }

  /**
   * Synchronized, so it shares the handler's lock with sendCommand, closeAdapter, startPoller,
   * stopPoller and addNamedAddress.
   */
  public synchronized DECTCPUResetHistory[] getCpuResetHistory() throws AdapterException {
    return adapter.getCpuResetHistory();
  }

  public int initAdapter(final ProgressIndicator indicator) {
    try {
      // The indicator is set before initialize so the initialization reports progress to it; any
      // exception gives -1 after printing its stack trace.
      adapter.setProgressIndicator(indicator);
      adapter.initialize();
      return 0;
    }
    catch (final Exception e) {
      e.printStackTrace();
      return -1;
    }
  }

  public int addBoard(final DECTBoard board) {
    try {
      // The second argument to addBoard is always true here.
      adapter.addBoard(board, true);
      return 0;
    }
    catch (final Exception e) {
      e.printStackTrace();
      return -1;
    }
  }

  public DECTDataBase getBackupDataBase() {
    return adapter.getDataBase();
  }

  public int startUpdate(final ProgressIndicator indicator) {
    try {
      adapter.setProgressIndicator(indicator);
      // Only AdapterException is turned into -1; other exceptions reach the caller.
      adapter.startUpdate();
      return 0;
    }
    catch (final AdapterException e) {
      e.printStackTrace();
      return -1;
    }
  }

  public int finishUpdate(final ProgressIndicator indicator) {
    try {
      adapter.setProgressIndicator(indicator);
      adapter.finishUpdate();
      return 0;
    }
    catch (final AdapterException e) {
      e.printStackTrace();
      return -1;
    }
  }

  public int stopAdapter() {
    try {
      adapter.stop();
      return 0;
    }
    catch (final AdapterException e) {
      e.printStackTrace();
      return -1;
    }
  }

  public int resetState() {
    try {
      // Failure gives -1 without printing or reporting anything.
      adapter.resetState();
      return 0;
    }
    catch (final AdapterException ae) {
      return -1;
    }
  }

  public void onIdle() {

  }

  public DECTEvent[] pollEvents() {
    // Each call made while events are not started tries to start them, so a failed start is
    // retried on the next poll.
    if (!eventsStarted) {
      startPoller();
    }
    // Checked again because startPoller returns early and leaves the flag false when
    // adapter.startEvents throws; the caller then gets null.
    if (!eventsStarted) {
      return null;
    }
    // Each successful poll calls keepAlive on the poller before fetching events; an
    // AdapterException from the fetch also yields null.
    poller.keepAlive();
    try {
      return adapter.getEvents();
    }
    catch (final AdapterException e) {
      e.printStackTrace();
      return null;
    }
  }

  public void flush() {
    adapter.flush();
  }

  public DECTStatistics[] getStatistics() {
    try {
      // Any exception gives null and is neither printed nor reported.
      return adapter.getStatistics();
    }
    catch (final Exception e) {
      return null;
    }
  }

  public String[] getStoredNames() throws Exception {
    return adapter.getStoredNames();
  }

  public int addAddress(final DECTAddress address, final int appId) {
    try {
      // 0 when the adapter returns a non-null result, -1 when it returns null or throws anything.
      if (adapter.addAddress(address, appId) != null) {
        return 0;
      }
      return -1;
    }
    catch (final Exception e) {
      return -1;
    }
  }

  public int validateAddress(final DECTAddress address) {
    try {
      if (adapter.validateAddress(address)) {
        return 0;
      }
      return -1;
    }
    catch (final Exception e) {
      return -1;
    }
  }

  public synchronized
      void
      sendCommand(final String command) {
    // Failures are not thrown; they go to Report with texts[1] and texts[0], and texts[3] followed
    // by the exception and its message.
    try {
      adapter.sendCommand(command);
    }
    catch (final Exception e) {
      Report.write(texts[1], 7340032, this, texts[0], 0, 1, texts[3] + e + " " + e.getMessage());
    }
  }

  public synchronized void closeAdapter() {
    try {
      adapter.close();
    }
    catch (final Exception e) {
      Report.write(texts[1], 7340032, this, texts[0], 0, 1, texts[3] + e + " " + e.getMessage());
    }
  }

  private synchronized void startPoller() {
    try {
      // Events are started on the adapter first; only when that succeeds is a new poller created
      // and started and the flag set, so a failure leaves the earlier state untouched.
      adapter.startEvents();
    }
    catch (final Exception e) {
      Report.write(texts[1], 7340032, this, texts[0], 0, 1, texts[3] + e + " " + e.getMessage());
      return;
    }
    poller = new EventPoller(this, this);
    poller.start();
    eventsStarted = true;
  }

  private synchronized void stopPoller() {
    try {
      // Events are stopped only when reporting is on; if the check or the stop throws, the failure
      // is reported with texts[2] and eventsStarted stays true, so pollEvents will not restart
      // events.
      if (adapter.isEventReportingOn()) {
        adapter.stopEvents();
      }
    }
    catch (final Exception e) {
      Report.write(texts[1], 7340032, this, texts[0], 0, 1, texts[2] + e + " " + e.getMessage());
      return;
    }
    eventsStarted = false;
  }

  public void flushAdapter() throws AdapterException {
    adapter.flushAll();
  }

  public int activate() {
    try {
      adapter.activate();
      return 0;
    }
    catch (final Exception e) {
      e.printStackTrace();
      return -1;
    }
  }

  public int deactivate() {
    try {
      adapter.deactivate();
      return 0;
    }
    catch (final Exception e) {
      e.printStackTrace();
      return -1;
    }
  }

  public int suspend() {
    try {
      adapter.suspend();
      return 0;
    }
    catch (final Exception e) {
      e.printStackTrace();
      return -1;
    }
  }

  public synchronized int addNamedAddress(final String faddress, final int id, final String name) {
    // Accepted ids are 100 and 200 through 20900, for example 150 gives -1 and 20900 is accepted.
    // The name must be non-null since its length is read; an empty name is stored as null.
    if ((id == 100) || ((id >= 200) && (id <= 20900))) {
      try {
        adapter.assignAppId(new DECTAddress(faddress), id);
      }
      catch (final AdapterException e) {
        // An AdapterException from assignAppId gives 8115 and the name is left unchanged.
        return 8115;
      }
      catch (final Exception e) {
        return -1;
      }
      final AuxHandler sh = bpAccess.getAuxHandler();
      sh.setName(faddress, (name.length() == 0) ? null : name);
      return 0;
    }
    else {
      return -1;
    }
  }

  public int deleteAddress(final String faddress) {
    try {
      // The adapter's own return code is passed through; false and true are always its last two
      // arguments.
      return adapter.deleteAddress(new DECTAddress(faddress), false, true);
    }
    catch (final AdapterException e) {
      return 8115;
    }
    catch (final Exception e) {
      e.printStackTrace();
      return -1;
    }
  }

  public int unregisterAddress(final String faddress) {
    final int ret;
    try {
      // The adapter's code is returned whatever its value; the stored name is cleared only when
      // this call did not throw.
      ret = adapter.unregisterAddress(new DECTAddress(faddress), true);
    }
    catch (final AdapterException e) {
      return 8115;
    }
    catch (final Exception e) {
      e.printStackTrace();
      return -1;
    }
    bpAccess.getAuxHandler().setName(faddress, null);
    return ret;
  }

  public String getAddressName(final String address) {
    final String ret = bpAccess.getAuxHandler().getName(address);
    if (ret != null) {
      return ret;
    }
    // An address without a stored name yields an empty string rather than null.
    return "";
  }

  public int updateStation(final DECTBaseStation station, final int appId, final String name) {
    // Same id range as addNamedAddress; an id outside it gives 8014 and nothing changes.
    if ((appId == 100) || ((appId >= 200) && (appId <= 20900))) {
      try {
        // The adapter is called only when the id actually differs; a failure there gives 16003 and
        // the name is not stored.
        if (appId != station.appId) {
          adapter.setStationAppId(station, appId);
        }
      }
      catch (final Exception e) {
        e.printStackTrace();
        return 16003;
      }
    }
    else {
      return 8014;
    }
    final AuxHandler sh = bpAccess.getAuxHandler();
    // The name is stored under the station address string even when the id was unchanged; an empty
    // name clears it.
    sh.setName(station.address.asString(), (name.length() == 0) ? null : name);
    return 0;
  }

  public int registerHandset(final String address,
      final IPEIRecord ipei,
      final int appId) {
    try {
      // 0 when the adapter returns a record, 16008 when it returns null, 16009 on any exception.
      if (adapter.registerHandset(new DECTAddress(address), ipei, appId) != null) {
        return 0;
      }
      else {
        return 16008;
      }
    }
    catch (final Exception e) {
      e.printStackTrace();
      return 16009;
    }
  }

  public int subscribe(final DECTAddress address, final int number) {
    try {
      // Only AdapterException is mapped, to 8115; other exceptions reach the caller.
      adapter.subscribe(address, number);
      return 0;
    }
    catch (final AdapterException e) {
      return 8115;
    }
  }

  public void removePortable(final DECTAddress address) {
    try {
      adapter.removePortable(address);
    }
    catch (final AdapterException e) {
      Report.write(texts[1], 7340032, this, texts[0], 0, 1, texts[3] + e + " " + e.getMessage());
    }
  }

  public int removeRecord(final DECT_PPRec pprec) {
    // A null record gives -1 before the adapter is touched; an AdapterException gives 8115.
    if (pprec == null) {
      return -1;
    }
    try {
      adapter.removePortable(pprec.address);
      return 0;
    }
    catch (final AdapterException e) {
      return 8115;
    }
  }

  public int addPpRecord(final DECT_PPRec pprec) {
    boolean ok;
    try {
      ok = adapter.addPpRecord(pprec);
      // 0 when the adapter accepts the record, -1 when it refuses, -2 when it throws.
      return ok ? 0 : -1;
    }
    catch (final Exception e) {
      e.printStackTrace();
      return -2;
    }
  }

  public int removeFromDataBase(final String key) {
    try {
      // Only the adapter's database object is changed; unlike addToDataBase, nothing is saved or
      // reinitialized here.
      adapter.getDataBase().removeEntry(key);
      return 0;
    }
    catch (final AdapterException e) {
      e.printStackTrace();
      e.report();
      return -2;
    }
    catch (final Exception e) {
      e.printStackTrace();
      return -2;
    }
  }

  public int addToDataBase(final String key, final ProgressIndicator indicator) {
    try {
      adapter.setProgressIndicator(indicator);
      // Order is add, save, then reinitialize, with the indicator set first so initialize reports
      // to it; a failure at any step skips the later steps and returns -2.
      adapter.getDataBase().addEntry(key);
      adapter.saveDataBase();
      adapter.initialize();
      return 0;
    }
    catch (final AdapterException e) {
      e.printStackTrace();
      e.report();
      return -2;
    }
    catch (final Exception e) {
      e.printStackTrace();
      return -2;
    }
  }

  public int updateStations(final DECTBaseStation[] stations) {
    try {
      for (int i = 0; i < stations.length; i++) {
        // Stations with an empty name are skipped; an AdapterException for one station is reported
        // and the loop goes on, so 0 is returned even when some assignments failed.
        if (stations[i].name.length() > 0) {
          try {
            adapter.assignAppId(stations[i].address, stations[i].appId);
          }
          catch (final AdapterException e) {
            e.report();
          }
        }
      }
      return 0;
    }
    catch (final Exception e) {
      e.printStackTrace();
      return -2;
    }
  }

  public int updateAddresses(final String[] addrs,
      final String configSectionName,
      final ProgressIndicator indicator) {
    try {
      adapter.setProgressIndicator(indicator);
      // Only AdapterException is caught, printed and reported, giving -2; other exceptions reach
      // the caller.
      adapter.updateAddresses(addrs, configSectionName);
      return 0;
    }
    catch (final AdapterException e) {
      e.printStackTrace();
      e.report();
      return -2;
    }
  }

  // lets the event poller stop event reporting on its handler
  static void stopPolling(final DECTHandler handler) {
    handler.stopPoller();
  }

  /**
   * Four report strings filled once by the static block below; entries 0 and 1 go into every
   * Report.write call in this class, entry 3 prefixes most exception texts and entry 2 is used
   * when stopping events fails.
   */
  private final static String[] texts;
  static {
    // XOR-decode the obfuscated report texts with the repeating key 57, 37, 63, 101, 43
    final String[] strings = new String[4];
    {
      final char[] chars = "".toCharArray();
      int j = 0;
      while (j < chars.length) {
        chars[j] =
            (char) ((chars[j]) ^ ((j % 5 == 0) ? 0x39 : ((j % 5 == 1) ? 0x25 : ((j % 5 == 2) ? 0x3f : ((j % 5 == 3) ? 0x65 : 0x2b)))));
        j++;
      }

      strings[0] = new java.lang.String(chars).intern();
    }
    {
      final char[] chars = "".toCharArray();
      int j = 0;
      while (j < chars.length) {
        chars[j] =
            (char) ((chars[j]) ^ ((j % 5 == 0) ? 0x39 : ((j % 5 == 1) ? 0x25 : ((j % 5 == 2) ? 0x3f : ((j % 5 == 3) ? 0x65 : 0x2b)))));
        j++;
      }

      strings[1] = new java.lang.String(chars).intern();
    }
    {
      final char[] chars = "".toCharArray();
      int j = 0;
      while (j < chars.length) {
        chars[j] =
            (char) ((chars[j]) ^ ((j % 5 == 0) ? 0x39 : ((j % 5 == 1) ? 0x25 : ((j % 5 == 2) ? 0x3f : ((j % 5 == 3) ? 0x65 : 0x2b)))));
        j++;
      }

      strings[2] = new java.lang.String(chars).intern();
    }
    {
      final char[] chars = "".toCharArray();
      int j = 0;
      while (j < chars.length) {
        chars[j] =
            (char) ((chars[j]) ^ ((j % 5 == 0) ? 0x39 : ((j % 5 == 1) ? 0x25 : ((j % 5 == 2) ? 0x3f : ((j % 5 == 3) ? 0x65 : 0x2b)))));
        j++;
      }

      strings[3] = new java.lang.String(chars).intern();
    }
    // The array is published only after all four entries are set.
    texts = strings;
  }
}
