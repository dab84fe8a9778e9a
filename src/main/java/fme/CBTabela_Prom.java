/*
 * Holds the geographic areas of the promoter on page IdPromotor2, one row per area, with a code
 * column and a description column for each of NUTS II, NUTS III, distrito, concelho and freguesia.
 * The constructor binds the table to that page's JTable and attaches combo editors to the
 * description columns. on_update keeps codes and descriptions of a row in step as cells change: a
 * new concelho clears the freguesia and derives the distrito from the concelho code. validar
 * reports an empty table and any incomplete row.
 */
package fme;

class CBTabela_Prom extends CBTabela {
	@Override
	public String getPagina() {return pag;}
	Frame_IdPromotor2 PAG=null;
	String pag="IdPromotor2";
	
	//------------------
	//--- Init Aux
	//------------------

	CBTabela_Prom() {
		tag="AreaPromotor";
		PAG=(Frame_IdPromotor2) fmeFrame.Paginas.getPage(pag);
		// When the page is not registered the constructor stops here, leaving started unset and no
		// columns or handler created.
		if (PAG==null) return;
		started=true;
	
		// Even indices are code columns with no title; each is followed by its titled description
		// column, which is the one given a combo editor below.
		cols=new CHTabColModel[10];
		cols[0]=new CHTabColModel("nutsii",null,true,false,false,null);
		cols[1]=new CHTabColModel("nutsii_d","NUTS II",true,true,true,null);
		cols[2]=new CHTabColModel("nutsiii",null,true,false,false,null);
		cols[3]=new CHTabColModel("nutsiii_d","NUTS III",true,true,true,null);
		cols[4]=new CHTabColModel("distrito",null,true,false,false,null);
		cols[5]=new CHTabColModel("distrito_d","Distrito",true,true,true,null);
		cols[6]=new CHTabColModel("concelho",null,true,false,false,null);
		cols[7]=new CHTabColModel("concelho_d","Concelho",true,true,true,null);
		cols[8]=new CHTabColModel("freguesia",null,true,false,false,null);
		cols[9]=new CHTabColModel("freguesia_d","Freguesia",true,true,true,null);	
		init_dados(10);
		init_handler(PAG.getJTable_Prom());
		PAG.getJTable_Prom().tab=this;
		PAG.getJTable_Prom().addKeyListener(new TableKeyListener(this));
		PAG.getJTable_Prom().setName("Local");
		// Column widths are computed from the width of the page's Socios1 scroll pane less 20.
		handler.width=PAG.getJScrollPane_Socios1().getWidth()-20;
		handler.set_col_comboS(1,0.2,null,CTabelas.NUTS_II,1,150);
		handler.set_col_comboS(3,0.2,null,CTabelas.NUTS_III,1,150);
		handler.set_col_comboS(5,0.2,null,CTabelas.Distritos,1,150);
		handler.set_col_comboS(7,0.2,null,CTabelas.Concelhos,1,150);
		// Only the freguesia column uses set_col_comboF; the other four description columns use
		// set_col_comboS.
		handler.set_col_comboF(9,0.2,null,CTabelas.Freguesias,1,150);
	}
	//-------------------------
	//--- CBTable_TableHandler
	//-------------------------
	// Preenche a combo de freguesias filtrada pelo concelho da linha
	void _filter_populate_freguesias(SteppedComboBox cboFiltered,int row) {
		// With no concelho on the row the filtered list is cleared; otherwise it is filtered on
		// column 2 equal to the concelho code, and the combo is filled with the row's current
		// freguesia passed along.
		String freguesia=getColValue("freguesia",row);
		String concelho=getColValue("concelho",row);
		if (concelho.length()==0) {CTabelas.FreguesiasF1.clear_combo();}
		else {CTabelas.FreguesiasF1.set_filter(2,concelho);}
		CTabelas.FreguesiasF1._populateComboBox(cboFiltered,freguesia);
	}
	@Override
	void on_update(String colname,int nRow,String v,String x) {
		if (colname.equals("concelho_d")) {
			// The chosen description is turned into a code by matching column 1 and returning
			// column 0; dependent cells are reset only when that code differs from the stored one,
			// so re-choosing the same concelho keeps the freguesia.
			String concelho=CTabelas.Concelhos.lookup(1,v,0);
			if (!concelho.equals(getColValue("concelho",nRow))) {
				setColValue("concelho",nRow,concelho);
				setColValue("freguesia_d",nRow,"");
				setColValue("freguesia",nRow,"");
				// update do distr
				String distrito="";
				String distrito_d="";
				if (concelho.length()>0) {
					// The distrito code is the first two characters of the concelho code, e.g.
					// concelho "1106" gives distrito "11"; an empty concelho clears both distrito
					// cells.
					distrito=concelho.substring(0,2);
					distrito_d=CTabelas.Distritos.getDesign(distrito);
				}
				setColValue("distrito_d",nRow,distrito_d);
				setColValue("distrito",nRow,distrito);
			}
		}
		if (colname.equals("freguesia")) {
			// A freguesia code is resolved against the full, unfiltered list: column 0 matched,
			// column 1 returned.
			String freguesia_d=CTabelas.Freguesias.lookup(0,v,1);
			setColValue("freguesia_d",nRow,freguesia_d);
		}
		if (colname.equals("freguesia_d")) {		
			// The description is looked up in the list filtered by the row's concelho, so it
			// resolves within that concelho.
			CTabelas.FreguesiasF1.set_filter(2,getColValue("concelho",nRow));
			String freguesia=CTabelas.FreguesiasF1.lookup(1,v,0);
			setColValue("freguesia",nRow,freguesia);
		}

	}
	//---------------------
	//--- Interface publica
	//---------------------
	//--- Validacao
	CHValid_Grp validar(CHValid_Grp err_list,String err_text) {
		if (err_list==null) err_list=new CHValid_Grp(this,err_text);
		if (isEmpty()) err_list.add_msg(new CHValid_Msg("IdPromotor2","Tem de existir pelo menos uma área"));
		for (int i=0;i<dados.size();i++) {
			// Each TabError found in the row becomes one message carrying its row and column.
			TabError e[]=isIncompletAll(i,getMask(i));
			for (int ii=0;e!=null && ii<e.length;ii++)
				err_list.add_msg(new CHValid_Msg("incomplet",e[ii].msg("Linha %L incompleta: %T - %o","Linha %L: %T - Neste caso não preenche"),e[ii].row,e[ii].col));
		}
		return err_list;
	}

	//__________________________________ END OF TABELA ____________________________________________

	String getMask(int nRow) {
		// Every row gets the same five-dash mask, whatever nRow is.
		return "-----";
	}
}
