package fme;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

/**
 * A named field of a CBRegisto, bound to a text component, to a combo whose items stand for
 * codigos, or to buttons of one group, each standing for its code. v follows the component.
 */
class CHCampo {
	String name, titulo, v = "";
	CFLib vld;
	boolean obrig;
	CBRegisto reg;
	JComponent c = null;
	AbstractButton[] botoes = null;
	String[] codigos = null;

	CHCampo(CBRegisto reg, String name, String titulo, CFLib vld, boolean obrig) {
		this.reg = reg;
		this.name = name;
		this.titulo = titulo;
		this.vld = vld;
		this.obrig = obrig;
	}

	void bind(JTextComponent t) {
		c = t;
		t.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) { mudou(((JTextComponent) c).getText()); }
			public void removeUpdate(DocumentEvent e) { mudou(((JTextComponent) c).getText()); }
			public void changedUpdate(DocumentEvent e) {}
		});
	}

	void bind(JComboBox cbo, String[] codigos) {
		c = cbo;
		this.codigos = codigos;
		cbo.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				int i = ((JComboBox) c).getSelectedIndex();
				mudou(i < 0 ? "" : CHCampo.this.codigos[i]);
			}
		});
	}

	/** The last button is the hidden one that leaves the group unanswered. */
	void bind(AbstractButton[] botoes, String[] codigos) {
		this.botoes = botoes;
		this.codigos = codigos;
		for (int i = 0; i < botoes.length; i++) {
			final String cod = codigos[i];
			botoes[i].addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					if (e.getStateChange() == ItemEvent.SELECTED) mudou(cod);
				}
			});
		}
	}

	void mudou(String s) {
		if (s.equals(v)) return;
		v = s;
		reg.on_update(name, v);
	}

	void set(String s) {
		if (c instanceof JTextComponent) ((JTextComponent) c).setText(s);
		else if (c instanceof JComboBox) ((JComboBox) c).setSelectedIndex(Math.max(0, java.util.Arrays.asList(codigos).indexOf(s)));
		else if (botoes != null) {
			int i = java.util.Arrays.asList(codigos).indexOf(s);
			botoes[i < 0 ? botoes.length - 1 : i].setSelected(true);
		}
		mudou(s);
	}

	double valueAsDouble() {
		return _lib.to_double(v);
	}
}
