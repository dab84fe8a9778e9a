/*
 * Tests the Plano de Ação page. It covers how the Sim and Não answers turn the sharing grade boxes
 * and the entities table on and off, and the page's required-field messages. It also checks label
 * layout, Limpar página, values kept across closing and reopening a candidature, and printing one
 * page onto an image.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.Test;

public class Frame_RentabOp4Test extends TestBase {
	static Frame_RentabOp4 pagina() {
		return (Frame_RentabOp4) fmeFrame.Paginas.getPage("RentabOp4");
	}

	/**
	 * The three grade boxes, the entities table's editavel flag and its table component must all
	 * agree.
	 */
	static void assertPartilhaEditavel(Frame_RentabOp4 p, boolean b) {
		assertEquals(b, p.getJCheckBox_Total().isEnabled());
		assertEquals(b, p.getJCheckBox_Parcial().isEnabled());
		assertEquals(b, p.getJCheckBox_Nulo().isEnabled());
		assertEquals(b, CBData.enti.editavel);
		assertEquals(b, p.getJTableTip_Enti().isEnabled());
	}

	@Test
	public void simEnablesGradeAndEntitiesAndNaoDisablesThem() {
		novaCandidatura("G");
		Frame_RentabOp4 p = pagina();
		// A new candidature starts with no answer, so the grade boxes and the entities are locked.
		assertPartilhaEditavel(p, false);
		p.getJCheckBox_Sim().doClick();
		assertPartilhaEditavel(p, true);
		p.getJCheckBox_Nao().doClick();
		assertPartilhaEditavel(p, false);
	}

	@Test
	public void validationReportsEmptyAnswersTextsAndEntitiesWhenSim() {
		novaCandidatura("G");
		Frame_RentabOp4 p = pagina();
		String t = p.validar_pg().texto("");
		// With nothing filled in, each of these five fields gives its "tem de ser preenchido"
		// message, while the locked entities and grade give none.
		for (String s : new String[] { "Partilha de informação com entidades internacionais", "Número de Destinatários Potenciais",
				"Universo de Destinatários Potenciais", "Justificação e identificação dos destinatários potenciais",
				"Descrição do interesse dos destinatários potenciais" })
			assertTrue(s, t.contains(s + ": tem de ser preenchido"));
		assertFalse(t.contains("entidade internacional"));
		assertFalse(t.contains("Grau de partilha"));

		p.getJCheckBox_Sim().doClick();
		p.getJTextField_Num().setText("10");
		p.getJTextField_Uni().setText("100");
		p.getJTextArea_Txt3().setText("Associados");
		p.getJTextArea_Txt4().setText("Interesse");
		t = p.validar_pg().texto("");
		// After Sim and the four texts are filled in, only the entities and the grade remain
		// missing.
		assertTrue(t, t.contains("Tem de indicar pelo menos uma entidade internacional"));
		assertTrue(t, t.contains("Grau de partilha da informação: tem de ser preenchido"));
		assertFalse(t, t.contains("Destinatários Potenciais:"));
		assertFalse(t, t.contains("Partilha de informação com entidades internacionais:"));
	}

	/**
	 * Returns the first label directly inside c whose text starts with the prefix, or null when
	 * there is none, which makes the caller fail.
	 */
	static JLabel rotulo(Container c, String texto) {
		for (Component f : c.getComponents())
			if (f instanceof JLabel && ((JLabel) f).getText().startsWith(texto)) return (JLabel) f;
		return null;
	}

	@Test
	public void labelsFitBeforeTheirFieldsAndLimparPaginaEmptiesThePage() {
		novaCandidatura("G");
		Frame_RentabOp4 p = pagina();
		JTextField[] campos = { p.getJTextField_Num(), p.getJTextField_Uni() };
		for (JTextField t : campos) {
			JLabel l = rotulo(t.getParent(), t == campos[0] ? "Número" : "Universo");
			// The label's right edge must end before its field's left edge.
			assertTrue(l.getText(), l.getX() + l.getPreferredSize().width < t.getX());
		}
		// This label sits three containers above the text area, and it must be given at least its
		// preferred width.
		JLabel s = rotulo(p.getJTextArea_Txt4().getParent().getParent().getParent(), "Descrição do interesse");
		assertTrue(s.getPreferredSize().width <= s.getWidth());
		p.getJCheckBox_Sim().doClick();
		CBData.enti.setValueAt("Rede X", 0, 0);
		p.getJTextArea_Just().setText("Porque sim");
		// Limpar página acts on the current page, so the last shown page, this one, is selected
		// first.
		fmeMain.frame.select_page(fmeFrame.Paginas.mostradas.size() - 1);
		fmeMain.frame.actionPerformed(new ActionEvent(this, 0, "Limpar página"));
		assertFalse(p.getJCheckBox_Sim().isSelected());
		assertTrue(CBData.enti.isEmpty());
		assertEquals("", p.getJTextArea_Just().getText());
		assertPartilhaEditavel(p, false);
	}

	@Test
	public void typedValuesComeBackAfterCloseAndReopen() {
		int row = novaCandidatura("G");
		Frame_RentabOp4 p = pagina();
		JTextComponent[] c = { p.getJTextArea_Just(), p.getJTextField_Num(), p.getJTextField_Uni(), p.getJTextArea_Txt3(), p.getJTextArea_Txt4() };
		String[] v = { "Partilha com redes europeias", "12", "300", "Agricultores", "Grande interesse" };
		for (int i = 0; i < c.length; i++) c[i].setText(v[i]);
		p.getJCheckBox_Sim().doClick();
		p.getJCheckBox_Parcial().doClick();
		CBData.enti.setValueAt("Rede X", 0, 0);
		CBData.enti.setValueAt("França", 0, 1);
		fmeFrame.guarda_cand(true);

		// A second candidature with other values and choices shows that reopening the first
		// reloads its own data instead of keeping what the shared page last showed.
		novaCandidatura("G");
		for (JTextComponent t : c) t.setText("7");
		p.getJCheckBox_Sim().doClick();
		p.getJCheckBox_Total().doClick();
		p.getJCheckBox_Nao().doClick();
		CBData.enti.setValueAt("Rede Y", 0, 0);
		fmeFrame.guarda_cand(true);

		selecionar(row);
		assertTrue(CBData.Grupo.on_edit_row());
		for (int i = 0; i < c.length; i++) assertEquals(v[i], c[i].getText());
		assertTrue(p.getJCheckBox_Sim().isSelected());
		assertTrue(p.getJCheckBox_Parcial().isSelected());
		assertEquals("Rede X", CBData.enti.getValueAt(0, 0));
		assertEquals("França", CBData.enti.getValueAt(0, 1));
		assertPartilhaEditavel(p, true);
	}

	@Test
	public void printRendersFirstPageAndNoPagePastTheLast() throws Exception {
		Frame_RentabOp4 p = pagina();
		// The print handler is set up by hand, scaled to a width of 700, with a header and footer.
		p.print_handler = new CHPrint(p);
		p.print_handler.start();
		p.print_handler.scaleToWidth(700);
		p.print_handler.header = "Plano de Ação";
		p.print_handler.footer_medida = "Formulário PRODER";
		p.print_handler.footer_pag = "Pág. 8";
		PageFormat pf = new PageFormat();
		// A white image of the default page size is used, so any pixel that is not white after
		// printing shows that page 0 drew something.
		BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, img.getWidth(), img.getHeight());
		assertEquals(Printable.PAGE_EXISTS, p.print(g, pf, 0));
		int escuros = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if ((img.getRGB(x, y) & 0xFFFFFF) != 0xFFFFFF) escuros++;
		assertTrue(escuros > 0);
		// An index far past the content reports that there is no such page.
		assertEquals(Printable.NO_SUCH_PAGE, p.print(g, pf, 50));
		g.dispose();
	}
}
