/*
 * Supplies a wrapping text-area renderer and editor for table cells. The renderer measures each
 * cell of the row that uses it, at that cell's column width, and sets the row height to the
 * tallest, so rows grow with their text. The editor shows the text in a scrolling area and returns
 * what was typed.
 */
package fme;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/** Renderer and editor for multi-line text cells; rows grow to fit the text. */
class JTableMultiLineSupport {

	public TableCellRenderer renderer = new Renderer();
	public TableCellEditor editor = new Editor();

	JTableMultiLineSupport() {
	}

	private static class Renderer extends JTextArea implements TableCellRenderer {
		private static final long serialVersionUID = 1L;

		Renderer() {
			setLineWrap(true);
			setWrapStyleWord(true);
		}

		public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean foc, int row, int col) {
			int h = t.getRowHeight();
			// Only columns drawn by this same renderer count toward the row height.
			for (int c = 0; c < t.getColumnCount(); c++)
				if (t.getCellRenderer(row, c) == this)
					h = Math.max(h, measure(t, t.getValueAt(row, c), c));
			// The height is set only when it changes, since setting it makes the table lay out and
			// repaint again.
			if (t.getRowHeight(row) != h)
				t.setRowHeight(row, h);
			// Measures again for the cell being painted, because measuring the other cells left
			// their text and size in this component.
			measure(t, v, col);
			setForeground(sel ? t.getSelectionForeground() : t.getForeground());
			setBackground(sel ? t.getSelectionBackground() : t.getBackground());
			return this;
		}

		private int measure(JTable t, Object v, int c) {
			setFont(t.getFont());
			setText(v == null ? "" : v.toString());
			// A fixed width with an unbounded height lets the preferred height follow the number
			// of wrapped lines.
			setSize(t.getColumnModel().getColumn(c).getWidth(), Short.MAX_VALUE);
			return getPreferredSize().height;
		}
	}

	private static class Editor extends AbstractCellEditor implements TableCellEditor {
		private static final long serialVersionUID = 1L;
		private final JTextArea area = new JTextArea();
		private final JScrollPane scroll = new JScrollPane(area);

		Editor() {
			area.setLineWrap(true);
			area.setWrapStyleWord(true);
		}

		public Component getTableCellEditorComponent(JTable t, Object v, boolean sel, int row, int col) {
			area.setFont(t.getFont());
			area.setText(v == null ? "" : v.toString());
			return scroll;
		}

		public Object getCellEditorValue() {
			return area.getText();
		}
	}
}
