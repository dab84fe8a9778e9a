/*
 * Manages the group list of candidatures: each table row is one entity, and hidden columns hold
 * its totals, dates and flags. Row operations keep three things aligned by row index: the table
 * rows, the shared fmeMain.totais vector, and the per-row xml file and attachment folder in the
 * temp area, both named by the row's "entrada" number. Opening a row as a form sets
 * fmeMain.n_grupo and fmeMain.entrada before CBData loads that entry. Import and export undo these
 * settings when they finish, and init() resets them. validar and financiamento check rules that
 * span the whole group.
 */
package fme;

import java.awt.Cursor;
import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

// *************************************************************************************************
//
// CBTabela_Grupo
//
// *************************************************************************************************

class CBTabela_Grupo extends CBTabela
{
	@Override
    public String getPagina() { return pag; }

	// referência à página
	Frame_Grupo PAG = null;

	/**
	 * Page name, used in the constructor as the key for fmeFrame.Paginas.getPage.
	 */
	String pag = "Grupo";

	// indica se aceitou alterações
	boolean dirty = false;

	// corpo da candidatura
	CBTabela_Grupo()
	{
		// getHandler reacts to paths ending in "/Lista/Reg", the same name as this tag.
		tag = "Lista";

		// página
		PAG = (Frame_Grupo)fmeFrame.Paginas.getPage(pag);
		// Without the Grupo page, construction stops here: no columns are built and started stays
		// false. Every other method assumes PAG is set.
		if(PAG==null) return;
		started = true;

		// tabela
		cols = new CHTabColModel[21];

		// Columns are addressed by name (getColValue/setColValue), so the order of the array
		// matters only for the header groups and widths set below.
		cols[0] = new CHTabColModel("Designacao","Designa\u00e7\u00e3o",3 ,false,true ,null);

		cols[1] = new CHTabColModel("tipo","Atividade da Fileira",3 ,false,false ,null);
		cols[2] = new CHTabColModel("fileira","Tipo",3 ,false,false ,null);
		cols[3] = new CHTabColModel("fileira_d","Tipo",3 ,false,true ,null);
		// Check column; validar requires the value "1" in every row.
		cols[4] = new CHTabColModel("valido","V\u00e1lido",3 ,false,true  ,CFLib.VLD_NIF); cols[4].is_check = true;

		// Columns 5 to 20 get no header text. "entrada" holds the number from fmeMain.nova_entrada
		// that names the row's xml file and attachment folder in the temp area.
		cols[5] = new CHTabColModel("entrada",null,3,true ,false   ,null);
		cols[6] = new CHTabColModel("tipofileira",null,3,true ,false   ,null);
		//financiamento
		cols[7] = new CHTabColModel("total2013",null,3,true ,false   ,null);
		cols[8] = new CHTabColModel("total2014",null,3,true ,false   ,null);
		cols[9] = new CHTabColModel("total2015",null,3,true ,false   ,null);

		//investimento
		cols[10] = new CHTabColModel("total201222",null,3,true ,false   ,null);
		cols[11] = new CHTabColModel("total201322",null,3,true ,false   ,null);
		cols[12] = new CHTabColModel("total201422",null,3,true ,false   ,null);
		//datas divulgação rede
		cols[13] = new CHTabColModel("datai",null,3,true ,false   ,null);
		cols[14] = new CHTabColModel("dataf",null,3,true ,false   ,null);
		//datas resultados demonstrados
		cols[15] = new CHTabColModel("datai2",null,3,true ,false   ,null);
		cols[16] = new CHTabColModel("dataf2",null,3,true ,false   ,null);
		//existe informação quadros
		cols[17] = new CHTabColModel("exist_divulg",null,3,true ,false   ,null);
		cols[18] = new CHTabColModel("exist_sust",null,3,true ,false   ,null);
		//datas resultados manter
		cols[19] = new CHTabColModel("datai3",null,3,true ,false   ,null);
		cols[20] = new CHTabColModel("dataf3",null,3,true ,false   ,null);

		// handler
		init_handler(PAG.getJTable_Grupo());

		//usado por TableKeyListener
		PAG.getJTable_Grupo().tab = this;

		PAG.getJTable_Grupo().getTableHeader().setUI(ui);
		handler.width = PAG.getJScrollPane_Grupo().getWidth() - 2;

		// cabeçalho
		ui = new GroupableTableHeaderUI();
		ui.setH(6,PAG.getJTable_Grupo());
		//componentes Entidade
		ui.add_col(0, 0, 2, 3, "Entidade");
		// primeira linha
		ui.add_col(0, 3, 1, 3, "Designa\u00e7\u00e3o");
		ui.add_col(1, 3, 1, 3, "Tipo");
		//validação
		ui.add_col (2, 0   , 1, 6, "V\u00e1lido");
		PAG.getJTable_Grupo().getTableHeader().setUI(ui);

		// handler
		init_handler(PAG.getJTable_Grupo());

		//usado por TableKeyListener
		PAG.getJTable_Grupo().tab = this;

		// Key presses on the table go to a TableKeyListener bound to this model.
		PAG.getJTable_Grupo().addKeyListener(new TableKeyListener(this));
		handler.width = PAG.getJScrollPane_Grupo().getWidth()-21;

		// linhas
		handler.set_col_text(0, 0.60, "L");
		handler.set_col_text(1, 0.30, "L");
		handler.set_col_text(3, 0.25, "C");
		handler.set_col_check(4, 0.15);

		// preenche
		init();
	}

	/**
	 * Linear scan comparing Designacao exactly. Returns the first matching row index, or -1 when
	 * there is no match or the table is empty.
	 */
	public int searchEnt( String ent )
	{
		for(int i=0; i<dados.size(); i++)
		{
			if( getColValue("Designacao",i).equals(ent) )
				return i;
		}
		return -1;
	}

	// refrescar a página
	public void init()
	{
		fmeMain.frame.enable_Grupo(true);
		// totais gets a new empty vector before the rows are reloaded. getHandler then appends one
		// CBGrupo_Total per "/Lista/Reg" read, so element i belongs to row i.
		fmeMain.totais    = new Vector();

		fmeMain.entrada   = null;
		fmeMain.n_grupo   = -1;
		dirty             = false;

		init_dados(0);
	}

// ============================================================================================
// validar
// ============================================================================================

	public void financiamento( CHValid_Grp grp )
	{
		// Sums the yearly totals by entity type. Rows whose fileira contains P or G count as
		// investment, and rows containing F count as financing; other codes are skipped. Example:
		// P 1000 plus G 500 against F 1500 gives equal sums and no message, while F 1200 adds a
		// message for that year.
		double  totalF2013 = 0;
		double  totalF2014 = 0;
		double  totalF2015 = 0;
		double  totalNF2013 = 0;
		double  totalNF2014 = 0;
		double  totalNF2015 = 0;

		for(int i=0; i!=dados.size(); i++)
		{
			// não financiadores
			if( getColValue("fileira",i).contains("P") || getColValue("fileira",i).contains("G") )
			{
				totalNF2013 += _lib.to_double(getColValue("total2013",i));
				totalNF2014 += _lib.to_double(getColValue("total2014",i));
				totalNF2015 += _lib.to_double(getColValue("total2015",i));
			}
			else
			if( getColValue("fileira",i).contains("F") )
			{
				totalF2013 += _lib.to_double(getColValue("total2013",i));
				totalF2014 += _lib.to_double(getColValue("total2014",i));
				totalF2015 += _lib.to_double(getColValue("total2015",i));
			}
		}

		// 2013
		if( totalNF2013 != totalF2013 )
			grp.add(new CHValid_Msg("","Ano 2013 - O valor financiado n\u00e3o \u00e9 igual ao valor investido"));

		// 2014
		if( totalNF2014 != totalF2014 )
			grp.add(new CHValid_Msg("","Ano 2014 - O valor financiado n\u00e3o \u00e9 igual ao valor investido"));

		// 2015
		if( totalNF2015 != totalF2015 )
			grp.add(new CHValid_Msg("","Ano 2015 - O valor financiado n\u00e3o \u00e9 igual ao valor investido"));
	}

// ============================================================================================
// importar candidatura isolada
// ============================================================================================

	boolean on_import_row()
	{
		boolean done = false;
		File temp    = null;
		// Row count taken before the add, so n is the index the new row gets.
		int n = handler.j.getRowCount();

		// cursor de espera
		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// escolhe candidatura
		JFileChooser fc = new JFileChooser();
		// Imports a zipped single candidature. The archive is unzipped into a temp directory and
		// must contain candidatura_isolada.xml. A row is added, and the xml and attachment folder
		// move into the temp area under the row's new entrada. The entry is then loaded and saved,
		// and the global selection is reset.
		try
		{
			fc.setCurrentDirectory(new File(new File(".").getCanonicalPath()));
			fc.setDialogTitle("Escolha a candidatura que pretende importar");
			fc.addChoosableFileFilter(new OneFileFilter());
			int returnVal = fc.showOpenDialog(fmeMain.frame);
			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				// local
				File source     = fc.getSelectedFile();

				// verifica
				if(!source.exists())
					 JOptionPane.showMessageDialog(fmeMain.frame,"A candidatura "+source.getName()+" n\u00e3o existe.");

				// importa
				else
				{
					// cria directoria temporária
					temp = File.createTempFile("fmt","");
					// createTempFile reserves a unique name. Deleting that file and making a
					// directory in its place gives a private scratch directory.
					if(!temp.delete()) throw new IOException();
					if(!temp.mkdir()) throw new IOException();

					// unzip
					XMLParser.unzip(source,temp);

					// verifica xml
					String tempSlash = temp.getCanonicalPath()+File.separator;
					File xml;
					// If the expected xml is missing, the user is told and no row is added.
					if( !(xml = new File(tempSlash+"candidatura_isolada"+".xml")).exists() )
						JOptionPane.showMessageDialog(fmeMain.frame,"Formato desconhecido.");

					// cria linha
					else
					if( !super.on_add_row() ) {}

					// lê ficheiros
					else
					{
						// inicia novo número de entrada
						setColValue("entrada",n,fmeMain.nova_entrada());

						// prepara
						CBData.before_open();
						CBData.clearCand();

						// inicia valores
						fmeMain.n_grupo = n;
						// Null placeholder so that index n exists in totais for the new row.
						fmeMain.totais.addElement(null);
						fmeMain.entrada = getColValue("entrada",n);

						// xml para a área temporária
						xml.renameTo(fmeMain.tempFile(fmeMain.entrada+".xml"));

						// directoria para a área temporária
						File folder;
						if( (folder=new File(tempSlash+"candidatura_isolada")).exists() )
							folder.renameTo(fmeMain.tempFile(fmeMain.entrada));

						// reconfigura a aplicação
						fmeMain.frame.reconfig(new String[] { CBData.cfg_grupo , CBData.cfg_param });

						// ler do ficheiro temporário
						CBData.xml_parser.loadFromTemp(fmeMain.entrada);

						// fim da importação da candidatura
						CBData.after_open();

						// salva no ficheiro e volta ao grupo
						fmeFrame.guarda_cand(true);

						// reset n_entrada
						fmeMain.entrada = null;
						// Back to the state init() sets: no candidature is open.
						fmeMain.n_grupo = -1;

						// acabou
						dirty = true;
						done  = true;
					}
				}
			}
		}
		catch(Exception e)
			{ e.printStackTrace(); JOptionPane.showMessageDialog(null,"Erro '"+e.getMessage()+"' ao importar candidatura."); }

		// apaga
		if(temp!=null)
			try { FileUtil.delete(temp); } catch(Exception e){}

		// repõe cursor
		PAG.setCursor(Cursor.getDefaultCursor());
		// Cursor and page state are restored on every path, including a cancelled dialog.
		PAG.enable_Grupo();

		return done;
	}

// ============================================================================================
// exportar candidatura isolada
// ============================================================================================

	boolean on_export_row()
	{
		boolean done = false;
		File temp    = null;
		// Exports the selected row: its xml and attachment folder are copied into a scratch
		// directory under the fixed name candidatura_isolada, which zips into the chosen file.
		// This is the layout on_import_row expects.
		int n = handler.j.getSelectedRow();

		// linha indefinida ?
		if(n<0) return false;

		// cursor de espera
		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// escolhe candidatura
		JFileChooser fc = new JFileChooser();
		try
		{
			fc.setCurrentDirectory(new File(new File(".").getCanonicalPath()));
			fc.setDialogTitle("D\u00ea um nome \u00e0 candidatura que pretende exportar");
			fc.addChoosableFileFilter(new OneFileFilter());
			int returnVal = fc.showSaveDialog(fmeMain.frame);
			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				// destino
				File target = fc.getSelectedFile();
				String path = target.getAbsolutePath();
				String ext = "."+CBData.isolada;
				// The extension is appended when missing. Example: "cand" becomes "cand." plus
				// CBData.isolada.
				if(!path.endsWith(ext))
					target = new File(path+ext);

				// já existe ?
				int opt = 0;
				// opt stays 0 when there is no file yet, so the export goes ahead. For an existing
				// file, showOptionDialog returns 0 for "Sim", 1 for "Não" and -1 if closed, so
				// only "Sim" overwrites.
				if(target.exists())
				{
					Object[] yes_no = { "   Sim   ", "   N\u00e3o   " };
					opt = JOptionPane.showOptionDialog(fmeMain.frame ,
						"J\u00e1 existe um ficheiro com esse nome.\nDeseja sobrep\u00f4r?",
						"Exportar",
						JOptionPane.YES_NO_OPTION,
						JOptionPane.QUESTION_MESSAGE,
						null, yes_no, yes_no[1]);
				}
				if(opt==0)
				{
					// cria directoria temporária
					temp = File.createTempFile("fmt","");
					if(!temp.delete()) throw new IOException();
					if(!temp.mkdir()) throw new IOException();

					// inicia valores
					fmeMain.n_grupo = n;
					fmeMain.entrada = getColValue("entrada",n);

					// destino
					String tempSlash = temp.getCanonicalPath()+File.separator;

					// copia o xml da candidatura
					File xml = fmeMain.tempFile(fmeMain.entrada+".xml");
					FileUtil.copy(xml,new File(tempSlash+"candidatura_isolada"+".xml"));

					// copia as directorias de anexos
					File folder;
					if((folder=fmeMain.tempFile(fmeMain.entrada)).exists())
						FileUtil.copy(folder,new File(tempSlash+"candidatura_isolada"));

					// exporta
					XMLParser.zip(temp,target);

					// reset n_entrada
					fmeMain.entrada = null;
					fmeMain.n_grupo = -1;
					done = true;
				}
			}
		}
		catch(Exception e)
			{ e.printStackTrace(); JOptionPane.showMessageDialog(null,"Erro '"+e.getMessage()+"' ao exportar candidatura."); }

		// apaga
		if(temp!=null)
			try { FileUtil.delete(temp); } catch(Exception e){}

		// repõe cursor
		PAG.setCursor(Cursor.getDefaultCursor());
		PAG.enable_Grupo();

		return done;
	}

// ============================================================================================
// editar candidatura como form
// ============================================================================================

	boolean on_edit_row()
	{
		// editar
		int n = handler.j.getSelectedRow();
		// Opens the selected row as a form. The candidature is cleared, the current row and
		// entrada are set, and the configuration is mounted by type (G, P or F; other codes mount
		// nothing). The entry's temp xml is then loaded. Unlike import, n_grupo and entrada stay
		// set because the form remains open for editing.
		if(n<0) return false;

		// cursor de espera
		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// prepara
		CBData.before_open();
		CBData.clearCand();

		// inicia valores
		fmeMain.n_grupo = n;
		fmeMain.entrada = getColValue("entrada",n);
		String fileira = getColValue("fileira",n);

		if( fileira.equals("G") )
			CBData.Params.mount_config_2(false);

		else if( fileira.equals("P") )
			CBData.Params.mount_config_3(false);

		else if( fileira.equals("F") )
			CBData.Params.mount_config_4(false);

		// ler do ficheiro temporário
		CBData.xml_parser.loadFromTemp(fmeMain.entrada);

		// fim da edição da candidatura
		CBData.after_open();

		// pagina actual
		PAG.setCursor(Cursor.getDefaultCursor());
		// The Grupo page is disabled while the form is shown.
		fmeMain.frame.select_page(CBData.pagina);

		// não permite activar a pagina Grupo
		fmeMain.frame.enable_Grupo(false);

		// deixa alterar as entradas desta pagina
		PAG.enable_Grupo();
		return true;
	}

// ============================================================================================
// copiar
// ============================================================================================

	@Override
	boolean on_copy_row()
	{
		// n is read before super.on_copy_row, which places the copy at n+1.
		int n = handler.j.getSelectedRow();
		if(!super.on_copy_row()) return false;

		// cursor de espera
		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// copia
		fmeMain.totais.insertElementAt(fmeMain.totais.elementAt(n),n+1);
		String entrada = fmeMain.nova_entrada();
		// A fresh entrada keeps the copy's files apart from the original's. Clearing valido means
		// validar rejects the copy until it is validated again.
		setColValue("entrada",n+1,entrada);
		setColValue("valido",n+1,"");

		// copia ficheiros
		try
		{
			// xml
			File xml = fmeMain.tempFile(getColValue("entrada",n)+".xml");
			FileUtil.copy(xml,fmeMain.tempFile(getColValue("entrada",n+1)+".xml"));

			// ficheiros
			File folder;
			// An error while copying leaves the new row in place without a message.
			if((folder=fmeMain.tempFile(getColValue("entrada",n))).exists())
				FileUtil.copy(folder,fmeMain.tempFile(getColValue("entrada",n+1)));
		}
		catch(Exception e)
		{
		}

		// repõe cursor
		PAG.setCursor(Cursor.getDefaultCursor());
		PAG.enable_Grupo();

		// acabou
		dirty = true;
		return true;
	}

// ============================================================================================
// subir
// ============================================================================================

	@Override
	boolean on_up_row()
	{
		// super.on_up_row swaps rows n-1 and n; the swap below does the same to totais to keep
		// indices aligned.
		int n = handler.j.getSelectedRow();
		if(!super.on_up_row()) return false;

		// cursor de espera
		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// corrige totais
		CBGrupo_Total row_1 = (CBGrupo_Total)fmeMain.totais.elementAt(n-1),
			          row_2 = (CBGrupo_Total)fmeMain.totais.elementAt(n);
		fmeMain.totais.setElementAt(row_2,n-1);
		fmeMain.totais.setElementAt(row_1,n);

		// repõe cursor
		PAG.setCursor(Cursor.getDefaultCursor());
		PAG.enable_Grupo();

		// acabou
		dirty = true;
		return true;
	}

// ============================================================================================
// adicionar
// ============================================================================================

	@Override
	boolean on_add_row()
	{
		// linha nova
		int n = handler.j.getRowCount();
		// Like import, n is the new row's index. Here the form page opens at once with the Grupo
		// page disabled, and n_grupo and entrada stay set while the new entry is edited.
		if( !super.on_add_row() ) return false;
		setColValue("entrada",n,fmeMain.nova_entrada());

		// cursor de espera
		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// prepara
		CBData.clearCand();

		// inicia valores
		fmeMain.n_grupo = n;
		fmeMain.totais.addElement(null);
		fmeMain.entrada = getColValue("entrada",n);

		// reconfigura a aplicação
		fmeMain.frame.reconfig(new String[] { CBData.cfg_grupo , CBData.cfg_param });

		// edita candidatura como form
		PAG.setCursor(Cursor.getDefaultCursor());

		fmeMain.frame.enable_Grupo(false);
		fmeMain.frame.select_page(CBData.pagina);
		// deixa alterar as entradas desta pagina
		PAG.enable_Grupo();

		// acabou
		dirty = true;
		return true;
	}

// ============================================================================================
// inserir
// ============================================================================================

	@Override
	boolean on_ins_row()
	{
		// nova linha
		int n = handler.j.getSelectedRow();
		// Inserts at the selected row. Everything from n down shifts one place, and inserting null
		// at n in totais keeps the vector aligned with the rows.
		if( !super.on_ins_row() ) return false;
		setColValue("entrada",n,fmeMain.nova_entrada());

		// cursor de espera
		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		// prepara
		CBData.clearCand();

		// inicia valores
		fmeMain.n_grupo = n;
		fmeMain.totais.insertElementAt(null,n);
		fmeMain.entrada = getColValue("entrada",n);

		// reconfigura a aplicação
		fmeMain.frame.reconfig(new String[] { CBData.cfg_grupo , CBData.cfg_param });

		// edita candidatura como form
		PAG.setCursor(Cursor.getDefaultCursor());
		fmeMain.frame.enable_Grupo(false);
		fmeMain.frame.select_page(CBData.pagina);

		// deixa alterar as entradas desta pagina
		PAG.enable_Grupo();

		// acabou
		dirty = true;
		return true;
	}

// ============================================================================================
// apagar
// ============================================================================================

	@Override
	boolean on_del_row()
	{
		int n = handler.j.getSelectedRow(),
		    m = handler.j.getRowCount();
		// entrada is read before super deletes the row, because the row is gone afterwards.
		String entrada = (n<m && n!=-1)? getColValue("entrada",n) : "";
		if( !super.on_del_row(true) ) return false;

		// cursor de espera
		PAG.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
		fmeMain.delete(entrada+".xml");
		fmeMain.delete(entrada);
		// Removes the matching totals so later rows stay aligned.
		fmeMain.totais.removeElementAt(n);

		// repõe cursor
		PAG.setCursor(Cursor.getDefaultCursor());
		PAG.enable_Grupo();

		// acabou
		dirty = true;
		return true;
	}

// =======================================================================================
// atualiza valores
// =======================================================================================

	// reagir à actualização da tabela
	@Override
	void on_update(String colname, int row, String v, String x)
	{
		// durante a leitura do xml limpa a validação
		if(colname.equals("valido") && CBData.reading_xml)
			setColValue(colname,row,"");
		// While CBData.reading_xml is set, any column whose name starts with "valido", including
		// "valido" itself, is blanked, so stored validation marks don't survive a load.
		if(colname.startsWith("valido") && CBData.reading_xml)
			setColValue(colname,row,"");

		// componente indicado
		if(colname.equals("componente_d"))
		{
			// lookup falta
			String componente = CTabelas.Componentes.lookup(1,v,0);
			// A value with no match in CTabelas.Componentes blanks the edited column and its
			// paired column.
			if(componente.length()==0) setColValue(colname,row,"");
			setColValue("componente",row,componente);
		}

		// designação indicada
		if(colname.equals("componente"))
		{
			// lookup falta
			String componente_d = CTabelas.Componentes.lookup(0,v,1);
			if(componente_d.length()==0) setColValue(colname,row,"");
			setColValue("componente_d",row,componente_d);
		}

		// tipo indicado
		if(colname.equals("fileira"))
		{
			if(!v.equals("") )
			{
				// Maps the type code to its description. Any other non-empty code leaves fileira_d
				// unchanged, and an empty code clears it.
				if( v.equals("G") )
					setColValue("fileira_d",row,"Ent.Gestora da Parceria");
				else
				if( v.equals("P") )
					setColValue("fileira_d",row,"Ent.Parceira");
				else
				if( v.equals("F") )
					setColValue("fileira_d",row,"Ent.Financiadora");
			}
			else
				setColValue("fileira_d",row,"");
		}

		if(colname.startsWith("total"))
			setColValue(colname,row,v);
	}

// =======================================================================================
// grava candidatura
// =======================================================================================

 	// grava totais da candidatura isolada
	@Override
    String xmlPrintInternal(int row)
	{
		// grava totais
		String xml = "";
		// Casts the row's element of fmeMain.totais, so that element must be a CBGrupo_Total when
		// this runs.
		xml += "<Totais>\n";
		// New and inserted rows get their totals when the candidature is written (guarda_cand).
		xml += ((CBGrupo_Total)fmeMain.totais.elementAt(row)).xmlPrint();
			xml += "</Totais>\n";
		return xml;
	}

// =======================================================================================
// leitura do parceiro
// =======================================================================================

	@Override
    public XMLDataHandler getHandler(String path)
	{
		// parceiro
		if(path.endsWith("/Lista/Reg"))
			fmeMain.totais.addElement(new CBGrupo_Total());
		// Each "/Lista/Reg" appends a new totals object and returns null. A following "/Totais"
		// element is handed to the last one appended, which belongs to the row being read, so
		// totals follow row order.
		if(path.endsWith("/Totais"))
			return (CBGrupo_Total)fmeMain.totais.lastElement();
		return null;
	}

// =======================================================================================
// valida
// =======================================================================================

	// valida
	CHValid_Grp validar(CHValid_Grp err_list, String err_text)
	{
		// Adds messages to err_list, creating it when null, for these cases: any row not validated
		// (reported once, hence the break), more than one Gestora, fewer than two rows, no row
		// with exist_sust, and P periods outside the Gestora period.
		if(err_list==null)
			err_list = new CHValid_Grp(this,err_text);

		// todas as candidaturas têm de ser válidas
		for(int i=0; i < dados.size(); i++)
		{
			String[] row = (String[])dados.elementAt(i);
			if( !row[getColIndex("valido")].equals("1") )
			{
				err_list.add_msg(new CHValid_Msg("grupo","Todas as candidaturas devem ser validadas individualmente."));
				break;
			}
		}


		int count_rep=0, np=0, count_divulg_rede=0, count_sust=0;
		for( int l=0; l<dados.size(); l++)
		{
			if( getColValue("exist_divulg",l).equals("1") )
				count_divulg_rede++;
			if( getColValue("exist_sust",l).equals("1") )
				count_sust++;

			if( getColValue("fileira",l).equals("G") )
			 count_rep++;
			// This check runs on every row once a second G has been seen. Example: G at rows 0 and
			// 1 of three rows gives two messages.
			if( count_rep > 1 )
			 err_list.add_msg(new CHValid_Msg("fileira_d","Existe mais que uma Entidade Gestora da Parceria "));
		}

		// The message appears when the group has fewer than two rows.
		if( CBData.Grupo.dados.size() < 2 )
		 err_list.add_msg(new CHValid_Msg("grupo","O pedido de apoio deve ser apresentado por dois ou mais promotores"));

		if( count_sust==0 )
		 err_list.add_msg(new CHValid_Msg("exist_sust","Pelo menos uma entidade tem de preencher a Sustentabilidade da Rede"));


		Date data_gestorai=null, data_gestoraf=null, data_parceirai=null, data_parceiraf=null, data_parceirai2=null, data_parceiraf2=null;
		for( int l=0; l<dados.size(); l++)
		{
			// Gestora dates are read before any P row, so every P row is compared with them.
			if( getColValue("fileira",l).equals("G") )
			{
			  // Only the first seven characters are parsed as a year-month by CFType_AnoMes. When
			  // several G rows have dates, the last one read wins.
			  if(CBData.Grupo.getColValue("datai",l).length() > 0)
			  	data_gestorai = CFType_AnoMes.parse_as_date(CBData.Grupo.getColValue("datai",l).substring(0,7));
			  if(CBData.Grupo.getColValue("dataf",l).length() > 0)
   			  	data_gestoraf = CFType_AnoMes.parse_as_date(CBData.Grupo.getColValue("dataf",l).substring(0,7));
			}
		}
		for( int l=0; l<dados.size(); l++)
		{
			// A P row's period is read only when both its dates are filled; otherwise the values
			// of an earlier P row carry over.
			if( getColValue("fileira",l).equals("P") )
			{
			  if(CBData.Grupo.getColValue("datai2",l).length() > 6 && CBData.Grupo.getColValue("dataf2",l).length() > 6)
			  {
				  data_parceirai = CFType_AnoMes.parse_as_date(CBData.Grupo.getColValue("datai2",l).substring(0,7));
				  data_parceiraf = CFType_AnoMes.parse_as_date(CBData.Grupo.getColValue("dataf2",l).substring(0,7));
			  }
			  if(CBData.Grupo.getColValue("datai3",l).length() > 6 && CBData.Grupo.getColValue("dataf3",l).length() > 6)
			  {
				  data_parceirai2 = CFType_AnoMes.parse_as_date(CBData.Grupo.getColValue("datai3",l).substring(0,7));
				  data_parceiraf2 = CFType_AnoMes.parse_as_date(CBData.Grupo.getColValue("dataf3",l).substring(0,7));
			  }

			  if( data_parceirai != null && data_parceiraf != null && data_gestorai != null && data_gestoraf != null)
			  {
				 // Before is strict, so a P period starting or ending in the same month as the
				 // Gestora still passes. Example: Gestora months 3 to 20 against a P period of
				 // months 2 to 10 counts, because it starts earlier.
				 if( data_parceirai.before(data_gestorai) || data_gestoraf.before(data_parceiraf) )
				  np++;
			  }
			  if( data_parceirai2 != null && data_parceiraf2 != null && data_gestorai != null && data_gestoraf != null)
			  {
				 if( data_parceirai2.before(data_gestorai) || data_gestoraf.before(data_parceiraf2) )
			     np++;
			  }
			}
		}
		// A single message, however many periods fall outside.
		if( np > 0 )
		 err_list.add_msg(new CHValid_Msg("fileira_d","Nem todos as datas das Entidades Parceiras se encontram dentro da data indicada pela Entidade Gestora"));

		return err_list;
	}
}
