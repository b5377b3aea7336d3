/*
 * Tests EITokenizer with one shared config and StdTokenizerTest's helpers: tokens lists each token
 * as type and text, and assertCode checks the code of the thrown error. The cases cover token
 * types, hex and decimal numbers, line and column, how mark, reset, skip and pushBack move between
 * tokens, and the error codes for reading, configuration and construction.
 */
package se.elnolia.sea.b;

import static org.junit.jupiter.api.Assertions.*;
import static se.elnolia.sea.b.StdTokenizerTest.assertCode;
import static se.elnolia.sea.b.StdTokenizerTest.tokens;

import java.util.List;

import org.junit.jupiter.api.Test;

class EITokenizerTokensTest {

	/** Names a-z; blank and newline skipped; '"' quotes; words ==, ; and .; // and block sections; keywords if, else. */
	static EITokenizerConfig config() throws TokenizerException {
		EITokenizerConfig config = new EITokenizerConfig();
		config.addNumberRange('a', 'z'); // class 2: name chars
		config.addQuoteChar(' ');        // class 6: skipped between tokens
		config.addQuoteChar('\n');
		config.addSpecialChar('"');      // class 1: opens a quoted string
		config.addWord("==");
		config.addWord(";");
		config.addWord(".");
		config.addLiteral("//");         // skipped to the end of the line
		config.addSymbol("/*", "*/");    // skipped to its end symbol
		config.addKeyword("if");
		config.addKeyword("else");
		config.mapChar('n', "\n");
		config.setEscapeChar('\\');
		config.setKeepCase(true);        // names may hold digits
		return config;
	}

	static EITokenizer tokenizer(String text) throws TokenizerException {
		return new EITokenizer(new StringTokenizerInput(text), config());
	}

	@Test
	void readsNamesKeywordsNumbersAndQuotedTextAndSkipsSections() throws Exception {
		// In the expected list, keywords and words come out as type 2, names as 3, integers as 4,
		// quoted text as 5 with \n mapped to a newline, and doubles as 6.
		assertEquals(List.of("2:if", "3:x1", "2:==", "4:12", "5:a\nb", "2:else", "6:3.5e2", "2:;"),
				tokens(tokenizer(StdTokenizerTest.SOURCE)));
		EITokenizer t = tokenizer("x 0x1f 7.25 \"q\"");
		t.nextToken();
		t.nextToken();
		assertEquals("0x1f", t.getString());
		// 0x1f is 1*16+15 = 31.
		assertEquals(31, t.getLongValue());
		t.nextToken();
		assertEquals(7.25, t.getDoubleValue());
		assertEquals(1, t.getLine());
		t.nextToken();
		assertEquals('"', t.getCharValue());
		// Columns count from 1: x is at 1, 0x1f at 3, 7.25 at 8 and the opening quote at 13.
		assertEquals(13, t.getColumn());
	}

	@Test
	void aHexNumberMayEndTheInput() throws Exception {
		EITokenizer hex = tokenizer("0x1f");
		hex.nextToken();
		assertEquals(31, hex.getLongValue());
	}

	@Test
	void aHexNumberEndsAtACharacterThatIsNoHexDigit() throws Exception {
		EITokenizer hex = tokenizer("0x1f!");
		hex.nextToken();
		assertEquals(31, hex.getLongValue());
		// After 31, '!' belongs to no character class, so the next read fails with 7. "0x" with no
		// digits fails with 17.
		assertCode(7, hex::nextToken);
		assertCode(17, () -> tokenizer("0x ;").nextToken());
	}

	@Test
	void aSettingOnAnotherConfigLeavesTheTokenizersConfigAlone() throws Exception {
		EITokenizer t = tokenizer("x1");
		new EITokenizerConfig().setKeepCase(false);
		t.nextToken();
		assertEquals("x1", t.getString());
	}

	@Test
	void pushBackMarkAndResetReturnToEarlierTokens() throws Exception {
		EITokenizer t = tokenizer("a b c");
		t.nextToken();
		// The mark is taken after a. After b, c and skip(2), the next token is b. reset(mark)
		// returns to just after a.
		Object mark = t.mark();
		t.nextToken();
		t.nextToken();
		t.skip(2);
		t.nextToken();
		assertEquals("b", t.getString());
		t.reset(mark);
		// A pushBack straight after reset fails with 40, and reading goes on from b.
		assertCode(40, t::pushBack);
		t.nextToken();
		assertEquals("b", t.getString());
	}

	@Test
	void readingErrorsCarryTheirCodes() throws Exception {
		EITokenizer end = tokenizer("a ");
		end.nextToken();
		// The trailing blank is skipped, so no token is left and a further read gives 1.
		assertFalse(end.hasNext());
		assertCode(1, end::nextToken);
		// Upper-case A lies outside the a-z name range. \q has no mapping, since only n is mapped.
		assertCode(7, tokenizer("A")::nextToken);
		assertCode(14, tokenizer("12a ")::nextToken);
		assertCode(15, tokenizer("/* open")::nextToken);
		assertCode(16, tokenizer("\"a\\q\"")::nextToken);
		assertCode(17, tokenizer("1.2.3")::nextToken);
		assertCode(3, tokenizer("=x")::nextToken);
		EITokenizer name = tokenizer("w");
		name.nextToken();
		assertCode(17, name::getLongValue);
	}

	@Test
	void configurationErrorsCarryTheirCodes() throws Exception {
		EITokenizerConfig c = config();
		assertCode(9, () -> c.addWord("=="));
		assertCode(9, () -> c.addKeyword("if"));
		assertCode(11, () -> c.addLiteral("/*"));
		assertCode(6, () -> c.addQuoteChar('a'));
		assertCode(6, () -> c.addNumberChar('0'));
		// 'a' is a name char rather than a quote char, which gives 8. '%' has no class, which
		// gives 7.
		assertCode(8, () -> c.removeQuoteChar('a'));
		assertCode(7, () -> c.removeQuoteChar('%'));
		assertCode(2, () -> c.addNumberRange('z', 'a'));
		assertCode(10, () -> c.removeWord("<>"));
		assertCode(12, () -> c.removeSymbol("#"));
		// Once a tokenizer is built on c, c rejects further additions with 5.
		new EITokenizer(new StringTokenizerInput(""), c);
		assertCode(5, () -> c.addWord("<>"));

		EITokenizerConfig clash = config();
		// A clash between the word "//" and the literal "//" is reported when the tokenizer is
		// constructed, not when the word is added. The same holds for a word starting with a
		// digit.
		clash.addWord("//");
		assertCode(33, () -> new EITokenizer(new StringTokenizerInput(""), clash));
		EITokenizerConfig digit = config();
		digit.addWord("1x");
		assertCode(6, () -> new EITokenizer(new StringTokenizerInput(""), digit));
		assertCode(2, () -> new EITokenizer(null, config()));
	}
}
