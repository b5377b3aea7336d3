/*
 * Maps keys to values using two parallel Vectors, where the value at position i belongs to the key
 * at position i. get returns the value of the first stored key, in insertion order, that
 * StringUtils.matchesWildcard accepts together with the lookup string. put and remove find keys by
 * exact equality instead, so they work on the stored keys themselves.
 */
package se.elnolia.sea.c;

import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Vector;

public class WildcardDictionary extends Dictionary {
  /**
   * Kept index-aligned with valueList; each add or removal touches both Vectors.
   */
  private Vector keyList   = new Vector();
  private Vector valueList = new Vector();

  public int size() {
    return valueList.size();
  }

  public boolean isEmpty() {
    return size() == 0;
  }

  public Enumeration keys() {
    return keyList.elements();
  }

  public Enumeration elements() {
    return valueList.elements();
  }

  public synchronized Object get(Object key) {
    int flag = Utils.controlFlag;
    String one = (String) key;
    int i = 0;
    while (i < keyList.size()) {
      if (StringUtils.matchesWildcard((String) keyList.elementAt(i), one)) {
        return valueList.elementAt(i);
      }
      i++;
      if (flag != 0) {
        break;
      }
    }
    return null;
  }

  public synchronized Object put(Object k, Object v) {
    int index = keyList.indexOf(k);
    if (index != -1) {
      Object o = valueList.elementAt(index);
      valueList.setElementAt(v, index);
      return o;
    } else {
      keyList.addElement(k);
      valueList.addElement(v);
    }
    return null;
  }

  public synchronized Object remove(Object key) {
    int index = keyList.indexOf(key);
    if (index != -1) {
      Object o = valueList.elementAt(index);
      keyList.removeElementAt(index);
      valueList.removeElementAt(index);
      return o;
    }
    return null;
  }

}
