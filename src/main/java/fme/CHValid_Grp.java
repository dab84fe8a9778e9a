/*
 * Collects validation results into a tree. Messages and non-empty sub-groups are appended in order
 * to itens, and msg_count totals every message below, so add_grp can skip groups with nothing to
 * report. texto renders the tree as indented lines.
 */
package fme;

import java.util.Vector;

/**
 * A titled group of validation messages and sub-groups. msg_count counts the messages of the
 * sub-groups too.
 */
class CHValid_Grp {
	String caption;
	Object owner;
	int msg_count = 0;
	Vector<Object> itens = new Vector<Object>();

	CHValid_Grp(String caption) {
		this.caption = caption;
	}

	CHValid_Grp(Object owner, String text) {
		this(text);
		this.owner = owner;
	}

	void add_msg(CHValid_Msg m) {
		itens.add(m);
		msg_count++;
	}

	void add(CHValid_Msg m) {
		add_msg(m);
	}

	void add_grp(CHValid_Grp g) {
		// Null or empty groups are dropped, so a caller can add every table's result without
		// checking it first.
		if (g == null || g.msg_count == 0) return;
		itens.add(g);
		msg_count += g.msg_count;
	}

	String texto(String margem) {
		StringBuffer s = new StringBuffer();
		if (caption != null && caption.length() > 0) s.append(margem).append(caption).append("\n");
		for (Object o : itens) {
			// Each nesting level indents four more spaces, and messages get a dash after two
			// spaces.
			if (o instanceof CHValid_Grp) s.append(((CHValid_Grp) o).texto(margem + "    "));
			else s.append(margem).append("  - ").append(((CHValid_Msg) o).msg).append("\n");
		}
		return s.toString();
	}
}
