/*
 * Serves the script engine as a CORBA tie servant: the ORB dispatches each incoming call to an
 * override here, which passes the same arguments to the ScriptEngineOperations delegate and
 * returns its result unchanged. The delegate fills the holder arguments (result sequences,
 * strings, error info), and the ORB sends those back as out parameters. The delegate is the only
 * state and must be set before the first call arrives.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import se.elnolia.sea.webrasc.intsmt.common.StrSeqHolder;

public class ScriptEngine_Tie extends _ScriptEngineImplBase {
  /**
   * Receives every call; it is set only by the one-argument constructor and never reassigned in
   * this class, so all forwarding goes to one object.
   */
  private ScriptEngineOperations _delegate;

  /**
   * Leaves the delegate null, so any call forwarded on an instance built this way throws
   * NullPointerException.
   */
  public ScriptEngine_Tie() {}

  /**
   * Stores only a reference, so several ties may share one delegate.
   */
  public ScriptEngine_Tie(ScriptEngineOperations delegate) {
    this._delegate = delegate;
  }

  @Override
  public int loadScript(java.lang.String name, ErrorInfoHolder error) {
    // The delegate's int status passes through unchecked; any error detail travels back only
    // through the error holder the delegate fills.
    return _delegate.loadScript(name, error);
  }

  @Override
  public int run(ErrorInfoHolder error) {
    return _delegate.run(error);
  }

  @Override
  public int cancel(ErrorInfoHolder error) {
    return _delegate.cancel(error);
  }

  @Override
  public int _continue(ErrorInfoHolder error) {
    return _delegate._continue(error);
  }

  @Override
  public int getStatus(ErrorInfoHolder error) {
    return _delegate.getStatus(error);
  }

  @Override
  public int getError(ErrorInfoSeqHolder error) {
    return _delegate.getError(error);
  }

  @Override
  public int getParameters(AttValSeqHolder attributes, ErrorInfoHolder error) {
    return _delegate.getParameters(attributes, error);
  }

  @Override
  public int setParameters(AttVal[] attributes, ErrorInfoHolder error) {
    return _delegate.setParameters(attributes, error);
  }

  @Override
  public int getListOfDefaultScripts(AttValSeqHolder scripts, ErrorInfoHolder error) {
    return _delegate.getListOfDefaultScripts(scripts, error);
  }

  @Override
  public int getListOfUserScripts(AttValSeqHolder scripts, ErrorInfoHolder error) {
    return _delegate.getListOfUserScripts(scripts, error);
  }

  @Override
  public int getListOfTemplates(java.lang.String category, boolean viewable, AttValSeqHolder templates, ErrorInfoHolder error) {
    return _delegate.getListOfTemplates(category, viewable, templates, error);
  }

  @Override
  public int getListOfSubTemplates(java.lang.String parent, boolean viewable, AttValSeqHolder templates, ErrorInfoHolder error) {
    return _delegate.getListOfSubTemplates(parent, viewable, templates, error);
  }

  @Override
  public int viewScript(java.lang.String name, org.omg.CORBA.StringHolder script, ErrorInfoHolder error) {
    // The script text comes back through the StringHolder, the CORBA out-parameter form for a
    // string, not through the return value.
    return _delegate.viewScript(name, script, error);
  }

  @Override
  public int getLogs(StrSeqHolder logs, ErrorInfoHolder error) {
    return _delegate.getLogs(logs, error);
  }

  @Override
  public int clear() {
    // clear takes no holder, so its int result is the only outcome the caller sees.
    return _delegate.clear();
  }

  @Override
  public int analyzeHardware(StrSeqHolder atps, StrSeqHolder dpes, ErrorInfoHolder error) {
    return _delegate.analyzeHardware(atps, dpes, error);
  }

  @Override
  public int createTemplate(byte category, java.lang.String template, java.lang.String target, java.lang.String prefix, ErrorInfoSeqHolder error) {
    // Like getError and setAttributes, template calls use an ErrorInfoSeqHolder, so the delegate
    // can return several error entries for one call.
    return _delegate.createTemplate(category, template, target, prefix, error);
  }

  @Override
  public int applyTemplate(byte category, java.lang.String template, java.lang.String target, ErrorInfoSeqHolder error) {
    return _delegate.applyTemplate(category, template, target, error);
  }

  @Override
  public int getSessionName(org.omg.CORBA.StringHolder sessionName, ErrorInfoHolder error) {
    return _delegate.getSessionName(sessionName, error);
  }

  @Override
  public int add2Session(java.lang.String sessionName, java.lang.String scriptName, AttVal[] parameters, boolean visible, ErrorInfoHolder error) {
    return _delegate.add2Session(sessionName, scriptName, parameters, visible, error);
  }

  @Override
  public int getAttribute(java.lang.String name, AttValHolder attr, ErrorInfoHolder extErrBuf) {
    return _delegate.getAttribute(name, attr, extErrBuf);
  }

  @Override
  public int getAttributes(java.lang.String[] names, AttValSeqHolder attr, ErrorInfoHolder extErrBuf) {
    return _delegate.getAttributes(names, attr, extErrBuf);
  }

  @Override
  public int getAllAttributes(AttValSeqHolder attr, ErrorInfoHolder extErrBuf) {
    return _delegate.getAllAttributes(attr, extErrBuf);
  }

  @Override
  public int setAttribute(AttVal attr, ErrorInfoHolder extErrBuf) {
    return _delegate.setAttribute(attr, extErrBuf);
  }

  @Override
  public int setAttributes(AttVal[] attr, ErrorInfoSeqHolder extErrBuf) {
    return _delegate.setAttributes(attr, extErrBuf);
  }

  @Override
  public int dump(java.lang.String dumpArea, boolean flag, java.lang.String[] area, ProgressIndicator prg) {
    // There is no error holder here; the ProgressIndicator reference is handed through unchanged.
    return _delegate.dump(dumpArea, flag, area, prg);
  }

  @Override
  public boolean canModify() {
    // Returns the delegate's boolean directly, with no status code or error holder.
    return _delegate.canModify();
  }
}
