/*
 * Decodes a set of result entries by adding the set's header and then appending the fields of one
 * nested Asn1IntResult for each entry, read back to back from the set's contents.
 */
package se.elnolia.sea.webrasc.g.c.a;

import java.util.ArrayList;

import se.elnolia.sea.webrasc.g.c.DataField;

public class Asn1IntResultList extends Asn1Comp {

  public Asn1IntResultList(LapdFrame frame) {
    super(frame);
  }

  @Override
  public DataField[] getFields() {
    if (fields != null) {
      return fields;
    }

    ArrayList<DataField> i = new ArrayList<DataField>();
    BER str = null;
    int idx = start;

    // intResultList
    str = berAt(idx);
    if (!str.isSet()) {
      return setFields(i);
    } else {
      addHeader(str, i);
    }
    idx = str.contentStart();

    // Up to 29 results
    for (int count = 0; count < 29; count++) {
      // Each pass reads at end + 1 of the previous entry. The loop stops at the first element that
      // fails isValid(), and a 30th entry is never read.
      str = berAt(idx);
      if (str.isValid()) {
        final int end = str.endOffset();

        Asn1Comp comp = new Asn1IntResult(frame);
        comp.setBuffer(data, idx, end);
        appendFields(i, comp.getFields());
        idx = end + 1;
      } else {
        break;
      }
    }

    return setFields(i);
  }

}
