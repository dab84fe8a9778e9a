/*
 * Maintains an investment grid on the QInvAgr page. It builds 17 column models with their editors
 * and derives the IVA-inclusive amount of each row. It keeps hidden code columns in step with
 * their visible descriptions and validates rows against the project phase dates. Edits to amount,
 * date or financing columns call updateYearTotals, which sums rows of both CBData.QInvAgr and
 * CBData.QInvAgr2 per year into rows 5 and 7 of CBData.Estrutura_Financ. The constructor registers
 * this object on the page and its JTable, and on_update_colunas does nothing unless that
 * registration set started. The datai field holds the last parsed calendario value and is shared
 * by on_update and validar.
 */
package fme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JComboBox;

class CBTabela_QInvAgr2 extends CBTabela {
	
	@Override
	public String getPagina() {
		return pag;
	}
	
	/**
	 * Combo editor returned for the n_estab column (index 11), filled from tab2.
	 */
	JComboBox cboEstabs = null;
	Frame_QInvAgr PAG = null;
	CBTabela geo = null;
	String pag = "QInvAgr";
	
	boolean iva = false; // Empresa com / sem IVA (controla colunas do grid)
	
	CTabela tab = null;
	CTabela tab2 = null;
	int etapa;
	
	
	
	/**
	 * tab supplies the options of the Rubrica column (index 3) and tab2 those of n_estab. If the
	 * page is not found, the constructor returns before started is set, so later calls to
	 * on_update_colunas return at once.
	 */
	CBTabela_QInvAgr2(String pag,String tag,CTabela tab,CTabela tab2,int etapa) {
		this.tag  = tag;
		this.pag  = pag;
		this.tab  = tab;
		this.tab2 = tab2;
		this.etapa = etapa;
		PAG = (Frame_QInvAgr)fmeFrame.Paginas.getPage(pag);
		if (PAG == null) return;
		PAG.CBData_QInvAgr2 = this;
		started = true;
		PAG.getJTable_QInvAgr().tab  = this;
		PAG.getJTable_QInvAgr().setName(tag);
		PAG.getJTable_QInvAgr().addKeyListener(new TableKeyListener(this));
		// Columns are first built with iva false; a later call with true rebuilds them with the
		// IVA columns shown.
		on_update_colunas(iva);
		init_dados(14);
		
	}

	
	void on_update_colunas(boolean iva) {
		if (!started) return;
		this.iva = iva; // Guarda parametro
		int c;
		// Must equal the number of cols entries assigned below, and the mask in validar has one
		// character per column, so adding a column means changing both.
		int col_count = 17;
		
		c = 0; cols = new CHTabColModel[col_count];
		cols[c] = new CHTabColModel("n_ordem","Nº no<br>Dossier",true,false,true,null); ordCol = c; c++;
		
		cols[c++] = new CHTabColModel("design","Designação",true,true,true,null);

		// Hidden code columns pair with visible description columns (rubinv/rubinv_d,
		// aplic/aplic_d, unidade/unidade_d); on_update derives each code from the chosen
		// description.
		cols[c++] = new CHTabColModel("rubinv",null,true,false,false,null);
		cols[c++] = new CHTabColModel("rubinv_d","Rubrica de<br>Despesa",true,true,true,null);
		
		cols[c++] = new CHTabColModel("aplic",null,true,false,false,null);
		cols[c++] = new CHTabColModel("aplic_d","Fase do<br>Plano",true,true,true,null);
		// The header switches with iva, but the column is the same. When iva is false, refresh_row
		// copies this value straight into montante.
		cols[c++] = new CHTabColModel("sem_iva",(iva)? "Despesa<br>sem IVA" : "Despesa<br>Total",true,true,true,CFLib.VLD_VALOR_0);
		cols[c++] = new CHTabColModel("escalao",null,true,true,false,null);
		// taxa_iva and montante are visible only when iva is true.
		cols[c++] = new CHTabColModel("taxa_iva","Taxa<br>IVA",2,true,iva,null);
		cols[c++] = new CHTabColModel("montante","Despesa<br>com IVA elegível",2,false,iva,CFLib.VLD_VALOR_0);
		cols[c++] = new CHTabColModel("elegivel","Despesa<br>Elegível",true,true,true,CFLib.VLD_VALOR_0);

		cols[c++] = new CHTabColModel("n_estab","Nº do<br>Local",true,true,true,null);
		
		cols[c++] = new CHTabColModel("unidade",null,true,true,false,null);
		cols[c++] = new CHTabColModel("unidade_d","Unidade",true,true,true,null);
		cols[c++] = new CHTabColModel("quantidade","Quant.",true,true,true,CFLib.VLD_VALOR);
		cols[c++] = new CHTabColModel("calendario","Realização<br>(aaaa-mm)",true,true,true,CFLib.VLD_ANO_MES2);
		cols[c++] = new CHTabColModel("entidade","Entidade<br>Financiadora",true,true,true,CFLib.VLD_VALOR_0);

		init_handler(PAG.getJTable_QInvAgr());
		// Column widths below are fractions of this width, which is the scroll pane width less 21
		// pixels.
		handler.width = PAG.getJScrollPane_QInvAgr().getWidth()-20-1;
		handler.set_col_text (0,0.075,"C");
		handler.set_col_text (1,0.25,null);
		handler.set_col_comboS (3,0.28,null,tab,1,680);
		handler.set_col_comboS (5,0.085,null,CTabelas.Tipo_Actividade,1,0);
		handler.set_col_text  (6,0.15,"R");
		// Editors for columns 8 and 9 are set only when those columns are visible.
		if (iva) handler.set_col_comboS(8,0.075,"C",CTabelas.Iva,1,0);
		if (iva) handler.set_col_text  (9,0.15,"R");
		handler.set_col_text  (10,0.15,"R");
		
		cboEstabs=handler.set_col_comboD (11,0.075,"C",tab2,0,200);
		handler.set_col_check (12,0.07);
		handler.set_col_comboS (13,0.14,null,CTabelas.UniExp,1,120);
		handler.set_col_text  (14,0.12,"R");
		handler.set_col_text  (15,0.10,"C");
		handler.set_col_text (16,0.1,"C");

		// Rows are recomputed only once CBData.QInvAgr exists, so each montante follows the new
		// iva setting.
		if (CBData.QInvAgr == null) return;
		for (int i=0; i<dados.size(); i++)
			refresh_row (i);

	}

	/**
	 * Writes montante for one row. Without iva it equals sem_iva. With iva it is sem_iva × (1 +
	 * taxa/100 × (1 − rata)). Example: sem_iva 100, taxa 20, pro_rata 50 in regime "2" gives 100 ×
	 * (1 + 0.2 × 0.5) = 110.
	 */
	void refresh_row (int nRow) {
		String montante = getColValue("sem_iva",nRow);
		if (iva) {
			String escalao = getColValue("escalao",nRow);
			// Without an escalao, montante is blanked even if sem_iva has a value.
			if (escalao.length() == 0) montante = "";
			else if (montante.length() != 0) {
				String taxa_iva = CTabelas.Iva.lookup(0,escalao,1 /* taxa */);
				double valor = Double.parseDouble(montante);
				double taxa = 0.0;
				if (_lib.is_value(taxa_iva,' ',' ')) taxa = _lib.to_double(taxa_iva);
				double rata = 0.0;
				// rata stays 0 unless regime_iva is "2"; pro_rata is a percentage and is divided
				// by 100.
				if (CBData.RegimeIva.getByName("regime_iva").v.equals("2")) 
					rata = CBData.RegimeIva.getByName("pro_rata").valueAsDouble() / 100;
				montante = _lib.to_number (valor * (1 + (taxa/100) * (1-rata)));			
			}
		}
		setColValue("montante",nRow,montante);
	}
	
	/**
	 * If the row's rubinv has "M" in column 2 of DespAgr, GenEspF1 is populated with its filter
	 * cleared; otherwise its combo is cleared. Either way the combo is then filled with the
	 * current aplic selected.
	 */
	void _filter_populate_aplic(SteppedComboBox cboFiltered,int row) {
		String rubinv = getColValue("rubinv",row);
		String aplic = getColValue("aplic",row);
		if (rubinv.length() != 0 && CTabelas.DespAgr.lookup(0,rubinv,2).equals("M"))
			CTabelas.GenEspF1.clear_filter();
		else CTabelas.GenEspF1.clear_combo();
		CTabelas.GenEspF1._populateComboBox(cboFiltered,aplic);
	}

	
	@Override
	boolean on_del_row () {
		// If the base class refuses the deletion, nothing is recomputed.
		if (!super.on_del_row()) return false;
		analisar();
		updateYearTotals();
		CBData.set_investimento(iva);
		return true;
	}
	
	@Override
	boolean on_copy_row () {
		if (!super.on_copy_row()) return false;
		updateYearTotals();
		CBData.set_investimento(iva);
		return true;
	}
	
	/**
	 * Each non-empty rubinv must parse as an integer, or Integer.parseInt throws
	 * NumberFormatException.
	 */
	void analisar() {
		String construcoes = "";
		String electrific  = "";
		String barragens   = "";
		int c = getColIndex("rubinv");
		for (int i=0; i<dados.size(); i++) {
			String row[] = (String[])dados.elementAt(i);
			if (row[c].length() > 0) {
				int cod = Integer.parseInt(row[c]);
				if (cod == 95) electrific = "1";
				if (cod >= 100 && cod < 120) barragens = "1";
				if (cod == 120) barragens = "1";
				if (cod >= 130 && cod < 160) barragens = "1";
				if (cod >= 250 && cod < 330) construcoes = "1";
			}
		}
	}
	/////////////////////////////////////////////////////////
	//actualiza os totais do investimento agricultura
	/////////////////////////////////////////////////////////
	public void updateYearTotals() {
		
		// Index 0, 1 and 2 map to columns ano2013, ano2014 and ano2015 through ano-2013. A row
		// whose year reads 2014 adds at index 1.
		double[] totais_anuais = {0.0,0.0,0.0};
		double[] totais_anuais_fin = {0.0,0.0,0.0};
			
			for(int j=0;j<CBData.QInvAgr.dados.size();j++){

				if(CBData.QInvAgr.isRowEmpty(j)) continue;
				if(CBData.QInvAgr.getColValue("calendario",j).isEmpty()) continue;
				// The year is the first four characters of calendario; rows outside the three
				// handled years are skipped.
				String data = CBData.QInvAgr.getColValue("calendario",j).substring(0,4);
				int ano =  (int)_lib.to_double(data);
				
				if(ano >= 2013 && ano < 2016){
					double to_add = 0.0;
					double to_add_fin = 0.0;
					// Each table uses its own iva flag: montante when true, sem_iva otherwise.
					if(CBData.QInvAgr.iva)
					   to_add = _lib.to_double(CBData.QInvAgr.getColValue("montante", j));
					else
						to_add = _lib.to_double(CBData.QInvAgr.getColValue("sem_iva", j));
					to_add_fin = _lib.to_double(CBData.QInvAgr.getColValue("entidade", j));	
					
						totais_anuais[ano-2013] += to_add;
						totais_anuais_fin[ano-2013] += to_add_fin;
						
				}
			}
			
			//Queries 2
			for(int j=0;j<CBData.QInvAgr2.dados.size();j++){

				if(CBData.QInvAgr2.isRowEmpty(j)) continue;
				if(CBData.QInvAgr2.getColValue("calendario",j).isEmpty()) continue;
				String data = CBData.QInvAgr2.getColValue("calendario",j).substring(0,4);
				int ano =  (int)_lib.to_double(data);
				
				if(ano >= 2013 && ano < 2016){
					double to_add = 0.0;
					double to_add_fin = 0.0;
					if(CBData.QInvAgr2.iva)
					   to_add = _lib.to_double(CBData.QInvAgr2.getColValue("montante", j));
					else
						to_add = _lib.to_double(CBData.QInvAgr2.getColValue("sem_iva", j));
					to_add_fin = _lib.to_double(CBData.QInvAgr2.getColValue("entidade", j));	
					
						totais_anuais[ano-2013] += to_add;
						totais_anuais_fin[ano-2013] += to_add_fin;
						
				}
			}
			
			//end queries2
			
			CBData.Estrutura_Financ.setColValue("ano2013", 7, totais_anuais[0]+"");
			CBData.Estrutura_Financ.setColValue("ano2014", 7, totais_anuais[1]+"");
			CBData.Estrutura_Financ.setColValue("ano2015", 7, totais_anuais[2]+"");
			CBData.Estrutura_Financ.setColValue("total", 7, (totais_anuais[0]+totais_anuais[1]+totais_anuais[2])+"");
			CBData.Estrutura_Financ.setColValue("ano2013", 5, totais_anuais_fin[0]+"");
			CBData.Estrutura_Financ.setColValue("ano2014", 5, totais_anuais_fin[1]+"");
			CBData.Estrutura_Financ.setColValue("ano2015", 5, totais_anuais_fin[2]+"");
			CBData.Estrutura_Financ.setColValue("total", 5, (totais_anuais_fin[0]+totais_anuais_fin[1]+totais_anuais_fin[2])+"");
			// Recalculation runs after all values are written; perc comes after the year and total
			// columns.
			CBData.Estrutura_Financ.calculaValorColuna("ano2013");
			CBData.Estrutura_Financ.calculaValorColuna("ano2014");
			CBData.Estrutura_Financ.calculaValorColuna("ano2015");
			CBData.Estrutura_Financ.calculaValorColuna("total");
			CBData.Estrutura_Financ.calculaValorColuna("perc");
	}
	@Override
	void on_update (String colname,int nRow,String v,String x) {
		// The base update runs first, so getColValue below already sees the new value.
		super.on_update(colname,nRow,v,x);	
		
		if (colname.equals("rubinv_d")) {
			String rubinv = CTabelas.DespAgr.lookup(1,v,0);
			// Only a real change of code rewrites rubinv and clears the phase column, so an aplic
			// from the old heading does not stay.
			if (!rubinv.equals(getColValue("rubinv",nRow))) {
				setColValue("rubinv",nRow,rubinv);
				updateValue("aplic_d",nRow,"");
			}
		}
		
		
		if (colname.equals("aplic_d")) {
			String aplic = CTabelas.GenEsp.lookup(1,v,0);
			setColValue("aplic",nRow,aplic);
		}
		// The investment is refreshed only once the row has a calendario.
		if ((colname.equals("calendario") || colname.equals("elegivel") || colname.equals("entidade") || colname.equals("montante")
				|| colname.equals("sem_iva")) && !getColValue("calendario",nRow).equals("")) CBData.set_investimento(iva);
		if(colname.equals("sem_iva")){
			
			// montante is derived from sem_iva, so it is refreshed before the investment is pushed
			// again.
			refresh_row(nRow);
			CBData.set_investimento(iva);
		}
		if(colname.equals("calendario") ){
			// A failed parse leaves datai with its previous value.
			DateFormat df = new SimpleDateFormat("yyyy-MM");
			try{
			datai = df.parse(getColValue(colname, nRow));
			}catch(ParseException e){}
		}
		if(colname.equals("calendario") || colname.equals("montante") || colname.equals("entidade") || colname.equals("sem_iva")){
			
			updateYearTotals();
			
			
		}
		
		
		if (colname.equals("escalao")) {
			// escalao and taxa_iva are kept in step through the Iva table: escalao maps to taxa
			// (column 0 to 1) and taxa back to escalao (1 to 0).
			String taxa_iva = CTabelas.Iva.lookup(0,v,1 /* taxa */);
			setColValue("taxa_iva",nRow,taxa_iva);
			refresh_row(nRow);
		}
		
		if (colname.equals("taxa_iva")) {
			String escalao = CTabelas.Iva.lookup(1,v,0);
			setColValue("escalao",nRow,escalao);
			refresh_row(nRow);
			updateYearTotals();
			CBData.set_investimento(iva);
		}
		if (colname.equals("unidade_d")) {
			String unidade = CTabelas.UniExp.lookup(1,v,0);
			setColValue("unidade",nRow,unidade);
		}
		// Row numbering and analisar run after every update, whatever the column.
		numerar();
		analisar();
	}
  
	Date datai;
	
	/**
	 * Builds or extends err_list. It checks required columns with a mask, phase dates for "1.ª
	 * Fase" and "2.ª Fase" rows, and that elegivel and entidade do not exceed montante.
	 */
	CHValid_Grp validar(CHValid_Grp err_list,String err_text) {
		
		TabError e[];
		if (err_list == null) err_list = new CHValid_Grp(this,err_text);

		Date fas1i,fas1f,fas2i,fas2f;
		fas1i = fas1f = fas2i = fas2f = null;	
		DateFormat df = new SimpleDateFormat("yyyy-MM"); 				

		Date initP = CBData.ProjInd.datei;
		Date fimP = CBData.ProjInd.datef;
		
		
		// Empty phase fields leave their date null. One parse failure skips the remaining fields
		// in the try, so those stay null too.
		try{
			// data da primeira fase
			
			if(CBData.ProjInd.getByName("conce_inicio").v.length()>0)
			fas1i = df.parse(CBData.ProjInd.getByName("conce_inicio").v);
			if(CBData.ProjInd.getByName("conce_fim").v.length()>0)
			fas1f = df.parse(CBData.ProjInd.getByName("conce_fim").v);
			//data da segunda fase
			if(CBData.ProjInd.getByName("divulg_inicio").v.length()>0)
			fas2i = df.parse(CBData.ProjInd.getByName("divulg_inicio").v);
			if(CBData.ProjInd.getByName("divulg_fim").v.length()>0)
			fas2f = df.parse(CBData.ProjInd.getByName("divulg_fim").v);
			}catch(ParseException ee){
				
			}
		int v = getColIndex("elegivel");
		int m = getColIndex("montante");
		int ent = getColIndex("entidade");
		// 6 plus 11 characters, one for each of the 17 columns. The iva variant differs only at
		// index 8 (taxa_iva), which is 'R' there.
		StringBuffer mask = new StringBuffer("-R-R-R");
			if(iva)
			{
							mask.append("R-R-RR-RRR-");
						}
						else mask.append("R---RR-RRR-");
		
		Date six = new Date(70,6,01);				
		
		// Missing project dates are reported only when CBData.ambito contains "G".
		if((initP == null || fimP==null) && CBData.ambito.contains("G"))
			err_list.add_msg(new CHValid_Msg("data_proj","Data de realização de projeto nao definida"));
		for (int i=0; i<dados.size(); i++) {
			if (isRowEmpty(i)) continue;
			String row[] = (String[])dados.elementAt(i);
			// Once err_list holds any message, from this row or from earlier, the method returns
			// at the next line. Date and amount checks therefore run only while the list is still
			// empty.
			e = isIncompletAll(i,mask.toString());
			for (int ii=0; e != null && ii<e.length; ii++)
				err_list.add_msg(new CHValid_Msg(e[ii]));
			//se existe erro 
			if(err_list.msg_count > 0) return err_list;  
			
			//verificar para todas as linhas que a data está entre as 2 fases
			if(fas1i != null && fas1f != null){
			// row[5] is the aplic_d text. Months compare as yyyy-MM dates with inclusive bounds,
			// and the error is attached to the elegivel column.
			if(row[5].equals("1.ª Fase")){
				try{
				datai = df.parse(getColValue("calendario", i));
				}catch(ParseException e1){}
				if( datai.getTime() < fas1i.getTime() || datai.getTime()>fas1f.getTime())
					err_list.add_msg(new CHValid_Msg(new TabError(i,v,this),"Linha %L: Data tem de estar compreendida entre a 1º fase do projeto"));
				}
			}else{
				if(row[5].equals("1.ª Fase"))
				err_list.add_msg(new CHValid_Msg(new TabError(i,v,this),"Linha %L: Têm de estar definidas as datas de início e fim da 1ª Fase"));
			}
			
			if(fas2i != null && fas2f != null){
				// For second-phase rows outside the phase, rubinv_d texts naming the two listed
				// headings get a lower bound moved back by six's milliseconds; any other heading
				// is reported at once.
				if(row[5].equals("2.ª Fase")){
					try{
					datai = df.parse(getColValue("calendario", i));
					}catch(ParseException e1){}
					//estudos de mercado e levantamento de designatários aceitam despesa até seis meses antes da 2ª fase
					if( datai.getTime() < fas2i.getTime() || datai.getTime()>fas2f.getTime())
					if(row[3].contains("Estudos de mercado") || row[3].contains("Trabalhos de levantamento de designatários potenciais" ))
					{
						

						if( datai.getTime() < (fas2i.getTime()-six.getTime()) || datai.getTime()>fas2f.getTime())
							err_list.add_msg(new CHValid_Msg(new TabError(i,v,this),"Linha %L: Data tem de estar compreendida entre a data de realização do projeto"));
					}
					else err_list.add_msg(new CHValid_Msg(new TabError(i,v,this),"Linha %L: Data tem de estar compreendida entre a 2º fase do projeto"));
				}
			}else{
				if(row[5].equals("2.ª Fase"))
					err_list.add_msg(new CHValid_Msg(new TabError(i,v,this),"Linha %L: Têm de estar definidas as datas de início e fim da 2ª Fase"));
			}  
			// montante is compared even without iva, where refresh_row makes it equal to sem_iva.
			// Rounding both sides avoids reports caused by fractional noise.
			double eleg = _lib.to_double(row[v]);
			double inv = _lib.to_double(row[m]);
			if(_lib.round(eleg) > _lib.round(inv)){
				err_list.add_msg(new CHValid_Msg(new TabError(i,v,this),"Linha %L: O Investimento Elegível não pode ser superior ao Investimento com IVA elegível"));
			}
			double financiado = _lib.to_double(row[ent]);
			if(_lib.round(financiado) > _lib.round(inv)){
				err_list.add_msg(new CHValid_Msg(new TabError(i,ent,this),"Linha %L: o valor financiado não pode ser superior ao valor investido"));
			}
		}
			return err_list;
	}
}
