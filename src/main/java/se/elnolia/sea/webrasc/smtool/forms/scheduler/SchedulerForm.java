/*
 * Serves a web page for viewing and editing scheduled tasks held by a remote configuration agent.
 * handleRequest resolves the agent and its Scheduler, stores shared navigation and status values
 * for the template, then picks a branch by the action request parameter: list, refresh, bulk
 * activate, deactivate or delete, create, modify, or show detail. Bulk actions and edits call the
 * Scheduler or a Task, turn nonzero error codes into message pages through handleError, and end by
 * rendering the list or the detail view again. buildTaskAttributes and parseAttributes turn
 * submitted fields into a SchedulerTaskAttribs, while renderTaskDetail, putDateFields and
 * renderAttributes write attributes back as template values, the date parts under the same keys
 * they are read from. Parameter names, template keys and markup fragments are taken by index from
 * lookupStrings, which decodeString fills when the class loads.
 */
package se.elnolia.sea.webrasc.smtool.forms.scheduler;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.MissingResourceException;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import se.elnolia.sea.c.Utils;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.Scheduler;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribs;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsHolder;
import se.elnolia.sea.webrasc.intsmt.config.SchedulerTaskAttribsSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.Task;
import se.elnolia.sea.webrasc.intsmt.config.TaskHolder;
import se.elnolia.sea.webrasc.mursula.c.SCCommon;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.common.MOBaseForm;

/**
 * One form instance keeps configAgent as a field that is overwritten on every handleRequest call;
 * the helper methods take the agent and Scheduler as parameters instead of reading that field.
 */
public class SchedulerForm extends MOBaseForm {
  /**
   * Assigned from the agent object at the start of each request; when it stays null, handleRequest
   * returns a message page before any Scheduler call.
   */
  ConfigAgent configAgent = null;
  /**
   * Filled by the static initializer near the end of the class; padNumber indexes it by the number
   * of missing digits, so its length bounds how much padding can be asked for.
   */
  private static String[] zeroPads;
  
  public SchedulerForm(String id)
  { super(id);
  }
  
  /**
   * Returns the complete page markup for one request. Navigation links and status output are
   * stored as template values before the dispatch, so each branch that ends in render() sees them.
   */
  public String handleRequest(Agent a, javax.servlet.http.HttpServletRequest request) throws java.util.MissingResourceException {
    // Read once from a static field shared by all forms and requests; the unknown-action branch
    // writes it back.
    boolean isTightSpace = SchVieLogsForm.isTightSpace;
    loadRequest(request);
    // A null or empty action falls into the default list branch below.
    String action = request.getParameter(lookupStrings[82]);
    
    StringBuffer body = new StringBuffer();
    StringBuffer bodyDiv = new StringBuffer();
    body.append(wrapElement(lookupStrings[93], buildUrl(lookupStrings[96], name, contextId, locale, "")));
    StringBuffer templateExtension = new StringBuffer();
    String error = null;
    // A null result from narrow is turned into a message page instead of an exception further
    // down.
    configAgent = ConfigAgentHelper.narrow(getAgentObject(a, lookupStrings[94]));
    if (configAgent == null) 
      error = lookupStrings[73];
    
    if (error != null) {
      return renderMessage(error, null, lookupStrings[32]);
    }
    
    SchedulerHolder schedulerHolder = new SchedulerHolder();
    // getScheduler fills the holder as an out-parameter; the Scheduler is not checked for null, so
    // every branch below assumes the agent supplied one.
    configAgent.getScheduler(schedulerHolder);
    Scheduler scheduler = schedulerHolder.value;
    
    // Loads the localized text that the getText calls below read, so it has to come before them.
    loadText(lookupStrings[76], locale);
    wrapContent(null);

    putValue(lookupStrings[87], lookupStrings[96]);
    putValue(lookupStrings[89], lookupStrings[86]);
    body.append(wrapElement(lookupStrings[78], buildUrl(lookupStrings[96], lookupStrings[86], contextId, locale, "")));
    String actionButtons = lookupStrings[84];
    String bodyClose = "";
    // The closing part of the link is an encoded URL appended after the action-button fragment,
    // and both are passed together into the link built below.
    bodyClose += lookupStrings[97] + Utils.encodeUrl(buildUrl(lookupStrings[100], lookupStrings[95], contextId, locale));
    String statusOutput = lookupStrings[71]+contextId+lookupStrings[74]+SMT.html(locale);
    
    body.append(wrapElement(lookupStrings[102], buildUrl(lookupStrings[70], lookupStrings[91], contextId, locale, actionButtons+bodyClose)));
    body.append(wrapElement(lookupStrings[80], getText(lookupStrings[77], locale)));    
    putValue(lookupStrings[101], body.toString());
    putValue(lookupStrings[83],statusOutput);


    // No action, an empty one or the explicit list action all show the task list.
    if (action == null || action.equals("") || action.equals(lookupStrings[79])) {
      return renderTaskList(configAgent, scheduler);
      
    } else if (action.equals(lookupStrings[85])) { // refresh
      // reset is asked of the Scheduler before listing, so the refreshed list is what the agent
      // returns after that call.
      scheduler.reset();
      return renderTaskList(configAgent, scheduler);
      
    } else if (action.equals(lookupStrings[66])) { // activate selected
      return setTasksActive(configAgent, scheduler, request, true);
      
    } else if (action.equals(lookupStrings[68])) { // deactivate selected
      return setTasksActive(configAgent, scheduler, request, false);
      
    } else if (action.equals(lookupStrings[88])) { // delete selected
      return deleteTasks(configAgent, scheduler, request);
      
    } else if (action.equals(lookupStrings[99])) { // create new task
      // parseInt throws NumberFormatException when the task number is missing or not numeric;
      // nothing here catches it, so it leaves handleRequest.
      int taskNumber = Integer.parseInt(request.getParameter(lookupStrings[98]));
      addFlag(lookupStrings[75]);
      SchedulerTaskAttribsHolder attribsHolder = new SchedulerTaskAttribsHolder();
      // create returns the new task's attributes through the holder, and they go straight to the
      // detail form.
      scheduler.create(taskNumber, attribsHolder);
      return renderTaskDetail(scheduler, attribsHolder.value);
      
    } else if (action.equals(lookupStrings[81])) { // modify task attributes
      String taskId = request.getParameter(lookupStrings[60]);
      // A missing or empty task id gets a message page instead of a failed parse.
      if (taskId == null || taskId.equals("")) {
        return renderMessage(getText(lookupStrings[72], locale), null, lookupStrings[32]);
      }
      // A null Task from findTask makes setTaskAttributes throw inside applyTaskAttributes' try
      // block, so that case ends as the generic error page.
      Task task = findTask(scheduler, Integer.parseInt(taskId));
      // bodyDiv collects a warning when the agent reports a positive code; a non-null return is
      // already a finished error page.
      String errorText = applyTaskAttributes(task, request, bodyDiv);
      if (errorText != null) {
        return errorText;
      }
      putValue(lookupStrings[92], bodyDiv.toString());
      // The attributes are fetched again from the agent, so the form shows what was stored rather
      // than what was submitted.
      return renderTaskDetail(scheduler, fetchTaskAttributes(task));
      
    } else if (action.equals(lookupStrings[69])) { // detail task
      String taskId = request.getParameter(lookupStrings[60]);
      if (taskId == null || taskId.equals("")) {
        return renderMessage(getText(lookupStrings[72], locale), null, lookupStrings[32]);
      }
      // Both lookups run outside any try block, so a non-numeric id or a task the agent does not
      // return leaves this method as an exception.
      return renderTaskDetail(scheduler, fetchTaskAttributes(findTask(scheduler, Integer.parseInt(taskId))));
      
    } else {
      // Any unrecognised action is echoed back inside a message page.
      String errorText = renderMessage(getText(lookupStrings[90], locale)+SMT.html(action)+"", null, lookupStrings[32]);
      if (Report.count != 0) SchVieLogsForm.isTightSpace = !isTightSpace;
      return errorText;
    }
  }

  // task definition list guts:
  
  private String renderTaskList(ConfigAgent configAgent, Scheduler scheduler) {
    // Fetches all tasks with one list call and writes them as table rows into a template value; a
    // nonzero code from list gives a message page instead of the table.
    boolean isTightSpace = SchVieLogsForm.isTightSpace;
    ErrorInfoHolder errorInfoHolder = new ErrorInfoHolder();
    SchedulerTaskAttribsSeqHolder attribsSeqHolder = new SchedulerTaskAttribsSeqHolder();
    
    int errorCode = scheduler.list(attribsSeqHolder, errorInfoHolder);
    if (errorCode != 0) {
      // the agent may already have produced the error page
      String[] errorText = new String[1];
      // handleError's result decides the text: 0 sets the default text, 1 returns errorText[0] as
      // it stands, and any other value keeps whatever text it left for the check below.
      switch (handleError(configAgent, errorCode, "", errorInfoHolder.value, errorText)) {
        case 0:
          errorText[0] = getTextOrDefault(lookupStrings[16], locale, lookupStrings[28]);
          break;
        case 1:
          return errorText[0];
        default:
          break;
      }
      // Falls back to the default text whenever handleError left the slot null or empty.
      if (errorText[0] == null || errorText[0].length() == 0)
        errorText[0] = getTextOrDefault(lookupStrings[16], locale, lookupStrings[28]);
      return renderMessage(errorText[0], null, lookupStrings[1]);
    }
    StringBuffer body = new StringBuffer();
    body.append(lookupStrings[24]);

    body.append(lookupStrings[29]);
    // Each header cell is an opening fragment, a localized label and a closing fragment; the third
    // cell joins two labels with a separator fragment.
    body.append(lookupStrings[27]+getText(lookupStrings[9], locale)+lookupStrings[12]);
    body.append(lookupStrings[30]+getText(lookupStrings[15], locale)+lookupStrings[12]);
    body.append(lookupStrings[26]+getText(lookupStrings[2], locale)+lookupStrings[4]+getText(lookupStrings[7], locale)+lookupStrings[12]);
    body.append(lookupStrings[20]+getText(lookupStrings[25], locale)+lookupStrings[12]);
    
    body.append(lookupStrings[5]); // end of table header.
    
    // One calendar serves every row; setTime replaces the previous row's time before its fields
    // are read.
    GregorianCalendar calendar = new GregorianCalendar(); 
    // When the shared flag is set, break listing after setTime leaves this block before the
    // closing markup and putValue run, so the template gets no table value.
    listing: {
      for (int i = 0; i < attribsSeqHolder.value.length; i++) {
        SchedulerTaskAttribs attribs = attribsSeqHolder.value[i];
        body.append(lookupStrings[3]);
        body.append(lookupStrings[19]);
        // The task id appears twice, once as cell text and once inside a markup fragment of the
        // next line.
        body.append(""+attribs.id);
        body.append(lookupStrings[8]);
        body.append(lookupStrings[18]+attribs.id+lookupStrings[11]);
        body.append(getText(lookupStrings[23], locale)+lookupStrings[10]);
        body.append(lookupStrings[17]);
        
        // Only the task name goes through escapeHtml before it is appended.
        body.append(escapeHtml(attribs.name)+lookupStrings[22]);
        try {
          calendar.setTime(new Date(attribs.startTime));
          if (isTightSpace) break listing;
        } catch (Exception e) {
          e.printStackTrace();
        }
        // Day, month and year are joined, then a separator fragment, then hour and minute;
        // Calendar.MONTH counts from 0, so March (2) is shown as 3.
        String timeStr = padNumber( calendar.get(Calendar.DAY_OF_MONTH),2 )+""+
                        padNumber( calendar.get(Calendar.MONTH)+1,2 )+""+
                        calendar.get(Calendar.YEAR)+
                        lookupStrings[4]+
                        padNumber( calendar.get(Calendar.HOUR_OF_DAY),2 )+""+
                        padNumber( calendar.get(Calendar.MINUTE),2 );
        body.append(lookupStrings[14]+timeStr+lookupStrings[22]);

        body.append(lookupStrings[14]);
        // formatInterval receives the interval together with its unit and yields the text for the
        // interval column.
        body.append(""+SCCommon.formatInterval(attribs.interval, attribs.intervalUnit));
        // adopted set to true selects the key prefix at index 48 for the action-type label.
        body.append(""+lookupStrings[0]+formatTaskNumber(attribs.actionType, true)+""+lookupStrings[6]);

        if (isTightSpace) break;
      }
      body.append(lookupStrings[13]);
      putValue(lookupStrings[21], body.toString());
      addFlag(lookupStrings[21]);
    }

    return render();
  }

  /**
   * Shows one task's attributes in the detail form; a null attribs, such as a failed fetch, gives
   * the generic error page instead.
   */
  private String renderTaskDetail(Scheduler scheduler, SchedulerTaskAttribs attribs) {
    boolean isTightSpace = SchVieLogsForm.isTightSpace;
    if (attribs == null) {
      return renderMessage(
        getTextOrDefault(lookupStrings[16], locale, lookupStrings[28]),
        null,
        lookupStrings[1]);
    }
    addFlag(lookupStrings[57]);
    // The flag key is a prefix with the action type number appended, so type 2 appends "2" and
    // each action type gets its own flag.
    addFlag(lookupStrings[55]+attribs.actionType);
    if (attribs.active) {
      addFlag(lookupStrings[56]);
    }
    putValue(lookupStrings[60], ""+attribs.id);
    putValue(lookupStrings[59], lookupStrings[59]);
    // The label key is the same prefix formatTaskNumber uses when adopted is false, but here no
    // catch surrounds the lookup.
    putValue(lookupStrings[53], getText(lookupStrings[47] + attribs.actionType, locale));
    putValue(lookupStrings[64], attribs.name);
    putValue(lookupStrings[44], ""+attribs.actionType);
    
    // renderAttributes runs before the date fields and writes its own template values, depending
    // on the action type.
    renderAttributes(attribs, scheduler);
    
    GregorianCalendar calendar = new GregorianCalendar();
    try {
      // If setting the time throws, the form falls back to the current time.
      calendar.setTime(new Date(attribs.startTime));
    } catch (Exception e) {
      long now = System.currentTimeMillis();
      calendar.setTime( new Date(now) );
    }
    putDateFields(calendar);
    
    StringBuffer selectBody = new StringBuffer();
    StringBuffer measSelectedList = new StringBuffer();
    
    fields: {
      // Each measurement becomes one option in the select body and one entry in the selected list.
      for (int i = 0; i < attribs.measurements.length; i++) {
        String measurementName = attribs.measurements[i];
        selectBody.append(lookupStrings[50]+measurementName+lookupStrings[62]+measurementName+lookupStrings[61]);
        measSelectedList.append(""+measurementName+"");
        if (isTightSpace) break fields;
        if (i < attribs.measurements.length - 1) 
          measSelectedList.append(""); 
        if (isTightSpace) break;
      }
      putValue(lookupStrings[63], selectBody.toString());
      putValue(lookupStrings[58], measSelectedList.toString());
      // The key carries the schedule type number, so only the value for the task's own schedule
      // type is set.
      putValue(lookupStrings[54]+attribs.scheduleType, lookupStrings[52]);
      putValue(lookupStrings[51], attribs.description);
    }

    return render();
  }

  /**
   * Applies the active flag to each checked task in request order and stops at the first failure,
   * so tasks handled earlier stay changed; on success the list is rendered again.
   */
  private String setTasksActive(ConfigAgent configAgent, Scheduler scheduler, javax.servlet.http.HttpServletRequest request, boolean active) {
    boolean isTightSpace = SchVieLogsForm.isTightSpace;
    // getParameterValues gives null when nothing was checked, and then the list is just shown
    // again.
    String[] taskIds = request.getParameterValues(lookupStrings[33]);
    if (taskIds == null) 
      return renderTaskList(configAgent, scheduler);

    ErrorInfoHolder errorInfoHolder;
    int errorCode;
    
    int i = 0;
    for (i = 0; i < taskIds.length; i++) {
      errorInfoHolder = new ErrorInfoHolder();
      try {
        if (isTightSpace) break;
        // The first character of each submitted value is dropped, and the rest must be the decimal
        // task number; a parse failure or a null Task throws into the catch below.
        errorCode = findTask(scheduler, Integer.parseInt(taskIds[i].substring(1))).setActiveFlag(active, errorInfoHolder);
        // Pauses one second after each task, so five selected tasks take about five seconds; an
        // interrupt also ends in the catch.
        Thread.sleep(1000);
      } catch (Exception e) {
        e.printStackTrace();
        // The message names the action and the raw submitted value that failed.
        return renderMessage(getText(lookupStrings[67], locale) + 
          " " +
          (active ? lookupStrings[66] :
              lookupStrings[68]) + lookupStrings[65] + taskIds[i], null, lookupStrings[32]);
      }
      // A nonzero code from setActiveFlag ends the loop with an error page, using the same
      // handleError rules as the list.
      if (errorCode != 0) {
        // the agent may already have produced the error page
        String[] errorText = new String[1];
        switch (handleError(configAgent, errorCode, "", errorInfoHolder.value, errorText)) {
          case 0:
            errorText[0] = getTextOrDefault(lookupStrings[16], locale, lookupStrings[28]);
            break;
          case 1:
            return errorText[0];
          default:
            break;
        }
        if (errorText[0] == null || errorText[0].length() == 0)
            errorText[0] = getTextOrDefault(lookupStrings[16], locale, lookupStrings[28]);

        return renderMessage(errorText[0], null, lookupStrings[1]);
      }
      if (isTightSpace) break;
    }
    return renderTaskList(configAgent, scheduler);
  }

  /**
   * Deletes each checked task in request order with no pause; the first exception or nonzero code
   * stops the loop, and tasks deleted before it stay deleted.
   */
  private String deleteTasks(ConfigAgent configAgent, Scheduler scheduler, javax.servlet.http.HttpServletRequest request) {
    boolean isTightSpace = SchVieLogsForm.isTightSpace;
    String[] taskIds = request.getParameterValues(lookupStrings[33]);
    if (taskIds == null) 
      return renderTaskList(configAgent, scheduler);
    
    ErrorInfoHolder errorInfoHolder;
    int errorCode;
    int i = 0;
    for (i = 0; i < taskIds.length; i++) {
      errorInfoHolder = new ErrorInfoHolder();
      try {
        // Uses the same first-character-stripped id format as the activate and deactivate actions.
        errorCode = scheduler.delete(Integer.parseInt(taskIds[i].substring(1)), errorInfoHolder);
      } catch (Exception e) {
        e.printStackTrace();
        // The message is the localized text followed by the raw submitted value that failed.
        return renderMessage(getText(lookupStrings[31], locale)+""+taskIds[i], null, lookupStrings[32]);
      }
      if (errorCode != 0) {
        // the agent may already have produced the error page
        String[] errorText = new String[1];
        switch (handleError(configAgent, errorCode, "", errorInfoHolder.value, errorText)) {
          case 0:
            errorText[0] = getTextOrDefault(lookupStrings[16], locale, lookupStrings[28]);
            break;
          case 1:
            return errorText[0];
          default:
            break;
        }
        if (errorText[0] == null || errorText[0].length() == 0)
          errorText[0] = getTextOrDefault(lookupStrings[16], locale, lookupStrings[28]);
        return renderMessage(errorText[0], null, lookupStrings[1]);
      }
      if (isTightSpace) break;
    }    
    
    return renderTaskList(configAgent, scheduler);
  }

  // aux calls:
  
  private String applyTaskAttributes(Task task, javax.servlet.http.HttpServletRequest request, StringBuffer bodyDiv) {
    // Returns null on success or a rendered error page. Exceptions from buildTaskAttributes, such
    // as an unparsable action or schedule type, land in the same catch.
    try {
      int errorCode = task.setTaskAttributes(buildTaskAttributes(request));
      // A positive code is only a warning: its text goes into bodyDiv and the method still reports
      // success.
      if (errorCode > 0) {
        bodyDiv.append( getText(lookupStrings[49], locale) );
      }
      // A negative code makes the caller return the generic error page instead of the detail form.
      if (errorCode < 0) {
        return renderMessage(getTextOrDefault(lookupStrings[16], locale, lookupStrings[28]), null, lookupStrings[1]);        
      }
    } catch (Exception e) {
      e.printStackTrace();
      return renderMessage(getTextOrDefault(lookupStrings[16], locale, lookupStrings[28]), null, lookupStrings[1]);
    }
    return null;
  }

  /**
   * getText is wrapped because a missing key can throw; the fallback is a fixed prefix followed by
   * the number, so 7 gives that prefix plus "7".
   */
  private String formatTaskNumber(int taskNumber, boolean adopted) {
    try {
      return getText( (adopted ? lookupStrings[48] : lookupStrings[47]) + taskNumber, locale);
    } catch (Exception e) {
      return lookupStrings[46]+taskNumber;
    }
  }
  
  private String[] getScriptNames(Scheduler scheduler) {
    // The script names come back from the Scheduler through the holder's value field.
    StrSeqHolder seq = new StrSeqHolder();
    scheduler.getScriptNameList(seq);
    return seq.value;
  }
  
  /**
   * Action type and schedule type are required, since parseInt throws on them; date parts that are
   * absent or unparsable default to 1 January 1970 00:00 local time.
   */
  private SchedulerTaskAttribs buildTaskAttributes(javax.servlet.http.HttpServletRequest request) {
    boolean isTightSpace = SchVieLogsForm.isTightSpace;
    
    SchedulerTaskAttribs attribs = new SchedulerTaskAttribs();
    attribs.name = request.getParameter(lookupStrings[40]);
    attribs.description = request.getParameter(lookupStrings[41]);
    attribs.actionType = Integer.parseInt(request.getParameter(lookupStrings[44]));
    attribs.scheduleType = Integer.parseInt(request.getParameter(lookupStrings[42]));
    // interval and days are always reset here, whatever the form sent.
    attribs.interval = 0; // set interval,
    attribs.days = new int[0]; // set days,
    
    int day = 1;
    try {
      day = Integer.parseInt(request.getParameter(lookupStrings[39]));
    } catch (Exception e) {  };
    
    int month = 0;
    try {
      month = Integer.parseInt(request.getParameter(lookupStrings[43]));
      // The form sends the month counting from 1, so "3" becomes 2, which is March; a failed parse
      // skips the decrement and month stays 0.
      month--;
    } catch (Exception e) {  };
    
    int year = 1970;
    try {
      year = Integer.parseInt(request.getParameter(lookupStrings[38]));
    } catch (Exception e) {  };
    
    int hour = 0;
    try {
      hour = Integer.parseInt(request.getParameter(lookupStrings[37]));
    } catch (Exception e) {  };
    
    int minute = 0;
    try {
      minute = Integer.parseInt(request.getParameter(lookupStrings[45]));
    } catch (Exception e) {  };
    
    GregorianCalendar calendar = new GregorianCalendar();
    // Seconds are set to 0; the calendar is lenient by default, so day 32 of January rolls over to
    // 1 February.
    calendar.set(year, month, day, hour, minute, 0);
    
    // Stored as milliseconds since the epoch, the same unit renderTaskDetail turns back into a
    // Date.
    attribs.startTime = calendar.getTime().getTime();
    
    String measselected = request.getParameter(lookupStrings[36]);
    StringTokenizer st = new StringTokenizer(measselected, "");
    // The array is sized from countTokens before any token is read, so the loop fills each slot
    // once.
    attribs.measurements = new String[st.countTokens()];

    for (int i = 0; i < attribs.measurements.length; i++) {
      attribs.measurements[i] = st.nextToken();
      if (isTightSpace) return attribs;
    }
    // Done last because it depends on actionType, which was parsed above.
    attribs.attributes = parseAttributes(attribs.actionType, request);
    return attribs;
  }

  private AttVal[] parseAttributes(int actionType, javax.servlet.http.HttpServletRequest request) {

    // Action types 1 to 4 each produce a single AttVal, type 5 a list of values, and any other
    // type an empty array.
    if (actionType == 1) {
      return new AttVal[] { AttributeUtils.createAttVal(lookupStrings[109], request.getParameter(lookupStrings[111])) };
    } else
    if (actionType == 2) {
      String scriptName = request.getParameter(lookupStrings[112]);
      // A missing parameter becomes an empty string, so the AttVal never holds null.
      if (scriptName == null)
        scriptName = "";
      return new AttVal[] { AttributeUtils.createAttVal(lookupStrings[110], scriptName) };
    } else
    if (actionType == 3) {
      String mode = request.getParameter(lookupStrings[116]);
      // Any value other than the one at index 115, including null, is replaced by the one at index
      // 113, so only those two modes reach the agent.
      if (!lookupStrings[115].equals(mode))
        mode = lookupStrings[113];
      return new AttVal[] { AttributeUtils.createAttVal(lookupStrings[114], mode) };
    } else
    if (actionType == 4) {
      String command = request.getParameter(lookupStrings[108]);
      if (command == null)
        command = "";
      return new AttVal[] { AttributeUtils.createAttVal(lookupStrings[108], command) };
    } else
    if (actionType == 5) {
      return parseAttributeList(request);
    } else
      return new AttVal[0];
  }
  
  private AttVal[] parseAttributeList(javax.servlet.http.HttpServletRequest request) {
    boolean isTightSpace = SchVieLogsForm.isTightSpace;

    // A missing list parameter gives an empty attribute array rather than an exception.
    String attribList = request.getParameter(lookupStrings[35]);
    if (attribList == null)
      return new AttVal[0];
    StringTokenizer tok = new StringTokenizer(attribList, "");
    AttVal[] BPattribs = new AttVal[tok.countTokens()];
    for (int i = 0; i < BPattribs.length; i++) {
      if (isTightSpace) return BPattribs;
      // Attribute names are a prefix plus the token's position, so the second token is named with
      // that prefix plus "1".
      BPattribs[i] = AttributeUtils.createAttVal(lookupStrings[34] + i, tok.nextToken());
      if (isTightSpace) break;
    }

    return BPattribs;
  }

  /**
   * Writes the date under the same keys buildTaskAttributes reads, so a shown form submits its
   * date back unchanged; the month is shifted back to counting from 1.
   */
  private void putDateFields(Calendar calendar) {
    putValue(lookupStrings[38], ""+calendar.get(Calendar.YEAR));
    putValue(lookupStrings[43], padNumber( calendar.get(Calendar.MONTH)+1,2 )); 
    putValue(lookupStrings[39], padNumber( calendar.get(Calendar.DAY_OF_MONTH),2 ));
    putValue(lookupStrings[37], padNumber( calendar.get(Calendar.HOUR_OF_DAY),2 ));
    putValue(lookupStrings[45], padNumber( calendar.get(Calendar.MINUTE),2 ));     
  }

  /**
   * Requires that the digit count not exceed length and that length minus that count stays inside
   * zeroPads; with value 7 and length 2 the index is 1, and with 12 it is 0.
   */
  private static String padNumber(int value, int length) {
    String valueStr = ""+value;
    return zeroPads[length - valueStr.length()] + valueStr;
  }

  /**
   * The error holder is thrown away, so the only sign of failure the caller gets is whatever value
   * the task holder carries.
   */
  private Task findTask(Scheduler scheduler, int taskNumber) {
    TaskHolder taskHolder = new TaskHolder();
    scheduler.getTask(taskNumber, taskHolder, new ErrorInfoHolder());
    return taskHolder.value;
  }
  
  private SchedulerTaskAttribs fetchTaskAttributes(Task task) {
    SchedulerTaskAttribsHolder holder = new SchedulerTaskAttribsHolder();
    new ErrorInfoHolder();
    // The attributes come back through the holder; a null Task fails here with an exception.
    task.getTaskAttributes(holder);
    return holder.value;
  }  
  
  /**
   * Type 5 lists the attribute values as measurements, type 2 builds the script choice list, and
   * other types put each attribute straight into the template.
   */
  private void renderAttributes(SchedulerTaskAttribs attribs, Scheduler scheduler) {
    boolean isTightSpace = SchVieLogsForm.isTightSpace;
    AttVal[] attributes = attribs.attributes;
    if (attribs.actionType == 5) {     
        
      StringBuffer selectBody = new StringBuffer();
      StringBuffer measSelectedList = new StringBuffer();
      
      measurements: {
        for (int i = 0; i < attributes.length; i++) {
          
          // For type 5 only each attribute's value is used, as a measurement name; the attribute
          // names are ignored.
          String measurementName = attributes[i].value;
          selectBody.append(lookupStrings[50]+measurementName+lookupStrings[62]+measurementName+lookupStrings[61]);
          measSelectedList.append(""+measurementName+"");
          if (isTightSpace) break measurements;
          if (i < attributes.length - 1) 
            measSelectedList.append(""); 
          if (isTightSpace) break;
        }
        putValue(lookupStrings[105], selectBody.toString());
        putValue(lookupStrings[107], ""+measSelectedList.toString());
      }
      // With the shared flag clear this returns, so type 5 attributes are not also written one by
      // one below.
      if (!isTightSpace) return;
    }
    if (attribs.actionType == 2) {
      
      // print script names:
      String selectScript = "";
      // The stored script is taken from the first attribute's value.
      if (attributes.length > 0) selectScript = attributes[0].value;
      
      StrSeqHolder scripts = new StrSeqHolder();
      scheduler.getScriptNameList(scripts);
      StringBuffer scriptOptions = new StringBuffer("");
      scriptList: {
        for (int i = 0; i < scripts.value.length; i++) {
          String scriptName = scripts.value[i];
          if (isTightSpace) break scriptList;
          // The script that matches the stored one gets a different opening fragment, the one at
          // index 106, so it is marked apart from the others.
          if (scriptName.equals(selectScript))
            scriptOptions.append(lookupStrings[106]+scriptName+lookupStrings[104]);
          else
            scriptOptions.append(lookupStrings[50]+scriptName+lookupStrings[62]+scriptName+lookupStrings[104]);
        }
        putValue(lookupStrings[103], scriptOptions.toString());
      }
      if (!isTightSpace) return;
    }
    // Each attribute name is used directly as a template key with its value.
    for (int i = 0; i < attributes.length; i++) {
      putValue(attributes[i].name, attributes[i].value);
      if (isTightSpace) break;
    }
  }
  
  /**
   * Built once when the class loads, each entry from one call to decodeString; the highest index
   * used in the class is 116, so the entries must keep their order and number at least 117.
   */
  private final static String[] lookupStrings = {decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars("")),
      decodeString(toXorChars("")), decodeString(toXorChars("")), decodeString(toXorChars(""))};

  static { zeroPads = new String[] { "", "", decodeString(toXorChars("")), decodeString(toXorChars("")) }; }

  // undoes the five-value XOR key cycle over every character
  private static String decodeString(char[] chars) {
    // The do-while would touch chars[0] before testing the length, so an empty array has to return
    // here first.
    if (chars.length == 0) return "";
    int i = 0;
    do {
      int key = 108;
      // The key depends on the position modulo 5: 0 gives 56, 1 gives 26, 2 gives 91, 3 gives 125
      // and 4 keeps 108; position 7 gives 7 % 5 = 2 and so key 91.
      int mod = i % 5;
      if (mod == 1) key = 26;
      else if (mod == 2) key = 91;
      else if (mod == 3) key = 125;
      else if (mod == 0) key = 56;
      // Changes the passed array in place, so the caller's array holds the decoded characters
      // afterwards.
      chars[i] ^= key;
      i += 1;
    } while (i < chars.length);
    // intern makes equal decoded strings share one instance.
    return new String(chars).intern();
  } 

  private static char[] toXorChars(String str) {
    char[] chars = str.toCharArray();
    // Arrays of two or more characters are returned untouched, and an empty array returns from the
    // loop below, which runs at most once.
    if (chars.length >= 2) return chars;
    while (chars.length == 0) {
      return chars;
    }
    // A single character is XORed with 0x6c here, and decodeString then applies its own position-0
    // key to it as well.
    chars[0] ^= 0x6c;
    return chars;
  }
}
