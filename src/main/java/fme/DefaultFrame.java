package fme;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.print.PageFormat;
import java.awt.print.PrinterException;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;

/**
 * Base of every page. The window shows the content pane, so the size given by setSize in each
 * page's initialize is its preferred size.
 */
public class DefaultFrame extends JInternalFrame {

	private static final long serialVersionUID = 1L;
	JLabel jLabel_PAG = null;
	String titulo = "";
	CHPrint print_handler = null;

	@Override
	public Dimension getPreferredSize() {
		return getSize();
	}

	public void print_page() {
		String caption = fmeFrame.Paginas.getCaption();
		print_handler = new CHPrint(this);
		print_handler.start();
		print_handler.scaleToWidth((int)(getPreferredSize().width*1.05));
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
