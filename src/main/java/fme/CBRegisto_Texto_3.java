package fme;

/**
 * The justification of the information sharing, on the Plano de Ação page.
 */
class CBRegisto_Texto_3 extends CBRegisto {
	CBRegisto_Texto_3() {
		super("Texto3");
		Frame_RentabOp4 p = (Frame_RentabOp4) fmeFrame.Paginas.getPage("RentabOp4");
		p.CBData_Texto3 = this;
		add("just", "Justificação", null, true).bind(p.getJTextArea_Just());
	}
}
