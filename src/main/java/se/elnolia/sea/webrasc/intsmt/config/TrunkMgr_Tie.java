/*
 * Adapts any TrunkMgrOperations implementation to the _TrunkMgrImplBase class by delegation
 * instead of inheritance. Each method passes its arguments unchanged to the object in _tie and
 * returns that object's result. Any holder contents and any thrown exception therefore come from
 * that object. The class keeps no state of its own besides that one reference, which the
 * one-argument constructor sets.
 */
package se.elnolia.sea.webrasc.intsmt.config;

/**
 * Wrapper class for : se.elnolia.sea.webrasc.intsmt.config.TrunkMgr
 */
public class TrunkMgr_Tie extends _TrunkMgrImplBase
{
    /**
     * This is the delegate for every call, and it is private with no setter here, so only a
     * constructor can assign it.
     */
    private TrunkMgrOperations _tie;
    /**
     * Leaves _tie null; only the one-argument constructor assigns it in this class.
     */
    public TrunkMgr_Tie()
    {
    }
    /**
     * tieObj is stored as given, not copied, so the caller and this wrapper share the same
     * implementation object.
     */
    public TrunkMgr_Tie( TrunkMgrOperations tieObj){
        this._tie = tieObj;
    }
    /**
     * The flags and both holders reach the delegate as given, so whatever it stores in
     * trunkInfos.value and errorInfo.value is what the caller sees; the other list methods below
     * follow the same path.
     */
    public  int  listTrunks (boolean managed, boolean theIntMgr, boolean doSort, TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo){
        return _tie.listTrunks ( managed, theIntMgr, doSort, trunkInfos, errorInfo);
    } // end listTrunks

    public  int  listAnalogTrunks (boolean managed, boolean theIntMgr, boolean doSort, TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo){
        return _tie.listAnalogTrunks ( managed, theIntMgr, doSort, trunkInfos, errorInfo);
    } // end listAnalogTrunks

    public  int  listCasTrunks (boolean managed, boolean theIntMgr, boolean doSort, TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo){
        return _tie.listCasTrunks ( managed, theIntMgr, doSort, trunkInfos, errorInfo);
    } // end listCasTrunks

    public  int  listIPTrunks (boolean managed, boolean theIntMgr, boolean doSort, TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo){
        return _tie.listIPTrunks ( managed, theIntMgr, doSort, trunkInfos, errorInfo);
    } // end listIPTrunks

    public  int  listIsdnTrunks (boolean managed, boolean theIntMgr, boolean doSort, TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo){
        return _tie.listIsdnTrunks ( managed, theIntMgr, doSort, trunkInfos, errorInfo);
    } // end listIsdnTrunks

    public  int  assignTrunk (TrunkInfo[] trunkinfos, ErrorInfoSeqHolder errorInfos){
        return _tie.assignTrunk ( trunkinfos, errorInfos);
    } // end assignTrunk

    /**
     * Passes matchFilter alongside tkTmpls; none of the other copy methods has a filter argument.
     */
    public  int  copyTrunk (TrunkInfo new_f, String[] tkTmpls, TrunkInfo[] matchFilter, ErrorInfoSeqHolder errorInfos){
        return _tie.copyTrunk ( new_f, tkTmpls, matchFilter, errorInfos);
    } // end copyTrunk

    public  int  copyAllTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos){
        return _tie.copyAllTrunk ( new_f, tkNames, errorInfos);
    } // end copyAllTrunk

    public  int  copyAnalogTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos){
        return _tie.copyAnalogTrunk ( new_f, tkNames, errorInfos);
    } // end copyAnalogTrunk

    public  int  copyCasTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos){
        return _tie.copyCasTrunk ( new_f, tkNames, errorInfos);
    } // end copyCasTrunk

    public  int  copyIsdnTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos){
        return _tie.copyIsdnTrunk ( new_f, tkNames, errorInfos);
    } // end copyIsdnTrunk

    public  int  copyIsdnBaTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos){
        return _tie.copyIsdnBaTrunk ( new_f, tkNames, errorInfos);
    } // end copyIsdnBaTrunk

    public  int  copyIsdnPraTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos){
        return _tie.copyIsdnPraTrunk ( new_f, tkNames, errorInfos);
    } // end copyIsdnPraTrunk

    public  int  copyIPTrunk (TrunkInfo new_f, String[] tkNames, ErrorInfoSeqHolder errorInfos){
        return _tie.copyIPTrunk ( new_f, tkNames, errorInfos);
    } // end copyIPTrunk

    public  int  copyCardTrunk (TrunkInfo new_f, String[] tkTmpls, ErrorInfoSeqHolder errorInfos){
        return _tie.copyCardTrunk ( new_f, tkTmpls, errorInfos);
    } // end copyCardTrunk

    public  int  copySameIT (TrunkInfo new_f, String[] tkTmpls, ErrorInfoSeqHolder errorInfos){
        return _tie.copySameIT ( new_f, tkTmpls, errorInfos);
    } // end copySameIT

    /**
     * Unlike the other list methods, listIT takes no flags and forwards only the two holders.
     */
    public  int  listIT (TrunkInfoSeqHolder trunkInfos, ErrorInfoHolder errorInfo){
        return _tie.listIT ( trunkInfos, errorInfo);
    } // end listIT

    public  int  assignIT (TrunkInfo[] trunkinfos, ErrorInfoSeqHolder errorInfos){
        return _tie.assignIT ( trunkinfos, errorInfos);
    } // end assignIT

    /**
     * The has methods return the delegate's boolean directly, with no holder or error output.
     */
    public  boolean  hasTrunks (){
        return _tie.hasTrunks ();
    } // end hasTrunks

    public  boolean  hasIsdnTrunks (){
        return _tie.hasIsdnTrunks ();
    } // end hasIsdnTrunks

    public  boolean  hasAnalogTrunks (){
        return _tie.hasAnalogTrunks ();
    } // end hasAnalogTrunks

    public  boolean  hasCasTrunks (){
        return _tie.hasCasTrunks ();
    } // end hasCasTrunks

    public  boolean  hasIPTrunks (){
        return _tie.hasIPTrunks ();
    } // end hasIPTrunks

    public  int  listX25 (X25InfoSeqHolder x25Infos, ErrorInfoHolder errorInfo){
        return _tie.listX25 ( x25Infos, errorInfo);
    } // end listX25

    /**
     * From here on the methods belong to supertypes of TrunkMgrOperations and not to
     * TrunkMgrOperations itself, which is why _tie, typed as TrunkMgrOperations, can still call
     * them.
     */
    public  int  getAttribute (java.lang.String attName, AttValHolder attVal, ErrorInfoHolder errorInfo){
        return _tie.getAttribute ( attName, attVal, errorInfo);
    } // end getAttribute

    public  int  getAttributes (java.lang.String[] attNames, AttValSeqHolder returnedAtts, ErrorInfoHolder errorInfo){
        return _tie.getAttributes ( attNames, returnedAtts, errorInfo);
    } // end getAttributes

    public  int  getAllAttributes (AttValSeqHolder returnedAtts, ErrorInfoHolder errorInfo){
        return _tie.getAllAttributes ( returnedAtts, errorInfo);
    } // end getAllAttributes

    public  int  setAttribute (AttVal att, ErrorInfoHolder errorInfo){
        return _tie.setAttribute ( att, errorInfo);
    } // end setAttribute

    /**
     * setAttributes reports through an ErrorInfoSeqHolder, while setAttribute uses a single
     * ErrorInfoHolder.
     */
    public  int  setAttributes (AttVal[] atts, ErrorInfoSeqHolder errorInfo){
        return _tie.setAttributes ( atts, errorInfo);
    } // end setAttributes

    /**
     * fileName, append, lines and the ProgressIndicator all go to the delegate unchanged; this
     * wrapper does no file access itself.
     */
    public  int  dump (java.lang.String fileName, boolean append, java.lang.String[] lines, se.elnolia.sea.webrasc.intsmt.config.ProgressIndicator prog){
        return _tie.dump ( fileName, append, lines, prog);
    } // end dump

    /**
     * Returns the delegate's answer as is.
     */
    public  boolean  canModify (){
        return _tie.canModify ();
    } // end canModify

} // class TrunkMgr_Tie
