/*
 * Builds the HTML configuration page for one managed IPU object, chosen by request parameters, and
 * can first write submitted form values to that object. handleRequest reads the parameters and
 * stores the common ones with putValue. It then obtains a ConfigAgent and the managed object,
 * writes any submitted attributes, asks buildAttributeNames which attributes to read, draws one
 * section through HTMLGenerator, and lets render() produce the page. The values read back sit in
 * the order buildAttributeNames listed their names, and the section code indexes them by that
 * position. One section starts a ProgressClient whose task is runProgressTask, and a later request
 * reads that task's result under a shared key. All strings come from the static stringPool, which
 * the class initializer fills once through xorChars and xorDecode.
 */
package se.elnolia.sea.webrasc.smtool.forms.config.system;
import se.elnolia.sea.webrasc.bpproxy.d.CmdNames;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressInitiator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.MissingResourceException;
import java.util.StringTokenizer;
import javax.servlet.http.HttpServletRequest;
import se.elnolia.sea.report.Report;
import se.elnolia.sea.webrasc.bpproxy.a.IndDataQuestion;
import se.elnolia.sea.webrasc.bpproxy.a.TerminalType;
import se.elnolia.sea.webrasc.bpproxy.d.AttributeUtils;
import se.elnolia.sea.webrasc.display.DisplayType;
import se.elnolia.sea.webrasc.common.i18n.I18n;
import se.elnolia.sea.webrasc.intsmt.access.Agent;
import se.elnolia.sea.webrasc.intsmt.config.AttVal;
import se.elnolia.sea.webrasc.intsmt.config.AttValSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgent;
import se.elnolia.sea.webrasc.intsmt.config.ConfigAgentHelper;
import se.elnolia.sea.webrasc.intsmt.config.EXGWInfo;
import se.elnolia.sea.webrasc.intsmt.config.EXGWInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfo;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder;
import se.elnolia.sea.webrasc.intsmt.config.ErrorInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.FacilityDirInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.FacilityMgr;
import se.elnolia.sea.webrasc.intsmt.config.FacilityMgrHelper;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenance;
import se.elnolia.sea.webrasc.intsmt.config.IPUMaintenanceHelper;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfo;
import se.elnolia.sea.webrasc.intsmt.config.IpeXInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder;
import se.elnolia.sea.webrasc.smtool.RedirectRequest;
import se.elnolia.sea.webrasc.smtool.SMT;
import se.elnolia.sea.webrasc.smtool.forms.common.ErrorInfoGenerator;
import se.elnolia.sea.webrasc.smtool.forms.common.HTMLGenerator;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressClient;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressDisplay;
import se.elnolia.sea.webrasc.smtool.forms.common.ProgressResult;
import java.util.ArrayList;
import se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder;
import se.elnolia.sea.webrasc.intsmt.config.HardwareMgrHelper;

/**
 * Implements ProgressInitiator, and handleRequest passes this form to each ProgressClient it
 * creates. runProgressTask takes such a client together with the hashtable built for it.
 */
public class IPUForm extends AbstractIPForm implements ProgressInitiator, CmdNames {
    private static final int batchSize    = 50;
    private static final int timeoutMillis = 1000;
    private static final int defaultIndex = 0;
    private static final int maxRows      = 49;
    private static final int retryCount   = 5;
    private static final int gridColumns  = 5;
    private static final int visibleDepth = 6;
    private static final int[] columnWidths;

    /**
     * Section names that handleRequest and buildAttributeNames compare against the section
     * parameter. emptyValueText is different: it is shown in place of a router name that is empty.
     * All of them are set once in the static initializer.
     */
    private static final String labelE;
    private static final String groupAction;
    private static final String dualSection;
    private static final String labelJ;
    private static final String labelK;
    private static final String extendedSection;
    private static final String indexedSection;
    private static final String cardSection;
    private static final String defaultSection;
    private static final String compactSection;
    private static final String labelW;
    private static final String labelX;
    private static final String emptyValueText;

    /**
     * labelTable holds (label, value) pairs that lookupLabel searches and that are passed as
     * select options. It is static, and handleRequest writes a translated text into entry 0 on
     * each groupAction or dualSection request, so every instance sees the latest write.
     * headerTable and footerTable are the option lists of one select, picked by release. labelKeys
     * feeds buildLabelKeys.
     */
    private static final String[] labelTable;
    private static final String[] headerTable;
    private static final String[] footerTable;
    private static final String[] labelKeys;

    /**
     * Shared table of 635 strings indexed directly all through the class for parameter names,
     * attribute names, translation keys and HTML or script fragments. Moving an entry changes
     * behaviour everywhere its index is used, including the pairing between buildAttributeNames
     * and the section drawing code.
     */
    private static final String[] stringPool;

    static {
        // Runs once when the class is loaded. Each entry passes through xorChars and then
        // xorDecode. The pool is assigned to stringPool before the tables below are built, because
        // those tables copy entries out of it.
        String[] _p = new String[635];
        indexedSection  = xorDecode(xorChars(""));
        groupAction     = xorDecode(xorChars(""));
        extendedSection = xorDecode(xorChars(""));
        emptyValueText  = xorDecode(xorChars(""));
        labelW          = xorDecode(xorChars(""));
        compactSection  = xorDecode(xorChars(""));
        defaultSection  = xorDecode(xorChars(""));
        cardSection     = xorDecode(xorChars(""));
        labelX          = xorDecode(xorChars(""));
        dualSection     = xorDecode(xorChars(""));
        labelE          = xorDecode(xorChars(""));
        labelJ          = xorDecode(xorChars(""));
        labelK          = xorDecode(xorChars(""));
        _p[0] = xorDecode(xorChars(""));
        _p[1] = xorDecode(xorChars(""));
        _p[2] = xorDecode(xorChars(""));
        _p[3] = xorDecode(xorChars(""));
        _p[4] = xorDecode(xorChars(""));
        _p[5] = xorDecode(xorChars(""));
        _p[6] = xorDecode(xorChars(""));
        _p[7] = xorDecode(xorChars(""));
        _p[8] = xorDecode(xorChars(""));
        _p[9] = xorDecode(xorChars(""));
        _p[10] = xorDecode(xorChars(""));
        _p[11] = xorDecode(xorChars(""));
        _p[12] = xorDecode(xorChars(""));
        _p[13] = xorDecode(xorChars(""));
        _p[14] = xorDecode(xorChars(""));
        _p[15] = xorDecode(xorChars(""));
        _p[16] = xorDecode(xorChars(""));
        _p[17] = xorDecode(xorChars(""));
        _p[18] = xorDecode(xorChars(""));
        _p[19] = xorDecode(xorChars(""));
        _p[20] = xorDecode(xorChars(""));
        _p[21] = xorDecode(xorChars(""));
        _p[22] = xorDecode(xorChars(""));
        _p[23] = xorDecode(xorChars(""));
        _p[24] = xorDecode(xorChars(""));
        _p[25] = xorDecode(xorChars(""));
        _p[26] = xorDecode(xorChars(""));
        _p[27] = xorDecode(xorChars(""));
        _p[28] = xorDecode(xorChars(""));
        _p[29] = xorDecode(xorChars(""));
        _p[30] = xorDecode(xorChars(""));
        _p[31] = xorDecode(xorChars(""));
        _p[32] = xorDecode(xorChars(""));
        _p[33] = xorDecode(xorChars(""));
        _p[34] = xorDecode(xorChars(""));
        _p[35] = xorDecode(xorChars(""));
        _p[36] = xorDecode(xorChars(""));
        _p[37] = xorDecode(xorChars(""));
        _p[38] = xorDecode(xorChars(""));
        _p[39] = xorDecode(xorChars(""));
        _p[40] = xorDecode(xorChars(""));
        _p[41] = xorDecode(xorChars(""));
        _p[42] = xorDecode(xorChars(""));
        _p[43] = xorDecode(xorChars(""));
        _p[44] = xorDecode(xorChars(""));
        _p[45] = xorDecode(xorChars(""));
        _p[46] = xorDecode(xorChars(""));
        _p[47] = xorDecode(xorChars(""));
        _p[48] = xorDecode(xorChars(""));
        _p[49] = xorDecode(xorChars(""));
        _p[50] = xorDecode(xorChars(""));
        _p[51] = xorDecode(xorChars(""));
        _p[52] = xorDecode(xorChars(""));
        _p[53] = xorDecode(xorChars(""));
        _p[54] = xorDecode(xorChars(""));
        _p[55] = xorDecode(xorChars(""));
        _p[56] = xorDecode(xorChars(""));
        _p[57] = xorDecode(xorChars(""));
        _p[58] = xorDecode(xorChars(""));
        _p[59] = xorDecode(xorChars(""));
        _p[60] = xorDecode(xorChars(""));
        _p[61] = xorDecode(xorChars(""));
        _p[62] = xorDecode(xorChars(""));
        _p[63] = xorDecode(xorChars(""));
        _p[64] = xorDecode(xorChars(""));
        _p[65] = xorDecode(xorChars(""));
        _p[66] = xorDecode(xorChars(""));
        _p[67] = xorDecode(xorChars(""));
        _p[68] = xorDecode(xorChars(""));
        _p[69] = xorDecode(xorChars(""));
        _p[70] = xorDecode(xorChars(""));
        _p[71] = xorDecode(xorChars(""));
        _p[72] = xorDecode(xorChars(""));
        _p[73] = xorDecode(xorChars(""));
        _p[74] = xorDecode(xorChars(""));
        _p[75] = xorDecode(xorChars(""));
        _p[76] = xorDecode(xorChars(""));
        _p[77] = xorDecode(xorChars(""));
        _p[78] = xorDecode(xorChars(""));
        _p[79] = xorDecode(xorChars(""));
        _p[80] = xorDecode(xorChars(""));
        _p[81] = xorDecode(xorChars(""));
        _p[82] = xorDecode(xorChars(""));
        _p[83] = xorDecode(xorChars(""));
        _p[84] = xorDecode(xorChars(""));
        _p[85] = xorDecode(xorChars(""));
        _p[86] = xorDecode(xorChars(""));
        _p[87] = xorDecode(xorChars(""));
        _p[88] = xorDecode(xorChars(""));
        _p[89] = xorDecode(xorChars(""));
        _p[90] = xorDecode(xorChars(""));
        _p[91] = xorDecode(xorChars(""));
        _p[92] = xorDecode(xorChars(""));
        _p[93] = xorDecode(xorChars(""));
        _p[94] = xorDecode(xorChars(""));
        _p[95] = xorDecode(xorChars(""));
        _p[96] = xorDecode(xorChars(""));
        _p[97] = xorDecode(xorChars(""));
        _p[98] = xorDecode(xorChars(""));
        _p[99] = xorDecode(xorChars(""));
        _p[100] = xorDecode(xorChars(""));
        _p[101] = xorDecode(xorChars(""));
        _p[102] = xorDecode(xorChars(""));
        _p[103] = xorDecode(xorChars(""));
        _p[104] = xorDecode(xorChars(""));
        _p[105] = xorDecode(xorChars(""));
        _p[106] = xorDecode(xorChars(""));
        _p[107] = xorDecode(xorChars(""));
        _p[108] = xorDecode(xorChars(""));
        _p[109] = xorDecode(xorChars(""));
        _p[110] = xorDecode(xorChars(""));
        _p[111] = xorDecode(xorChars(""));
        _p[112] = xorDecode(xorChars(""));
        _p[113] = xorDecode(xorChars(""));
        _p[114] = xorDecode(xorChars(""));
        _p[115] = xorDecode(xorChars(""));
        _p[116] = xorDecode(xorChars(""));
        _p[117] = xorDecode(xorChars(""));
        _p[118] = xorDecode(xorChars(""));
        _p[119] = xorDecode(xorChars(""));
        _p[120] = xorDecode(xorChars(""));
        _p[121] = xorDecode(xorChars(""));
        _p[122] = xorDecode(xorChars(""));
        _p[123] = xorDecode(xorChars(""));
        _p[124] = xorDecode(xorChars(""));
        _p[125] = xorDecode(xorChars(""));
        _p[126] = xorDecode(xorChars(""));
        _p[127] = xorDecode(xorChars(""));
        _p[128] = xorDecode(xorChars(""));
        _p[129] = xorDecode(xorChars(""));
        _p[130] = xorDecode(xorChars(""));
        _p[131] = xorDecode(xorChars(""));
        _p[132] = xorDecode(xorChars(""));
        _p[133] = xorDecode(xorChars(""));
        _p[134] = xorDecode(xorChars(""));
        _p[135] = xorDecode(xorChars(""));
        _p[136] = xorDecode(xorChars(""));
        _p[137] = xorDecode(xorChars(""));
        _p[138] = xorDecode(xorChars(""));
        _p[139] = xorDecode(xorChars(""));
        _p[140] = xorDecode(xorChars(""));
        _p[141] = xorDecode(xorChars(""));
        _p[142] = xorDecode(xorChars(""));
        _p[143] = xorDecode(xorChars(""));
        _p[144] = xorDecode(xorChars(""));
        _p[145] = xorDecode(xorChars(""));
        _p[146] = xorDecode(xorChars(""));
        _p[147] = xorDecode(xorChars(""));
        _p[148] = xorDecode(xorChars(""));
        _p[149] = xorDecode(xorChars(""));
        _p[150] = xorDecode(xorChars(""));
        _p[151] = xorDecode(xorChars(""));
        _p[152] = xorDecode(xorChars(""));
        _p[153] = xorDecode(xorChars(""));
        _p[154] = xorDecode(xorChars(""));
        _p[155] = xorDecode(xorChars(""));
        _p[156] = xorDecode(xorChars(""));
        _p[157] = xorDecode(xorChars(""));
        _p[158] = xorDecode(xorChars(""));
        _p[159] = xorDecode(xorChars(""));
        _p[160] = xorDecode(xorChars(""));
        _p[161] = xorDecode(xorChars(""));
        _p[162] = xorDecode(xorChars(""));
        _p[163] = xorDecode(xorChars(""));
        _p[164] = xorDecode(xorChars(""));
        _p[165] = xorDecode(xorChars(""));
        _p[166] = xorDecode(xorChars(""));
        _p[167] = xorDecode(xorChars(""));
        _p[168] = xorDecode(xorChars(""));
        _p[169] = xorDecode(xorChars(""));
        _p[170] = xorDecode(xorChars(""));
        _p[171] = xorDecode(xorChars(""));
        _p[172] = xorDecode(xorChars(""));
        _p[173] = xorDecode(xorChars(""));
        _p[174] = xorDecode(xorChars(""));
        _p[175] = xorDecode(xorChars(""));
        _p[176] = xorDecode(xorChars(""));
        _p[177] = xorDecode(xorChars(""));
        _p[178] = xorDecode(xorChars(""));
        _p[179] = xorDecode(xorChars(""));
        _p[180] = xorDecode(xorChars(""));
        _p[181] = xorDecode(xorChars(""));
        _p[182] = xorDecode(xorChars(""));
        _p[183] = xorDecode(xorChars(""));
        _p[184] = xorDecode(xorChars(""));
        _p[185] = xorDecode(xorChars(""));
        _p[186] = xorDecode(xorChars(""));
        _p[187] = xorDecode(xorChars(""));
        _p[188] = xorDecode(xorChars(""));
        _p[189] = xorDecode(xorChars(""));
        _p[190] = xorDecode(xorChars(""));
        _p[191] = xorDecode(xorChars(""));
        _p[192] = xorDecode(xorChars(""));
        _p[193] = xorDecode(xorChars(""));
        _p[194] = xorDecode(xorChars(""));
        _p[195] = xorDecode(xorChars(""));
        _p[196] = xorDecode(xorChars(""));
        _p[197] = xorDecode(xorChars(""));
        _p[198] = xorDecode(xorChars(""));
        _p[199] = xorDecode(xorChars(""));
        _p[200] = xorDecode(xorChars(""));
        _p[201] = xorDecode(xorChars(""));
        _p[202] = xorDecode(xorChars(""));
        _p[203] = xorDecode(xorChars(""));
        _p[204] = xorDecode(xorChars(""));
        _p[205] = xorDecode(xorChars(""));
        _p[206] = xorDecode(xorChars(""));
        _p[207] = xorDecode(xorChars(""));
        _p[208] = xorDecode(xorChars(""));
        _p[209] = xorDecode(xorChars(""));
        _p[210] = xorDecode(xorChars(""));
        _p[211] = xorDecode(xorChars(""));
        _p[212] = xorDecode(xorChars(""));
        _p[213] = xorDecode(xorChars(""));
        _p[214] = xorDecode(xorChars(""));
        _p[215] = xorDecode(xorChars(""));
        _p[216] = xorDecode(xorChars(""));
        _p[217] = xorDecode(xorChars(""));
        _p[218] = xorDecode(xorChars(""));
        _p[219] = xorDecode(xorChars(""));
        _p[220] = xorDecode(xorChars(""));
        _p[221] = xorDecode(xorChars(""));
        _p[222] = xorDecode(xorChars(""));
        _p[223] = xorDecode(xorChars(""));
        _p[224] = xorDecode(xorChars(""));
        _p[225] = xorDecode(xorChars(""));
        _p[226] = xorDecode(xorChars(""));
        _p[227] = xorDecode(xorChars(""));
        _p[228] = xorDecode(xorChars(""));
        _p[229] = xorDecode(xorChars(""));
        _p[230] = xorDecode(xorChars(""));
        _p[231] = xorDecode(xorChars(""));
        _p[232] = xorDecode(xorChars(""));
        _p[233] = xorDecode(xorChars(""));
        _p[234] = xorDecode(xorChars(""));
        _p[235] = xorDecode(xorChars(""));
        _p[236] = xorDecode(xorChars(""));
        _p[237] = xorDecode(xorChars(""));
        _p[238] = xorDecode(xorChars(""));
        _p[239] = xorDecode(xorChars(""));
        _p[240] = xorDecode(xorChars(""));
        _p[241] = xorDecode(xorChars(""));
        _p[242] = xorDecode(xorChars(""));
        _p[243] = xorDecode(xorChars(""));
        _p[244] = xorDecode(xorChars(""));
        _p[245] = xorDecode(xorChars(""));
        _p[246] = xorDecode(xorChars(""));
        _p[247] = xorDecode(xorChars(""));
        _p[248] = xorDecode(xorChars(""));
        _p[249] = xorDecode(xorChars(""));
        _p[250] = xorDecode(xorChars(""));
        _p[251] = xorDecode(xorChars(""));
        _p[252] = xorDecode(xorChars(""));
        _p[253] = xorDecode(xorChars(""));
        _p[254] = xorDecode(xorChars(""));
        _p[255] = xorDecode(xorChars(""));
        _p[256] = xorDecode(xorChars(""));
        _p[257] = xorDecode(xorChars(""));
        _p[258] = xorDecode(xorChars(""));
        _p[259] = xorDecode(xorChars(""));
        _p[260] = xorDecode(xorChars(""));
        _p[261] = xorDecode(xorChars(""));
        _p[262] = xorDecode(xorChars(""));
        _p[263] = xorDecode(xorChars(""));
        _p[264] = xorDecode(xorChars(""));
        _p[265] = xorDecode(xorChars(""));
        _p[266] = xorDecode(xorChars(""));
        _p[267] = xorDecode(xorChars(""));
        _p[268] = xorDecode(xorChars(""));
        _p[269] = xorDecode(xorChars(""));
        _p[270] = xorDecode(xorChars(""));
        _p[271] = xorDecode(xorChars(""));
        _p[272] = xorDecode(xorChars(""));
        _p[273] = xorDecode(xorChars(""));
        _p[274] = xorDecode(xorChars(""));
        _p[275] = xorDecode(xorChars(""));
        _p[276] = xorDecode(xorChars(""));
        _p[277] = xorDecode(xorChars(""));
        _p[278] = xorDecode(xorChars(""));
        _p[279] = xorDecode(xorChars(""));
        _p[280] = xorDecode(xorChars(""));
        _p[281] = xorDecode(xorChars(""));
        _p[282] = xorDecode(xorChars(""));
        _p[283] = xorDecode(xorChars(""));
        _p[284] = xorDecode(xorChars(""));
        _p[285] = xorDecode(xorChars(""));
        _p[286] = xorDecode(xorChars(""));
        _p[287] = xorDecode(xorChars(""));
        _p[288] = xorDecode(xorChars(""));
        _p[289] = xorDecode(xorChars(""));
        _p[290] = xorDecode(xorChars(""));
        _p[291] = xorDecode(xorChars(""));
        _p[292] = xorDecode(xorChars(""));
        _p[293] = xorDecode(xorChars(""));
        _p[294] = xorDecode(xorChars(""));
        _p[295] = xorDecode(xorChars(""));
        _p[296] = xorDecode(xorChars(""));
        _p[297] = xorDecode(xorChars(""));
        _p[298] = xorDecode(xorChars(""));
        _p[299] = xorDecode(xorChars(""));
        _p[300] = xorDecode(xorChars(""));
        _p[301] = xorDecode(xorChars(""));
        _p[302] = xorDecode(xorChars(""));
        _p[303] = xorDecode(xorChars(""));
        _p[304] = xorDecode(xorChars(""));
        _p[305] = xorDecode(xorChars(""));
        _p[306] = xorDecode(xorChars(""));
        _p[307] = xorDecode(xorChars(""));
        _p[308] = xorDecode(xorChars(""));
        _p[309] = xorDecode(xorChars(""));
        _p[310] = xorDecode(xorChars(""));
        _p[311] = xorDecode(xorChars(""));
        _p[312] = xorDecode(xorChars(""));
        _p[313] = xorDecode(xorChars(""));
        _p[314] = xorDecode(xorChars(""));
        _p[315] = xorDecode(xorChars(""));
        _p[316] = xorDecode(xorChars(""));
        _p[317] = xorDecode(xorChars(""));
        _p[318] = xorDecode(xorChars(""));
        _p[319] = xorDecode(xorChars(""));
        _p[320] = xorDecode(xorChars(""));
        _p[321] = xorDecode(xorChars(""));
        _p[322] = xorDecode(xorChars(""));
        _p[323] = xorDecode(xorChars(""));
        _p[324] = xorDecode(xorChars(""));
        _p[325] = xorDecode(xorChars(""));
        _p[326] = xorDecode(xorChars(""));
        _p[327] = xorDecode(xorChars(""));
        _p[328] = xorDecode(xorChars(""));
        _p[329] = xorDecode(xorChars(""));
        _p[330] = xorDecode(xorChars(""));
        _p[331] = xorDecode(xorChars(""));
        _p[332] = xorDecode(xorChars(""));
        _p[333] = xorDecode(xorChars(""));
        _p[334] = xorDecode(xorChars(""));
        _p[335] = xorDecode(xorChars(""));
        _p[336] = xorDecode(xorChars(""));
        _p[337] = xorDecode(xorChars(""));
        _p[338] = xorDecode(xorChars(""));
        _p[339] = xorDecode(xorChars(""));
        _p[340] = xorDecode(xorChars(""));
        _p[341] = xorDecode(xorChars(""));
        _p[342] = xorDecode(xorChars(""));
        _p[343] = xorDecode(xorChars(""));
        _p[344] = xorDecode(xorChars(""));
        _p[345] = xorDecode(xorChars(""));
        _p[346] = xorDecode(xorChars(""));
        _p[347] = xorDecode(xorChars(""));
        _p[348] = xorDecode(xorChars(""));
        _p[349] = xorDecode(xorChars(""));
        _p[350] = xorDecode(xorChars(""));
        _p[351] = xorDecode(xorChars(""));
        _p[352] = xorDecode(xorChars(""));
        _p[353] = xorDecode(xorChars(""));
        _p[354] = xorDecode(xorChars(""));
        _p[355] = xorDecode(xorChars(""));
        _p[356] = xorDecode(xorChars(""));
        _p[357] = xorDecode(xorChars(""));
        _p[358] = xorDecode(xorChars(""));
        _p[359] = xorDecode(xorChars(""));
        _p[360] = xorDecode(xorChars(""));
        _p[361] = xorDecode(xorChars(""));
        _p[362] = xorDecode(xorChars(""));
        _p[363] = xorDecode(xorChars(""));
        _p[364] = xorDecode(xorChars(""));
        _p[365] = xorDecode(xorChars(""));
        _p[366] = xorDecode(xorChars(""));
        _p[367] = xorDecode(xorChars(""));
        _p[368] = xorDecode(xorChars(""));
        _p[369] = xorDecode(xorChars(""));
        _p[370] = xorDecode(xorChars(""));
        _p[371] = xorDecode(xorChars(""));
        _p[372] = xorDecode(xorChars(""));
        _p[373] = xorDecode(xorChars(""));
        _p[374] = xorDecode(xorChars(""));
        _p[375] = xorDecode(xorChars(""));
        _p[376] = xorDecode(xorChars(""));
        _p[377] = xorDecode(xorChars(""));
        _p[378] = xorDecode(xorChars(""));
        _p[379] = xorDecode(xorChars(""));
        _p[380] = xorDecode(xorChars(""));
        _p[381] = xorDecode(xorChars(""));
        _p[382] = xorDecode(xorChars(""));
        _p[383] = xorDecode(xorChars(""));
        _p[384] = xorDecode(xorChars(""));
        _p[385] = xorDecode(xorChars(""));
        _p[386] = xorDecode(xorChars(""));
        _p[387] = xorDecode(xorChars(""));
        _p[388] = xorDecode(xorChars(""));
        _p[389] = xorDecode(xorChars(""));
        _p[390] = xorDecode(xorChars(""));
        _p[391] = xorDecode(xorChars(""));
        _p[392] = xorDecode(xorChars(""));
        _p[393] = xorDecode(xorChars(""));
        _p[394] = xorDecode(xorChars(""));
        _p[395] = xorDecode(xorChars(""));
        _p[396] = xorDecode(xorChars(""));
        _p[397] = xorDecode(xorChars(""));
        _p[398] = xorDecode(xorChars(""));
        _p[399] = xorDecode(xorChars(""));
        _p[400] = xorDecode(xorChars(""));
        _p[401] = xorDecode(xorChars(""));
        _p[402] = xorDecode(xorChars(""));
        _p[403] = xorDecode(xorChars(""));
        _p[404] = xorDecode(xorChars(""));
        _p[405] = xorDecode(xorChars(""));
        _p[406] = xorDecode(xorChars(""));
        _p[407] = xorDecode(xorChars(""));
        _p[408] = xorDecode(xorChars(""));
        _p[409] = xorDecode(xorChars(""));
        _p[410] = xorDecode(xorChars(""));
        _p[411] = xorDecode(xorChars(""));
        _p[412] = xorDecode(xorChars(""));
        _p[413] = xorDecode(xorChars(""));
        _p[414] = xorDecode(xorChars(""));
        _p[415] = xorDecode(xorChars(""));
        _p[416] = xorDecode(xorChars(""));
        _p[417] = xorDecode(xorChars(""));
        _p[418] = xorDecode(xorChars(""));
        _p[419] = xorDecode(xorChars(""));
        _p[420] = xorDecode(xorChars(""));
        _p[421] = xorDecode(xorChars(""));
        _p[422] = xorDecode(xorChars(""));
        _p[423] = xorDecode(xorChars(""));
        _p[424] = xorDecode(xorChars(""));
        _p[425] = xorDecode(xorChars(""));
        _p[426] = xorDecode(xorChars(""));
        _p[427] = xorDecode(xorChars(""));
        _p[428] = xorDecode(xorChars(""));
        _p[429] = xorDecode(xorChars(""));
        _p[430] = xorDecode(xorChars(""));
        _p[431] = xorDecode(xorChars(""));
        _p[432] = xorDecode(xorChars(""));
        _p[433] = xorDecode(xorChars(""));
        _p[434] = xorDecode(xorChars(""));
        _p[435] = xorDecode(xorChars(""));
        _p[436] = xorDecode(xorChars(""));
        _p[437] = xorDecode(xorChars(""));
        _p[438] = xorDecode(xorChars(""));
        _p[439] = xorDecode(xorChars(""));
        _p[440] = xorDecode(xorChars(""));
        _p[441] = xorDecode(xorChars(""));
        _p[442] = xorDecode(xorChars(""));
        _p[443] = xorDecode(xorChars(""));
        _p[444] = xorDecode(xorChars(""));
        _p[445] = xorDecode(xorChars(""));
        _p[446] = xorDecode(xorChars(""));
        _p[447] = xorDecode(xorChars(""));
        _p[448] = xorDecode(xorChars(""));
        _p[449] = xorDecode(xorChars(""));
        _p[450] = xorDecode(xorChars(""));
        _p[451] = xorDecode(xorChars(""));
        _p[452] = xorDecode(xorChars(""));
        _p[453] = xorDecode(xorChars(""));
        _p[454] = xorDecode(xorChars(""));
        _p[455] = xorDecode(xorChars(""));
        _p[456] = xorDecode(xorChars(""));
        _p[457] = xorDecode(xorChars(""));
        _p[458] = xorDecode(xorChars(""));
        _p[459] = xorDecode(xorChars(""));
        _p[460] = xorDecode(xorChars(""));
        _p[461] = xorDecode(xorChars(""));
        _p[462] = xorDecode(xorChars(""));
        _p[463] = xorDecode(xorChars(""));
        _p[464] = xorDecode(xorChars(""));
        _p[465] = xorDecode(xorChars(""));
        _p[466] = xorDecode(xorChars(""));
        _p[467] = xorDecode(xorChars(""));
        _p[468] = xorDecode(xorChars(""));
        _p[469] = xorDecode(xorChars(""));
        _p[470] = xorDecode(xorChars(""));
        _p[471] = xorDecode(xorChars(""));
        _p[472] = xorDecode(xorChars(""));
        _p[473] = xorDecode(xorChars(""));
        _p[474] = xorDecode(xorChars(""));
        _p[475] = xorDecode(xorChars(""));
        _p[476] = xorDecode(xorChars(""));
        _p[477] = xorDecode(xorChars(""));
        _p[478] = xorDecode(xorChars(""));
        _p[479] = xorDecode(xorChars(""));
        _p[480] = xorDecode(xorChars(""));
        _p[481] = xorDecode(xorChars(""));
        _p[482] = xorDecode(xorChars(""));
        _p[483] = xorDecode(xorChars(""));
        _p[484] = xorDecode(xorChars(""));
        _p[485] = xorDecode(xorChars(""));
        _p[486] = xorDecode(xorChars(""));
        _p[487] = xorDecode(xorChars(""));
        _p[488] = xorDecode(xorChars(""));
        _p[489] = xorDecode(xorChars(""));
        _p[490] = xorDecode(xorChars(""));
        _p[491] = xorDecode(xorChars(""));
        _p[492] = xorDecode(xorChars(""));
        _p[493] = xorDecode(xorChars(""));
        _p[494] = xorDecode(xorChars(""));
        _p[495] = xorDecode(xorChars(""));
        _p[496] = xorDecode(xorChars(""));
        _p[497] = xorDecode(xorChars(""));
        _p[498] = xorDecode(xorChars(""));
        _p[499] = xorDecode(xorChars(""));
        _p[500] = xorDecode(xorChars(""));
        _p[501] = xorDecode(xorChars(""));
        _p[502] = xorDecode(xorChars(""));
        _p[503] = xorDecode(xorChars(""));
        _p[504] = xorDecode(xorChars(""));
        _p[505] = xorDecode(xorChars(""));
        _p[506] = xorDecode(xorChars(""));
        _p[507] = xorDecode(xorChars(""));
        _p[508] = xorDecode(xorChars(""));
        _p[509] = xorDecode(xorChars(""));
        _p[510] = xorDecode(xorChars(""));
        _p[511] = xorDecode(xorChars(""));
        _p[512] = xorDecode(xorChars(""));
        _p[513] = xorDecode(xorChars(""));
        _p[514] = xorDecode(xorChars(""));
        _p[515] = xorDecode(xorChars(""));
        _p[516] = xorDecode(xorChars(""));
        _p[517] = xorDecode(xorChars(""));
        _p[518] = xorDecode(xorChars(""));
        _p[519] = xorDecode(xorChars(""));
        _p[520] = xorDecode(xorChars(""));
        _p[521] = xorDecode(xorChars(""));
        _p[522] = xorDecode(xorChars(""));
        _p[523] = xorDecode(xorChars(""));
        _p[524] = xorDecode(xorChars(""));
        _p[525] = xorDecode(xorChars(""));
        _p[526] = xorDecode(xorChars(""));
        _p[527] = xorDecode(xorChars(""));
        _p[528] = xorDecode(xorChars(""));
        _p[529] = xorDecode(xorChars(""));
        _p[530] = xorDecode(xorChars(""));
        _p[531] = xorDecode(xorChars(""));
        _p[532] = xorDecode(xorChars(""));
        _p[533] = xorDecode(xorChars(""));
        _p[534] = xorDecode(xorChars(""));
        _p[535] = xorDecode(xorChars(""));
        _p[536] = xorDecode(xorChars(""));
        _p[537] = xorDecode(xorChars(""));
        _p[538] = xorDecode(xorChars(""));
        _p[539] = xorDecode(xorChars(""));
        _p[540] = xorDecode(xorChars(""));
        _p[541] = xorDecode(xorChars(""));
        _p[542] = xorDecode(xorChars(""));
        _p[543] = xorDecode(xorChars(""));
        _p[544] = xorDecode(xorChars(""));
        _p[545] = xorDecode(xorChars(""));
        _p[546] = xorDecode(xorChars(""));
        _p[547] = xorDecode(xorChars(""));
        _p[548] = xorDecode(xorChars(""));
        _p[549] = xorDecode(xorChars(""));
        _p[550] = xorDecode(xorChars(""));
        _p[551] = xorDecode(xorChars(""));
        _p[552] = xorDecode(xorChars(""));
        _p[553] = xorDecode(xorChars(""));
        _p[554] = xorDecode(xorChars(""));
        _p[555] = xorDecode(xorChars(""));
        _p[556] = xorDecode(xorChars(""));
        _p[557] = xorDecode(xorChars(""));
        _p[558] = xorDecode(xorChars(""));
        _p[559] = xorDecode(xorChars(""));
        _p[560] = xorDecode(xorChars(""));
        _p[561] = xorDecode(xorChars(""));
        _p[562] = xorDecode(xorChars(""));
        _p[563] = xorDecode(xorChars(""));
        _p[564] = xorDecode(xorChars(""));
        _p[565] = xorDecode(xorChars(""));
        _p[566] = xorDecode(xorChars(""));
        _p[567] = xorDecode(xorChars(""));
        _p[568] = xorDecode(xorChars(""));
        _p[569] = xorDecode(xorChars(""));
        _p[570] = xorDecode(xorChars(""));
        _p[571] = xorDecode(xorChars(""));
        _p[572] = xorDecode(xorChars(""));
        _p[573] = xorDecode(xorChars(""));
        _p[574] = xorDecode(xorChars(""));
        _p[575] = xorDecode(xorChars(""));
        _p[576] = xorDecode(xorChars(""));
        _p[577] = xorDecode(xorChars(""));
        _p[578] = xorDecode(xorChars(""));
        _p[579] = xorDecode(xorChars(""));
        _p[580] = xorDecode(xorChars(""));
        _p[581] = xorDecode(xorChars(""));
        _p[582] = xorDecode(xorChars(""));
        _p[583] = xorDecode(xorChars(""));
        _p[584] = xorDecode(xorChars(""));
        _p[585] = xorDecode(xorChars(""));
        _p[586] = xorDecode(xorChars(""));
        _p[587] = xorDecode(xorChars(""));
        _p[588] = xorDecode(xorChars(""));
        _p[589] = xorDecode(xorChars(""));
        _p[590] = xorDecode(xorChars(""));
        _p[591] = xorDecode(xorChars(""));
        _p[592] = xorDecode(xorChars(""));
        _p[593] = xorDecode(xorChars(""));
        _p[594] = xorDecode(xorChars(""));
        _p[595] = xorDecode(xorChars(""));
        _p[596] = xorDecode(xorChars(""));
        _p[597] = xorDecode(xorChars(""));
        _p[598] = xorDecode(xorChars(""));
        _p[599] = xorDecode(xorChars(""));
        _p[600] = xorDecode(xorChars(""));
        _p[601] = xorDecode(xorChars(""));
        _p[602] = xorDecode(xorChars(""));
        _p[603] = xorDecode(xorChars(""));
        _p[604] = xorDecode(xorChars(""));
        _p[605] = xorDecode(xorChars(""));
        _p[606] = xorDecode(xorChars(""));
        _p[607] = xorDecode(xorChars(""));
        _p[608] = xorDecode(xorChars(""));
        _p[609] = xorDecode(xorChars(""));
        _p[610] = xorDecode(xorChars(""));
        _p[611] = xorDecode(xorChars(""));
        _p[612] = xorDecode(xorChars(""));
        _p[613] = xorDecode(xorChars(""));
        _p[614] = xorDecode(xorChars(""));
        _p[615] = xorDecode(xorChars(""));
        _p[616] = xorDecode(xorChars(""));
        _p[617] = xorDecode(xorChars(""));
        _p[618] = xorDecode(xorChars(""));
        _p[619] = xorDecode(xorChars(""));
        _p[620] = xorDecode(xorChars(""));
        _p[621] = xorDecode(xorChars(""));
        _p[622] = xorDecode(xorChars(""));
        _p[623] = xorDecode(xorChars(""));
        _p[624] = xorDecode(xorChars(""));
        _p[625] = xorDecode(xorChars(""));
        _p[626] = xorDecode(xorChars(""));
        _p[627] = xorDecode(xorChars(""));
        _p[628] = xorDecode(xorChars(""));
        _p[629] = xorDecode(xorChars(""));
        _p[630] = xorDecode(xorChars(""));
        _p[631] = xorDecode(xorChars(""));
        _p[632] = xorDecode(xorChars(""));
        _p[633] = xorDecode(xorChars(""));
        _p[634] = xorDecode(xorChars(""));
        stringPool = _p;

        // The tables below reuse entries of the decoded string pool
        labelTable = new String[]{
            "",
            "",
            xorDecode(xorChars("")),
            "",
            xorDecode(xorChars("")),
            "",
            xorDecode(xorChars("")),
            "",
            xorDecode(xorChars("")),
            "",
            xorDecode(xorChars("")),
            stringPool[0],
        };
        // Eight entries, that is four label and value pairs, in the same alternating layout as the
        // inline option arrays in handleRequest. footerTable below holds five pairs and is used in
        // its place from release 15 on.
        headerTable = new String[]{
            "","","","","","",
            stringPool[568],
            stringPool[568],
        };
        footerTable = new String[]{
            "","","","","","",
            stringPool[556], stringPool[556], stringPool[568], stringPool[568],
        };
        // Thirteen keys. buildLabelKeys turns each into a translated label followed by the key
        // itself, giving a 26-entry option list for the select cells in the labelJ and
        // indexedSection tables.
        labelKeys = new String[]{
            "","","","","","","","",
            stringPool[0],
            stringPool[524],
            stringPool[556],
            xorDecode(xorChars("")),
            stringPool[568],
        };
        // An empty array, passed as both width arguments of every addMultiInputCells call in
        // handleRequest.
        columnWidths = new int[]{};
    }

    /**
     * The selected action is only handed on to AbstractIPForm.
     */
    public IPUForm(String selectedAction) {
        super(selectedAction);
    }

	/**
	 * Generates the HTML page for the IPU.
	 */
	public String handleRequest(Agent agent, HttpServletRequest request) throws MissingResourceException {
		// Read once per request from a static flag of AbstractIPForm$LinkMod. When it is true,
		// many loops and branches below take a different path, such as stopping after the first
		// element or going on to the next section test instead of leaving the section block.
		boolean customEnabled = AbstractIPForm$LinkMod.customEnabled;

		// parentTableHTML collects script fragments and updateStatusHTML collects status script.
		// Both are stored with putValue, either just before the final render or in the early
		// render path after a failed read.
		StringBuffer parentTableHTML = new StringBuffer();
		StringBuffer updateStatusHTML = new StringBuffer();

		loadRequest(request);
		loadText(stringPool[221], locale);
		wrapContent(null);

		String errorInfoIPU = null;

		// Extract parameters
		String moName = request.getParameter(stringPool[452]);
		String setAttributesData = request.getParameter(stringPool[596]);
		String dorrId = request.getParameter(stringPool[158]);
		String sectionName = request.getParameter(stringPool[383]);
		String version = request.getParameter(stringPool[499]);
		String observerId = request.getParameter(stringPool[195]);
		String dumpFile = request.getParameter(stringPool[392]);
		// Boolean.parseBoolean yields false for a missing parameter and for any text other than
		// "true" in any letter case. The dump flag is therefore off unless it is sent explicitly.
		boolean dump = Boolean.parseBoolean(request.getParameter(stringPool[86]));
		// Without a section parameter the page shows the stringPool[94] group, which is also the
		// first group buildAttributeNames tests.
		if (sectionName == null) {
			sectionName = stringPool[94];
		}
		// A missing field list becomes empty, and an empty list makes the write block below go
		// straight on to reading attributes.
		if (setAttributesData == null) {
			setAttributesData = "";
		}

		// A prefixed section name requests a dump of that section.
		boolean requestToDump = sectionName.startsWith(stringPool[252]);
		// Exactly four characters are removed. The prefix tested above must therefore stay four
		// characters long for the rest to match a section name.
		if (requestToDump) {
			sectionName = sectionName.substring(4);
		}

		// The start item is the zero-based page number that the paged sections use. Text that is
		// not an integer makes Integer.parseInt throw NumberFormatException out of this method,
		// since nothing here catches it.
		String startItem = request.getParameter(stringPool[496]);
		int pageNum = 0;
		if (startItem != null) {
			pageNum = Integer.parseInt(startItem);
		}

		// Put the common parameters in the session area.
		putValue(stringPool[452], moName);
		// These session values are written before any of the checks below. They are set even when
		// an early message page is returned.
		putValue(stringPool[158], dorrId);
		putValue(stringPool[503], stringPool[141]);
		putValue(stringPool[143], name);
		putValue(stringPool[383], sectionName);

		// The observer id is escaped for JavaScript before it goes into script text. The raw id is
		// still used in URLs and session values below.
		String observerText = observerId == null ? null : escapeJs(observerId);
		if (observerId != null) {
			updateStatusHTML.append(stringPool[512] + observerText + stringPool[279]);
		}

		// Update the breadcrumb.
		StringBuffer breadCrumbHTML = new StringBuffer();
		StringBuilder links = new StringBuilder(stringPool[520] + observerText + stringPool[626]);
		if (observerId != null) {
			putValue(stringPool[179], stringPool[389] + observerId);
		}

		// Query text for the breadcrumb link back to this page. A section may extend it, and a
		// nonzero page number is appended near the end of the method.
		String moQuery = stringPool[434] + moName;
		String breadcrumbDorrID = moQuery + stringPool[500] + dorrId;
		if (observerId != null) {
			breadcrumbDorrID = breadcrumbDorrID + stringPool[506] + observerId;
		}
		links.append(wrapElement(stringPool[455],
				buildUrl(stringPool[141], name, contextId, locale, breadcrumbDorrID)));
		// narrow turns the generic agent object into a ConfigAgent reference. A null result is
		// reported by the first check below.
		ConfigAgent configAgent = ConfigAgentHelper.narrow(getAgentObject(agent, stringPool[593]));
		// Only the first failing check sets the message, in the order agent, object name, dorrId.
		// Any of them ends the request with a message page before the agent is used.
		if (configAgent == null) {
			errorInfoIPU = translate(stringPool[426]);
		} else if (moName == null) {
			errorInfoIPU = translate(stringPool[407]);
		} else if (dorrId == null) {
			errorInfoIPU = translate(stringPool[560]);
		}

		if (errorInfoIPU != null) {
			return renderMessage(errorInfoIPU, null, stringPool[631]);
		}

		// progModel is the release number of the unit. It is compared against thresholds 13 to 19
		// all through the method. online is held as 1 or 0 and passed on as a boolean.
		int progModel = configAgent.getProgModel(dorrId);
		int online = configAgent.isOnline(dorrId) ? 1 : 0;

		// A notice is chosen only when a version was passed. Release 13 gets one text, later
		// releases get one of two texts depending on whether an observer id was given, and
		// releases below 13 get none. Release 15 with an observer, for example, selects
		// stringPool[262].
		if (version != null) {
			String captionNotice = null;
			if (progModel == 13) {
				captionNotice = stringPool[311];
			} else if (progModel > 13) {
				if (observerId == null) {
					captionNotice = stringPool[357];
				} else {
					captionNotice = stringPool[262];
				}
			}
			if (captionNotice != null) {
				StringBuilder warnTextJavaScriptString = new StringBuilder(stringPool[151]);
				warnTextJavaScriptString.append(captionNotice).append(stringPool[511]);
				putValue(stringPool[306], warnTextJavaScriptString.toString());
			}
		}

		// SW version of the IPU.
		putValue(stringPool[443], progModelName(progModel));

		ErrorInfoGenerator errorInfoGenerator = null;

		// Get the IPU.
		ManagedObjectHolder moHolder = new ManagedObjectHolder();
		// A return code of 4023 gets its own message page. Any other code is handed to checkMO,
		// which returns a page to show, or null when the object can be used.
		int rc = configAgent.getMO(moName, moHolder);
		if (rc == 4023) {
			return renderMessage(translate(stringPool[321]), null, stringPool[631]);
		}

		String statusPage = checkMO(configAgent, rc, dorrId, moName);
		if (statusPage != null) {
			return statusPage;
		}

		// values stays null when nothing was submitted. It is read later only when errorInfoIPU is
		// non-null, and that happens only after values was filled and written.
		AttVal[] values = null;
		// Leaving this labelled block skips the write and goes on to reading the attributes to
		// display.
		setBlock: {
			if (setAttributesData != null && setAttributesData.length() != 0) {
				collectValues: {
					// Values are collected in one of three ways. dualSection reads scaled (type,
					// value) pairs, the stringPool[27] section gathers name parts from request
					// parameters, and every other section reads the comma-separated field list.
					if (!sectionName.equals(dualSection)) {
						if (sectionName.equals(stringPool[27])) {
							// Every parameter whose name starts with stringPool[135] adds the part
							// of its name from the last underscore on, so names ending in "_3" and
							// "_7" give "_3_7". After the loop, found is set to the buffer length,
							// so values are built only when at least one such parameter exists.
							Enumeration parameterNames = request.getParameterNames();
							StringBuffer lockBuffer = new StringBuffer();
							int found;
							while (true) {
								if (parameterNames.hasMoreElements()) {
									String attrName = (String) parameterNames.nextElement();
									found = attrName.startsWith(stringPool[135]) ? 1 : 0;
									if (customEnabled) {
										break;
									}
									if (found != 0) {
										// Collects the suffix that follows the last underscore.
										lockBuffer.append(attrName.substring(attrName.lastIndexOf("_")));
									}
									if (!customEnabled) {
										continue;
									}
								}
								found = lockBuffer.length();
								break;
							}
							// Two attributes are written. stringPool[92] gets the value of the
							// stringPool[442] parameter, and stringPool[303] gets the collected
							// suffixes.
							if (found > 0) {
								values = new AttVal[2];
								values[0] = new AttVal();
								values[0].displayType = DisplayType.DEFAULT;
								values[0].name = stringPool[92];
								values[0].value = request.getParameter(stringPool[442]);
								values[1] = new AttVal();
								values[1].displayType = DisplayType.DEFAULT;
								values[1].name = stringPool[303];
								values[1].value = lockBuffer.toString();
							}
						} else {
							// Each token names a form field, and that field's request value
							// becomes the attribute value. The first character of the field name
							// is then dropped to get the attribute name, so the list "fA,fB"
							// writes attributes "A" and "B" from parameters "fA" and "fB". The
							// array is sized from countTokens, and a field missing from the
							// request gets stringPool[229] as its value.
							StringTokenizer simValues = new StringTokenizer(setAttributesData, ",");
							values = new AttVal[simValues.countTokens()];
							int index = 0;
							do {
								if (!simValues.hasMoreTokens()) {
									break;
								}
								AttVal tmp = new AttVal();
								tmp.displayType = DisplayType.DEFAULT;
								tmp.name = (String) simValues.nextElement();
								tmp.value = request.getParameter(tmp.name);
								tmp.name = tmp.name.substring(1); // Remove the form field prefix
								if (customEnabled) {
									break collectValues;
								}
								if (tmp.value == null) {
									tmp.value = stringPool[229];
								}
								values[index++] = tmp;
							} while (!customEnabled);
						}
					} else {
						values = readScaledFormValues(request);
					}
					// Nothing is written when collection produced no values, for example when no
					// parameter carried the stringPool[135] prefix.
					if (values == null || values.length <= 0) {
						break setBlock;
					}
				}

				// Create a holder for ErrorInfo.
				ErrorInfoSeqHolder errorInfos = new ErrorInfoSeqHolder();
				// The stringPool[588] section writes to a separate managed object reached through
				// setMoAttributes. Every other section writes straight to the object fetched
				// above.
				if (sectionName.equals(stringPool[588])) {
					rc = setMoAttributes(configAgent, dorrId, values, errorInfos);
					if (customEnabled) {
						rc = moHolder.value.setAttributes(values, errorInfos);
					}
				} else {
					rc = moHolder.value.setAttributes(values, errorInfos);
				}

				ErrorInfo[] errors = errorInfos.value;

				// If the attribute set request failed.
				if (rc != 0) {
					// handleError decides the outcome. A result of 1 means messages[0] is a
					// complete page to return, and 0 selects the default text. Any other result
					// keeps the text handleError put into messages[0], with the default used when
					// that text is empty. The message becomes a script fragment, and the per-error
					// handling below is skipped.
					String[] messages = new String[1];
					switch (handleError(configAgent, rc, dorrId, errorInfos.value, messages)) {
						case 0:
							messages[0] = getTextOrDefault(stringPool[329], locale, stringPool[527]);
							break;
						case 1:
							return messages[0];
						default:
							break;
					}
					if (messages[0] == null || messages[0].length() == 0) {
						messages[0] = getTextOrDefault(stringPool[329], locale, stringPool[527]);
					}
					parentTableHTML.append(stringPool[304] + escapeJs(messages[0]) + stringPool[511]);
					if (!customEnabled) {
						break setBlock;
					}
				}

				// Errors are examined even when the write returned 0. Each error adds its first
				// detail, or a default text when it has none, joined by a separator; an error with
				// details ["A"] plus one with no details gives "A", the separator and the default
				// text. The combined text in errorInfoIPU later makes the page keep the entered
				// values.
				if (errors.length > 0) {
					// Look through the errors so that we can give a more specific error message.
					errorInfoGenerator = new ErrorInfoGenerator(errors, new AbstractIPForm$LinkMod(this), locale);
					StringBuffer buf = new StringBuffer();
					int index = 0;
					while (true) {
						if (index < errors.length) {
							String errorMessage = translate(stringPool[243]);
							if (customEnabled) {
								break;
							}
							if (errors[index].details != null && errors[index].details.length > 0) {
								errorMessage = errors[index].details[0];
							}
							buf.append(errorMessage);
							if (index < errors.length - 1) {
								buf.append(stringPool[266]);
							}
							index++;
							if (!customEnabled) {
								continue;
							}
						}
						errorInfoIPU = getTextWithArg(translate(stringPool[208]), buf.toString());
						break;
					}
				}
			}
		}

		// Get attributes to display.
		AttValSeqHolder attributesHolder = new AttValSeqHolder();
		// The holders are filled by whichever read below runs. rc is overwritten with that read's
		// return code, which later decides whether the section is drawn at all.
		ErrorInfoHolder errorInfosHolder = new ErrorInfoHolder();

		// The names depend on section, page, release, online state and dump flag. Their order
		// fixes the positions at which the section code reads dispValues.
		String[] names = buildAttributeNames(sectionName, pageNum, progModel, online != 0, dump);

		// The stringPool[588] section reads from its own object through getMoAttributes. The
		// general read is skipped for it unless customEnabled is set.
		readAttributes: {
			if (sectionName.equals(stringPool[588])) {
				rc = getMoAttributes(configAgent, dorrId, attributesHolder, errorInfosHolder, progModel);
				if (!customEnabled) {
					break readAttributes;
				}
			}
			if (names != null) {
				rc = moHolder.value.getAttributes(names, attributesHolder, errorInfosHolder);
			}
		}

		// dualSection values are stored scaled up on the unit, so they are scaled back down before
		// display. Every other section uses the values as read.
		AttVal[] dispValues = sectionName.equals(dualSection) ? scaleDownValues(attributesHolder.value)
				: attributesHolder.value;

		// Values from 244 to 255 are shown as negative numbers.
		if (sectionName.equals(stringPool[588]) && dispValues.length >= 2) {
			// 244 becomes 244 - 256 = -12 and 255 becomes -1, while 243 and below are left as they
			// are. A value that is not an integer makes parseInt throw out of this method.
			int byteValue = Integer.parseInt(dispValues[1].value);
			if (byteValue >= 244 && byteValue <= 255) {
				dispValues[1].value = Integer.toString(byteValue - 256);
			}
		}

		// One generator per request collects heading, content and footer for the section drawn
		// below. The stringPool[588] section replaces it with a fresh one.
		HTMLGenerator htmlGenerator = new HTMLGenerator(locale);

		// The stringPool[533] section renders a separate page listing location codes and returns
		// it at once, so none of the code after this branch runs for it. Any exception while
		// listing replaces the content with stringPool[248].
		if (sectionName.equals(stringPool[533])) {

			loadText(stringPool[162], locale);
			wrapContent(null);

			String result;
			try {
				FacilityDirInfoSeqHolder locationSequences = new FacilityDirInfoSeqHolder();
				FacilityMgr facilityMgr = FacilityMgrHelper.narrow(moHolder.value);
				String addr = "";
				String ownName = null;
				// The same holder is filled twice. The own location code and name are copied out
				// first, because listPrivateNetRouter then overwrites holder.value with the router
				// list.
				facilityMgr.listOwnLocationCode(locationSequences, errorInfosHolder);
				if (locationSequences.value.length > 0) {
					addr = locationSequences.value[0].code;
					ownName = locationSequences.value[0].name;
				}

				facilityMgr.listPrivateNetRouter(locationSequences, errorInfosHolder);

				htmlGenerator.beginTable(1);

				// The table is drawn when there is an own code or at least one router; otherwise
				// only the stringPool[526] text appears. Routers with an empty name get no row.
				if (locationSequences.value.length > 0 || !addr.equals("")) {
					htmlGenerator.addHeader(2, translate(stringPool[406]));
					if (!addr.equals("")) {
						htmlGenerator.addCell(stringPool[253] + addr + stringPool[411] + addr + stringPool[580]);
						htmlGenerator.addCell(ownName.equals("") ? translate(stringPool[464]) : ownName);
					}

					int index = 0;
					while (index < locationSequences.value.length) {
						String name = locationSequences.value[index].name;
						result = name;
						if (customEnabled) {
							return result;
						}
						if (!result.equals("")) {
							String code = locationSequences.value[index].code;
							htmlGenerator.addCell(stringPool[253] + code + stringPool[411] + code + stringPool[580]);
							htmlGenerator.addCell(name);
						}
						index++;
						if (customEnabled) {
							break;
						}
					}

					htmlGenerator.endTable();

					if (customEnabled) {
						htmlGenerator.addText(translate(stringPool[526]));
					}
				} else {
					htmlGenerator.addText(translate(stringPool[526]));
				}

				htmlGenerator.addText(stringPool[422] + translate(stringPool[424]) + stringPool[173]);
				putValue(stringPool[286], stringPool[555]);
				putValue(stringPool[518], htmlGenerator.content.toString());

			} catch (Exception e) {
				putValue(stringPool[518], stringPool[248]);
			}

			result = render();
			return result;
		}
		// Collects one assignment per displayed value, in dispValues order: "p", the attribute
		// name, stringPool[346], the escaped value and stringPool[543]. The result is stored under
		// stringPool[534].
		StringBuffer theBFLFrontBuffer = new StringBuffer();

		boolean matches;
		// In defaultSection an empty stringPool[51] value is filled by resolveIpAddress, which
		// also writes the address it finds back to the object. Afterwards matches records whether
		// the section is labelX, whose values are not copied into the buffer.
		checkDefault: {
			if (sectionName.equals(defaultSection)) {
				int index = 0;
				do {
					if (index >= dispValues.length) {
						break;
					}
					matches = dispValues[index].name.equals(stringPool[51]);
					if (customEnabled) {
						break checkDefault;
					}
					// The value is looked up when the IPU has none.
					if (matches && (dispValues[index].value == null || "".equals(dispValues[index].value))) {
						dispValues[index].value = resolveIpAddress(configAgent, dorrId, moHolder);
					}
					index++;
				} while (!customEnabled);
			}
			matches = sectionName.equals(labelX);
		}

		int status;
		showFields: {
			writeValues: {
				if (!matches) {
					int index = 0;
					do {
						if (index >= dispValues.length) {
							break;
						}
						theBFLFrontBuffer.append('p').append(dispValues[index].name).append(stringPool[346]);
						theBFLFrontBuffer.append(escapeJs(dispValues[index].value)).append(stringPool[543]);
						index++;
						if (customEnabled) {
							break writeValues;
						}
					} while (!customEnabled);
				}

				// Keep the entered values when setting them failed.
				if (errorInfoIPU != null) {
					// Each submitted value except the one named stringPool[444] goes back into the
					// page as a hidden input named "p" plus the attribute name, followed by a
					// marker fragment. The combined error text is then added after them.
					int index = 0;
					while (index < values.length) {
						status = values[index].name.equals(stringPool[444]) ? 1 : 0;
						if (customEnabled) {
							break showFields;
						}
						if (status == 0 || customEnabled) {
							links.append(hiddenInput("p" + SMT.html(values[index].name), escapeJs(values[index].value)));
							links.append(stringPool[305] + SMT.html(values[index].name) + stringPool[320]);
						}
						index++;
						if (customEnabled) {
							break;
						}
					}
					links.append(wrapElement(stringPool[505], errorInfoIPU));
					parentTableHTML.append(stringPool[583]);
				}

				putValue(stringPool[534], theBFLFrontBuffer.toString());
			}
			// status takes the return code of the attribute read, so a failed read ends the
			// request in the block below.
			status = rc;
		}

		// A failed read logs the object name and renders only links and error text, with no
		// section content. Four sections add the stringPool[474] text on a second line.
		if (status != 0) {
			Report.log(1, null, 3145728, this, stringPool[189], stringPool[210] + escapeJs(moName));
			reportError: {
				if (sectionName.equals(stringPool[41]) || sectionName.equals(stringPool[112])
						|| sectionName.equals(stringPool[29]) || sectionName.equals(extendedSection)) {
					links.append(wrapElement(stringPool[505],
							translate(stringPool[271]) + "\n" + translate(stringPool[474])));
					if (!customEnabled) {
						break reportError;
					}
				}
				links.append(wrapElement(stringPool[505], translate(stringPool[271])));
			}

			putValue(stringPool[286], links.toString());
			putValue(stringPool[413], stringPool[583]);
			putValue(stringPool[621], updateStatusHTML.toString());
			return render();
		}

		// These three translated labels are reused in the button and script fragments of several
		// sections. backRef stays -1 unless a section sets it, and -1 means no back reference
		// script is written at the end.
		String amiClicky = translate(stringPool[169]);
		String moInit = translate(stringPool[200]);
		String ipujMoInit = translate(stringPool[273]);
		int backRef = -1;

		// Row limit handed to writeAttributeRows by the stringPool[112] section.
		Integer itemsN = 32000;

		int refValue;
		int noRef;
		// After the sections, refValue is set to backRef and noRef to -1, so the test after these
		// blocks comes down to backRef != -1. A loop that leaves through finish skips both
		// assignments. One that leaves through flush skips only the first, leaving the values from
		// that loop instead.
		finish: {
			flush: {
				sections: {
					// Most sections follow one pattern: draw their fields with HTMLGenerator, set
					// backRef where there is a parent reference, and leave the sections block. A
					// non-resource exception is swallowed and, unless customEnabled is set, also
					// leaves the block. The fields drawn must match the names buildAttributeNames
					// lists for the same section.
					if (sectionName.equals(stringPool[94])) {
						try {
							backRef = 0;
							htmlGenerator.setTableClass(stringPool[438]);
							htmlGenerator.addTitle(1, translate(stringPool[356]));
							htmlGenerator.addHeader(4, translate(stringPool[356]));
							// Option arrays alternate the shown label and the submitted value, so
							// this one offers three choices with the values "0", "1" and "2".
							String[] attrKeys = {translate(stringPool[164]), "0", stringPool[522], "1", stringPool[230], "2"};
							htmlGenerator.addSelect(translate(stringPool[270]), stringPool[115], attrKeys);
							htmlGenerator.setEditable(false);
							String[] attrKeysInterface = {stringPool[122], stringPool[119], stringPool[117], stringPool[123]};
							// A four-part field joined by stringPool[587]. It is built from the
							// same four attribute names that resolveIpAddress reads.
							htmlGenerator.addMultiField(translate(stringPool[447]), attrKeysInterface, stringPool[587], 3, 3, "");
							String[] attrKeysDefaultRouter = {stringPool[574], stringPool[275], stringPool[334], stringPool[461]};
							htmlGenerator.addMultiField(translate(stringPool[528]), attrKeysDefaultRouter, stringPool[587], 3, 3, "");
							String[] attrKeysDNS = {stringPool[194], stringPool[463], stringPool[172], stringPool[538]};
							htmlGenerator.addMultiField(translate(stringPool[204]), attrKeysDNS, stringPool[587], 3, 3, "");
							htmlGenerator.setEditable(true);
							htmlGenerator.addTextField(translate(stringPool[168]), stringPool[1], 7, 5);
							htmlGenerator.addTextField(translate(stringPool[379]), stringPool[88], 7, 5);
							htmlGenerator.setSameRow(true);
							htmlGenerator.addTextFieldWithUnit(translate(stringPool[563]), stringPool[101], 15, 12, "");
							String[] attrKeysBootaction = {translate(stringPool[243]), "0", stringPool[515], "1", stringPool[398], "2"};
							htmlGenerator.addSelect(translate(stringPool[545]), stringPool[100], attrKeysBootaction);
							htmlGenerator.setSameRow(false);
							htmlGenerator.endTable();
							// The checkbox for stringPool[109] is drawn from release 15 on, the
							// same release from which buildAttributeNames requests that attribute.
							if (progModel >= 15) {
								htmlGenerator.addHeader(4, translate(stringPool[480]));
								htmlGenerator.addCheckbox(translate(stringPool[490]), stringPool[109]);
							}
							// Close the table down.
							htmlGenerator.finish();
							break sections;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					// Fifteen numbered rows, each with two inputs named with the row number
					// appended, match the fifteen pairs buildAttributeNames requests. The extra
					// field for stringPool[59] appears from release 16, which is also when its
					// name joins that list.
					if (sectionName.equals(stringPool[4])) {
						try {
							backRef = 1;
							htmlGenerator.setTableClass(stringPool[627]);
							htmlGenerator.addTitle(1, translate(stringPool[494]));
							htmlGenerator.beginTable(1);
							htmlGenerator.setEditable(true);
							htmlGenerator.addColumnHeaders(3, new String[]{"#", translate(stringPool[445]), translate(stringPool[225])},
									new String[]{null, stringPool[284], stringPool[387]});
							htmlGenerator.setEditable(false);
							int y = 1;
							while (true) {
								if (y <= 15) {
									String sValue = "" + y;
									htmlGenerator.addCell(sValue);
									htmlGenerator.addInputCell(stringPool[75] + sValue, 4, 3);
									htmlGenerator.addInputCell(stringPool[12] + sValue, 7, 5);
									y++;
									if (customEnabled) {
										break;
									}
									if (!customEnabled) {
										continue;
									}
								}
								htmlGenerator.endTable();
								break;
							}
							if (progModel >= 16) {
								htmlGenerator.beginTable(0);
								htmlGenerator.addHeader(4, translate(stringPool[183]));
								htmlGenerator.addTextField(translate(stringPool[495]), stringPool[59], 7, 5);
							}
							htmlGenerator.finish();
							break sections;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(cardSection)) {
						try {
							String interfaceType = stringPool[138];
							String serviceName = stringPool[502];
							// Index 11 is the first value after the eleven fixed names
							// buildAttributeNames lists for this section; dump adds a leading
							// name, which moves it to 12. The next four values form interfaceType
							// as "a.b.c.d" and the six after them form serviceName as "a.b.c
							// d:e:f". Without dump those are indexes 11 to 14 and 15 to 20.
							int attrIndex = 11;
							if (dump) {
								attrIndex++;
							}
							if (dispValues.length > 19) {
								interfaceType = dispValues[attrIndex++].value + "." + dispValues[attrIndex++].value + "."
										+ dispValues[attrIndex++].value + "." + dispValues[attrIndex++].value;
								serviceName = dispValues[attrIndex++].value + "." + dispValues[attrIndex++].value + "."
										+ dispValues[attrIndex++].value + " " + dispValues[attrIndex++].value + ":"
										+ dispValues[attrIndex++].value + ":" + dispValues[attrIndex++].value;
							}
							links.append(stringPool[450]);
							htmlGenerator.setTableClass(stringPool[290]);
							htmlGenerator.addTitle(1, translate(stringPool[559]));
							htmlGenerator.addTitle(2, translate(stringPool[586]));
							htmlGenerator.addHeader(4, translate(stringPool[586]));
							htmlGenerator.addCell(translate(stringPool[585]));
							htmlGenerator.addNamedCell(stringPool[226], stringPool[226]);
							htmlGenerator.addCell(stringPool[482]);
							htmlGenerator.addInputCell(stringPool[97], 4, 4);
							htmlGenerator.addCell(translate(stringPool[263]));
							htmlGenerator.addNamedCell(stringPool[274], stringPool[274]);
							htmlGenerator.addCell(stringPool[482]);
							htmlGenerator.addInputCell(stringPool[49], 50, 35);
							htmlGenerator.addSpacing(1);
							htmlGenerator.addTitle(2, translate(stringPool[483]));
							htmlGenerator.addHeader(5, translate(stringPool[391]));
							htmlGenerator.addSelect(translate(stringPool[216]), stringPool[70],
									new String[]{translate(stringPool[517]), stringPool[568], translate(stringPool[188]), stringPool[632],
									translate(stringPool[292]), stringPool[137], translate(stringPool[347]), stringPool[177]});
							htmlGenerator.addSelect(translate(stringPool[628]), stringPool[10],
									new String[]{translate(stringPool[491]), "0", translate(stringPool[132]), "1",
									translate(stringPool[152]), "2", translate(stringPool[386]), "4"});
							String[] attrKeysSRTPMPE = {translate(stringPool[188]), stringPool[632], translate(stringPool[292]),
									stringPool[137], translate(stringPool[517]), stringPool[568], translate(stringPool[458]), "1",
									translate(stringPool[149]), "2", translate(stringPool[362]), "4", translate(stringPool[337]), "0",
									translate(stringPool[347]), stringPool[177]};
							htmlGenerator.addTextField(translate(stringPool[594]), stringPool[8], 4, 4);
							htmlGenerator.addSelect(translate(stringPool[241]), stringPool[113], attrKeysSRTPMPE);
							htmlGenerator.addSelect(translate(stringPool[317]), stringPool[19],
									new String[]{"0", "0", "1", "1", "2", "2", "3", "3", "4", "4"});
							htmlGenerator.addTextField(translate(stringPool[254]), stringPool[89], 24, 24);
							htmlGenerator.addSelect(translate(stringPool[488]), stringPool[103],
									new String[]{"0", "0", "1", "1", "2", "2", "3", "3", "4", "4", "5", "5", "6", "6",
									"7", "7"});
							htmlGenerator.addSpacing(1);
							htmlGenerator.addTitle(2, translate(stringPool[598]));
							htmlGenerator.addHeader(5, translate(stringPool[374]));
							htmlGenerator.addTextField(translate(stringPool[504]), stringPool[35], 8, 8);
							htmlGenerator.endTable();
							htmlGenerator.addHeader(2, translate(stringPool[617]));
							htmlGenerator.addCell(translate(stringPool[294]));
							htmlGenerator.addCell(stringPool[394] + interfaceType + stringPool[436]);
							htmlGenerator.newRow();
							htmlGenerator.addCell(translate(stringPool[405]));
							htmlGenerator.addCell(stringPool[394] + serviceName + stringPool[436]);
							htmlGenerator.addCell("");
							htmlGenerator.endTable();
							htmlGenerator.finish();
							// The three-row table appears only after release 17, matching the
							// three stringPool[71] names buildAttributeNames adds for those
							// releases.
							if (progModel > 17) {
								htmlGenerator.addSpacing(1);
								htmlGenerator.addTitle(2, translate(stringPool[166]));
								htmlGenerator.beginTable(1);
								htmlGenerator.setEditable(true);
								htmlGenerator.addColumnHeaders(2, new String[]{"#", translate(stringPool[569])},
										new String[]{null, stringPool[256]});
								htmlGenerator.setEditable(false);
								int y = 1;
								while (true) {
									if (y <= 3) {
										String sValue = "" + y;
										htmlGenerator.addCell(sValue);
										htmlGenerator.addInputCell(stringPool[71] + sValue, 8, 8);
										y++;
										if (customEnabled) {
											break;
										}
										if (!customEnabled) {
											continue;
										}
									}
									htmlGenerator.endTable();
									break;
								}
								htmlGenerator.finish();
							}
							putValue(stringPool[497], stringPool[316] + amiClicky + stringPool[156] + stringPool[368] + moInit
									+ stringPool[513] + stringPool[562]);
							break sections;
						} catch (Exception e) {
							// In this section an exception is printed to standard error before it
							// is swallowed.
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(labelE)) {
						try {
							if (progModel < 14) {
								backRef = 2;
							}
							htmlGenerator.setTableClass(stringPool[571]);
							// Pages hold 50 entries, so page 2 is titled with 101 and 150.
							htmlGenerator.addTitle(1, translate(stringPool[312]) + " " + (pageNum * 50 + 1) + stringPool[350]
									+ (pageNum * 50 + 50));
							// Links to the pages of 50 entries each.
							htmlGenerator.beginNavigation();
							htmlGenerator.setBorder(false);
							htmlGenerator.addText(stringPool[234]);
							htmlGenerator.nextColumn();
							// Twenty positions cover entries 1 to 1000. The current page appears
							// as plain text instead of a link. The line break after the tenth
							// position is added only when that position is a link.
							int y = 0;
							while (y < 20) {
								refValue = y;
								noRef = pageNum;
								if (customEnabled) {
									break finish;
								}
								pageLink: {
									if (refValue == noRef) {
										htmlGenerator.addText(stringPool[299] + (pageNum * 50 + 1) + stringPool[350] + stringPool[299]);
										htmlGenerator.nextColumn();
										htmlGenerator.addText(stringPool[299]);
										htmlGenerator.nextColumn();
										if (!customEnabled) {
											break pageLink;
										}
									}
									htmlGenerator.addLink("" + (y * 50 + 1) + stringPool[350], stringPool[477] + y + stringPool[511]);
									htmlGenerator.nextColumn();
									htmlGenerator.addText(stringPool[299]);
									htmlGenerator.nextColumn();
									if (y == 9) {
										htmlGenerator.newLine();
										htmlGenerator.addText(stringPool[234]);
										htmlGenerator.nextColumn();
									}
								}
								y++;
								if (customEnabled) {
									break;
								}
							}
							htmlGenerator.endNavigation();
							updateStatusHTML.append(stringPool[404] + pageNum + stringPool[279]);
							htmlGenerator.beginTable(1);
							htmlGenerator.setBorder(true);
							htmlGenerator.setEditable(true);
							String baseTitle = translate(stringPool[296]);
							// Delimiters are returned as tokens, so the three nextToken calls
							// below may take a delimiter as well as text.
							StringTokenizer tokens = new StringTokenizer(baseTitle + stringPool[259], stringPool[255], true);
							// Four columns before release 15 and six from then on. The two extra
							// headers are added under progModel > 14, which holds for exactly the
							// same integers, so the arrays are filled to the end.
							int colCount = progModel < 15 ? 4 : 6;
							String[] ledTitle = new String[colCount];
							String[] sTitle = new String[colCount];
							int col = 0;
							ledTitle[col] = "#";
							sTitle[col++] = null;
							if (progModel > 14) {
								ledTitle[col] = translate(stringPool[353]);
								sTitle[col++] = stringPool[288];
							}
							ledTitle[col] = stringPool[299] + tokens.nextToken() + tokens.nextToken() + stringPool[324]
									+ tokens.nextToken();
							sTitle[col++] = stringPool[134];
							ledTitle[col] = stringPool[220] + translate(stringPool[197]) + stringPool[220];
							sTitle[col++] = stringPool[163];
							ledTitle[col] = stringPool[299] + translate(stringPool[257]) + stringPool[299];
							sTitle[col++] = null;
							if (progModel > 14) {
								ledTitle[col] = translate(stringPool[328]);
								sTitle[col++] = stringPool[508];
							}
							htmlGenerator.addColumnHeaders(colCount, ledTitle, sTitle);
							htmlGenerator.setEditable(false);
							int row = 1;
							// Row numbers run on across pages, so row 3 on page 1 is entry 53. Its
							// input names end in 53, the same id buildAttributeNames computes as i
							// + 50 * slideno.
							while (row <= 50) {
								String sValue = "" + (pageNum * 50 + row);
								htmlGenerator.addCell("" + sValue);
								refValue = progModel;
								noRef = 14;
								if (customEnabled) {
									break finish;
								}
								if (refValue > noRef) {
									htmlGenerator.addInputCell(stringPool[23] + sValue, 4, 4);
								}
								htmlGenerator.addInputCell(stringPool[15] + sValue, 4, 3);
								htmlGenerator.addMultiInputCell(new String[]{stringPool[61] + sValue, stringPool[40] + sValue,
										stringPool[47] + sValue, stringPool[6] + sValue}, stringPool[587], 3, 3, "");
								htmlGenerator.addInputCell(stringPool[58] + sValue, 7, 5);
								if (progModel > 14) {
									htmlGenerator.addInputCell(stringPool[81] + sValue, 10, 8);
								}
								row++;
								if (customEnabled) {
									break;
								}
							}
							htmlGenerator.finish();
							// The buttons and their script appear only for an online unit from
							// release 15 on. The button fragment embeds labelX.
							if (online != 0 && progModel > 14) {
								String buttonText = translate(stringPool[318]);
								putValue(stringPool[145],
										stringPool[268] + amiClicky + stringPool[489] + stringPool[154] + moInit + stringPool[531]
										+ sectionName + stringPool[202] + stringPool[521] + buttonText + stringPool[215] + labelX
										+ stringPool[202]);
								putValue(stringPool[497],
										stringPool[316] + amiClicky + stringPool[302] + stringPool[368] + moInit + stringPool[217]
										+ stringPool[368] + buttonText + stringPool[289] + stringPool[562]);
							}
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(labelX)) {
						try {
							if (progModel < 14) {
								backRef = 2;
							}
							htmlGenerator.setTableClass(stringPool[451]);
							htmlGenerator.addTitle(1, translate(stringPool[207]) + " " + (pageNum * 50 + 1) + stringPool[350]
									+ (pageNum * 50 + 50));
							pageContent: {
								// In dump mode buildAttributeNames requests the single
								// stringPool[110] name instead of the paged list. Only a note is
								// drawn, and the footer and button values are cleared.
								if (dump) {
									htmlGenerator.addText(stringPool[196]);
									links.append(stringPool[390] + sectionName + stringPool[136]);
									parentTableHTML.append(stringPool[231]);
									putValue(stringPool[497], "");
									putValue(stringPool[145], "");
									if (!customEnabled) {
										break pageContent;
									}
								}
								htmlGenerator.beginNavigation();
								htmlGenerator.setBorder(false);
								htmlGenerator.addText(stringPool[234]);
								htmlGenerator.nextColumn();
								int y = 0;
								while (y < 20) {
									refValue = y;
									noRef = pageNum;
									if (customEnabled) {
										break finish;
									}
									pageLink: {
										if (refValue == noRef) {
											htmlGenerator.addText(stringPool[299] + (pageNum * 50 + 1) + stringPool[350] + stringPool[299]);
											htmlGenerator.nextColumn();
											htmlGenerator.addText(stringPool[299]);
											htmlGenerator.nextColumn();
											if (!customEnabled) {
												break pageLink;
											}
										}
										htmlGenerator.addLink("" + (y * 50 + 1) + stringPool[350], stringPool[477] + y + stringPool[511]);
										htmlGenerator.nextColumn();
										htmlGenerator.addText(stringPool[299]);
										htmlGenerator.nextColumn();
										if (y == 9) {
											htmlGenerator.newLine();
											htmlGenerator.addText(stringPool[234]);
											htmlGenerator.nextColumn();
										}
									}
									y++;
									if (customEnabled) {
										break;
									}
								}
								htmlGenerator.endNavigation();
								updateStatusHTML.append(stringPool[404] + pageNum + stringPool[279]);
								htmlGenerator.beginTable(1);
								htmlGenerator.setBorder(true);
								htmlGenerator.setEditable(true);
								translate(stringPool[296]);
								// The first value holds the column titles, separated by ';'.
								StringTokenizer tokens = new StringTokenizer(dispValues[0].value, ";");
								// The title count comes from the first value, and three fixed
								// columns come before the titles, so both header arrays are 3 +
								// colCount long.
								int colCount = tokens.countTokens();
								String[] selectorT = new String[3 + colCount];
								String[] selectorN = new String[3 + colCount];
								int col = 0;
								selectorT[col] = "#";
								selectorN[col++] = null;
								selectorT[col] = stringPool[280];
								selectorN[col++] = stringPool[288];
								selectorT[col] = stringPool[220] + translate(stringPool[197]) + stringPool[220];
								selectorN[col++] = stringPool[163];
								while (true) {
									if (tokens.hasMoreTokens()) {
										selectorT[col++] = stringPool[315] + tokens.nextToken();
										if (customEnabled) {
											break;
										}
										if (!customEnabled) {
											continue;
										}
									}
									htmlGenerator.addColumnHeaders(3 + colCount, selectorT, selectorN);
									htmlGenerator.setEditable(false);
									break;
								}
								// Rows read dispValues[1] to dispValues[50], the fifty per-page
								// names that follow stringPool[48] in buildAttributeNames. Each
								// name is split at its first ';' into two cells. Each character of
								// the value becomes one translated cell, so the value "012" yields
								// three cells keyed by stringPool[530] plus that character.
								int row = 1;
								int buttonFlag;
								while (true) {
									if (row <= 50) {
										htmlGenerator.addCell("" + row);
										int nameEnd = dispValues[row].name.indexOf(";");
										htmlGenerator.addCell(dispValues[row].name.substring(0, nameEnd));
										htmlGenerator.addCell(dispValues[row].name.substring(nameEnd + 1));
										String bitField = dispValues[row].value;
										buttonFlag = 0;
										if (customEnabled) {
											break;
										}
										int j = buttonFlag;
										while (true) {
											if (j < bitField.length()) {
												htmlGenerator.addCell(translate(stringPool[530] + bitField.charAt(j)));
												j++;
												if (customEnabled) {
													break;
												}
												if (!customEnabled) {
													continue;
												}
											}
											row++;
											break;
										}
										if (!customEnabled) {
											continue;
										}
									}
									// buttonFlag is set to online only after every row has been
									// drawn. The buttons below therefore need a finished table, an
									// online unit and release 15 or later.
									buttonFlag = online;
									break;
								}
								if (buttonFlag != 0 && progModel > 14) {
									String buttonText = translate(stringPool[343]);
									putValue(stringPool[145],
											stringPool[154] + moInit + stringPool[531] + sectionName + stringPool[202] + stringPool[521]
											+ buttonText + stringPool[510] + labelE + stringPool[202]);
									putValue(stringPool[497], stringPool[316] + moInit + stringPool[217] + stringPool[368]
											+ buttonText + stringPool[246] + stringPool[562]);
								}
							}
							htmlGenerator.finish();
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					// The three fields here match the three names buildAttributeNames lists for
					// compactSection.
					if (sectionName.equals(compactSection)) {
						try {
							htmlGenerator.setTableClass(stringPool[187]);
							htmlGenerator.addTitle(1, translate(stringPool[480]));
							htmlGenerator.addHeader(4, translate(stringPool[480]));
							htmlGenerator.addCheckbox(translate(stringPool[260]), stringPool[99]);
							htmlGenerator.addCheckbox(translate(stringPool[184]), stringPool[39]);
							htmlGenerator.addTextFieldWithUnit(translate(stringPool[309]), stringPool[28], 4, 3,
									" " + translate(stringPool[550]));
							htmlGenerator.finish();
							break sections;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[31])) {
						try {
							backRef = 7;
							htmlGenerator.setTableClass(stringPool[438]);
							htmlGenerator.addTitle(1, translate(stringPool[535]));
							htmlGenerator.addHeader(4, translate(stringPool[535]));
							htmlGenerator.addCheckbox(translate(stringPool[490]), stringPool[109]);
							htmlGenerator.finish();
							break sections;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					// Four groups of five select rows, laid out two by two because a new line
					// follows the second group. Each group numbers its fields from 1 + (group - 1)
					// * 49, so the groups begin at 1, 50, 99 and 148, matching the 196 names
					// buildAttributeNames requests in blocks of 49. The column header values run
					// from 2165 to 2168.
					if (sectionName.equals(groupAction)) {
						try {
							htmlGenerator.setTableClass(stringPool[595]);
							htmlGenerator.addTitle(1, translate(stringPool[599]));
							htmlGenerator.beginNavigation();
							int group = 1;
							while (group <= 4) {
								htmlGenerator.beginTable(1);
								htmlGenerator.setEditable(true);
								htmlGenerator.addColumnHeaders(2, new String[]{"#", translate(stringPool[375]) + " " + group},
										new String[]{null, "" + (2164 + group)});
								htmlGenerator.setEditable(false);
								int opId = 1 + (group - 1) * 49;
								refValue = 1;
								if (customEnabled) {
									break flush;
								}
								int y = refValue;
								while (true) {
									if (y <= 5) {
										htmlGenerator.addCell("" + y);
										// Entry 0 of the shared labelTable is replaced with a
										// translated label before each use as the option list.
										labelTable[0] = translate(stringPool[415]);
										htmlGenerator.addSelectCell(stringPool[72] + opId++, labelTable);
										y++;
										if (customEnabled) {
											break;
										}
										if (!customEnabled) {
											continue;
										}
									}
									htmlGenerator.nextColumn();
									break;
								}
								if (group == 2) {
									htmlGenerator.newLine();
								}
								group++;
								if (customEnabled) {
									break;
								}
							}
							// Unlike most sections, leaving the try here does not leave the
							// sections block. The link and session value below are added first.
							htmlGenerator.finish();
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
						}
						links.append(stringPool[509]);
						putValue(stringPool[261], stringPool[313]);
						if (!customEnabled) {
							break sections;
						}
					}
					if (sectionName.equals(dualSection)) {
						try {
							htmlGenerator.setTableClass(stringPool[548]);
							htmlGenerator.addTitle(1, translate(stringPool[242]));
							htmlGenerator.beginTable(1);
							htmlGenerator.setEditable(true);
							htmlGenerator.addColumnHeaders(3, new String[]{"#", translate(stringPool[525]), translate(stringPool[576])},
									new String[]{null, stringPool[161], null});
							htmlGenerator.setEditable(false);
							// Rows read the type at even index 2 * i - 2, so row 3 reads
							// dispValues[4], the type that buildAttributeNames places before its
							// value. lookupLabel then turns that type into a label.
							labelTable[0] = translate(stringPool[415]);
							int i = 1;
							while (true) {
								if (i <= 5) {
									String sValue = "" + i;
									htmlGenerator.addCell(sValue);
									updateStatusHTML.append(stringPool[322] + sValue + stringPool[566] + dispValues[2 * i - 2].value
											+ stringPool[388]);
									htmlGenerator.setCellStyle(stringPool[331]);
									htmlGenerator.addCell(lookupLabel(dispValues[2 * i - 2]));
									htmlGenerator.setCellStyle(stringPool[600]);
									htmlGenerator.addInputCell(stringPool[63] + sValue, 5, 3);
									i++;
									if (customEnabled) {
										break;
									}
									if (!customEnabled) {
										continue;
									}
								}
								htmlGenerator.finish();
								break;
							}
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
						}
						putValue(stringPool[261], stringPool[327]);
						if (!customEnabled) {
							break sections;
						}
					}
					if (sectionName.equals(stringPool[66])) {
						try {
							backRef = 3;
							htmlGenerator.setTableClass(stringPool[417]);
							htmlGenerator.addTitle(1, translate(stringPool[363]));
							htmlGenerator.addHeader(4, translate(stringPool[484]));
							htmlGenerator.setEditable(false);
							String[] attrKeys = {stringPool[332], stringPool[507], stringPool[634], stringPool[462]};
							htmlGenerator.addMultiField(translate(stringPool[478]), attrKeys, stringPool[587], 3, 3, "");
							htmlGenerator.addTextField(translate(stringPool[616]), stringPool[37], 7, 5);
							htmlGenerator.setEditable(true);
							htmlGenerator.finish();
							putValue(stringPool[145], stringPool[159] + amiClicky + stringPool[466] + stringPool[298] + moInit
									+ stringPool[191] + sectionName + stringPool[202]);
							putValue(stringPool[497], stringPool[316] + amiClicky + stringPool[302] + stringPool[368] + moInit
									+ stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[27])) {
						try {
							// A dump request writes the table to dumpFile through the object, with
							// a ProgressClient supplying the observer. The client is started
							// before the call so that its observer exists, and it is released
							// afterwards.
							if (requestToDump) {
								ProgressClient client = new ProgressClient(this, configAgent, new Hashtable<>());
								client.start();
								moHolder.value.dump(dumpFile, request.getParameter(stringPool[457]) != null,
										new String[]{sectionName}, client.getObserver());
								client.release();
								parentTableHTML.append(stringPool[304] + translate(stringPool[178]) + stringPool[511]);
							}
							backRef = 2;
							IPUMaintenance maintenance = IPUMaintenanceHelper.narrow(moHolder.value);
							IpeXInfoSeqHolder ipeXInfos = new IpeXInfoSeqHolder();
							// The first argument is false in dump mode. runProgressTask derives
							// the same argument from the session flag but passes false as the
							// second argument, where this call passes true.
							maintenance.getIpeXTable(!dump, true, ipeXInfos);
							htmlGenerator.setTableClass(stringPool[308]);
							htmlGenerator.addTitle(1, translate(stringPool[380]));
							writeTerminalTypeOptions(htmlGenerator, IndDataQuestion.Protocol.H323);
							writeIpeTable(htmlGenerator, ipeXInfos.value, IndDataQuestion.Protocol.H323);
							writeStyleSection(htmlGenerator, links);
							htmlGenerator.finish();
							putValue(stringPool[133], stringPool[448]);
							// Without a dumpFile parameter the field shows the stringPool[454]
							// default.
							putValue(stringPool[392], dumpFile == null ? stringPool[454] : dumpFile);
							putValue(stringPool[145],
									stringPool[453] + translate(stringPool[427]) + stringPool[570] + stringPool[205] + ipujMoInit
									+ stringPool[613] + extendedSection + stringPool[202] + stringPool[298] + moInit + stringPool[431]
									+ stringPool[27] + stringPool[202] + stringPool[157] + translate(stringPool[358]) + stringPool[572]);
							putValue(stringPool[497],
									stringPool[316] + translate(stringPool[427]) + stringPool[409] + stringPool[368] + ipujMoInit
									+ stringPool[546] + stringPool[368] + moInit + stringPool[217] + stringPool[368]
									+ translate(stringPool[358]) + stringPool[249] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(labelJ)) {
						try {
							backRef = 7;
							htmlGenerator.setTableClass(stringPool[430]);
							htmlGenerator.addTitle(1, translate(stringPool[575]));
							htmlGenerator.addHeader(4, translate(stringPool[484]));
							htmlGenerator.setEditable(false);
							htmlGenerator.addTextField(translate(stringPool[250]), stringPool[30], 7, 5);
							htmlGenerator.addTextField(translate(stringPool[504]), stringPool[74], 10, 8);
							htmlGenerator.addTextFieldWithUnit(translate(stringPool[487]), stringPool[3], 5, 5,
									" " + translate(stringPool[367]));
							htmlGenerator.endTable();
							htmlGenerator.addTitle(2, translate(stringPool[619]));
							htmlGenerator.setBorder(true);
							htmlGenerator.setTableId(stringPool[206]);
							htmlGenerator.setCellStyle(stringPool[331]);
							htmlGenerator.addHeader(4, translate(stringPool[479]));
							htmlGenerator.addTextField(translate(stringPool[476]), stringPool[102], 7, 5);
							htmlGenerator.addSeparator(stringPool[565]);
							htmlGenerator.addTextField(translate(stringPool[402]), stringPool[56], 20, 16);
							String[] attrKeys1 = {stringPool[558], stringPool[519], stringPool[291], stringPool[610]};
							htmlGenerator.addMultiField(translate(stringPool[633]), attrKeys1, stringPool[587], 3, 3, "");
							htmlGenerator.addTextField(translate(stringPool[265]), stringPool[98], 7, 5);
							htmlGenerator.addSeparator(stringPool[565]);
							htmlGenerator.addTextField(translate(stringPool[224]), stringPool[95], 20, 16);
							String[] attrKeys2 = {stringPool[360], stringPool[532], stringPool[465], stringPool[615]};
							htmlGenerator.addMultiField(translate(stringPool[211]), attrKeys2, stringPool[587], 3, 3, "");
							htmlGenerator.addTextField(translate(stringPool[326]), stringPool[96], 7, 5);
							// The status line is drawn only for an online unit after release 15,
							// the same condition under which buildAttributeNames asks for
							// stringPool[77]. The loop stops at the first value with that name.
							if (online != 0 && progModel > 15) {
								int index = 0;
								do {
									if (index >= dispValues.length) {
										break;
									}
									refValue = dispValues[index].name.equals(stringPool[77]) ? 1 : 0;
									if (customEnabled) {
										break flush;
									}
									if (refValue != 0) {
										htmlGenerator.addText(stringPool[620] + translate(stringPool[301]) + stringPool[378]
												+ translate(stringPool[397] + dispValues[index].value) + stringPool[475]);
										if (!customEnabled) {
											break;
										}
									}
									index++;
								} while (!customEnabled);
							}
							htmlGenerator.beginTable(1);
							htmlGenerator.addStyledHeader(4, translate(stringPool[349]), stringPool[459]);
							String[] typeOptions = buildLabelKeys();
							int row = 1;
							while (true) {
								if (row <= 30) {
									htmlGenerator.addCell("" + row);
									htmlGenerator.addSelectCell(stringPool[111] + row, typeOptions);
									htmlGenerator.addInputCell(stringPool[105] + row, 16, 16);
									htmlGenerator.addCell(stringPool[467] + row + stringPool[209]);
									row++;
									if (customEnabled) {
										break;
									}
									if (!customEnabled) {
										continue;
									}
								}
								htmlGenerator.endTable();
								htmlGenerator.finish();
								break;
							}
							// The current time in milliseconds is part of the query, so every
							// generated status link differs from the one before.
							String statusUrl = buildUrl(stringPool[141], name, contextId, locale,
									stringPool[434] + dorrId + stringPool[577] + dorrId + stringPool[551] + System.currentTimeMillis(),
									stringPool[533]);
							links.append(stringPool[597] + statusUrl + stringPool[269]);
							links.append(stringPool[607]);
							putValue(stringPool[145], stringPool[159] + amiClicky + stringPool[466] + stringPool[298] + moInit
									+ stringPool[191] + sectionName + stringPool[202]);
							putValue(stringPool[497], stringPool[316] + amiClicky + stringPool[302] + stringPool[368] + moInit
									+ stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[414])) {
						// Reads the table in the background and shows a progress page.
						Hashtable hashtable = new Hashtable<>();
						// The hashtable carries the maintenance object under stringPool[129] and
						// the dump flag as text under stringPool[86], the two keys runProgressTask
						// reads. The result URL points to the stringPool[352] section, which shows
						// the table once the task is done.
						hashtable.put(stringPool[129], IPUMaintenanceHelper.narrow(moHolder.value));
						hashtable.put(stringPool[86], Boolean.toString(dump));
						String resultUrl = buildUrl(stringPool[141], name, contextId, locale,
								stringPool[434] + moName + stringPool[500] + dorrId + stringPool[506] + observerId + stringPool[551]
								+ System.currentTimeMillis(), stringPool[352]);
						ProgressClient client = new ProgressClient(this, configAgent, hashtable);
						client.addResult(new ProgressResult(0, null, resultUrl));
						client.addDisplay(new ProgressDisplay(new String[]{translate(stringPool[410])}));
						client.addDisplay(new ProgressDisplay(1));
						// prepare comes after the result and display entries are added and before
						// start. The method then answers with a redirect that carries the client
						// id under stringPool[408], so nothing else in it runs.
						client.prepare();
						client.start();
						RedirectRequest redirect = new RedirectRequest(request);
						redirect.setParameter(stringPool[503], stringPool[141]);
						redirect.setParameter(stringPool[143], stringPool[213]);
						redirect.setParameter(stringPool[408], client.getId());
						redirect.setParameter(stringPool[148], stringPool[631]);
						return SMT.getInstance().redirect(redirect);
					}
					if (sectionName.equals(stringPool[352])) {
						try {
							backRef = 2;
							// The client id comes from the redirect sent by the stringPool[414]
							// section, with an empty id when the parameter is absent. The table is
							// read under stringPool[127], the key runProgressTask stores it under,
							// and the client is released once the array is taken.
							ProgressClient client = ProgressClient.find(getParamOrDefault(request, stringPool[408], ""));
							IpeXInfo[] infos = (IpeXInfo[]) client.getResult(stringPool[127]);
							client.release();
							htmlGenerator.setTableClass(stringPool[339]);
							htmlGenerator.addTitle(1, translate(stringPool[235]));
							htmlGenerator.beginTable(1);
							htmlGenerator.addHeaders(9,
									new String[]{"#", translate(stringPool[449]), translate(stringPool[603]), translate(stringPool[238]),
									translate(stringPool[441]), translate(stringPool[537]), translate(stringPool[364]),
									translate(stringPool[399]), translate(stringPool[421])});
							int index = 0;
							HTMLGenerator rowGenerator;
							while (true) {
								if (index < infos.length) {
									IpeXInfo info = infos[index];
									htmlGenerator.addCell("" + info.id);
									htmlGenerator.addCell(info.name);
									rowGenerator = htmlGenerator;
									if (customEnabled) {
										break;
									}
									// Bit 1 of flags gives "C" and bit 2 gives "R", so flags 3
									// shows "CR" and flags 2 shows "-R".
									rowGenerator.addCell(((info.flags & 1) > 0 ? "C" : "-") + ((info.flags & 2) > 0 ? "R" : "-"));
									htmlGenerator.addCell(getTerminalLabel(info.type));
									TerminalType.IPTermEnum termType = TerminalType.findIPTerm(info.type);
									if (termType != null && termType.hasHTTPServer()) {
										htmlGenerator.addCell(stringPool[219] + info.address + stringPool[498]
												+ info.address.replace('.', '_') + stringPool[388] + info.address + stringPool[623]);
										if (customEnabled) {
											htmlGenerator.addCell(info.address);
										}
									} else {
										htmlGenerator.addCell(info.address);
									}
									htmlGenerator.addCell("" + info.port);
									htmlGenerator.addCell("" + info.channelCount);
									htmlGenerator.addCell(info.version);
									htmlGenerator.addCell(info.description);
									index++;
									if (!customEnabled) {
										continue;
									}
								}
								rowGenerator = htmlGenerator;
								break;
							}
							rowGenerator.finish();
							putValue(stringPool[145],
									stringPool[561] + translate(stringPool[380]) + stringPool[614] + stringPool[27] + stringPool[202]
									+ stringPool[561] + ipujMoInit + stringPool[613] + extendedSection + stringPool[202]
									+ stringPool[298] + moInit + stringPool[431] + stringPool[414] + stringPool[202]);
							putValue(stringPool[497],
									stringPool[316] + translate(stringPool[380]) + stringPool[409] + stringPool[368] + ipujMoInit
									+ stringPool[546] + stringPool[368] + moInit + stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[310])) {
						try {
							backRef = 2;
							IPUMaintenance maintenance = IPUMaintenanceHelper.narrow(moHolder.value);
							EXGWInfoSeqHolder gatewayInfos = new EXGWInfoSeqHolder();
							maintenance.getEXGWTable(gatewayInfos);
							htmlGenerator.setTableClass(stringPool[608]);
							htmlGenerator.addTitle(1, translate(stringPool[579]));
							htmlGenerator.beginTable(1);
							htmlGenerator.addHeaders(6,
									new String[]{"#", translate(stringPool[449]), translate(stringPool[537]), translate(stringPool[364]),
									translate(stringPool[603]), translate(stringPool[421])});
							int index = 0;
							HTMLGenerator rowGenerator;
							while (true) {
								if (index < gatewayInfos.value.length) {
									EXGWInfo info = gatewayInfos.value[index];
									htmlGenerator.addCell("" + info.id);
									htmlGenerator.addCell(info.name);
									htmlGenerator.addCell("" + info.port);
									htmlGenerator.addCell("" + info.channelCount);
									rowGenerator = htmlGenerator;
									if (customEnabled) {
										break;
									}
									// Here only a flags value of exactly 1 shows "C", so flags 3
									// shows "-", unlike the bit test in the stringPool[352] table.
									rowGenerator.addCell(info.flags == 1 ? "C" : "-");
									htmlGenerator.addCell(info.description);
									index++;
									if (!customEnabled) {
										continue;
									}
								}
								rowGenerator = htmlGenerator;
								break;
							}
							rowGenerator.finish();
							putValue(stringPool[145],
									stringPool[561] + ipujMoInit + stringPool[425] + extendedSection + stringPool[202] + stringPool[298]
									+ moInit + stringPool[431] + sectionName + stringPool[202]);
							putValue(stringPool[497], stringPool[316] + ipujMoInit + stringPool[281] + stringPool[368] + moInit
									+ stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(labelW)) {
						try {
							backRef = 2;
							htmlGenerator.setTableClass(stringPool[307]);
							htmlGenerator.addTitle(1, translate(stringPool[240]));
							htmlGenerator.addHeader(4, translate(stringPool[233]));
							htmlGenerator.setCompact(false);
							htmlGenerator.addCheckbox(translate(stringPool[539]), stringPool[107]);
							htmlGenerator.finish();
							putValue(stringPool[145],
									stringPool[139] + amiClicky + stringPool[247] + stringPool[514] + ipujMoInit + stringPool[481]
									+ extendedSection + stringPool[202] + stringPool[492] + moInit + stringPool[300] + sectionName
									+ stringPool[202]);
							putValue(stringPool[497],
									stringPool[316] + amiClicky + stringPool[302] + stringPool[368] + ipujMoInit + stringPool[281]
									+ stringPool[368] + moInit + stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(labelK)) {
						try {
							backRef = 2;
							// The title is formatted with the page number. buildAttributeNames
							// requests a single name for this section, so the last value is that
							// one. Its first three fields fill fixed rows, and any further fields
							// are taken two at a time as a translated key and a value, so
							// "a;b;c;k;v" gives three rows and one pair. Fewer than three fields
							// throw NoSuchElementException, which the generic catch swallows.
							htmlGenerator.addTitle(1, I18n.format(translate(stringPool[272]), "" + pageNum));
							// The last value holds the status fields, separated by ';'.
							StringTokenizer tokens = new StringTokenizer(dispValues[dispValues.length - 1].value, ";");
							htmlGenerator.setTableId(stringPool[338]);
							htmlGenerator.addHeader(3, translate(stringPool[429]));
							htmlGenerator.addCell(translate(stringPool[395]));
							htmlGenerator.addCell(":");
							htmlGenerator.addCell(tokens.nextToken());
							htmlGenerator.addCell(translate(stringPool[185]));
							htmlGenerator.addCell(":");
							htmlGenerator.addCell(tokens.nextToken());
							htmlGenerator.addCell(translate(stringPool[501]));
							htmlGenerator.addCell(":");
							htmlGenerator.addCell(tokens.nextToken() + " " + translate(stringPool[550]));
							htmlGenerator.endTable();
							if (tokens.hasMoreTokens()) {
								htmlGenerator.beginTable(1);
								htmlGenerator.addHeader(2, translate(stringPool[214]));
								while (tokens.hasMoreTokens()) {
									htmlGenerator.addCell(translate(stringPool[582] + tokens.nextToken()));
									htmlGenerator.addCell(tokens.nextToken());
									if (customEnabled) {
										break sections;
									}
									if (customEnabled) {
										break;
									}
								}
								htmlGenerator.endTable();
							}
							putValue(stringPool[145],
									stringPool[561] + ipujMoInit + stringPool[425] + extendedSection + stringPool[202] + stringPool[298]
									+ moInit + stringPool[431] + sectionName + stringPool[202]);
							putValue(stringPool[497], stringPool[316] + ipujMoInit + stringPool[281] + stringPool[368] + moInit
									+ stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(indexedSection)) {
						try {
							// The page number is the suffix of every field name here, as in
							// buildAttributeNames, so page 2 row 5 uses stringPool[36] + "2_5" and
							// stringPool[32] + "2_5".
							updateStatusHTML.append(stringPool[404] + pageNum + stringPool[279]);
							backRef = 2;
							htmlGenerator.setTableClass(stringPool[325]);
							htmlGenerator.addTitle(1, I18n.format(translate(stringPool[456]), "" + pageNum));
							htmlGenerator.addHeader(4, translate(stringPool[401]));
							htmlGenerator.addCell(translate(stringPool[355]));
							htmlGenerator.addNamedCell(stringPool[199], stringPool[199]);
							htmlGenerator.addCell(":");
							htmlGenerator.addMultiInputCells(new String[]{stringPool[2] + pageNum, stringPool[11] + pageNum,
									stringPool[45] + pageNum, stringPool[9] + pageNum, stringPool[69] + pageNum},
									new String[]{stringPool[587], stringPool[587], stringPool[587], stringPool[348]}, columnWidths,
									columnWidths, "");
							htmlGenerator.addTextField(translate(stringPool[153]), stringPool[60] + pageNum, 20, 16);
							htmlGenerator.endTable();
							htmlGenerator.addHeader(4, translate(stringPool[370]));
							htmlGenerator.addCell(translate(stringPool[473]));
							htmlGenerator.addNamedCell(stringPool[541], stringPool[541]);
							htmlGenerator.addCell(":");
							htmlGenerator.addMultiInputCells(new String[]{stringPool[7] + pageNum, stringPool[79] + pageNum,
									stringPool[82] + pageNum, stringPool[76] + pageNum, stringPool[85] + pageNum},
									new String[]{stringPool[587], stringPool[587], stringPool[587], stringPool[348]}, columnWidths,
									columnWidths, "");
							htmlGenerator.addTextField(translate(stringPool[333]), stringPool[34] + pageNum, 20, 16);
							htmlGenerator.endTable();
							htmlGenerator.beginTable(1);
							htmlGenerator.addStyledHeader(3, translate(stringPool[214]), stringPool[283]);
							String typePrefix = stringPool[36] + pageNum + "_";
							String addressPrefix = stringPool[32] + pageNum + "_";
							String[] typeOptions = buildLabelKeys();
							int row = 1;
							while (row <= 21) {
								htmlGenerator.addCell("" + row);
								htmlGenerator.addSelectCell(typePrefix + row, typeOptions);
								htmlGenerator.addInputCell(addressPrefix + row, 16, 16);
								row++;
								if (customEnabled) {
									break sections;
								}
								if (customEnabled) {
									break;
								}
							}
							htmlGenerator.endTable();
							htmlGenerator.finish();
							putValue(stringPool[145],
									stringPool[139] + amiClicky + stringPool[247] + stringPool[514] + ipujMoInit + stringPool[481]
									+ extendedSection + stringPool[202] + stringPool[492] + moInit + stringPool[300] + sectionName
									+ stringPool[176] + pageNum + stringPool[202]);
							putValue(stringPool[497],
									stringPool[316] + amiClicky + stringPool[302] + stringPool[368] + ipujMoInit + stringPool[281]
									+ stringPool[368] + moInit + stringPool[217] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(extendedSection)) {
						try {
							// pageNum is reset so the breadcrumb built after the sections gets no
							// page suffix.
							pageNum = 0;
							backRef = 2;
							htmlGenerator.setTableClass(stringPool[493]);
							htmlGenerator.addTitle(1, translate(stringPool[435]));
							htmlGenerator.addHeader(4, translate(stringPool[435]));
							htmlGenerator.addCheckbox(translate(stringPool[372]), stringPool[24]);
							htmlGenerator.addTextField(translate(stringPool[591]), stringPool[93], 40, 35);
							if (progModel > 14) {
								htmlGenerator.addTextFieldWithUnit(translate(stringPool[222]), stringPool[80], 4, 3,
										" " + translate(stringPool[550]));
								htmlGenerator.addTextFieldWithUnit(translate(stringPool[130]), stringPool[20], 4, 3,
										" " + translate(stringPool[550]));
							}
							htmlGenerator.endTable();
							htmlGenerator.addStyledTitle(2, translate(stringPool[319]), stringPool[377]);
							htmlGenerator.addHeader(4, translate(stringPool[382]));
							// attrIndex runs from 1 to 48 over six rows of two four-part fields,
							// so row 2 uses names 9 to 16. These are the 48 stringPool[114] names
							// buildAttributeNames adds for this section.
							int attrIndex = 1;
							int row = 1;
							while (true) {
								if (row <= 6) {
									htmlGenerator.addCell("" + row);
									htmlGenerator.addMultiInputCell(new String[]{stringPool[114] + attrIndex++,
											stringPool[114] + attrIndex++, stringPool[114] + attrIndex++,
											stringPool[114] + attrIndex++}, stringPool[587], 3, 3, "");
									htmlGenerator.addCell(stringPool[335]);
									htmlGenerator.addMultiInputCell(new String[]{stringPool[114] + attrIndex++,
											stringPool[114] + attrIndex++, stringPool[114] + attrIndex++,
											stringPool[114] + attrIndex++}, stringPool[587], 3, 3, "");
									row++;
									if (customEnabled) {
										break;
									}
									if (!customEnabled) {
										continue;
									}
								}
								htmlGenerator.endTable();
								break;
							}
							if (progModel > 14) {
								htmlGenerator.beginTable(1);
								htmlGenerator.addTitle(2, translate(stringPool[622]));
								columnHeaders: {
									if (online != 0) {
										htmlGenerator.addColumnHeaders(6,
												new String[]{"#", translate(stringPool[472]), translate(stringPool[232]),
												translate(stringPool[165]), stringPool[155] + translate(stringPool[603]),
												stringPool[155] + translate(stringPool[437])},
												new String[]{null, stringPool[393], stringPool[485], stringPool[267], null, null});
										if (!customEnabled) {
											break columnHeaders;
										}
									}
									htmlGenerator.addColumnHeaders(4, new String[]{"#", translate(stringPool[472]),
											translate(stringPool[232]), translate(stringPool[165])},
											new String[]{null, stringPool[393], stringPool[485], stringPool[267]});
								}
								// valueIndex walks dispValues in the order buildAttributeNames
								// listed the names. For an online unit the 35 stringPool[62]
								// values come first and fill the status cells here. Each router
								// then takes five address parts and its name, plus one status
								// value when online, so router 1 reads indexes 35 to 41 and router
								// 2 starts at 42. Offline, router 1 reads indexes 0 to 5.
								int valueIndex = 0;
								String stateText = translate(stringPool[437]);
								int y = 1;
								while (y <= 35) {
									String sValue = "" + y;
									htmlGenerator.addCell(sValue);
									htmlGenerator.addMultiInputCells(new String[]{stringPool[108] + sValue, stringPool[44] + sValue,
											stringPool[43] + sValue, stringPool[5] + sValue, stringPool[57] + sValue},
											new String[]{stringPool[587], stringPool[587], stringPool[587], stringPool[348]},
											columnWidths, columnWidths, "");
									htmlGenerator.addCheckboxCell(stringPool[46] + sValue);
									htmlGenerator.addCheckboxCell(stringPool[26] + sValue);
									refValue = online;
									if (customEnabled) {
										break flush;
									}
									if (refValue != 0) {
										htmlGenerator.addCell(translate(stringPool[186] + dispValues[valueIndex++].value));
										htmlGenerator.addCell(stringPool[400] + y + stringPool[209] + stateText + stringPool[623]);
									}
									y++;
									if (customEnabled) {
										break;
									}
								}
								htmlGenerator.endTable();
								htmlGenerator.beginTable(1);
								htmlGenerator.addTitle(2, translate(stringPool[198]));
								String statusTitle = translate(stringPool[201]);
								routerHeaders: {
									if (online != 0) {
										htmlGenerator.addColumnHeaders(6,
												new String[]{"#", translate(stringPool[419]), translate(stringPool[170]),
												translate(stringPool[603]), statusTitle, translate(stringPool[540])},
												new String[]{null, null, null, null, null, null});
										if (!customEnabled) {
											break routerHeaders;
										}
									}
									htmlGenerator.addColumnHeaders(4, new String[]{"#", translate(stringPool[419]),
											translate(stringPool[170]), translate(stringPool[540])},
											new String[]{null, null, null, null});
								}
								String editText = translate(stringPool[540]);
								int router = 1;
								HTMLGenerator rowGenerator;
								while (true) {
									if (router <= 25) {
										htmlGenerator.addCell("" + router);
										htmlGenerator.addCell(dispValues[valueIndex++].value + "." + dispValues[valueIndex++].value + "."
												+ dispValues[valueIndex++].value + "." + dispValues[valueIndex++].value + ":"
												+ dispValues[valueIndex++].value);
										String routerName = dispValues[valueIndex++].value;
										rowGenerator = htmlGenerator;
										if (customEnabled) {
											break;
										}
										// An empty router name is shown as emptyValueText.
										rowGenerator.addCell(routerName.equals("") ? emptyValueText : routerName);
										if (online != 0) {
											htmlGenerator.addCell(translate(stringPool[340] + dispValues[valueIndex++].value));
											htmlGenerator.addCell(stringPool[601] + statusTitle + stringPool[371] + router
													+ stringPool[209]);
										}
										htmlGenerator.addCell(stringPool[239] + router + stringPool[209] + editText + stringPool[623]);
										router++;
										if (!customEnabled) {
											continue;
										}
									}
									rowGenerator = htmlGenerator;
									break;
								}
								rowGenerator.endTable();
								links.append(stringPool[625]);
								links.append(stringPool[182]);
								links.append(stringPool[330]);
							}
							htmlGenerator.finish();
							String buttons = stringPool[159] + amiClicky + stringPool[466] + stringPool[514] + moInit
									+ stringPool[431] + sectionName + stringPool[202];
							String buttonScript = stringPool[368] + amiClicky + stringPool[302] + stringPool[368] + moInit
									+ stringPool[217];
							// Online units get three more buttons, for labelW, stringPool[310] and
							// stringPool[414], with matching script entries.
							if (online != 0) {
								buttons = buttons + stringPool[203] + translate(stringPool[606]) + stringPool[618] + labelW
										+ stringPool[202] + stringPool[529] + translate(stringPool[276]) + stringPool[567]
										+ stringPool[310] + stringPool[202] + stringPool[432] + translate(stringPool[146])
										+ stringPool[359] + stringPool[414] + stringPool[202];
								buttonScript = buttonScript + stringPool[368] + translate(stringPool[606]) + stringPool[323]
										+ stringPool[368] + translate(stringPool[276]) + stringPool[361] + stringPool[368]
										+ translate(stringPool[146]) + stringPool[416];
							}
							putValue(stringPool[145], buttons);
							putValue(stringPool[497], stringPool[342] + buttonScript + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[112])) {
						try {
							AttVal[] attributes = attributesHolder.value;
							backRef = 4;
							// attributes[5] is the sixth value read. That is stringPool[101]
							// without dump, or stringPool[65] when the dump flag pushed the list
							// back by one.
							breadcrumbDorrID = breadcrumbDorrID + stringPool[396] + attributes[5].value + stringPool[223];
							links.append(wrapElement(stringPool[629],
									buildUrl(stringPool[141], stringPool[602], contextId, locale, breadcrumbDorrID,
									stringPool[573])));
							writeAttributeRows(htmlGenerator, attributes, itemsN.intValue(), false);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[29])) {
						try {
							backRef = 5;
							AttVal[] attributes = attributesHolder.value;
							htmlGenerator.setTableClass(stringPool[552]);
							htmlGenerator.addTitle(1, translate(stringPool[624]));
							htmlGenerator.setCompact(false);
							htmlGenerator.addHeader(4, translate(stringPool[624]));
							// The count comes from the first value, or from the second when the
							// first is empty. Without dump these are stringPool[65] and
							// stringPool[104]; with dump they are stringPool[86] and
							// stringPool[65].
							String count = attributes[0].value;
							if (count.equals("")) {
								count = attributes[1].value;
							}
							htmlGenerator.addCell(translate(stringPool[549]));
							htmlGenerator.addCell("");
							htmlGenerator.addCell(":");
							htmlGenerator.addCell(count);
							int maxCount = Integer.parseInt(count);
							htmlGenerator.addSelect(translate(stringPool[193]), stringPool[104],
									progModel < 15 ? headerTable : footerTable);
							htmlGenerator.addSelect(translate(stringPool[584]), stringPool[83], labelFragments);
							// Offers every count from 0 to maxCount as a label and value pair, so
							// a count of "3" gives {"0","0","1","1","2","2","3","3"}. A count that
							// is not an integer throws, and the section ends in the catch below.
							String[] countOptions = new String[2 * maxCount + 2];
							int optionIndex = 0;
							int value = 0;
							while (value <= maxCount) {
								countOptions[optionIndex++] = "" + value;
								countOptions[optionIndex++] = "" + value;
								value++;
								if (customEnabled) {
									break sections;
								}
								if (customEnabled) {
									break;
								}
							}
							htmlGenerator.addSelect(translate(stringPool[314]), stringPool[87], countOptions);
							htmlGenerator.finish();
							putValue(stringPool[145],
									stringPool[159] + translate(stringPool[169]) + stringPool[466] + stringPool[298]
									+ translate(stringPool[200]) + stringPool[431] + stringPool[29] + stringPool[202]
									+ stringPool[521] + translate(stringPool[486]) + stringPool[592]);
							putValue(stringPool[497],
									stringPool[316] + translate(stringPool[169]) + stringPool[412] + stringPool[368]
									+ translate(stringPool[200]) + stringPool[227] + stringPool[368] + translate(stringPool[486])
									+ stringPool[366] + stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[41])) {
						try {
							htmlGenerator.setTableClass(stringPool[471]);
							htmlGenerator.addTitle(1, translate(stringPool[142]));
							fileResult: {
								// An error code other than 1 shows a failure text. Otherwise the
								// link is built from value 1 (stringPool[101]) and value 0
								// (stringPool[90]), in the order buildAttributeNames uses for this
								// section.
								if (errorInfosHolder.value.code != 1) {
									htmlGenerator.addText(stringPool[604] + translate(stringPool[590]) + stringPool[258]);
									if (!customEnabled) {
										break fileResult;
									}
								}
								htmlGenerator.addText(stringPool[285] + attributesHolder.value[1].value + stringPool[295]
										+ attributesHolder.value[0].value + stringPool[293] + contextId + stringPool[388]
										+ attributesHolder.value[1].value + stringPool[365]);
							}
							htmlGenerator.finish();
							links.append(wrapElement(stringPool[264],
									buildUrl(stringPool[141], name, contextId, locale, breadcrumbDorrID,
									stringPool[112])));
							putValue(stringPool[145], stringPool[564] + translate(stringPool[273]) + stringPool[423]);
							putValue(stringPool[497], stringPool[316] + translate(stringPool[273]) + stringPool[440]
									+ stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[573])) {
						try {
							htmlGenerator.setTableClass(stringPool[547]);
							htmlGenerator.addTitle(1, translate(stringPool[142]));
							// The path is cut after its last backslash or slash, so "C:\dir\a.bin"
							// and "/tmp/a.bin" both give "a.bin". A name without a separator is
							// kept whole, because max(-1, -1) + 1 is 0.
							String uploadPath = request.getParameter(stringPool[297]);
							// Keep only the file name of the uploaded path.
							String fileName = uploadPath.substring(Math.max(uploadPath.lastIndexOf("\\"),
									uploadPath.lastIndexOf("/")) + 1);
							ErrorInfoHolder uploadError = new ErrorInfoHolder();
							uploadResult: {
								// Success needs both a zero return code and an error code of 1. If
								// either is missing, the failure text is shown.
								if (moHolder.value.setAttribute(AttributeUtils.createAttVal(stringPool[90], fileName), uploadError) == 0
										&& uploadError.value.code == 1) {
									htmlGenerator.addText(translate(stringPool[277]));
									if (!customEnabled) {
										break uploadResult;
									}
								}
								htmlGenerator.addText(stringPool[604] + translate(stringPool[244]) + stringPool[589]
										+ translate(stringPool[460]));
							}
							htmlGenerator.finish();
							links.append(wrapElement(stringPool[264],
									buildUrl(stringPool[141], name, contextId, locale, breadcrumbDorrID,
									stringPool[112])));
							putValue(stringPool[145], stringPool[564] + translate(stringPool[273]) + stringPool[423]);
							putValue(stringPool[497], stringPool[316] + translate(stringPool[273]) + stringPool[440]
									+ stringPool[562]);
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							e.printStackTrace();
							if (!customEnabled) {
								break sections;
							}
						}
					}
					if (sectionName.equals(stringPool[588])) {
						loadText(stringPool[470], locale);
						// Releases below 19 get no form for this section. This matches
						// getMoAttributes, which requests the extra attributes only from release
						// 19.
						if (progModel < 19) {
							break sections;
						}
						try {
							// Repeats the conversion done after reading. A value already turned
							// negative there lies outside 244 to 255, so it is not changed twice.
							if (dispValues.length >= 2) {
								int byteValue = Integer.parseInt(dispValues[1].value);
								if (byteValue >= 244 && byteValue <= 255) {
									dispValues[1].value = Integer.toString(byteValue - 256);
								}
							}
							// A fresh generator replaces the one created before the sections, so
							// only the content drawn below reaches the page.
							htmlGenerator = new HTMLGenerator(locale);
							htmlGenerator.setTableClass(stringPool[218]);
							htmlGenerator.addTitle(1, translate(stringPool[282]));
							htmlGenerator.addHeader(4, translate(stringPool[282]));
							String[] keyOptions = {stringPool[542], stringPool[605], stringPool[192], stringPool[536],
									stringPool[523], stringPool[403], stringPool[171], stringPool[381], stringPool[468],
									stringPool[228], stringPool[160], stringPool[581], stringPool[418], stringPool[446],
									stringPool[344], stringPool[609], stringPool[557], stringPool[336], stringPool[354],
									stringPool[544], stringPool[341], stringPool[174], stringPool[554], stringPool[578],
									stringPool[516], "0", stringPool[469], "1", stringPool[237], "2", stringPool[345], "3",
									stringPool[287], "4", stringPool[251], "5", stringPool[175], "6", stringPool[236], "7",
									stringPool[278], "8", stringPool[245], "9", stringPool[420], stringPool[0], stringPool[212],
									stringPool[524], stringPool[180], stringPool[556]};
							String defaultValue = stringPool[147];
							htmlGenerator.addSelect(translate(stringPool[433]), stringPool[125], keyOptions);
							htmlGenerator.addCheckbox(translate(stringPool[385]), stringPool[126]);
							htmlGenerator.addTextFieldWithValue(translate(stringPool[384]), stringPool[124], 20, 20, defaultValue);
							htmlGenerator.finish();
							break sections;
						} catch (MissingResourceException me) {
							throw me;
						} catch (Exception e) {
							if (!customEnabled) {
								break sections;
							}
						}
					}
					// The single field shows stringPool[51], which resolveIpAddress may have
					// filled in before the sections ran.
					if (sectionName.equals(defaultSection)) {
						try {
							htmlGenerator.setTableClass(stringPool[428]);
							htmlGenerator.addTitle(1, translate(stringPool[167]));
							htmlGenerator.addHeader(4, translate(stringPool[167]));
							htmlGenerator.addTextField(translate(stringPool[373]), stringPool[51], 50, 100);
							htmlGenerator.endTable();
							htmlGenerator.finish();
							putValue(stringPool[497], stringPool[316] + amiClicky + stringPool[156] + stringPool[368] + moInit
									+ stringPool[513] + stringPool[562]);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}

				// Finishing..
				putValue(stringPool[144], htmlGenerator.heading.toString());
				// The generator's heading, content and footer are copied into session values, with
				// the breadcrumb buffer appended to the content.
				putValue(stringPool[439], htmlGenerator.content.toString() + breadCrumbHTML.toString());
				putValue(stringPool[497], htmlGenerator.footer.toString());
				putValue(stringPool[145], stringPool[268] + translate(stringPool[169]) + stringPool[489] + stringPool[154]
						+ translate(stringPool[200]) + stringPool[531] + sectionName + stringPool[202]);
				refValue = backRef;
			}
			noRef = -1;
		}

		// A back reference script is written only when a section set backRef and the release is
		// above 13. backRef 2, release 15 and an online unit give the arguments "2,15,true".
		if (refValue != noRef && progModel > 13) {
			parentTableHTML.append(stringPool[351] + backRef + "," + progModel + "," + (online != 0) + stringPool[376]);
		}
		// A version of "-" is treated like a missing version and adds no script.
		if (version != null && !version.equals("-")) {
			parentTableHTML.append(stringPool[140] + escapeJs(version) + stringPool[181]);
		}
		links.append(wrapElement(stringPool[369],
				buildUrl(stringPool[141], stringPool[150], contextId, locale,
				stringPool[434] + dorrId + stringPool[131] + observerId + stringPool[500] + dorrId)));
		// A nonzero page number is appended so that the breadcrumb leads back to the same page.
		if (pageNum != 0) {
			breadcrumbDorrID = breadcrumbDorrID + stringPool[176] + pageNum;
		}
		links.append(wrapElement(stringPool[630], buildUrl(stringPool[141], name, contextId, locale, breadcrumbDorrID)));
		links.append(wrapElement(stringPool[190],
				buildUrl(stringPool[141], name, contextId, locale, breadcrumbDorrID + stringPool[612])));
		putValue(stringPool[286], links.toString());
		putValue(stringPool[413], parentTableHTML.toString());
		// The flag and the error output are added only when the write returned per-attribute
		// errors.
		if (errorInfoGenerator != null) {
			addFlag(stringPool[611]);
			putValue(stringPool[553], errorInfoGenerator.output.toString());
		}
		putValue(stringPool[621], updateStatusHTML.toString());
		return render();
	}

	//
	// Description:
	//    Looks up the SIPU with the lowest number below 100 and builds the node's IP
	//    address from its four address attributes, storing it on the given managed object.
	//    Returns "" if no such SIPU exists or its address is 0.0.0.0.
	//
	private String resolveIpAddress(se.elnolia.sea.webrasc.intsmt.config.ConfigAgent configAgent, String family, 
	                                       se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder mohldr)  {
		// The empty string is the result of every path that finds no address.
		String ipAddr = "";

		se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder smtoolSmMoHldr = new se.elnolia.sea.webrasc.intsmt.config.ManagedObjectHolder();
		se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder errInfoHolder = new   se.elnolia.sea.webrasc.intsmt.config.ErrorInfoHolder();

		// Starting at 100 keeps only cards numbered below 100. On equal numbers the first card
		// listed wins.
		int maxlsno = 100, maxlsix = -1, ix = 0;
		se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder fcardinfoseqhldr = new se.elnolia.sea.webrasc.intsmt.config.FacilityCardInfoSeqHolder();

		// The hardware manager object is named by the family argument followed by stringPool[120].
		// The code tested, 0xfb7, is 4023, the same code for which handleRequest shows its own
		// message after getMO.
		int rc = configAgent.getMO(family + stringPool[120], smtoolSmMoHldr);
		// A return code of 0xfb7 from getMO ends the lookup with "".
		if(rc == 0xfb7) {
			return ipAddr;
		}
		// A zero return code and an error code of 1 are both needed before the card list is used.
		rc = HardwareMgrHelper.narrow(smtoolSmMoHldr.value).listSIPUs(fcardinfoseqhldr, errInfoHolder);
		if(rc == 0) {
			// A status other than 1 ends the lookup with "" even when the call returned 0.
			if(errInfoHolder.value.code == 1) {
				// Card numbers 7, 3, 3 select index 1, which has number 3. A list holding only
				// cards numbered 100 or higher leaves maxlsix at -1.
				while(ix < fcardinfoseqhldr.value.length) {
					if(maxlsno > fcardinfoseqhldr.value[ix].cardNumber) {
						maxlsno = fcardinfoseqhldr.value[ix].cardNumber;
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
		
			// The card object replaces the hardware manager in the same holder.
			rc = configAgent.getMO(fcardinfoseqhldr.value[maxlsix].cardName, smtoolSmMoHldr);
			if(rc == 0xfb7) {
				return ipAddr;
			}
			
			// Reads the four parts of the address, the same four names the stringPool[94] section
			// draws as its four-part field.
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


	/**
	 * Reads from the object named moid plus stringPool[116], the same object setMoAttributes
	 * writes to. When checkMO reports a problem, the holder gets an empty array and the getMO code
	 * is returned, so the byte conversion in handleRequest, which needs two values, is skipped.
	 */
	private int getMoAttributes(ConfigAgent ca, String moid, AttValSeqHolder attValSeqHolder, ErrorInfoHolder errInfoHolder, int mchRelVal) {

		ManagedObjectHolder moSmHldr = new ManagedObjectHolder();

		String name = moid + stringPool[116];
		int rc = ca.getMO((moid + stringPool[116]), moSmHldr);
		// checkMO sees the return code before moSmHldr.value is used.
		if (checkMO(ca, rc, moid, name) != null) {
			attValSeqHolder.value = new AttVal[0];
			return rc;
		}
		String[] xtraAttrib = null;
		// Releases 19 and later have extra attributes
		if(mchRelVal >= 19) {
			// From release 19 the three extra names are the select, checkbox and text field that
			// the stringPool[588] section draws. With customEnabled set, only stringPool[92] is
			// read.
			String[] t = new String[] {stringPool[92], stringPool[125], stringPool[126], stringPool[124] };
			if(AbstractIPForm$LinkMod.customEnabled) {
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


	/**
	 * Writes to the object at moid plus stringPool[116]. When checkMO reports a problem, its page
	 * is dropped and the getMO code is returned, and handleRequest then treats that code as a
	 * failed write.
	 */
	private int setMoAttributes(ConfigAgent ca, String moid, AttVal[] attvals, ErrorInfoSeqHolder errinfo) {

		ManagedObjectHolder moSmHldr = new ManagedObjectHolder();

		String name = moid + stringPool[116];
		int rc = ca.getMO((moid + stringPool[116]), moSmHldr);
		if (checkMO(ca, rc, moid, name) != null)
			return rc;
		return   moSmHldr.value.setAttributes(attvals, errinfo);
	}


	//
	// Returns the attribute names that belong to the given attribute group,
	// depending on the slide number, the release and the two flags.
	//
	private String[] buildAttributeNames(String attribs, int slideno, int mchRelVal, boolean dhcpFlag, boolean pvcsFlag) {
		// Names are added in a fixed order, and handleRequest reads the returned values by
		// position. Reordering a branch here moves values to other places in the displayed form.
		ArrayList attlist = new ArrayList();


		if(attribs.equals(stringPool[94])) {
			// pvcsFlag is the dump flag from handleRequest. It puts stringPool[86] first in
			// several groups, which moves every later position back by one.
			if (pvcsFlag) {
				attlist.add(stringPool[86]);
			}
			attlist.add(stringPool[91]);
			attlist.add(stringPool[115]);
			// Three names per interface for interfaces 1 to 4, twelve in all.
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
		} else if(attribs.equals(labelE)) {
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
			// From release 15 two more names per entry follow the first list. They come after all
			// the six-name blocks rather than between them.
			if(mchRelVal > 14) {
				for (int i = 1; i <= 50; i++) {
					int id = i + 50* (slideno);
					attlist.add(stringPool[23] + id);
					attlist.add(stringPool[81] + id);
				}
			}
		}		
		else if (attribs.equals(labelX)) {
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
			// 196 names numbered 1 to 196. handleRequest draws them as four blocks of 49 starting
			// at 1, 50, 99 and 148.
			for (int i=0; i<196; i++) {
				attlist.add(stringPool[72] + (i+1));
			}

		} 
		else if (attribs.equals(dualSection)) {
			// Sixteen type and value pairs, interleaved with the type first. scaleDownValues
			// handles the first five pairs.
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

			// Pair names combine the slide number and the row, so slide 3 row 4 gives
			// stringPool[36] + "3_4".
			for (int i = 1; i <= 21; i++) {
				attlist.add(stringPool[36] + slideno + "_" + i);
				attlist.add(stringPool[32] + slideno + "_" + i);
			}
		}
		else if(attribs.equals(labelK)) {
			attlist.add(stringPool[25] + slideno);
		}
		else if(attribs.equals(extendedSection)) {
			if(mchRelVal > 14) {
				// dhcpFlag is the online state. These 35 names come first so that handleRequest
				// reads them before the router values.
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
		else if (attribs.equals(labelW)) {
			attlist.add(stringPool[107]);
		}
		else if(attribs.equals(labelJ)) {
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
				// The list is converted here and returned early, so stringPool[59] is left out.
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
		return (String[])attlist.toArray(new String[attlist.size()]);
	}


	// Reads five (type, value) pairs from the request, scaling each value up by its type.
	private AttVal[] readScaledFormValues(HttpServletRequest req) {
		AttVal[] attvals = null;
		AttVal tempAttval = null;

		// Ten slots hold five pairs, with the type at the even index and its value at the odd
		// index after it.
		attvals = new AttVal[10];

		// Form fields carry an "f" prefix before the attribute name, so the type of pair 2 comes
		// from "f" + stringPool[38] + "2". Only pairs 1 to 5 are read, though buildAttributeNames
		// lists sixteen for this section.
		int index = 0;
		for (int i = 1; i <= 5; i++) {
			tempAttval = new AttVal();
			tempAttval.displayType = DisplayType.DEFAULT;
			tempAttval.name = stringPool[38] + i;
			tempAttval.value = req.getParameter("f" + tempAttval.name );
			attvals[index++] = tempAttval;

			tempAttval = new AttVal();
			tempAttval.displayType = DisplayType.DEFAULT;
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
			// Only the first ten entries are handled and returned, so the result holds at most
			// five pairs. Input with fewer than ten entries throws inside the loop, and the input
			// is then returned after the catch.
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
	 * 95/30*20 = 60, or 480 with AbstractIPForm$LinkMod.customEnabled. Any other type turns 95 into 95/10*80 =
	 * 720. A value that does not parse is returned unchanged.
	 */
	private String scaleUpValue(String str, String type) {
		int temp = -1;

		// The type check runs before any parsing, so a value of these types need not be numeric.
		if (type.equals("3") || type.equals("9") || type.equals(stringPool[0])) {
			return str.substring(0, (str.length() - 1)) + "0";
		}

		try {
			temp = Integer.parseInt(str);
			if (type.equals("2")) {
				temp /= 30;
				temp *= 20;
				if(AbstractIPForm$LinkMod.customEnabled) {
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
			// A stored 480 becomes 480/20*30 = 720. With customEnabled set it is then scaled
			// again, 720/80*10 = 90.
			if (type.equals("2")) {
				temp /= 20;
				temp *= 30;
				if(AbstractIPForm$LinkMod.customEnabled) {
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
			// Even indexes hold labels and odd indexes the values, so the loop checks
			// labelTable.length / 2 = 6 pairs.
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
			// The key prefix stringPool[582] is the same prefix the labelK section uses to
			// translate its status names.
			String key = stringPool[582] + labelKeys[i];
			tstringTables[tstringTablesindx++] = translate(key);
			tstringTables[tstringTablesindx++] = labelKeys[i];
		}
		return tstringTables;
	}


	/**
	 * Reads the two keys that the stringPool[414] section puts into the hashtable it hands to its
	 * ProgressClient. It stores the table under stringPool[127], which the stringPool[352] section
	 * reads back, and returns the read's return code.
	 */
	public int runProgressTask(ProgressClient c, Hashtable sessionData) {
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
		// Passes false as the second argument, where the stringPool[27] section passes true.
		int rc = ipuma.getIpeXTable(didNotModifyValues, false, holder);
		// Set before rc is looked at, so the client gets holder.value whatever rc is.
		c.putResult(stringPool[127], holder.value);
		return rc;
	}


	// Flips the first char of a one-char string.
	private static char[] xorChars(String s) {
		// toCharArray returns a new array, so xorDecode can change it in place without touching s.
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
			// The key depends only on the position modulo 5, so positions 0, 5 and 10 share '+'
			// and position 7 uses ';'.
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
			// XOR of two chars stays within the char range, so nothing is lost and a second pass
			// restores the input.
			s[i] ^= key;
		}
		// Interned so equal results share one String instance.
		return new String(s).intern();
	}
}
