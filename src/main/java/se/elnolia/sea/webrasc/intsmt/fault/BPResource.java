/*
 * Plain IDL struct holding seventeen int counters, then two byte arrays and an array of VMUCard.
 * The no-argument constructor leaves the three arrays null and every counter zero. The full
 * constructor assigns all twenty fields in declaration order.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

public final class BPResource implements org.omg.CORBA.portable.IDLEntity
{
  public int usedBrc = (int)0;
  public int availableBrc = (int)0;
  public int failedBrc = (int)0;
  public int usedCircuits = (int)0;
  public int availableCircuits = (int)0;
  public int failedCircuits = (int)0;
  public int totalMemory = (int)0;
  public int usedMemory = (int)0;
  public int freeMemory = (int)0;
  public int interfaceWidth = (int)0;
  public int exceptionStackSize = (int)0;
  public int callStackSize = (int)0;
  public int loadLevelType = (int)0;
  public int pstUsed = (int)0;
  public int pstFree = (int)0;
  public int pstLimit = (int)0;
  public int stealLimit = (int)0;
  /**
   * Null until assigned; nothing in this class sizes or fills it.
   */
  public byte[] interrupts = null;
  public byte[] interruptsUsed = null;
  public VMUCard[] vmuCards = null;

  public BPResource ()
  {
  } // ctor

  /**
   * Array arguments are assigned, not copied, so the struct and the caller share the same arrays
   * and later changes on either side are visible to both.
   */
  public BPResource (int _usedBrc, int _availableBrc, int _failedBrc, int _usedCircuits, int _availableCircuits, int _failedCircuits, int _totalMemory, int _usedMemory, int _freeMemory, int _interfaceWidth, int _exceptionStackSize, int _callStackSize, int _loadLevelType, int _pstUsed, int _pstFree, int _pstLimit, int _stealLimit, byte[] _interrupts, byte[] _interruptsUsed, VMUCard[] _vmuCards)
  {
    usedBrc = _usedBrc;
    availableBrc = _availableBrc;
    failedBrc = _failedBrc;
    usedCircuits = _usedCircuits;
    availableCircuits = _availableCircuits;
    failedCircuits = _failedCircuits;
    totalMemory = _totalMemory;
    usedMemory = _usedMemory;
    freeMemory = _freeMemory;
    interfaceWidth = _interfaceWidth;
    exceptionStackSize = _exceptionStackSize;
    callStackSize = _callStackSize;
    loadLevelType = _loadLevelType;
    pstUsed = _pstUsed;
    pstFree = _pstFree;
    pstLimit = _pstLimit;
    stealLimit = _stealLimit;
    interrupts = _interrupts;
    interruptsUsed = _interruptsUsed;
    vmuCards = _vmuCards;
  } // ctor

} // class BPResource
