/*
 * A table of two required text columns, entity and country, starting with five empty rows on the
 * RentabOp4 page. The constructor ends read-only through setedit, and Nsetedit makes the table
 * editable; both do nothing when the page is missing. validar asks for at least one filled row,
 * and for both cells in each row that is not empty.
 */
package fme;

/**
 * The international entities that information is shared with, editable only while the page's
 * answer is Sim.
 */
class CBTabela_Enti extends CBTabela {
	private static final long serialVersionUID = 1L;
	Frame_RentabOp4 PAG = null;

	@Override
	public String getPagina() { return "RentabOp4"; }

	CBTabela_Enti() {
		tag = "Entidades";
		PAG = (Frame_RentabOp4) fmeFrame.Paginas.getPage(getPagina());
		// Without the page the table is never started and has no columns, so clear, on_add_row and
		// xmlPrint skip it.
		if (PAG == null) return;
		started = true;
		cols = new CHTabColModel[2];
		cols[0] = new CHTabColModel("entidade", "Entidade internacional", true, true, true, null);
		cols[1] = new CHTabColModel("pais", "País", true, true, true, null);
		init_dados(5);
		init_handler(PAG.getJTableTip_Enti());
		PAG.getJTableTip_Enti().tab = this;
		PAG.getJTableTip_Enti().addKeyListener(new TableKeyListener(this));
		// The column widths are 70% and 30% of the scroll pane's width less 2.
		handler.width = PAG.getJScrollPane_Enti().getWidth() - 2;
		handler.set_col_text(0, 0.7, null);
		handler.set_col_text(1, 0.3, null);
		setedit();
	}

	/** Read only. */
	void setedit() {
		if (!started) return;
		// Ends any cell edit before the table is locked, so a value being typed is kept.
		parar();
		editavel = false;
		handler.j.setEnabled(false);
	}

	/** Editable. */
	void Nsetedit() {
		if (!started) return;
		editavel = true;
		handler.j.setEnabled(true);
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		if (err_list == null) err_list = new CHValid_Grp(this, "Entidades internacionais");
		if (isEmpty()) err_list.add_msg(new CHValid_Msg(tag, "Tem de indicar pelo menos uma entidade internacional"));
		for (int i = 0; i < dados.size(); i++) {
			// "RR" requires both columns. An empty row gives null and adds no message.
			TabError e[] = isIncompletAll(i, "RR");
			for (int ii = 0; e != null && ii < e.length; ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
		}
		return err_list;
	}
}
