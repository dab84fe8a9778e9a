package fme;

/**
 * The VAT regime: "1" normal, "2" pro rata (with its percentage), "3" exempt. Under the last two
 * the investment tables show the VAT that is not deducted.
 */
class CBRegisto_RegimeIva extends CBRegisto {
	CBRegisto_RegimeIva() {
		super("RegimeIva");
		Frame_Params p = (Frame_Params) fmeFrame.Paginas.getPage("Params");
		add("regime_iva", "Regime de IVA", null, true).bind(p.getJComboBox_Regime(), new String[] { "", "1", "2", "3" });
		add("pro_rata", "Pro rata", CFLib.VLD_PERC, false).bind(p.getJTextField_ProRata());
	}

	@Override
	void on_update(String name, String v) {
		if (CBData.QInvAgr2 == null) return;
		String r = getByName("regime_iva").v;
		boolean iva = r.equals("2") || r.equals("3");
		CBData.QInvAgr.on_update_colunas(iva);
		CBData.QInvAgr2.on_update_colunas(iva);
		CBData.QInvAgr.updateYearTotals();
		CBData.set_investimento(iva);
	}
}
