/*
 * Builds a wider investment page, 970 by 470 with a 940-wide table, under a title passed in by the
 * caller. Validation and clearing use CBData_QInvAgr when it is set and CBData_QInvAgr2 otherwise,
 * so one of the two must be assigned before either call.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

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
		// Built in the constructor rather than lazily, because the title comes from the argument.
		jContentPane = conteudo(titulo, 940);
		jContentPane.add(getJScrollPane_QInvAgr(), null);
		iniciar(new Dimension(970, 470), jContentPane);
	}

	public JScrollPane getJScrollPane_QInvAgr() {
		if (jScrollPane_QInvAgr == null) jScrollPane_QInvAgr = painel(new Rectangle(15, 50, 940, 400), getJTable_QInvAgr());
		return jScrollPane_QInvAgr;
	}

	public JTable_Tip getJTable_QInvAgr() {
		if (jTable_QInvAgr == null) jTable_QInvAgr = tabela();
		return jTable_QInvAgr;
	}

	public CHValid_Grp validar_pg() {
		String caption = fmeFrame.Paginas.getCaption();
		// The first data object takes precedence whenever both are set.
		if (CBData_QInvAgr != null) return CBData_QInvAgr.validar(null, caption);
		return CBData_QInvAgr2.validar(null, caption);
	}

	public void clear_page() {
		if (CBData_QInvAgr != null) CBData_QInvAgr.clear();
		else CBData_QInvAgr2.clear();
	}
}
