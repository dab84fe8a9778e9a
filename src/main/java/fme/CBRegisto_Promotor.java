/*
 * Binds the promoter's required name to a text field on the Params page.
 */
package fme;

class CBRegisto_Promotor extends CBRegisto {
	CBRegisto_Promotor() {
		super("Promotor");
		add("nome", "Nome do promotor", null, true).bind(((Frame_Params) fmeFrame.Paginas.getPage("Params")).getJTextField_Nome());
	}
}
