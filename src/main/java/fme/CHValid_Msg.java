/*
 * Holds one validation message with the tag of its source and, when given, the cell row and
 * column, which are -1 otherwise.
 */
package fme;

class CHValid_Msg {
	String tag, msg;
	int row = -1, col = -1;

	CHValid_Msg(String tag, String msg) {
		this.tag = tag;
		this.msg = msg;
	}

	CHValid_Msg(String tag, String msg, int row, int col) {
		this(tag, msg);
		this.row = row;
		this.col = col;
	}

	CHValid_Msg(TabError e) {
		this(e, null);
	}

	CHValid_Msg(TabError e, String fmt) {
		// With no format, two default texts are passed to e.msg; with a format, that same text is
		// passed for both.
		this(e.tab.tag, fmt == null ? e.msg("Linha %L: %T por preencher", "Linha %L: %T não deve ser preenchido") : e.msg(fmt, fmt), e.row, e.col);
	}
}
