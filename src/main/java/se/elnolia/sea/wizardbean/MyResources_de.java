/*
 * Provides German texts for the same keys as MyResources. ResourceBundle chooses this class for a
 * German locale by its _de suffix, and for any key not listed here the lookup continues in the
 * English base bundle.
 */
package se.elnolia.sea.wizardbean;

import java.util.ListResourceBundle;

public class MyResources_de extends ListResourceBundle {

	/**
	 * Returns the static table directly, just as the English bundle does.
	 */
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Rows keep the English keys and {0} placeholders, so the same $L arguments fill them.
	 * nodbfound and olddbfound add \n line breaks that the English texts lack, so in German these
	 * messages take an extra line in the analysis text built by getDbStatus.
	 */
	static final Object[][] contents = {
		{"help_idx", "Hilfe-Index wird generiert...",},
		{"bms_prop", "BMS-Server - Eigenschaften"},
		{"web_prop", "BMS Web Service - Eigenschaften"},
		{"keep_prop", "Alte Datei OAMServer.properties beibehalten"},
		{"notebook", "Installation - Notebook"},
		{"database", "Datenbank"},
		{"msdedrive","Installieren auf Laufwerk:"},
		{"dbserver","Host Datenbank-Server:"},
		{"free","Freie Kapazität auf {0}: "},
		{"help_en","Englische Hilfedateien"},
		{"help_de","Deutsche Hilfedateien"},
		{"help_es","Spanische Hilfedateien"},
		{"help_others","Mehrsprachige Hilfe für BEA"},
		{"typ_descr","Vollständige Installation. Umfasst MSDE und alle Hilfedateien."},
		{"cust_descr","Wählen Sie Komponenten, die Ihren Anforderungen entsprechen."},
		{"inst_msde","Installiere MSDE..."},
		{"start_msde","Starte MSDE..."},
		{"server_lang","Server-Sprache"},
		{"full","Komplett"},
		{"bmsdbinst","Datenbank-Installation für BMS"},
		{"usedbserver","Datenbank-Server verwenden"},
		{"instmsde2000","MSDE 2000 installieren"},
		{"upgmsde2000","Nachrüsten auf MSDE 2000"},
		{"suggest_new","Für eine Neuinstallation, wenn Sie über keinen Datenbank-Server verfügen."},
		{"suggest_upg","Bringen Sie die MSDE 7.0 auf den Stand MSDE 2000. Das dauert einige Minuten."},
		{"analysis","Analyse"},
		{"info","Informationen"},
		{"warnreboot","Den Rechner nicht neu starten, nachdem die Installation der Datenbank beendet ist!\nDen Neustart manuell durchführen, nachdem die Installation der BMS abgeschlossen ist."},
		{"searchdb","Suche nach lokaler Datenbank"},
		{"searchdb2","Verbinde zur Datenbank auf {0}..."},
		{"nobmsfound","Im Installationsverzeichnis keine früheren BMS-Einstellungen gefunden."},
		{"bmsdbold","BMS auf {0} wurde zuvor genutzt. Die betreffende Datenbank wird geprüft..."},
		{"anafailed","Analyse fehlgeschlagen"},
		{"nodbfound","Keine in Betrieb befindliche Datenbank gefunden.\nEntweder ist keine Datenbank installiert, oder sie wurde nicht gestartet."},
		{"olddbfound","Sie verwenden eine alte Version von MSDE/MSSQL.\nEine Nachrüstung ist möglich, aber nicht erforderlich."},
		{"suggestion","Empfohlene Auswahl:"},
		{"suggmsde","MSDE 2000 installieren"},
		{"sugguse","Datenbank-Server verwenden"},
		{"bmsService","Als Service starten"},
	};
}
