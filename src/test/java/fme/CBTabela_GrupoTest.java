/*
 * Tests the group table's flow, using helpers from TestBase. A candidature is opened from a new
 * row, filled so that every page accepts it, and closed into its row. Further tests cover copying,
 * moving and deleting rows together with their temp files and totals, saving and reopening a group
 * file, exporting and importing one candidature, and the validation rules that mark rows and check
 * the group.
 */
package fme;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JOptionPane;

import org.junit.Test;

public class CBTabela_GrupoTest extends TestBase {

	/** A candidature that every page finds valid, closed into its row. */
	static int candidatura(String tipo, String nome, String valor) {
		int n = novaCandidatura(tipo);
		// Names and values alternate, and each pair sets one ProjInd field.
		String[] d = { "data_inicio", "2013-01", "data_fim", "2015-12", "conce_inicio", "2013-01", "conce_fim", "2014-12", "divulg_inicio", "2015-01", "divulg_fim", "2015-06" };
		for (int i = 0; i < d.length; i += 2) CBData.ProjInd.getByName(d[i]).set(d[i + 1]);
		CBData.Promotor.getByName("nome").set(nome);
		QInvAgrTest.regime("1", "");
		QInvAgrTest.completa(CBData.QInvAgr, 0, "1.ª Fase", "2014-03", valor);
		QInvAgrTest.linha(CBData.QInvAgr, 0, "entidade", "100");
		QInvAgrTest.linha(CBData.Prom, 0, "concelho_d", "Lisboa");
		QInvAgrTest.linha(CBData.PromCae, 0, "cae", "01210", "perc", "100");
		// The text holds xml special characters, so a save and reopen checks that they are
		// escaped.
		for (int c = 0; c < 5; c++) CBData.RQualidade1.setValueAt("a < b & c", 0, c);
		String[] t = { "num", "10", "uni", "100", "txt3", "x", "txt4", "y" };
		// The pairs at indexes 0, 2 and 4 go to Texto31 and the one at 6 goes to Texto4: num=10,
		// uni=100 and txt3=x, then txt4=y.
		for (int i = 0; i < t.length; i += 2) (i < 6 ? CBData.Texto31 : CBData.Texto4).getByName(t[i]).set(t[i + 1]);
		CBData.part.getByName("partilha").set("N");
		return n;
	}

	@Test
	public void addOpensCandidatureAndClosingFillsItsRow() {
		candidatura("P", "Quinta <A> & B", "1000");
		assertSame(fmeFrame.Paginas.getPage("Params"), fmeFrame.Paginas.shown(1));
		assertFalse(fmeMain.frame.grupo_ativo);
		fmeFrame.guarda_cand(true);
		CBTabela_Grupo g = CBData.Grupo;
		assertNull(fmeMain.entrada);
		assertTrue(fmeMain.frame.grupo_ativo);
		assertEquals("Quinta <A> & B", g.getColValue("Designacao", 0));
		assertEquals("Ent.Parceira", g.getColValue("fileira_d", 0));
		// total2014 takes row 5 of ano2014 and total201322 takes row 7 of the same year, here 100
		// and 1000.
		assertEquals(100, _lib.to_double(g.getColValue("total2014", 0)), 0);
		assertEquals(1000, _lib.to_double(g.getColValue("total201322", 0)), 0);
		assertEquals("2013-01", g.getColValue("datai", 0));
		assertEquals("2014-12", g.getColValue("dataf2", 0));
		assertEquals("2015-01", g.getColValue("datai3", 0));
		assertEquals(1000, ((CBGrupo_Total) fmeMain.totais.elementAt(0)).investimento, 0);
		selecionar(0);
		// Editing the row reopens its file, restores the fields and the escaped text, and leaves
		// group level again.
		assertTrue(g.on_edit_row());
		assertEquals("Quinta <A> & B", CBData.Promotor.getByName("nome").v);
		assertEquals("a < b & c", CBData.RQualidade1.getColValue("ambitos", 0));
		assertEquals("P", CBData.ambito);
		assertFalse(fmeMain.frame.grupo_ativo);
	}

	@Test
	public void copyUpAndDeleteKeepRowsFilesAndTotalsInStep() throws Exception {
		candidatura("G", "A", "1000");
		fmeFrame.guarda_cand(true);
		selecionar(0);
		assertTrue(CBData.Grupo.on_copy_row());
		// The copy gets the next free entry, one above the highest in use, and a file of its own.
		assertEquals("2", CBData.Grupo.getColValue("entrada", 1));
		assertTrue(fmeMain.tempFile("2.xml").exists());
		fmeMain.frame.gravar(File.createTempFile("grupo", ".fmg"));
		selecionar(1);
		CBData.Grupo.on_edit_row();
		CBData.Promotor.getByName("nome").set("B");
		QInvAgrTest.linha(CBData.QInvAgr, 0, "sem_iva", "2000", "elegivel", "2000");
		fmeFrame.guarda_cand(true);
		selecionar(1);
		// Moving row 1 up carries its name and its totals entry to position 0.
		assertTrue(CBData.Grupo.on_up_row());
		assertEquals("B", CBData.Grupo.getColValue("Designacao", 0));
		assertEquals(2000, ((CBGrupo_Total) fmeMain.totais.elementAt(0)).investimento, 0);
		selecionar(0);
		responder(JOptionPane.YES_OPTION);
		assertTrue(CBData.Grupo.on_del_row());
		assertEquals(1, CBData.Grupo.getRowCount());
		// Deleting a row removes its candidature file and its totals entry, leaving only the
		// original 1000.
		assertFalse(fmeMain.tempFile("2.xml").exists());
		assertEquals(1, fmeMain.totais.size());
		assertEquals(1000, ((CBGrupo_Total) fmeMain.totais.elementAt(0)).investimento, 0);
	}

	@Test
	public void saveNewAndOpenGiveBackRowsAndData() throws Exception {
		candidatura("F", "C & <D>", "500");
		File f = File.createTempFile("grupo", ".fmg");
		// The file is saved while the candidature is still open, so gravar has to write the
		// candidature first.
		fmeMain.frame.gravar(f);
		fmeFrame.guarda_cand(true);
		fmeMain.frame.novo();
		assertEquals(0, CBData.Grupo.getRowCount());
		fmeMain.frame.abrir(f);
		assertEquals("C & <D>", CBData.Grupo.getColValue("Designacao", 0));
		assertEquals("F", CBData.Grupo.getColValue("fileira", 0));
		assertEquals(500, ((CBGrupo_Total) fmeMain.totais.elementAt(0)).investimento, 0);
		selecionar(0);
		CBData.Grupo.on_edit_row();
		assertEquals("C & <D>", CBData.Promotor.getByName("nome").v);
		// These values come from the candidature's own file, restored from the zip.
		assertEquals("500", CBData.QInvAgr.getColValue("sem_iva", 0));
		assertEquals("10", CBData.Texto31.getByName("num").v);
	}

	@Test
	public void exportThenImportAddsTheCandidatureAndOtherZipsAreRefused() throws Exception {
		candidatura("P", "E", "700");
		fmeFrame.guarda_cand(true);
		File f = File.createTempFile("cand", "");
		selecionar(0);
		responder(f);
		assertTrue(CBData.Grupo.on_export_row());
		// The exported file is named by the chosen path plus the CBData.isolada extension.
		File fmi = new File(f.getPath() + "." + CBData.isolada);
		assertTrue(fmi.exists());
		responder(fmi);
		assertTrue(CBData.Grupo.on_import_row());
		// Importing stays at group level with only one page shown, and the new row takes entry 2.
		assertEquals(1, fmeFrame.Paginas.mostradas.size());
		assertEquals(2, CBData.Grupo.getRowCount());
		assertEquals("E", CBData.Grupo.getColValue("Designacao", 1));
		assertEquals("2", CBData.Grupo.getColValue("entrada", 1));
		assertEquals(700, ((CBGrupo_Total) fmeMain.totais.elementAt(1)).investimento, 0);
		assertNull(fmeMain.entrada);
		File grupo = File.createTempFile("grupo", ".fmg");
		fmeMain.frame.gravar(grupo);
		responder(grupo, JOptionPane.OK_OPTION);
		// A group file offered for import is refused with a message, and no row is added.
		assertFalse(CBData.Grupo.on_import_row());
		assertEquals("Formato desconhecido.", ultima_mensagem);
		assertEquals(2, CBData.Grupo.getRowCount());
	}

	@Test
	public void validatingAValidCandidatureMarksItsRowForTheGroup() {
		candidatura("P", "A", "1000");
		CHValid_Grp c = fmeMain.frame.validacao();
		assertEquals(c.texto(""), 0, c.msg_count);
		fmeFrame.guarda_cand(true);
		assertEquals("1", CBData.Grupo.getColValue("valido", 0));
		String g = fmeMain.frame.validacao().texto("");
		// With the single row valid, the group reports only one promoter and a 2014 financing
		// mismatch, and nothing for 2013.
		assertFalse(g.contains("Todas as candidaturas devem ser validadas individualmente."));
		assertTrue(g.contains("dois ou mais promotores"));
		assertTrue(g.contains("Ano 2014 - O valor financiado n\u00e3o \u00e9 igual ao valor investido"));
		assertFalse(g.contains("Ano 2013"));
		candidatura("P", "B", "1000");
		fmeFrame.guarda_cand(true);
		// A second candidature closed without being validated makes the group ask for individual
		// validation.
		assertTrue(fmeMain.frame.validacao().texto("").contains("Todas as candidaturas devem ser validadas individualmente."));
	}

	@Test
	public void groupNeedsADespesaRowAndAFailedValidationUnmarksTheRow() {
		candidatura("G", "A", "1000");
		QInvAgrTest.linha(CBData.QInvAgr, 0, "entidade", "");
		fmeMain.frame.validacao();
		fmeFrame.guarda_cand(true);
		// exist_divulg is 1 because QInvAgr still holds a row; the group reports Sustentabilidade
		// da Rede until a QInvAgr2 row is added.
		assertEquals("1", CBData.Grupo.getColValue("exist_divulg", 0));
		assertTrue(fmeMain.frame.validacao().texto("").contains("Sustentabilidade da Rede"));
		selecionar(0);
		CBData.Grupo.on_edit_row();
		QInvAgrTest.completa(CBData.QInvAgr2, 0, "2.ª Fase", "2015-03", "100");
		assertEquals(0, fmeMain.frame.validacao().msg_count);
		fmeFrame.guarda_cand(true);
		assertTrue(fmeMain.frame.validacao().texto("").contains("dois ou mais promotores"));
		candidatura("P", "B", "1000");
		QInvAgrTest.linha(CBData.QInvAgr, 0, "entidade", "");
		fmeMain.frame.validacao();
		fmeFrame.guarda_cand(true);
		CHValid_Grp g = fmeMain.frame.validacao();
		// Once a type P partner is added, the group passes as a whole.
		assertEquals(g.texto(""), 0, g.msg_count);
		selecionar(0);
		CBData.Grupo.on_edit_row();
		// Clearing a CAE cell fails validation and blanks valido straight away, before the
		// candidature is closed.
		CBData.PromCae.setValueAt("", 0, 2);
		assertTrue(fmeMain.frame.validacao().msg_count > 0);
		assertEquals("", CBData.Grupo.getColValue("valido", 0));
	}

	@Test
	public void groupRulesOnTypesTotalsAndPartnerDates() {
		CBTabela_Grupo g = CBData.Grupo;
		// Each row gives type, 2013 total, start date and end date. Row 2, the G one, uses datai
		// and dataf; the rest use datai2 and dataf2.
		String[][] linhas = { { "P", "50", "2013-06", "2014-06" }, { "P", "", "2014-03", "" }, { "G", "100", "2014-01", "2015-12" }, { "F", "150", "", "" }, { "G", "", "", "" } };
		for (int i = 0; i < linhas.length; i++) {
			g.on_add_row();
			g.updateValue("fileira", i, linhas[i][0]);
			g.setColValue("total2013", i, linhas[i][1]);
			g.setColValue(i == 2 ? "datai" : "datai2", i, linhas[i][2]);
			g.setColValue(i == 2 ? "dataf" : "dataf2", i, linhas[i][3]);
		}
		// Forces the group branch of validacao.
		fmeMain.entrada = null;
		CHValid_Grp v = fmeMain.frame.validacao();
		String m = v.texto("");
		// With 150 in the F row there is no 2013 message; changing it to 149 produces one.
		assertFalse(m.contains("Ano 2013"));
		assertTrue(m.contains("Existe mais que uma Entidade Gestora da Parceria"));
		assertTrue(m.contains("Nem todos as datas das Entidades Parceiras"));
		g.setColValue("total2013", 3, "149");
		assertTrue(fmeMain.frame.validacao().texto("").contains("Ano 2013"));
	}
}
