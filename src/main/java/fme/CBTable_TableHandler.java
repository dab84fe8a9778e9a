/*
 * Every column setup goes through set_col. It maps the model index to the view index, sets the
 * preferred width as a fraction of width, and optionally sets a right, centre or left renderer.
 * For a hidden column it returns null, so the callers skip that column. The combo variants fill a
 * SteppedComboBox from a CTabela's rows: set_col_comboS and set_col_comboD do it once, and
 * set_col_comboF on each cell edit, through a method found by reflection.
 */
package fme;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sets up the columns of a CBTabela's JTable. Column indexes are model indexes; a hidden column
 * is left alone. Widths are fractions of width.
 */
class CBTable_TableHandler {
	JTable_Tip j;
	int width;

	CBTable_TableHandler(JTable_Tip j) {
		this.j = j;
		// Callers may reset width before calling set_col, since each width is computed when
		// set_col runs.
		width = j.getWidth();
	}

	TableColumn set_col(int col, double w, String align) {
		int v = j.convertColumnIndexToView(col);
		if (v < 0) return null;
		TableColumn tc = j.getColumnModel().getColumn(v);
		// Example: w of 0.36 with a width of 600 gives 216 pixels.
		tc.setPreferredWidth((int) (w * width));
		if (align != null) {
			DefaultTableCellRenderer r = new DefaultTableCellRenderer();
			// Any align other than "C" or "R" aligns left.
			r.setHorizontalAlignment(align.equals("C") ? SwingConstants.CENTER : align.equals("R") ? SwingConstants.RIGHT : SwingConstants.LEFT);
			tc.setCellRenderer(r);
		}
		return tc;
	}

	void set_col_text(int col, double w, String align) {
		set_col(col, w, align);
	}

	void set_col_check(int col, double w) {
		// Marking is_check makes getColumnClass return Boolean, so the cell shows a check box. A
		// hidden column is not marked.
		if (set_col(col, w, null) != null) ((CBTabela) j.getModel()).cols[col].is_check = true;
	}

	void set_col_text_area(int col, double w, JTableMultiLineSupport mls) {
		TableColumn tc = set_col(col, w, null);
		if (tc == null) return;
		tc.setCellRenderer(mls.renderer);
		tc.setCellEditor(mls.editor);
	}

	/** A combo of the values of tab's column show. */
	JComboBox set_col_comboS(int col, double w, String align, CTabela tab, int show, int popupWidth) {
		SteppedComboBox cbo = new SteppedComboBox();
		// The leading "" item lets a cell be cleared.
		cbo.addItem("");
		// The items are read once here, so later changes to tab's rows do not reach this combo.
		for (String[] r : tab.dados) cbo.addItem(r[show]);
		cbo.setPopupWidth(popupWidth);
		TableColumn tc = set_col(col, w, align);
		if (tc != null) tc.setCellEditor(new DefaultCellEditor(cbo));
		return cbo;
	}

	/** As set_col_comboS, the list also showing each code's description. */
	JComboBox set_col_comboD(int col, double w, String align, final CTabela tab, int show, int popupWidth) {
		JComboBox cbo = set_col_comboS(col, w, align, tab, show, popupWidth);
		cbo.setRenderer(new DefaultListCellRenderer() {
			private static final long serialVersionUID = 1L;
			@Override
			public Component getListCellRendererComponent(JList l, Object v, int i, boolean s, boolean f) {
				String d = tab.getDesign((String) v);
				// Only the display changes: a code whose description is "Obras" shows as "code -
				// Obras", and an empty description shows the code alone.
				return super.getListCellRendererComponent(l, d.length() == 0 ? v : v + " - " + d, i, s, f);
			}
		});
		return cbo;
	}

	/** A combo filled, each time a cell is edited, by the table's _filter_populate_<tab's name>. */
	void set_col_comboF(int col, double w, String align, final CTabela tab, int show, int popupWidth) {
		final SteppedComboBox cbo = new SteppedComboBox();
		cbo.setPopupWidth(popupWidth);
		TableColumn tc = set_col(col, w, align);
		if (tc == null) return;
		tc.setCellEditor(new DefaultCellEditor(cbo) {
			private static final long serialVersionUID = 1L;
			@Override
			public Component getTableCellEditorComponent(JTable t, Object v, boolean s, int r, int c) {
				try {
					// The method is looked up on the model's own class by name, with the combo and
					// the edited row as arguments, so it can fill the list for that row.
					// getDeclaredMethod finds private methods but not inherited ones, and
					// setAccessible allows calling a private one.
					Method m = t.getModel().getClass().getDeclaredMethod("_filter_populate_" + tab.nome, SteppedComboBox.class, int.class);
					m.setAccessible(true);
					m.invoke(t.getModel(), cbo, r);
				} catch (Exception e) {
					// A missing or failing filter method becomes an unchecked exception thrown
					// from the editor.
					throw new RuntimeException(e);
				}
				return super.getTableCellEditorComponent(t, v, s, r, c);
			}
		});
	}
}
