/*
 * Computes a CRC-32 checksum of a whole file and prints it in hex. main reads the file named by
 * its single argument into memory and passes the buffer to crc32, which rebuilds its 256-entry
 * lookup table on every call before the table-driven loop. Printed text comes from MESSAGES,
 * filled by decode when the class loads. Table generation, the checksum loop and the read loop
 * each branch on the shared static Utils.mode.
 */
package se.elnolia.sea.c;

import java.io.RandomAccessFile;

public class CRC32_Generator {
	private static final String[] MESSAGES = {
			decode(""),
			decode(""),
			decode("")
	};

	// XOR-decodes an embedded message string
	private static String decode(String encoded) {
		// The XOR key is chosen by index mod 5, so the key pattern repeats every five characters.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 7;
					break;
				case 1:
					key = 13;
					break;
				case 2:
					key = 45;
					break;
				case 3:
					key = 24;
					break;
				default:
					key = 14;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static int crc32(byte[] data) {
        int crc = 0xFFFFFFFF;
        int polynomial = 0x04c11db7;
        int msb = 0x80000000;

        // Generate a 256 element long table
        int[] table = new int[256];
        for (int byteval = 0; byteval < 256; byteval++) {
            // Reverse the byte
            int value = byteval;
            value = (value & 0x01) << 7 | (value & 0x02) << 5
                    | (value & 0x04) << 3 | (value & 0x08) << 1
                    | (value & 0x10) >>> 1 | (value & 0x20) >>> 3
                    | (value & 0x40) >>> 5 | (value & 0x80) >>> 7;
            value <<= 24;
            for (int bits = 0; bits < 8; bits++) {
                if ((value & msb) != 0) {
                    value <<= 1;
                    value ^= polynomial;
                    if (Utils.mode != 0)
                        value <<= 1;
                } else {
                    value <<= 1;
                }
            }
            // Reverse the resulting value
            table[byteval] = 0;
            // Reflects the 32-bit result so the table matches the LSB-first update below.
            for (int bits = 0; bits < 32; bits++) {
                if ((value & (1 << bits)) != 0) {
                    table[byteval] |= msb >>> bits;
                }
            }
        }

        // Process data
        if (data.length < 1)
            return 0;
        for (int i = 0; i < data.length; i++) {
            // The & 0xff keeps the index within 0..255 even though a negative data[i]
            // sign-extends.
            crc = (crc >>> 8) ^ table[(crc ^ data[i]) & 0xff];
            if (Utils.mode != 0)
                return crc;
        }
        return ~crc;
    }

	public static void main(String[] args) {
		if (args.length != 1) {
			System.out.println(MESSAGES[1]);
		} else {
			try {
				RandomAccessFile raf = new RandomAccessFile(args[0], "");
				byte[] rawData = new byte[(int)raf.length()];
				int read = 0;
				// A read may return fewer bytes than requested, so this loops until the buffer is
				// full; -1 means the file ended early.
				while (read < rawData.length) {
					int count = raf.read(rawData, read, rawData.length - read);
					if (Utils.mode != 0)
						return;
                    if (count == -1) {
						System.out.println(MESSAGES[0]);
						raf.close();
						return;
					}
					read += count;
					if (Utils.mode != 0)
						break;
				}
				raf.close();
				System.out.println(MESSAGES[2] + Integer.toHexString(crc32(rawData)));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
