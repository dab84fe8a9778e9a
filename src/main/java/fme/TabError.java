package fme;

/**
 * A cell of a table that breaks its row mask: empty where required, or filled where not allowed.
 */
class TabError {
	int row, col;
	CBTabela tab;
	boolean preenchido = false;

	TabError(int row, int col, CBTabela tab) {
		this.row = row;
		this.col = col;
		this.tab = tab;
	}

	/** %L is the row number from 1, %T the column caption. */
	String msg(String fmtMissing, String fmtNotAllowed) {
		String t = tab.cols[col].caption == null ? tab.cols[col].name : tab.cols[col].caption;
		t = t.replaceAll("<br>", " ").replaceAll("<[^>]*>", "").trim();
		return (preenchido ? fmtNotAllowed : fmtMissing).replace("%L", String.valueOf(row + 1)).replace("%T", t);
	}
}
