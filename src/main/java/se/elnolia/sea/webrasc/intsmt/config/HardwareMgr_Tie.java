/*
 * Exposes hardware management through the _HardwareMgrImplBase type by forwarding each call to a
 * HardwareMgrOperations delegate. Every method passes its arguments and holder objects to that
 * delegate unchanged and returns the delegate's result as is, so the tie adds no logic or state of
 * its own.
 */
package se.elnolia.sea.webrasc.intsmt.config;

public class HardwareMgr_Tie extends _HardwareMgrImplBase {
    /**
     * The delegate that receives every forwarded call; it is set only by the one-argument
     * constructor.
     */
    private HardwareMgrOperations _owner;
    
    public HardwareMgr_Tie() {
    }
    
    /**
     * The reference is stored as given, with no null check or copy.
     */
    public HardwareMgr_Tie(final HardwareMgrOperations delegate) {
        _owner = delegate;
    }
    
    /**
     * The holder is handed over by reference, so the delegate fills in the cards and the caller
     * reads them from the same holder.
     */
    public int listCards(final CardInfoSeqHolder cards) {
        return _owner.listCards(cards);
    }
    
    public int shutdownCard(final byte[] cardInfo, final byte shutdownFlag, final boolean forceFlag, final ErrorInfoSeqHolder errMsg) {
        return _owner.shutdownCard(cardInfo, shutdownFlag, forceFlag, errMsg);
    }
    
    public int activateCard(final byte[] cardInfo, final boolean activateAll, final ErrorInfoSeqHolder errMsg) {
        return _owner.activateCard(cardInfo, activateAll, errMsg);
    }
    
    public int searchNewCards() {
        return _owner.searchNewCards();
    }
    
    public int refresh() {
        return _owner.refresh();
    }
    
    public int listIPUs(final FacilityCardInfoSeqHolder cards, final se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors) {
        return _owner.listIPUs(cards, errors);
    }
    
    public int listSIPUs(final FacilityCardInfoSeqHolder cards, final se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errors) {
        return _owner.listSIPUs(cards, errors);
    }
    
    /**
     * The attribute, dump and canModify methods from ManagedObjectOperations are forwarded in the
     * same way as the hardware methods.
     */
    public int getAttribute(final String attName, final AttValHolder attVal, final ErrorInfoHolder e) {
        return _owner.getAttribute(attName, attVal, e);
    }
    
    public int getAttributes(final String[] attNames, final AttValSeqHolder attVals, final ErrorInfoHolder e) {
        return _owner.getAttributes(attNames, attVals, e);
    }
    
    public int getAllAttributes(final AttValSeqHolder attVals, final ErrorInfoHolder e) {
        return _owner.getAllAttributes(attVals, e);
    }
    
    public int setAttribute(final AttVal attVal, final ErrorInfoHolder e) {
        return _owner.setAttribute(attVal, e);
    }
    
    public int setAttributes(final AttVal[] attVals, final ErrorInfoSeqHolder e) {
        return _owner.setAttributes(attVals, e);
    }
    
    public int dump(final String fileName, final boolean append, final String[] attList, final ProgressIndicator progressIndicator) {
        return _owner.dump(fileName, append, attList, progressIndicator);
    }
    
    public boolean canModify() {
        return _owner.canModify();
    }
}
