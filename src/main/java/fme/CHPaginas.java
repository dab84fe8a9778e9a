package fme;

import java.util.Vector;

/**
 * The pages of the window by name, and which of them are shown.
 */
class CHPaginas {
	Vector<String> nomes = new Vector<String>();
	Vector<String> captions = new Vector<String>();
	Vector<DefaultFrame> paginas = new Vector<DefaultFrame>();
	/** Indexes of the shown pages, in order, and the position of the current one among them. */
	Vector<Integer> mostradas = new Vector<Integer>();
	int atual = -1;

	void add(String nome, String caption, DefaultFrame p) {
		nomes.add(nome);
		captions.add(caption);
		paginas.add(p);
	}

	DefaultFrame getPage(String nome) {
		int i = nomes.indexOf(nome);
		return i < 0 ? null : paginas.elementAt(i);
	}

	DefaultFrame shown(int i) {
		return paginas.elementAt(mostradas.elementAt(i));
	}

	String getCaption() {
		return atual < 0 ? "" : captions.elementAt(mostradas.elementAt(atual)) + _lib.PAG + (atual + 1);
	}
}
