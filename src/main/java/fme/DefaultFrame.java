package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Base of every page. The window shows the content pane, so the size given by setSize in each
 * page's initialize is its preferred size.
 */
public class DefaultFrame extends JInternalFrame {

	private static final long serialVersionUID = 1L;
	JLabel jLabel_PAG = null;
	String titulo = "";
	CHPrint print_handler = null;

	/** A content pane with the page's title label, as wide as the page's panels. */
	JPanel conteudo(String texto, int largura) {
		jLabel_PAG = new JLabel();
		jLabel_PAG.setBounds(new Rectangle(15, 10, largura, 30));
		jLabel_PAG.setText("   \t" + texto);
		jLabel_PAG.setFont(fmeFrame.letra_titulo);
		jLabel_PAG.setBorder(BorderFactory.createEtchedBorder());
		JPanel p = new JPanel();
		p.setLayout(null);
		p.add(jLabel_PAG, null);
		return p;
	}

	void iniciar(Dimension d, JPanel conteudo) {
		this.setSize(d);
		this.setContentPane(conteudo);
		this.setResizable(false);
		this.setBorder(null);
		this.titulo = this.jLabel_PAG.getText();
	}

	static JTable_Tip tabela() {
		JTable_Tip t = new JTable_Tip(40);
		t.setRowHeight(18);
		return t;
	}

	static JScrollPane painel(Rectangle r, JTable_Tip t) {
		JScrollPane s = new JScrollPane();
		s.setBounds(r);
		s.setBorder(fmeFrame.bordo_simples);
		s.setViewportView(t);
		return s;
	}

	@Override
	public Dimension getPreferredSize() {
		return getSize();
	}

	/** The width that the printed page is scaled to 105% of, read once the page is laid out. */
	int largura_impressao() {
		return getPreferredSize().width;
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		// A new print handler is created on every call. The page's print(...) uses whichever
		// handler the last call left behind.
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int)(largura_impressao()*1.05));
		print_handler.margem_x = 10;
		print_handler.margem_y = 50;
		print_handler.header = _lib.get_titulo(caption);
		print_handler.footer_medida = "Formulário PRODER";
		print_handler.footer_pag = _lib.get_pagina(caption);
		print_handler.footer_promotor = CBData.Promotor.getByName("nome").v;
		print_handler.print_page();
	}

	public int print(Graphics g, PageFormat pf, int pageIndex) throws PrinterException {
		return print_handler.print(g, pf, pageIndex);
	}
}
