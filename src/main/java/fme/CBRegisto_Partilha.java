/*
 * Binds two button groups on the RentabOp4 page. partilha (S/N) is required. grau is optional for
 * the common checks, and validar adds its own message when partilha is S and grau is still empty.
 */
package fme;

import javax.swing.AbstractButton;

/**
 * Whether information is shared with international entities (S/N), and how much (T, P or N).
 */
class CBRegisto_Partilha extends CBRegisto {
	CBRegisto_Partilha() {
		super("Partilha");
		Frame_RentabOp4 p = (Frame_RentabOp4) fmeFrame.Paginas.getPage("RentabOp4");
		add("partilha", "Partilha de informação com entidades internacionais", null, true)
			.bind(new AbstractButton[] { p.getJCheckBox_Sim(), p.getJCheckBox_Nao(), p.clearEscolha }, new String[] { "S", "N", "" });
		add("grau", "Grau de partilha da informação", null, false)
			.bind(new AbstractButton[] { p.getJCheckBox_Total(), p.getJCheckBox_Parcial(), p.getJCheckBox_Nulo(), p.clearEscolha12 }, new String[] { "T", "P", "N", "" });
	}

	CHValid_Grp validar(CHValid_Grp err_list) {
		err_list = validar(err_list, "Partilha de Informação");
		// Without this check grau could stay empty even when information is shared.
		if (getByName("partilha").v.equals("S") && getByName("grau").v.length() == 0)
			err_list.add_msg(new CHValid_Msg("grau", "Grau de partilha da informação: tem de ser preenchido"));
		return err_list;
	}
}
