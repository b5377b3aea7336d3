/*
 * Runs a file through the T lexer and joins the text of the tokens it returns, one per line, into
 * one string; an unreadable file or an exception while lexing yields a message string instead.
 */
package se.elnolia.sea.lexer;

import antlr.Token;

import java.io.DataInputStream;

import se.elnolia.sea.c.FileTool;

public class Test {
	private static final String messages[];

	static{
		String zz_src[]={"","",""};
		messages=new String[zz_src.length];
		for(int zz_k=0;zz_k<zz_src.length;zz_k++){
			char zz_out[]=zz_src[zz_k].toCharArray();
			for(int zz_i=0;zz_i<zz_out.length;zz_i++){
				zz_out[zz_i]=(char)(zz_out[zz_i]^(char)( (zz_i % 5==0) ? 56 :((zz_i % 5==1) ? 32 :((zz_i % 5==2) ? 60 :((zz_i % 5==3) ? 1 :26))) ));
			}
			messages[zz_k]=new String(zz_out).intern();
		}
	}
	public Test(){
	}
	/**
	 * Token type 1 is ANTLR's end-of-file type, which ends the loop, as does a token whose text
	 * equals messages[1]; if T.hitCount is nonzero on entry, the loop breaks after reading one
	 * token without appending it.
	 */
	public String tokenizeFile(String fn){
		int zz=T.hitCount;
		String rv=new String();
		
		try{
			if(!FileTool.canRead2(fn)){
				return new String(messages[0]);
			}
			DataInputStream in=new DataInputStream(
					FileTool.openStream(fn));
			final T lexer=new T(in);
			boolean done=false;
			do{
				Token t=lexer.nextToken();
if(zz!=0){
				break;
}
				if(t.getType()==1 || t.getText().compareTo(messages[1])==0){
					done=true;
					continue;
				}
				rv=rv + t.getText() + "\n";
			}while(zz!=0 || !done);
		}catch (Exception e) {
			System.err.println(messages[2] + e);
			rv=e.toString();
		}
		return rv;
	}
}
