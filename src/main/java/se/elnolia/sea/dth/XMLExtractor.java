/*
 * Loads an XML document from a file, indexes its market elements by a key attribute, and builds
 * per-market containers of entries on demand, caching each one. load must run first, since the
 * other methods read the document, the market element list and the data element it sets. getRows
 * turns the data element's children into cached row arrays, and addRow inserts a new row at the
 * front and records a version on entry 1510 of the strings[3] container. Containers feed the
 * binary writers in exportBin and exportMerged, and save writes the whole document back out.
 */
package se.elnolia.sea.dth;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.jdom.Attribute;
import org.jdom.Content;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Text;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * Shared state is filled lazily: keys, secondaryKeys, elementsByName and entryCount by getKeys,
 * rows by getRows (reset by addRow), and containerCache by loadContainer.
 */
public class XMLExtractor implements DTHDescriptor {

	private Element dataElement;
	private int entryCount = 0;
	private boolean dirty;
	PrintStream logStream = null;
	List marketElements;
	HashMap<String, Object> elementsByName;
	String pendingText = "";
	/**
	 * Holds each market's container once built, so repeated loadContainer calls return the same
	 * object.
	 */
	HashMap<String, DTHMarketContainer> containerCache = new HashMap<String, DTHMarketContainer>();
	DTHBuilder builder;
	Document document = null;
	MarketDescriptorFactory descriptorFactory;
	private String[] keys;
	private String[] secondaryKeys;
	private Map<String, String> properties = new HashMap<String, String>();
	private String[][] rows = null;
	private boolean keepElements;

	public XMLExtractor(MarketDescriptorFactory descriptorFactory) {
		this(descriptorFactory, true);
	}

	public XMLExtractor(MarketDescriptorFactory descriptorFactory, boolean keepElements) {
		this.descriptorFactory = descriptorFactory;
		builder = XmlDTHBuilder.create(keepElements);
		this.keepElements = keepElements;
	}
	
	/**
	 * Returns null before load or when the market has no element. Every child except those named
	 * strings[7] is built into an entry keyed by its getKey, and a later duplicate key replaces an
	 * earlier one. A child that fails to build is logged and skipped.
	 */
	public synchronized DTHMarketContainer loadContainer(String market) {
		if (marketElements == null)
			return null;
		DTHMarketContainer container = containerCache.get(market);
		if(container != null)
			return container;
		Map<String, MultiVersionDTHEntry> entryTable = new HashMap<String, MultiVersionDTHEntry>();
		if (elementsByName == null)
			getKeys();
		// remove rather than get: a second build for this market would find nothing, so the cache
		// entry below is the only way back to this market's data.
		Element marketElement = (Element)elementsByName.remove(market);
		if(marketElement == null)
			return null;
		List children = marketElement.getChildren();
		for(int j = 0; j < children.size(); j++) {
			try {
				Element dataElement = (Element)children.get(j);
				if(dataElement.getName().equals(strings[7]))
					continue;
				DTHEntry entry = builder.build(dataElement);
				if(entry != null) {
					entryTable.put(entry.getKey(), (MultiVersionDTHEntry) entry);
				}
			}
			catch (DTHException e) {
				log(e);
			}
		}
		// When keepElements is true, the market element is detached from the document and emptied
		// once its entries are built.
		if(keepElements) {
			System.out.println(strings[8]);
			document.removeContent(marketElement);
			marketElement.removeContent();
		}
		MarketDescriptor descriptor = descriptorFactory.getDescriptor(market);
		// Every market but strings[3] takes its descriptor value from the current version of entry
		// strings[9]. If that entry is missing, the call throws, the trace is printed and the
		// descriptor keeps its prior value.
		if(!market.equals(strings[3])) {
			try {
				descriptor.setValue(((MultiVersionDTHEntry)entryTable.get(strings[9])).getCurrent().getValue());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A parent attribute naming a different market wraps the descriptor with that market's
		// descriptor, while a self-reference is ignored.
		String parentMarket = marketElement.getAttributeValue(strings[5]);
		if(parentMarket != null && !market.equals(parentMarket))
			descriptor = descriptor.withParent(descriptorFactory.getDescriptor(parentMarket));
		container = new DTHMarketContainer(entryTable, descriptor, this, marketElement);
		containerCache.put(market, container);
		return container;
	}

	public void setLogStream(PrintStream logStream) {
		this.logStream = logStream;
	}
	
	/**
	 * Messages are dropped until setLogStream supplies a stream.
	 */
	private void log(Object msg)
	{
		if(logStream != null)
			logStream.println(msg);
	}
	
	public String getRootName() {
		return document.getRootElement().getAttributeValue(strings[0]);
	}
	
	/**
	 * Reads the attribute from the first strings[0] child of the strings[1] element. A missing
	 * attribute gives 0, and a non-numeric value throws NumberFormatException.
	 */
	public int getVersion() {
		Element version = document.getRootElement().getChild(strings[1]).getChild(strings[0]);
		String answer = version.getAttributeValue(strings[2]);
		if(answer == null)
			return 0;
		return Integer.parseInt(answer);	
	}
	
	/**
	 * Computed once per extractor and needs marketElements from load. Each market element must
	 * carry the strings[4] attribute, or getValue is called on null. Keys and secondary keys are
	 * sorted separately, so index i in one array need not match index i in the other. Example:
	 * keys B, strings[6], A become "", A, B after sorting, then slot 0 is restored.
	 */
	public String[] getKeys() {
		if(keys == null) {
			keys = new String[marketElements.size()];
			secondaryKeys = new String[marketElements.size()];
			elementsByName = new HashMap<String, Object>();
			int i = 0;
			entryCount = 0;
			for(Iterator iter = marketElements.iterator(); iter.hasNext();) {
				entryCount++;
				Element el = (Element)iter.next();
				Attribute keyValue = el.getAttribute(strings[4]);
				String key = keyValue.getValue();
				String secondKey = el.getAttributeValue(strings[5]);
				// A market without the strings[5] attribute uses its own key as its secondary key.
				if(secondKey == null)
					secondKey = key;
				keys[i] = key.equals(strings[6]) ? "" : key;
				secondaryKeys[i] = secondKey.equals(strings[6]) ? "" : secondKey;
				// A duplicate key replaces the earlier element in the map, but both still take
				// slots in keys.
				elementsByName.put(key, el);
				i++;
			}
			Arrays.sort(keys);
			Arrays.sort(secondaryKeys);
			// With no market elements the arrays are empty and this index throws
			// ArrayIndexOutOfBoundsException.
			if(keys[0].equals(""))
				keys[0] = strings[6]; // blanked so it sorts first; put the original name back
			if(secondaryKeys[0].equals(""))
				secondaryKeys[0] = strings[6];
		}
		return keys;
	}

	/**
	 * Each row becomes four slots: the strings[14] attribute, the element text, the strings[15]
	 * attribute and the strings[13] attribute. getRow reads slots 0, 2 and 3. Without a data
	 * element an empty array is cached.
	 */
	public String[][] getRows() {
		if(rows == null) {
			if(dataElement == null)
				return rows = new String[0][];
			Iterator iter = dataElement.getChildren().iterator();
			List rowList = new ArrayList();
			while(iter.hasNext()) {
				Element rowElement = (Element)iter.next();
				rowList.add(new String[] {rowElement.getAttributeValue(strings[14]), rowElement.getValue(),
					rowElement.getAttributeValue(strings[15]), rowElement.getAttributeValue(strings[13])});
			}
			rows = (String[][])rowList.toArray(new String[rowList.size()][]);
		}
		return rows;
	}		

	/**
	 * Needs load and a data element. The row gets the upper-cased baseline and a timestamp from
	 * the shared dateFormat.
	 */
	public void addRow(String type, String text, String baseline) {
		String baselineUpper = baseline.toUpperCase();
		Element newElement = new Element(strings[0]);
		newElement.setText(text);
		newElement.setAttribute(strings[14], type);
		newElement.setAttribute(strings[15], baselineUpper);
		newElement.setAttribute(strings[13], dateFormat.format(new Date()));
		dataElement.addContent(0, newElement);
		// Inserting the newline at 0 after the element places it in front of the new row.
		dataElement.addContent(0, new Text("\n"));
		document.getRootElement().setAttribute(strings[0], type);
		// Clearing the cache makes the next getRows re-read the children, including this row.
		this.rows = null;
		DTHMarketContainer container = loadContainer(strings[3]);
		MultiVersionDTHEntry entry = container.getEntry(1510);
		entry.addVersion(type, type, null, false, true, false, false, false, descriptorFactory.getDescriptor(strings[3]));
		container.putEntry(entry, type);
	}

	private static final String[] strings = new String[] { decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")) };

	/**
	 * Its time zone is fixed in the static block below, so timestamps do not depend on the host's
	 * zone.
	 */
	static DateFormat dateFormat = new SimpleDateFormat(strings[16], Locale.ENGLISH);

	static {
		dateFormat.setTimeZone(TimeZone.getTimeZone(decryptString(toXorChars(""))));
	}

	public boolean save(File newFile) {
		try {
			XMLOutputter xmlo = new XMLOutputter();
			OutputStream out = new FileOutputStream(newFile);
			xmlo.output(document, out);
			out.close();
			// dirty is cleared only after both output and close succeed.
			dirty = false;
		} catch (Exception e) {
			// isDirty() stays true
			return false;
		}
		return true;
	}

	public boolean isDirty() {
		return dirty;
	}

	public boolean load(File newFile) {
		try {
			SAXBuilder chg = new SAXBuilder();
			// do not resolve external entities from the loaded file
			chg.setFeature("http://xml.org/sax/features/external-general-entities", false);
			chg.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Replaces document, marketElements and dataElement, but properties accumulate across
			// loads, and keys, rows and cached containers from an earlier load are kept.
			document = chg.build(newFile);
			marketElements = document.getRootElement().getChildren(strings[11]);
			if(document.getRootElement().getChild(strings[10]) != null) {
				for(Iterator iter = document.getRootElement().getChild(strings[10]).getChildren().iterator(); iter.hasNext();) {
					Element el = (Element)iter.next();
					properties.put(el.getAttributeValue(""), el.getValue());
				}		  		
			}
			dataElement = document.getRootElement().getChild(strings[1]);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	public String getProperty(String name, String defaultValue) {
		String value = properties.get(name);
		return value != null ? value : "";
	}

	/**
	 * Writes the row for type, then the markets numbered 1 to the factory's count, in that order.
	 * A market without an element contributes null. getRow reads rows directly, so getRows must
	 * already have run.
	 */
	public boolean exportBin(File outFile, String type) {
		String[] row = getRow(type);
		BinDTHWriter bdw = new BinDTHWriter(row, outFile, null, loadContainer(strings[3]));
		DTHMarket[] markets = new DTHMarket[descriptorFactory.getMarketCount() ];
		for(int i = 0; i < markets.length; i++)
			markets[i] = loadContainer(descriptorFactory.getMarketName(i+1));
		return bdw.write(markets );
	}

	/**
	 * Equal names use a plain BinDTHWriter with one market. Otherwise MergedBinDTHWriter gets
	 * both, main market first.
	 */
	public boolean exportMerged(File outFile, String mainMarket, String extraMarket, String rowName) {
		DTHWriter dw;
		DTHMarket[] markets;
		if(mainMarket.equals(extraMarket)) {
			dw = new BinDTHWriter(getRow(rowName), outFile, null, loadContainer(strings[3]));
			markets = new DTHMarket[] { loadContainer(mainMarket) };
		}
		else {
			dw = new MergedBinDTHWriter(getRow(rowName), outFile, null, loadContainer(strings[3]));
			markets = new DTHMarket[] { loadContainer(mainMarket), loadContainer(extraMarket) };
		}
		return dw.write(markets);
	}

	public void setDirty(boolean newDirty) {
		dirty = newDirty;
	}

	/**
	 * JDOM's getChildren list is live, so removing entries here also detaches every other
	 * strings[11] element from the root.
	 */
	public Document removeOtherElements(Element removeElement) {
		for(Iterator i = marketElements.iterator(); i.hasNext();) {
			if(i.next().equals(removeElement))
				continue;
			i.remove();
		}
		return document;
	}
  
	public String[] getSecondaryKeys() {
		if(keys == null)
			getKeys();
		return secondaryKeys;
	}

	/**
	 * entryCount stays 0 until getKeys runs. Example: 12 elements against a factory count of 10
	 * returns 12.
	 */
	public int getMarketCount() {
		return entryCount >= descriptorFactory.getMarketCount() ? entryCount : descriptorFactory.getMarketCount();
	}

	public boolean clearVersion() {
		try {
			document.getRootElement().getChild(strings[1]).getChild(strings[0]).setAttribute(strings[2], "");
			return true;
		}
		catch(Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * With n children named strings[11], pos is 2n+1. The text inserted at pos after c pushes c
	 * one place on. Example: three children give pos 7, with the text at 7 and c at 8.
	 */
	public void addContent2(Content c) {
		int pos = 2 * document.getRootElement().getChildren(strings[11]).size() + 1;
		document.getRootElement().addContent(pos, c);
		document.getRootElement().addContent(pos, new Text(strings[12]));
	}

	private static final String[] fallbackRow = new String[] { decryptString(toXorChars("")),
		decryptString(toXorChars("")),
		decryptString(toXorChars("")) };

	/**
	 * Returns the first row whose slot 0 equals type, otherwise the shared fallbackRow array. A
	 * row with a null slot 0 throws NullPointerException.
	 */
	public String[] getRow(String type) {
		for(int i = 0; i < rows.length; i++)
			if(rows[i][0].equals(type))
				return new String[] { type, rows[i][2], rows[i][3] };
		return fallbackRow;
	}

	// flips the first char of a one-char string; an empty string never leaves the loop
	private static char[] toXorChars(String string) {
		char[] ca = string.toCharArray();
		int length;
		do {
			length = ca.length;
			if (length >= 2)
				return ca;
		} while (length == 0);
		ca[0] ^= 0x5b;
		return ca;
	}

	// XORs each char with a repeating five-value key
	private static String decryptString(char[] ca) {
		// The switch runs before each update, so the initial xor of 2 is never applied and the key
		// cycles by i % 5. The result is interned, so equal strings share one instance.
		for (int i = 0, xor = 2, counter = ca.length; counter > i; ca[i++] ^= xor) {
			switch (i % 5) {
			case 0:  xor = (char)125; break;
			case 1:  xor = (char)10;  break;
			case 2:  xor = (char)20;  break;
			case 3:  xor = (char)50;  break;
			default: xor = (char)91;  break;
			}
		}
		return new String(ca).intern();
	}
}
