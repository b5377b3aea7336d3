/*
 * Forwards each maintenance request it receives to a separately supplied IPUMaintenanceOperations
 * object, passing arguments through unchanged and returning the delegate's result as is. Holder
 * arguments go to the delegate as the same objects, so any values the delegate stores in them
 * reach the caller.
 */
package se.elnolia.sea.webrasc.intsmt.config;

import org.omg.CORBA.BooleanHolder;

public class IPUMaintenance_Tie extends _IPUMaintenanceImplBase {
    /**
     * Leaves operations unset; the delegating methods dereference it, so they need an instance
     * built with the one-argument constructor.
     */
    public IPUMaintenance_Tie() {
    }

    /**
     * Target of every forwarded call; set only by the one-argument constructor and never
     * reassigned here.
     */
    private IPUMaintenanceOperations operations;

    public IPUMaintenance_Tie(IPUMaintenanceOperations oper) {
        this.operations = oper;
    }

    /**
     * The int returned here, as in the other methods, is the delegate's value with no translation
     * or checking.
     */
    public int getSipAccountTable(boolean flag, SipAccountTableSeqHolder accounts, int limit) {
        return this.operations.getSipAccountTable(flag, accounts, limit);
    }

    public int getSipProviderTable(boolean flag, SipProviderTableSeqHolder providers) {
        return this.operations.getSipProviderTable(flag, providers);
    }

    public int registerSipAccount(SipRegTable[] table, int limit) {
        return this.operations.registerSipAccount(table, limit);
    }

    public int getIpeXTable(boolean b, boolean b1, IpeXInfoSeqHolder s) {
        return this.operations.getIpeXTable(b, b1, s);
    }

    public int getEXGWTable(EXGWInfoSeqHolder h) {
        return this.operations.getEXGWTable(h);
    }

    public int getDHCPstate(BooleanHolder h, BooleanHolder h1) {
        return this.operations.getDHCPstate(h, h1);
    }

    public int setDHCPstate(boolean b, boolean b1) {
        return this.operations.setDHCPstate(b, b1);
    }

    public int setDHCPFileName(String s) {
        return this.operations.setDHCPFileName(s);
    }

    public int getAttribute(String s, AttValHolder h, ErrorInfoHolder h1) {
        return this.operations.getAttribute(s, h, h1);
    }

    public int getAttributes(String[] s, AttValSeqHolder h, ErrorInfoHolder h1) {
        return this.operations.getAttributes(s, h, h1);
    }

    public int getAllAttributes(AttValSeqHolder h, ErrorInfoHolder h1) {
        return this.operations.getAllAttributes(h, h1);
    }

    public int setAttribute(AttVal a, ErrorInfoHolder h) {
        return this.operations.setAttribute(a, h);
    }

    public int setAttributes(AttVal[] a, ErrorInfoSeqHolder h) {
        return this.operations.setAttributes(a, h);
    }

    public int dump(String s, boolean b, String[] strings, ProgressIndicator p) {
        return this.operations.dump(s, b, strings, p);
    }

    /**
     * Returns the delegate's boolean directly.
     */
    public boolean canModify() {
        return this.operations.canModify();
    }
}
