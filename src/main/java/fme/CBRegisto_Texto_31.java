package fme;

/**
 * The potential recipients of the results, on the Plano de Ação page.
 */
class CBRegisto_Texto_31 extends CBRegisto {
	CBRegisto_Texto_31() {
		super("Texto31");
		Frame_RentabOp4 p = (Frame_RentabOp4) fmeFrame.Paginas.getPage("RentabOp4");
		p.CBData_Texto31 = this;
		add("num", "Número de Destinatários Potenciais", CFLib.VLD_VALOR_0, true).bind(p.getJTextField_Num());
		add("uni", "Universo de Destinatários Potenciais", CFLib.VLD_VALOR_0, true).bind(p.getJTextField_Uni());
		add("txt3", "Justificação e identificação dos destinatários potenciais", null, true).bind(p.getJTextArea_Txt3());
	}
}
