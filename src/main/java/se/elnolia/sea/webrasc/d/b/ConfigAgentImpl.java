package se.elnolia.sea.webrasc.d.b;

import java.lang.reflect.Field;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.StringHolder;

import se.elnolia.sea.OAMException;
import se.elnolia.sea.c.StringUtils;
import se.elnolia.sea.util.ProgressConverter;
import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.agent.base.SpecAgent;
import se.elnolia.sea.webrasc.b.DBMgr;
import se.elnolia.sea.webrasc.b.DBNodeMgr;
import se.elnolia.sea.webrasc.b.DBNodeObj;
import se.elnolia.sea.webrasc.bpproxy.bpio.iodriver.SerialParameters;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect.DECTMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect.PPMgrMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.dect.RFPMgrMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.directory.DirectoryMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.hw.HWMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.IPUMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.MaintenanceMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMgrMO;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.facility.FacilityManagerMO;
import se.elnolia.sea.webrasc.e.MibException;
import se.elnolia.sea.webrasc.e.MoClassInstance;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DECTBaseMgr_Tie;
import se.elnolia.sea.webrasc.intsmt.config.DECTPortableMgr_Tie;
import se.elnolia.sea.webrasc.intsmt.config.DECT_Tie;
import se.elnolia.sea.webrasc.intsmt.config.Directory_Tie;
import se.elnolia.sea.webrasc.intsmt.config.MaintenanceMO_Tie;
import se.elnolia.sea.webrasc.intsmt.config.DiffdirSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DifffacSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.DiffhwSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ExtensionMgr_Tie;
import se.elnolia.sea.webrasc.intsmt.config.FacilityMgr_Tie;
import se.elnolia.sea.webrasc.intsmt.config.IPUFilterRec;
import se.elnolia.sea.webrasc.intsmt.config.IPUFilterSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.IPUTracerStateRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.LoadRec;
import se.elnolia.sea.webrasc.intsmt.config.MOSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.HardwareMgr_Tie;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenance_Tie;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObject;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObject_Tie;
import se.elnolia.sea.webrasc.intsmt.config.NodeCustRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeCustRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.NodeSerialRec;
import se.elnolia.sea.webrasc.intsmt.config.NodeSerialRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator;
import se.elnolia.sea.webrasc.intsmt.config.ProgressIndicatorHolder;
import se.elnolia.sea.webrasc.intsmt.config.ProgressRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.Scheduler;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerHolder;
import se.elnolia.sea.webrasc.intsmt.config.Scheduler_Tie;
import se.elnolia.sea.webrasc.intsmt.config.USRec;
import se.elnolia.sea.webrasc.intsmt.config.USRecHolder;
import se.elnolia.sea.webrasc.intsmt.config.VerRec;
import se.elnolia.sea.webrasc.intsmt.config.VerSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config._ConfigAgentImplBase;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

/**
 * The ConfigAgent servant: a session's way to the managed nodes (PBXs) and to the scheduler.
 * The node registry is kept in the server's database (tables: nodes.sql beside this class): a
 * node's row (read and written by a DBNodeMgr) with its program model, its configuration
 * versions, and its serial and customer records. The session opens nodes (addNewPM, addLoad)
 * and closes them with their links (remove; removeAll at the session's end); delete takes a
 * node out of the registry. It connects an opened node
 * to its PBX (a BPRoot, kept for the session) and hands out the servants of the node's MOs
 * (getMO). Results: 0 done, NODE_EXISTS, NOT_FOUND (no such node, version, task or MO),
 * DB_FAILED, or the code of the link's error. An operation that no client in the project calls
 * answers NO_IMPLEMENT.
 */
public class ConfigAgentImpl extends _ConfigAgentImplBase implements SpecAgent
{
   /** The node exists already. */
   public static final int NODE_EXISTS = 4010;

   /** No such node, version or task. */
   public static final int NOT_FOUND = 4013;

   /** The database failed. */
   public static final int DB_FAILED = 4020;

   /** The nodes with their program model, serial code, address and customer. */
   private static final String NODES = "SELECT n.nodeId, n.nodeName, n.type, s.code, s.address, c.firstText FROM node n LEFT JOIN nodeserial s ON s.nodeId = n.nodeId LEFT JOIN nodecust c ON c.nodeId = n.nodeId";

   /** The node rows (table node). */
   private static final DBNodeMgr nodes = new DBNodeMgr() {};

   private final AgentImpl agent;

   /** The nodes the session has opened, their records by name. */
   private final Hashtable open = new Hashtable();

   /** The nodes the session has connected, their BPRoots by name. */
   final Hashtable connections = new Hashtable();

   private Scheduler scheduler;

   public ConfigAgentImpl(UserProfile profile, AgentImpl agent)
   {
      this.agent = agent;
   }

   /** The scheduler of the server's tasks. */
   public synchronized int getScheduler(SchedulerHolder holder)
   {
      if (scheduler == null)
      {
         scheduler = new Scheduler_Tie(new SchedulerImpl(agent));
         connect(agent, scheduler);
      }
      holder.value = scheduler;
      return 0;
   }

   public int getMyRights(LongSeqSeqHolder holder)
   {
      return agent.getMyRights(holder);
   }

   /**
    * The nodes whose name, address (of the serial record) and customer match the patterns ('*'
    * any run of characters, '?' one; an empty pattern matches all) and, unless runStatus is 0,
    * whose state is runStatus; by name (backwards when flags is set), count of them from offset
    * on. total is the number of all that match.
    */
   public int getNodeListSearch(NodeSeqHolder holder, String search, String user, String group, int runStatus, boolean flags, int offset, int count, IntHolder total)
   {
      ArrayList found;

      holder.value = new NodeRec[0];
      total.value = 0;
      try
      {
         found = find(NODES + " ORDER BY n.nodeName", search, user, group);
      }
      catch (Exception e)
      {
         return DB_FAILED;
      }
      for (int i = found.size() - 1; i >= 0; i--)
      {
         NodeRec rec = (NodeRec) found.get(i);

         if (connections.containsKey(rec.name))
            rec.state = 1;
         if (runStatus != 0 && rec.state != runStatus)
            found.remove(i);
      }
      if (flags)
         Collections.reverse(found);
      total.value = found.size();
      int from = Math.min(Math.max(offset, 0), found.size());
      int to = (int) Math.max(from, Math.min((long) from + count, found.size()));
      holder.value = (NodeRec[]) found.subList(from, to).toArray(holder.value);
      return 0;
   }

   public int getNodeList(NodeSeqHolder holder)
   {
      return getNodeListSearch(holder, "", "", "", 0, false, 0, Integer.MAX_VALUE, new IntHolder());
   }

   /** The node's configuration versions, the newest first. */
   public int getVersions(String number, VerSeqHolder holder, ErrorInfoHolder failed)
   {
      ArrayList versions = new ArrayList();

      holder.value = new VerRec[0];
      try
      {
         DBNodeObj node = nodes.getByName(number);

         if (node == null)
            return result(failed, NOT_FOUND, number);
         Connection con = DBMgr.getInstance().getConnection();
         try
         {
            ResultSet rs = statement(con, "SELECT version, description, created, active, committed, info FROM nodeversion WHERE nodeId = ? ORDER BY version DESC", node.nodeId).executeQuery();

            while (rs.next())
               versions.add(new VerRec(rs.getInt(1), rs.getInt(2), 0, 0, 0, String.valueOf(rs.getLong(3)), rs.getInt(4) != 0, rs.getInt(5) != 0, false, false, rs.getString(6)));
         }
         finally
         {
            con.close();
         }
      }
      catch (Exception e)
      {
         return result(failed, DB_FAILED, e.toString());
      }
      holder.value = (VerRec[]) versions.toArray(holder.value);
      return result(failed, 0, "");
   }

   /** Sets the info text of a version of the node. */
   public int updateVersion(String node, VerRec ver)
   {
      try
      {
         DBNodeObj n = nodes.getByName(node);

         return (n != null && update("UPDATE nodeversion SET info = ? WHERE nodeId = ? AND version = ?", ver.info, n.nodeId, ver.version) > 0) ? 0 : NOT_FOUND;
      }
      catch (Exception e)
      {
         return DB_FAILED;
      }
   }

   /** The node's serial record; empty ("", 0, false) until one is set. */
   public int getNodeSerial(String number, NodeSerialRecHolder holder)
   {
      try
      {
         DBNodeObj node = nodes.getByName(number);

         holder.value = (NodeSerialRec) readRecord("nodeserial", (node == null) ? -1 : node.nodeId, NodeSerialRec.class);
         return (node == null) ? NOT_FOUND : 0;
      }
      catch (Exception e)
      {
         return DB_FAILED;
      }
   }

   public int setNodeSerial(String number, NodeSerialRec serial)
   {
      return writeRecord(number, "nodeserial", serial);
   }

   public int setNodeCust(String number, NodeCustRec cust)
   {
      return writeRecord(number, "nodecust", cust);
   }

   /** Opens a node of the registry in the session. */
   public int addLoad(String name, NodeRecHolder holder)
   {
      try
      {
         DBNodeObj node = nodes.getByName(name);

         return (node == null) ? NOT_FOUND : open(node, holder);
      }
      catch (Exception e)
      {
         return DB_FAILED;
      }
   }

   /**
    * A new node of the program model target, with its first configuration version, opened in
    * the session (source, what the new configuration is made from, is the model's: not kept).
    */
   public int addNewPM(String name, int target, int source, NodeRecHolder holder)
   {
      try
      {
         if (nodes.getByName(name) != null)
            return NODE_EXISTS;
         DBNodeObj node = new DBNodeObj(0, name);

         nodes.insert(node);
         update("UPDATE node SET type = ? WHERE nodeId = ?", target, node.nodeId);
         update("INSERT INTO nodeversion (nodeId, version, description, created, active, committed, info) VALUES (?, ?, ?, ?, ?, ?, ?)",
               node.nodeId, 1, 0, System.currentTimeMillis(), 1, 0, "");
         return open(node, holder);
      }
      catch (Exception e)
      {
         return DB_FAILED;
      }
   }

   /** Closes a node the session has opened, and its link (as disconnect). */
   public int remove(String number)
   {
      if (open.remove(number) == null)
         return NOT_FOUND;
      disconnect(number);
      return 0;
   }

   /** Closes the nodes the session has opened and the links it has left (the session's end). */
   public int removeAll()
   {
      open.clear();
      for (Object number : connections.keySet().toArray())
         disconnect((String) number);
      return 0;
   }

   /** Takes a node out of the registry, with its versions and records; the session closes it. */
   public int delete(String number)
   {
      try
      {
         DBNodeObj node = nodes.getByName(number);

         if (node == null)
            return NOT_FOUND;
         open.remove(number);
         disconnect(number);
         update("DELETE FROM nodeversion WHERE nodeId = ?", node.nodeId);
         update("DELETE FROM nodeserial WHERE nodeId = ?", node.nodeId);
         update("DELETE FROM nodecust WHERE nodeId = ?", node.nodeId);
         nodes.delete(node);
         return 0;
      }
      catch (Exception e)
      {
         return DB_FAILED;
      }
   }

   /**
    * Connects a node the session has opened over the link of its serial record (see parameters),
    * as a node of the release of its program model and of the default market; failed gets the
    * link's or the model's error, whose code is the result. A node already connected stays so.
    */
   public int connect(String node, String type, ProgressIndicator indicator, ErrorInfoHolder failed)
   {
      NodeRec rec = (NodeRec) open.get(node);
      NodeSerialRecHolder serial = new NodeSerialRecHolder();

      if (rec == null)
         return result(failed, NOT_FOUND, node);
      if (connections.containsKey(node))
         return result(failed, 0, "");
      int found = getNodeSerial(node, serial);
      if (found != 0)
         return result(failed, found, node);
      try
      {
         BPRoot root = new BPRoot(node, parameters(serial.value), rec.type, 0);

         root.connect((indicator == null) ? null : ProgressConverter.getInstance().convert(indicator));
         connections.put(node, root);
      }
      catch (OAMException e)
      {
         failed.value = new ErrorInfo(String.valueOf(e.getMessage()), e.getErrorCode(), e.getArguments());
         return e.getErrorCode();
      }
      catch (Exception e)
      {
         return result(failed, -1, String.valueOf(e.getMessage()));
      }
      return result(failed, 0, "");
   }

   /** Closes the node's link and its MOs. */
   public int disconnect(String number)
   {
      BPRoot root = (BPRoot) connections.remove(number);

      if (root == null)
         return NOT_FOUND;
      root.shutdown();
      return 0;
   }

   /** The BPRoot of a node the session has connected (for the session's warning log agent), or null. */
   public BPRoot getNode(String name)
   {
      return (BPRoot) connections.get(name);
   }

   /** True while the session's link to the node is up. */
   public boolean isOnline(String number)
   {
      BPRoot root = (BPRoot) connections.get(number);

      return root != null && root.isOnline();
   }

   /** The connection type of the node's serial record (SerialParameters.CONNECT_*), else the error. */
   public int getConnectionType(String number)
   {
      NodeSerialRecHolder serial = new NodeSerialRecHolder();
      int found = getNodeSerial(number, serial);

      return (found != 0) ? found : serial.value.firstNumber;
   }

   /** The node's program model (its type in the registry), else the error. */
   public int getProgModel(String number)
   {
      try
      {
         ArrayList found = find(NODES + " WHERE n.nodeName = ?", "", "", "", number);

         return found.isEmpty() ? NOT_FOUND : ((NodeRec) found.get(0)).type;
      }
      catch (Exception e)
      {
         return DB_FAILED;
      }
   }

   /** The servant of the MO of that distinguished name (node name first) on a node the session has connected. */
   public int getMO(String name, ManagedObjectHolder holder)
   {
      try
      {
         for (Enumeration e = connections.elements(); e.hasMoreElements();)
         {
            BPRoot root = (BPRoot) e.nextElement();
            MoClassInstance mo = root.isReady() ? root.getSystemMo().findInstance(name) : null;

            if (mo != null)
            {
               holder.value = servant(mo);
               connect(agent, holder.value);
               return 0;
            }
         }
      }
      catch (MibException e)
      {
      }
      return NOT_FOUND;
   }

   /** As getMO. */
   public int getMO2(String name, ManagedObjectHolder holder)
   {
      return getMO(name, holder);
   }

   /**
    * The MO's servant in its _Tie: an MO of a class with a servant class of its own gets that
    * servant, tested for here one class a line; any other MO gets a ManagedObjectImpl.
    */
   static ManagedObject servant(MoClassInstance mo)
   {
      if (mo instanceof DirectoryMO) return new Directory_Tie(new DirectoryImpl((DirectoryMO) mo, true));
      if (mo instanceof MaintenanceMO) return new MaintenanceMO_Tie(new MaintenanceImpl((MaintenanceMO) mo, true));
      if (mo instanceof ExtensionMgrMO) return new ExtensionMgr_Tie(new ExtensionMgrImpl((ExtensionMgrMO) mo, true));
      if (mo instanceof FacilityManagerMO) return new FacilityMgr_Tie(new FacilityMgrImpl((FacilityManagerMO) mo, true));
      if (mo instanceof DECTMO) return new DECT_Tie(new DECTImpl((DECTMO) mo, true));
      if (mo instanceof RFPMgrMO) return new DECTBaseMgr_Tie(new DECTBaseMgrImpl((RFPMgrMO) mo, true));
      if (mo instanceof PPMgrMO) return new DECTPortableMgr_Tie(new DECTPortableMgrImpl((PPMgrMO) mo, true));
      if (mo instanceof HWMO) return new HardwareMgr_Tie(new HardwareMgrImpl((HWMO) mo, true));
      if (mo instanceof IPUMO) return new IPUMaintenance_Tie(new IPUMaintenanceImpl((IPUMO) mo, true));
      return new ManagedObject_Tie(new ManagedObjectImpl(mo, true));
   }

   /**
    * The link parameters of a node's serial record: firstNumber the connection type (1 direct
    * modem, 2 direct V24, 3 Remote Agent modem, 4 Remote Agent V24, 5 IPU), address and
    * secondNumber the host and port of the IPU (5) or of the Remote Agent (3, 4), fourthText the
    * serial port (1 to 4), fifthText the number the modem dials (1, 3), password the PBX's
    * password; the rest as SerialParameters has them by default.
    */
   static SerialParameters parameters(NodeSerialRec rec) throws Exception
   {
      SerialParameters parameters = new SerialParameters(rec.fourthText, rec.password);

      parameters.setConnectionType(rec.firstNumber);
      parameters.setPartnerHost(rec.address);
      parameters.setPort(rec.secondNumber);
      parameters.setModemNumber(rec.fifthText);
      parameters.setIPUAddress(rec.address);
      if (rec.firstNumber == SerialParameters.CONNECT_IPU)
         parameters.setIPUPort(rec.secondNumber);
      return parameters;
   }

   // Operations that no client in the project calls.

   public int store(String number) { throw new NO_IMPLEMENT(); }

   public int cancel(String number) { throw new NO_IMPLEMENT(); }

   public boolean hasRight(int[] target) { throw new NO_IMPLEMENT(); }

   public boolean hasOneRight(int[] required, int[] denied) { throw new NO_IMPLEMENT(); }

   public int getUS(USRecHolder holder) { throw new NO_IMPLEMENT(); }

   public int setUS(USRec usr) { throw new NO_IMPLEMENT(); }

   public int getRefresh(String number) { throw new NO_IMPLEMENT(); }

   public boolean checkRefresh(String number) { throw new NO_IMPLEMENT(); }

   public int lock(String number) { throw new NO_IMPLEMENT(); }

   public boolean isLocked(String number) { throw new NO_IMPLEMENT(); }

   public int getNodeCust(String number, NodeCustRecHolder holder) { throw new NO_IMPLEMENT(); }

   public int updatePswd(String number, String password) { throw new NO_IMPLEMENT(); }

   public int getPswd(String number, StringHolder password) { throw new NO_IMPLEMENT(); }

   public int addConnect(String name, String type, ProgressIndicator indicator, NodeRecHolder rec, ErrorInfoHolder failed) { throw new NO_IMPLEMENT(); }

   public boolean disconnectAndRemove(String number) { throw new NO_IMPLEMENT(); }

   public int addLoadVersion(String name, int version, NodeRecHolder holder) { throw new NO_IMPLEMENT(); }

   public int addNew(String name, NodeRecHolder holder) { throw new NO_IMPLEMENT(); }

   public int startLoad(String number, LoadRec load) { throw new NO_IMPLEMENT(); }

   public int startStore(String number, LoadRec load) { throw new NO_IMPLEMENT(); }

   public int storeBP(String number, boolean failed) { throw new NO_IMPLEMENT(); }

   public boolean isConnexionOk(String number) { throw new NO_IMPLEMENT(); }

   public boolean isReadOnly(String number) { throw new NO_IMPLEMENT(); }

   public boolean isComplete(String number) { throw new NO_IMPLEMENT(); }

   public boolean isRemote(String number) { throw new NO_IMPLEMENT(); }

   public boolean isBusy(String number) { throw new NO_IMPLEMENT(); }

   public boolean isLabMode() { throw new NO_IMPLEMENT(); }

   public boolean isSWUG(String number) { throw new NO_IMPLEMENT(); }

   public boolean isLoaded(String number) { throw new NO_IMPLEMENT(); }

   public boolean isModified(String number) { throw new NO_IMPLEMENT(); }

   public boolean isModifiedAll() { throw new NO_IMPLEMENT(); }

   public boolean isActive(String number) { throw new NO_IMPLEMENT(); }

   public int checkActive(String number) { throw new NO_IMPLEMENT(); }

   public boolean checkActiveAll() { throw new NO_IMPLEMENT(); }

   public boolean canModify(String number) { throw new NO_IMPLEMENT(); }

   public String getOwner(String number) { throw new NO_IMPLEMENT(); }

   public String[] getUserList(String number) { throw new NO_IMPLEMENT(); }

   public int checkAlive(String number, ErrorInfoHolder holder) { throw new NO_IMPLEMENT(); }

   public boolean isDECT(String number) { throw new NO_IMPLEMENT(); }

   public int getTree(MOSeqHolder holder) { throw new NO_IMPLEMENT(); }

   public int getSubTree(String name, MOSeqHolder holder) { throw new NO_IMPLEMENT(); }

   public int getTopLevelTree(MOSeqHolder holder) { throw new NO_IMPLEMENT(); }

   public int getTopLevelSubTree(String name, MOSeqHolder holder) { throw new NO_IMPLEMENT(); }

   public int addSWUG(String number, StringHolder holder) { throw new NO_IMPLEMENT(); }

   public int sendSWUG(String number, String swug, StringHolder holder) { throw new NO_IMPLEMENT(); }

   public int sendSWUGFile(String number, String file) { throw new NO_IMPLEMENT(); }

   public int createSWUGDiffFile(String number, String filename1, String filename, String name, String version, String cpVersion, String fileName) { throw new NO_IMPLEMENT(); }

   public int createFWUGFile(String number, String name, String version) { throw new NO_IMPLEMENT(); }

   public int createMarketFile(String number, String name, String version, String suport) { throw new NO_IMPLEMENT(); }

   public int addIPUUP(String number, String targetNumber, StringHolder holder) { throw new NO_IMPLEMENT(); }

   public int getSysInfo(String number, String targetNumber, StringHolder holder) { throw new NO_IMPLEMENT(); }

   public int restartIPU(String number, String targetNumber, StringHolder holder) { throw new NO_IMPLEMENT(); }

   public int removeIPUUP(String number, String targetNumber, StringHolder holder) { throw new NO_IMPLEMENT(); }

   public int checkImage(String number, String onServer, String targetNumber, String ip, StringHolder image) { throw new NO_IMPLEMENT(); }

   public int checkDiscSpace(String number, String onServer, String targetNumber, String ip, StringHolder size) { throw new NO_IMPLEMENT(); }

   public int sendImage(String number, String onServer, String targetNumber, String ip, StringHolder image) { throw new NO_IMPLEMENT(); }

   public int removeImage(String number, String onServer, String targetNumber, String ip, StringHolder image) { throw new NO_IMPLEMENT(); }

   public int setActiveImage(String number, String onServer, String targetNumber, String ip, StringHolder image) { throw new NO_IMPLEMENT(); }

   public int listImages(String number, String onServer, StringHolder images) { throw new NO_IMPLEMENT(); }

   public int disconnectIPU(String number, String onServer, StringHolder holder) { throw new NO_IMPLEMENT(); }

   public int getProgress(String number, ProgressRecHolder holder) { throw new NO_IMPLEMENT(); }

   public int compare(String number, DiffhwSeqHolder diffhw, DiffdirSeqHolder diffdir, DifffacSeqHolder difffac) { throw new NO_IMPLEMENT(); }

   public int doimport(String number, String fromNode, ErrorInfoHolder toNode) { throw new NO_IMPLEMENT(); }

   public int doexport(String number, String fromNode, int toNode, boolean format, ErrorInfoHolder overwrite) { throw new NO_IMPLEMENT(); }

   public int doimport_rasc(String number, String node, ErrorInfoHolder filename) { throw new NO_IMPLEMENT(); }

   public int copy(String name, String target, ErrorInfoHolder failed) { throw new NO_IMPLEMENT(); }

   public int rename(String number, String name, ErrorInfoHolder failed) { throw new NO_IMPLEMENT(); }

   public int changePM(String number, int type, ErrorInfoHolder failed) { throw new NO_IMPLEMENT(); }

   public String getIPAddress(String number) { throw new NO_IMPLEMENT(); }

   public int connectIPUTracer(String number, String node, int ip, boolean user, int port, int send, String node1) { throw new NO_IMPLEMENT(); }

   public int connectIPUFilter(String number, String ip, int lsrc, boolean ldst, int rsrc, int rdst, String rip, IPUFilterRec[] id) { throw new NO_IMPLEMENT(); }

   public int disconnectIPUTracer(String number, String filter) { throw new NO_IMPLEMENT(); }

   public int getIPUTraceState(String number, IPUTracerStateRecHolder state) { throw new NO_IMPLEMENT(); }

   public int setIPUDefault(String number) { throw new NO_IMPLEMENT(); }

   public int getIPUFilter(String number, IPUFilterSeqHolder filter) { throw new NO_IMPLEMENT(); }

   public int setIPUFilter(String number, IPUFilterRec[] filter) { throw new NO_IMPLEMENT(); }

   public int getNewProgressIndicator(StringHolder number, ProgressIndicatorHolder indicator, int type) { throw new NO_IMPLEMENT(); }

   public int getProgressIndicator(String number, ProgressIndicatorHolder indicator) { throw new NO_IMPLEMENT(); }

   public int finishedProgress(String number) { throw new NO_IMPLEMENT(); }

   public String[][] getDynamicTextHistory() { throw new NO_IMPLEMENT(); }

   /** Opens the node in the session; holder gets its record. */
   private int open(DBNodeObj node, NodeRecHolder holder) throws Exception
   {
      holder.value = (NodeRec) find(NODES + " WHERE n.nodeId = ?", "", "", "", node.nodeId).get(0);
      open.put(node.nodeName, holder.value);
      return 0;
   }

   /** The nodes of the query whose name, address and customer match the patterns. */
   private static ArrayList find(String sql, String name, String address, String customer, Object... values) throws SQLException
   {
      ArrayList found = new ArrayList();
      Connection con = DBMgr.getInstance().getConnection();

      try
      {
         ResultSet rs = statement(con, sql, values).executeQuery();

         while (rs.next())
         {
            String serial = text(rs.getString(4)), at = text(rs.getString(5)), cust = text(rs.getString(6));

            if (matches(name, rs.getString(2)) && matches(address, at) && matches(customer, cust))
               found.add(new NodeRec(rs.getInt(1), rs.getString(2), rs.getInt(3), 0, 0, 0, serial, true, false, false, false, false, cust, 0, rs.getInt(1), 0, false));
         }
      }
      finally
      {
         con.close();
      }
      return found;
   }

   private static boolean matches(String pattern, String text)
   {
      return pattern.length() == 0 || StringUtils.matchesWildcard(pattern, text);
   }

   private static String text(String value)
   {
      return (value == null) ? "" : value;
   }

   /** A record's fields that the registry keeps (all but nodeId), each in the column of its name. */
   private static Field[] fields(Class type)
   {
      ArrayList fields = new ArrayList();
      Field[] all = type.getFields();

      for (int i = 0; i < all.length; i++)
      {
         if (!all[i].getName().equals("nodeId"))
            fields.add(all[i]);
      }
      return (Field[]) fields.toArray(new Field[0]);
   }

   /** Stores the node's record in the table, in place of the one it had. */
   private static int writeRecord(String name, String table, Object record)
   {
      try
      {
         DBNodeObj node = nodes.getByName(name);

         if (node == null)
            return NOT_FOUND;
         Field[] fields = fields(record.getClass());
         Object[] values = new Object[fields.length + 1];
         StringBuffer columns = new StringBuffer("nodeId"), marks = new StringBuffer("?");

         values[0] = node.nodeId;
         for (int i = 0; i < fields.length; i++)
         {
            Object value = fields[i].get(record);

            columns.append(", ").append(fields[i].getName());
            marks.append(", ?");
            values[i + 1] = (value instanceof Boolean) ? Integer.valueOf(((Boolean) value).booleanValue() ? 1 : 0) : value;
         }
         update("DELETE FROM " + table + " WHERE nodeId = ?", node.nodeId);
         update("INSERT INTO " + table + " (" + columns + ") VALUES (" + marks + ")", values);
         return 0;
      }
      catch (Exception e)
      {
         return DB_FAILED;
      }
   }

   /** The node's record from the table; empty ("", 0, false) where the node has none. */
   private static Object readRecord(String table, int nodeId, Class type) throws Exception
   {
      Object record = type.getDeclaredConstructor().newInstance();
      Field[] fields = fields(type);
      Connection con = DBMgr.getInstance().getConnection();

      try
      {
         ResultSet rs = statement(con, "SELECT * FROM " + table + " WHERE nodeId = ?", nodeId).executeQuery();
         boolean found = rs.next();

         for (int i = 0; i < fields.length; i++)
         {
            Object value = found ? rs.getObject(fields[i].getName()) : null;

            if (fields[i].getType() == String.class)
               fields[i].set(record, text((String) value));
            else if (fields[i].getType() == boolean.class)
               fields[i].setBoolean(record, value != null && ((Number) value).intValue() != 0);
            else
               fields[i].setInt(record, (value == null) ? 0 : ((Number) value).intValue());
         }
      }
      finally
      {
         con.close();
      }
      return record;
   }

   private static PreparedStatement statement(Connection con, String sql, Object... values) throws SQLException
   {
      PreparedStatement st = con.prepareStatement(sql);

      for (int i = 0; i < values.length; i++)
      {
         if (values[i] == null)
            st.setNull(i + 1, Types.VARCHAR);
         else
            st.setObject(i + 1, values[i]);
      }
      return st;
   }

   /** Runs an update on a connection of its own; the number of rows it changed. */
   private static int update(String sql, Object... values) throws SQLException
   {
      Connection con = DBMgr.getInstance().getConnection();

      try
      {
         return statement(con, sql, values).executeUpdate();
      }
      finally
      {
         con.close();
      }
   }

   /** Sets the error info of a result (none for 0) and returns the result. */
   static int result(ErrorInfoHolder holder, int code, String message)
   {
      holder.value = new ErrorInfo(message, code, new String[0]);
      return code;
   }

   /** Connects a servant to the ORB that serves the session's Agent (none in-process). */
   static void connect(AgentImpl agent, org.omg.CORBA.Object servant)
   {
      try
      {
         agent._orb().connect(servant);
      }
      catch (org.omg.CORBA.BAD_OPERATION e)
      {
      }
   }
}
