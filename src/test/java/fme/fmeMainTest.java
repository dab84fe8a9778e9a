/*
 * These tests start the application through TestBase and check that the main window shows and that
 * every named page exists. Only Grupo is displayed at the start. After the candidature
 * configuration, each page can be selected in order.
 */
package fme;

import static org.junit.Assert.*;

import org.junit.Test;

public class fmeMainTest extends TestBase {
	/**
	 * These names follow the page order that select_page uses after reconfig.
	 */
	static final String[] PAGINAS = { "Grupo", "Params", "IdPromotor2", "AccaoImplementar0", "QInvAgr", "QInvAgr2", "Estrutura_Financ", "RentabOp4" };

	@Test
	public void startBuildsWindowWithEveryPageAtGrupo() {
		assertTrue(fmeMain.frame.isShowing());
		for (String p : PAGINAS) assertNotNull(p, fmeFrame.Paginas.getPage(p));
		assertEquals(1, fmeFrame.Paginas.mostradas.size());
		assertSame(fmeFrame.Paginas.getPage("Grupo"), fmeFrame.Paginas.shown(fmeFrame.Paginas.atual));
		// Startup also creates the temporary directory.
		assertTrue(fmeMain.temp.isDirectory());
	}

	@Test
	public void candidatureConfigurationShowsEveryPageInOrder() {
		fmeMain.frame.reconfig(new String[] { CBData.cfg_grupo, CBData.cfg_param, CBData.cfg_cand });
		for (int i = 0; i < PAGINAS.length; i++) {
			fmeMain.frame.select_page(i);
			DefaultFrame p = fmeFrame.Paginas.getPage(PAGINAS[i]);
			assertSame(p, fmeFrame.Paginas.shown(fmeFrame.Paginas.atual));
			assertTrue(p.getContentPane().isShowing());
		}
		assertEquals("Plano de Ação", _lib.get_titulo(fmeFrame.Paginas.getCaption()));
		// The caption yields both the title and the page label of the last page.
		assertEquals("Pág. 8", _lib.get_pagina(fmeFrame.Paginas.getCaption()));
	}
}
