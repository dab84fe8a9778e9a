package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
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
		initialize();
	}

	private void initialize() {
		this.setSize(new Dimension(670, 250));
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.titulo = this.jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 640, 30));
			jLabel_PAG.setText("   \tESTRUTURA DE FINANCIAMENTO");
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJScrollPane_Financ(), null);
		}
		return jContentPane;
	}

	public JScrollPane getJScrollPane_Financ() {
		if (jScrollPane_Financ == null) {
			jScrollPane_Financ = new JScrollPane();
			jScrollPane_Financ.setBounds(new Rectangle(15, 50, 640, 175));
			jScrollPane_Financ.setBorder(fmeFrame.bordo_simples);
			jScrollPane_Financ.setViewportView(getJTable_Financ());
		}
		return jScrollPane_Financ;
	}

	public JTable_Tip getJTable_Financ() {
		if (jTable_Financ == null) {
			jTable_Financ = new JTable_Tip(40);
			jTable_Financ.setRowHeight(18);
		}
		return jTable_Financ;
	}

	public CHValid_Grp validar_pg() {
		return new CHValid_Grp(fmeFrame.Paginas.getCaption());
	}

	public void clear_page() {
		CBData.Estrutura_Financ.clear();
	}
}
