package se.elnolia.sea.util;

import java.io.ByteArrayOutputStream;

/**
 * Hex dump of a byte array as text: rows of 16 bytes with address and ASCII columns, as
 * Dumper.addBytes writes them.
 */
public class HexDump {

    public static String hexDump(byte[] data) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Dumper dumper = new Dumper(out);
        dumper.addBytes(Dumper.CONF_ADDRESS | Dumper.CONF_TEXT, data, 0);
        dumper.close();
        return out.toString();
    }
}
