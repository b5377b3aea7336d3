/*
 * Bridges the CORBA skeleton _EuroIntroImplBase to a plain EuroIntroOperations implementation.
 * Each operation is passed unchanged to the delegate, and the delegate's result is returned as is.
 * The tie adds no logic of its own and never reads or writes the holders itself. It catches
 * nothing, so any exception the delegate throws reaches the caller. The inherited ManagedObject
 * calls (attributes, dump, canModify) are forwarded the same way.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public class EuroIntro_Tie extends _EuroIntroImplBase
{

  /**
   * Target of every forwarded call; set only by the one-argument constructor and never reassigned,
   * since it is private and this class has no setter.
   */
  private  EuroIntroOperations _delegate;

  /**
   * Leaves _delegate null, so any operation invoked on an instance built this way throws
   * NullPointerException when it tries to forward.
   */
  public EuroIntro_Tie() 
  {
	  super();
  }

  /**
   * Both constructors run the superclass no-argument constructor; this one does so implicitly
   * before storing the delegate.
   */
  public EuroIntro_Tie(EuroIntroOperations delegate)
  {
    this._delegate = delegate;
  }

  /**
   * Return codes pass through untouched; the tie neither interprets them nor inspects feedback.
   */
  public int rerouteCalls (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder feedback)
  {
    return _delegate.rerouteCalls (feedback);
  } // rerouteCalls

  public int disableRerouteCalls (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder feedback)
  {
    return _delegate.disableRerouteCalls (feedback);
  } // disableRerouteCalls

  /**
   * The array is handed to the delegate by reference and not copied by the tie.
   */
  public int saveConversionData (se.elnolia.sea.webrasc.intsmt.config.AttVal[] inParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.saveConversionData (inParameters, error);
  } // saveConversionData

  public int restoreConversionData (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.restoreConversionData (outParameters, error);
  } // restoreConversionData

  public int getLogs (org.omg.CORBA.StringHolder buff_dat, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getLogs (buff_dat, error);
  } // getLogs

  public int saveLogs (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.saveLogs (error);
  } // saveLogs

  public boolean isFF (int mb, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.isFF (mb, error);
  } // isFF

  public String getCountry (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getCountry (error);
  } // getCountry

  public String setCountry (String country, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.setCountry (country, error);
  } // setCountry

  public float getCoeficient (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getCoeficient (error);
  } // getCoeficient

  /**
   * The only forwarded operation without an ErrorInfoHolder; flags and prog reach the delegate
   * exactly as given.
   */
  public int cancelTraffic (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator prog, int flags)
  {
    return _delegate.cancelTraffic (prog, flags);
  } // cancelTraffic

  /**
   * The OLD variants go to their own delegate methods, separate from saveConversionData and
   * restoreConversionData.
   */
  public int saveConversionDataOLD (se.elnolia.sea.webrasc.intsmt.config.AttVal[] inParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.saveConversionDataOLD (inParameters, error);
  } // saveConversionDataOLD

  public int restoreConversionDataOLD (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.restoreConversionDataOLD (outParameters, error);
  } // restoreConversionDataOLD

  public int convert (String fileName, String logFile, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.convert (fileName, logFile, error);
  } // convert

  /**
   * The continue forms forward only the file name; any log file given to convert or restore is not
   * passed again here.
   */
  public int convert_continue (String fileName, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.convert_continue (fileName, error);
  } // convert_continue

  public int restore (String fileName, String logFile, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.restore (fileName, logFile, error);
  } // restore

  public int restore_continue (String fileName, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.restore_continue (fileName, error);
  } // restore_continue

  public boolean isCMenabled (String destCand, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.isCMenabled (destCand, error);
  } // isCMenabled

  public boolean is_any_not_equal_FF (int mb, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.is_any_not_equal_FF (mb, error);
  } // is_any_not_equal_FF

  public int getTestList (org.omg.CORBA.StringHolder testlist, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getTestList (testlist, error);
  } // getTestList

  /**
   * From here down are the ManagedObjectOperations calls, forwarded exactly like the EuroIntro
   * ones.
   */
  public int getAttribute (String name, se.elnolia.sea.webrasc.intsmt.config.AttValHolder attValue, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getAttribute (name, attValue, error);
  } // getAttribute

  public int getAttributes (String[] inPar, se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outPar, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getAttributes (inPar, outPar, error);
  } // getAttributes

  public int getAllAttributes (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outPar, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.getAllAttributes (outPar, error);
  } // getAllAttributes

  public int setAttribute (se.elnolia.sea.webrasc.intsmt.config.AttVal attValue, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error)
  {
    return _delegate.setAttribute (attValue, error);
  } // setAttribute

  /**
   * Per the signature, errors for this call come back through a sequence holder rather than a
   * single ErrorInfoHolder.
   */
  public int setAttributes (se.elnolia.sea.webrasc.intsmt.config.AttVal[] attValues, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder errors)
  {
    return _delegate.setAttributes (attValues, errors);
  } // setAttributes

  /**
   * fn, append, filter and progress reach the delegate unchanged; the tie does not check filter
   * for null or empty.
   */
  public int dump (String fn, boolean append, String[] filter, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress)
  {
    return _delegate.dump (fn, append, filter, progress);
  } // dump

  /**
   * The one forwarded call with no arguments; its boolean comes straight from the delegate.
   */
  public boolean canModify ()
  {
    return _delegate.canModify ();
  } // canModify

} // class EuroIntro_Tie
