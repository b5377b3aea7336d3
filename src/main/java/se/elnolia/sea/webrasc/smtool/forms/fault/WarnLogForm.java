/*
 * Builds the warning-log page of a web management tool for one managed object named by a request
 * parameter. handleRequest checks access, gets a WarningLogAgent over CORBA, maps the log name to
 * a type index and reads a selection parameter that sets a level and a dump mode. It then either
 * asks the agent to dump logs to a file or renders the log table. writeLogEntries fetches the
 * records and formats them into one page value, using two Configuration objects as per-request
 * lookup tables. The static abortFlag is read once into a local in each method, and when it is
 * set, labelled blocks and switch cases run on instead of breaking out.
 */
package se.elnolia.sea.webrasc.smtool.forms.fault;

import java.util.MissingResourceException;

import javax.servlet.http.HttpServletRequest;

import org.omg.CORBA.IntHolder;

import se.elnolia.sea.util.Configuration;
import se.elnolia.sea.c.Utils;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.fault.WarnLogArrayHolder;
import se.elnolia.sea.webrasc.intsmt.fault.WarnLogRec;
import se.elnolia.sea.webrasc.intsmt.fault.WarningLogAgent;
import se.elnolia.sea.webrasc.intsmt.fault.WarningLogAgentHelper;
import se.elnolia.sea.webrasc.mursula.fault.FaultSrv;
import se.elnolia.sea.webrasc.smtool.forms.common.FaultBaseForm;

public class WarnLogForm extends FaultBaseForm {
  /**
   * Type indices returned by logTypeIndex and switched on in writeLogEntries; they also index
   * logTypeNames, logTypeKeys and severityNames, whose five entries keep index 4, given to any
   * unmatched name, in range.
   */
  public static final int LEVEL_WARN    = 0;
  public static final int LEVEL_ERROR   = 1;
  public static final int LEVEL_ALARM   = 2;
  public static final int LEVEL_STOP    = 3;
  /**
   * Filled by FaultSrv.loadConfiguration in writeLogEntries: the primary table is keyed by the low
   * byte of a record id, the secondary by the low byte of an error code; both are cleared after
   * use and in finalize.
   */
  protected Configuration primaryConfig = new Configuration();
  protected Configuration secondaryConfig = new Configuration();
  public static final String[] severityNames = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) }; // Severity names
  public static final String[] logTypeNames = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) }; // Warning log names
  public static final String[] logTypeKeys  = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };

  /**
   * Shared text table read at fixed positions throughout the class: request parameter names, page
   * value keys, message keys and the fragments that make up each table row.
   */
  private static final String[] stringTable = {
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")),
    decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };

  public WarnLogForm(String mode) {
    super( mode );
  }

  @Override
  protected void finalize() throws Throwable {
    boolean flag = abortFlag;
    primaryConfig.clear();
    primaryConfig      = null;
    secondaryConfig.clear();
    secondaryConfig    = null;
    if (Report.counter != 0) {
      abortFlag = !flag;
    }
  }

  /**
   * Exact comparison against four table entries: positions 49, 51, 50 and 52 give 0, 1, 2 and 3,
   * and anything else gives 4, which selects the info log in writeLogEntries; a null name throws
   * NullPointerException.
   */
  private int logTypeIndex( String logTypeName ) {
    if ( logTypeName.compareTo( stringTable[49] ) == 0 ) return 0;
    if ( logTypeName.compareTo( stringTable[51] ) == 0 ) return 1;
    if ( logTypeName.compareTo( stringTable[50] ) == 0 ) return 2;
    if ( logTypeName.compareTo( stringTable[52] ) == 0 ) return 3;
    return 4;
  }

  /**
   * Fetches one log type at the given group level, stores the agent's return code and the 0-based
   * program model, then builds every record into one text block stored as a page value.
   */
  private void writeLogEntries( String moi, WarningLogAgent wla, int logType, int groupLevel ) {
    boolean flag = abortFlag;
    WarnLogArrayHolder wa = new WarnLogArrayHolder();
    IntHolder status      = new IntHolder();
    int errStatus         = 0;

    // While the flag is set, each case falls through to the next one.
    switch( logType ) {
      // With the flag clear exactly one getter runs; with it set, the chosen case and all later
      // ones run, so for logType 2 alarm, stop and then info are fetched, and the info call's
      // results overwrite wa and errStatus.
      case LEVEL_WARN  : errStatus = wla.getWarnLog(moi, groupLevel, wa, status);   if (!flag) break;
      case LEVEL_ERROR : errStatus = wla.getErrorLog(moi, groupLevel, wa, status);  if (!flag) break;
      case LEVEL_ALARM : errStatus = wla.getAlarmLog(moi, groupLevel, wa, status);  if (!flag) break;
      case LEVEL_STOP  : errStatus = wla.getStopLog(moi, groupLevel, wa, status);   if (!flag) break;
    default            : errStatus = wla.getInfoLog(moi, groupLevel, wa, status);   break;
    }

    // The holder reflects only the last getter that ran.
    processStatus(status);

    putValue(stringTable[44], Integer.toString(errStatus));

    // The agent's model is 1-based; a model of 15 is stored and passed to loadConfiguration as 14.
    int progInd = wla.getProgModel(moi) - 1;
    putValue(stringTable[21], Integer.toString(progInd));
    // If we have something then print it
    if (wa.value.length > 0) {
      String warLogTable = getLocale();
      String dmiSeverity;
      int nbr;
      StringBuffer links = new StringBuffer(2048);

      // break table skips both the page value and the primaryConfig clear; secondaryConfig is
      // still cleared below.
      table: {
        try {
          // Any exception, from loading or from formatting a row, moves to the catch, which
          // appends every record again to the same buffer without the primaryConfig column.
          FaultSrv.loadConfiguration(moi, progInd, primaryConfig, stringTable[43], warLogTable);
          FaultSrv.loadConfiguration(moi, progInd, secondaryConfig, stringTable[45], warLogTable);
          for (int i=0; i < wa.value.length; i++) {
            WarnLogRec wl = wa.value[i];
            String SequenceNumber = Utils.toHex(wl.id).toUpperCase();
  
            links.append(stringTable[48] ).append(SequenceNumber);
            links.append(stringTable[40]).append(SequenceNumber).append(stringTable[39]);
            // Only the low 8 bits of the id choose the text, so id 0x1A2B looks up entry 0x2B
            // (43).
            links.append(primaryConfig.getString(wl.id & 0xFF )).append(stringTable[47]);
            links.append(wl.date).append(stringTable[42]).append( wl.time ).append(stringTable[42]);
            dmiSeverity = Utils.toHex(wl.errorCode);
            links.append(dmiSeverity).append(stringTable[39]);
            // A low byte below 64 prints a generic text plus the number, so errorCode 0x0125 gives
            // " 37"; 64 or more is looked up in secondaryConfig, so 0x0150 uses entry 80.
            nbr = wl.errorCode & 0xFF;
            // With the flag set the first record stops after its severity-code column and no table
            // value is stored.
            if (flag) break table;
            if ( nbr < 64 ) {
              links.append( getText( stringTable[46], locale ) ).append( " " + nbr );
            } else {
              links.append( secondaryConfig.getString(nbr) );
            }
            links.append(stringTable[42]);
            // wl.severity indexes the array directly; a value outside 0 to 4 throws, which here
            // sends control to the catch and in the catch propagates to the caller.
            links.append( wl.text ).append(stringTable[42]).append( severityNames[ wl.severity ] );
            links.append(stringTable[41]).append( lineEnd );
          }
        } catch (Exception e) {
          // secondaryConfig is the only table consulted here and may be unloaded if the first load
          // failed.
          for (int i=0; i < wa.value.length; i++) {
            WarnLogRec wl = wa.value[i];
            String SequenceNumber = Utils.toHex(wl.id).toUpperCase();
  
            links.append(stringTable[48] ).append(SequenceNumber);
            links.append(stringTable[40]).append(SequenceNumber).append(stringTable[47]);
            links.append(wl.date).append(stringTable[42]).append( wl.time ).append(stringTable[42]);
            dmiSeverity = Utils.toHex(wl.errorCode);
            links.append(dmiSeverity).append(stringTable[39]);
            nbr = wl.errorCode & 0xFF;
            if (flag) break table;
            if ( nbr < 64 ) {
              links.append( getText( stringTable[46], locale ) ).append( " " + nbr );
            } else {
              links.append( secondaryConfig.getString(nbr) );
            }
            links.append(stringTable[42]);
            links.append( wl.text ).append(stringTable[42]).append( severityNames[ wl.severity ] );
            links.append(stringTable[41]).append( lineEnd );
          }

        }

        putValue(stringTable[38], links.toString() );
        primaryConfig.clear();
      }
      // Runs whenever records existed, even when break table skipped the primary clear.
      secondaryConfig.clear();
    }
  }

  /**
   * Returns the rendered page, or the text from checkAccess or connectionError when those end the
   * request early.
   */
  public String handleRequest( Agent agent, HttpServletRequest request ) throws MissingResourceException {
    boolean flag = abortFlag;
    loadRequest(request);

    // Init variables for this page.
    boolean bStatus;
    int logType=0, logLevel=0, dumpMode=0, progInd;
    String logName, rollFile, page, s;

    String moi = request.getParameter(stringTable[35]);
    s = checkAccess(agent, moi);
    if ( s != null ) return s;

    WarningLogAgent wl=WarningLogAgentHelper.narrow( getAgentObject( agent, stringTable[31] ) );

    // Not able to connect to the server. Present the error message to the user.
    if (wl==null) return connectionError( moi, this );

    // The lower-case name picks the type; the upper-case name forms the page-text key below.
    logName = extractLogName( moi );
    logType = logTypeIndex( logName.toLowerCase() );

    // With the flag clear the first matching test wins: entry 13 gives level 2, entry 36 level 1,
    // prefix 25 dump mode only, prefix 15 level 3 with dump mode; with it set, later matches
    // override earlier ones and a match on entry 13 also increments Report.counter.
    s = request.getParameter(stringTable[10]);
    if (s != null) {
      // While the flag is set, every test is made.
      select: {
        if (s.compareTo(stringTable[13]) == 0) {
          logLevel=2;
          if (!flag) break select;
          Report.counter++;
        }
        if (s.compareTo(stringTable[36]) == 0) {
          logLevel=1;
          if (!flag) break select;
        }
        if (s.startsWith(stringTable[25])) {
          dumpMode=1;
          if (!flag) break select;
        }
        if (s.startsWith(stringTable[15])) {
          logLevel=3;
          dumpMode=1;
        }
      }
    }

    page = getTextOrDefault(stringTable[34] + logName.toUpperCase(), locale, stringTable[32]);
    
    putValue(stringTable[24], page);

    // Set the log type.
    putValue(stringTable[3], logTypeNames[logType]);
    putValue(stringTable[6], Integer.toString(logType));
    // Indexed by log type here, not by a record's severity.
    putValue(stringTable[9], severityNames[logType]);

    // Check status
    bStatus = checkOnline( wl.isOnline(moi) );

    // Kept 1-based for the checks against 14 below; the page gets the 0-based value.
    progInd = wl.getProgModel( moi );
    putValue(stringTable[21], Integer.toString(progInd-1));

    // Stays 255 unless the model exceeds 14, in which case a dump with code 40 supplies it and is
    // traced when that report category is enabled.
    int status=255;
    if (progInd > 14) {
      status = wl.dump(moi, 40, 0, 0, "", false);
      if ( Report.isEnabled(3211264) ) Report.trace( 1, moi, 3211264, this, stringTable[11], stringTable[12] + status );
    }

    // With the flag clear this branch ends in render() and never reaches the table display.
    if (dumpMode != 0) {
      rollFile = request.getParameter(stringTable[14]);

      if (logLevel == 3)
      {
        loadText( stringTable[29], locale );

        putValue(stringTable[28], Integer.toString(status));

        command: {
          // s is non-null here because level 3 comes only from the selection parameter; suffixes
          // are checked only when it is longer than 7 characters.
          if ( s.length() > 7 ) {
            if ( s.endsWith( stringTable[37] ) ) {
              wl.dump(moi, 31,0,0, "", false);
              addMessage( stringTable[8] );
              if (!flag) break command;
            }

            if ( s.endsWith( stringTable[13] ) ) {
              // When the extra mode parameter is present this log type is cleared and restarted
              // first; the call with 30 + logType always follows, both reporting through one
              // holder.
              IntHolder status2=new IntHolder();
              String mode = request.getParameter(stringTable[22]);
              if ( mode != null ) {
                wl.clearAndRestart(moi, logType, status2);
                processStatus(status2);
              }
              wl.clearAndRestart(moi, 30 + logType, status2);

              processStatus(status2);
            }
          }
        }

        // A negative result leads to writing a file; otherwise its low three bits pick the
        // reported type, so 10 gives 2.
        int dumpStatus = wl.dump(moi, 30,0,0, "", false);

        // Handle dump to file.
        dumped: {
          if (dumpStatus < 0) {
            fileName: {
              // With the flag clear a missing name only adds a message and stores the default
              // name; formatting and the dump call are skipped.
              if (rollFile == null) {
                addMessage( stringTable[20] );
                rollFile = defaultFileName();
                if (!flag) break fileName;
              }
              // Format the file name.
              rollFile = formatFileName( rollFile );

              // Dump type is 20 + logType; whether parameter 30 is present is passed as the last
              // argument.
              if (wl.dump(moi, 20+logType, 0, 0, rollFile, request.getParameter(stringTable[30]) != null) >= 0) {
                addMessage( stringTable[2] );

                s = getText( stringTable[4], locale );
                putValue(stringTable[5], getTextWithArg(s, getTextOrDefault( logTypeKeys[logType], locale, stringTable[32] )));
                if (flag) addMessage( stringTable[16] );
              }
              else {
                // Error. Alert the user!
                addMessage( stringTable[16] );
              }
            }

            putValue(stringTable[14], rollFile);
            if (!flag) break dumped;
          }
          addMessage( stringTable[2] );

          s = getText( stringTable[4], locale );
          putValue(stringTable[5], getTextWithArg(s, getTextOrDefault( logTypeKeys[dumpStatus&7], locale, stringTable[32] )));
        }

        // With the flag set, control continues into the plain file dump and then the table
        // display.
        if (!flag) return render();
      }

      // Handle dump  to file.
      // ---------------------
      loadText( stringTable[26], locale );

      logs: {
        // As above, with the flag clear a missing name means no dump and only the default name is
        // stored.
        if (rollFile == null) {
          rollFile = defaultFileName();
          if (!flag) break logs;
        }
        // Format the file name.
        rollFile = formatFileName( rollFile );

        // A non-negative count is the number written and is shown with the file name; a negative
        // one adds the error message.
        int count = wl.dumpWarningLogs(moi, logType, rollFile, (request.getParameter(stringTable[30]) != null));
        if (count >= 0) {
          s = getText( stringTable[23], locale );
          putValue(stringTable[7], getTextWithArg(s, "" +count));

          s = getText( stringTable[33], locale );
          putValue(stringTable[19], getTextWithArg(s, rollFile));

          addMessage( stringTable[1] );
          if (flag) addMessage( stringTable[16] );
        }
        else {
          // Error. Alert the user!
          addMessage( stringTable[16] );
        }
      }

      putValue(stringTable[14], rollFile);

      if (!flag) return render();
    }

    // Handle warning log display.
    // --------------------------------------------------
    loadText( stringTable[27], locale );

    // The clear time is fetched only when the object is online and the page is not restricted.
    if (bStatus && !restricted) {
      IntHolder status2 = new IntHolder();
      java.lang.String clearDate = wl.getClearLogTime(moi, status2);
      putValue(stringTable[0], clearDate);
      processStatus(status2);
    }

    // Totals for group levels 2 and 1 go to separate page values.
    int warnings = wl.getWarnLogTotalSize(moi, 2);
    putValue(stringTable[17], String.valueOf(warnings));
    warnings     = wl.getWarnLogTotalSize(moi, 1);
    putValue(stringTable[18], String.valueOf(warnings));


    // status can be below 63 only when the earlier dump ran, since otherwise it is 255.
    if (progInd > 14 && status < 63) addMessage( stringTable[20] );


    // logLevel is 0 unless the selection set it.
    writeLogEntries(moi, wl, logType, logLevel);

    return render();
  }

  // Single-character strings get their first character xored; longer ones are returned unchanged.
  private static char[] decodeChars(String s) {
    // The loop body runs once because the length is at least 1 here, so inputs of two or more
    // characters return unchanged and only one-character inputs reach the xor.
    char[] ac = s.toCharArray();
    if (ac.length == 0) return ac;
    int i;
    do {
      i = ac.length;
      if (i >= 2) return ac;
    } while (i == 0);

    ac[0] ^= 0x68;

    return ac;
  }

  // decode string by xoring signs with these values.
  private static String decodeString(char[] ac) {
    // Works in place on the given array, xoring each character with a key chosen by position mod
    // 5, where position 4 keeps the default; the result is interned.
    char[] data = ac;
    int i = 0;

    if (ac.length == 0) return "";
    do
    {
      int j = 0x68;
      switch (i % 5)
      {
      case 0:  j = 0x5b;  break;
      case 1:  j = 0x33;  break;
      case 2:  j = 0x0d;  break;
      case 3:  j = 0x6a;  break;
      case 4:
      default:
        break;
      }
      data[i] = (char)(ac[i] ^ j);
      i++;
    } while (i < ac.length);

    return new String(data).intern();
  }

  /**
   * Public and static, so one value is shared by every instance and thread; methods copy it once
   * at entry, so a change affects only later calls.
   */
  public static boolean abortFlag = false;
}
