/*
 * Holds a name and type pair along with the BPRegister it was created for, which stays fixed.
 */
package se.elnolia.sea.webrasc.bpproxy.bpmib;

class BPRegister$RegEntry {
    public String name;
    public String type;
    private final BPRegister owner;

    BPRegister$RegEntry(BPRegister owner, String name, String type) {

        this.owner = owner;
        this.name = name;
        this.type = type;
    }
}
