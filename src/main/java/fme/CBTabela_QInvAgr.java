/*
 * Backs an editable grid of investment lines. The constructor binds it to the Frame_QInvAgr page,
 * builds 19 columns and loads the data. on_update reacts to each cell edit: it maps descriptions
 * to codes, recomputes the amount with VAT and recalculates yearly totals. Those totals add up the
 * rows of CBData.QInvAgr and CBData.QInvAgr2 and are written into rows 5 and 7 of
 * CBData.Estrutura_Financ. The iva flag, set by on_update_colunas, picks the amount header,
 * whether the VAT columns show, and which amount is summed. validar checks each row for
 * completeness, for dates inside the phase periods from CBData.ProjInd, and for value ceilings.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;

class CBTabela_QInvAgr extends CBTabela {

	@Override public String getPagina() { return pag; }

	/**
	 * Combo for the location-number column 12, filled from tab2, kept so the page can reach it
	 * after the columns are built.
	 */
	JComboBox cboEstabs = null;

	Frame_QInvAgr PAG = null;
	CBTabela geo = null;
	String pag = "QInvAgr";
	/**
	 * Set only through on_update_colunas; refresh_row and the totals read it to decide whether VAT
	 * is applied.
	 */
	boolean iva = false;
	/**
	 * tab feeds the investment-rubric combo in column 3; tab2 feeds the location combo in column
	 * 12.
	 */
	CTabela tab = null, tab2 = null;
	int etapa;

	/**
	 * If the page is not registered, the constructor returns before setting started, so the table
	 * is never wired to a JTable and on_update_colunas does nothing.
	 */
	CBTabela_QInvAgr(String pag, String tag, CTabela tab, CTabela tab2, int etapa) {
		this.tag = tag;
		this.pag = pag;
		this.tab = tab;
		this.tab2 = tab2;
		this.etapa = etapa;
		PAG = (Frame_QInvAgr)fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		PAG.CBData_QInvAgr = this;
		// started must be true before on_update_colunas runs, because that method returns at once
		// while it is false.
		started = true;
		PAG.getJTable_QInvAgr().tab = this;
		PAG.getJTable_QInvAgr().setName(tag);
		PAG.getJTable_QInvAgr().addKeyListener( new TableKeyListener(this));
		on_update_colunas(iva);
		init_dados(14);
	}

	void on_update_colunas(boolean iva) {
		if (!started) { return; }
		this.iva = iva;
		// The column models are rebuilt on every call. Code columns (rubinv, aplic, escalao,
		// unidade) have a null header and are filled from the description column next to them.
		cols = new CHTabColModel[19];
		ordCol = 0;
		cols[0] = new CHTabColModel("n_ordem", "Nº no<br>Dossier", true, false, true, null);
		cols[1] = new CHTabColModel("design","Designação", true, true, true, null);
		cols[2] = new CHTabColModel("rubinv",null, true, false,false,null);
		cols[3] = new CHTabColModel("rubinv_d","Rubrica de<br>Investimento/Despesa", true, true, true, null);
		cols[4] = new CHTabColModel("aplic",null, true, false,false,null);
		cols[5] = new CHTabColModel("aplic_d","Fase do <br>Plano", true, true, true, null);		
		// The header depends on iva, and with iva off the taxa_iva and montante columns below are
		// built with their fifth argument false.
		cols[6] = new CHTabColModel("sem_iva",iva ? "Investimento<br>sem IVA" : "Investimento<br>Total", true, true, true, CFLib.VLD_VALOR_0);
		cols[7] = new CHTabColModel("escalao", null, true, true, false, null);
		cols[8] = new CHTabColModel("taxa_iva", "Taxa<br>IVA", 2, true, iva, null);
		cols[9] = new CHTabColModel("montante","Investimento<br>com IVA elegível", 2, false, iva, CFLib.VLD_VALOR_0);
		cols[10] = new CHTabColModel("elegivel","Investimento<br>Elegível", true, true, true, CFLib.VLD_VALOR_0);
		cols[11] = new CHTabColModel("residual","Valor<br>Residual", true, true, false, CFLib.VLD_VALOR_0);

		cols[12] = new CHTabColModel("n_estab","Nº do<br>Local", true, true, true, null);
		cols[13] = new CHTabColModel("unidade", null, true, true, false, null);
		cols[14] = new CHTabColModel("unidade_d",  "Unidade", true, true, true, null);
		cols[15] = new CHTabColModel("quantidade",  "Quant.", true, true, true, CFLib.VLD_VALOR);
		cols[16] = new CHTabColModel("calendario",  "Realização<br>(aaaa-mm)", true, true, true, CFLib.VLD_ANO_MES2);
		cols[17] = new CHTabColModel("receita",  "Receitas", true, true, true, CFLib.VLD_VALOR_0);
		cols[18] = new CHTabColModel("entidade",  "Entidade<br>Financiadora", true, true, true, CFLib.VLD_VALOR_0);

		init_handler(PAG.getJTable_QInvAgr());
		handler.width = PAG.getJScrollPane_QInvAgr().getWidth()-21;
		handler.set_col_text(0, 0.075, "C");
		handler.set_col_text(1, 0.25, null);
		
		handler.set_col_comboS(3, 0.28, null, tab, 1, 680);
		handler.set_col_comboS(5, 0.085, null, CTabelas.Tipo_Actividade, 1, 0);
		handler.set_col_text(6, 0.15,"R");
		if (iva) handler.set_col_comboS(8, 0.075, "C", CTabelas.Iva, 1,0);
		if (iva) handler.set_col_text(9,0.15,"R");
		handler.set_col_text(10,0.15,"R");
		handler.set_col_text(11,0.15,"R");
		cboEstabs = handler.set_col_comboD(12, 0.075, "C", tab2, 0, 200);
		handler.set_col_check(13, 0.07);
		handler.set_col_comboS(14, 0.14, null, CTabelas.UniExp,1,120);
		handler.set_col_text(15, 0.12,"R");
		handler.set_col_text(16, 0.1,"C");
		handler.set_col_text(17, 0.1,"R");
		handler.set_col_text(18, 0.1,"R");

		// Existing rows are recomputed only once CBData.QInvAgr exists, so that montante matches
		// the new iva setting.
		if (CBData.QInvAgr==null) return;
		for(int i=0; i < dados.size(); i++) refresh_row(i);
	}
	
		
	void refresh_row(int nRow) {
		// Without iva, montante is a plain copy of sem_iva, which lets the totals and validar read
		// montante in both modes.
		String montante = getColValue("sem_iva", nRow);
		if (iva) {
			String escalao = getColValue("escalao", nRow);
			// With no VAT bracket the amount is blanked; with an empty sem_iva montante stays
			// empty.
			if (escalao.length() == 0) montante = "";
			else if (montante.length() == 0) ;
			else {
				String taxa_iva = CTabelas.Iva.lookup(0, escalao, 1);
				double valor = Double.parseDouble(montante);
				double taxa = 0;
				if (_lib.is_value(taxa_iva,' ',' ')) {
					taxa = _lib.to_double(taxa_iva);
				}
				double rata=0;
				// Under regime "2" only the non-deductible share of the VAT is added. Example:
				// sem_iva 1000, rate 23, pro_rata 40 gives 1000 × (1 + 0.23 × 0.6) = 1138.
				if (CBData.RegimeIva.getByName("regime_iva").v.equals("2")) rata = CBData.RegimeIva.getByName("pro_rata").valueAsDouble()/100;
					
				montante = _lib.to_number(valor * (1+taxa/100*(1-rata)));
			}
		}
		setColValue("montante",nRow, montante);
	}

	void _filter_populate_aplic(SteppedComboBox cboFiltered, int row) {
		String rubinv = getColValue("rubinv", row);
		String aplic = getColValue("aplic", row);
		// When the rubric's DespAgr entry has "M" in column 2, the GenEspF1 filter is cleared;
		// otherwise its combo is cleared. Either way it is then filled with the current aplic
		// selected.
		if (rubinv.length()!=0 && CTabelas.DespAgr.lookup(0, rubinv, 2).equals("M")) CTabelas.GenEspF1.clear_filter();
		else                           CTabelas.GenEspF1.clear_combo();
				
		CTabelas.GenEspF1._populateComboBox( cboFiltered, aplic);
	}

	/**
	 * After the base class removes the row, the rubric scan, the yearly totals and
	 * CBData.set_investimento are rerun so the dependent figures leave out the deleted line.
	 */
	@Override boolean on_del_row() {
		if (!super.on_del_row()) return false;
		analisar();
		updateYearTotals();
		CBData.set_investimento(iva);
		return true;
	}
	@Override boolean on_copy_row() {
		if (!super.on_copy_row()) return false;
		updateYearTotals();
		CBData.set_investimento(iva);
		return true;
	}


	/**
	 * Classifies each row's numeric rubric code: 95 sets electrific; 100–119, 120 and 130–159 set
	 * barragens; 250–329 set construcoes. A non-numeric code makes Integer.parseInt throw.
	 */
	void analisar() {
		String construcoes = "", electrific = "", barragens = "";
		int c = getColIndex("rubinv");
		for(int i=0; i < dados.size(); i++) {
			String[] row = (String[])dados.elementAt(i);
			if (row[c].length()>0) {
				int cod = Integer.parseInt(row[c]);
				if (cod==95) electrific = "1";
				if (cod>=100 && cod <120) barragens = "1";
				if (cod==120) barragens = "1";
				if (cod>=130 && cod <160) barragens = "1";
				if (cod>=250 && cod <330) construcoes = "1";
			}
		}
	}
	

	/**
	 * Only rows with a non-empty calendario count. The year is its first four characters, and only
	 * 2013–2015 are kept, at index ano-2013. Example: "2014-05" adds to index 1. Each table uses
	 * its own iva flag to choose montante or sem_iva.
	 */
	public void updateYearTotals() {
		double[] totais_anuais = { 0,0,0 };
		double[] totais_anuais_fin = { 0,0,0 };
		
			for (int j=0;j<CBData.QInvAgr.dados.size();j++){							
						if(!CBData.QInvAgr.isRowEmpty(j)&&!CBData.QInvAgr.getColValue("calendario", j).isEmpty()){
							String data = CBData.QInvAgr.getColValue("calendario", j).substring(0, 4);

							int ano = (int) _lib.to_double(data);
							if(ano>=2013 && ano<2016){
							double to_add=0 , to_add_fin=0;
							if (CBData.QInvAgr.iva)	to_add=_lib.to_double(CBData.QInvAgr.getColValue("montante", j)); 
							else to_add=_lib.to_double(CBData.QInvAgr.getColValue("sem_iva", j)); 
							to_add_fin=_lib.to_double(CBData.QInvAgr.getColValue("entidade", j));
							totais_anuais[ano-2013] = totais_anuais[ano-2013]+to_add;
							totais_anuais_fin[ano-2013] = totais_anuais_fin[ano-2013]+to_add_fin;
							}
						}
					}
				for (int j=0;j<CBData.QInvAgr2.dados.size();j++){			
						if(!CBData.QInvAgr2.isRowEmpty(j)&&!CBData.QInvAgr2.getColValue("calendario", j).isEmpty()){
							String data = CBData.QInvAgr2.getColValue("calendario", j).substring(0, 4);
							int ano = (int) _lib.to_double(data);
								if(ano>=2013 && ano<2016){
							double to_add=0,to_add_fin=0;
							if (CBData.QInvAgr2.iva) to_add=_lib.to_double(CBData.QInvAgr2.getColValue("montante", j)); 
							else to_add=_lib.to_double(CBData.QInvAgr2.getColValue("sem_iva", j));
							to_add_fin=_lib.to_double(CBData.QInvAgr2.getColValue("entidade", j));
							totais_anuais[ano-2013] = totais_anuais[ano-2013]+to_add;
							totais_anuais_fin[ano-2013] = totais_anuais_fin[ano-2013]+to_add_fin;
									}
					}
				}
				// Row 7 receives the investment totals and row 5 the financed amounts. The
				// per-year columns and the total are recalculated only after all eight cells are
				// written.
				CBData.Estrutura_Financ.setColValue("ano2013",7,totais_anuais[0]+"");
				CBData.Estrutura_Financ.setColValue("ano2014",7,totais_anuais[1]+"");
				CBData.Estrutura_Financ.setColValue("ano2015",7,totais_anuais[2]+"");
				CBData.Estrutura_Financ.setColValue("total",7,totais_anuais[0]+totais_anuais[1]+totais_anuais[2]+"");
				CBData.Estrutura_Financ.setColValue("ano2013",5,totais_anuais_fin[0]+"");
				CBData.Estrutura_Financ.setColValue("ano2014",5,totais_anuais_fin[1]+"");
				CBData.Estrutura_Financ.setColValue("ano2015",5,totais_anuais_fin[2]+"");
				CBData.Estrutura_Financ.setColValue("total",5,totais_anuais_fin[0]+totais_anuais_fin[1]+totais_anuais_fin[2]+"");
				CBData.Estrutura_Financ.calculaValorColuna("ano2013");
				CBData.Estrutura_Financ.calculaValorColuna("ano2014");
				CBData.Estrutura_Financ.calculaValorColuna("ano2015");
				CBData.Estrutura_Financ.calculaValorColuna("total");
				CBData.Estrutura_Financ.calculaValorColuna("perc");
	}
	/**
	 * Shared by on_update and validar; when a parse fails, it keeps whatever date was parsed last.
	 */
	Date datai;
	@Override void on_update(String colname, int nRow, String v, String x) {
		super.on_update(colname, nRow, v, x);

		if (colname.equals("rubinv_d")) {
			String rubinv = CTabelas.Rubricas1.lookup(1, v, 0);
			// The code and the phase selection change only when the rubric really changes, so
			// picking the same description again keeps the chosen phase.
			if (!rubinv.equals(getColValue("rubinv", nRow))) {
				setColValue("rubinv", nRow, rubinv);
				updateValue("aplic_d", nRow ,"");
			}
		}

		if(colname.equals("calendario") || colname.equals("elegivel")
				|| colname.equals("entidade")|| colname.equals("montante") || colname.equals("sem_iva")){
			// The investment summary is refreshed only for rows that already have a realisation
			// date.
			if(!getColValue("calendario", nRow).equals("")){
				CBData.set_investimento(iva);}
			}
		
		if (colname.equals("aplic_d")) {
			String aplic = CTabelas.Tipo_Actividade.lookup(1, v, 0);
			setColValue("aplic", nRow, aplic);
		}

		if (colname.equals("sem_iva")) {  
			refresh_row(nRow);
			CBData.set_investimento(iva);
		}
		if(colname.equals("calendario")){   
			DateFormat df = new SimpleDateFormat("yyyy-MM");
			try {	 
		        datai = df.parse(getColValue(colname, nRow));} 
				catch (ParseException e) {}
			
		}
		// Totals are rebuilt after the VAT refresh above, so a sem_iva edit is counted with its
		// new montante.
		if(colname.equals("calendario") || colname.equals("montante")
		|| colname.equals("entidade")  || colname.equals("sem_iva") 	)
			updateYearTotals();
		if(colname.equals("escalao"))  {
			String taxa_iva = CTabelas.Iva.lookup(0, v, 1);
			setColValue("taxa_iva",nRow, taxa_iva);
			refresh_row(nRow);
			}
			
		if (colname.equals("taxa_iva")) {  
			// Picking a rate from the combo maps it back to its bracket code, keeping escalao and
			// taxa_iva consistent in both directions.
			String escalao = CTabelas.Iva.lookup(1, v, 0);
			setColValue("escalao", nRow, escalao);
			refresh_row(nRow);
			updateYearTotals();
			CBData.set_investimento(iva);
		}
		if (colname.equals("unidade_d")) {
			String unidade = CTabelas.UniExp.lookup(1, v, 0);
			setColValue("unidade", nRow, unidade);
		}
		// Runs after every edit, whatever column changed, so the numbering and the rubric scan
		// always follow the current rows.
		numerar();
		analisar();
	}


	CHValid_Grp validar(CHValid_Grp err_list, String err_text) {
		if (err_list == null) err_list = new CHValid_Grp(this, err_text);
		if  (isEmpty()) {
			err_list.add_msg(new CHValid_Msg("quadro", "Lista vazia"));
			return err_list;
		}

		DateFormat df = new SimpleDateFormat("yyyy-MM");
		Date initP=CBData.ProjInd.datei;
		Date fimP=CBData.ProjInd.datef;
		Date fasei1 = null, fasef1 = null, fasei2 = null, fasef2 = null;
		// All four phase dates are parsed in one try, so a bad value leaves it and every later
		// date null, and the rows of those phases then get the "must be defined" message.
		try {
			if (CBData.ProjInd.getByName("conce_inicio").v.length()>0)
				fasei1 = df.parse(CBData.ProjInd.getByName("conce_inicio").v);
			if (CBData.ProjInd.getByName("conce_fim").v.length()>0)
				fasef1 = df.parse(CBData.ProjInd.getByName("conce_fim").v);
			if (CBData.ProjInd.getByName("divulg_inicio").v.length()>0)
				fasei2 = df.parse(CBData.ProjInd.getByName("divulg_inicio").v);
			if (CBData.ProjInd.getByName("divulg_fim").v.length()>0)
				fasef2 = df.parse(CBData.ProjInd.getByName("divulg_fim").v);
		} catch (ParseException e) {}
		
		int v = getColIndex("elegivel");
		int m = getColIndex("montante");
		int ent = getColIndex("entidade");
		// One character per column position. The with-iva and without-iva variants differ only at
		// position 8 (taxa_iva), which is 'R' only when iva is on.
		StringBuffer mask = new StringBuffer("-R-R-R");
		if (iva) mask.append("R-R-R-R-RRR-"); else mask.append("R---R-R-RRR-");
		// six months, as a millisecond offset from the epoch
		Date six = new Date(70,6,1);
		// This message is added before the row loop. Because the loop stops at the first non-empty
		// message count, it also stops the row checks.
		if ((initP == null || fimP == null) && CBData.ambito.contains("G") )
			err_list.add_msg(new CHValid_Msg("data_proj", "Data de realização de projeto nao definida"));
		for(int i=0; i < dados.size(); i++) {
			if (isRowEmpty(i)) continue;
			String[] row = (String[])dados.elementAt(i);
			TabError[] e = isIncompletAll(i, mask.toString());
			for (int ii=0; e != null && ii < e.length; ii++) {
				err_list.add_msg(new CHValid_Msg(e[ii]));
			}
			// Any message in the list stops validation here, including ones passed in by the
			// caller, so later rows are not checked.
			if (err_list.msg_count > 0) return err_list;

			if (fasei1 != null && fasef1 != null) { 
				// Column 5 holds the phase description and column 3 the rubric description; a row
				// is checked only against the periods of its own phase.
				if (row[5].equals("1.ª Fase")) {
						try {	 
					        datai = df.parse(getColValue("calendario", i));} 
							catch (ParseException e1) {}
					if(datai.getTime()<fasei1.getTime() || datai.getTime()>fasef1.getTime()){
						// For these two rubrics a date up to six months before the phase start
						// also passes.
						if (row[3].contains("Estudos de mercado") || row[3].contains("Trabalhos de levantamento de designatários potenciais")){
							// For these two rubrics the lower bound moves back by six's
							// millisecond value. Example: a phase start of 2014-07 accepts a date
							// of 2014-01, but not 2013-12.
							if(datai.getTime()<fasei1.getTime()-six.getTime() || datai.getTime()>fasef1.getTime())
							err_list.add_msg(new CHValid_Msg(new TabError(i, v, this), "Linha %L: Data tem de estar compreendida na data de realização 1ª Fase"));

							}
							else err_list.add_msg(new CHValid_Msg(new TabError(i, v, this), "Linha %L: Data tem de estar compreendida na data de realização 1ª Fase"));
					}
				}
			} else if (row[5].equals("1.ª Fase"))
					err_list.add_msg(new CHValid_Msg(new TabError(i,v,this), "Linha %L: Têm de estar definidas as datas de início e fim da 1ª Fase"));
			if (fasei2 != null && fasef2 != null) {
				if (row[5].equals("2.ª Fase")) {
							try {	 
						        datai = df.parse(getColValue("calendario", i));} 
								catch (ParseException e1) {}
						if(datai.getTime()<fasei2.getTime() || datai.getTime()>fasef2.getTime()){
							if (row[3].contains("Estudos de mercado") || row[3].contains("Trabalhos de levantamento de designatários potenciais")){
								if(datai.getTime()<fasei2.getTime()-six.getTime() || datai.getTime()>fasef2.getTime())
								err_list.add_msg(new CHValid_Msg(new TabError(i, v, this), "Linha %L: Data tem de estar compreendida na data de realização 2ª Fase"));

								}
								else err_list.add_msg(new CHValid_Msg(new TabError(i, v, this), "Linha %L: Data tem de estar compreendida na data de realização 2ª Fase"));
						}
						}	
			} else if (row[5].equals("2.ª Fase"))
					err_list.add_msg(new CHValid_Msg(new TabError(i,v,this), "Linha %L: Têm de estar definidas as datas de início e fim da 2ª Fase"));
			
			
			
			// For rows without VAT, montante equals sem_iva after refresh_row. Both values are
			// rounded, so tiny floating-point gaps do not raise the error.
			double eleg = _lib.to_double(row[v]), inv = _lib.to_double(row[m]);
			if (_lib.round(eleg) > _lib.round(inv))
				err_list.add_msg(new CHValid_Msg(new TabError(i,v,this), "Linha %L: O Investimento Elegível não pode ser superior ao Investimento com IVA elegível"));
			
			double financiado = _lib.to_double(row[ent]);
			// The financed amount has the same ceiling as the eligible amount, the investment in
			// montante.
			if (_lib.round(financiado) > _lib.round(inv))
				err_list.add_msg(new CHValid_Msg(new TabError(i,ent,this), "Linha %L: o valor financiado não pode ser superior ao valor investido"));
		}
		
	return err_list;
	}

}
