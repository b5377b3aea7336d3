package se.elnolia.sea.webrasc.smtool.forms.config.system;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;
import se.elnolia.sea.webrasc.bpproxy.d.CmdNames;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.HardwareMgrHelper;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenance;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressClient;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressInitiator;

public class IPUForm extends AbstractIPForm implements ProgressInitiator, CmdNames {
	/**
	 * Group names matched against the requested attribute group in buildAttributeNames.
	 */
	private static final String pagedSection;
	private static final String singleSection;
	private static final String pagedListSection;
	private static final String tableSection;
	private static final String slideSection;

	// Pairs of (label, value)
	private static final String[] labelTable;
	private static final String[] labelKeys;

	private static final String groupAction;

	/**
	 * Read by fixed index throughout the class, so entries must keep their positions.
	 */
	private static final String[] stringPool;

	private static final String dualSection;
	private static final String extendedSection;
	private static final String indexedSection;
	private static final String cardSection;
	private static final String defaultSection;
	private static final String compactSection;


	//
	// Description:
	//    Looks up the SIPU with the lowest number below 100 and builds the node's IP
	//    address from its four address attributes, storing it on the given managed object.
	//    Returns "" if no such SIPU exists or its address is 0.0.0.0.
	//
	private String resolveIpAddress(se.elnolia.sea.webrasc.intsmt.config.ConfigAgent configAgent, String family, 
	                                       se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder mohldr)  {
		String ipAddr = "";

		se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder smtoolSmMoHldr = new se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder();
		se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errInfoHolder = new   se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();

		// Starting at 100 keeps only cards numbered below 100. On equal numbers the first card
		// listed wins.
		int maxlsno = 100, maxlsix = -1, ix = 0;
		se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder fcardinfoseqhldr = new se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder();

		int rc = configAgent.getMO(family + stringPool[120], smtoolSmMoHldr);
		// A return code of 0xfb7 from getMO ends the lookup with "".
		if(rc == 0xfb7) {
			return ipAddr;
		}
		rc = HardwareMgrHelper.narrow(smtoolSmMoHldr.value).listSIPUs(fcardinfoseqhldr, errInfoHolder);
		if(rc == 0) {
			// A status other than 1 ends the lookup with "" even when the call returned 0.
			if(errInfoHolder.value.status == 1) {
				while(ix < fcardinfoseqhldr.value.length) {
					if(maxlsno > fcardinfoseqhldr.value[ix].cardNo) {
						maxlsno = fcardinfoseqhldr.value[ix].cardNo;
						maxlsix = ix;
					}
					ix++;
				}
			}
			else {
				return ipAddr;
			}
		}
		else {
			return ipAddr;
		}
		if(maxlsix != -1) {
			
			se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder attValSeqHolder = new se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder();
		
			rc = configAgent.getMO(fcardinfoseqhldr.value[maxlsix].moName, smtoolSmMoHldr);
			if(rc == 0xfb7) {
				return ipAddr;
			}
			
			smtoolSmMoHldr.value.getAttributes(new String[] { stringPool[122], stringPool[119], stringPool[117], stringPool[123] }, attValSeqHolder, errInfoHolder);

			if (attValSeqHolder.value[0].value.equals("0") && attValSeqHolder.value[1].value.equals("0") && attValSeqHolder.value[2].value.equals("0") && attValSeqHolder.value[3].value.equals("0")) {
				return ipAddr;
			}
			else {
				ipAddr = stringPool[121] +
						attValSeqHolder.value[0].value + "." +
						attValSeqHolder.value[1].value + "." +
						attValSeqHolder.value[2].value + "." +
						attValSeqHolder.value[3].value
						+ stringPool[118];
				se.elnolia.sea.webrasc.intsmt.config.AttVal attVal = new se.elnolia.sea.webrasc.intsmt.config.AttVal();
				attVal.name = stringPool[51];
				attVal.value = ipAddr;
				mohldr.value.setAttribute(attVal, errInfoHolder);
				return ipAddr;
			}
		}
		else {
			return ipAddr;
		}
	}


	private int getMoAttributes(ConfigAgent ca, String moid, AttValSeqHolder attValSeqHolder, ErrorInfoHolder errInfoHolder, int mchRelVal) {

		ManagedObjectHolder moSmHldr = new ManagedObjectHolder();

		String name = moid + stringPool[116];
		int rc = ca.getMO((moid + stringPool[116]), moSmHldr);
		// checkMoResult sees the return code before moSmHldr.value is used.
		checkMoResult(ca, rc, moid, name);
		String[] xtraAttrib = null;
		// Releases 19 and later have extra attributes
		if(mchRelVal >= 19) {
			String[] t = new String[] {stringPool[92], stringPool[125], stringPool[126], stringPool[124] };
			if(LinkMod.customEnabled) {
				xtraAttrib = new String[] { stringPool[92] };
			}
			else {
				xtraAttrib = t;
			}
		}
		else {
			xtraAttrib = new String[] { stringPool[92] };
		}

		return moSmHldr.value.getAttributes(xtraAttrib, attValSeqHolder, errInfoHolder);
	}


	private int setMoAttributes(ConfigAgent ca, String moid, AttVal[] attvals, ErrorInfoSeqHolder errinfo) {

		ManagedObjectHolder moSmHldr = new ManagedObjectHolder();

		String name = moid + stringPool[116];
		int rc = ca.getMO((moid + stringPool[116]), moSmHldr);
		checkMoResult(ca, rc, moid, name);
		return   moSmHldr.value.setAttributes(attvals, errinfo);
	}


	//
	// Returns the attribute names that belong to the given attribute group,
	// depending on the slide number, the release and the two flags.
	//
	private String[] buildAttributeNames(String attribs, int slideno, int mchRelVal, boolean dhcpFlag, boolean pvcsFlag) {
		ArrayList attlist = new ArrayList();


		if(attribs.equals(stringPool[94])) {
			if (pvcsFlag) {
				attlist.add(stringPool[86]);
			}
			attlist.add(stringPool[91]);
			attlist.add(stringPool[115]);
			for (int i = 1; i <= 4; i++) {
				attlist.add(stringPool[14] + i);
				attlist.add(stringPool[53] + i);
				attlist.add(stringPool[54] + i);
			}
			attlist.add(stringPool[1]);		
			attlist.add(stringPool[88]);		
			attlist.add(stringPool[101]);		
			attlist.add(stringPool[100]);		
			if(mchRelVal >= 15) {
				attlist.add(stringPool[109]);
			}
		}
		else if (attribs.equals(cardSection)) {
			if (pvcsFlag)
				attlist.add(stringPool[86]);
			attlist.add(stringPool[97]);
			attlist.add(stringPool[49]);
			attlist.add(stringPool[70]);
			attlist.add(stringPool[10]);
			attlist.add(stringPool[8]);		
			attlist.add(stringPool[113]);		
			attlist.add(stringPool[19]);		
			attlist.add(stringPool[89]);		
			attlist.add(stringPool[103]);		
			attlist.add(stringPool[35]);		
			attlist.add(stringPool[22]);		

			for (int i = 1; i <= 4; i++)
				attlist.add(stringPool[55] + i);

			for (int i = 1; i <= 6; i++)
				attlist.add(stringPool[18] + i);
			if (mchRelVal > 17) {
				for (int i = 1; i <= 3; i++) {
					attlist.add(stringPool[71] + i);
				}
			}
		} else if(attribs.equals(pagedSection)) {
			for(int i = 1; i <= 50; i++) {
				// Each slide covers 50 entries: slideno 0 gives suffixes 1 to 50, and slideno 2
				// gives 101 to 150.
				int id = i + 50* (slideno);
				attlist.add(stringPool[15] + id);
				attlist.add(stringPool[61] + id);
				attlist.add(stringPool[40] + id);
				attlist.add(stringPool[47] + id);
				attlist.add(stringPool[6] + id);
				attlist.add(stringPool[58] + id);
			}
			if(mchRelVal > 14) {
				for (int i = 1; i <= 50; i++) {
					int id = i + 50* (slideno);
					attlist.add(stringPool[23] + id);
					attlist.add(stringPool[81] + id);
				}
			}
		}		
		else if (attribs.equals(pagedListSection)) {
			// With pvcsFlag set, this single name replaces the whole paged list.
			if (pvcsFlag) {
				attlist.add(stringPool[110]);
			}
			else {
				attlist.add(stringPool[48]);
				for(int i = 1; i <= 50; i++) {
					int id = i + (50 * slideno); 
					attlist.add(stringPool[13] + id);
				}
				attlist.add(stringPool[68]);
			}
		}		
		else if (attribs.equals(groupAction)){
			for (int i=0; i<196; i++) {
				attlist.add(stringPool[72] + (i+1));
			}

		} 
		else if (attribs.equals(dualSection)) {
			for (int i = 1; i <= 16; i++) {
				attlist.add(stringPool[38] + i);
				attlist.add(stringPool[63] + i);
			}

		}
		else if(attribs.equals(indexedSection)) {
			attlist.add(stringPool[2] + slideno);
			attlist.add(stringPool[11] + slideno);
			attlist.add(stringPool[45] + slideno);
			attlist.add(stringPool[9] + slideno);
			attlist.add(stringPool[69] + slideno);
			attlist.add(stringPool[60] + slideno);
			attlist.add(stringPool[7] + slideno);
			attlist.add(stringPool[79] + slideno);
			attlist.add(stringPool[82] + slideno);
			attlist.add(stringPool[76] + slideno);
			attlist.add(stringPool[85] + slideno);
			attlist.add(stringPool[34] + slideno);

			for (int i = 1; i <= 21; i++) {
				attlist.add(stringPool[36] + slideno + "_" + i);
				attlist.add(stringPool[32] + slideno + "_" + i);
			}
		}
		else if(attribs.equals(slideSection)) {
			attlist.add(stringPool[25] + slideno);
		}
		else if(attribs.equals(extendedSection)) {
			if(mchRelVal > 14) {
				if(dhcpFlag) {
					for (int i = 1; i <= 35; i++) {
						attlist.add(stringPool[62] + i);
					}
				}
				for(int i = 1; i <= 25; i++) {
					attlist.add(stringPool[2] + i);
					attlist.add(stringPool[11] + i);
					attlist.add(stringPool[45] + i);
					attlist.add(stringPool[9] + i);
					attlist.add(stringPool[69] + i);
					attlist.add(stringPool[60] + i);
					if(dhcpFlag) {
						attlist.add(stringPool[64] + i);
					}
				}
				attlist.add(stringPool[80]);	
				attlist.add(stringPool[20]);		

				for(int i = 1; i <= 35; i++) {
					attlist.add(stringPool[108] + i);
					attlist.add(stringPool[44] + i);
					attlist.add(stringPool[43] + i);
					attlist.add(stringPool[5] + i);
					attlist.add(stringPool[57] + i);
					attlist.add(stringPool[46] + i);
					attlist.add(stringPool[26] + i);
				}
			}
			attlist.add(stringPool[24]);		
			attlist.add(stringPool[93]);		
			attlist.add(stringPool[16]);		
			attlist.add(stringPool[84]);		
			for(int i = 1; i <= 48; i++) {
				attlist.add(stringPool[114] + i);
			}
		}
		else if (attribs.equals(singleSection)) {
			attlist.add(stringPool[107]);
		}
		else if(attribs.equals(tableSection)) {
			if(dhcpFlag && mchRelVal > 15) {
				attlist.add(stringPool[77]);		
			}
			attlist.add(stringPool[102]);		
			attlist.add(stringPool[30]);		
			attlist.add(stringPool[56]);		
			attlist.add(stringPool[95]);		
			attlist.add(stringPool[74]);		
			attlist.add(stringPool[3]);		

			for(int i = 1; i <= 4; i++) {
				attlist.add(stringPool[17] + i);
				attlist.add(stringPool[67] + i);
			}
			attlist.add(stringPool[98]);		
			attlist.add(stringPool[96]);		

			for(int i = 1; i <= 30; i++) {
				attlist.add(stringPool[111] + i);
				attlist.add(stringPool[105] + i);
			}
		}
		else if(attribs.equals(stringPool[66])) {
			attlist.add(stringPool[50]);		
			attlist.add(stringPool[42]);		
			attlist.add(stringPool[33]);		
			attlist.add(stringPool[37]);		
			for(int i = 1; i <= 4; i++) {
				attlist.add(stringPool[106] + i);
			}
		}
		else if(attribs.equals(stringPool[4])) {		
			for(int i = 1; i <= 15; i++) {
				attlist.add(stringPool[75] + i);
				attlist.add(stringPool[12] + i);
			}
			// Releases below 16 get only the fifteen pairs, without stringPool[59].
			if(mchRelVal < 16) {
				return (String[])attlist.toArray(new String[] {});
			}
			attlist.add(stringPool[59]);		
		}
		else if (attribs.equals(stringPool[41])) {
			attlist.add(stringPool[90]);		
			attlist.add(stringPool[101]);		
		}
		else if(attribs.equals(stringPool[112])) {
			if (pvcsFlag)
				attlist.add(stringPool[86]);
			attlist.add(stringPool[52]);
			attlist.add(stringPool[73]);
			attlist.add(stringPool[78]);
			attlist.add(stringPool[21]);
			attlist.add(stringPool[65]);
			attlist.add(stringPool[101]);		
		}
		else if(attribs.equals(stringPool[29])) {
			if (pvcsFlag)
				attlist.add(stringPool[86]);
			attlist.add(stringPool[65]);
			attlist.add(stringPool[104]);
			attlist.add(stringPool[83]);
			attlist.add(stringPool[87]);
		}
		else if(attribs.equals(compactSection)) {
			attlist.add(stringPool[99]);
			attlist.add(stringPool[39]);
			attlist.add(stringPool[28]);
		}
		else if(attribs.equals(stringPool[31])) {		
			attlist.add(stringPool[109]);
		}
		else if(attribs.equals(stringPool[27])) {
			attlist.add(stringPool[92]);
		}
		else if(attribs.equals(defaultSection)) {
			attlist.add(stringPool[51]);
		}

		// A group that matches no branch yields an empty array.
		String[] names = (String[])attlist.toArray(new String[attlist.size()]);
		return names;
	}


	// Reads five (type, value) pairs from the request, scaling each value up by its type.
	private AttVal[] readScaledFormValues(HttpServletRequest req) {
		AttVal[] attvals = null;
		AttVal tempAttval = null;

		// Ten slots hold five pairs, with the type at the even index and its value at the odd
		// index after it.
		attvals = new AttVal[10];

		int index = 0;
		for (int i = 1; i <= 5; i++) {
			tempAttval = new AttVal();
			tempAttval.displayType = DisplayType.TEXT;
			tempAttval.name = stringPool[38] + i;
			tempAttval.value = req.getParameter("f" + tempAttval.name );
			attvals[index++] = tempAttval;

			tempAttval = new AttVal();
			tempAttval.displayType = DisplayType.TEXT;
			tempAttval.name = stringPool[63] + i;
			// The value is scaled by the type read just before it, so each type must be stored
			// ahead of its value in the array.
			tempAttval.value = scaleUpValue(req.getParameter("f" + tempAttval.name), attvals[index-1].value);
			attvals[index++] = tempAttval;
		}
		return attvals;
	}


	// Scales down the value of each (type, value) pair in place; returns the input on failure.
	private AttVal[] scaleDownValues(AttVal[] dbattvals) {
		try {
			AttVal[] attvals = new AttVal[10];
			for (int i = 0; i < 10; i += 2) {
				attvals[i] = dbattvals[i];
				attvals[i + 1] = dbattvals[i + 1];
				// This also changes the value on the caller's objects, since the entries are not
				// copied. If an exception stops the loop, pairs already handled stay scaled down
				// in the returned input.
				attvals[i + 1].value = scaleDownValue(attvals[i + 1].value, attvals[i].value);
			}
			return attvals;
		}
		catch (Exception e) { e.printStackTrace(); }

		return dbattvals;
	}


	/**
	 * Types "3", "9" and stringPool[0] only zero the last digit, so "125" becomes "120". Other
	 * types are parsed as integers and scaled with integer division. Type "2" turns 95 into
	 * 95/30*20 = 60, or 480 with LinkMod.customEnabled. Any other type turns 95 into 95/10*80 =
	 * 720. A value that does not parse is returned unchanged.
	 */
	private String scaleUpValue(String str, String type) {
		int temp = -1;

		if (type.equals("3") || type.equals("9") || type.equals(stringPool[0])) {
			String str1 = str.substring(0, (str.length() - 1)) + "0";
			return str1;
		}

		try {
			temp = Integer.parseInt(str);
			if (type.equals("2")) {
				temp /= 30;
				temp *= 20;
				if(LinkMod.customEnabled) {
					temp /= 10;
					temp *= 80;
				}
			}
			else {
				temp /= 10;
				temp *= 80;
			}
			str = "" + temp;
		}
		catch (Exception e) {e.printStackTrace();}

		return str;
	}


	/**
	 * Reverses scaleUpValue with integer division, so a round trip loses precision: 720 becomes
	 * 720/80*10 = 90, not the 95 that was entered. Types "3", "9" and stringPool[0] pass through
	 * untouched.
	 */
	private String scaleDownValue(String str, String type) {
		int temp = -1;
		if (type.equals("3") || type.equals("9") || type.equals(stringPool[0])) {
			return str;
		}

		try {
			temp = Integer.parseInt(str);
			if (type.equals("2")) {
				temp /= 20;
				temp *= 30;
				if(LinkMod.customEnabled) {
					temp /= 80;
					temp *= 10;
				}
			}
			else {
				temp /= 80;
				temp *= 10;
			}
			str = "" + temp;
		}
		catch (Exception e) { e.printStackTrace(); }

		return str;
	}


	// Returns the label whose value matches the attribute's value, or "?" and the value.
	private String lookupLabel(AttVal attval) {
		// The first pair whose value matches wins. An unknown value comes back with a leading "?".
		for(int i = 0; i < (labelTable.length/2); i++) {
			if(attval.value.equals(labelTable[2*i+1])) {
				return labelTable[2*i];
			}
		}
		return "?" + attval.value;
	}


	// Returns pairs of (translated label, key) for all label keys.
	private String[] buildLabelKeys() {
		// The output alternates translated label and raw key, so it is twice as long as labelKeys.
		String[] tstringTables = new String[labelKeys.length * 2];
		int tstringTablesindx = 0;

		for(int i = 0; i < labelKeys.length; i++) {
			String key = stringPool[582] + labelKeys[i];
			tstringTables[tstringTablesindx++] = translate(key);
			tstringTables[tstringTablesindx++] = labelKeys[i];
		}
		return tstringTables;
	}


	public int runProgress(ProgressClient c, Hashtable sessionData) {
		IPUMaintenance ipuma = (IPUMaintenance)sessionData.get(stringPool[129]);
		// Without the maintenance object in the session there is nothing to run, and 0 is
		// returned.
		if(ipuma == null) {
			return 0;
		}

		IpeXInfoSeqHolder holder = new IpeXInfoSeqHolder();
		// True unless the session entry equals stringPool[128], which includes the case where the
		// entry is absent.
		boolean didNotModifyValues = !stringPool[128].equals(sessionData.get(stringPool[86]));
		int rc = ipuma.getIpeXTable(didNotModifyValues, false, holder);
		// Set before rc is looked at, so the client gets holder.value whatever rc is.
		c.setResult(stringPool[127], holder.value);
		return rc;
	}


	// Flips the first char of a one-char string.
	private static char[] xorChars(String s) {
		char[] c = s.toCharArray();
		// The loop body runs at most once. An empty string comes back empty, a one-char string has
		// that char XORed with 10, and longer strings are returned as they are.
		while(c.length < 2) {
			if(c.length == 0) {
				return c;
			}
			c[0] ^= 10;
			break;
		}
		return c;
	}


	// XORs every char with a five-char repeating key.
	private static String xorDecode(char[] s) {
		// Changes the given array in place. The key repeats every five chars, and since XOR undoes
		// itself, running this twice restores the input.
		for (int i = 0; i < s.length; i++) {
			char key;
			switch (i % 5) {
				case 0:
					key = '+';
					break;
				case 1:
					key = '{';
					break;
				case 2:
					key = ';';
					break;
				case 3:
					key = '~';
					break;
				default:
					key = '\n';
					break;
			}
			s[i] ^= key;
		}
		// Interned so equal results share one String instance.
		return new String(s).intern();
	}
}
