/*
 * Supplies the English strings that resolveString looks up by key for the wizard panels and
 * actions, as a ListResourceBundle built from one static key and text table.
 */
package se.elnolia.sea.wizardbean;

import java.util.ListResourceBundle;

/**
 * English texts for the $L(se.elnolia.sea.wizardbean.MyResources,key) lookups in these beans.
 * Keys must match MyResources_de exactly, and a key missing there falls back to this bundle.
 */
public class MyResources extends ListResourceBundle {

	/**
	 * Returns the static table itself, from which ListResourceBundle builds its key lookup.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a key followed by its text. A {0} marks where the argument after the key in a
	 * $L(...,key,arg) expression goes, as in searchdb2, which DBCheckAction fills with the host. A
	 * \n, as in warnreboot, splits the text into lines. The trailing comma inside the help_idx row
	 * and after the last row is allowed by Java array syntax and adds no entry.
	 */
	static final Object[][] contents = {
		{"help_idx", "Creating Help Index...",},
		{"bms_prop", "BMS Server Properties"},
		{"web_prop", "BMS Web Service Properties"},
		{"keep_prop", "Keep old OAMServer.properties file"},
		{"notebook", "Notebook Installation"},
		{"database", "Database"},
		{"msdedrive","Install on Drive:"},
		{"dbserver","Database Server Host:"},
		{"free","Free Space on {0}: "},
		{"help_en","English Help files"},
		{"help_de","German Help files"},
		{"help_es","Spanish Help files"},
		{"help_others","BEA multiple language help support"},
		{"typ_descr","A complete installation. Includes MSDE and all help files."},
		{"cust_descr","Select components that fulfil your requirements."},
		{"inst_msde","Installing MSDE..."},
		{"start_msde","Starting MSDE..."},
		{"server_lang","Server Language"},
		{"full","Full"},
		{"bmsdbinst","Database Installation for BMS"},
		{"usedbserver","Use database server"},
		{"instmsde2000","Install MSDE 2000"},
		{"upgmsde2000","Upgrade to MSDE 2000"},
		{"suggest_new","Select this for a new installation if you have no database server."},
		{"suggest_upg","Upgrade your MSDE 7.0 to MSDE 2000. This will take some minutes."},
		{"analysis","Analysis"},
		{"info","Information"},
		{"warnreboot","Please don't reboot after database installation has finished!\nDo it manually after the BMS installation is complete."},
		{"searchdb","Searching a local Database"},
		{"searchdb2","Connect a database server on {0}..."},
		{"nobmsfound","No previous BMS settings found in the installation directory."},
		{"bmsdbold","BMS used {0} before. Checking that database..."},
		{"anafailed","Analysis failed"},
		{"nodbfound","No running database found. Either no database is installed or it is not started."},
		{"olddbfound","You are using an old version of MSDE/MSSQL. An upgrade is possible but not required."},
		{"suggestion","Suggested choice:"},
		{"suggmsde","Install MSDE 2000"},
		{"sugguse","Use database server"},
		{"bmsService","Start as Service"},
	};
}
