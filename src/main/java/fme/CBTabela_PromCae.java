/*
 * Holds the CAE activity codes of the promoter on page IdPromotor2, each row with a CAE code, its
 * designation and a percentage. Picking a CAE fills the designation from the CAE list and
 * renumbers the rows. validar checks row completeness, duplicate CAEs, a percentage total of
 * exactly 100, and that percentages never rise from one row to the next.
 */
package fme;

class CBTabela_PromCae extends CBTabela {
	
	@Override
	public String getPagina() {
		return pag;
	}
	Frame_IdPromotor2 PAG=null;
	String pag="IdPromotor2";
	CBTabela_PromCae() {
		tag="CAEs";
		PAG=(Frame_IdPromotor2) fmeFrame.Paginas.getPage(pag);
		if (PAG==null) return;
		started=true;
		cols=new CHTabColModel[3];
		cols[0]=new CHTabColModel("cae","CAE",3,true,true,null);
		cols[1]=new CHTabColModel("cae_d","Designação",3,false,true,null);
		cols[2]=new CHTabColModel("perc","% ",3,true,true,CFLib.VLD_PERC);
		init_dados(6);
		init_handler(PAG.getJTable_CAE());
		PAG.getJTable_CAE().tab=this;
		PAG.getJTable_CAE().addKeyListener(new TableKeyListener(this));
		handler.width=PAG.getJScrollPane_CAE().getWidth()-2;
		handler.set_col_comboD(0,0.2,null,CTabelas.Cae,0,450);
		handler.set_col(1,0.7,null);
		handler.set_col_text(2,0.1,"R");
	}
	//------------------
	//--- Publico
	//------------------
	void on_update(String colname,int row,String v,String x) {
		if (colname.equals("cae")) {
			// The designation is found by matching the code in column 0 of the CAE list and
			// returning column 1.
			String design=CTabelas.Cae.lookup(0,v,1);
			setColValue("cae_d",row,design);
		}
		// Rows are renumbered after every update, whichever column changed.
		numerar();
	}

	
	//---------------------
	//--- Interface publica
	//---------------------
	//--- Validacao
	CHValid_Grp validar(CHValid_Grp err_list,String err_text) {
		if (err_list==null) err_list=new CHValid_Grp(this,err_text);
		String mask="R-R";
		for (int i=0;i<dados.size();i++) {
			TabError e[]=isIncompletAll(i,mask);
			for (int ii=0;e!=null && ii<e.length;ii++) err_list.add_msg(new CHValid_Msg(e[ii]));
		}
		if (!isUnique("cae")) err_list.add_msg(new CHValid_Msg("unique","Não podem existir CAE's repetidas"));
		// The sum is compared to 100 with exact equality.
		if (getSum("perc")!=100) err_list.add_msg(new CHValid_Msg("100%","Deve indicar as CAE's correspondentes a 100% da atividade"));
		
		// v_anterior starts at 100, so a first percentage above 100 is also reported; empty cells
		// are skipped without resetting it. With 60, 30, 40 the check fails at 40, reports "(30 <
		// 40)" and returns at once, so at most one order message is added.
		double v=0,v_anterior=100;
		int p=getColIndex("perc");
		int n=dados.size();
		for (int i=0;i<n;i++) {
			String s=((String[]) dados.elementAt(i))[p];
			if (s.length()>0) {
				v=Double.parseDouble(s);
				if (_lib.round(v)>_lib.round(v_anterior)) { err_list.add_msg(new CHValid_Msg("ordem","Deve indicar as CAE's por ordem decrescente de % - ("+_lib.to_format(v_anterior)+" < "+_lib.to_format(v)+")")); return err_list;}
				v_anterior=v;
			}
		}
		return err_list;
	}
	
	//__________________________________ END OF TABELA ____________________________________________

}
