/*
 * Comparator for sorting WarnLogRec entries. Records of equal level are ordered by their sortKey.
 * Otherwise the record with the higher level comes first, unless one of the two records has level
 * 4.
 */
package se.elnolia.sea.webrasc.d.c;

import java.util.Comparator;

import se.elnolia.sea.webrasc.intsmt.fault.WarnLogRec;

public class WarningLogAgentImpl$WarnLogRecComp implements Comparator
{
  private final WarningLogAgentImpl owner;

  public WarningLogAgentImpl$WarnLogRecComp(WarningLogAgentImpl owner) {
    this.owner = owner;
  }

  public int compare(Object o1, Object o2) {
    // Both arguments must be WarnLogRec instances, or the cast throws ClassCastException.
    WarnLogRec first = (WarnLogRec)o1;
    WarnLogRec second = (WarnLogRec)o2;
    if (first.level == second.level) {
      return first.sortKey.compareTo(second.sortKey);
    }

    // For example, levels 3 and 1 give -1, so level 3 sorts first. Levels 4 and 2 also give -1
    // here, but the flip below turns it into 1, so the level-2 record comes first.
    int res = (first.level > second.level) ? -1 : 1;

    // Level 4 is ordered the other way round, on either side.
    if (first.level == 4 || second.level == 4) {
      res *= -1;
    }
    return res;
  }

  public boolean equals(Object o) {
    return false;
  }
}
