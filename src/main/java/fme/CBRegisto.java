/*
 * Keeps a record's fields in campos, in the order add creates them. clear empties each field
 * through its component. validar collects required fields left empty and values that break their
 * rule. xmlPrint writes each field as an element inside the tag, and xmlValue sets a field back by
 * its element name. A subclass reacts to a changed value by overriding on_update, which CHCampo
 * calls once its value has changed.
 */
package fme;

import java.util.Vector;

/**
 * A record of named fields, most of them bound to a page's components.
 */
abstract class CBRegisto implements XMLDataHandler {
	String tag;
	Vector<CHCampo> campos = new Vector<CHCampo>();

	CBRegisto(String tag) {
		this.tag = tag;
	}

	CHCampo add(String name, String titulo, CFLib vld, boolean obrig) {
		CHCampo f = new CHCampo(this, name, titulo, vld, obrig);
		campos.add(f);
		return f;
	}

	CHCampo getByName(String name) {
		for (CHCampo f : campos)
			if (f.name.equals(name)) return f;
		return null;
	}

	void on_update(String name, String v) {}

	void clear() {
		for (CHCampo f : campos) f.set("");
	}

	/** Required fields left empty, and values that break their field's rule. */
	CHValid_Grp validar(CHValid_Grp err_list, String titulo) {
		if (err_list == null) err_list = new CHValid_Grp(this, titulo);
		for (CHCampo f : campos) {
			// The checks are exclusive, so a required empty field gets only the required message.
			// Because every CFLib rule accepts "", an empty optional field passes.
			if (f.obrig && f.v.length() == 0) err_list.add_msg(new CHValid_Msg(f.name, f.titulo + ": tem de ser preenchido"));
			else if (f.vld != null && !f.vld.valida(f.v)) err_list.add_msg(new CHValid_Msg(f.name, f.titulo + ": valor inválido"));
		}
		return err_list;
	}

	public String getTag() { return tag; }

	public String xmlPrint() {
		StringBuffer s = new StringBuffer("<" + tag + ">");
		for (CHCampo f : campos) s.append(XMLParser.elem(f.name, f.v));
		return s.append("</" + tag + ">\n").toString();
	}

	public XMLDataHandler getHandler(String path) { return null; }

	public void xmlStart(String t) {}

	public void xmlValue(String t, String v) {
		// Elements with no field of that name are skipped.
		CHCampo f = getByName(t);
		if (f != null) f.set(v);
	}
}
