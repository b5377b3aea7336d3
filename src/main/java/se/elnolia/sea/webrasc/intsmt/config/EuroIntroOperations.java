/*
 * Declares the EuroIntro-specific calls a servant must implement, on top of the attribute and dump
 * calls inherited from ManagedObjectOperations. Every method but cancelTraffic takes an
 * ErrorInfoHolder that the implementation fills to report problems. Extra results come back
 * through CORBA holders such as StringHolder or AttValSeqHolder, while the return value is an int,
 * boolean, String or float. EuroIntro_Tie forwards every one of these calls to an object of this
 * type.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/// EuroIntro-specific operations
public interface EuroIntroOperations  extends se.elnolia.sea.webrasc.intsmt.config.ManagedObjectOperations
{
  int rerouteCalls (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder feedback);
  int disableRerouteCalls (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder feedback);
  int saveConversionData (se.elnolia.sea.webrasc.intsmt.config.AttVal[] inParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  /**
   * Takes its sequence as a holder to be filled, while saveConversionData takes a plain array as
   * input.
   */
  int restoreConversionData (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int getLogs (org.omg.CORBA.StringHolder buff_dat, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int saveLogs (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  boolean isFF (int mb, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  String getCountry (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  String setCountry (String country, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  float getCoeficient (se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  /**
   * Unlike every other method declared here, takes no ErrorInfoHolder; it takes a
   * ProgressIndicator and an int of flags instead.
   */
  int cancelTraffic (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator prog, int flags);
  int saveConversionDataOLD (se.elnolia.sea.webrasc.intsmt.config.AttVal[] inParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int restoreConversionDataOLD (se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder outParameters, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int convert (String fileName, String logFile, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int convert_continue (String fileName, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int restore (String fileName, String logFile, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int restore_continue (String fileName, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  boolean isCMenabled (String destCand, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  boolean is_any_not_equal_FF (int mb, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
  int getTestList (org.omg.CORBA.StringHolder testlist, se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder error);
} // interface EuroIntroOperations
