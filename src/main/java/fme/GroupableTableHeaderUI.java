/*
 * Paints a table header as a grid of labelled cells added by add_col, each starting at a column
 * and spanning some columns and grid rows. setH fixes the header height in grid units and
 * getPreferredSize then reports it; until setH is called the default size is used. With no cells
 * added, painting falls back to the standard header.
 */
package fme;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

/** Table header whose cells span several columns and grid rows (one grid unit is 8 pixels). */
class GroupableTableHeaderUI extends BasicTableHeaderUI {

	private static final int U = 8;
	private int h = -1;
	private final List<int[]> cells = new ArrayList<int[]>();
	private final List<String> texts = new ArrayList<String>();

	GroupableTableHeaderUI() {
	}

	void setH(int h, JTable table) {
		this.h = h;
		JTableHeader th = table.getTableHeader();
		// Example: h 3 gives a header 24 pixels high.
		th.setPreferredSize(new Dimension(th.getColumnModel().getTotalColumnWidth(), h * U));
	}

	void add_col(int col, int y, int span, int h, String text) {
		// Stored as column, top grid row, column span and height in grid rows, all read back in
		// paint.
		cells.add(new int[] { col, y, span, h });
		texts.add(text);
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		if (cells.isEmpty()) {
			super.paint(g, c);
			return;
		}
		JTable table = header.getTable();
		TableColumnModel cm = header.getColumnModel();
		for (int k = 0; k < cells.size(); k++) {
			int[] cell = cells.get(k);
			int col = cell[0], span = cell[2];
			// A cell that reaches past the current column count is skipped, not painted.
			if (col + span > cm.getColumnCount())
				continue;
			Rectangle r = header.getHeaderRect(col);
			r.y = cell[1] * U;
			r.height = cell[3] * U;
			// The width is summed from the spanned columns at paint time, so it follows column
			// resizing. Example: spanning columns 100 and 60 wide gives 160.
			r.width = 0;
			for (int i = col; i < col + span; i++)
				r.width += cm.getColumn(i).getWidth();
			// Row -1 marks a header cell for the renderer, which draws the cell's text.
			Component comp = header.getDefaultRenderer().getTableCellRendererComponent(table, texts.get(k), false, false, -1, col);
			if (comp instanceof JLabel)
				((JLabel) comp).setHorizontalAlignment(SwingConstants.CENTER);
			rendererPane.paintComponent(g, comp, header, r.x, r.y, r.width, r.height, true);
		}
		// Empties the renderer pane of the component it painted.
		rendererPane.removeAll();
	}

	@Override
	public Dimension getPreferredSize(JComponent c) {
		if (h < 0)
			return super.getPreferredSize(c);
		return new Dimension(header.getColumnModel().getTotalColumnWidth(), h * U);
	}
}
