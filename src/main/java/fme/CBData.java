package fme;

import java.util.Vector;

/**
 * The data blocks of the group and of the candidature open in the form pages.
 */
class CBData {
	static XMLParser xml_parser = new XMLParser();
	static boolean reading_xml = false;
	/** G, P or F: the type of the open candidature, "" when none is chosen. */
	static String ambito = "";
	static String cfg_grupo = "Grupo";
	static String cfg_param = "Params";
	static String cfg_cand = "IdPromotor2,AccaoImplementar0,QInvAgr,QInvAgr2,Estrutura_Financ,RentabOp4";
	static String isolada = "fmi";
	static String grupo_xml = "grupo.xml";
	static int pagina = 1;

	static CBTabela_Grupo Grupo;
	static CBRegisto_Params Params;
	static CBRegisto_Promotor Promotor;
	static CBRegisto_ProjInd ProjInd;
	static CBRegisto_RegimeIva RegimeIva;
	static CBTabela_Prom Prom;
	static CBTabela_PromCae PromCae;
	static CBTabela_RQualidade1 RQualidade1;
	static CBTabela_Estrutura_Financ Estrutura_Financ;
	static CBTabela_QInvAgr QInvAgr;
	static CBTabela_QInvAgr2 QInvAgr2;
	static CBRegisto_Texto_3 Texto3;
	static CBRegisto_Texto_31 Texto31;
	static CBRegisto_Texto_4 Texto4;
	static CBRegisto_Partilha part;
	static CBTabela_Enti enti;

	static void init() {
		Params = new CBRegisto_Params();
		Promotor = new CBRegisto_Promotor();
		ProjInd = new CBRegisto_ProjInd();
		RegimeIva = new CBRegisto_RegimeIva();
		Prom = new CBTabela_Prom();
		PromCae = new CBTabela_PromCae();
		RQualidade1 = new CBTabela_RQualidade1();
		Estrutura_Financ = new CBTabela_Estrutura_Financ();
		QInvAgr = new CBTabela_QInvAgr("QInvAgr", "QInvAgr", CTabelas.Rubricas1, CTabelas.Locais, 1);
		QInvAgr2 = new CBTabela_QInvAgr2("QInvAgr2", "QInvAgr2", CTabelas.DespAgr, CTabelas.Locais, 2);
		Texto3 = new CBRegisto_Texto_3();
		Texto31 = new CBRegisto_Texto_31();
		Texto4 = new CBRegisto_Texto_4();
		enti = new CBTabela_Enti();
		part = new CBRegisto_Partilha();
		Grupo = new CBTabela_Grupo();
	}

	/** The blocks of a candidature, in the order they are written and read. */
	static Vector<XMLDataHandler> blocos() {
		Vector<XMLDataHandler> v = new Vector<XMLDataHandler>();
		XMLDataHandler[] b = { Params, Promotor, ProjInd, RegimeIva, Prom, PromCae, RQualidade1, QInvAgr, QInvAgr2, Estrutura_Financ, Texto3, Texto31, Texto4, enti, part };
		for (XMLDataHandler h : b) v.add(h);
		return v;
	}

	/** Ends any cell edit, so that it lands in the candidature it was made in. */
	static void before_open() {
		Grupo.parar();
		for (XMLDataHandler b : blocos())
			if (b instanceof CBTabela) ((CBTabela) b).parar();
	}

	static void clearCand() {
		for (XMLDataHandler b : blocos()) {
			if (b instanceof CBTabela) ((CBTabela) b).clear();
			else ((CBRegisto) b).clear();
		}
		ambito = "";
	}

	/** Derived values that depend on more than one block. */
	static void after_open() {
		QInvAgr.updateYearTotals();
		set_investimento(QInvAgr.iva);
	}

	/** Totals the investment of both investment tables into the open candidature's totals. */
	static void set_investimento(boolean iva) {
		CBGrupo_Total t = new CBGrupo_Total();
		CBTabela[] q = { QInvAgr, QInvAgr2 };
		for (CBTabela tab : q)
			for (int i = 0; i < tab.dados.size(); i++) {
				t.investimento += _lib.to_double(tab.getColValue(iva ? "montante" : "sem_iva", i));
				t.elegivel += _lib.to_double(tab.getColValue("elegivel", i));
				t.financiado += _lib.to_double(tab.getColValue("entidade", i));
			}
		if (fmeMain.n_grupo >= 0 && fmeMain.n_grupo < fmeMain.totais.size()) fmeMain.totais.setElementAt(t, fmeMain.n_grupo);
	}
}
