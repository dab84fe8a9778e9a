/*
 * Backs a five-column text table on page AccaoImplementar0 with one initial row, each cell edited
 * as a multi-line text area. Edits trigger nothing, and validar reports every row with an empty
 * column, or the table itself when it has no data.
 */
package fme;

class CBTabela_RQualidade1 extends CBTabela {
  Frame_AccaoImplementar0 PAG;
  
  @Override
  public String getPagina() { return "AccaoImplementar0"; }
  
  
  /**
   * Looks the page up itself and leaves the table uninitialised if it is missing; the other
   * constructor takes the frame directly.
   */
  CBTabela_RQualidade1() {
    PAG = (Frame_AccaoImplementar0) fmeFrame.Paginas.getPage("AccaoImplementar0");
    if (PAG == null) return;
    initialize();
  }
  
  CBTabela_RQualidade1(Frame_AccaoImplementar0 p) {
    PAG = p;
    initialize();
  }
  
  /**
   * The column models must exist before init_dados and init_handler, which work from cols.
   */
  void initialize() {
    tag = "RQualidade1";
    started = true;
    
    cols = new CHTabColModel[5];
    cols[0] = new CHTabColModel("ambitos", "Âmbitos do diagnóstico", 3, true, true, null);
    cols[1] = new CHTabColModel("pfortes", "<html>Pontos<br>Fortes</html>", 3, true, true,
                                null);
    cols[2] = new CHTabColModel("pfracos", "<html>Pontos<br>Fracos</html>", 3, true, true,
                                null);
    cols[3] = new CHTabColModel("necessidades", "Necessidades", 3, true, true, null);
    cols[4] = new CHTabColModel("oportunidades", "Oportunidades", 3, true, true, null);

    init_dados(1);
    
    init_handler(PAG.getJTable_Indicadores());
    PAG.getJTable_Indicadores().tab = this;
    PAG.getJTable_Indicadores().addKeyListener(new TableKeyListener(this));
    
    handler.width = PAG.getJScrollPane_Indicadores1().getWidth() - 2;
    
    // One multi-line support object is shared by all five text-area columns.
    JTableMultiLineSupport mls = new JTableMultiLineSupport();
    handler.set_col_text_area(0, 0.47, mls);
    handler.set_col_text_area(1, 0.47, mls);
    handler.set_col_text_area(2, 0.47, mls);
    handler.set_col_text_area(3, 0.47, mls);
    handler.set_col_text_area(4, 0.47, mls);
  }
  
  /**
   * Intentionally empty: cell edits need no derived values here.
   */
  @Override
  void on_update(String tag, int row, String v, String x) {}
  
  CHValid_Grp validar(CHValid_Grp err_list) { return validar(err_list, ""); }
  
  CHValid_Grp validar(CHValid_Grp err_list, String nt) {
    TabError[] e;
    if (err_list == null)
      err_list = new CHValid_Grp(this, "Diagnóstico do Setor" + nt);
    // An empty table yields a single message instead of per-row checks.
    if (!isEmpty()) {
      for (int i=0; i < dados.size(); i++) {
        String mask = getMask(i);
        e = isIncompletAll2(i,mask);
        for (int ii = 0; e != null && ii < e.length; ii++)
          err_list.add_msg(new CHValid_Msg(e[ii]));
      }
    }
    else
      err_list.add_msg(new CHValid_Msg("", "Tabela encontra-se vazia"));
    return err_list;
  }
  
  /**
   * One 'R' per column, the same for every row.
   */
  private String getMask(int nRow) {
    return "RRRRR";
  }
}
