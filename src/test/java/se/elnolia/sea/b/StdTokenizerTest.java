/*
 * Checks StdTokenizer against one shared configuration. config builds the character ranges,
 * skipped chars, quotes, keywords, comments and escape mapping, and tokenizer wraps a string in
 * StringTokenizerInput with a fresh config. tokens drains a tokenizer into "type:text" strings.
 * The tests cover the token stream, the numeric and position getters, and stepping back with
 * pushBack, skip, mark and reset. They also cover the codes carried by TokenizerException for
 * reading and configuration errors, which assertCode compares through the exception's code field
 * alone.
 */
package se.elnolia.sea.b;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

class StdTokenizerTest {

	static final String SOURCE = "if x1 == 12 /* note */ \"a\\nb\" // rest\nelse 3.5e2;";

	/** Words a-z; blank and newline skipped; '"' quotes; keywords ==, ; and .; // and block comments. */
	static StdTokenizerConfig config() throws TokenizerException {
		StdTokenizerConfig config = new StdTokenizerConfig();
		config.addCharRange('a', 'z');
		config.addQuoteChar(' ');        // class 6: skipped between tokens
		config.addQuoteChar('\n');
		config.addDoubleCharToken('"');  // class 1: opens a quoted string
		config.addKeyword("==");
		config.addKeyword(";");
		config.addKeyword(".");
		config.addLineComment("//");
		config.addBlockComment("/*", "*/");
		config.addCharMapping('n', "\n");
		config.setEscapeChar('\\');
		config.setIgnoreWhitespace(true); // digits may follow letters in a word
		return config;
	}

	static StdTokenizer tokenizer(String text) throws TokenizerException {
		return new StdTokenizer(new StringTokenizerInput(text), config());
	}

	/**
	 * hasNext is asked before each nextToken, since a read past the last token throws (code 1 in
	 * readingErrorsCarryTheirCodes).
	 */
	static List<String> tokens(Tokenizer t) throws TokenizerException {
		List<String> out = new ArrayList<String>();
		while (t.hasNext()) {
			t.nextToken();
			out.add(t.getType() + ":" + t.getString());
		}
		return out;
	}

	static void assertCode(int code, Executable run) {
		assertEquals(code, assertThrows(TokenizerException.class, run).code);
	}

	@Test
	void readsWordsKeywordsNumbersAndQuotedTextAndSkipsComments() throws Exception {
		// Both comments vanish between 12 and the quoted text; words come out as type 3, keywords
		// as 2, 12 as 4, quoted text as 5 and 3.5e2 as 6, and x1 stays one word.
		assertEquals(List.of("3:if", "3:x1", "2:==", "4:12", "5:a\nb", "3:else", "6:3.5e2", "2:;"),
				tokens(tokenizer(SOURCE)));
		StdTokenizer t = tokenizer(SOURCE);
		for (int i = 0; i < 4; i++)
			t.nextToken();
		assertEquals(12, t.getLong());
		// Columns count from 1: i, f, blank, x, 1, blank, =, =, blank puts the 1 of 12 at column
		// 10.
		assertEquals(10, t.getColumn());
		t.nextToken();
		t.nextToken();
		assertEquals("else", t.getString());
		assertEquals(2, t.getLine());
		assertEquals(1, t.getColumn());
		assertEquals(" C\n", t.getText());
		t.nextToken();
		assertEquals(350.0, t.getDouble());
		StdTokenizer hex = tokenizer("0x1f;");
		hex.nextToken();
		// 0x1f is read as hex: 1 * 16 + 15 = 31.
		assertEquals(31, hex.getLong());
	}

	@Test
	void aHexNumberMayEndTheInput() throws Exception {
		StdTokenizer hex = tokenizer("0x1f");
		hex.nextToken();
		assertEquals(31, hex.getLong());
	}

	@Test
	void aHexNumberEndsAtACharacterThatIsNoHexDigit() throws Exception {
		StdTokenizer hex = tokenizer("0x1f!");
		hex.nextToken();
		assertEquals(31, hex.getLong());
		// The '!' after 31 is left for the next read, which fails with the same code as the
		// unconfigured 'A' below; 0x with no digits fails with the code of 1.2.3.
		assertCode(7, hex::nextToken);
		assertCode(17, () -> tokenizer("0x ;").nextToken());
	}

	@Test
	void aSettingOnAnotherConfigLeavesTheTokenizersConfigAlone() throws Exception {
		StdTokenizer t = tokenizer("x1");
		// A new config set to false after the tokenizer was built does not change how it reads: x1
		// is still one word.
		new StdTokenizerConfig().setIgnoreWhitespace(false);
		t.nextToken();
		assertEquals("x1", t.getString());
	}

	@Test
	void pushBackMarkAndResetReturnToEarlierTokens() throws Exception {
		StdTokenizer t = tokenizer("a b c d e");
		t.nextToken();
		Object mark = t.mark();
		t.nextToken();
		t.nextToken();
		t.pushBack();
		t.nextToken();
		assertEquals("c", t.getString());
		// skip steps back over tokens read: after c, skip(2) makes the next read return b.
		t.skip(2);
		t.nextToken();
		assertEquals("b", t.getString());
		t.reset(mark);
		// Right after reset to the mark taken after a, pushBack is refused with code 40, and the
		// next read gives b.
		assertCode(40, t::pushBack);
		t.nextToken();
		assertEquals("b", t.getString());
		t.nextToken();
		t.nextToken();
		t.nextToken();
		// From past e, skip(3) lands before c; after c is read again, stepping back four is
		// refused with code 40.
		t.skip(3);
		t.nextToken();
		assertEquals("c", t.getString());
		assertCode(40, () -> t.skip(4));
	}

	@Test
	void readingErrorsCarryTheirCodes() throws Exception {
		StdTokenizer end = tokenizer("a ");
		end.nextToken();
		// The trailing blank is skipped, so no token is left and one more read fails with code 1.
		assertFalse(end.hasNext());
		assertCode(1, end::nextToken);
		assertCode(7, tokenizer("A")::nextToken);
		assertCode(14, tokenizer("12a ")::nextToken);
		assertCode(15, tokenizer("/* open")::nextToken);
		assertCode(16, tokenizer("\"a\\q\"")::nextToken);
		assertCode(17, tokenizer("1.2.3")::nextToken);
		// A lone = is only the start of the keyword ==, and fails with its own code.
		assertCode(3, tokenizer("=x")::nextToken);
		StdTokenizer word = tokenizer("w");
		word.nextToken();
		// Asking a word token for a number fails with the same code as 1.2.3.
		assertCode(17, word::getLong);
		assertCode(17, word::getDouble);
	}

	@Test
	void configurationErrorsCarryTheirCodes() throws Exception {
		StdTokenizerConfig c = config();
		assertCode(9, () -> c.addKeyword("=="));
		assertCode(11, () -> c.addBlockComment("//", "x"));
		assertCode(6, () -> c.addQuoteChar('a'));
		assertCode(8, () -> c.removeQuoteChar('a'));
		assertCode(7, () -> c.removeQuoteChar('%'));
		assertCode(2, () -> c.addCharRange('z', 'a'));
		assertCode(10, () -> c.removeKeyword("<>"));
		assertCode(12, () -> c.removeLineComment("#"));
		// Once a tokenizer is built on c, c refuses further changes, so this addKeyword fails with
		// code 5.
		new StdTokenizer(new StringTokenizerInput(""), c);
		assertCode(5, () -> c.addKeyword("<>"));

		StdTokenizerConfig clash = config();
		clash.addKeyword("//");
		// These two settings are accepted by the config and refused only by the constructor: a
		// keyword equal to the line comment opener, and a keyword that starts with a digit.
		assertCode(33, () -> new StdTokenizer(new StringTokenizerInput(""), clash));
		StdTokenizerConfig digit = config();
		digit.addKeyword("1x");
		assertCode(6, () -> new StdTokenizer(new StringTokenizerInput(""), digit));
		assertCode(2, () -> new StdTokenizer(null, config()));
	}
}
