package se.elnolia.sea.webrasc.bpproxy.bpmib.mos.system;

/**
 * A base header that BPSystemMO sends: the record kind (id), its sub id and the header's name.
 */
class BPSystemMO$BHInfo {
    final int id;
    final int subId;
    final String name;
    private final BPSystemMO owner;

    BPSystemMO$BHInfo(BPSystemMO owner, int id, int subId, String name) {
        this.owner = owner;
        this.id = id;
        this.subId = subId;
        this.name = name;
    }
}
