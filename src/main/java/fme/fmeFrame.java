/*
 * Builds the main window from four parts: a registry of eight pages, a menu whose item texts are
 * its commands, a column of toggle buttons for the shown pages, and a scroll pane holding the
 * current page. reconfig chooses which pages are shown and select_page swaps the content.
 * guarda_cand writes the open candidature into the temp folder and copies its summary into its
 * Grupo row, while gravar and abrir turn that folder into one zip file and back. State is shared
 * through static fields of fmeMain and CBData, and a null fmeMain.entrada means group level.
 */
package fme;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToggleButton;
import javax.swing.border.Border;

/**
 * The main window: the shown pages on the left, the current page's content on the right.
 */
public class fmeFrame extends JFrame implements ActionListener {
	private static final long serialVersionUID = 1L;
	/**
	 * Static so that tests and other classes can reach the registry; each new frame replaces it.
	 */
	static CHPaginas Paginas = null;
	static Font letra = new Font("Dialog", Font.PLAIN, 10);
	static Font letra_titulo = new Font("Dialog", Font.BOLD, 11);
	static Border bordo_gravado = BorderFactory.createEtchedBorder();
	static Border bordo_simples = BorderFactory.createLineBorder(Color.gray);

	private JPanel jPanel_Nav = null;
	private JScrollPane jScrollPane_Pag = null;
	private Vector<JToggleButton> botoes = new Vector<JToggleButton>();
	boolean grupo_ativo = true;
	File ficheiro = null;

	public fmeFrame() {
		super("Candidaturas em Grupo");
		Paginas = new CHPaginas();
		Paginas.add("Grupo", "Grupo", new Frame_Grupo());
		Paginas.add("Params", "Parâmetros da Candidatura", new Frame_Params());
		Paginas.add("IdPromotor2", "Identificação do Promotor", new Frame_IdPromotor2());
		Paginas.add("AccaoImplementar0", "Diagnóstico do Setor", new Frame_AccaoImplementar0());
		Paginas.add("QInvAgr", "Quadro de Investimento", new Frame_QInvAgr("QUADRO DE INVESTIMENTO"));
		Paginas.add("QInvAgr2", "Quadro de Despesas", new Frame_QInvAgr("QUADRO DE DESPESAS"));
		Paginas.add("Estrutura_Financ", "Estrutura de Financiamento", new Frame_Estrutura_Financ());
		Paginas.add("RentabOp4", "Plano de Ação", new Frame_RentabOp4());
		setJMenuBar(getJJMenuBar());
		JPanel nav = new JPanel(new BorderLayout());
		nav.add(getJPanel_Nav(), BorderLayout.NORTH);
		getContentPane().add(nav, BorderLayout.WEST);
		getContentPane().add(getJScrollPane_Pag(), BorderLayout.CENTER);
		setSize(new Dimension(1000, 720));
		// Closing the window runs sair, so the temp folder is deleted before the program exits.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) { sair(); }
		});
	}

	private JMenuBar getJJMenuBar() {
		JMenuBar m = new JMenuBar();
		JMenu f = new JMenu("Ficheiro"), c = new JMenu("Candidatura");
		String[] fi = { "Novo grupo", "Abrir...", "Gravar...", "Sair" }, ci = { "Validar", "Imprimir página", "Limpar página", "Fechar candidatura" };
		// Each item's text is its action command, so renaming an item needs the same change in
		// actionPerformed.
		for (String s : fi) f.add(new JMenuItem(s)).addActionListener(this);
		for (String s : ci) c.add(new JMenuItem(s)).addActionListener(this);
		m.add(f);
		m.add(c);
		return m;
	}

	private JPanel getJPanel_Nav() {
		if (jPanel_Nav == null) jPanel_Nav = new JPanel(new GridLayout(0, 1, 2, 2));
		return jPanel_Nav;
	}

	private JScrollPane getJScrollPane_Pag() {
		if (jScrollPane_Pag == null) {
			jScrollPane_Pag = new JScrollPane();
			jScrollPane_Pag.getVerticalScrollBar().setUnitIncrement(16);
		}
		return jScrollPane_Pag;
	}

	public void actionPerformed(ActionEvent e) {
		// Page buttons reach the last branch by their caption, and a button's position in botoes
		// is also its position in the shown pages. Closing a candidature does nothing at group
		// level, and any exception is shown in a dialog.
		String c = e.getActionCommand();
		try {
			if (c.equals("Novo grupo")) novo();
			else if (c.equals("Abrir...")) {
				JFileChooser fc = new JFileChooser(ficheiro);
				if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) abrir(fc.getSelectedFile());
			}
			else if (c.equals("Gravar...")) {
				JFileChooser fc = new JFileChooser(ficheiro);
				if (ficheiro != null) fc.setSelectedFile(ficheiro);
				if (fc.showSaveDialog(this) == JFileChooser.APPROVE_OPTION) gravar(fc.getSelectedFile());
			}
			else if (c.equals("Sair")) sair();
			else if (c.equals("Validar")) mostrar(validacao());
			else if (c.equals("Imprimir página")) ((Pagina_Base) Paginas.shown(Paginas.atual)).print_page();
			else if (c.equals("Limpar página")) {
				((Pagina_Base) Paginas.shown(Paginas.atual)).clear_page();
				CBData.after_open();
			}
			else if (c.equals("Fechar candidatura") && fmeMain.entrada != null) guarda_cand(true);
			else if (Paginas.captions.contains(c)) select_page(botoes.indexOf(e.getSource()));
		} catch (Exception ex) {
			ex.printStackTrace();
			JOptionPane.showMessageDialog(this, "Erro '" + ex.getMessage() + "'.");
		}
	}

	/** Shows exactly the pages that the configurations name, in the registry's order. */
	void reconfig(String[] cfgs) {
		// The current page object is kept so that it stays selected if it is still shown after the
		// rebuild; otherwise the first shown page is selected.
		DefaultFrame atual = Paginas.atual < 0 ? null : Paginas.shown(Paginas.atual);
		Paginas.mostradas.clear();
		getJPanel_Nav().removeAll();
		botoes.clear();
		ButtonGroup g = new ButtonGroup();
		// Each configuration is a comma-separated list of page names, and wrapping both sides in
		// commas matches whole names only: ",Grupo,Params," contains ",Params," but not ",Param,".
		// The break adds a page once even when several configurations name it, and the button
		// order follows the registry, not the configuration.
		for (int i = 0; i < Paginas.nomes.size(); i++)
			for (String cfg : cfgs)
				if (("," + cfg + ",").contains("," + Paginas.nomes.elementAt(i) + ",")) {
					Paginas.mostradas.add(i);
					JToggleButton b = new JToggleButton(Paginas.captions.elementAt(i));
					// Registry index 0 is the Grupo page, the only button that grupo_ativo can
					// disable.
					b.setEnabled(i > 0 || grupo_ativo);
					b.addActionListener(this);
					g.add(b);
					botoes.add(b);
					getJPanel_Nav().add(b);
					break;
				}
		getContentPane().validate();
		int k = Paginas.mostradas.indexOf(Paginas.paginas.indexOf(atual));
		select_page(k < 0 ? 0 : k);
	}

	/** Shows the i-th shown page. */
	void select_page(int i) {
		if (i < 0 || i >= Paginas.mostradas.size()) return;
		Paginas.atual = i;
		DefaultFrame p = Paginas.shown(i);
		Container c = p.getContentPane();
		// The page's content pane is moved into the viewport with the page's preferred size, so
		// the scroll pane scrolls when the window is smaller than the page.
		c.setPreferredSize(p.getPreferredSize());
		getJScrollPane_Pag().setViewportView(c);
		botoes.elementAt(i).setSelected(true);
		getJScrollPane_Pag().repaint();
	}

	/** Whether the Grupo page can be chosen. */
	void enable_Grupo(boolean b) {
		grupo_ativo = b;
		if (!botoes.isEmpty() && Paginas.mostradas.elementAt(0) == 0) botoes.elementAt(0).setEnabled(b);
	}

	/** At group level the group's rules; in a candidature every shown page's, the row marked valid only when none fails. */
	CHValid_Grp validacao() {
		CHValid_Grp g;
		if (fmeMain.entrada == null) {
			g = CBData.Grupo.validar(null, "Grupo");
			CBData.Grupo.financiamento(g);
			return g;
		}
		g = new CHValid_Grp("Candidatura");
		// The current index is set to each page in turn while that page validates, and restored
		// afterwards; the Grupo page is skipped.
		int atual = Paginas.atual;
		for (int i = 0; i < Paginas.mostradas.size(); i++) {
			if (Paginas.shown(i) == Paginas.getPage("Grupo")) continue;
			Paginas.atual = i;
			g.add_grp(((Pagina_Base) Paginas.shown(i)).validar_pg());
		}
		Paginas.atual = atual;
		// The row is marked "1" when there are no messages and blanked otherwise, so a failed
		// validation also unmarks a row that was valid before.
		CBData.Grupo.setColValue("valido", fmeMain.n_grupo, g.msg_count == 0 ? "1" : "");
		return g;
	}

	void mostrar(CHValid_Grp g) {
		if (g.msg_count == 0) {
			JOptionPane.showMessageDialog(this, "Não foram encontrados erros.", "Validar", JOptionPane.INFORMATION_MESSAGE);
			return;
		}
		JTextArea t = new JTextArea(g.texto(""));
		t.setEditable(false);
		JScrollPane s = new JScrollPane(t);
		s.setPreferredSize(new Dimension(600, 350));
		JOptionPane.showMessageDialog(this, s, "Validar (" + g.msg_count + ")", JOptionPane.WARNING_MESSAGE);
	}

	/** Writes the open candidature and fills its Grupo row; fechar also returns to the group. */
	static void guarda_cand(boolean fechar) {
		int n = fmeMain.n_grupo;
		CBTabela_Grupo g = CBData.Grupo;
		CBTabela_Estrutura_Financ ef = CBData.Estrutura_Financ;
		CBData.before_open();
		CBData.set_investimento(CBData.QInvAgr.iva);
		g.setColValue("Designacao", n, CBData.Promotor.getByName("nome").v);
		g.updateValue("fileira", n, CBData.Params.getByName("tipo").v);
		// For a from 0 to 2, row 5 of column ano(2013+a) goes to total(2013+a), and row 7 of the
		// same column goes to the previous year's "22" total. For example, a=1 copies ano2014 row
		// 5 to total2014 and ano2014 row 7 to total201322.
		for (int a = 0; a < 3; a++) {
			g.setColValue("total" + (2013 + a), n, ef.getColValue("ano" + (2013 + a), 5));
			g.setColValue("total" + (2012 + a) + "22", n, ef.getColValue("ano" + (2013 + a), 7));
		}
		String[] d = { "datai", "data_inicio", "dataf", "data_fim", "datai2", "conce_inicio", "dataf2", "conce_fim", "datai3", "divulg_inicio", "dataf3", "divulg_fim" };
		// Entries come in pairs of Grupo column and ProjInd field: datai takes data_inicio, dataf
		// takes data_fim, and so on.
		for (int i = 0; i < d.length; i += 2) g.setColValue(d[i], n, CBData.ProjInd.getByName(d[i + 1]).v);
		g.setColValue("exist_divulg", n, CBData.QInvAgr.isEmpty() ? "" : "1");
		g.setColValue("exist_sust", n, CBData.QInvAgr2.isEmpty() ? "" : "1");
		try {
			// A save failure is only reported: the row is still marked dirty and, when fechar is
			// set, the candidature is still closed.
			CBData.xml_parser.saveToTemp(fmeMain.entrada);
		} catch (Exception e) {
			JOptionPane.showMessageDialog(fmeMain.frame, "Erro '" + e.getMessage() + "' ao gravar a candidatura.");
		}
		g.dirty = true;
		if (!fechar) return;
		// Returns to group level: no open entry, no row, only the group configuration shown, and
		// Grupo selectable and first.
		fmeMain.entrada = null;
		fmeMain.n_grupo = -1;
		fmeMain.frame.reconfig(new String[] { CBData.cfg_grupo });
		fmeMain.frame.enable_Grupo(true);
		fmeMain.frame.select_page(0);
		g.PAG.enable_Grupo();
	}

	static Vector<XMLDataHandler> grupo() {
		Vector<XMLDataHandler> v = new Vector<XMLDataHandler>();
		v.add(CBData.Grupo);
		return v;
	}

	void novo() {
		CBData.before_open();
		// novo_temp deletes the old temp folder, with every candidature file in it, and makes an
		// empty one.
		fmeMain.novo_temp();
		CBData.Grupo.init();
		ficheiro = null;
		reconfig(new String[] { CBData.cfg_grupo });
		select_page(0);
	}

	/** The group file is a zip of the group's xml and of every candidature's xml and folder. */
	void gravar(File f) throws Exception {
		// An open candidature is saved first, without closing it, so that its file in the temp
		// folder is current before the folder is zipped together with the group xml.
		if (fmeMain.entrada != null) guarda_cand(false);
		XMLParser.write(fmeMain.tempFile(CBData.grupo_xml), "Grupo", grupo());
		XMLParser.zip(fmeMain.temp, f);
		ficheiro = f;
		CBData.Grupo.dirty = false;
	}

	void abrir(File f) throws Exception {
		// novo first empties the table and the temp folder, so nothing from the previous group
		// remains. The candidature files are unpacked along with the group xml, but only the group
		// xml is read here.
		novo();
		XMLParser.unzip(f, fmeMain.temp);
		CBData.xml_parser.read(fmeMain.tempFile(CBData.grupo_xml), grupo());
		ficheiro = f;
	}

	void sair() {
		FileUtil.delete(fmeMain.temp);
		System.exit(0);
	}
}
