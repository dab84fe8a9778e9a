/*
 * Builds the group page: a table of candidatures with eight buttons below it in two rows of four.
 * A change of selection in the table runs enable_Grupo again. Each button's text is mapped back to
 * its index in ACOES to call the matching action on CBData.Grupo. Which buttons are enabled
 * depends both on fmeMain.entrada being null and on the selected row.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The group's page: one row per candidature and the buttons that act on them.
 */
public class Frame_Grupo extends DefaultFrame implements Pagina_Base, ActionListener {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane_Grupo = null;
	private JTable_Tip jTable_Grupo = null;
	private JButton[] botoes = null;
	/**
	 * The order matters: actionPerformed and enable_Grupo refer to buttons by their index here.
	 */
	static final String[] ACOES = { "Adicionar", "Inserir", "Copiar", "Subir", "Apagar", "Editar", "Importar", "Exportar" };

	public Frame_Grupo() {
		super();
		iniciar(new Dimension(670, 500), getJContentPane());
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = conteudo("CANDIDATURAS DO GRUPO", 640);
			jContentPane.add(getJScrollPane_Grupo(), null);
			botoes = new JButton[ACOES.length];
			for (int i = 0; i < ACOES.length; i++) {
				botoes[i] = new JButton(ACOES[i]);
				// Example: index 5 falls in column 1 of row 1, so it sits at x 15+162=177 and y
				// 420+30=450.
				botoes[i].setBounds(new Rectangle(15 + (i % 4) * 162, 420 + (i / 4) * 30, 152, 24));
				botoes[i].setFont(fmeFrame.letra);
				botoes[i].addActionListener(this);
				jContentPane.add(botoes[i], null);
			}
			// Called only after every button exists, because enable_Grupo reads each entry of
			// botoes.
			enable_Grupo();
		}
		return jContentPane;
	}

	public JScrollPane getJScrollPane_Grupo() {
		if (jScrollPane_Grupo == null) jScrollPane_Grupo = painel(new Rectangle(15, 50, 640, 360), getJTable_Grupo());
		return jScrollPane_Grupo;
	}

	public JTable_Tip getJTable_Grupo() {
		if (jTable_Grupo == null) {
			jTable_Grupo = tabela();
			jTable_Grupo.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
				public void valueChanged(ListSelectionEvent e) { enable_Grupo(); }
			});
		}
		return jTable_Grupo;
	}

	/** Enables the buttons by the selection; none but the group's own while a candidature is open. */
	void enable_Grupo() {
		int n = getJTable_Grupo().getSelectedRow();
		// grupo is true when no candidature is open; sel also needs a selected row.
		boolean grupo = fmeMain.entrada == null, sel = grupo && n >= 0;
		// Adicionar (0) and Importar (6) need only the group state; every other button also needs
		// a selected row.
		for (int i = 0; i < botoes.length; i++) botoes[i].setEnabled(i == 0 || i == 6 ? grupo : sel);
		// Subir also needs a row above the selection, so row 0 cannot move up.
		botoes[3].setEnabled(sel && n > 0);
	}

	public void actionPerformed(ActionEvent e) {
		CBTabela_Grupo g = CBData.Grupo;
		// indexOf returns -1 for an unknown command, which matches no case and does nothing.
		switch (java.util.Arrays.asList(ACOES).indexOf(e.getActionCommand())) {
		case 0: g.on_add_row(); break;
		case 1: g.on_ins_row(); break;
		case 2: g.on_copy_row(); break;
		case 3: g.on_up_row(); break;
		case 4: g.on_del_row(); break;
		case 5: g.on_edit_row(); break;
		case 6: g.on_import_row(); break;
		case 7: g.on_export_row(); break;
		}
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp g = CBData.Grupo.validar(null, fmeFrame.Paginas.getCaption());
		// The financing checks add their messages to the same group, after the table's own
		// validation.
		CBData.Grupo.financiamento(g);
		return g;
	}

	public void clear_page() {
		CBData.Grupo.init();
	}
}
