/*
 * These tests drive the promoter tables the way a user would: they set cells, read combo editors
 * and send key events. Choosing a concelho fills the distrito codes and limits the freguesia
 * choices. CAE rows are checked for codes, percentages and order, and the five-column diagnosis
 * table reports each empty cell. Every test except the last starts from a new candidature. One
 * test also saves the candidature and reopens it through Grupo.
 */
package fme;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.JTable;

import org.junit.Test;

public class TabelasPromotorTest extends TestBase {

	/**
	 * Converts the model column to its view index before fetching the editor, because hidden
	 * columns shift view positions. Asking for the editor component also fills the combo for that
	 * row.
	 */
	static JComboBox editor(JTable t, int col, int row) {
		return (JComboBox) t.getColumnModel().getColumn(t.convertColumnIndexToView(col)).getCellEditor()
			.getTableCellEditorComponent(t, "", true, row, col);
	}

	static String texto(CHValid_Grp g) {
		return g.texto("");
	}

	@Test
	public void areasConcelhoGivesDistritoAndItsFreguesias() {
		novaCandidatura("G");
		CBTabela_Prom p = CBData.Prom;
		assertTrue(texto(p.validar(null, "")).contains("Tem de existir pelo menos uma área"));
		// Column 7 takes the concelho name. The table derives the concelho code, the distrito code
		// and the distrito name from it.
		p.setValueAt("Lisboa", 0, 7);
		assertEquals("1106", p.getColValue("concelho", 0));
		assertEquals("11", p.getColValue("distrito", 0));
		assertEquals("Lisboa", p.getColValue("distrito_d", 0));
		JComboBox c = editor(p.handler.j, 9, 0);
		// Lisboa offers four freguesia choices, with "Alcântara" at index 2.
		assertEquals(4, c.getItemCount());
		assertEquals("Alcântara", c.getItemAt(2));
		p.setValueAt("Alcântara", 0, 9);
		assertEquals("110655", p.getColValue("freguesia", 0));
		assertEquals(0, p.validar(null, "").msg_count);
		p.setValueAt("Cascais", 0, 7);
		// A new concelho clears the freguesia code and name, since the old freguesia no longer
		// belongs to it.
		assertEquals("", p.getColValue("freguesia", 0));
		assertEquals("", p.getColValue("freguesia_d", 0));
		assertEquals("1105", p.getColValue("concelho", 0));
		p.setValueAt("", 1, 7);
		// With no concelho, the freguesia combo holds a single item.
		assertEquals(1, editor(p.handler.j, 9, 1).getItemCount());
	}

	@Test
	public void freguesiasOfRowsInOtherConcelhosKeepTheirCodesOnReopen() {
		int n = novaCandidatura("G");
		CBTabela_Prom p = CBData.Prom;
		p.setValueAt("Lisboa", 0, 7);
		p.setValueAt("Alvalade", 0, 9);
		p.setValueAt("Cascais", 1, 7);
		// The combo for row 1 is built from Cascais, not from row 0's Lisboa.
		assertEquals(3, editor(p.handler.j, 9, 1).getItemCount());
		p.setValueAt("São Domingos de Rana", 1, 9);
		fmeFrame.guarda_cand(true);
		selecionar(n);
		CBData.Grupo.on_edit_row();
		assertEquals("110657", p.getColValue("freguesia", 0));
		assertEquals("Alvalade", p.getColValue("freguesia_d", 0));
		// After saving and editing the group again, each row keeps the freguesia code of its own
		// concelho.
		assertEquals("110507", p.getColValue("freguesia", 1));
	}

	@Test
	public void caeFillsDesignationAndValidationFindsEachFault() {
		novaCandidatura("G");
		CBTabela_PromCae c = CBData.PromCae;
		c.setValueAt("01210", 0, 0);
		assertEquals("Viticultura", c.getColValue("cae_d", 0));
		c.setValueAt("abc", 0, 2);
		// A non-number and a value over 100 both leave perc empty.
		c.setValueAt("101", 0, 2);
		assertEquals("", c.getColValue("perc", 0));
		c.setValueAt("30", 0, 2);
		c.setValueAt("01210", 1, 0);
		c.setValueAt("50", 1, 2);
		c.setValueAt("10", 2, 2);
		String m = texto(c.validar(null, ""));
		assertTrue(m, m.contains("Linha 3: CAE por preencher"));
		assertTrue(m.contains("Não podem existir CAE's repetidas"));
		assertTrue(m.contains("correspondentes a 100%"));
		// Rows 0 and 1 share 01210 and row 2 has no code. 30 + 50 + 10 falls short of 100, and 30
		// before 50 breaks the decreasing order.
		assertTrue(m.contains("ordem decrescente de % - (30,00 < 50,00)"));
		c.setValueAt("01111", 1, 0);
		c.setValueAt("01240", 2, 0);
		c.setValueAt("60", 0, 2);
		c.setValueAt("30", 1, 2);
		// Distinct codes with 60, 30 and 10 in decreasing order give no message.
		assertEquals(0, c.validar(null, "").msg_count);
	}

	@Test
	public void diagnosisHasFiveTextAreasRowsFromKeyboardAndEveryEmptyCellReported() {
		novaCandidatura("G");
		CBTabela_RQualidade1 d = CBData.RQualidade1;
		JTable t = d.handler.j;
		assertEquals(5, t.getColumnCount());
		assertTrue(t.getTableHeader().getPreferredSize().height >= 2 * t.getFontMetrics(t.getTableHeader().getFont()).getHeight());
		// All five columns share the first column's editor instance.
		for (int i = 1; i < 5; i++) assertSame(t.getColumnModel().getColumn(0).getCellEditor(), t.getColumnModel().getColumn(i).getCellEditor());
		assertTrue(texto(d.validar(null)).contains("Tabela encontra-se vazia"));
		d.setValueAt("Produção\nComercialização", 0, 0);
		t.setRowSelectionInterval(0, 0);
		KeyEvent e = new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_N, KeyEvent.CHAR_UNDEFINED);
		// Ctrl+N on the selected row appends a second row.
		for (KeyListener l : t.getKeyListeners()) l.keyPressed(e);
		assertEquals(2, d.getRowCount());
		assertNull(d.isIncompletAll(1, "RRRRR"));
		assertEquals(5, d.isIncompletAll2(1, "RRRRR").length);
		// isIncompletAll gives no result for the new row, but isIncompletAll2 lists all five of
		// its cells. Row 0 still has four empty cells, so 4 + 5 = 9 messages.
		assertEquals(9, d.validar(null).msg_count);
	}

	@Test
	public void groupTableActsOnceOnAKeyThoughItHasTwoListeners() {
		JTable t = CBData.Grupo.handler.j;
		KeyEvent e = new KeyEvent(t, KeyEvent.KEY_PRESSED, 0, KeyEvent.CTRL_DOWN_MASK, KeyEvent.VK_N, KeyEvent.CHAR_UNDEFINED);
		for (KeyListener l : t.getKeyListeners()) l.keyPressed(e);
		// Grupo has two key listeners, yet Ctrl+N adds only one row and one total.
		assertEquals(1, CBData.Grupo.getRowCount());
		assertEquals(1, fmeMain.totais.size());
	}
}
