package se.elnolia.sea.lexer;

import static org.junit.jupiter.api.Assertions.*;

import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TokenizeFileTest {

	static final String SOURCE = "int a; // first\nb = c; // second\n";

	/**
	 * The comment prefix and the comment chars of T are emptied, so no line comment is ever
	 * matched: every char is skipped and the file gives no comment text.
	 */
	@Test
	void tokenizeFileReadsTheWholeFileAndFindsNoCommentWithTheEmptiedLexerData(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("src.txt");
		Files.writeString(file, SOURCE);
		assertEquals("", new se.elnolia.sea.lexer.Test().tokenizeFile(file.toString()));
		T lexer = new T(new StringReader(SOURCE));
		assertEquals(TTokenTypes.EOF, lexer.nextToken().getType());
	}
}
