/*
 * Declares the CORBA interface type for the warning log agent by joining its operations interface
 * with org.omg.CORBA.Object and IDLEntity, and it defines int constants as interface fields, which
 * are implicitly public, static and final.
 */
package se.elnolia.sea.webrasc.intsmt.fault;

import org.omg.CORBA.portable.IDLEntity;

/**
 * Interface definition: WarningLogAgent.
 */

public interface WarningLogAgent extends WarningLogAgentOperations,org.omg.CORBA.Object,IDLEntity
{
	/**
	 * Values restart in several runs, so different names share a number; for example codeUpperG,
	 * codeLowerA, codeLowerF, codeLowerJ and codeLowerO are all 0, and a bare int cannot show
	 * which constant it came from.
	 */
	int codeUpperG = 0;
	int codeUpperH = 1;
	int codeUpperI = 2;
	int codeUpperJ = 3;
	int codeUpperK = 4;
	int codeUpperL = 5;
	int codeUpperM = 6;
	int codeUpperN = 7;
	int codeUpperO = 8;
	int codeUpperP = 9;
	int codeUpperQ = 20;
	int codeUpperR = 21;
	int codeUpperS = 22;
	int codeUpperT = 23;
	int codeUpperU = 24;
	int codeUpperV = 30;
	int codeUpperW = 31;
	int codeUpperX = 32;
	int codeUpperY = 33;
	int codeUpperZ = 40;
	int codeLowerA = 0;
	int codeLowerB = 1;
	int codeLowerC = 2;
	int codeLowerD = 3;
	int codeLowerE = 4;
	int codeLowerF = 0;
	int codeLowerG = 1;
	int codeLowerH = 2;
	int codeLowerI = 3;
	int codeLowerJ = 0;
	int codeLowerK = 1;
	int codeLowerL = 2;
	int codeLowerM = 3;
	int codeLowerN = 4;
	int codeLowerO = 0;
	int codeLowerP = 1;
	int codeLowerQ = 2;
	int codeLowerR = 3;
	int codeLowerS = 4;
	int codeLowerT = 30;
	int codeLowerU = 31;
	int codeLowerV = 32;
	int codeLowerW = 33;
	int codeLowerX = 34;
	int codeLowerY = 10;
	int codeLowerZ = 20;
	int codeUpperA = 21;		
	int codeUpperB = 22;
	int codeUpperC = 23;
	int codeUpperD = 24;
	int codeUpperE = 40;
	int codeUpperF = 41;
}
