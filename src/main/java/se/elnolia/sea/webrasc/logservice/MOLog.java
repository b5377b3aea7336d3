/*
 * Serializable holder of log display data; selectedIndex and markIndex start at -1, count and
 * flags at 0.
 */
package se.elnolia.sea.webrasc.logservice;

import java.io.Serializable;

/**
 * Managed object data about a log.
 */
public class MOLog implements Serializable
{
	private String title;
	private int columnCount;
	private int rowCount;

	public int selectedIndex = -1;

	private int markIndex = -1;
	private int flags = 0;

	public int count = 0;
}
