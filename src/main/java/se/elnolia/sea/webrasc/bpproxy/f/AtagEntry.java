package se.elnolia.sea.webrasc.bpproxy.f;

public final class AtagEntry {
  public String label;
  public String tag;
  public short state;
  public static short stateIdle = 0;
  public static short stateActive = 1;

  static int liveCount;
  static int createdCount;

  // construct entry with specified tag, name and state
  public AtagEntry(final String addr, final String name, final short s) {
    liveCount++;
    createdCount++;

    tag = addr;
    state = s;
    label = name;
  }

  // are two AtagEntries the same?
  @Override
  public boolean equals(final Object e) {
    if ((e != null) && (e instanceof AtagEntry)) {
      return tag.equals(((AtagEntry) e).tag);
    }
    else {
      return false;
    }
  }

  // is entry in active state?
  public boolean isActive() {
    return state == stateActive;
  }

  // does the string consist only of dial characters (digits, '*', '#', '+')?
  public static boolean isDialNumber(final String addr) {
    for (int i = 0; i < addr.length(); i++) {
      final char a = addr.charAt(i);

      if (((a >= '0') && (a <= '9')) || (a == '*') || (a == '#') || (a == '+')) {
        continue;
      }
      else {
        return false;
      }
    }
    return true;
  }
  // a collected entry no longer counts as live
  @Override
  public void finalize() {
    liveCount--;
  }

  public static String describeCounts() {
    return liveCount + separator + createdCount;
  }
private static final String separator;
static {
  // XOR-decode the obfuscated separator with the repeating key 37, 98, 80, 46, 86
  final char[] chars = "".toCharArray();
  int offset = 0;
  while (offset < chars.length) {
    chars[offset] =
        (char) (chars[offset] ^ ((offset % 5 == 0) ? 0x25 : ((offset % 5 == 1) ? 0x62 : ((offset % 5 == 2) ? 0x50 : ((offset % 5 == 3) ? 0x2e : 0x56)))));
    offset++;
  }
  separator = new String(chars).intern();
}
}
