/*
 * Builds the financing structure page: a 670 by 250 titled pane with one scrolling table, which
 * the getters create lazily. Clearing empties CBData.Estrutura_Financ.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The financing structure by year.
 */
public class Frame_Estrutura_Financ extends DefaultFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane_Financ = null;
	private JTable_Tip jTable_Financ = null;

	public Frame_Estrutura_Financ() {
		super();
		// The size given here is the preferred size used when the page is printed.
		iniciar(new Dimension(670, 250), getJContentPane());
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = conteudo("ESTRUTURA DE FINANCIAMENTO", 640);
			jContentPane.add(getJScrollPane_Financ(), null);
		}
		return jContentPane;
	}

	public JScrollPane getJScrollPane_Financ() {
		if (jScrollPane_Financ == null) jScrollPane_Financ = painel(new Rectangle(15, 50, 640, 175), getJTable_Financ());
		return jScrollPane_Financ;
	}

	public JTable_Tip getJTable_Financ() {
		if (jTable_Financ == null) jTable_Financ = tabela();
		return jTable_Financ;
	}

	public CHValid_Grp validar_pg() {
		// Returns an empty group, so this page never reports a validation message.
		return new CHValid_Grp(fmeFrame.Paginas.getCaption());
	}

	public void clear_page() {
		CBData.Estrutura_Financ.clear();
	}
}
