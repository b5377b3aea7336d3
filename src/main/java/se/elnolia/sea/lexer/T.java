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

public class T extends CharScanner implements TTokenTypes,TokenStream
{
	private static final long[] emptyBits={};
	public static final BitSet commentChars=new BitSet(emptyBits);
	public static int hitCount=0;

	static{
		char zz_out[]="".toCharArray();
		for(int zz_i=0;zz_i<zz_out.length;zz_i++){
			zz_out[zz_i]=(char)(zz_out[zz_i]^(char)( (zz_i % 5==0) ? 'F' :((zz_i % 5==1) ? '*' :((zz_i % 5==2) ? '\\' :((zz_i % 5==3) ? '@' :'3'))) ));
		}
		commentPrefix=new String(zz_out).intern();
	}
	private static final String commentPrefix;
	

	public T(InputStream in) {
		this(new ByteBuffer(in));
	}
	public T(Reader in) {
		this(new CharBuffer(in));
	}
	public T(InputBuffer ib) {
		this(new LexerSharedInputState(ib));
	}
	public T(LexerSharedInputState state) {
		super(state);
		caseSensitiveLiterals = true;
		setCaseSensitive(true);
		literals = new Hashtable<Object, Object>();
	}
	public Token nextToken() throws TokenStreamException {
		Token theRetToken=null;
		int zz=hitCount;
tryAgain:
		for (;;) {
			Token _token = null;
			int _ttype = Token.INVALID_TYPE;
			setCommitToPath(false);
			int _m = mark();
			resetText();
			try {   // for char stream error handling
				try {   // for lexical error handling
					if(LA(1) == '/') {
						lineComment(true);
						theRetToken=_returnToken;
					}
					else {
						boolean atEof = LA(1) == '\uffff';
						if (atEof) {
							uponEOF(); _returnToken = makeToken(Token.EOF_TYPE);
						}
						if (!atEof || zz != 0) {
							commit();
							try {matchSingleChar(false);}
							catch(RecognitionException e) {
								// catastrophic failure
								reportError(e);
								consume();
							}
							if (zz == 0) continue tryAgain;
						}
					}

					commit();
					if (_returnToken == null && zz == 0) continue tryAgain;
					_ttype = testLiteralsTable(_returnToken.getType());
					_returnToken.setType(_ttype);

					return _returnToken;
				}
				catch (RecognitionException e) {
					if (!getCommitToPath()) {
						// fall back to the filter rule from the marked position
						rewind(_m);
						resetText();
						try {matchSingleChar(false);}
						catch(RecognitionException ee) {
							reportError(ee);
							consume();
						}
						if (zz == 0) continue tryAgain;
					}
					throw new TokenStreamRecognitionException(e);
				}
			} catch (CharStreamException cse) {
				if ( cse instanceof CharStreamIOException ) {
					throw new TokenStreamIOException(((CharStreamIOException)cse).io);
				}
				else {
					throw new TokenStreamException(cse.getMessage());
				}
			}
		}
	}
	public final void lineComment(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int zz=hitCount;
		int _ttype; Token _token=null; int _begin=text.length();
		_ttype = 4;
		int _saveIndex;

		_saveIndex=text.length();
		match(commentPrefix);
		text.setLength(_saveIndex);
scanLoop:
		do {
			if((commentChars.member(LA(1)))) {
				match(commentChars);
				if(zz==0){
					continue;
				}
			}
			else {
				switch ( LA(1)) {
				case '\n':
				{
					_saveIndex=text.length();
					match('\n');
					text.setLength(_saveIndex);
					if(zz==0){
						break scanLoop;
					}
					break;
				}
				case '\r':
				{
					break;
				}
				default:
				{
					throw new NoViableAltForCharException((char)LA(1), getFilename(), getLine());
				}
				}
			}
			// line end: '\r' optionally followed by '\n'
			_saveIndex=text.length();
			match('\r');
			text.setLength(_saveIndex);
			if (LA(1)!='\n') {
				break;
			}
			_saveIndex=text.length();
			match('\n');
			text.setLength(_saveIndex);
			if(zz==0){
				break;
			}
			throw new NoViableAltForCharException((char)LA(1), getFilename(), getLine());
		} while (true);
		if ( _createToken && _token==null && _ttype!=Token.SKIP ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
		if (Report.counter!=0) hitCount=zz+=1;
	}
	protected final void matchSingleChar(boolean _createToken) throws RecognitionException, CharStreamException, TokenStreamException {
		int zz=hitCount;
		int _ttype; Token _token=null; int _begin=text.length();
		_ttype = 5;
matched:
		{
			if (LA(1)=='.') {
				match('.');
				_ttype = Token.SKIP;
				if(zz==0){
					break matched;
				}
			}
			if (LA(1)=='!') {
				match('!');
				_ttype = Token.SKIP;
				if(zz==0){
					break matched;
				}
			}
			if ((LA(1) >= '\u0003') && (LA(1) <= '\u007f')) {
				matchNot('\uffff');
				_ttype = Token.SKIP;
				if(zz==0){
					break matched;
				}
			}
			throw new NoViableAltForCharException((char)LA(1), getFilename(), getLine());
		}
		if ( _createToken && _token==null && _ttype!=Token.SKIP ) {
			_token = makeToken(_ttype);
			_token.setText(new String(text.getBuffer(), _begin, text.length()-_begin));
		}
		_returnToken = _token;
	}

}
