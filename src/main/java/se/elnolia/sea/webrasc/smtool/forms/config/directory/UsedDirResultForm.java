/*
 * Lists the entries of a Directory managed object as a paged HTML table, optionally after first
 * writing back numbers, names and two flags edited on the previous page. handleRequest hands a
 * ProgressClient the agent and request and redirects to a progress view. runProgressTask then
 * validates the stored request, optionally runs an assign call, picks one of five Directory list
 * calls, filters and pages the result, and sets the rendered page as the client's result. The
 * inProgress flag is set by handleRequest and cleared in runProgressTask's finally. While it is
 * set, further requests are redirected. Markup fragments and the encodedStrings table are static
 * and filled once when the class is initialised.
 */
package se.elnolia.sea.webrasc.smtool.forms.config.directory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.DirInfo;
import se.elnolia.sea.webrasc.intsmt.config.DirInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.Directory;
import se.elnolia.sea.webrasc.intsmt.config.DirectoryHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.smtool.RedirectRequest;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.common.MOBaseForm;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressClient;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressDisplay;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressInitiator;

/**
 * Implements ProgressInitiator so a ProgressClient built with this form can call runProgressTask
 * with the taskData assembled in handleRequest.
 */
public class UsedDirResultForm extends MOBaseForm implements ProgressInitiator {

  /**
   * True from the moment handleRequest starts a task until runProgressTask leaves by any path;
   * while true, handleRequest only redirects.
   */
  private boolean inProgress = false;
  /**
   * HTML fragments for the page-link table, the list table, its cells and inputs; set once in the
   * static block and shared by every instance.
   */
  private static String listTableStart;
  private static String tableEnd;
  private static String pageTableStart;
  private static String rowStart;
  private static String rowEnd;
  private static String pageCellStart;
  private static String pageCellEnd;
  private static String pageLinkStart;
  private static String pageLinkMiddle;
  private static String pageLinkEnd;
  private static String pageTableHead;
  private static String pageTableClose;
  private static String pageTableTrailer;
  private static String headerCellStart;
  private static String headerCellEnd;
  private static String cellStart;
  private static String cellEnd;
  /**
   * Name input fragments; a row's input is named encodedStrings[81] plus its key, the same name
   * the assign block reads back as dirName.
   */
  private static String nameInputStart;
  private static String nameInputValue;
  private static String nameInputEnd;
  private static String valueCellStart;
  private static String valueCellEnd;
  /**
   * Flag cell fragments; the editable input is named encodedStrings[51] plus the key, which the
   * assign block reads back as the marked setting.
   */
  private static String flagCellStart;
  private static String flagInputStart;
  private static String flagInputNameEnd;
  private static String flagUnset;
  private static String flagSet;
  private static String flagCellEnd;
  /**
   * Area cell fragments, aliased to the flag fragments in the static block; the input is named
   * encodedStrings[65] plus the key, read back as the shared setting.
   */
  private static String areaCellStart;
  private static String areaInputStart;
  private static String areaInputNameEnd;
  private static String areaUnset;
  private static String areaSet;
  private static String areaCellEnd;
  /**
   * Hidden input fragments collected in dirButtonsBuffer; each carries the entry number under
   * encodedStrings[18] plus the key, the one value an assignment requires.
   */
  private static String hiddenInputStart;
  private static String hiddenInputValue;
  private static String hiddenInputEnd;

  public UsedDirResultForm(String sessionId) {
    super(sessionId);
  }

  /**
   * Starts a listing task and returns the redirect to its progress view; if a task is already
   * pending on this form, it redirects the same request instead of starting another.
   */
  public String handleRequest(Agent agent,
                                   HttpServletRequest request) throws
      MissingResourceException {
    if (inProgress) {
      RedirectRequest redirectRequest = new RedirectRequest(request);
      return SMT.getInstance().redirect(redirectRequest);
    }
    // Set before the task is created so a request arriving meanwhile takes the redirect branch
    // above; only runProgressTask's finally clears it.
    inProgress = true;
    loadRequest(request);
    ConfigAgent configAgent = ConfigAgentHelper.narrow(getAgentObject(agent, encodedStrings[76]));
    // runProgressTask reads the agent under encodedStrings[5] and casts the encodedStrings[74]
    // entry to HttpServletRequest, so these keys and types must stay in step with it.
    Hashtable taskData = new Hashtable();
    taskData.put(encodedStrings[5], agent);
    taskData.put(encodedStrings[74], new RedirectRequest(request));
    // Three panel headlines for the progress display; runProgressTask later sets the display's
    // status array to {1} or {2}.
    String[] panelHeadlines = new String[] {
        "", getText(encodedStrings[107], locale),
        getText(encodedStrings[109], locale)};
    ProgressClient progClient = new ProgressClient(this, configAgent, taskData);
    progClient.setTitle(encodedStrings[110]);
    progClient.addDisplay(new ProgressDisplay(panelHeadlines));
    // Interval and result page are set on the client before start(), so the task begins with its
    // settings already in place.
    progClient.refreshInterval = 1000;
    progClient.resultPage = encodedStrings[111];
    progClient.start();
    // The redirect carries the client id under encodedStrings[108], which ties the following
    // progress requests to this task.
    RedirectRequest redirectRequest = new RedirectRequest(request);
    redirectRequest.setParameter(encodedStrings[93],
                         encodedStrings[112]);
    redirectRequest.setParameter(encodedStrings[97],
                         encodedStrings[113]);
    redirectRequest.setParameter(encodedStrings[108], progClient.getId());
    return SMT.getInstance().redirect(redirectRequest);
  }

  /**
   * Runs one listing task for the request stored in taskData and returns 0 on every return path;
   * the page to show, listing or message, goes through client.setResult. Being synchronized on the
   * form, tasks for one form run one at a time.
   */
  public synchronized int runProgressTask(ProgressClient client,
                                          Hashtable<String, Object> taskData) {
    // b is NumSerMgrForm.flowFlag read once; the branches it guards choose between two flows, and
    // the comments below follow the flow taken when b is false unless they say otherwise.
    boolean b = NumSerMgrForm.flowFlag;

    try {
      Agent agent = (Agent)taskData.get(encodedStrings[5]);
      HttpServletRequest request = (HttpServletRequest)taskData.get(encodedStrings[74]);
      // Loads the stored request into the form again before getText and putValue use locale and
      // the other form state below.
      loadRequest(request);

      // All listing state comes from request parameters; they are echoed back through putValue and
      // the parameter string so the next page request carries them again.
      String dirEntity = request.getParameter(encodedStrings[54]);
      String progModel = request.getParameter(encodedStrings[26]);
      String filterBy = request.getParameter(encodedStrings[9]);
      String filter = request.getParameter(encodedStrings[83]);
      String startDirNo = request.getParameter(encodedStrings[7]);
      String dirNumbers = request.getParameter(encodedStrings[103]);
      String filterByName = request.getParameter(encodedStrings[40]);
      String filterName = request.getParameter(encodedStrings[12]);
      String filterDirNumber = request.getParameter(encodedStrings[75]);
      String mustBeSet = request.getParameter(encodedStrings[57]);
      String mustBeCleared = request.getParameter(encodedStrings[45]);
      String searchDir = request.getParameter(encodedStrings[56]);
      String delDir = request.getParameter(encodedStrings[99]);
      String oldPageSelected = request.getParameter(encodedStrings[10]);
      String page = request.getParameter(encodedStrings[36]);
      String msgFromBack = request.getParameter(encodedStrings[38]);

      // No start number means no assignment and status 1; a start number means status 2. When b is
      // true the first case also increments Report.count and switches to status 2.
      if (startDirNo == null) {
        client.getDisplay().setStatusArray(new int[] {1});
        if (b) {
          int reportCount = Report.count;
          Report.count = ++reportCount;
          client.getDisplay().setStatusArray(new int[] {2});
        }
      }
      else {
        client.getDisplay().setStatusArray(new int[] {2});
      }

      // An absent page parameter is treated as page 0 further down.
      if (page == null) {
        page = "";
      }

      String errorMessage = null;
      // Parameter string of the listing state, prefix and value pairs later passed to buildUrl; it
      // is used only once every check below has passed.
      StringBuffer stringBuffer = new StringBuffer(500);
      stringBuffer.append(encodedStrings[35] + dirEntity);
      stringBuffer.append(encodedStrings[48] + progModel);
      stringBuffer.append(encodedStrings[89] + filterBy);
      stringBuffer.append(encodedStrings[13] + filter);
      stringBuffer.append(encodedStrings[32] + filterByName);
      stringBuffer.append(encodedStrings[60] + filterName);
      stringBuffer.append(encodedStrings[2] + filterDirNumber);
      stringBuffer.append(encodedStrings[41] + mustBeSet);
      stringBuffer.append(encodedStrings[17] + mustBeCleared);
      stringBuffer.append(encodedStrings[106] + searchDir);
      stringBuffer.append(encodedStrings[25] + delDir);
      stringBuffer.append(encodedStrings[67] + oldPageSelected);
      stringBuffer.append(encodedStrings[15]);

      // Checks run in order and the first missing item wins, so one message is logged; startDirNo,
      // dirNumbers, page and msgFromBack may be absent here.
      ConfigAgent configAgent = ConfigAgentHelper.narrow(getAgentObject(agent, encodedStrings[76]));
      if (configAgent == null) {
        errorMessage = encodedStrings[20];
      }
      else if (dirEntity == null) {
        errorMessage = encodedStrings[14];
      }
      else if (progModel == null) {
        errorMessage = encodedStrings[86];
      }
      else if (filterBy == null) {
        errorMessage = encodedStrings[50];
      }
      else if (filter == null) {
        errorMessage = encodedStrings[104];
      }
      else if (filterByName == null) {
        errorMessage = encodedStrings[29];
      }
      else if (filterName == null) {
        errorMessage = encodedStrings[33];
      }
      else if (filterDirNumber == null) {
        errorMessage = encodedStrings[16];
      }
      else if (mustBeSet == null) {
        errorMessage = encodedStrings[6];
      }
      else if (mustBeCleared == null) {
        errorMessage = encodedStrings[98];
      }
      else if (searchDir == null) {
        errorMessage = encodedStrings[95];
      }
      else if (delDir == null) {
        errorMessage = encodedStrings[21];
      }
      else if (oldPageSelected == null) {
        errorMessage = encodedStrings[73];
      }

      // A missing item ends the task with a generic message page built from the text under
      // encodedStrings[87]; the detail goes only to Report.log.
      if (errorMessage != null) {
        Report.log(1, null, 3145728, this, encodedStrings[4], 0, errorMessage);
        client.setResult(renderMessage(getText(encodedStrings[87], locale),
                      null, null));
        return 0;
      }

      // getMO fills holder and returns a code; checkMO turns that code into a complete error page,
      // or null when the object can be used.
      ManagedObjectHolder holder = new ManagedObjectHolder();
      String errorPageString = checkMO(configAgent,
                                   configAgent.getMO(dirEntity,
                                   holder), progModel, dirEntity,
                                   getText(encodedStrings[87], locale));
      if (errorPageString != null) {
        Report.log(1, null, 3145728, this, encodedStrings[4], 0, encodedStrings[64]);
        client.setResult(errorPageString);
        return 0;
      }

      // dirNumbers lists the keys of the rows to write back, so it is required whenever startDirNo
      // requests an assignment.
      if (startDirNo != null && dirNumbers == null) {
        errorMessage = encodedStrings[49];
      }

      if (errorMessage != null) {
        Report.log(1, null, 3145728, this, encodedStrings[4], 1, errorMessage);
        client.setResult(renderMessage(getText(encodedStrings[87], locale),
                      null, null));
        return 0;
      }

      // The managed object must narrow to Directory; otherwise the task ends with the generic
      // message page.
      Directory directory = DirectoryHelper.narrow(holder.value);
      if (directory == null) {
        errorMessage = encodedStrings[94];
      }

      if (errorMessage != null) {
        Report.log(1, null, 3145728, this, encodedStrings[4], 1, errorMessage);
        client.setResult(renderMessage(getText(encodedStrings[87], locale),
                      null, null));
        return 0;
      }

      // Resets the client's result before the directory calls; every later exit sets it again.
      client.setResult("");
      StringBuffer result = new StringBuffer(1000);
      // info gathers message fragments (error texts escaped with escapeJs) shown with the page;
      // result gathers the two URL elements.
      StringBuffer info = new StringBuffer(500);
      // oldPageSelected is parsed token by token into bytes for the directories argument of the
      // list call; Byte.parseByte throws NumberFormatException on a non-numeric token or one
      // outside -128..127, ending the task through the finally.
      StringTokenizer st = new StringTokenizer(oldPageSelected, "");
      byte[] directories = new byte[st.countTokens()];
      int i = 0;
      while (st.hasMoreTokens()) {
        if (i < directories.length) {
          directories[i++] = Byte.parseByte((String)st.nextElement());
          if (!b) {
            continue;
          }
        }
        Report.logText(1, null, 3145728, this, encodedStrings[4], encodedStrings[82]);
        st.nextElement();
        if (b) {
          break;
        }
      }

      byte[] terminator = null;
      // If any parsed value is zero, terminator is appended after the parsed values before they
      // are passed on.
      for (int j = 0; j < directories.length; ++j) {
        if (directories[j] == 0) {
          terminator = new byte[] {};
          break;
        }
      }

      if (terminator != null) {
        byte[] tmp = new byte[directories.length + terminator.length];
        System.arraycopy(directories, 0, tmp, 0, directories.length);
        System.arraycopy(terminator, 0, tmp, directories.length, terminator.length);
        directories = tmp;
      }

      // dirs and errorInfoHolder are out-parameters that the chosen list call fills.
      DirInfoSeqHolder dirs = new DirInfoSeqHolder();
      Object errorInfo = null;
      ErrorInfoHolder errorInfoHolder = new ErrorInfoHolder();

      // Runs only when startDirNo is present; it either returns with an error page or breaks out
      // and falls through to the listing, so the list reflects the state after the write-back.
      assign: {
        if (startDirNo != null) {
          // Each token of dirNumbers is a row key; its four values come from parameters named by a
          // prefix plus that key, the same names written into rows and hidden inputs when
          // rendering.
          st = new StringTokenizer(dirNumbers, "");
          DirInfo[] dirInfos = new DirInfo[st.countTokens()];
          i = 0;
          // Reads one key per pass and stops once errorMessage is set; when the tokens run out it
          // makes the assign call and leaves the block.
          do {
            if (!st.hasMoreTokens()) {
              // all entries read: store them in the directory
              ErrorInfoSeqHolder errorInfoSeq = new ErrorInfoSeqHolder();

              int ret;

              // In the encodedStrings[102] mode numbers are assigned, otherwise names; when b is
              // true both calls run and ret keeps the second.
              if (filterBy.equals(encodedStrings[102])) {
                ret = directory.assignDirNums(dirInfos, errorInfoSeq);
                if (b) {
                  ret = directory.assignDirNames(dirInfos, errorInfoSeq);
                }
              }
              else {
                ret = directory.assignDirNames(dirInfos, errorInfoSeq);
              }

              // handleError maps ret and the error info to a code: 1 means errorDetails[0] is a
              // whole page that replaces the result; 0, or an empty text, falls back to the text
              // under encodedStrings[1] with encodedStrings[3] as default; other codes keep
              // errorDetails[0].
              if (ret != 0) {
                String[] errorDetails = new String[1];
                switch (handleError(configAgent, ret, progModel, errorInfoSeq.value, errorDetails)) {
                  case 0:
                    errorDetails[0] = getTextOrDefault(encodedStrings[1], locale, encodedStrings[3]);
                    break;
                  case 1:
                    client.setResult(errorDetails[0]);
                    return 0;
                  default:
                    break;
                }
                if (errorDetails[0] == null || errorDetails[0].length() == 0) {
                  errorDetails[0] = getTextOrDefault(encodedStrings[1], locale, encodedStrings[3]);
                }
                // The error text is shown as a message on the listing page, which is still
                // produced.
                info.append(encodedStrings[88] + escapeJs(errorDetails[0]) + encodedStrings[43]);
                if (!b) {
                  break assign;
                }
              }

              if (errorInfoSeq.value != null && errorInfoSeq.value.length > 0) {
                getText(encodedStrings[42], locale);
              }

              break assign;
            }
            if (i < dirInfos.length) {
              DirInfo dirInfo = new DirInfo();
              String key = (String)st.nextElement();

              if (key != null) {
                // encodedStrings[18] plus key names the hidden input carrying the entry number; it
                // is the only value of the four that must be present.
                String cityLevel = request.getParameter(encodedStrings[18] + key);
                String dirName = request.getParameter(encodedStrings[81] + key);
                String cityLevelArea = request.getParameter(encodedStrings[51] + key);
                String cityArea = request.getParameter(encodedStrings[65] + key);

                // A missing number sets errorMessage, so this entry is not stored, its key is
                // logged and the loop ends after this pass.
                if (cityLevel == null) {
                  errorMessage = encodedStrings[90];
                }

                if (dirName == null) {
                  dirName = "";
                }

                // Missing flag inputs default to encodedStrings[52]; a flag counts as set only
                // when its value equals encodedStrings[58].
                if (cityLevelArea == null) {
                  cityLevelArea = encodedStrings[52];
                }

                if (cityArea == null) {
                  cityArea = encodedStrings[52];
                }

                // The assignment sends number, name and the two flags; settings, comment and
                // reference get fixed literal values.
                store: {
                  if (errorMessage == null) {
                    dirInfo.number = cityLevel;
                    dirInfo.name = dirName;
                    dirInfo.settings = new String[] {""};
                    dirInfo.comment = "";
                    dirInfo.reference = "";
                    dirInfo.marked = cityLevelArea.equals(encodedStrings[58]);
                    dirInfo.shared = cityArea.equals(encodedStrings[58]);
                    // i advances only when an entry is stored, so dirInfos fills in key order.
                    dirInfos[i++] = dirInfo;
                    if (!b) {
                      break store;
                    }
                  }
                  Report.logText(1, null, 3145728, this, encodedStrings[4], encodedStrings[27] + key);
                }
                if (b) {
                  errorMessage = encodedStrings[61];
                }
              }
              else {
                errorMessage = encodedStrings[61];
              }
              if (!b) {
                continue;
              }
            }
            Report.logText(1, null, 3145728, this, encodedStrings[4], encodedStrings[78]);
            st.nextElement();
          } while (errorMessage == null);

          // Reached only after errorMessage was set while reading keys: logs it and ends the task
          // with the generic message page.
          Report.log(1, null, 3145728, this, encodedStrings[4], 6, errorMessage);
          client.setResult(renderMessage(getText(encodedStrings[87], locale),
                         null, null));
          if (!b) {
            return 0;
          }
        }
      }

      // backward holds when searchDir equals encodedStrings[102], searchDirExactly when delDir
      // equals encodedStrings[58], and showStartEndDirNums (editable rows) when filter equals
      // encodedStrings[69].
      boolean backward = searchDir.equals(encodedStrings[102]);
      boolean searchDirExactly = delDir.equals(encodedStrings[58]);
      boolean showStartEndDirNums = filter.equals(encodedStrings[69]);
      int ret;

      // One list call runs: in the encodedStrings[102] mode listDirNumsWithin when filterByName
      // equals encodedStrings[23], else listDirNumsWith; otherwise listDirNamesWithin for
      // encodedStrings[23], listDirNamesWith for encodedStrings[59] and listDirNames for any other
      // value, the name calls also getting backward.
      listing: {
        if (filterBy.equals(encodedStrings[102])) {
          if (filterByName.equals(encodedStrings[23])) {
            ret = directory.listDirNumsWithin(filterDirNumber, mustBeSet,
                                              searchDirExactly, directories,
                                              dirs, errorInfoHolder);
            if (!b) {
              break listing;
            }
          }
          ret = directory.listDirNumsWith(mustBeCleared, searchDirExactly,
                                          directories, dirs, errorInfoHolder);
          if (!b) {
            break listing;
          }
        }
        if (filterByName.equals(encodedStrings[23])) {
          ret = directory.listDirNamesWithin(filterDirNumber, mustBeSet,
                                             searchDirExactly, backward,
                                             directories, dirs, errorInfoHolder);
          if (!b) {
            break listing;
          }
        }
        if (filterByName.equals(encodedStrings[59])) {
          ret = directory.listDirNamesWith(mustBeCleared, searchDirExactly, backward,
                                           directories, dirs, errorInfoHolder);
          if (b) {
            ret = directory.listDirNames(filterName, searchDirExactly, backward,
                                         directories, dirs, errorInfoHolder);
          }
        }
        else {
          ret = directory.listDirNames(filterName, searchDirExactly, backward,
                                       directories, dirs, errorInfoHolder);
        }
      }

      // A failing list call does not stop the page: its text, or the fallback under
      // encodedStrings[68], joins info, except that handleError code 1 replaces the whole result.
      if (ret != 0) {
        String[] errorDetails = new String[1];
        switch (handleError(configAgent, ret, progModel, errorInfoHolder.value,
                               errorDetails)) {
          case 0:
            errorDetails[0] = getTextOrDefault(encodedStrings[68], locale, encodedStrings[53]);
            break;
          case 1:
            client.setResult(errorDetails[0]);
            return 0;
          default:
            break;
        }

        if (errorDetails[0] == null || errorDetails[0].length() == 0) {
          errorDetails[0] = getTextOrDefault(encodedStrings[68], locale, encodedStrings[53]);
        }

        info.append(encodedStrings[88] + escapeJs(errorDetails[0]) + encodedStrings[43]);
      }

      // dirInfos2 starts as the list returned and is narrowed by at most one of the two filters
      // below.
      DirInfo[] dirInfos2 = dirs.value;
      int useSortOrder;

      filtering: {
        filterDirs: {
          // In editable mode entries of type 15, 10 or 28 are dropped, and the empty-name filter
          // is skipped.
          if (showStartEndDirNums) {
            ArrayList tmparr = new ArrayList();

            for (i = 0; i < dirInfos2.length; ++i) {
              DirInfo dirInfo = dirInfos2[i];
              useSortOrder = dirInfo.type;
              if (b) {
                break filtering;
              }
              if (useSortOrder != 15 && dirInfo.type != 10 && (dirInfo.type != 28 || b)) {
                tmparr.add(dirInfos2[i]);
              }
              if (b) {
                break;
              }
            }

            dirInfos2 = (DirInfo[])tmparr.toArray(new DirInfo[tmparr.size()]);
            if (!b) {
              break filterDirs;
            }
          }

          // In the encodedStrings[100] mode entries whose name has length 0 are dropped.
          if (filterBy.equals(encodedStrings[100])) {
            ArrayList tmparr = new ArrayList();

            for (i = 0; i < dirInfos2.length; ++i) {
              useSortOrder = dirInfos2[i].name.length();
              if (b) {
                break filtering;
              }
              if (useSortOrder != 0) {
                tmparr.add(dirInfos2[i]);
              }
              if (b) {
                break;
              }
            }

            dirInfos2 = (DirInfo[])tmparr.toArray(new DirInfo[tmparr.size()]);
          }
        }
        // useSortOrder is reused as a mode flag, 1 in the encodedStrings[100] mode and 0
        // otherwise, which sets the starting page count.
        useSortOrder = filterBy.equals(encodedStrings[100]) ? 1 : 0;
      }

      // Start with 10 or 8 pages and a cap of 15 rows per page in editable mode or 25 otherwise;
      // pMaxBound keeps that cap while dirsPerPage is recomputed.
      int maxPages = (useSortOrder != 0 ? 10 : 8);
      int dirsPerPage = (showStartEndDirNums ? 15 : 25);
      int pages = maxPages;
      int pMaxBound = dirsPerPage;
      // Integer.parseInt throws NumberFormatException for a non-numeric page, ending the task
      // through the finally.
      int pageSelected = page.length() == 0 ? 0 : Integer.parseInt(page);

      // reduce the page count while the pages stay small compared to the limit
      int remainder;
      // dirsPerPage is the entry count divided by pages, rounded up; pages drops while that stays
      // within two thirds of the cap (integer division). Example: 40 entries, cap 25 (limit 16), 8
      // pages: 5, 6, 7, 8, 10 and 14 rows for 8 down to 3 pages, then 2 pages give 20, over 16, so
      // 2 pages of 20. With no entries pages reaches 0 and dirsPerPage 0.
      while (true) {
        if (pages > 0) {
          dirsPerPage = dirInfos2.length / pages;
          remainder = dirInfos2.length % pages;
          if (b) {
            break;
          }

          if (remainder != 0) {
            dirsPerPage++;
          }

          if ((dirsPerPage <= (2 * pMaxBound / 3))
                  && (dirsPerPage < pMaxBound)) {
            pages--;
            if (!b) {
              continue;
            }
          }
        }
        // remainder is reused: after the loop it is 1 only in editable mode, which adds the flag
        // encodedStrings[55].
        remainder = showStartEndDirNums ? 1 : 0;
        break;
      }

      if (remainder != 0) {
        addFlag(encodedStrings[55]);
      }

      // Any page past the first adds encodedStrings[105] to info.
      if (pageSelected > 0) {
        info.append(encodedStrings[105]);
      }

      // Header cells with localized titles; two of them carry an extra fragment after the title.
      String sortDirectoryName = headerCellStart + getText(encodedStrings[92], locale) +
              headerCellEnd;
      String sortDirectoryID = headerCellStart + getText(encodedStrings[91], locale) +
              encodedStrings[28] + headerCellEnd;
      String sortCityName = headerCellStart + getText(encodedStrings[47], locale) +
              headerCellEnd;
      String sortDescription = headerCellStart + getText(encodedStrings[37], locale) +
              headerCellEnd;
      String sortStartDirID = headerCellStart + getText(encodedStrings[96], locale) +
              encodedStrings[79] + headerCellEnd;

      // formBuffer holds the page-link table and the list table; dirButtonsBuffer holds one hidden
      // input per rendered row.
      StringBuffer formBuffer = new StringBuffer(10000);
      StringBuffer dirButtonsBuffer = new StringBuffer(5000);

      int loopIndex = 0;
      int loopLimit = 0;
      boolean rendering;

      // Page links are built only for more than one page; each spans dirsPerPage entries, the last
      // clamped to the list end, and the loop stops at the first page starting past the end.
      pageLinks: {
        if (pages > 1) {
          formBuffer.append(pageTableStart);
          formBuffer.append(pageTableHead);
          formBuffer.append(rowStart);
          formBuffer.append(pageCellStart);
          i = 0;
          while (i < pages) {
            int runStart = i * dirsPerPage;
            int runEnd = runStart + dirsPerPage - 1;
            loopIndex = runStart;
            loopLimit = dirInfos2.length;
            if (b) {
              rendering = true;
              break pageLinks;
            }
            if (loopIndex >= loopLimit) {
              break;
            }
            // Labels show the first and last entry numbers, or 1-based positions in the
            // encodedStrings[100] mode. Example: 40 entries at 20 per page give 1 to 20 and 21 to
            // 40.
            String dAt = dirInfos2[runStart].number;
            if (filterBy.equals(encodedStrings[100]))
              dAt = String.valueOf(runStart + 1);
            if (runEnd >= dirInfos2.length) {
              runEnd = dirInfos2.length - 1;
            }
            String dTo = dirInfos2[runEnd].number;
            if (filterBy.equals(encodedStrings[100]))
              dTo = String.valueOf(runEnd + 1);
            // The selected page is shown as plain text, the others as links carrying their page
            // index.
            if (i != pageSelected) {
              formBuffer.append(pageLinkStart);
              formBuffer.append(String.valueOf(i));
              formBuffer.append(pageLinkMiddle);
            }
            formBuffer.append(dAt);
            formBuffer.append(encodedStrings[34]);
            formBuffer.append(dTo);
            if (i != pageSelected) {
              formBuffer.append(pageLinkEnd);
            }
            formBuffer.append(encodedStrings[66]);
            i++;
            if (b) {
              break;
            }
          }
          formBuffer.append(pageCellEnd);
          formBuffer.append(rowEnd);
          formBuffer.append(pageTableClose);
          formBuffer.append(tableEnd);
          formBuffer.append(pageTableTrailer);
        }

        String rowSortFragment = listTableStart;

        // The encodedStrings[100] mode gets four header cells to match its four row cells; the
        // other mode gets three.
        headers: {
          if (filterBy.equals(encodedStrings[100])) {
            formBuffer.append(rowSortFragment);
            formBuffer.append(rowStart);
            formBuffer.append(sortDirectoryID);
            formBuffer.append(sortDirectoryName);
            formBuffer.append(sortCityName);
            formBuffer.append(sortStartDirID);
            formBuffer.append(rowEnd);
            if (!b) {
              break headers;
            }
          }
          formBuffer.append(rowSortFragment);
          formBuffer.append(rowStart);
          formBuffer.append(sortDirectoryName);
          formBuffer.append(sortCityName);
          formBuffer.append(sortDescription);
          formBuffer.append(rowEnd);
        }

        // An empty list adds the flag encodedStrings[77]; the table is still opened with its
        // header row.
        if (dirInfos2.length == 0) {
          addFlag(encodedStrings[77]);
        }

        // Rendering starts at row 0 of the selected page; the loop below alternates between
        // setting bounds (rendering false) and emitting one row (rendering true).
        i = 0;
        rendering = false;
      }

      // Each pass emits row i of the selected page at index i + pageSelected * dirsPerPage until i
      // reaches dirsPerPage or the index passes the list end; either way the table is closed and
      // the page is assembled. Example: page 1 at 20 per page covers indexes 20 to 39.
      while (true) {
        if (rendering) {
          int progModelNo;
          if (loopIndex < loopLimit) {
            int index = i + pageSelected * dirsPerPage;
            progModelNo = index;
            if (!b) {
              if (index < dirInfos2.length) {
                String name = dirInfos2[index].number;
                String descr = SMT.html(dirInfos2[index].name);
                String citylevel = joinValues(dirInfos2[index].settings);
                boolean citylevelarea = dirInfos2[index].marked;
                boolean cityarea = dirInfos2[index].shared;

                // An empty number becomes encodedStrings[19], and in read-only mode a description
                // of length 0 becomes encodedStrings[8]; the replaced number also feeds the field
                // key and hidden input.
                if (name.length() == 0) {
                  name = encodedStrings[19];
                }
                if ((descr.length() == 0) && !showStartEndDirNums) {
                  descr = encodedStrings[8];
                }
                formBuffer.append(rowStart);
                // field names use the number with '*' and '#' replaced
                String fieldKey = name.replace('*', 'A').replace('#', 'B');
                // In the encodedStrings[100] mode a row holds the description (an input in
                // editable mode), number, settings and shared flag; otherwise number, settings and
                // marked flag.
                row: {
                  if (filterBy.equals(encodedStrings[100])) {
                    if (showStartEndDirNums) {
                      formBuffer.append(nameInputStart);
                      formBuffer.append(encodedStrings[81] + fieldKey);
                      formBuffer.append(nameInputValue);
                      formBuffer.append(descr);
                      formBuffer.append(nameInputEnd);
                      if (b) {
                        formBuffer.append(cellStart);
                        formBuffer.append(descr);
                        formBuffer.append(cellEnd);
                      }
                    }
                    else {
                      formBuffer.append(cellStart);
                      formBuffer.append(descr);
                      formBuffer.append(cellEnd);
                    }
                    formBuffer.append(cellStart);
                    formBuffer.append(name);
                    formBuffer.append(cellEnd);
                    formBuffer.append(valueCellStart);
                    formBuffer.append(citylevel);
                    formBuffer.append(valueCellEnd);
                    formBuffer.append(areaCellStart);
                    // In editable mode the shared flag becomes an input named encodedStrings[65]
                    // plus the key, followed by the set or unset fragment; read-only rows append a
                    // literal instead.
                    areaFlag: {
                      if (showStartEndDirNums) {
                        formBuffer.append(areaInputStart);
                        formBuffer.append(encodedStrings[65] + fieldKey);
                        formBuffer.append(areaInputNameEnd);
                        if (cityarea) {
                          formBuffer.append(areaSet);
                          if (!b) {
                            break areaFlag;
                          }
                        }
                        formBuffer.append(areaUnset);
                        if (!b) {
                          break areaFlag;
                        }
                      }
                      if (cityarea) {
                        formBuffer.append("");
                        if (b) {
                          formBuffer.append("");
                        }
                      }
                      else {
                        formBuffer.append("");
                      }
                    }
                    formBuffer.append(areaCellEnd);
                    if (!b) {
                      break row;
                    }
                  }
                  formBuffer.append(cellStart);
                  formBuffer.append(name);
                  formBuffer.append(cellEnd);
                  formBuffer.append(valueCellStart);
                  formBuffer.append(citylevel);
                  formBuffer.append(valueCellEnd);
                  formBuffer.append(flagCellStart);
                  // In editable mode the marked flag becomes an input named encodedStrings[51]
                  // plus the key; read-only rows show the text under encodedStrings[62] when set
                  // or encodedStrings[46] when not.
                  levelFlag: {
                    if (showStartEndDirNums) {
                      formBuffer.append(flagInputStart);
                      formBuffer.append(encodedStrings[51] + fieldKey);
                      formBuffer.append(flagInputNameEnd);
                      if (citylevelarea) {
                        formBuffer.append(flagSet);
                        if (!b) {
                          break levelFlag;
                        }
                      }
                      formBuffer.append(flagUnset);
                      if (!b) {
                        break levelFlag;
                      }
                    }
                    if (citylevelarea) {
                      formBuffer.append(getText(encodedStrings[62],
                                            locale));
                      if (b)
                        formBuffer.append(getText(encodedStrings[46],
                                            locale));
                    }
                    else {
                      formBuffer.append(getText(encodedStrings[46],
                                            locale));
                    }
                  }
                  formBuffer.append(flagCellEnd);
                }
                formBuffer.append(rowEnd);
                // Each rendered row adds a hidden input with the entry number under
                // encodedStrings[18] plus the key, which the assign block requires on the next
                // submission; rows on other pages send none.
                dirButtonsBuffer.append(hiddenInputStart);
                dirButtonsBuffer.append(encodedStrings[18] + fieldKey);
                dirButtonsBuffer.append(hiddenInputValue);
                dirButtonsBuffer.append(name);
                dirButtonsBuffer.append(hiddenInputEnd);
                i++;

                // Clearing rendering makes the next pass set loopIndex to the new i before
                // emitting the next row.
                if (!b) {
                  rendering = false;
                  continue;
                }
              }
              formBuffer.append(tableEnd);
              // Past the list end: close the table and take the number from
              // configAgent.getProgModel, or 12 when progModel is null.
              progModelNo = progModel != null ? configAgent.getProgModel(progModel) : 12;
            }
          }
          else {
            formBuffer.append(tableEnd);
            progModelNo = progModel != null ? configAgent.getProgModel(progModel) : 12;
          }

          // The model number is published as a flag suffix and, minus one, as a value. Example:
          // getProgModel returning 3 adds encodedStrings[24] plus 3 and stores 2 under
          // encodedStrings[84].
          addFlag(encodedStrings[24] + progModelNo);
          putValue(encodedStrings[84], "" +
                               (progModelNo - 1));
          // filterBy itself is added as a flag so the rendered page can depend on the mode.
          addFlag(filterBy);
          loadText(encodedStrings[71], locale);
          wrapContent(null);
          putValue(encodedStrings[101], baseUrl);
          putValue(encodedStrings[93],
                        encodedStrings[85]);
          putValue(encodedStrings[97],
                        encodedStrings[39]);
          putValue(encodedStrings[11], contextId);
          putValue(encodedStrings[72], locale);
          // Every input parameter is echoed back, page now defaulted, so the next submission from
          // this page carries the same listing state.
          putValue(encodedStrings[54], dirEntity);
          putValue(encodedStrings[26], progModel);
          putValue(encodedStrings[9], filterBy);
          putValue(encodedStrings[83], filter);
          putValue(encodedStrings[40], filterByName);
          putValue(encodedStrings[12], filterName);
          putValue(encodedStrings[75], filterDirNumber);
          putValue(encodedStrings[57], mustBeSet);
          putValue(encodedStrings[45], mustBeCleared);
          putValue(encodedStrings[56], searchDir);
          putValue(encodedStrings[99], delDir);
          putValue(encodedStrings[10], oldPageSelected);
          putValue(encodedStrings[36], page);

          // A message passed back from the previous page is escaped with escapeJs before it joins
          // info.
          if (msgFromBack != null && msgFromBack.length() > 0) {
            info.append(encodedStrings[80] + escapeJs(msgFromBack) + encodedStrings[63]);
          }

          // Both URL elements share the parameter string; the first ends with the selected page
          // number, the second has none.
          result.append(wrapElement(encodedStrings[30],
                                   buildUrl(encodedStrings[85], encodedStrings[39], contextId, locale,
                                           stringBuffer.toString() + pageSelected)));

          result.append(wrapElement(encodedStrings[0],
                                   buildUrl(encodedStrings[85], encodedStrings[39], contextId, locale,
                                   stringBuffer.toString())));

          putValue(encodedStrings[44],
                        formBuffer.toString());
          putValue(encodedStrings[70], dirButtonsBuffer.toString());
          putValue(encodedStrings[22], result.toString());
          putValue(encodedStrings[31], info.toString());

          // The rendered page becomes the task result; each path that reaches the listing ends
          // here.
          client.setResult(render());
          return 0;
        }
        loopIndex = i;
        loopLimit = dirsPerPage;
        rendering = true;
      }
    }

    finally {
      // Runs on every exit, exceptions included, so later requests to handleRequest can start a
      // new task.
      inProgress = false;
    }
  }

  /**
   * Returns the string's chars, XOR-ing the character with 45 only when there is exactly one;
   * longer or empty input comes back unchanged.
   */
  private static char[] decodeToChars(String s) {
    char[] chars = s.toCharArray();

    do {
      if (chars.length >= 2) break;
      if (chars.length == 0) break;
      chars[0] = (char) (chars[0] ^ 45);
    } while (false);

    return chars;
  }

  /**
   * XORs each char in place with a key chosen by its position modulo 5, taking 37, 12, 27, 4 and
   * 45 in turn, and returns the interned result; an empty array returns early. Example: position 7
   * uses 27.
   */
  private static String decodeToString(char[] chars) {
    if (chars.length == 0) return "";
    int i = 0;

    do {
      int key;
      switch (i % 5) {
        case 0:
          key = 37;
          break;
        case 1:
          key = 12;
          break;
        case 2:
          key = 27;
          break;
        case 3:
          key = 4;
          break;
        default:
          key = 45;
          break;
      }
      chars[i] ^= key;
    } while (++i < chars.length);

    return new String(chars).intern();
  }

  static {
    // Static initialisers run in textual order, so this block runs before encodedStrings is
    // filled; it sets only the markup fragments and never reads that table.
    listTableStart = decodeToString(decodeToChars(""));
    tableEnd = decodeToString(decodeToChars(""));
    pageTableStart = decodeToString(decodeToChars(""));
    rowStart = decodeToString(decodeToChars(""));
    rowEnd = decodeToString(decodeToChars(""));
    pageCellStart = decodeToString(decodeToChars(""));
    pageCellEnd = decodeToString(decodeToChars(""));
    pageLinkStart = decodeToString(decodeToChars(""));
    pageLinkMiddle = decodeToString(decodeToChars(""));
    pageLinkEnd = decodeToString(decodeToChars(""));
    pageTableHead = decodeToString(decodeToChars(""));
    pageTableClose = decodeToString(decodeToChars(""));
    pageTableTrailer = decodeToString(decodeToChars(""));
    headerCellStart = decodeToString(decodeToChars(""));
    headerCellEnd = decodeToString(decodeToChars(""));
    cellStart = decodeToString(decodeToChars(""));
    cellEnd = decodeToString(decodeToChars(""));
    nameInputStart = decodeToString(decodeToChars(""));
    nameInputValue = decodeToString(decodeToChars(""));
    nameInputEnd = decodeToString(decodeToChars(""));
    valueCellStart = decodeToString(decodeToChars(""));
    // Several fragments are shared: value cells end like plain cells, flag cells start like value
    // cells, and each area fragment equals the matching flag fragment.
    valueCellEnd = cellEnd;
    flagCellStart = valueCellStart;
    flagInputStart = decodeToString(decodeToChars(""));
    flagInputNameEnd = decodeToString(decodeToChars(""));
    flagUnset = "";
    flagSet = decodeToString(decodeToChars(""));
    flagCellEnd = decodeToString(decodeToChars(""));
    areaCellStart = flagCellStart;
    areaInputStart = flagInputStart;
    areaInputNameEnd = flagInputNameEnd;
    areaUnset = flagUnset;
    areaSet = flagSet;
    areaCellEnd = flagCellEnd;
    hiddenInputStart = decodeToString(decodeToChars(""));
    hiddenInputValue = decodeToString(decodeToChars(""));
    hiddenInputEnd = decodeToString(decodeToChars(""));
  }

  /**
   * Texts addressed only by position, used as parameter names, text keys and fixed values
   * throughout the form; the index comments must stay aligned with the entries, since the code
   * refers to them by number alone.
   */
  private static final String[] encodedStrings = {
  /*   0 */ decodeToString(decodeToChars("")),
  /*   1 */ decodeToString(decodeToChars("")),
  /*   2 */ decodeToString(decodeToChars("")),
  /*   3 */ decodeToString(decodeToChars("")),
  /*   4 */ decodeToString(decodeToChars("")),
  /*   5 */ decodeToString(decodeToChars("")),
  /*   6 */ decodeToString(decodeToChars("")),
  /*   7 */ decodeToString(decodeToChars("")),
  /*   8 */ decodeToString(decodeToChars("")),
  /*   9 */ decodeToString(decodeToChars("")),
  /*  10 */ decodeToString(decodeToChars("")),
  /*  11 */ decodeToString(decodeToChars("")),
  /*  12 */ decodeToString(decodeToChars("")),
  /*  13 */ decodeToString(decodeToChars("")),
  /*  14 */ decodeToString(decodeToChars("")),
  /*  15 */ decodeToString(decodeToChars("")),
  /*  16 */ decodeToString(decodeToChars("")),
  /*  17 */ decodeToString(decodeToChars("")),
  /*  18 */ decodeToString(decodeToChars("")),
  /*  19 */ decodeToString(decodeToChars("")),
  /*  20 */ decodeToString(decodeToChars("")),
  /*  21 */ decodeToString(decodeToChars("")),
  /*  22 */ decodeToString(decodeToChars("")),
  /*  23 */ decodeToString(decodeToChars("")),
  /*  24 */ decodeToString(decodeToChars("")),
  /*  25 */ decodeToString(decodeToChars("")),
  /*  26 */ decodeToString(decodeToChars("")),
  /*  27 */ decodeToString(decodeToChars("")),
  /*  28 */ decodeToString(decodeToChars("")),
  /*  29 */ decodeToString(decodeToChars("")),
  /*  30 */ decodeToString(decodeToChars("")),
  /*  31 */ decodeToString(decodeToChars("")),
  /*  32 */ decodeToString(decodeToChars("")),
  /*  33 */ decodeToString(decodeToChars("")),
  /*  34 */ decodeToString(decodeToChars("")),
  /*  35 */ decodeToString(decodeToChars("")),
  /*  36 */ decodeToString(decodeToChars("")),
  /*  37 */ decodeToString(decodeToChars("")),
  /*  38 */ decodeToString(decodeToChars("")),
  /*  39 */ decodeToString(decodeToChars("")),
  /*  40 */ decodeToString(decodeToChars("")),
  /*  41 */ decodeToString(decodeToChars("")),
  /*  42 */ decodeToString(decodeToChars("")),
  /*  43 */ decodeToString(decodeToChars("")),
  /*  44 */ decodeToString(decodeToChars("")),
  /*  45 */ decodeToString(decodeToChars("")),
  /*  46 */ decodeToString(decodeToChars("")),
  /*  47 */ decodeToString(decodeToChars("")),
  /*  48 */ decodeToString(decodeToChars("")),
  /*  49 */ decodeToString(decodeToChars("")),
  /*  50 */ decodeToString(decodeToChars("")),
  /*  51 */ decodeToString(decodeToChars("")),
  /*  52 */ decodeToString(decodeToChars("")),
  /*  53 */ decodeToString(decodeToChars("")),
  /*  54 */ decodeToString(decodeToChars("")),
  /*  55 */ decodeToString(decodeToChars("")),
  /*  56 */ decodeToString(decodeToChars("")),
  /*  57 */ decodeToString(decodeToChars("")),
  /*  58 */ decodeToString(decodeToChars("")),
  /*  59 */ decodeToString(decodeToChars("")),
  /*  60 */ decodeToString(decodeToChars("")),
  /*  61 */ decodeToString(decodeToChars("")),
  /*  62 */ decodeToString(decodeToChars("")),
  /*  63 */ decodeToString(decodeToChars("")),
  /*  64 */ decodeToString(decodeToChars("")),
  /*  65 */ decodeToString(decodeToChars("")),
  /*  66 */ decodeToString(decodeToChars("")),
  /*  67 */ decodeToString(decodeToChars("")),
  /*  68 */ decodeToString(decodeToChars("")),
  /*  69 */ decodeToString(decodeToChars("")),
  /*  70 */ decodeToString(decodeToChars("")),
  /*  71 */ decodeToString(decodeToChars("")),
  /*  72 */ decodeToString(decodeToChars("")),
  /*  73 */ decodeToString(decodeToChars("")),
  /*  74 */ decodeToString(decodeToChars("")),
  /*  75 */ decodeToString(decodeToChars("")),
  /*  76 */ decodeToString(decodeToChars("")),
  /*  77 */ decodeToString(decodeToChars("")),
  /*  78 */ decodeToString(decodeToChars("")),
  /*  79 */ decodeToString(decodeToChars("")),
  /*  80 */ decodeToString(decodeToChars("")),
  /*  81 */ decodeToString(decodeToChars("")),
  /*  82 */ decodeToString(decodeToChars("")),
  /*  83 */ decodeToString(decodeToChars("")),
  /*  84 */ decodeToString(decodeToChars("")),
  /*  85 */ decodeToString(decodeToChars("")),
  /*  86 */ decodeToString(decodeToChars("")),
  /*  87 */ decodeToString(decodeToChars("")),
  /*  88 */ decodeToString(decodeToChars("")),
  /*  89 */ decodeToString(decodeToChars("")),
  /*  90 */ decodeToString(decodeToChars("")),
  /*  91 */ decodeToString(decodeToChars("")),
  /*  92 */ decodeToString(decodeToChars("")),
  /*  93 */ decodeToString(decodeToChars("")),
  /*  94 */ decodeToString(decodeToChars("")),
  /*  95 */ decodeToString(decodeToChars("")),
  /*  96 */ decodeToString(decodeToChars("")),
  /*  97 */ decodeToString(decodeToChars("")),
  /*  98 */ decodeToString(decodeToChars("")),
  /*  99 */ decodeToString(decodeToChars("")),
  /* 100 */ decodeToString(decodeToChars("")),
  /* 101 */ decodeToString(decodeToChars("")),
  /* 102 */ decodeToString(decodeToChars("")),
  /* 103 */ decodeToString(decodeToChars("")),
  /* 104 */ decodeToString(decodeToChars("")),
  /* 105 */ decodeToString(decodeToChars("")),
  /* 106 */ decodeToString(decodeToChars("")),
  /* 107 */ decodeToString(decodeToChars("")),
  /* 108 */ decodeToString(decodeToChars("")),
  /* 109 */ decodeToString(decodeToChars("")),
  /* 110 */ decodeToString(decodeToChars("")),
  /* 111 */ decodeToString(decodeToChars("")),
  /* 112 */ decodeToString(decodeToChars("")),
  /* 113 */ decodeToString(decodeToChars(""))
  };
}
