/*
 * Builds the sector diagnosis page: a titled 670 by 470 content pane holding one scrolling table
 * that the getters create lazily. Validation and clearing go through the shared data object
 * CBData.RQualidade1, not through the widgets.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The sector diagnosis.
 */
public class Frame_AccaoImplementar0 extends DefaultFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane_Indicadores1 = null;
	private JTable_Tip jTable_Indicadores = null;

	public Frame_AccaoImplementar0() {
		super();
		// The size given here becomes the page's preferred size, which printing uses for scale and
		// height.
		iniciar(new Dimension(670, 470), getJContentPane());
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = conteudo("DIAGNÓSTICO DO SETOR", 640);
			jContentPane.add(getJScrollPane_Indicadores1(), null);
		}
		return jContentPane;
	}

	public JScrollPane getJScrollPane_Indicadores1() {
		if (jScrollPane_Indicadores1 == null) jScrollPane_Indicadores1 = painel(new Rectangle(15, 50, 640, 400), getJTable_Indicadores());
		return jScrollPane_Indicadores1;
	}

	public JTable_Tip getJTable_Indicadores() {
		// Created directly rather than through tabela, so the row height is not set to 18 here.
		if (jTable_Indicadores == null) jTable_Indicadores = new JTable_Tip(40);
		return jTable_Indicadores;
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption());
		// add_grp drops an empty result, which leaves the page group with a count of zero.
		grp.add_grp(CBData.RQualidade1.validar(null));
		return grp;
	}

	public void clear_page() {
		CBData.RQualidade1.clear();
	}
}
