package se.elnolia.sea.lexer;

import antlr.ByteBuffer;
import antlr.CharBuffer;
import antlr.CharScanner;
import antlr.CharStreamException;
import antlr.CharStreamIOException;
import antlr.InputBuffer;
import antlr.LexerSharedInputState;
import antlr.NoViableAltForCharException;
import antlr.RecognitionException;
import antlr.Token;
import antlr.TokenStream;
import antlr.TokenStreamException;
import antlr.TokenStreamIOException;
import antlr.TokenStreamRecognitionException;
import antlr.collections.impl.BitSet;

import java.io.InputStream;
import java.io.Reader;
import java.util.Hashtable;

import se.elnolia.sea.report.Report;

public class SourceLexer extends CharScanner implements TTokenTypes,TokenStream
{
	public SourceLexer(InputStream in) {
		this(new ByteBuffer(in));
	}
	public SourceLexer(Reader in) {
		this(new CharBuffer(in));
	}
	public SourceLexer(InputBuffer ib) {
		this(new LexerSharedInputState(ib));
	}
	public SourceLexer(LexerSharedInputState state) {
		super(state);
		caseSensitiveLiterals = true;
		setCaseSensitive(true);
		literals = new Hashtable();
	}
	public Token nextToken() throws TokenStreamException {
tryAgain:

			for (;;) {
				Token _token = null;
				int _ttype = Token.INVALID_TYPE;
				setCommitToPath(false);
				int _m;
				_m = mark();
				resetText();
				try {   // for char stream error handling
					try {   // for error handling
						if (((LA(1)=='/'))) {
							matchLineComment(true);
						}
						else if ((LA(1)=='\uFFFF')) {
							uponEOF();
							_returnToken = makeToken(Token.EOF_TYPE);
						}
						else {
							commit();
							try {
								matchPunctuation(false);
							}
							catch (RecognitionException e) {
								reportError(e);
								consume();
							}
							continue tryAgain;
						}
						commit();
						// skipped input produces no token
						if ( _returnToken==null ) continue tryAgain;
						_ttype = _returnToken.getType();
						_ttype = testLiteralsTable(_ttype);
						_returnToken.setType(_ttype);
						_token = _returnToken;
						if ( Report.flowCounter != 0 ) debugToggle = !debugToggle;
						return _token;
					}
					catch (RecognitionException e) {
						if (!getCommitToPath()) {
							rewind(_m);
							resetText();
							try {     // for non-commit trapping...
								matchPunctuation(false);
							}
							catch (RecognitionException ee) {
								reportError(ee);
								consume();
							}
							continue tryAgain;
						}
						throw new TokenStreamRecognitionException(e);
					}
				}
				catch (CharStreamException cse) {
					if ( cse instanceof CharStreamIOException ) {
						throw new TokenStreamIOException(((CharStreamIOException)cse).io);
					}
					else {
						throw new TokenStreamException(cse.getMessage());
					}
				}
			}
		}
	public final void matchLineComment(boolean create) throws RecognitionException, CharStreamException, TokenStreamException {

		Token _token = null; int _begin=text.length(); int _ttype=4;
		Token            tok = null;
		int              oldBegin=text.length();

		match(commentStart);
		text.setLength(oldBegin);
		// comment body up to the end of the line
		while (commentBodyChars.member(LA(1))) {
			match(commentBodyChars);
		}
		{
			if ((LA(1)=='\n')) {
				{
					int         oldeol=text.length();
					match('\n');
					text.setLength(oldeol);
				}
			}
			else if ((LA(1)=='\r')) {
				{
					int         oldEOL=text.length();
					match('\r');
					text.setLength(oldEOL);

					if (LA(1)=='\n') {
						int     oldEOL2=text.length();
						match('\n');
						text.setLength(oldEOL2);
					}
				}
			}
			else {
				throw new NoViableAltForCharException((char)LA(1), getFilename(), getLine());
			}
		}
		if (create && tok==null && _ttype!=Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}
	protected final void matchPunctuation(boolean create) throws RecognitionException, CharStreamException, TokenStreamException {

		Token _token = null; int _begin=text.length(); int _ttype=5;
		Token            tok = null;

		{
			if ((LA(1)=='.')) {
				match('.');
				_ttype = Token.SKIP;
			}
			else if ((LA(1)=='!')) {
				match('!');
				_ttype = Token.SKIP;
			}
			else if ((LA(1) >= '\u0003' && LA(1) <= '\u007f')) {
				matchNot('\uFFFF');
				_ttype = Token.SKIP;
			}
			else {
				throw new NoViableAltForCharException((char)LA(1), getFilename(), getLine());
			}
		}
		if (create && tok==null && _ttype!=Token.SKIP) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}

	private static final long[] commentBodyBits = new long[]{};
	public static final BitSet commentBodyChars = new BitSet(commentBodyBits);
	// flipped for each returned token while Report.flowCounter is non-zero
	public static boolean debugToggle;
	private static String commentStart = decode("");

	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			chars[i] = (char)(chars[i]^
				(i % 5 == 0? 0x6F:
				(i % 5 == 1? 0x3E:
				(i % 5 == 2? 0x3C:
				(i % 5 == 3? 0x7D:
				0x44)))));
		}
		return new String(chars).intern();
	}
}
