/*
 * Implements the ConfigAgent remote operations by forwarding every call to a separate
 * ConfigAgentOperations object, so the servant inherited from _ConfigAgentImplBase holds no logic
 * of its own. Each public method passes its arguments to the delegate in the same order and
 * returns the delegate's result unchanged, with no checks, conversions or exception handling
 * added. Holder arguments are handed over as the same objects, so a value the delegate stores in a
 * holder is the value the caller reads afterwards. The only state is the delegate reference, fixed
 * at construction, and it must be present before any operation is invoked.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.StringHolder;

import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;

/**
 * For use with the TIE idiom
 */
public class ConfigAgent_Tie extends _ConfigAgentImplBase {
    /**
     * Target of every operation. It is set only by the one-argument constructor and never
     * reassigned in this class, so one tie serves one implementation for its whole lifetime.
     */
    private ConfigAgentOperations _delegate;
    /**
     * Leaves the delegate null. Each operation dereferences it without a check, so any call on an
     * instance built this way throws NullPointerException.
     */
    public ConfigAgent_Tie() {
    }
    /**
     * Stores the reference as given, with no null check, so passing null has the same effect as
     * the no-argument constructor.
     */
    public ConfigAgent_Tie(ConfigAgentOperations delegate) {
        this._delegate = delegate;
    }
    /**
     * The holder is passed through as the same object, so whatever the delegate assigns to its
     * value is what the caller sees, and the int result is returned untouched.
     */
    public int getScheduler(SchedulerHolder holder) {
        return this._delegate.getScheduler(holder);
    }
    /**
     * LongSeqSeqHolder comes from the common package rather than this one, but it is forwarded
     * exactly like the local holder types.
     */
    public int getMyRights(LongSeqSeqHolder holder) {
        return this._delegate.getMyRights(holder);
    }
    /**
     * The array reference goes to the delegate without copying, so any change the delegate makes
     * to its elements is visible to the caller.
     */
    public boolean hasRight(int[] target) {
        return this._delegate.hasRight(target);
    }
    /**
     * Both arrays are forwarded in their declared positions, required first and denied second, and
     * neither is copied.
     */
    public boolean hasOneRight(int[] required, int[] denied) {
        return this._delegate.hasOneRight(required, denied);
    }
    public int getUS(USRecHolder holder) {
        return this._delegate.getUS(holder);
    }
    /**
     * The record object itself is handed over, not a copy.
     */
    public int setUS(USRec usr) {
        return this._delegate.setUS(usr);
    }
    /**
     * All nine arguments are forwarded by position, including the paging values offset and count
     * and the IntHolder total. No range is checked here, so a negative or oversized offset or
     * count reaches the delegate unchanged, and total changes only if the delegate sets it.
     */
    public int getNodeListSearch(NodeSeqHolder holder, String search, String user, String group, int runStatus, boolean flags, int offset, int count, IntHolder total) {
        return this._delegate.getNodeListSearch(holder, search, user, group, runStatus, flags, offset, count, total);
    }
    public int getNodeList(NodeSeqHolder holder) {
        return this._delegate.getNodeList(holder);
    }
    /**
     * Like the other per-node methods, this does not check the number string for null or
     * emptiness, so such inputs go to the delegate as they are.
     */
    public int getRefresh(String number) {
        return this._delegate.getRefresh(number);
    }
    public boolean checkRefresh(String number) {
        return this._delegate.checkRefresh(number);
    }
    /**
     * This class keeps no lock or node state of its own, so lock and isLocked both answer purely
     * from the delegate.
     */
    public int lock(String number) {
        return this._delegate.lock(number);
    }
    public boolean isLocked(String number) {
        return this._delegate.isLocked(number);
    }
    /**
     * Two holders travel together, one for the version sequence and one for error information, and
     * both remain the caller's objects.
     */
    public int getVersions(String number, VerSeqHolder holder, ErrorInfoHolder failed) {
        return this._delegate.getVersions(number, holder, failed);
    }
    public int updateVersion(String node, VerRec ver) {
        return this._delegate.updateVersion(node, ver);
    }
    public int getNodeSerial(String number, NodeSerialRecHolder holder) {
        return this._delegate.getNodeSerial(number, holder);
    }
    public int setNodeSerial(String number, NodeSerialRec serial) {
        return this._delegate.setNodeSerial(number, serial);
    }
    public int getNodeCust(String number, NodeCustRecHolder holder) {
        return this._delegate.getNodeCust(number, holder);
    }
    public int setNodeCust(String number, NodeCustRec cust) {
        return this._delegate.setNodeCust(number, cust);
    }
    /**
     * The password string is forwarded as received, and the tie neither stores nor transforms it.
     */
    public int updatePswd(String number, String password) {
        return this._delegate.updatePswd(number, password);
    }
    public int getPswd(String number, StringHolder password) {
        return this._delegate.getPswd(number, password);
    }
    /**
     * The ProgressIndicator is forwarded as a reference, so any progress the delegate reports on
     * it reaches the caller-supplied object.
     */
    public int addConnect(String name, String type, ProgressIndicator indicator, NodeRecHolder rec, ErrorInfoHolder failed) {
        return this._delegate.addConnect(name, type, indicator, rec, failed);
    }
    /**
     * Returns the delegate's boolean directly, because the tie does not combine disconnect and
     * remove itself.
     */
    public boolean disconnectAndRemove(String number) {
        return this._delegate.disconnectAndRemove(number);
    }
    public int addLoad(String name, NodeRecHolder holder) {
        return this._delegate.addLoad(name, holder);
    }
    public int addLoadVersion(String name, int version, NodeRecHolder holder) {
        return this._delegate.addLoadVersion(name, version, holder);
    }
    public int addNew(String name, NodeRecHolder holder) {
        return this._delegate.addNew(name, holder);
    }
    public int addNewPM(String name, int target, int source, NodeRecHolder holder) {
        return this._delegate.addNewPM(name, target, source, holder);
    }
    public int connect(String node, String type, ProgressIndicator indicator, ErrorInfoHolder failed) {
        return this._delegate.connect(node, type, indicator, failed);
    }
    public int remove(String number) {
        return this._delegate.remove(number);
    }
    /**
     * Takes no argument and applies no filtering, so the whole outcome is decided by the delegate.
     */
    public int removeAll() {
        return this._delegate.removeAll();
    }
    public int disconnect(String number) {
        return this._delegate.disconnect(number);
    }
    public int store(String number) {
        return this._delegate.store(number);
    }
    public int startLoad(String number, LoadRec load) {
        return this._delegate.startLoad(number, load);
    }
    public int startStore(String number, LoadRec load) {
        return this._delegate.startStore(number, load);
    }
    /**
     * Here failed is a plain boolean input, unlike the ErrorInfoHolder parameters of the same name
     * elsewhere in this class.
     */
    public int storeBP(String number, boolean failed) {
        return this._delegate.storeBP(number, failed);
    }
    public int delete(String number) {
        return this._delegate.delete(number);
    }
    /**
     * This and the is-queries that follow return the delegate's boolean with no caching, so every
     * call reaches the delegate again.
     */
    public boolean isOnline(String number) {
        return this._delegate.isOnline(number);
    }
    public boolean isConnexionOk(String number) {
        return this._delegate.isConnexionOk(number);
    }
    public boolean isReadOnly(String number) {
        return this._delegate.isReadOnly(number);
    }
    public boolean isComplete(String number) {
        return this._delegate.isComplete(number);
    }
    public boolean isRemote(String number) {
        return this._delegate.isRemote(number);
    }
    public int getConnectionType(String number) {
        return this._delegate.getConnectionType(number);
    }
    public boolean isBusy(String number) {
        return this._delegate.isBusy(number);
    }
    public boolean isLabMode() {
        return this._delegate.isLabMode();
    }
    public boolean isSWUG(String number) {
        return this._delegate.isSWUG(number);
    }
    public boolean isLoaded(String number) {
        return this._delegate.isLoaded(number);
    }
    public boolean isModified(String number) {
        return this._delegate.isModified(number);
    }
    public boolean isModifiedAll() {
        return this._delegate.isModifiedAll();
    }
    public boolean isActive(String number) {
        return this._delegate.isActive(number);
    }
    public int checkActive(String number) {
        return this._delegate.checkActive(number);
    }
    public boolean checkActiveAll() {
        return this._delegate.checkActiveAll();
    }
    public boolean canModify(String number) {
        return this._delegate.canModify(number);
    }
    public int getProgModel(String number) {
        return this._delegate.getProgModel(number);
    }
    public String getOwner(String number) {
        return this._delegate.getOwner(number);
    }
    public String[] getUserList(String number) {
        return this._delegate.getUserList(number);
    }
    public int checkAlive(String number, ErrorInfoHolder holder) {
        return this._delegate.checkAlive(number, holder);
    }
    public boolean isDECT(String number) {
        return this._delegate.isDECT(number);
    }
    /**
     * getMO and getMO2 have identical signatures, but each calls its own delegate method of the
     * same name, so they are not aliases at this level.
     */
    public int getMO(String name, ManagedObjectHolder holder) {
        return this._delegate.getMO(name, holder);
    }
    public int getMO2(String name, ManagedObjectHolder holder) {
        return this._delegate.getMO2(name, holder);
    }
    public int getTree(MOSeqHolder holder) {
        return this._delegate.getTree(holder);
    }
    public int getSubTree(String name, MOSeqHolder holder) {
        return this._delegate.getSubTree(name, holder);
    }
    public int getTopLevelTree(MOSeqHolder holder) {
        return this._delegate.getTopLevelTree(holder);
    }
    public int getTopLevelSubTree(String name, MOSeqHolder holder) {
        return this._delegate.getTopLevelSubTree(name, holder);
    }
    public int addSWUG(String number, StringHolder holder) {
        return this._delegate.addSWUG(number, holder);
    }
    public int sendSWUG(String number, String swug, StringHolder holder) {
        return this._delegate.sendSWUG(number, swug, holder);
    }
    public int sendSWUGFile(String number, String file) {
        return this._delegate.sendSWUGFile(number, file);
    }
    /**
     * Seven String arguments, three of them with similar file names (filename1, filename,
     * fileName), are forwarded strictly by position. Because all share one type, the compiler
     * would not catch a reordering, so this call must match the delegate's parameter order
     * exactly.
     */
    public int createSWUGDiffFile(String number, String filename1, String filename, String name, String version, String cpVersion, String fileName) {
        return this._delegate.createSWUGDiffFile(number, filename1, filename, name, version, cpVersion, fileName);
    }
    public int createFWUGFile(String number, String name, String version) {
        return this._delegate.createFWUGFile(number, name, version);
    }
    public int createMarketFile(String number, String name, String version, String suport) {
        return this._delegate.createMarketFile(number, name, version, suport);
    }
    public int addIPUUP(String number, String targetNumber, StringHolder holder) {
        return this._delegate.addIPUUP(number, targetNumber, holder);
    }
    public int getSysInfo(String number, String targetNumber, StringHolder holder) {
        return this._delegate.getSysInfo(number, targetNumber, holder);
    }
    public int restartIPU(String number, String targetNumber, StringHolder holder) {
        return this._delegate.restartIPU(number, targetNumber, holder);
    }
    public int removeIPUUP(String number, String targetNumber, StringHolder holder) {
        return this._delegate.removeIPUUP(number, targetNumber, holder);
    }
    /**
     * The image methods from here on share one shape of String parameters, so swapping two of them
     * in a forwarding call would compile silently. Each keeps the exact order of its own
     * signature.
     */
    public int checkImage(String number, String onServer, String targetNumber, String ip, StringHolder image) {
        return this._delegate.checkImage(number, onServer, targetNumber, ip, image);
    }
    public int checkDiscSpace(String number, String onServer, String targetNumber, String ip, StringHolder size) {
        return this._delegate.checkDiscSpace(number, onServer, targetNumber, ip, size);
    }
    public int sendImage(String number, String onServer, String targetNumber, String ip, StringHolder image) {
        return this._delegate.sendImage(number, onServer, targetNumber, ip, image);
    }
    public int removeImage(String number, String onServer, String targetNumber, String ip, StringHolder image) {
        return this._delegate.removeImage(number, onServer, targetNumber, ip, image);
    }
    public int setActiveImage(String number, String onServer, String targetNumber, String ip, StringHolder image) {
        return this._delegate.setActiveImage(number, onServer, targetNumber, ip, image);
    }
    public int listImages(String number, String onServer, StringHolder images) {
        return this._delegate.listImages(number, onServer, images);
    }
    public int disconnectIPU(String number, String onServer, StringHolder holder) {
        return this._delegate.disconnectIPU(number, onServer, holder);
    }
    public int getProgress(String number, ProgressRecHolder holder) {
        return this._delegate.getProgress(number, holder);
    }
    /**
     * Three distinct holders receive the difference results, and each is passed through unchanged.
     */
    public int compare(String number, DiffhwSeqHolder diffhw, DiffdirSeqHolder diffdir, DifffacSeqHolder difffac) {
        return this._delegate.compare(number, diffhw, diffdir, difffac);
    }
    public int cancel(String number) {
        return this._delegate.cancel(number);
    }
    /**
     * The third parameter, named toNode, is an ErrorInfoHolder, and it goes to the delegate in the
     * third position like any other holder.
     */
    public int doimport(String number, String fromNode, ErrorInfoHolder toNode) {
        return this._delegate.doimport(number, fromNode, toNode);
    }
    /**
     * Here toNode is an int and overwrite is the ErrorInfoHolder, and arguments are forwarded by
     * position regardless of their names.
     */
    public int doexport(String number, String fromNode, int toNode, boolean format, ErrorInfoHolder overwrite) {
        return this._delegate.doexport(number, fromNode, toNode, format, overwrite);
    }
    public int doimport_rasc(String number, String node, ErrorInfoHolder filename) {
        return this._delegate.doimport_rasc(number, node, filename);
    }
    public int copy(String name, String target, ErrorInfoHolder failed) {
        return this._delegate.copy(name, target, failed);
    }
    public int rename(String number, String name, ErrorInfoHolder failed) {
        return this._delegate.rename(number, name, failed);
    }
    public int changePM(String number, int type, ErrorInfoHolder failed) {
        return this._delegate.changePM(number, type, failed);
    }
    public String getIPAddress(String number) {
        return this._delegate.getIPAddress(number);
    }
    /**
     * Mixed String, int and boolean arguments are forwarded in declared order. The String
     * parameters node and node1 could be swapped without a compile error, so their positions
     * matter.
     */
    public int connectIPUTracer(String number, String node, int ip, boolean user, int port, int send, String node1) {
        return this._delegate.connectIPUTracer(number, node, ip, user, port, send, node1);
    }
    /**
     * The IPUFilterRec array is passed as the same reference, not copied.
     */
    public int connectIPUFilter(String number, String ip, int lsrc, boolean ldst, int rsrc, int rdst, String rip, IPUFilterRec[] id) {
        return this._delegate.connectIPUFilter(number, ip, lsrc, ldst, rsrc, rdst, rip, id);
    }
    public int disconnectIPUTracer(String number, String filter) {
        return this._delegate.disconnectIPUTracer(number, filter);
    }
    public int getIPUTraceState(String number, IPUTracerStateRecHolder state) {
        return this._delegate.getIPUTraceState(number, state);
    }
    public int setIPUDefault(String number) {
        return this._delegate.setIPUDefault(number);
    }
    public int getIPUFilter(String number, IPUFilterSeqHolder filter) {
        return this._delegate.getIPUFilter(number, filter);
    }
    public int setIPUFilter(String number, IPUFilterRec[] filter) {
        return this._delegate.setIPUFilter(number, filter);
    }
    /**
     * Unlike most methods here, the node number arrives as a StringHolder, so the delegate can
     * hand a number back to the caller along with the indicator.
     */
    public int getNewProgressIndicator(StringHolder number, ProgressIndicatorHolder indicator, int type) {
        return this._delegate.getNewProgressIndicator(number, indicator, type);
    }
    public int getProgressIndicator(String number, ProgressIndicatorHolder indicator) {
        return this._delegate.getProgressIndicator(number, indicator);
    }
    public int finishedProgress(String number) {
        return this._delegate.finishedProgress(number);
    }
    /**
     * Returns the delegate's two-dimensional array reference itself. No copy is made here, and a
     * null from the delegate is returned as null.
     */
    public String[][] getDynamicTextHistory() {
        return this._delegate.getDynamicTextHistory();
    }
}
