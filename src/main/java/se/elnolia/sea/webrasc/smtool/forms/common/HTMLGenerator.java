package se.elnolia.sea.webrasc.smtool.forms.common;

/**
 * Builds the HTML of the configuration forms (IPU, SIPU, DECT): tables of cells and of labelled
 * fields, title and header rows, and a navigation bar. Headings go to "heading", tables and the
 * rest to "content", the footer's lines to "footer".
 * <p>
 * A table is opened at its first row, with the class, id and border set then (setTableClass may
 * come after beginTable). In row mode (the default) a row ends by itself when it holds as many
 * cells as the last title or header row has columns; else rows end with endRow. A field is a row
 * of its label and its control, or goes on the current row when setSameRow is set (a field's row
 * ends only with the field, or with the next row).
 */
public class HTMLGenerator {
	public final StringBuilder heading = new StringBuilder();
	public final StringBuilder content = new StringBuilder();
	public final StringBuilder footer = new StringBuilder();

	private final String locale;
	private String tableClass;
	private String tableId;
	private String cellStyle;
	private int border;
	private boolean tableOpen;
	private int columns;
	private StringBuilder row;
	private int cells;
	private boolean rowMode = true;
	private boolean editable = true;
	private boolean sameRow;
	private boolean compact;
	private boolean inline;
	private boolean wrap = true;
	private boolean selectable = true;
	private StringBuilder navigationCell;

	/** @param locale the language of the page (the tables' lang) */
	public HTMLGenerator(String locale) {
		this.locale = locale;
	}

	public void setTableClass(String tableClass) {
		this.tableClass = tableClass;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public void setCellStyle(String cellStyle) {
		this.cellStyle = cellStyle;
	}

	public void setBorder(boolean on) {
		border = on ? 1 : 0;
	}

	/** Controls written after this are read only when not editable. */
	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	/** The next fields go on the current row. */
	public void setSameRow(boolean sameRow) {
		this.sameRow = sameRow;
	}

	public void setRowMode(boolean rowMode) {
		this.rowMode = rowMode;
	}

	/** Fields without their label cell. */
	public void setCompact(boolean compact) {
		this.compact = compact;
	}

	/** The next cells do not end the row. */
	public void setInline(boolean inline) {
		this.inline = inline;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}

	/** Select lists written after this cannot be changed when not selectable. */
	public void setSelectable(boolean selectable) {
		this.selectable = selectable;
	}

	/** The number of cells of a row. */
	public void setLayout(int columns) {
		this.columns = columns;
	}

	/** Ends the open table; the next rows open a new one with the given border. */
	public void beginTable(int border) {
		endTable();
		this.border = border;
	}

	public void endTable() {
		endRow(null);
		if (tableOpen)
			content.append("</table>\n");
		tableOpen = false;
		tableId = null;
	}

	/** Ends the open table and the navigation bar. */
	public void finish() {
		if (navigationCell != null)
			endNavigation();
		endTable();
	}

	/** Raw HTML, after the open row. */
	public void write(String html) {
		endRow(null);
		content.append(html);
	}

	public void addHeading(int level, String text) {
		heading.append("<h").append(level).append('>').append(text).append("</h").append(level).append(">\n");
	}

	/** A title row over the given number of columns. */
	public void addTitle(int columns, String text) {
		addStyledTitle(columns, text, "title");
	}

	public void addStyledTitle(int columns, String text, String style) {
		headerRow(columns, "<th colspan=\"" + columns + "\" class=\"" + style + "\">" + text + "</th>");
	}

	/** A section header row over the given number of columns. */
	public void addHeader(int columns, String text) {
		addStyledHeader(columns, text, "header");
	}

	public void addStyledHeader(int columns, String text, String style) {
		headerRow(columns, "<th colspan=\"" + columns + "\" class=\"" + style + "\" align=\"left\">" + text + "</th>");
	}

	/** A row of column headers. */
	public void addHeaders(int columns, String[] labels) {
		addColumnHeaders(columns, labels, null);
	}

	/** A row of column headers, with ids (null: none). */
	public void addColumnHeaders(int columns, String[] labels, String[] ids) {
		StringBuilder html = new StringBuilder();
		for (int i = 0; i < labels.length; i++) {
			String id = ids != null && i < ids.length ? ids[i] : null;
			html.append("<th").append(id == null ? "" : " id=\"" + id + "\"").append('>')
					.append(labels[i] == null ? "" : labels[i]).append("</th>");
		}
		headerRow(columns, html.toString());
	}

	public void addCell(String text) {
		cell(text, 1, 1, null);
	}

	public void addNamedCell(String name, String text) {
		cell(text, 1, 1, name);
	}

	public void addSpannedCell(String text, int columns, int rows) {
		cell(text, columns, rows, null);
	}

	public void addInputCell(String name, int size, int maxLength) {
		addCell(input(name, size, maxLength, ""));
	}

	public void addMultiInputCell(String[] names, String separator, int size, int maxLength, String unit) {
		addCell(multiInput(names, separator, size, maxLength) + unit);
	}

	/** One cell a name: its input, with its width and length where given, and its separator. */
	public void addMultiInputCells(String[] names, String[] separators, int[] sizes, int[] maxLengths, String unit) {
		for (int i = 0; i < names.length; i++) {
			String separator = i < separators.length ? separators[i] : "";
			addCell(input(names[i], i < sizes.length ? sizes[i] : 0, i < maxLengths.length ? maxLengths[i] : 0, "")
					+ (i == names.length - 1 ? unit : separator));
		}
	}

	public void addSelectCell(String name, String[] options) {
		addCell(select(name, options));
	}

	public void addCheckboxCell(String name) {
		addCell(checkbox(name));
	}

	public void addTextBlock(String name, int rows, int cols) {
		addCell("<textarea name=\"" + name + "\" rows=\"" + rows + "\" cols=\"" + cols + "\""
				+ (editable ? "" : " readonly") + "></textarea>");
	}

	public void addImage(String title, String source, int width, int height) {
		addCell("<img src=\"" + source + "\" title=\"" + title + "\" alt=\"" + title + "\" width=\"" + width
				+ "\" height=\"" + height + "\">");
	}

	public void addButton(String label, String action) {
		addCell("<input type=\"button\" value=\"" + label + "\" onclick=\"" + action + "\">");
	}

	/** A link, in the navigation bar's cell or in a cell of its own. */
	public void addLink(String text, String url) {
		String link = "<a href=\"" + url + "\">" + text + "</a>";
		if (navigationCell != null)
			navigationCell.append(link);
		else
			addCell(link);
	}

	/** Text, in the navigation bar's cell or on a row of its own. */
	public void addText(String text) {
		if (navigationCell != null) {
			navigationCell.append(text);
			return;
		}
		endRow(null);
		cell(text, Math.max(columns, 1), 1, null);
		endRow(null);
	}

	/** A ruled row with a text. */
	public void addSeparator(String text) {
		endRow(null);
		cell("<hr>" + text, Math.max(columns, 1), 1, null);
		endRow(null);
	}

	/** Empty lines after the open table. */
	public void addSpacing(int lines) {
		endTable();
		for (int i = 0; i < lines; i++)
			content.append("<br>");
		content.append('\n');
	}

	public void addFooter(String text) {
		footer.append(text).append('\n');
	}

	public void addTextField(String label, String name, int size, int maxLength) {
		field(label, input(name, size, maxLength, ""));
	}

	public void addTextFieldWithUnit(String label, String name, int size, int maxLength, String unit) {
		field(label, input(name, size, maxLength, "") + unit);
	}

	public void addTextFieldWithValue(String label, String name, int size, int maxLength, String value) {
		field(label, input(name, size, maxLength, value));
	}

	/** A field of several inputs (e.g. the four parts of an IP address) with a separator between them. */
	public void addMultiField(String label, String[] names, String separator, int size, int maxLength, String unit) {
		field(label, multiInput(names, separator, size, maxLength) + unit);
	}

	/** A select field; options are pairs of label and value. */
	public void addSelect(String label, String name, String[] options) {
		field(label, select(name, options));
	}

	public void addCheckbox(String label, String name) {
		field(label, checkbox(name));
	}

	/** Starts a row of the given style. */
	public void beginRow(String style) {
		endRow(null);
		cellStyle = style;
	}

	/** Ends the open row, with an id (null: none). */
	public void endRow(String id) {
		if (row == null)
			return;
		openTable();
		content.append("<tr").append(id == null ? "" : " id=\"" + id + "\"").append('>').append(row).append("</tr>\n");
		row = null;
		cells = 0;
	}

	public void newRow() {
		endRow(null);
	}

	/** Starts the navigation bar: a table of one row whose cells take texts and links. */
	public void beginNavigation() {
		endTable();
		navigationCell = new StringBuilder();
	}

	/** The next cell of the navigation bar. */
	public void nextColumn() {
		if (row == null)
			row = new StringBuilder();
		row.append("<td>").append(navigationCell).append("</td>");
		navigationCell.setLength(0);
	}

	/** The next row of the navigation bar. */
	public void newLine() {
		if (navigationCell.length() > 0)
			nextColumn();
		endRow(null);
	}

	public void endNavigation() {
		if (navigationCell.length() > 0)
			nextColumn();
		navigationCell = null;
		endTable();
	}

	private void openTable() {
		if (tableOpen)
			return;
		content.append("<table").append(tableClass == null ? "" : " class=\"" + tableClass + "\"")
				.append(tableId == null ? "" : " id=\"" + tableId + "\"").append(" border=\"").append(border)
				.append('"').append(locale == null ? "" : " lang=\"" + locale + "\"").append(">\n");
		tableOpen = true;
	}

	private void headerRow(int columns, String html) {
		endRow(null);
		this.columns = columns;
		row = new StringBuilder(html);
		endRow(null);
	}

	private void cell(String text, int colspan, int rowspan, String id) {
		if (row == null)
			row = new StringBuilder();
		row.append("<td").append(id == null ? "" : " id=\"" + id + "\"")
				.append(colspan > 1 ? " colspan=\"" + colspan + "\"" : "")
				.append(rowspan > 1 ? " rowspan=\"" + rowspan + "\"" : "")
				.append(cellStyle == null ? "" : " class=\"" + cellStyle + "\"").append(wrap ? "" : " nowrap")
				.append('>').append(text).append("</td>");
		cells += colspan;
		if (rowMode && !inline && columns > 0 && cells >= columns)
			endRow(null);
	}

	private void field(String label, String control) {
		if (!sameRow)
			endRow(null);
		boolean wasInline = inline;
		inline = true;
		if (!compact)
			cell(label, 1, 1, null);
		cell(control, 1, 1, null);
		inline = wasInline;
		if (!sameRow)
			endRow(null);
	}

	private String input(String name, int size, int maxLength, String value) {
		return "<input type=\"text\" name=\"" + name + "\"" + (size > 0 ? " size=\"" + size + "\"" : "")
				+ (maxLength > 0 ? " maxlength=\"" + maxLength + "\"" : "") + " value=\"" + value + "\""
				+ (editable ? "" : " readonly") + ">";
	}

	private String multiInput(String[] names, String separator, int size, int maxLength) {
		StringBuilder html = new StringBuilder();
		for (int i = 0; i < names.length; i++) {
			if (i > 0)
				html.append(separator);
			html.append(input(names[i], size, maxLength, ""));
		}
		return html.toString();
	}

	private String select(String name, String[] options) {
		StringBuilder html = new StringBuilder("<select name=\"").append(name).append('"')
				.append(editable && selectable ? "" : " disabled").append('>');
		for (int i = 0; i + 1 < options.length; i += 2)
			html.append("<option value=\"").append(options[i + 1]).append("\">").append(options[i]).append("</option>");
		return html.append("</select>").toString();
	}

	private String checkbox(String name) {
		return "<input type=\"checkbox\" name=\"" + name + "\"" + (editable ? "" : " disabled") + ">";
	}
}
