/*
 * Builds the promoter identification page with two captioned tables, areas of action above CAEs,
 * each a scrolling table made by the base class helpers. Validation gathers the results of
 * CBData.Prom and CBData.PromCae under the page caption, each labelled with its section title.
 * Clearing empties both data objects.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The promoter's areas of action and CAEs.
 */
public class Frame_IdPromotor2 extends DefaultFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane_Socios1 = null;
	private JTable_Tip jTable_Prom = null;
	private JScrollPane jScrollPane_CAE = null;
	private JTable_Tip jTable_CAE = null;

	public Frame_IdPromotor2() {
		super();
		iniciar(new Dimension(670, 500), getJContentPane());
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			JLabel jLabel_Areas = new JLabel("Áreas de Atuação");
			jLabel_Areas.setBounds(new Rectangle(15, 50, 640, 20));
			jLabel_Areas.setFont(fmeFrame.letra_titulo);
			JLabel jLabel_CAE = new JLabel("CAE da Atividade");
			jLabel_CAE.setBounds(new Rectangle(15, 300, 640, 20));
			jLabel_CAE.setFont(fmeFrame.letra_titulo);
			// The section labels are made first but added only after conteudo creates the pane,
			// which already holds the title label.
			jContentPane = conteudo("IDENTIFICAÇÃO DO PROMOTOR", 640);
			jContentPane.add(jLabel_Areas, null);
			jContentPane.add(getJScrollPane_Socios1(), null);
			jContentPane.add(jLabel_CAE, null);
			jContentPane.add(getJScrollPane_CAE(), null);
		}
		return jContentPane;
	}

	public JScrollPane getJScrollPane_Socios1() {
		// The stacking runs: label at y 50, table from 75 to 285, label at 300, table from 325 to
		// 475, all inside a frame 500 high.
		if (jScrollPane_Socios1 == null) jScrollPane_Socios1 = painel(new Rectangle(15, 75, 640, 210), getJTable_Prom());
		return jScrollPane_Socios1;
	}

	public JTable_Tip getJTable_Prom() {
		if (jTable_Prom == null) jTable_Prom = tabela();
		return jTable_Prom;
	}

	public JScrollPane getJScrollPane_CAE() {
		if (jScrollPane_CAE == null) jScrollPane_CAE = painel(new Rectangle(15, 325, 640, 150), getJTable_CAE());
		return jScrollPane_CAE;
	}

	public JTable_Tip getJTable_CAE() {
		if (jTable_CAE == null) jTable_CAE = tabela();
		return jTable_CAE;
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption());
		// The section title passed here heads that table's messages; add_grp drops a result that
		// is empty.
		grp.add_grp(CBData.Prom.validar(null, "Áreas de Atuação"));
		grp.add_grp(CBData.PromCae.validar(null, "CAE da Atividade"));
		return grp;
	}

	public void clear_page() {
		CBData.Prom.clear();
		CBData.PromCae.clear();
	}
}
