package fme;

/**
 * The candidature's type: G (managing entity), P (partner) or F (financing entity).
 */
class CBRegisto_Params extends CBRegisto {
	CBRegisto_Params() {
		super("Params");
		Frame_Params p = (Frame_Params) fmeFrame.Paginas.getPage("Params");
		add("tipo", "Tipo de entidade", null, true).bind(p.getJComboBox_Tipo(), new String[] { "", "G", "P", "F" });
	}

	@Override
	void on_update(String name, String v) {
		if (v.equals("G")) mount_config_2(true);
		if (v.equals("P")) mount_config_3(true);
		if (v.equals("F")) mount_config_4(true);
	}

	void mount_config_2(boolean escolhido) { mount_config("G", escolhido); }

	void mount_config_3(boolean escolhido) { mount_config("P", escolhido); }

	void mount_config_4(boolean escolhido) { mount_config("F", escolhido); }

	/** Shows the candidature pages for the type; when it was not chosen on the page, the page shows it too. */
	void mount_config(String tipo, boolean escolhido) {
		CBData.ambito = tipo;
		if (!escolhido) getByName("tipo").set(tipo);
		fmeMain.frame.reconfig(new String[] { CBData.cfg_grupo, CBData.cfg_param, CBData.cfg_cand });
	}
}
