/*
 * Command-line driver that reads the file named by the first argument into memory and builds an
 * EITokenizerConfig with symbols, a literal, number characters, keywords, and space and tab as
 * separators. It then prints every token as its line and column, followed by a label and a value
 * chosen by the token's type code. Labels and keywords are decoded when the class initializes,
 * through decode and then decodeChars. Any failure prints a message and a stack trace and exits
 * with status 1.
 */
package se.elnolia.sea.b;

import java.io.RandomAccessFile;

public class EITokenizerTest
{
    /**
     * main indexes this array directly, so the order of the entries matters.
     */
    private final static String[] messages = new String[]{
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode("")),
            decodeChars(decode(""))};
    public static void main(String[] args)
    {
        int flag = TokenizerException.flag;

        // Obtain our input.
        byte[] data = null;
        try
        {
            // The whole file is read at once, with its length cast to int.
            RandomAccessFile file = new RandomAccessFile(args[0], "");
            data = new byte[(int) file.length()];
            file.readFully(data);
            file.close();
            System.out.println();
        }
        catch (Exception ex)
        {
            // Read failures, including a missing argument, end the program here.
            System.out.println(messages[16]);
            ex.printStackTrace();
            System.exit(1);
        }

        // Set up a tokenizer to read our input.
        try
        {
            EITokenizerConfig config = new EITokenizerConfig();
            // Both symbols share the same end delimiter, messages[11].
            config.addSymbol(messages[4], messages[11]);
            config.addSymbol(messages[6], messages[11]);
            // A literal section is skipped to the end of its line.
            config.addLiteral(messages[15]);
            // Letters and the punctuation characters below become number characters; with keepCase
            // on, readName also accepts them.
            config.addNumberRange('a', 'z');
            config.addNumberRange('A', 'Z');
            config.addNumberChar('_');
            config.addNumberChar(':');
            config.addNumberChar('#');
            config.addNumberChar('*');
            config.addNumberChar('+');
            config.addNumberChar('-');
            config.setKeepCase(true);
            config.addWord("");
            config.addKeyword(keywordOne);
            config.addKeyword(keywordTwo);
            config.addKeyword(keywordThree);
            config.addKeyword(keywordFour);
            config.addKeyword(keywordFive);
            config.addKeyword(keywordSix);
            config.addKeyword(messages[18]);
            config.addKeyword(messages[9]);
            config.addKeyword(messages[20]);
            config.addKeyword(messages[8]);
            config.addWord("\n");
            // Space and tab become quote characters, which nextToken skips as separators.
            config.addQuoteChar(' ');
            config.addQuoteChar('\t');
            // new String(byte[]) decodes the bytes with the platform default charset.
            EITokenizer tokenizer = new EITokenizer(new StringTokenizerInput(new String(data)), config);

            // Now print out all of the tokens.
            while (true)
            {
                // hasNext is checked first because nextToken throws code 1 when nothing remains.
                if (!tokenizer.hasNext())
                {
                    break;
                }
                tokenizer.nextToken();
                System.out.print("" + tokenizer.getLine() + messages[10] + tokenizer.getColumn() + messages[3]);
                int type = tokenizer.getType();
                if (flag != 0)
                {
                    break;
                }
                // Text tokens print their raw text, while types 4 and 6 print their parsed
                // numbers.
                switch (type)
                {
                    case 0:
                        System.out.println(messages[12] + tokenizer.getString() + "");
                        break;
                    case 1:
                        System.out.println(messages[1] + tokenizer.getString() + "");
                        break;
                    case 2:
                        System.out.println(messages[19] + tokenizer.getString() + "");
                        break;
                    case 3:
                        System.out.println(messages[13] + tokenizer.getString() + "");
                        break;
                    case 4:
                        System.out.println(messages[2] + tokenizer.getLongValue());
                        break;
                    case 5:
                        // The opening quote is printed on both sides of the contents.
                        System.out.println(messages[14] + tokenizer.getCharValue() + tokenizer.getString() + tokenizer.getCharValue());
                        break;
                    case 6:
                        System.out.println(messages[7] + tokenizer.getDoubleValue());
                        break;
                    default:
                        System.out.println(messages[5]);
                        // Any other type code is unexpected and ends the program.
                        System.exit(1);
                }
            }

        }
        catch (TokenizerException ex)
        {
            // Tokenizer failures print their numeric code.
            System.out.println(messages[17] + ex.code);
            ex.printStackTrace();
            System.exit(1);
        }
        catch (Exception ex)
        {
            System.out.println(messages[0]);
            ex.printStackTrace();
            System.exit(1);
        }
    }

    /**
     * Only a one-character array is changed, by XOR with 0x3e; longer and empty arrays pass
     * through unchanged.
     */
    private static char[] decode(String message)
    {
        char[] data = message.toCharArray();
        if (data.length == 1)
        {
            data[0] ^= 0x3e;
        }
        return data;
    }

    /**
     * XORs the array in place with a mask that cycles every five positions and interns the result;
     * for a one-character input, the two steps combine to 0x3e ^ 14 = 48.
     */
    private static String decodeChars(char[] data)
    {
        for (int i = 0; i < data.length; i++)
        {
            int mask;
            switch (i % 5)
            {
                case 0:
                    mask = 14;
                    break;
                case 1:
                    mask = 66;
                    break;
                case 2:
                    mask = 68;
                    break;
                case 3:
                    mask = 49;
                    break;
                default:
                    mask = 62;
                    break;
            }
            data[i] = (char) (data[i] ^ mask);
        }
        return new String(data).intern();
    }

    public static String spareTokenOne = "";

    public static String spareTokenTwo = "";

    public static String spareTokenThree = "";

    public static String spareTokenFour = "";

    public static String spareTokenFive = "";

    public static String spareTokenSix = "";

    /**
     * Decoded at class initialization, after messages, and registered as keywords by main.
     */
    public static String keywordOne = decodeChars(decode(""));

    public static String keywordTwo = decodeChars(decode(""));

    public static String keywordThree = decodeChars(decode(""));

    public static String keywordFour = decodeChars(decode(""));

    public static String keywordFive = decodeChars(decode(""));

    public static String keywordSix = decodeChars(decode(""));

}
