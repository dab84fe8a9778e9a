/*
 * These JUnit tests cover the two investment tables, QInvAgr and QInvAgr2. They fill cells by
 * column name and check VAT amounts, how dated rows feed Estrutura_Financ and the group totals,
 * and which validation messages appear. Each test first opens a new candidature of type "G"
 * through TestBase. It then sets the VAT regime, because the amounts and visible columns depend on
 * it.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

public class QInvAgrTest extends TestBase {

	/**
	 * Takes alternating column-name and value pairs, so an odd count would throw on the missing
	 * value. Each value goes through setValueAt, so the table's own recalculation runs as it would
	 * for typed input.
	 */
	static void linha(CBTabela t, int row, String... pares) {
		for (int i = 0; i < pares.length; i += 2) t.setValueAt(pares[i + 1], row, t.getColIndex(pares[i]));
	}

	/**
	 * Fills a row with every field validation looks at. It uses the same amount for sem_iva and
	 * elegivel, so only the phase and date decide the outcome.
	 */
	static void completa(CBTabela t, int row, String fase, String data, String valor) {
		linha(t, row, "design", "Estudo", "rubinv_d", "Software", "aplic_d", fase, "sem_iva", valor, "elegivel", valor,
			"n_estab", "1", "unidade_d", "Unidade", "quantidade", "1", "calendario", data);
	}

	static void regime(String r, String pro_rata) {
		CBData.RegimeIva.getByName("regime_iva").set(r);
		CBData.RegimeIva.getByName("pro_rata").set(pro_rata);
	}

	@Test
	public void vatRegimeSetsColumnsAndMontante() {
		novaCandidatura("G");
		CBTabela_QInvAgr q = CBData.QInvAgr;
		regime("1", "");
		linha(q, 0, "sem_iva", "1000");
		linha(q, 1, "sem_iva", "500");
		// In regime 1, model column 6 is headed as the total investment and taxa_iva is hidden
		// (view index -1). montante then simply equals sem_iva.
		assertEquals("<html><center>Investimento<br>Total", q.handler.j.getColumnName(q.handler.j.convertColumnIndexToView(6)));
		assertEquals(-1, q.handler.j.convertColumnIndexToView(q.getColIndex("taxa_iva")));
		assertEquals("1000", q.getColValue("montante", 0));
		regime("2", "40");
		assertTrue(q.handler.j.convertColumnIndexToView(q.getColIndex("montante")) > 0);
		// After the switch to regime 2, montante stays empty until a rate is given. Row 1 never
		// gets one, so its montante stays empty too.
		assertEquals("", q.getColValue("montante", 0));
		linha(q, 0, "taxa_iva", "23");
		assertEquals("3", q.getColValue("escalao", 0));
		// With pro_rata 40, only 60% of the VAT is added: 1000 + 230 × 0.6 = 1138.
		assertEquals("1138", q.getColValue("montante", 0));
		assertEquals("", q.getColValue("montante", 1));
		regime("3", "40");
		// Regime 3 adds the full VAT: 1000 × 1.23 = 1230.
		assertEquals("1230", q.getColValue("montante", 0));
		assertTrue(CBData.QInvAgr2.iva);
	}

	@Test
	public void datedRowsOfBothTablesFeedTheirYearOfEstruturaFinanc() {
		novaCandidatura("G");
		regime("1", "");
		linha(CBData.QInvAgr, 0, "sem_iva", "1000", "entidade", "400", "calendario", "2014-03");
		linha(CBData.QInvAgr2, 0, "sem_iva", "500", "calendario", "2014-06");
		linha(CBData.QInvAgr2, 1, "sem_iva", "300", "calendario", "2012-05");
		linha(CBData.QInvAgr2, 2, "sem_iva", "200", "calendario", "2016-01");
		CBTabela_Estrutura_Financ ef = CBData.Estrutura_Financ;
		// Row 7 sums both tables' 2014 rows: 1000 + 500 = 1500. Rows dated 2012 and 2016 add
		// nothing to any year, since the total also stays 1500.
		assertEquals(1500, _lib.to_double(ef.getColValue("ano2014", 7)), 0);
		assertEquals(0, _lib.to_double(ef.getColValue("ano2013", 7)), 0);
		assertEquals(1500, _lib.to_double(ef.getColValue("total", 7)), 0);
		assertEquals(400, _lib.to_double(ef.getColValue("ano2014", 5)), 0);
		// Row 5 carries the entidade amount as a share of 1500: 400 / 1500 = 26.67%.
		assertEquals("26.67", ef.getColValue("perc", 5));
		linha(ef, 0, "ano2013", "100", "ano2014", "50");
		assertEquals("150", ef.getColValue("total", 0));
		assertEquals("550", ef.getColValue("total", 6));
		assertFalse(ef.isCellEditable(5, 1));
		fmeMain.frame.select_page(6);
		// Opening page 6 shows the same row 7 value in the page's own JTable, rendered as a
		// double.
		assertEquals("1500.0", ef.PAG.getJTable_Financ().getValueAt(7, 2));
	}

	@Test
	public void totalsFollowTheRateAndDeletionsAndNumbersAreStoredPlain() {
		novaCandidatura("G");
		regime("2", "40");
		CBTabela_QInvAgr2 q = CBData.QInvAgr2;
		CBTabela_Estrutura_Financ ef = CBData.Estrutura_Financ;
		linha(CBData.QInvAgr, 0, "sem_iva", "1000", "entidade", "400", "calendario", "2014-04", "taxa_iva", "23");
		assertEquals(1138, _lib.to_double(ef.getColValue("ano2014", 7)), 0);
		CBData.QInvAgr.handler.j.setRowSelectionInterval(0, 0);
		assertTrue(CBData.QInvAgr.on_copy_row());
		// Copying the selected row doubles both figures: 2 × 1138 = 2276 and 2 × 400 = 800.
		assertEquals(2276, _lib.to_double(ef.getColValue("ano2014", 7)), 0);
		assertEquals(800, _lib.to_double(ef.getColValue("ano2014", 5)), 0);
		linha(q, 0, "sem_iva", "500", "calendario", "2015-03", "taxa_iva", "23");
		linha(q, 1, "calendario", "2015-02", "taxa_iva", "23", "sem_iva", "250,5");
		linha(q, 2, "calendario", "2015-02", "taxa_iva", "23", "sem_iva", "1 000");
		// A decimal comma and a space thousands separator are stored as plain numbers. 250.5 +
		// 57.615 × 0.6 = 285.069 is stored rounded as 285.07.
		assertEquals("250.5", q.getColValue("sem_iva", 1));
		assertEquals("285.07", q.getColValue("montante", 1));
		assertEquals("1000", q.getColValue("sem_iva", 2));
		q.handler.j.setRowSelectionInterval(0, 0);
		// Deleting row 0 (569) moves the 285.07 row to index 0, and that row is the one the copy
		// duplicates.
		assertTrue(q.on_del_row());
		assertTrue(q.on_copy_row());
		// 285.07 + 285.07 + 1138 = 1708.14. The sum uses the rounded montantes.
		assertEquals(1708.14, _lib.to_double(ef.getColValue("ano2015", 7)), 0.001);
		fmeFrame.guarda_cand(true);
		assertEquals(2276, _lib.to_double(CBData.Grupo.getColValue("total201322", 0)), 0);
		assertEquals(800, _lib.to_double(CBData.Grupo.getColValue("total2014", 0)), 0);
		assertEquals(1708.14, _lib.to_double(CBData.Grupo.getColValue("total201422", 0)), 0.001);
		// Saving writes the per-period sums to Grupo. The candidature's investment total is 2276 +
		// 1708.14 = 3984.14.
		assertEquals(3984.14, ((CBGrupo_Total) fmeMain.totais.elementAt(0)).investimento, 0.001);
	}

	@Test
	public void validationReportsDatesAndAmounts() {
		novaCandidatura("G");
		regime("1", "");
		CBTabela_QInvAgr q = CBData.QInvAgr;
		completa(q, 0, "1.ª Fase", "2014-03", "1000");
		// Before the project dates exist, any dated row reports that they are missing.
		assertTrue(q.validar(null, "").texto("").contains("Data de realização de projeto nao definida"));
		String[] d = { "data_inicio", "2013-01", "data_fim", "2015-12", "conce_inicio", "2013-01", "conce_fim", "2013-12" };
		for (int i = 0; i < d.length; i += 2) CBData.ProjInd.getByName(d[i]).set(d[i + 1]);
		linha(q, 0, "elegivel", "2000", "entidade", "1500");
		String m = q.validar(null, "").texto("");
		// 2014-03 lies after conce_fim 2013-12 and gives the phase message, while 2013-05 inside
		// it gives none. elegivel 2000 exceeds sem_iva 1000, and entidade 1500 exceeds what is
		// financed.
		assertTrue(m, m.contains("Linha 1: Data tem de estar compreendida na data de realização 1ª Fase"));
		assertTrue(m.contains("Linha 1: O Investimento Elegível não pode ser superior"));
		assertTrue(m.contains("Linha 1: o valor financiado não pode ser superior"));
		linha(q, 0, "calendario", "2013-05", "elegivel", "1000", "entidade", "");
		assertEquals(0, q.validar(null, "").msg_count);
		linha(q, 0, "rubinv_d", "Estudos de mercado", "aplic_d", "1.ª Fase", "calendario", "2012-09");
		// A "Estudos de mercado" row dated 2012-09, before data_inicio, is accepted. 2012-03 and
		// 2014-03 each give exactly one message.
		assertEquals(0, q.validar(null, "").msg_count);
		linha(q, 0, "calendario", "2012-03");
		assertEquals(1, q.validar(null, "").msg_count);
		linha(q, 0, "calendario", "2014-03");
		assertEquals(1, q.validar(null, "").msg_count);
		linha(q, 0, "calendario", "2012-09");
		completa(q, 1, "2.ª Fase", "2014-01", "10");
		// A second-phase row needs divulg_inicio and divulg_fim.
		assertTrue(q.validar(null, "").texto("").contains("Linha 2: Têm de estar definidas as datas de início e fim da 2ª Fase"));
		CBData.ProjInd.getByName("divulg_inicio").set("2015-01");
		CBData.ProjInd.getByName("divulg_fim").set("2015-06");
		completa(CBData.QInvAgr2, 0, "2.ª Fase", "2014-09", "10");
		linha(CBData.QInvAgr2, 0, "rubinv_d", "Estudos de mercado", "aplic_d", "2.ª Fase");
		// With the second phase set to 2015-01 to 2015-06, a "Estudos de mercado" row in QInvAgr2
		// is accepted at 2014-09, before the phase starts, but 2015-09 gives one message.
		assertEquals(0, CBData.QInvAgr2.validar(null, "").msg_count);
		linha(CBData.QInvAgr2, 0, "calendario", "2015-09");
		assertEquals(1, CBData.QInvAgr2.validar(null, "").msg_count);
	}
}
