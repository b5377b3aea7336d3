/*
 * Answers C-library-style character class questions for an int code. Most tests cast the int to
 * char and ask java.lang.Character, so they follow Unicode and keep only the low 16 bits of the
 * value. The rest compare against fixed ASCII codes, with isvspace falling back to Unicode
 * separators above 255.
 */
package se.elnolia.sea.util;

// C-style character classification helpers

public final class Ctype
{
   static public boolean isalnum(int i) {
       return Character.isLetterOrDigit((char) i);
   }

   static public boolean isalpha(int i) {
       return Character.isLetter((char) i);
   }
   
   static public boolean isascii(int i) {
       return i >= 0 && i <= 127;
   }
   
   /**
    * Codes above 0xFF throw, and negative codes return false. Controls are 0 to 31 and 127.
    */
   static public boolean iscntrl(int i) {
       if (i > 0xFF)
           throw new RuntimeException("c=" + i);
       if (i >= 0 && i <= 31)
           return true;
       return (i == 0x7F) ? true: false;
   }

   static public boolean isdigit(int i) {
       return Character.isDigit((char) i);
   }

   static public boolean isendline(int i) {
       return (i == '\n' || i == '\r') ? true: false;
   }

   /**
    * Like isprint, but it excludes the space, 32.
    */
   static public boolean isgraph(int i) {
       if (i > 0xFF)
           throw new RuntimeException("c=" + i);
       return (i > 32 && i <= 126) ? true : false;
   }

   static public boolean ishspace(int i) {
       switch (i) {
           case ' ':
           case '\t':
               return true;
           default:
           	return false;
       }
   }
   
   static public boolean islower(int i) {
       return Character.isLowerCase((char) i);
   }

   static public boolean isprint(int i) {
       if (i > 0xFF)
           throw new RuntimeException("c=" + i);
       return (i >= 32 && i <= 126) ? true : false;
   }
   
   /**
    * Counts math, currency and modifier symbols as punctuation, so '+' and '$' pass, but
    * OTHER_SYMBOL characters do not.
    */
   static public boolean ispunct(int i) {
       switch (Character.getType((char) i)) {
           case Character.DASH_PUNCTUATION:
           case Character.START_PUNCTUATION:
           case Character.END_PUNCTUATION:
           case Character.CONNECTOR_PUNCTUATION:
           case Character.OTHER_PUNCTUATION:
           case Character.MATH_SYMBOL:
           case Character.CURRENCY_SYMBOL:
           case Character.MODIFIER_SYMBOL:
               return true;
           default:
               return false;
       }
   }
   
   static public boolean isspace(int i) {
    	return Character.isWhitespace((char) i);
   }

   static public boolean isupper(int i) {
       return Character.isUpperCase((char) i);
   }

   static public boolean isvspace(int i) {
       switch (i) {
           case '\n':
           case 11: 	// vertical tab 	0x0b
           case 12: 	// form feed 	0x0c
           case '\r':
               return true;
           default:
           	// Other codes below 256 are never vertical space. Above that, only Unicode line and
           	// paragraph separators that are also whitespace qualify.
           	if (i < 256)
           		return false;
           	if (!isspace(i))
           		return false;
               switch (Character.getType((char) i)) {
                   case Character.LINE_SEPARATOR: 		// Unicode line separator
                   case Character.PARAGRAPH_SEPARATOR: 	// Unicode paragraph separator
                       return true;
                   default:
                       return false;
               }
       }
   }

   /**
    * Accepts ASCII hex digits only, in either case.
    */
   static public boolean isxdigit(int i) {
       return ((i >= '0' && i <= '9')
               || (i >= 'a' && i <= 'f')
               || (i >= 'A' && i <= 'F')) ? true: false;
   }
}
