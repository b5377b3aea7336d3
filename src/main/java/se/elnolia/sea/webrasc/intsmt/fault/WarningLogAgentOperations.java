/*
 * Declares, without implementing, operations for permission checks, reading and clearing several
 * logs, reading and writing memory areas, sending jobs and messages, and dumping data to files.
 * Apart from the three rights queries at the top, every operation takes an ip string first to
 * select its target. Many operations report counts or results through org.omg.CORBA IntHolder or
 * other holder arguments, whose value field the implementation sets, so callers pass a holder and
 * read it after the call returns.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.IntHolder;

import se.elnolia.sea.webrasc.intsmt.common.ByteSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.LongSeqSeqHolder;
import se.elnolia.sea.webrasc.intsmt.common.ShortSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.LoadRec;

public interface WarningLogAgentOperations {
    /**
     * The rights come back inside ldapRights as a sequence of int sequences, alongside a separate
     * int return value.
     */
    public abstract int getMyRights(LongSeqSeqHolder ldapRights);

    public abstract boolean hasRight(int[] rightsNeeded);

    /**
     * Both alternative arrays are answered together by a single boolean, unlike hasRight, which
     * takes one array.
     */
    public abstract boolean hasOneRight(int[] alternatives1, int[] alternatives2);

    public abstract int getWarnLogSize(java.lang.String ip, int category);

    public abstract int getWarnLogTotalSize(java.lang.String ip, int category);

    /**
     * The five log getters from here share one shape: entries is passed in, log entries come back
     * in the WarnLogArrayHolder, nbrOfEntries receives a count, and an int is returned.
     */
    public abstract int getWarnLog(java.lang.String ip, int entries, WarnLogArrayHolder a, IntHolder nbrOfEntries);

    public abstract int getStopLog(java.lang.String ip, int entries, WarnLogArrayHolder a, IntHolder nbrOfEntries);

    public abstract int getErrorLog(java.lang.String ip, int entries, WarnLogArrayHolder a, IntHolder nbrOfEntries);

    public abstract int getAlarmLog(java.lang.String ip, int entries, WarnLogArrayHolder a, IntHolder nbrOfEntries);

    public abstract int getInfoLog(java.lang.String ip, int entries, WarnLogArrayHolder a, IntHolder nbrOfEntries);

    /**
     * Nothing is returned directly, so the only feedback to the caller is the value placed in
     * nbrOfEntries.
     */
    public abstract void clearAndRestart(java.lang.String ip, int type, IntHolder nbrOfEntries);

    public abstract java.lang.String getClearLogTime(java.lang.String ip, IntHolder nbrOfEntries);

    /**
     * Results arrive only through holders, the resource in BPResourceHolder and a count in
     * noOfUsedCpMem.
     */
    public abstract void getResource(java.lang.String ip, BPResourceHolder resource, IntHolder noOfUsedCpMem);

    /**
     * Unlike getResource, the resource object is the return value and the holder carries only
     * result.
     */
    public abstract OSResource getOSResource(java.lang.String ip, boolean interfaceActive, IntHolder result);

    public abstract int getTraceLog(java.lang.String ip, int mode, int entries, TraceLogEntryHolder a, IntHolder nbrOfEntries);

    public abstract void getRestartHistoryStruct(java.lang.String ip, HistoryHolder history, IntHolder b);

    public abstract void getWarnCodeDefinition(java.lang.String ip, WarnCodeDefArrayHolder a, boolean clear, IntHolder count);

    public abstract void setWarnCodeDefinition(java.lang.String ip, byte[] a, IntHolder conf);

    public abstract void setWarnCodeDefDefault(java.lang.String ip, IntHolder nbrOfEntries);

    public abstract void getWarnCodeDefDefault(java.lang.String ip, WarnCodeDefArrayHolder a, IntHolder nbrOfEntries);

    public abstract java.lang.String readWarnCodeInfoText(java.lang.String ip, int warningCode, IntHolder txtLength);

    public abstract void defineWarnCodeInfoText(java.lang.String ip, int warningCode, java.lang.String infoText, IntHolder res);

    /**
     * Reads are sized by nbrOfWords and come back as a short sequence, while setCPUMemory below
     * takes a byte array, so callers moving data between the two handle the width difference
     * themselves; the RP pair follows the same pattern.
     */
    public abstract void getCPUMemory(java.lang.String ip, byte memoryType, int startAddress, int nbrOfWords, ShortSeqHolder a,
            IntHolder conf);

    public abstract boolean setCPUMemory(java.lang.String ip, byte memoryType, int startAddress, byte[] val, IntHolder conf);

    public abstract void getRPMemory(java.lang.String ip, byte memoryType, int startAddress, int noOfwords, ShortSeqHolder a,
            IntHolder result);

    public abstract boolean setRPMemory(java.lang.String ip, byte memoryType, int startAddress, byte[] val, IntHolder conf);

    public abstract LoadRec getMemInfo(java.lang.String ip);

    public abstract void rpjob(java.lang.String ip, byte jobGroup, byte job, byte[] input, ByteSeqHolder output, IntHolder result);

    /**
     * The jobs are given as one byte array and the answer is a two-dimensional byte array, with
     * errorPos set through its holder.
     */
    public abstract byte[][] rpjobs(java.lang.String ip, byte jobGroup, byte[] jobs, byte[] input,
            IntHolder errorPos);

    public abstract byte[][] rpjobsArr(java.lang.String ip, byte jobCount, byte jobGroup, byte jobs, byte gpcByte, byte junk2,
            IntHolder errorPos);

    public abstract byte[] msgPassOn(java.lang.String ip, byte noOfBytesSucme, byte inputGroup, byte outputGroup, byte sourceUnit,
            byte[] data, IntHolder result);

    public abstract byte[] osRec(java.lang.String ip, byte recDescr, byte[] input, IntHolder numOfBytesWhandred);

    /**
     * linkList is passed in as a plain short array, while supervisor states come back in the
     * holder and availableLinkNo is set as an out value.
     */
    public abstract void getLinkSupervisorSt(java.lang.String ip, int linkNo, short[] linkList,
            LinkSupervisorStateHolder linkSupervQueArr, IntHolder availableLinkNo);

    public abstract byte[] getExtSupervisionDT(java.lang.String ip, IntHolder res);

    public abstract void setExtSupervisionDT(java.lang.String ip, byte time, byte supBit, byte maxCount, IntHolder res);

    public abstract byte[] getQueueDump(java.lang.String ip, IntHolder nbrOfEntries);

    public abstract void setQueueDump(java.lang.String ip, byte[] mask, IntHolder nbrOfEntries);

    public abstract ADConverterEntry[] getADConverters(java.lang.String ip, int convMask, IntHolder nbrOfEntries);

    public abstract void setADConverters(java.lang.String ip, ADConverterEntry[] a, IntHolder result);

    public abstract void clearADConverters(java.lang.String ip, ADConverterEntry[] a, IntHolder result);

    /**
     * Each dump method writes to the named file and returns an int; here append picks appending,
     * while the other dump methods take a boolean named b in the same last position.
     */
    public abstract int dumpCPUMemory(java.lang.String ip, byte memoryType, int startAddress, int nbrOfWords, java.lang.String fileName,
            boolean append);

    public abstract int dumpRPMemory(java.lang.String ip, byte memoryAreaType, int startAddress, int nbrOfWords, java.lang.String name,
            boolean b);

    public abstract int dumpWarningLogs(java.lang.String ip, int logFilter, java.lang.String name, boolean b);

    public abstract int dumpRestartHistory(java.lang.String ip, java.lang.String name, boolean b);

    public abstract int dump(java.lang.String ip, int d1, int warningDump, int logDump, java.lang.String name, boolean b);

    public abstract byte[] defineCheckTime(java.lang.String ip, byte b1, byte b2, IntHolder result);

    public abstract int txMeasurement(java.lang.String ip, int type, boolean b, short s, boolean b1, IntHolder result);

    public abstract int repairEEPROM(java.lang.String ip);

    /**
     * The trailing queries take no holders and return their results directly.
     */
    public abstract byte[] getCards(String ip, String cardType);

    public abstract byte[] getInds(String ip, byte cardNo, String format);

    public abstract int getProgModel(String ip);

    public abstract boolean isOnline(String ip);

    public abstract boolean isReadOnly(String ip);

} // interface WarningLogAgentOperations
