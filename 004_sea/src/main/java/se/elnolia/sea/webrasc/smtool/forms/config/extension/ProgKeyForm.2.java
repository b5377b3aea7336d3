package se.elnolia.sea.webrasc.smtool.forms.config.extension;

import java.text.MessageFormat;
import java.util.Map;
import se.elnolia.sea.webrasc.bpproxy.bpmib.mos.extension.ExtensionMO;
import se.elnolia.sea.webrasc.smtool.forms.common.MOBaseForm;

public class ProgKeyForm extends MOBaseForm {

    private String[][] selectNames(String region) {
        return region.equals(stringTable[0]) ? new String[][] { secondaryNames, primaryNames }
                                             : new String[][] { primaryNames, secondaryNames };
    }

    private void appendKeyRow(final KeyEntry keyEntry,
                              final StringBuilder html,
                              final StringBuilder js,
                              final Map<String, String> requestParams)
    {
        if (keyEntry.matches(KeyEntry.END)) {
            html.append(endMarkup);
            return;
        }
        if (keyEntry.matches(KeyEntry.DIVIDER)) {
            html.append(startMarkup);
            return;
        }
        if (keyEntry.matches(KeyEntry.SKIP)) {
            html.append(skipMarkup);
            return;
        }
        final String textKey = stringTable[145] + keyEntry.code;
        final String textValue = requestParams.get(textKey);
        requestParams.remove(textKey);
        final Object[] params = {keyEntry.enabled ? "" : stringTable[171]};
        final StringBuffer tag = rowStartFormat.format(params, new StringBuffer(), null);
        final StringBuffer open = labelFormat.format(params, new StringBuffer(), null);
        final StringBuffer close = closeTagFormat.format(params, new StringBuffer(), null);
        html.append(tag);
        html.append(keyEntry.code);
        html.append(separator);
        if (requestParams.containsKey(stringTable[167] + textKey)) {
            html.append(stringTable[165]);
        }
        html.append(middleMarkup);
        html.append(keyEntry.label);
        html.append(open);
        html.append(keyEntry.code);
        html.append(close);
        html.append(keyEntry.code);
        html.append(valueStartMarkup);
        html.append(escapeHtml(textValue));
        html.append(valueEndMarkup);
        html.append(keyEntry.code);
        html.append(rowEndMarkup);
        js.append(stringTable[168] + keyEntry.code + stringTable[164] + keyEntry.code +
                   stringTable[169] + keyEntry.label + stringTable[117]);
        js.append(stringTable[166] + keyEntry.code + ","
                   + (keyEntry.enabled ? stringTable[154] : stringTable[70]) + stringTable[170]);
    }

    private static String escapeHtml(final String text) {
        if (text == null) {
            return null;
        }
        final StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            final char c = text.charAt(i);
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    private KeyEntry[][] buildKeyArrays(final int rangeStart,
                                        final int rangeEnd,
                                        final boolean[] selection,
                                        final boolean numericMode,
                                        final String prefix,
                                        final byte suffix,
                                        final int numRanges)
    {
        boolean compact = compactMode;
        int totalKeys = (0 < rangeStart) || (0 < rangeEnd) ? (rangeEnd - rangeStart + 1) : 0;
        final KeyEntry[][] allKeys = new KeyEntry[5][];
        int entryOffset = rangeStart;
        // In compact mode a matched prefix does not end the search; later matches still apply.
        select:
        if (!numericMode) {
            if (prefix.startsWith(stringTable[158])) {
                if (suffix == 35) allKeys[0] = hashKeys;
                else if (suffix == 38) allKeys[0] = altHashKeys;
                else return allKeys;
                if (compact) return allKeys;
                entryOffset = 7;
                break select;
            }
            if (prefix.startsWith(stringTable[159])) {
                if (suffix == 35) allKeys[0] = indexKeys;
                else if (suffix == 38) allKeys[0] = altIndexKeys;
                else return allKeys;
                if (compact) return allKeys;
                entryOffset = 19;
                break select;
            }
            if (prefix.startsWith(stringTable[174])) {
                allKeys[0] = itemsE;
                entryOffset = 9;
                if (!compact) break select;
            }
            if (prefix.startsWith(stringTable[175])) {
                allKeys[0] = itemsF;
                entryOffset = 19;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[173])) {
                allKeys[0] = equalityKeys;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[157]) ||
                prefix.equals(stringTable[162]) ||
                prefix.equals(stringTable[161]))
            {
                break select;
            }
            if (prefix.equals(stringTable[160])) {
                if (numRanges < 19) break select;
                allKeys[0] = extendedKeys;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[163])) {
                if (numRanges < 19) break select;
                allKeys[0] = extendedIndexKeys;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[156])) {
                allKeys[0] = defaultKeys;
            }
        }
        if (numRanges >= 19) {
            ExtensionMO.extendedKeysEnabled = true;
            ExtensionMO.extendedIndexKeysEnabled = true;
            if (compact) {
                ExtensionMO.extendedKeysEnabled = false;
                ExtensionMO.extendedIndexKeysEnabled = false;
            }
        } else {
            ExtensionMO.extendedKeysEnabled = false;
            ExtensionMO.extendedIndexKeysEnabled = false;
        }
        if ((allKeys[0] == null) && (totalKeys > 0)) {
            final int arraySize = totalKeys + (totalKeys > 4 ? 1 : 0) + (totalKeys & 1);
            allKeys[0] = new KeyEntry[arraySize];
            entryOffset = fillKeyArray(
                allKeys[0], entryOffset, rangeEnd, " ", numericMode, prefix, suffix
            );
        }
        if (numericMode) return allKeys;
        if (entryOffset < 15) entryOffset = 15;
        for (int i = 1; i <= 4; i++) {
            boolean selected = selection[i - 1];
            if (compact) return allKeys;
            if (selected) {
                KeyEntry[] rangeKeys = null;
                if (prefix.startsWith(stringTable[120])) {
                    int idx = 0;
                    if (buffer[i - 1] == 0) {
                        rangeKeys = new KeyEntry[numberItems.length];
                        for (KeyEntry keyEntry : numberItems) {
                            rangeKeys[idx++] = new KeyEntry(
                                keyEntry.type, keyEntry.code, keyEntry.label
                            );
                        }
                    } else {
                        rangeKeys = new KeyEntry[longKeyTemplate.length];
                        for (KeyEntry keyEntry : longKeyTemplate) {
                            rangeKeys[idx++] = new KeyEntry(
                                keyEntry.type, keyEntry.code, keyEntry.label
                            );
                        }
                    }
                    allKeys[i] = rangeKeys;
                } else {
                    int numKeys = 17;
                    int totalSize = 19;
                    if (prefix.startsWith(stringTable[172])) {
                        numKeys = 24;
                        totalSize = 25;
                    }
                    rangeKeys = new KeyEntry[totalSize];
                    allKeys[i] = rangeKeys;
                    entryOffset = fillKeyArray(
                        rangeKeys, entryOffset, entryOffset + numKeys - 1,
                        String.valueOf(i), numericMode, prefix, suffix
                    );
                }
            } else {
                entryOffset += 17;
            }
        }
        if (prefix.startsWith(stringTable[120])) {
            // Number the keys consecutively across all rows.
            int displayIdx = 1;
            for (int r = 0; r < allKeys.length; r++) {
                if (allKeys[r] != null) {
                    for (int k = 0; k < allKeys[r].length; k++) {
                        KeyEntry keyEntry = allKeys[r][k];
                        if (keyEntry.type == KeyType.KEY) {
                            keyEntry.code = String.valueOf(displayIdx);
                            displayIdx++;
                        }
                    }
                }
            }
        }
        return allKeys;
    }

    private int fillKeyArray(KeyEntry[] keyArray,
                             final int startOffset,
                             final int maxOffset,
                             final String label,
                             final boolean numericMode,
                             final String prefix,
                             final byte suffix)
    {
        int offset = startOffset;
        int arrayIdx = 0;
        int alphaCh = 65;
        boolean compact = compactMode;
        KeyValueSource kvFactory = defaultSource;
        select:
        if (numericMode) {
            if (prefix.startsWith(stringTable[158])) {
                if (suffix != 38) break select;
                kvFactory = prefixSource;
                if (!compact) break select;
            }
            if (prefix.startsWith(stringTable[159])) {
                if (suffix != 38) break select;
                kvFactory = specSetC;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[157]) ||
                prefix.equals(stringTable[162]) ||
                prefix.equals(stringTable[161]))
            {
                break select;
            }
            if (prefix.equals(stringTable[160])) {
                if (!ExtensionMO.extendedKeysEnabled) break select;
                kvFactory = firstIndexSource;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[163])) {
                if (!ExtensionMO.extendedIndexKeysEnabled) break select;
                kvFactory = secondIndexSource;
                if (!compact) break select;
            }
            if (prefix.equals(stringTable[156])) {
                kvFactory = fallbackSource;
            }
        }
        final boolean useDecKeys = numericMode && prefix.equals(stringTable[94]);
        while (offset <= maxOffset) {
            if (compact) {
                keyArray[arrayIdx] = KeyEntry.END;
                return offset;
            }
            keyArray[arrayIdx++] = new KeyEntry(
                KeyType.KEY,
                "" + adjustCode(offset, useDecKeys),
                numericMode ? "" + offset : label + (char) (alphaCh++),
                kvFactory.valueFor(offset)
            );
            // A divider goes after the middle key of ranges longer than five keys.
            if ((offset - startOffset == (maxOffset - startOffset) / 2) && (maxOffset - startOffset > 4)) {
                keyArray[arrayIdx++] = KeyEntry.DIVIDER;
            }
            offset++;
        }
        if (arrayIdx != keyArray.length - 1) return offset;
        keyArray[arrayIdx] = KeyEntry.END;
        return offset;
    }

    private static char[] decodeChars(final String encoded) {
        char[] result = encoded.toCharArray();
        int len = result.length;
        if (len < 2) {
            if (len != 0) result[0] ^= '*';
            return result;
        }
        return result;
    }

    // XOR-decodes a string-table entry with a five-character rotating key.
    private static String decodeString(char[] data) {
        char k1 = 'C';
        char k2 = 'K';
        char k3 = '\u000e';
        char k4 = '$';
        char k = '*';
        int len = data.length;
        if (len == 0) return "";
        int i = 0;
        do {
            char keyChar = k;
            switch (i % 5) {
                case 0: keyChar = k1; break;
                case 1: keyChar = k2; break;
                case 2: keyChar = k3; break;
                case 3: keyChar = k4; break;
            }
            data[i] = (char) (data[i] ^ keyChar);
            i++;
        } while (i < len);
        return new String(data).intern();
    }

    private static MessageFormat rowStartFormat;
    private static String separator;
    private static String middleMarkup;
    private static MessageFormat labelFormat;
    private static MessageFormat closeTagFormat;
    private static String valueStartMarkup;
    private static String valueEndMarkup;
    private static String rowEndMarkup;
    private static String startMarkup;
    private static String skipMarkup;
    private static String endMarkup;
    private static KeyValueSource defaultSource;
    private static KeyEntry[] hashKeys;
    private static KeyValueSource prefixSource;
    private static KeyEntry[] altHashKeys;
    private static KeyEntry[] indexKeys;
    private static KeyValueSource specSetC;
    private static KeyEntry[] altIndexKeys;
    static KeyEntry[] itemsE;
    static KeyEntry[] itemsF;
    private static KeyEntry[] equalityKeys;
    private static KeyValueSource firstIndexSource;
    private static KeyEntry[] extendedKeys;
    private static KeyValueSource secondIndexSource;
    private static KeyEntry[] extendedIndexKeys;
    private static KeyValueSource fallbackSource;
    private static KeyEntry[] defaultKeys;
    private static String[] primaryNames;
    private static String[] secondaryNames;
    private static final KeyEntry[] numberItems;
    private static final KeyEntry[] longKeyTemplate;
    private byte[] buffer = new byte[4];
    public static boolean compactMode;
    private static final String[] stringTable;

}
