/*
 * Builds the candidature parameters page, with labels in a left column and, from x 220, the fields
 * that each getter creates lazily. Rows are placed by fixed y values that appear both in the label
 * array and in the getters, so moving a field means changing both. Validation checks four shared
 * data objects, Params, Promotor, ProjInd and RegimeIva, each under its own title, and clearing
 * empties the same four.
 */
package fme;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The candidature's type, promoter, calendar and VAT regime.
 */
public class Frame_Params extends DefaultFrame implements Pagina_Base {
	private static final long serialVersionUID = 1L;
	private JPanel jContentPane = null;
	private JComboBox jComboBox_Tipo = null;
	private JTextField jTextField_Nome = null;
	private JTextField jTextField_DataInicio = null;
	private JTextField jTextField_DataFim = null;
	private JTextField jTextField_ConceInicio = null;
	private JTextField jTextField_ConceFim = null;
	private JTextField jTextField_DivulgInicio = null;
	private JTextField jTextField_DivulgFim = null;
	private JComboBox jComboBox_Regime = null;
	private JTextField jTextField_ProRata = null;

	public Frame_Params() {
		super();
		iniciar(new Dimension(670, 300), getJContentPane());
	}

	private JPanel getJContentPane() {
		if (jContentPane == null) {
			jContentPane = conteudo("PARÂMETROS DA CANDIDATURA", 640);
			// rotulos[i] is drawn at y[i], so the two arrays must keep the same length and order.
			String[] rotulos = { "Tipo de entidade", "Nome do promotor", "Calendarização (aaaa-mm)", "Projeto", "1.ª Fase", "2.ª Fase", "Regime de IVA", "Pro rata (%)" };
			int[] y = { 50, 80, 120, 145, 170, 195, 235, 260 };
			for (int i = 0; i < rotulos.length; i++) {
				JLabel l = new JLabel(rotulos[i]);
				l.setBounds(new Rectangle(15, y[i], 200, 20));
				// Index 2 heads the three date rows below it and is drawn in the title font.
				l.setFont(i == 2 ? fmeFrame.letra_titulo : fmeFrame.letra);
				jContentPane.add(l, null);
			}
			jContentPane.add(getJComboBox_Tipo(), null);
			jContentPane.add(getJTextField_Nome(), null);
			jContentPane.add(getJTextField_DataInicio(), null);
			jContentPane.add(getJTextField_DataFim(), null);
			jContentPane.add(getJTextField_ConceInicio(), null);
			jContentPane.add(getJTextField_ConceFim(), null);
			jContentPane.add(getJTextField_DivulgInicio(), null);
			jContentPane.add(getJTextField_DivulgFim(), null);
			jContentPane.add(getJComboBox_Regime(), null);
			jContentPane.add(getJTextField_ProRata(), null);
		}
		return jContentPane;
	}

	/**
	 * Makes a text field 20 pixels high at the given place, in the standard font.
	 */
	private JTextField texto(int x, int y, int w) {
		JTextField t = new JTextField();
		t.setBounds(new Rectangle(x, y, w, 20));
		t.setFont(fmeFrame.letra);
		return t;
	}

	/**
	 * Every combo sits at x 220 and is 250 wide; only the row and the items differ.
	 */
	private JComboBox combo(int y, String[] itens) {
		JComboBox c = new JComboBox(itens);
		c.setBounds(new Rectangle(220, y, 250, 20));
		c.setFont(fmeFrame.letra);
		return c;
	}

	public JComboBox getJComboBox_Tipo() {
		// The empty first item leaves the choice unset.
		if (jComboBox_Tipo == null) jComboBox_Tipo = combo(50, new String[] { "", "Ent.Gestora da Parceria", "Ent.Parceira", "Ent.Financiadora" });
		return jComboBox_Tipo;
	}

	public JTextField getJTextField_Nome() {
		if (jTextField_Nome == null) jTextField_Nome = texto(220, 80, 435);
		return jTextField_Nome;
	}

	public JTextField getJTextField_DataInicio() {
		// Start and end fields share a row: start at x 220, end at x 330, each 100 wide with a
		// 10-pixel gap between them.
		if (jTextField_DataInicio == null) jTextField_DataInicio = texto(220, 145, 100);
		return jTextField_DataInicio;
	}

	public JTextField getJTextField_DataFim() {
		if (jTextField_DataFim == null) jTextField_DataFim = texto(330, 145, 100);
		return jTextField_DataFim;
	}

	public JTextField getJTextField_ConceInicio() {
		if (jTextField_ConceInicio == null) jTextField_ConceInicio = texto(220, 170, 100);
		return jTextField_ConceInicio;
	}

	public JTextField getJTextField_ConceFim() {
		if (jTextField_ConceFim == null) jTextField_ConceFim = texto(330, 170, 100);
		return jTextField_ConceFim;
	}

	public JTextField getJTextField_DivulgInicio() {
		if (jTextField_DivulgInicio == null) jTextField_DivulgInicio = texto(220, 195, 100);
		return jTextField_DivulgInicio;
	}

	public JTextField getJTextField_DivulgFim() {
		if (jTextField_DivulgFim == null) jTextField_DivulgFim = texto(330, 195, 100);
		return jTextField_DivulgFim;
	}

	public JComboBox getJComboBox_Regime() {
		if (jComboBox_Regime == null) jComboBox_Regime = combo(235, new String[] { "", "Regime normal", "Pro rata", "Isento" });
		return jComboBox_Regime;
	}

	public JTextField getJTextField_ProRata() {
		if (jTextField_ProRata == null) jTextField_ProRata = texto(220, 260, 100);
		return jTextField_ProRata;
	}

	public CHValid_Grp validar_pg() {
		CHValid_Grp grp = new CHValid_Grp(fmeFrame.Paginas.getCaption());
		// The order of these calls is the order of the sections in the message tree.
		grp.add_grp(CBData.Params.validar(null, "Tipo de entidade"));
		grp.add_grp(CBData.Promotor.validar(null, "Promotor"));
		grp.add_grp(CBData.ProjInd.validar(null, "Calendarização"));
		grp.add_grp(CBData.RegimeIva.validar(null, "Regime de IVA"));
		return grp;
	}

	public void clear_page() {
		CBData.Params.clear();
		CBData.Promotor.clear();
		CBData.ProjInd.clear();
		CBData.RegimeIva.clear();
	}
}
