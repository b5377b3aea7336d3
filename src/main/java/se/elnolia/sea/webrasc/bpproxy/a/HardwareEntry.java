/*
 * Wraps a raw adapter answer byte array and reads it. Fixed header bytes hold the status, the
 * result code and flag bits, and from byte 13 on a counted run of five-byte card info records
 * follows. The main constructor classifies the answer through CardExpert and, for type A or B,
 * replaces the bytes with CardExpert's generic form before anything reads the records. Card info
 * objects, the 256-entry opcode lookup table and the string form are built lazily and cached in
 * fields. Equality treats two type A or two type B entries as equal and otherwise compares lookup
 * tables filled from the records.
 */
package se.elnolia.sea.webrasc.bpproxy.a;

import se.elnolia.sea.webrasc.bpproxy.d.ResultCodes;

public final class HardwareEntry implements ResultCodes {

    /* Constants */
    // Offset of the card info count and size of each card info record
    public static final byte COUNT_OFFSET = 13;
    public static final byte ENTRY_SIZE = 5;

    // Empty string
    public static final String EMPTY_TEXT = (
            new String(new char[] {})).intern();
    
    private static final String[] labels = {
            EMPTY_TEXT,
            (new String(new char[] {})).intern(),
    };

    // Empty byte array
    private static final byte[] EMPTY_BYTES = new byte[] {};

    /* Instance variables */
    private String name = EMPTY_TEXT;
    private String title = EMPTY_TEXT;
    private String text;
    /**
     * 39 is the value of (byte) '\'', so an entry whose type is never set is classified by
     * findSubtype in isTypeA and isTypeB.
     */
    private byte type = (byte) 39;
    private byte[] mask = new byte[] {
            (byte) 0xff, 0, 0, 0
    };

    /**
     * Filled by buildLookup. While it is null, equals builds a temporary table from the bytes on
     * every call.
     */
    private byte[] lookupTable = null;

    private AdapterAnswer answer;
    /**
     * Cache for getCardInfos. The rebuild methods clear it after converting the answer, so records
     * are parsed from the converted bytes.
     */
    private CardInfoStruct[] cardInfos = null;

    /**
     * Constructor
     */
    public HardwareEntry(byte[] barray) {
        // -1 asks the two-argument constructor to let CardExpert choose the type.
        this(barray, (byte) -1);
    }

    /**
     * Constructor that also sets the title and builds the lookup table
     */
    public HardwareEntry(final byte[] answer, final byte type, String title) {
        // Type handling and any conversion run first, so the title check and the lookup table work
        // on the final bytes.
        this(answer, type);
        setTitle(title);
        buildLookup();
    }

    /**
     * Constructor
     */
    public HardwareEntry(final byte[] barray, final byte type) {
        // Answer holds byte array reference to answer
        this.answer = new AdapterAnswer(barray);
        // Answers with result code 5 or 1 keep the default type 39 and their bytes as received.
        if (getResultCode() == 5 || getResultCode() == 1) {
            // No type handling for these result codes
            return;
        }

        if (type == -1) {

            // Let CardExpert determine the type
            CardExpert.assignType(this);

        } else {

            // Take the given type as is
            this.type = type;
        }
        // Tested on whichever type was set above; types other than A and B leave the bytes as
        // received.
        if (CardExpert.isTypeA(this.type)) {
            // Convert type A answer
            rebuildAnswer();
        } else if (CardExpert.isTypeB(this.type)) {
            // Convert type B answer
            rebuildAnswerAlt();
        }
    }

    /**
     * Alternative constructor
     */
    public HardwareEntry(final byte[] answer, String title) {
        this(answer);
        setTitle(title);
    }

    /**
     * Copy constructor
     */
    public HardwareEntry(final HardwareEntry h) {
        // Only the answer bytes and the mask are copied into new arrays. The lookup table, the
        // card info cache and the string form start empty and are rebuilt on demand from the copy.
        byte[] srcBArray = h.answer.getData();
        byte[] bArray = new byte[srcBArray.length];

        System.arraycopy(srcBArray, 0, bArray, 0, srcBArray.length);

        this.answer = new AdapterAnswer(bArray);
        this.title = h.title;
        this.name = h.name;
        this.type = h.type;

        this.mask = new byte[4];
        System.arraycopy(h.mask, 0, mask, 0, 4);
    }

    /**
     * Accessor
     */
    public byte getWeight() {
        return answer.getHeaderByte();
    }

    /**
     * Accessor
     */
    public byte getType() {
        return type;
    }

    /**
     * Mutator
     */
    public void setType(byte type) {
        this.type = type;
    }

    /**
     * Accessor
     */
    public byte getStatus() {
        // Status is byte 0 of the answer, and getGroups puts it into every GroupInfo it returns.
        return answer.getByte(0);
    }

    /**
     * Mutator
     *
     * @param status
     */
    public void setStatus(byte status) {
        answer.setByte(0, status);
    }

    /**
     * Accessor
     */
    public byte getResultCode() {
        return answer.getByte(1);
    }

    /**
     * Mutator
     */
    private void setResultCode(byte resultCode) {
        answer.setByte(1, resultCode);
    }

    /**
     * Accessor
     */
    public byte[] getMask() {
        return mask;
    }

    /**
     * Mutator
     */
    public void setMaskHead(byte head) {
        mask[0] = head;
    }

    /**
     * Mutator
     */
    public void setMask(byte[] m) {
        // Stores the caller's array itself, and getMask hands out that same reference, so changes
        // made through either are seen here.
        mask = m;
    }

    /**
     * Accessor
     */
    public byte getAttr2() {
        return answer.getByte(2);
    }

    /**
     * Accessor
     */
    public byte getAttr3() {
        return answer.getByte(3);
    }

    /**
     * Accessor
     *
     * @return
     */
    public byte getAttr4() {
        if (answer.getLength() < 4) return 0;
        return answer.getByte(4);
    }

    /**
     * Accessor
     *
     * @return
     */
    public byte getAttr5() {
        if (answer.getLength() < 5) return 0;
        return answer.getByte(5);
    }

    /**
     * Accessor
     */
    public byte getAttr6() {
        return answer.getByte(6);
    }

    /**
     * Accessor
     */
    public byte getAttr7() {
        return answer.getByte(7);
    }

    /**
     * Accessor
     */
    public byte getAttr8() {
        return answer.getByte(8);
    }

    /**
     * Accessor
     */
    public String getTitle() {
        return title;
    }

    /**
     * Mutator
     */
    public final void setAnswerByte(final int offset, final byte b) {
        answer.setByte(offset, b);
    }

    /**
     * Replaces the data without clearing cardInfos, lookupTable or text, so any value already
     * cached still reflects the previous bytes.
     */
    public final void setAnswer(final byte[] barray) {
        answer.setData(barray);
    }

    /**
     * Accessor
     */
    public CardInfoStruct[] getCardInfos() {
        // Parsed once. Later calls return the same array until a rebuild clears it.
        if (cardInfos != null)
            return cardInfos;

        final byte[] data = answer.getData();
        // Answers of 13 bytes or fewer have no count byte and give an empty array.
        final byte count = data.length > COUNT_OFFSET ? data[COUNT_OFFSET] : 0;

        cardInfos = new CardInfoStruct[count];

        for (int c = 0; c < count; c++)
            cardInfos[c] = new CardInfoStruct(data, COUNT_OFFSET + 1 + c * ENTRY_SIZE);

        return cardInfos;
    }

    /**
     * Mutator
     */
    public void setName(String name) {
        // Trimming throws on a null name, and a blank name becomes EMPTY_TEXT.
        this.name = name.trim();
        if (this.name.length() == 0)
            this.name = EMPTY_TEXT;
    }

    /**
     * Accessor
     */
    public String getName() {
        return name;
    }

    /**
     * Mutator
     */
    public void setTitle(String title) {
        // Trimming throws on a null title. A blank title is also flagged by writing result code 6
        // into byte 1 of the answer.
        this.title = title.trim();

        if (this.title.length() == 0) {

            // Empty title -- set result code
            this.title = EMPTY_TEXT;
            setResultCode((byte) 6);
        }
    }

    /**
     * Method to return if every given header is matched by at least
     * one card info of this hardware entry
     */
    public boolean matchesHeaders(final E2BaseHeader[] headers) {
        // An empty headers array gives true. The first header that no card info serves ends the
        // scan with false.
        final CardInfoStruct[] cis = getCardInfos();

        boolean okay = true;

        for (int h = 0; h < headers.length; h++) {

            boolean oneOk = false;
            for (int c = 0; c < cis.length; c++) {
                if (cis[c].serves(headers[h])) {
                    oneOk = true;
                    break;
                }
            }

            if (!oneOk) {
                okay = false;
                break;
            }
        }

        return okay;
    }

    /**
     * Method to provide outside observers with information on whether or
     * not the access of this card is restricted; i.e. secured.
     *
     * @return
     */
    public boolean isSecured() {
        // Uses bit 0x80 of byte 2. Answers of two bytes or fewer count as unsecured.
        return answer.getLength() > 2 ?
                (answer.getByte(2) & 0x80) != 0 :
                false;
    }

    /**
     * Method to tell whether the hidden flag (0x40 of byte 2) is set
     *
     * @return
     */
    public boolean isHidden() {
        return answer.getLength() > 2 ?
                (answer.getByte(2) & 0x40) != 0 :
                false;
    }

    public byte[] getBytes() {
        return answer.getData();
    }

    /**
     * Method to return all (hardware) groups of this card
     * tagged with given Card Id
     *
     * @param b Card Id
     * @return Collection of attached group addresses
     */
    public GroupInfo[] getGroups(byte b) {
        // Ensures the cache is filled, because cardInfos is read directly below.
        if (cardInfos == null) {
            getCardInfos();
        }

        int count = 0;

        // Leaves room for 256 groups per card info, more than the 255 an unsigned groupCount can
        // reach.
        byte[] groups = new byte[256 * cardInfos.length];
        short[] steps = new short[256 * cardInfos.length];

        for (byte c = 0; c < cardInfos.length; c++) {
            CardInfoStruct cis = cardInfos[c];
            if (cis.cardId == b) {
                for (int g = 0; g < (cis.groupCount & 0xff); g++) {
                    steps[count] = (short) (cis.step & 0x00ff);
                    // Group addresses wrap within a byte. For example, firstGroup 10, step 2 and
                    // groupCount 3 give 10, 12 and 14.
                    groups[count++] = (byte) (cis.firstGroup + (g * cis.step));
                }
            }
        }

        GroupInfo[] groupInfos = new GroupInfo[count];
        for (int i = 0; i < count; i++) {
            groupInfos[i] = new GroupInfo(getStatus(), groups[i], steps[i]);
        }
        return groupInfos;
    }

    /**
     * Method to return number of matches for a given set of card ids; returned array
     * contains (parallell) sets of values, one representing each given card id.
     *
     * @param cardIds
     * @return
     */
    public int[] countMatches(final byte[] cardIds) {
        if (cardInfos == null) {
            getCardInfos();
        }

        // counts[i] belongs to cardIds[i]. A card id listed twice gets the same total in both
        // slots, and ids with no record stay 0.
        final int[] counts = new int[cardIds.length];

        for (byte c = 0; c < cardInfos.length; c++) {

            final CardInfoStruct cis = cardInfos[c];
            final byte cardId = cis.cardId;

            for (int i = 0; i < cardIds.length; i++)
                if (cardId == cardIds[i])
                    counts[i] += cis.unitCount();
        }

        return counts;
    }

    @Override
    public boolean equals(final Object o) {

        if (o == null) return false;
        if (o == this) return true;
        if (!(o instanceof HardwareEntry)) return false;

        final HardwareEntry he = (HardwareEntry) o;

        // Two type A or two type B entries are equal without looking at their records. Any other
        // pairing falls through to the table comparison.
        if (isTypeA() && he.isTypeA()) return true;
        if (isTypeB() && he.isTypeB()) return true;

        byte[] boundTable = null;

        // A built lookup table is reused. Otherwise a fresh 256-byte table preset to 0xff is
        // filled from the current bytes.
        if (lookupTable == null) {

            byte[] bArray = getBytes();
            boundTable = new byte[256];

            for (int i = 0; i < 256; i++)
                boundTable[i] = (byte) 0xff;

            // When the other entry has type TYPE_A and this answer has at least 18 bytes, the
            // record edits are made on a copy, so this entry's own bytes stay as they are.
            if (he.type == CardExpert.TYPE_A &&
                    bArray.length >= 18) {
                // Append the extra records to a copy of this array and update the count
                final byte[] holdoff = new byte[bArray.length + EMPTY_BYTES.length];
                System.arraycopy(bArray, 0, holdoff, 0, bArray.length);
                System.arraycopy(EMPTY_BYTES, 0, holdoff, bArray.length, EMPTY_BYTES.length);
                holdoff[HardwareEntry.COUNT_OFFSET] += EMPTY_BYTES.length / ENTRY_SIZE;
                bArray = holdoff;
                CardExpert.setCardIds(bArray, new byte[]{});
            }

            fillTable(boundTable, bArray);

        } else {

            boundTable = lookupTable;
        }

        byte[] cmpTable = null;

        // The other entry's table is obtained the same way, but without the TYPE_A adjustment.
        if (he.lookupTable == null) {

            byte[] barray = he.getBytes();
            cmpTable = new byte[256];

            for (int i = 0; i < 256; i++)
                cmpTable[i] = (byte) 0xff;

            fillTable(cmpTable, barray);

        } else {

            cmpTable = he.lookupTable;
        }

        // Equal only if all 256 slots hold the same opcode; slots no record covers are 0xff on
        // both sides.
        for (int i = 0; i < 256; i++)
            if (boundTable[i] != cmpTable[i])
                return false;

        return true;
    }

    public int computeTotal() {
        final byte[] b = this.getBytes();
        int total = 0;

        // Walks the records from last to first, which does not change the sum.
        for (int i = b[HardwareEntry.COUNT_OFFSET]; i > 0; ) {
            i--;
            int offset = HardwareEntry.COUNT_OFFSET + 1 + i * HardwareEntry.ENTRY_SIZE + 3;
            int attr2 = b[offset++];
            int attr3 = b[offset];
            // The product of signed bytes 3 and 4 of each record is masked to 0 to 255. For
            // example, 2 and 3 add 6, while -1 and 2 give -2, which masks to 254.
            total += attr2 * attr3 & 0xff;
        }
        return total;
    }

    public void buildLookup() {
        // Slots not covered by any record stay 0xff.
        lookupTable = new byte[256];

        for (int i = 0; i < 256; i++)
            lookupTable[i] = (byte) 0xff;
        fillTable(lookupTable, getBytes());
    }

    public boolean isTypeA() {
        if (type == CardExpert.TYPE_A)
            return true;
        // With the default type 39, the records decide the type: subtype 1 counts as A and 4
        // counts as B.
        if (type == (byte) '\'' && findSubtype() == 1)
            return true;
        return false;
    }

    public boolean isTypeB() {
        if (type == CardExpert.TYPE_B)
            return true;
        if (type == (byte) '\'' && findSubtype() == 4)
            return true;
        return false;
    }

    private byte findSubtype() {
        final byte[] b = getBytes();
        byte subtype = -1;

        if (b.length > HardwareEntry.COUNT_OFFSET) {
            // Only records whose second byte is 0 carry a subtype in their first byte. The scan
            // stops at the first 1 or 4; otherwise it returns the last such value, or -1 if there
            // is none.
            for (int cardInfoOffset = 0; cardInfoOffset < b[HardwareEntry.COUNT_OFFSET]; cardInfoOffset++) {
                // Look at records whose second byte is 0
                if (b[HardwareEntry.COUNT_OFFSET + 1 + cardInfoOffset * HardwareEntry.ENTRY_SIZE + 1] == 0) {
                    subtype = b[HardwareEntry.COUNT_OFFSET + 1 + cardInfoOffset * HardwareEntry.ENTRY_SIZE];
                    if (subtype == (byte) 1 ||
                            subtype == (byte) 4) {
                        break;
                    }
                }
            }
        }
        return subtype;
    }

    private void fillTable(byte[] t, byte[] b) {
        if (b.length <= HardwareEntry.COUNT_OFFSET)
            return;
        for (int cardInfoOffset = 0; cardInfoOffset < b[HardwareEntry.COUNT_OFFSET]; cardInfoOffset++) {
            final int offset = HardwareEntry.COUNT_OFFSET + 3 + cardInfoOffset * HardwareEntry.ENTRY_SIZE;

            // In each record, byte 1 is the opcode, byte 2 the start address, and bytes 3 and 4 a
            // count and a step whose product gives the span.
            byte opcode = b[HardwareEntry.COUNT_OFFSET + 2 + cardInfoOffset * HardwareEntry.ENTRY_SIZE];

            // Records with opcode 14 or 13 are not entered in the table
            if (opcode == 14 || opcode == 13) {
                continue;
            }
            int addr = b[offset] & 0xff;

            int range = 1;
            // Opcode 6 covers a single slot. Other opcodes cover (byte 3 * byte 4) & 0xff slots,
            // so 4 and 2 from address 0x20 write the opcode into slots 0x20 to 0x27.
            if (opcode != 6) {
                int r = b[offset + 1];
                int s = b[offset + 2];
                range = (r * s) & 0xff;
            }

            // Later records overwrite earlier ones where their spans overlap.
            for (int i = 0; i < range; i++)
                t[addr + i] = opcode;
        }
    }

    private void rebuildAnswer() {
        answer.setData(CardExpert.toGenericA(answer.getData()));
        // Records already parsed came from the old bytes, so the cache is dropped.
        cardInfos = null; // Flag for rebuild
    }

    private void rebuildAnswerAlt() {
        answer.setData(CardExpert.toGenericB(answer.getData()));
        cardInfos = null; // Flag for rebuild
    }

    /**
     * Representation
     */
    @Override
    public String toString() {
        // Built on the first call and cached, so later changes to type or title do not appear in
        // the returned text.
        if (text == null)
            text = labels[1] + this.getType() + labels[0] + this.getTitle() + "";
        return text;
    }

}
