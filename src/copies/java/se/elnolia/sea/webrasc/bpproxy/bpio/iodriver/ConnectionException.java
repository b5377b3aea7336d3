/*
 * Defines ConnectionException, the OAMException subclass that the serial and DECT drivers throw.
 * It carries a table of short error-code constants and constructors that pass an int code, a
 * message and optional parameters up to OAMException. writeTo serializes an instance onto a
 * DataOutputStream as a status byte, a length-prefixed message and the error code. It does not
 * propagate any exception; failures are printed after a prefix string.
 */
package se.elnolia.sea.webrasc.bpproxy.bpio.iodriver;

import java.io.DataOutputStream;

import se.elnolia.sea.OAMException;

public class ConnectionException extends OAMException
{
    /**
     * The constants are short while the constructors take int. The drivers shown pass literals
     * with the same values, such as 10995 and 10999.
     */
    public static final short ERROR_CODE_10000 = 10000;
    public static final short ERROR_CODE_10001 = 10001;
    public static final short ERROR_CODE_10002 = 10002;

    public static final short ERROR_CODE_10400 = 10400;
    public static final short ERROR_CODE_10401 = 10401;
    public static final short ERROR_CODE_10402 = 10402;
    public static final short ERROR_CODE_10403 = 10403;
    public static final short ERROR_CODE_10404 = 10404;
    public static final short ERROR_CODE_10450 = 10450;
    public static final short ERROR_CODE_10451 = 10451;
    public static final short ERROR_CODE_10452 = 10452;
    public static final short ERROR_CODE_10453 = 10453;
    public static final short ERROR_CODE_10989 = 10989;

    public static final short ERROR_CODE_10100 = 10100;
	public static final short ERROR_CODE_10500 = 10500;
    public static final short ERROR_CODE_10501 = 10501;
    public static final short ERROR_CODE_10505 = 10505;
    public static final short ERROR_CODE_10506 = 10506;
    public static final short ERROR_CODE_10507 = 10507;

    public static final short ERROR_CODE_10701 = 10701;
    public static final short ERROR_CODE_10702 = 10702;
    public static final short ERROR_CODE_10703 = 10703;
    public static final short ERROR_CODE_10704 = 10704;
    public static final short ERROR_CODE_10705 = 10705;
    public static final short ERROR_CODE_10706 = 10706;
    public static final short ERROR_CODE_10707 = 10707;
    public static final short ERROR_CODE_10708 = 10708;
    public static final short ERROR_CODE_10709 = 10709;

    public static final short ERROR_CODE_10800 = 10800;
    public static final short ERROR_CODE_10801 = 10801;
    public static final short ERROR_CODE_10802 = 10802;
    public static final short ERROR_CODE_10803 = 10803;
    public static final short ERROR_CODE_10804 = 10804;
    public static final short ERROR_CODE_10805 = 10805;
    public static final short ERROR_CODE_10806 = 10806;

	public static final short ERROR_CODE_10502 = 10502;

    public static final short ERROR_CODE_10980 = 10980;
    public static final short ERROR_CODE_10981 = 10981;
    public static final short ERROR_CODE_10982 = 10982;
    public static final short ERROR_CODE_10983 = 10983;
    public static final short ERROR_CODE_10984 = 10984;
    public static final short ERROR_CODE_10985 = 10985;
    public static final short ERROR_CODE_10986 = 10986;
    public static final short ERROR_CODE_10987 = 10987;
    public static final short ERROR_CODE_10988 = 10988;

    public static final short ERROR_CODE_10990 = 10990;
    public static final short ERROR_CODE_10991 = 10991;
    public static final short ERROR_CODE_10992 = 10992;
    public static final short ERROR_CODE_10993 = 10993;
    public static final short ERROR_CODE_10994 = 10994;
    public static final short ERROR_CODE_10995 = 10995;
    public static final short ERROR_CODE_10996 = 10996;
    public static final short ERROR_CODE_10997 = 10997;
    public static final short ERROR_CODE_10998 = 10998;
    public static final short ERROR_CODE_10999 = 10999;

    // Leading status byte written before the message
    public static final byte ERROR_CODE_17                =  17;

    /**
     * Prefix for the console line that writeTo prints when writing fails; built once at class
     * load.
     */
    private static final String logPrefix = decode("");

    public static boolean verbose = false;

    /**
     * Callers pass an error code such as 10999 as length, together with the message text.
     */
    public ConnectionException(int length, String message, Object parameter)
    {
        super(length, message, parameter);
    }

    public ConnectionException(int length, String message, String parameter)
    {
        super(length, message, parameter);
    }

    /**
     * Variant with two parameter strings. The serial driver uses it for a busy port, passing the
     * port name and the cause's message.
     */
    public ConnectionException(int length, String message, String parameter, String secondParameter)
    {
        super(length, message, parameter, secondParameter);
    }

    public ConnectionException(int length, String message)
    {
        super(length, message);
    }

    // Restores an encoded string literal
    private static String decode(String encoded)
    {
        // XORs each char in place with a key chosen by its index mod 5 (118, 17, 59, 44, 104); for
        // example, index 6 uses key 17. Interning lets equal texts share one instance.
        char[] chars = encoded.toCharArray();
        int index = 0;
        while (index < chars.length)
        {
            int key;
            switch (index % 5)
            {
                case 0:
                    key = 118;
                    break;
                case 1:
                    key = 17;
                    break;
                case 2:
                    key = 59;
                    break;
                case 3:
                    key = 44;
                    break;
                default:
                    key = 104;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
            index++;
        }
        return new String(chars).intern();
    }

    public void writeTo(DataOutputStream outputStream)
    {
        try
        {
            // Layout is one status byte, a two-byte big-endian length, the message bytes in the
            // platform default charset, then the four-byte code.
            outputStream.writeByte(ERROR_CODE_17);
            byte[] responseBytes = this.getMessage().getBytes();
            // The length counts encoded bytes, not chars, so a reader knows exactly how many bytes
            // follow. For a two-char ASCII message the stream holds 17, 0x0002, the two bytes,
            // then the code.
            outputStream.writeShort((short) (responseBytes.length));
            outputStream.write(responseBytes);
            outputStream.writeInt(this.getErrorCode());
            Thread.sleep(1000);
        }
        catch (Exception exception)
        {
            // An interrupt during the sleep restores the thread's interrupt status so callers can
            // still detect it, then continues to the log line.
            if (exception instanceof InterruptedException)
            {
                Thread.currentThread().interrupt();
            }
            // Failures only reach the console and nothing is rethrown, so a caller cannot tell a
            // partial write from a complete one.
            System.out.println(logPrefix + exception.getMessage());
        }
    }
}
