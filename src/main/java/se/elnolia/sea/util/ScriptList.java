/*
 * Keeps text entries under one key, each paired with an int value. findItem locates the first
 * entry with a given value and extracts the text that follows an item key in it. Both addValue
 * methods append to dataList and valueList together, so index i refers to the same pair in both
 * lists.
 */
package se.elnolia.sea.util;

import java.util.ArrayList;

public class ScriptList {
	private String key;
	private ArrayList<String> dataList;
	private IntArray valueList;

	protected String findEntry(int value) {
		// Takes the first entry holding that value; duplicate values after it are never reached.
		int i = valueList.indexOf(value);
		if (i >= 0)
			return dataList.get(i);
		else
			return "";
	}

	public ScriptList(String key) {
		this.key=key;
		dataList=new ArrayList<String>(40);
		valueList=new IntArray(40);
	}

	public void addValue(int value, byte a[]) {
		// new String(a) decodes with the platform default charset.
		dataList.add(new String(a));
		valueList.add(value);

	}

    public void addValue(int value, String data) {
        dataList.add(data);
        valueList.add(value);

    }

	public String getKey() {
		return key;
	}

	public int size() {
		return dataList.size();
	}

    public String getItem(int index) {
		// An index past the end gives null instead of throwing.
		if (index < dataList.size())
			return dataList.get(index);
		else
			return null;
	}

    public int getValue(int index) {
                if (index < valueList.size())
                        return valueList.get(index);
                else
                        return -1;
    }


	public String findItem(int value, String itemKey) {
		String str = findEntry(value);
		if (str.length() == 0)
			return "";
		else {

			  int i = str.indexOf(itemKey);
			  if (i >= 0) {
				  // Skips the key plus one separator character. For example, with entry "NAME=abc"
				  // and key "NAME", i becomes 0+4+1=5, so the text from 'a' is returned up to the
				  // end position that Utils.getEndOfLine gives.
				  i += itemKey.length() + 1;
				  return str.substring(i, Utils.getEndOfLine(str, i));
			  }
			  else
				  return "";

		}
	}
}
