/*
 * Binds six year-month fields of the Params page, each checked as aaaa-mm, with only the project's
 * start and end required. on_update keeps the start and end as Date values in datei and datef.
 */
package fme;

import java.util.Date;

/**
 * The project's calendar (aaaa-mm): the whole project, its 1st phase (conce_) and its 2nd
 * phase (divulg_).
 */
class CBRegisto_ProjInd extends CBRegisto {
	/**
	 * Each is null while its field is empty or not a valid aaaa-mm, since parse_as_date returns
	 * null then.
	 */
	Date datei = null, datef = null;

	CBRegisto_ProjInd() {
		super("ProjInd");
		Frame_Params p = (Frame_Params) fmeFrame.Paginas.getPage("Params");
		add("data_inicio", "Início do projeto", CFLib.VLD_ANO_MES2, true).bind(p.getJTextField_DataInicio());
		add("data_fim", "Fim do projeto", CFLib.VLD_ANO_MES2, true).bind(p.getJTextField_DataFim());
		add("conce_inicio", "Início da 1.ª Fase", CFLib.VLD_ANO_MES2, false).bind(p.getJTextField_ConceInicio());
		add("conce_fim", "Fim da 1.ª Fase", CFLib.VLD_ANO_MES2, false).bind(p.getJTextField_ConceFim());
		add("divulg_inicio", "Início da 2.ª Fase", CFLib.VLD_ANO_MES2, false).bind(p.getJTextField_DivulgInicio());
		add("divulg_fim", "Fim da 2.ª Fase", CFLib.VLD_ANO_MES2, false).bind(p.getJTextField_DivulgFim());
	}

	@Override
	void on_update(String name, String v) {
		// This runs on each text change. For example, "2014-0" gives null, while "2014-03" gives
		// the date of 1 March 2014.
		if (name.equals("data_inicio")) datei = CFType_AnoMes.parse_as_date(v);
		if (name.equals("data_fim")) datef = CFType_AnoMes.parse_as_date(v);
	}
}
