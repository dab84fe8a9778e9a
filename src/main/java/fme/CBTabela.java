/*
 * Keeps a table's rows as String arrays parallel to cols and serves them to a JTable. A user edit
 * through setValueAt and an XML value through xmlValue both go through updateValue, which passes
 * the new and old values to on_update so a subclass can derive other cells. The row commands stop
 * any cell edit, change dados, fire the matching table event, renumber and reselect. A subclass
 * sets tag and cols and sets started once its page exists; until then clear, on_add_row and
 * xmlPrint do nothing.
 */
package fme;

import java.awt.Toolkit;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.table.AbstractTableModel;

/**
 * The table model behind a page's JTable. Each row of dados is a String[] parallel to cols; a
 * check column holds "1" or "".
 */
abstract class CBTabela extends AbstractTableModel implements XMLDataHandler {
	private static final long serialVersionUID = 1L;
	String tag = "";
	/**
	 * Set by a subclass only after it found its page and built cols.
	 */
	boolean started = false;
	CHTabColModel[] cols = null;
	Vector dados = new Vector();
	CBTable_TableHandler handler = null;
	/**
	 * Model index of the column that numerar fills, or -1 for none. isRowEmpty ignores this
	 * column, so a row holding only its number counts as empty.
	 */
	int ordCol = -1;
	GroupableTableHeaderUI ui = null;
	boolean editavel = true;
	/**
	 * linhas is the row count clear restores. xml_row is the row that XML values fill, and it is
	 * -1 before the first Reg.
	 */
	int linhas = 0, xml_row = -1;

	public abstract String getPagina();

	void init_dados(int n) {
		linhas = n;
		dados.clear();
		for (int i = 0; i < n; i++) dados.add(linha_vazia());
		fireTableDataChanged();
	}

	String[] linha_vazia() {
		String[] r = new String[cols.length];
		Arrays.fill(r, "");
		return r;
	}

	/** Back to the rows the table started with. */
	void clear() {
		if (!started) return;
		parar();
		init_dados(linhas);
	}

	/** Binds the columns to the table: the visible ones are shown, with their captions. */
	void init_handler(JTable_Tip t) {
		// Reusing the model fires a structure change, so the columns are rebuilt and the removal
		// below starts again from the full set.
		if (t.getModel() == this) fireTableStructureChanged();
		else t.setModel(this);
		for (int c = 0; c < cols.length; c++)
			if (!cols[c].visible) t.removeColumn(t.getColumnModel().getColumn(t.convertColumnIndexToView(c)));
		// A column with its own renderer is measured, so the header is as high as its tallest caption.
		for (int c = 0; c < t.getColumnCount(); c++) t.getColumnModel().getColumn(c).setHeaderRenderer(t.getTableHeader().getDefaultRenderer());
		handler = new CBTable_TableHandler(t);
	}

	public int getRowCount() { return dados.size(); }

	public int getColumnCount() { return cols == null ? 0 : cols.length; }

	@Override
	public String getColumnName(int c) {
		String s = cols[c].caption == null ? "" : cols[c].caption;
		// Example: "Valor<br>total" becomes "<html><center>Valor<br>total", so the break is
		// rendered. A caption already starting with <html> is returned unchanged.
		return s.contains("<br>") && !s.startsWith("<html>") ? "<html><center>" + s : s;
	}

	@Override
	public Class<?> getColumnClass(int c) { return cols[c].is_check ? Boolean.class : String.class; }

	@Override
	public boolean isCellEditable(int r, int c) { return editavel && cols[c].editable; }

	public Object getValueAt(int r, int c) {
		String v = ((String[]) dados.elementAt(r))[c];
		// Check columns return Boolean, matching getColumnClass, so the table shows a check box.
		return cols[c].is_check ? Boolean.valueOf(v.equals("1")) : v;
	}

	/**
	 * A user's edit: refused when it breaks the column's rule. A cell with a rule keeps a number
	 * without spaces and with a decimal point, the form that every reader of it takes.
	 */
	@Override
	public void setValueAt(Object o, int r, int c) {
		// A check box gives "1" or "", null gives "", and any other value is trimmed.
		String v = o instanceof Boolean ? (((Boolean) o) ? "1" : "") : o == null ? "" : o.toString().trim();
		// Example: " 1 234,5" is trimmed to "1 234,5" and stored as "1234.5".
		if (cols[c].vld != null) v = v.replace(" ", "").replace(',', '.');
		// A rejected value only beeps, so the cell keeps its old value and on_update is not
		// called.
		if (cols[c].vld != null && !cols[c].vld.valida(v)) {
			Toolkit.getDefaultToolkit().beep();
			return;
		}
		updateValue(cols[c].name, r, v);
	}

	int getColIndex(String name) {
		for (int c = 0; c < cols.length; c++)
			if (cols[c].name.equals(name)) return c;
		return -1;
	}

	String getColValue(String col, int row) {
		// If col is not a column name, getColIndex gives -1 and the array access throws.
		return ((String[]) dados.elementAt(row))[getColIndex(col)];
	}

	void setColValue(String col, int row, String v) {
		int c = getColIndex(col);
		((String[]) dados.elementAt(row))[c] = v;
		fireTableCellUpdated(row, c);
	}

	void updateValue(String col, int row, String v) {
		// The old value is read before the write so that on_update gets both values.
		String x = getColValue(col, row);
		setColValue(col, row, v);
		on_update(col, row, v, x);
	}

	void on_update(String colname, int row, String v, String x) {}

	boolean isRowEmpty(int i) {
		String[] r = (String[]) dados.elementAt(i);
		for (int c = 0; c < r.length; c++)
			if (c != ordCol && r[c].length() > 0) return false;
		return true;
	}

	boolean isEmpty() {
		for (int i = 0; i < dados.size(); i++)
			if (!isRowEmpty(i)) return false;
		return true;
	}

	/** The cells that break the mask ('R' required, 'N' not allowed); none for an empty row. */
	TabError[] isIncompletAll(int i, String mask) {
		return isRowEmpty(i) ? null : isIncompletAll2(i, mask);
	}

	TabError[] isIncompletAll2(int i, String mask) {
		String[] r = (String[]) dados.elementAt(i);
		Vector<TabError> e = new Vector<TabError>();
		for (int c = 0; c < mask.length() && c < r.length; c++) {
			boolean vazio = r[c].length() == 0;
			// Example: mask "RR" on the row {"X", ""} gives one error, for column 1, with
			// preenchido false. Columns beyond the mask's length are not checked.
			if (mask.charAt(c) == 'R' && vazio || mask.charAt(c) == 'N' && !vazio) {
				TabError t = new TabError(i, c, this);
				t.preenchido = !vazio;
				e.add(t);
			}
		}
		return e.isEmpty() ? null : e.toArray(new TabError[0]);
	}

	boolean isUnique(String col) {
		Vector<String> vistos = new Vector<String>();
		for (int i = 0; i < dados.size(); i++) {
			String v = getColValue(col, i);
			// Empty cells are never counted as duplicates.
			if (v.length() == 0) continue;
			if (vistos.contains(v)) return false;
			vistos.add(v);
		}
		return true;
	}

	double getSum(String col) {
		double s = 0;
		for (int i = 0; i < dados.size(); i++) s += _lib.to_double(getColValue(col, i));
		return _lib.round(s);
	}

	/** Numbers the rows that are not empty in the column ordCol. */
	void numerar() {
		if (ordCol < 0) return;
		int n = 0;
		for (int i = 0; i < dados.size(); i++)
			setColValue(cols[ordCol].name, i, isRowEmpty(i) ? "" : String.valueOf(++n));
	}

	int selecionada() {
		return handler == null ? -1 : handler.j.getSelectedRow();
	}

	void selecionar(int n) {
		// Out-of-range values are ignored, such as -1 after the last row is deleted.
		if (n >= 0 && n < dados.size()) handler.j.setRowSelectionInterval(n, n);
	}

	void parar() {
		// Commits the text being typed into its row before rows move, so that it does not land in
		// whichever row takes that index.
		if (handler != null && handler.j.isEditing()) handler.j.getCellEditor().stopCellEditing();
	}

	boolean on_add_row() {
		if (!started || !editavel) return false;
		parar();
		dados.add(linha_vazia());
		fireTableRowsInserted(dados.size() - 1, dados.size() - 1);
		selecionar(dados.size() - 1);
		return true;
	}

	boolean on_ins_row() {
		int n = selecionada();
		if (n < 0 || !editavel) return false;
		parar();
		dados.insertElementAt(linha_vazia(), n);
		fireTableRowsInserted(n, n);
		numerar();
		selecionar(n);
		return true;
	}

	/** The copy goes right below the selected row. */
	boolean on_copy_row() {
		int n = selecionada();
		if (n < 0 || !editavel) return false;
		parar();
		// clone gives the copy its own array, so editing one row leaves the other unchanged.
		dados.insertElementAt(((String[]) dados.elementAt(n)).clone(), n + 1);
		fireTableRowsInserted(n + 1, n + 1);
		numerar();
		selecionar(n + 1);
		return true;
	}

	boolean on_up_row() {
		int n = selecionada();
		// n below 1 excludes the first row and the case with no selection.
		if (n < 1 || !editavel) return false;
		parar();
		Object o = dados.elementAt(n);
		dados.setElementAt(dados.elementAt(n - 1), n);
		dados.setElementAt(o, n - 1);
		fireTableRowsUpdated(n - 1, n);
		numerar();
		selecionar(n - 1);
		return true;
	}

	boolean on_del_row() {
		return on_del_row(false);
	}

	boolean on_del_row(boolean confirmar) {
		int n = selecionada();
		if (n < 0 || !editavel) return false;
		if (confirmar && JOptionPane.showConfirmDialog(handler.j, "Deseja apagar a linha " + (n + 1) + "?", "Apagar", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return false;
		parar();
		dados.removeElementAt(n);
		fireTableRowsDeleted(n, n);
		numerar();
		// After deleting the last row, the selection moves to the new last row; with no rows left,
		// -1 selects nothing.
		selecionar(Math.min(n, dados.size() - 1));
		return true;
	}

	public String getTag() { return tag; }

	public XMLDataHandler getHandler(String path) { return null; }

	String xmlPrintInternal(int row) { return ""; }

	public String xmlPrint() {
		if (!started) return "";
		StringBuffer s = new StringBuffer("<" + tag + ">\n");
		for (int i = 0; i < dados.size(); i++) {
			String[] r = (String[]) dados.elementAt(i);
			s.append("<Reg>");
			for (int c = 0; c < cols.length; c++) s.append(XMLParser.elem(cols[c].name, r[c]));
			// xmlPrintInternal lets a subclass add elements inside each Reg after the column
			// elements.
			s.append(xmlPrintInternal(i)).append("</Reg>\n");
		}
		return s.append("</" + tag + ">\n").toString();
	}

	public void xmlStart(String t) {
		// The table's own tag starts a new read: every row is dropped, and each following Reg adds
		// one empty row for the values to fill.
		if (t.equals(tag)) {
			parar();
			dados.clear();
			xml_row = -1;
			fireTableDataChanged();
		}
		else if (t.equals("Reg")) {
			dados.add(linha_vazia());
			xml_row = dados.size() - 1;
			fireTableRowsInserted(xml_row, xml_row);
		}
	}

	public void xmlValue(String t, String v) {
		// Values before any Reg, and values for unknown columns, are dropped. The rest go through
		// updateValue, so on_update also runs while reading.
		if (xml_row >= 0 && getColIndex(t) >= 0) updateValue(t, xml_row, v);
	}
}
