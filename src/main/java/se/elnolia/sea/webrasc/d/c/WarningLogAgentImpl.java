package se.elnolia.sea.webrasc.d.c;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.ObjectHolder;

import se.elnolia.sea.c.Utils;
import se.elnolia.sea.util.Dumper;
import se.elnolia.sea.webrasc.agent.base.AgentImpl;
import se.elnolia.sea.webrasc.agent.base.SpecAgent;
import se.elnolia.sea.webrasc.bpproxy.a.AdapterException;
import se.elnolia.sea.webrasc.bpproxy.a.OMAdapterLogs;
import se.elnolia.sea.webrasc.bpproxy.a.RestartHistory;
import se.elnolia.sea.webrasc.bpproxy.a.WarningLogEntry;
import se.elnolia.sea.webrasc.bpproxy.bpmib.BPRoot;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system.MaintenanceMO;
import se.elnolia.sea.webrasc.d.b.ConfigAgentFactory;
import se.elnolia.sea.webrasc.d.b.ConfigAgentImpl;
import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.ShortSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.LoadRec;
import se.elnolia.sea.webrasc.intsmt.fault.ADConverterEntry;
import se.elnolia.sea.webrasc.intsmt.fault.BPResourceHolder;
import se.elnolia.sea.webrasc.intsmt.fault.History;
import se.elnolia.sea.webrasc.intsmt.fault.HistoryHolder;
import se.elnolia.sea.webrasc.intsmt.fault.LinkSupervisorStateHolder;
import se.elnolia.sea.webrasc.intsmt.fault.OSResource;
import se.elnolia.sea.webrasc.intsmt.fault.TraceLogEntryHolder;
import se.elnolia.sea.webrasc.intsmt.fault.WarnCodeDefArrayHolder;
import se.elnolia.sea.webrasc.intsmt.fault.WarnLogArrayHolder;
import se.elnolia.sea.webrasc.intsmt.fault.WarnLogRec;
import se.elnolia.sea.webrasc.intsmt.fault._WarningLogAgentImplBase;
import se.elnolia.sea.webrasc.intsmt.fault.daytimelog;
import se.elnolia.sea.webrasc.mursula.user.UserProfile;

/**
 * The WarningLogAgent servant: a session's way to the fault logs of its nodes, read from the PBX
 * through the node's OMAdapterLogs. A node is named by an MO name whose first part (up to '|')
 * is the node's name; it must be connected by the session's ConfigAgent. The five warning logs
 * (types 0 to 4: warning, error, alarm, stop and info log) are read, counted, cleared and dumped
 * to files (in the server's folder); a node's log dump (the dump operation) is kept per node.
 * Results: 0 done, ConfigAgentImpl.NOT_FOUND the node is not connected, else the code of the
 * PBX's or the link's error; a dump answers -1 when it failed. An operation that no client in the
 * project calls answers NO_IMPLEMENT.
 */
public class WarningLogAgentImpl extends _WarningLogAgentImplBase implements SpecAgent
{
   /** dump: the log dump's operations (start: START + log type). */
   public static final int START = 20, CURRENT = 30, STOP = 31, STATUS = 40;

   /** The log dumps of the nodes: node name to {log type, file name}. */
   private static final HashMap dumps = new HashMap();

   private final AgentImpl agent;

   public WarningLogAgentImpl(UserProfile profile, AgentImpl agent)
   {
      this.agent = agent;
   }

   public int getWarnLog(String ip, int entries, WarnLogArrayHolder a, IntHolder nbrOfEntries)
   {
      return readLog(ip, 0, entries, a, nbrOfEntries);
   }

   public int getErrorLog(String ip, int entries, WarnLogArrayHolder a, IntHolder nbrOfEntries)
   {
      return readLog(ip, 1, entries, a, nbrOfEntries);
   }

   public int getAlarmLog(String ip, int entries, WarnLogArrayHolder a, IntHolder nbrOfEntries)
   {
      return readLog(ip, 2, entries, a, nbrOfEntries);
   }

   public int getStopLog(String ip, int entries, WarnLogArrayHolder a, IntHolder nbrOfEntries)
   {
      return readLog(ip, 3, entries, a, nbrOfEntries);
   }

   public int getInfoLog(String ip, int entries, WarnLogArrayHolder a, IntHolder nbrOfEntries)
   {
      return readLog(ip, 4, entries, a, nbrOfEntries);
   }

   /**
    * The entries of the log of that type, in the order of the comparator (by number), at most
    * entries of them when it is positive; status gets the result too.
    */
   private int readLog(String ip, int type, int entries, WarnLogArrayHolder a, IntHolder status)
   {
      a.value = new WarnLogRec[0];
      try
      {
         WarningLogEntry[] log = (WarningLogEntry[]) adapter(ip).readWarningLog((byte) type).toArray(new WarningLogEntry[0]);
         WarnLogRec[] records = new WarnLogRec[log.length];

         for (int i = 0; i < log.length; i++)
            records[i] = new WarnLogRec(log[i].getNumber(), log[i].getDate(), log[i].getTime(), log[i].getCode(),
                  Utils.pad(log[i].getExtra(), 4), log[i].getType(), log[i].getType(), Utils.pad(log[i].getNumber() & 0xFF, 2));
         Arrays.sort(records, new WarningLogAgentImpl$WarnLogRecComp(this));
         a.value = entries > 0 && entries < records.length ? Arrays.copyOf(records, entries) : records;
         status.value = 0;
      }
      catch (AdapterException e)
      {
         status.value = e.getErrorCode();
      }
      return status.value;
   }

   /** The number of entries in the log of that type (category), -1 when it cannot be read. */
   public int getWarnLogTotalSize(String ip, int category)
   {
      try
      {
         return adapter(ip).readWarningLogCount((byte) category);
      }
      catch (AdapterException e)
      {
         return -1;
      }
   }

   /**
    * Clears the PBX's logs (type 0 to 4: the log named; the PBX clears them all), or, for
    * CURRENT + type, writes the node's log dump of that type anew (without what it had).
    */
   public void clearAndRestart(String ip, int type, IntHolder nbrOfEntries)
   {
      try
      {
         if (type < CURRENT)
         {
            adapter(ip).clearLog();
            nbrOfEntries.value = 0;
            return;
         }
         String[] dump;
         synchronized (dumps)
         {
            dump = (String[]) dumps.get(node(ip));
         }
         nbrOfEntries.value = 0;
         if (dump != null && Integer.parseInt(dump[0]) == type - CURRENT)
            nbrOfEntries.value = dumpWarningLogs(ip, type - CURRENT, dump[1], false) < 0 ? -1 : 0;
      }
      catch (AdapterException e)
      {
         nbrOfEntries.value = e.getErrorCode();
      }
   }

   /** The time the PBX's logs were last cleared (its log information: year, month, day, hour, minute). */
   public String getClearLogTime(String ip, IntHolder nbrOfEntries)
   {
      try
      {
         byte[] info = adapter(ip).readLogInfo();
         nbrOfEntries.value = 0;
         if (info.length < 5)
            return "";
         return Utils.format(info[0]) + '-' + Utils.format(info[1]) + '-' + Utils.format(info[2]) + ' '
               + Utils.format(info[3]) + ':' + Utils.format(info[4]);
      }
      catch (AdapterException e)
      {
         nbrOfEntries.value = e.getErrorCode();
         return "";
      }
   }

   /**
    * The restart history in the IDL's struct: the six restarts' times, the alarm data (number,
    * codes, parts, value pairs, first and last time, mode, sequence, extra bytes; dumpData), the
    * start-up data (unit, infos, words, levels, entries, time, check value) and the restart data
    * (stateData). b gets the result.
    */
   public void getRestartHistoryStruct(String ip, HistoryHolder history, IntHolder b)
   {
      try
      {
         RestartHistory h = adapter(ip).readRestartHistory();
         byte[] restarts = h.getRestarts();
         byte[] alarm = h.getAlarmData();
         byte[] s = h.getStartupData();
         History v = new History();

         v.restartTimes = new daytimelog[6];
         for (int i = 0; i < 6; i++)
            v.restartTimes[i] = time(restarts, 2 + 8 * i, 6 + 8 * i);
         v.b = alarm[0];
         v.number = alarm[1] & 0xFF;
         v.code = alarm[11] & 0xFF;
         v.type = alarm[12] & 0xFF;
         v.flags = alarm[13] & 0xFF;
         v.rawCode = alarm[14] & 0xFF;
         v.rawMask = alarm[15] & 0xFF;
         v.status = alarm[16] & 0xFF;
         v.firstPart = alarm[17] & 0xFF;
         v.secondPart = alarm[18] & 0xFF;
         v.pairCount = alarm[19] & 0xFF;
         v.pair1First = alarm[20] & 0xFF;
         v.pair1Second = alarm[21] & 0xFF;
         v.pair2First = alarm[22] & 0xFF;
         v.pair2Second = alarm[23] & 0xFF;
         v.pair3First = alarm[24] & 0xFF;
         v.pair3Second = alarm[25] & 0xFF;
         v.firstTime = time(alarm, 2, 6);
         v.lastTime = time(alarm, 38, 42);
         v.mode = alarm[26];
         v.seq0 = alarm[27];
         v.seq1 = alarm[28];
         v.seq2 = alarm[29];
         v.seq3 = alarm[30];
         v.seq4 = alarm[31];
         v.seq5 = alarm[32];
         v.seq6 = alarm[33];
         v.extra0 = alarm[34];
         v.extra1 = alarm[35];
         v.extra2 = alarm[36];
         v.extra3 = alarm[37];
         v.unit = s[0];
         v.info0 = s[1];
         v.info1 = s[2];
         v.info2 = s[3];
         v.info3 = s[4];
         v.info4 = s[5];
         v.word0 = (s[6] & 0xFF) << 8 | (s[7] & 0xFF);
         v.word1 = (s[8] & 0xFF) << 8 | (s[9] & 0xFF);
         v.level0 = s[10];
         v.level1 = s[11];
         v.level2 = s[12];
         v.level3 = s[19];
         v.level4 = s[20];
         v.word2 = (s[21] & 0xFF) << 8 | (s[22] & 0xFF);
         v.entry0 = s[23];
         v.entry1 = s[24];
         v.entry2 = s[25];
         v.stateTime = time(s, 13, 16);
         v.checkValue = (s[28] & 0xFF) << 8 | (s[29] & 0xFF);
         v.dumpData = alarm;
         v.stateData = restarts;
         history.value = v;
         b.value = 0;
      }
      catch (AdapterException e)
      {
         b.value = e.getErrorCode();
      }
   }

   /** A time of BCD bytes: year, month, day at from, hour, minute, second at hour. */
   private static daytimelog time(byte[] data, int from, int hour)
   {
      int year = data[from] & 0xFF;
      return new daytimelog((year < 0x80 ? 0x2000 : 0x1900) | year, data[from + 1], data[from + 2], data[hour], data[hour + 1], data[hour + 2], "");
   }

   /** Writes the node's maintenance dump (MaintenanceMO.dump of type 0: the warning log and the restart history). */
   public int dumpRestartHistory(String ip, String name, boolean b)
   {
      try
      {
         MaintenanceMO maintenance = root(ip).getMaintenance();
         return maintenance.dump(0, name, b, null) == 0 ? 0 : -1;
      }
      catch (AdapterException e)
      {
         return -1;
      }
   }

   /**
    * Writes the entries of the log of that type to the file (appended to it when b is set): a
    * header, then a line an entry (number, date, time, code and extra information).
    * @return the number of entries, or -1
    */
   public int dumpWarningLogs(String ip, int logFilter, String name, boolean b)
   {
      Dumper dumper = null;
      try
      {
         ArrayList log = adapter(ip).readWarningLog((byte) logFilter);
         dumper = new Dumper(name, b);
         dumper.addHeader(node(ip), MaintenanceMO.eventTypes[logFilter], true);
         for (int i = 0; i < log.size(); i++)
         {
            WarningLogEntry e = (WarningLogEntry) log.get(i);
            dumper.appendH(e.getNumber()).append(' ').append(e.getDate()).append(' ').append(e.getTime()).append(' ');
            dumper.appendH(e.getCode()).append(' ').appendNL(Utils.pad(e.getExtra(), 4));
         }
         return log.size();
      }
      catch (AdapterException | FileNotFoundException e)
      {
         return -1;
      }
      finally
      {
         if (dumper != null)
            dumper.close();
      }
   }

   /**
    * The node's log dump: START + type dumps the log of that type to the file (dumpWarningLogs)
    * and keeps it as the node's dump (the entries' count, or -1); CURRENT the type of the node's
    * dump, -1 when it has none; STOP ends the node's dump; STATUS the first byte of the PBX's log
    * status (-1 when it cannot be read). Any other operation answers -1.
    */
   public int dump(String ip, int d1, int warningDump, int logDump, String name, boolean b)
   {
      String node = node(ip);

      synchronized (dumps)
      {
         if (d1 >= START && d1 < START + MaintenanceMO.eventTypes.length)
         {
            int count = dumpWarningLogs(ip, d1 - START, name, b);
            if (count >= 0)
               dumps.put(node, new String[] { String.valueOf(d1 - START), name });
            return count;
         }
         if (d1 == CURRENT)
            return dumps.containsKey(node) ? Integer.parseInt(((String[]) dumps.get(node))[0]) : -1;
         if (d1 == STOP)
         {
            dumps.remove(node);
            return 0;
         }
      }
      if (d1 == STATUS)
      {
         try
         {
            byte[] status = adapter(ip).readLogStatus();
            return status.length > 0 ? status[0] & 0xFF : -1;
         }
         catch (AdapterException e)
         {
            return -1;
         }
      }
      return -1;
   }

   /** The node's program model, as the session's ConfigAgent has it. */
   public int getProgModel(String ip)
   {
      return configAgent().getProgModel(node(ip));
   }

   /** True while the session's link to the node is up. */
   public boolean isOnline(String ip)
   {
      return configAgent().isOnline(node(ip));
   }

   /** The node's name: the MO name up to its first '|'. */
   private static String node(String ip)
   {
      int end = ip.indexOf('|');
      return end < 0 ? ip : ip.substring(0, end);
   }

   /** The session's ConfigAgent. */
   private ConfigAgentImpl configAgent()
   {
      ObjectHolder holder = new ObjectHolder();
      agent.getSpecAgent(new ConfigAgentFactory().getAgentName(), holder);
      return (ConfigAgentImpl) holder.value;
   }

   /** The node, connected by the session; else AdapterException NOT_FOUND. */
   private BPRoot root(String ip) throws AdapterException
   {
      BPRoot root = configAgent().getNode(node(ip));
      if (root == null || !root.isReady())
         throw new AdapterException(node(ip), this, "not connected", ConfigAgentImpl.NOT_FOUND, ip);
      return root;
   }

   private OMAdapterLogs adapter(String ip) throws AdapterException
   {
      return root(ip).getLogHandler().getAdapter();
   }

   // Operations that no client in the project calls.

   public int getMyRights(LongSeqSeqHolder ldapRights) { throw new NO_IMPLEMENT(); }

   public boolean hasRight(int[] rightsNeeded) { throw new NO_IMPLEMENT(); }

   public boolean hasOneRight(int[] alternatives1, int[] alternatives2) { throw new NO_IMPLEMENT(); }

   public int getWarnLogSize(String ip, int category) { throw new NO_IMPLEMENT(); }

   public void getResource(String ip, BPResourceHolder resource, IntHolder noOfUsedCpMem) { throw new NO_IMPLEMENT(); }

   public OSResource getOSResource(String ip, boolean interfaceActive, IntHolder result) { throw new NO_IMPLEMENT(); }

   public int getTraceLog(String ip, int mode, int entries, TraceLogEntryHolder a, IntHolder nbrOfEntries) { throw new NO_IMPLEMENT(); }

   public void getWarnCodeDefinition(String ip, WarnCodeDefArrayHolder a, boolean clear, IntHolder count) { throw new NO_IMPLEMENT(); }

   public void setWarnCodeDefinition(String ip, byte[] a, IntHolder conf) { throw new NO_IMPLEMENT(); }

   public void setWarnCodeDefDefault(String ip, IntHolder nbrOfEntries) { throw new NO_IMPLEMENT(); }

   public void getWarnCodeDefDefault(String ip, WarnCodeDefArrayHolder a, IntHolder nbrOfEntries) { throw new NO_IMPLEMENT(); }

   public String readWarnCodeInfoText(String ip, int warningCode, IntHolder txtLength) { throw new NO_IMPLEMENT(); }

   public void defineWarnCodeInfoText(String ip, int warningCode, String infoText, IntHolder res) { throw new NO_IMPLEMENT(); }

   public void getCPUMemory(String ip, byte memoryType, int startAddress, int nbrOfWords, ShortSeqHolder a, IntHolder conf) { throw new NO_IMPLEMENT(); }

   public boolean setCPUMemory(String ip, byte memoryType, int startAddress, byte[] val, IntHolder conf) { throw new NO_IMPLEMENT(); }

   public void getRPMemory(String ip, byte memoryType, int startAddress, int noOfwords, ShortSeqHolder a, IntHolder result) { throw new NO_IMPLEMENT(); }

   public boolean setRPMemory(String ip, byte memoryType, int startAddress, byte[] val, IntHolder conf) { throw new NO_IMPLEMENT(); }

   public LoadRec getMemInfo(String ip) { throw new NO_IMPLEMENT(); }

   public void rpjob(String ip, byte jobGroup, byte job, byte[] input, ByteSeqHolder output, IntHolder result) { throw new NO_IMPLEMENT(); }

   public byte[][] rpjobs(String ip, byte jobGroup, byte[] jobs, byte[] input, IntHolder errorPos) { throw new NO_IMPLEMENT(); }

   public byte[][] rpjobsArr(String ip, byte jobCount, byte jobGroup, byte jobs, byte gpcByte, byte junk2, IntHolder errorPos) { throw new NO_IMPLEMENT(); }

   public byte[] msgPassOn(String ip, byte noOfBytesSucme, byte inputGroup, byte outputGroup, byte sourceUnit, byte[] data, IntHolder result) { throw new NO_IMPLEMENT(); }

   public byte[] osRec(String ip, byte recDescr, byte[] input, IntHolder numOfBytesWhandred) { throw new NO_IMPLEMENT(); }

   public void getLinkSupervisorSt(String ip, int linkNo, short[] linkList, LinkSupervisorStateHolder linkSupervQueArr, IntHolder availableLinkNo) { throw new NO_IMPLEMENT(); }

   public byte[] getExtSupervisionDT(String ip, IntHolder res) { throw new NO_IMPLEMENT(); }

   public void setExtSupervisionDT(String ip, byte time, byte supBit, byte maxCount, IntHolder res) { throw new NO_IMPLEMENT(); }

   public byte[] getQueueDump(String ip, IntHolder nbrOfEntries) { throw new NO_IMPLEMENT(); }

   public void setQueueDump(String ip, byte[] mask, IntHolder nbrOfEntries) { throw new NO_IMPLEMENT(); }

   public ADConverterEntry[] getADConverters(String ip, int convMask, IntHolder nbrOfEntries) { throw new NO_IMPLEMENT(); }

   public void setADConverters(String ip, ADConverterEntry[] a, IntHolder result) { throw new NO_IMPLEMENT(); }

   public void clearADConverters(String ip, ADConverterEntry[] a, IntHolder result) { throw new NO_IMPLEMENT(); }

   public int dumpCPUMemory(String ip, byte memoryType, int startAddress, int nbrOfWords, String fileName, boolean append) { throw new NO_IMPLEMENT(); }

   public int dumpRPMemory(String ip, byte memoryAreaType, int startAddress, int nbrOfWords, String name, boolean b) { throw new NO_IMPLEMENT(); }

   public byte[] defineCheckTime(String ip, byte b1, byte b2, IntHolder result) { throw new NO_IMPLEMENT(); }

   public int txMeasurement(String ip, int type, boolean b, short s, boolean b1, IntHolder result) { throw new NO_IMPLEMENT(); }

   public int repairEEPROM(String ip) { throw new NO_IMPLEMENT(); }

   public byte[] getCards(String ip, String cardType) { throw new NO_IMPLEMENT(); }

   public byte[] getInds(String ip, byte cardNo, String format) { throw new NO_IMPLEMENT(); }

   public boolean isReadOnly(String ip) { throw new NO_IMPLEMENT(); }
}
