/*
 * Declares the calls on a DECT object beyond the managed-object calls. These cover activation,
 * reset and reinitialisation, alarm, service-message and log handling, filling the database with
 * defaults for a base, configuration, backup and restore by id, work on boards named by boardRPN,
 * and fetching country lists.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public interface DECTOperations  extends se.elnolia.sea.webrasc.intsmt.config.ManagedObjectOperations
{

  int activate (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  int deactivate (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  int getConnectionType ();
  int reset (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  int reinitialize ();
  int resetAlarm ();
  int clearServiceMessages ();
  int logPrinter ();
  int logReset ();
  int fillDataBaseWithDefaults (String baseName);
  int configure (se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  /**
   * restore and backup both name a backup by a string id; only restore takes a ProgressIndicator.
   */
  int restore (String backupId, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  int backup (String backupId);
  int resetBoard (String boardRPN, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  int replaceBoard (String boardRPN, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  int removeBoard (String boardRPN, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator progress);
  /**
   * Returns the codes and the names through two separate holders, not as pairs.
   */
  int getCountryList (se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder countryCodeList, se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder countryNameList);
} // interface DECTOperations
