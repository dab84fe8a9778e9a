/*
 * Eight fixed rows captioned from LINHAS, with year columns 2013 to 2015 plus total and % columns.
 * Only rows 0 to 4 take typed values. An edit of a year cell recalculates that year's row 6, then
 * the total column, then the percentages, except while CBData.reading_xml is true.
 */
package fme;

/**
 * Financing by year. Rows 0-4 are typed; row 5 (financing entities) and row 7 (investment) come
 * from the investment tables; row 6 totals rows 0-5.
 */
class CBTabela_Estrutura_Financ extends CBTabela {
	private static final long serialVersionUID = 1L;
	static final String[] LINHAS = { "Capitais próprios", "Capitais alheios", "Suprimentos", "Apoio público", "Outros",
		"Entidades financiadoras", "Total do financiamento", "Investimento" };
	Frame_Estrutura_Financ PAG = null;

	@Override
	public String getPagina() { return "Estrutura_Financ"; }

	CBTabela_Estrutura_Financ() {
		tag = "Estrutura_Financ";
		PAG = (Frame_Estrutura_Financ) fmeFrame.Paginas.getPage(getPagina());
		if (PAG == null) return;
		started = true;
		cols = new CHTabColModel[6];
		cols[0] = new CHTabColModel("design", "Financiamento", true, false, true, null);
		cols[1] = new CHTabColModel("ano2013", "2013", true, true, true, CFLib.VLD_VALOR_0);
		cols[2] = new CHTabColModel("ano2014", "2014", true, true, true, CFLib.VLD_VALOR_0);
		cols[3] = new CHTabColModel("ano2015", "2015", true, true, true, CFLib.VLD_VALOR_0);
		cols[4] = new CHTabColModel("total", "Total", true, false, true, null);
		cols[5] = new CHTabColModel("perc", "%", true, false, true, null);
		// This override of clear does not check started, so it fills the rows and their captions
		// right away.
		clear();
		init_handler(PAG.getJTable_Financ());
		PAG.getJTable_Financ().tab = this;
		handler.width = PAG.getJScrollPane_Financ().getWidth() - 2;
		handler.set_col(0, 0.36, null);
		for (int c = 1; c < 6; c++) handler.set_col_text(c, c == 5 ? 0.12 : 0.13, "R");
	}

	@Override
	void clear() {
		parar();
		init_dados(LINHAS.length);
		// The captions are written again because init_dados empties every cell.
		for (int i = 0; i < LINHAS.length; i++) setColValue("design", i, LINHAS[i]);
	}

	@Override
	public boolean isCellEditable(int r, int c) {
		// Rows 5 to 7 are never editable.
		return r < 5 && super.isCellEditable(r, c);
	}

	@Override
	void on_update(String colname, int row, String v, String x) {
		// The derived cells are written with setColValue, which does not call on_update, so
		// recalculating cannot trigger itself.
		if (CBData.reading_xml || !colname.startsWith("ano")) return;
		calculaValorColuna(colname);
		calculaValorColuna("total");
		calculaValorColuna("perc");
	}

	/** Recomputes the derived cells of a column; perc gives each row's total as a % of the investment's. */
	void calculaValorColuna(String col) {
		if (col.equals("perc")) {
			double inv = _lib.to_double(getColValue("total", 7));
			for (int i = 0; i < LINHAS.length; i++)
				setColValue(col, i, inv == 0 ? "" : _lib.to_number(_lib.to_double(getColValue("total", i)) * 100 / inv));
			return;
		}
		if (col.equals("total"))
			for (int i = 0; i < 5; i++)
				setColValue(col, i, _lib.to_number(_lib.to_double(getColValue("ano2013", i)) + _lib.to_double(getColValue("ano2014", i)) + _lib.to_double(getColValue("ano2015", i))));
		double s = 0;
		// Row 6 is the sum of rows 0 to 5; for example, 100, 200, 0, 0, 0 and 50 give 350.
		for (int i = 0; i < 6; i++) s += _lib.to_double(getColValue(col, i));
		setColValue(col, 6, _lib.to_number(s));
	}
}
