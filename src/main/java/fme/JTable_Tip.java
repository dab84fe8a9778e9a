package fme;

import java.awt.event.MouseEvent;

import javax.swing.JTable;

/**
 * A table whose cells show their whole text as a tool tip, wrapped at the given number of
 * characters.
 */
class JTable_Tip extends JTable {
	private static final long serialVersionUID = 1L;
	CBTabela tab = null;
	int largura;

	JTable_Tip(int largura) {
		this.largura = largura;
		setAutoResizeMode(AUTO_RESIZE_OFF);
		setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		getTableHeader().setReorderingAllowed(false);
	}

	@Override
	public String getToolTipText(MouseEvent e) {
		int r = rowAtPoint(e.getPoint()), c = columnAtPoint(e.getPoint());
		if (r < 0 || c < 0) return null;
		Object v = getValueAt(r, c);
		if (!(v instanceof String) || ((String) v).length() == 0) return null;
		String s = ((String) v).replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>");
		return "<html>" + s.replaceAll("(.{" + largura + "}\\S*) ", "$1<br>") + "</html>";
	}
}
