package fme;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Vector;

/**
 * A read-only lookup table of String[] rows, read from a resource file of the folder tabelas
 * (one row a line, columns separated by ';'). A filtered copy shares the rows of its source and
 * looks up and fills combos with the rows that pass its filter.
 */
class CTabela {
	String nome;
	Vector<String[]> dados = new Vector<String[]>();
	Vector<String[]> filtro = null;

	CTabela(String nome) {
		this.nome = nome;
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(CTabela.class.getResourceAsStream("tabelas/" + nome + ".txt"), "UTF-8"));
			for (String l; (l = in.readLine()) != null;)
				if (l.trim().length() > 0) dados.add(l.split(";", -1));
			in.close();
		} catch (Exception e) {
			throw new RuntimeException("Tabela " + nome + " em falta", e);
		}
	}

	CTabela(CTabela origem) {
		nome = origem.nome;
		dados = origem.dados;
	}

	Vector<String[]> linhas() {
		return filtro == null ? dados : filtro;
	}

	String lookup(int fromCol, String value, int toCol) {
		for (String[] r : linhas())
			if (r[fromCol].equals(value)) return r[toCol];
		return "";
	}

	String getDesign(String code) {
		return lookup(0, code, 1);
	}

	void set_filter(int col, String value) {
		filtro = new Vector<String[]>();
		for (String[] r : dados)
			if (r[col].equals(value)) filtro.add(r);
	}

	void clear_filter() {
		filtro = null;
	}

	void clear_combo() {
		filtro = new Vector<String[]>();
	}

	/** Fills the combo with the descriptions of the rows that pass the filter, selecting the one of the given code. */
	void _populateComboBox(SteppedComboBox cbo, String selected) {
		cbo.removeAllItems();
		cbo.addItem("");
		for (String[] r : linhas()) {
			cbo.addItem(r[1]);
			if (r[0].equals(selected)) cbo.setSelectedItem(r[1]);
		}
	}
}
