package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * An investment table; the window registers two of these pages, each holding its own table.
 */
public class Frame_QInvAgr extends DefaultFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JScrollPane jScrollPane_QInvAgr = null;
	private JTable_Tip jTable_QInvAgr = null;
	CBTabela_QInvAgr CBData_QInvAgr = null;
	CBTabela_QInvAgr2 CBData_QInvAgr2 = null;

	public Frame_QInvAgr(String titulo) {
		super();
		initialize(titulo);
	}

	private void initialize(String titulo) {
		this.setSize(new Dimension(970, 470));
		this.setContentPane(getJContentPane());
		this.setResizable(false);
		this.setBorder(null);
		this.jLabel_PAG.setText("   \t" + titulo);
		this.titulo = this.jLabel_PAG.getText();
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jLabel_PAG = new JLabel();
			jLabel_PAG.setBounds(new Rectangle(15, 10, 940, 30));
			jLabel_PAG.setFont(fmeFrame.letra_titulo);
			jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
			jContentPane = new JPanel();
			jContentPane.setLayout(null);
			jContentPane.add(jLabel_PAG, null);
			jContentPane.add(getJScrollPane_QInvAgr(), null);
		}
		return jContentPane;
	}

	public JScrollPane getJScrollPane_QInvAgr() {
		if (jScrollPane_QInvAgr == null) {
			jScrollPane_QInvAgr = new JScrollPane();
			jScrollPane_QInvAgr.setBounds(new Rectangle(15, 50, 940, 400));
			jScrollPane_QInvAgr.setBorder(fmeFrame.bordo_simples);
			jScrollPane_QInvAgr.setViewportView(getJTable_QInvAgr());
		}
		return jScrollPane_QInvAgr;
	}

	public JTable_Tip getJTable_QInvAgr() {
		if (jTable_QInvAgr == null) {
			jTable_QInvAgr = new JTable_Tip(40);
			jTable_QInvAgr.setRowHeight(18);
		}
		return jTable_QInvAgr;
	}

	public CHValid_Grp validar_pg() {
		String caption = fmeFrame.Paginas.getCaption();
		if (CBData_QInvAgr != null) return CBData_QInvAgr.validar(null, caption);
		return CBData_QInvAgr2.validar(null, caption);
	}

	public void clear_page() {
		if (CBData_QInvAgr != null) CBData_QInvAgr.clear();
		else CBData_QInvAgr2.clear();
	}
}
