package fme;

/**
 * The interest of the information for the target audience, on the Plano de Ação page.
 */
class CBRegisto_Texto_4 extends CBRegisto {
	CBRegisto_Texto_4() {
		super("Texto4");
		Frame_RentabOp4 p = (Frame_RentabOp4) fmeFrame.Paginas.getPage("RentabOp4");
		p.CBData_Texto4 = this;
		add("txt4", "Descrição do interesse dos destinatários potenciais", null, true).bind(p.getJTextArea_Txt4());
	}
}
