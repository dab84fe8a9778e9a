/*
 * Prints a page's content pane as a Printable. start sizes the pane to the page's preferred size
 * and lays it out, print_page opens the print dialog and hands this object to the job, and print
 * draws a header, a footer and one vertical slice of the pane on each sheet. The public margin and
 * text fields must be set before print_page. A positive width given to scaleToWidth replaces the
 * pane's own width when the scale is worked out.
 */
package fme;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;

/** Prints a page's content, scaled to the paper width and split by height into several sheets. */
class CHPrint implements Printable {

	/**
	 * Height in points kept free at the bottom of each sheet for the footer line.
	 */
	private static final int FOOTER = 30;

	public int margem_x;
	public int margem_y;
	public String header;
	public String footer_medida;
	public String footer_pag;
	public String footer_promotor;

	private final DefaultFrame page;
	private Component comp;
	/**
	 * Preferred height of the page in pixels, the total that is split across sheets.
	 */
	private int h;
	private int scaleW;

	CHPrint(DefaultFrame page) {
		this.page = page;
	}

	void start() {
		comp = page.getContentPane();
		Dimension d = page.getPreferredSize();
		h = d.height;
		// The pane only grows here: a pane already larger than the preferred size keeps its size.
		if (comp.getWidth() < d.width || comp.getHeight() < d.height)
			comp.setSize(d.width, d.height);
		comp.doLayout();
		comp.validate();
	}

	void scaleToWidth(int w) {
		scaleW = w;
	}

	void print_page() {
		PrinterJob job = PrinterJob.getPrinterJob();
		job.setPrintable(this);
		job.setJobName(header);
		if (job.printDialog()) {
			try {
				job.print();
			} catch (PrinterException e) {
				JOptionPane.showMessageDialog(null, "Erro ao imprimir: " + e.getMessage());
			}
		}
	}

	public int print(Graphics g, PageFormat pf, int i) {
		if (comp == null)
			start();
		double iw = pf.getImageableWidth(), ih = pf.getImageableHeight();
		// Example: an imageable width of 468 and a scaleW of 703 give a scale of about 0.666. A
		// scaleW of zero falls back to the pane's width, and max(1, ...) keeps the divisor above
		// zero.
		double scale = iw / Math.max(1, scaleW > 0 ? scaleW : comp.getWidth());
		double body = ih - margem_y - FOOTER;
		// Example: h 470 times 0.666 is about 313 points, and with a body of 600 that fits on one
		// sheet.
		int pages = Math.max(1, (int) Math.ceil(h * scale / body));
		if (i >= pages)
			return NO_SUCH_PAGE;

		Graphics2D g2 = (Graphics2D) g.create();
		g2.translate(pf.getImageableX(), pf.getImageableY());
		g2.setColor(Color.BLACK);
		g2.setFont(g2.getFont().deriveFont(Font.BOLD, 12f));
		draw(g2, header, 0, 20, 0);
		g2.setFont(g2.getFont().deriveFont(Font.PLAIN, 8f));
		// The footer baseline sits one font descent above the bottom of the imageable area.
		int fy = (int) ih - g2.getFontMetrics().getDescent();
		draw(g2, footer_medida, 0, fy, 0);
		draw(g2, footer_promotor, (int) (iw / 2), fy, 1);
		if (footer_pag != null && footer_pag.length() > 0)
			draw(g2, footer_pag + " - " + (i + 1) + "/" + pages, (int) iw, fy, 2);

		// The order matters: move to the margin, clip to the body in sheet units, then scale. The
		// last shift moves up past the earlier sheets, and dividing by scale turns their height
		// back into pixels.
		g2.translate(margem_x, margem_y);
		g2.clip(new Rectangle2D.Double(0, 0, iw - margem_x, body));
		g2.scale(scale, scale);
		g2.translate(0, -i * body / scale);
		comp.printAll(g2);
		g2.dispose();
		return PAGE_EXISTS;
	}

	// align: 0 left, 1 centred, 2 right of x
	private static void draw(Graphics2D g, String s, int x, int y, int align) {
		// Shifts x left by align halves of the string width (none, half or all of it), using
		// integer division.
		if (s == null || s.length() == 0)
			return;
		FontMetrics fm = g.getFontMetrics();
		g.drawString(s, x - fm.stringWidth(s) * align / 2, y);
	}
}
