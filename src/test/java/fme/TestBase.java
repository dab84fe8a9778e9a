package fme;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Before;

/**
 * Starts the program once, as a user does, and gives each test a new, empty group.
 */
public abstract class TestBase {
	static String ultima_mensagem = null;

	@Before
	public void novoGrupo() {
		if (fmeMain.frame == null) fmeMain.main(new String[0]);
		fmeMain.frame.novo();
	}

	/** Opens a new candidature of the given type, as the Adicionar button does. */
	static int novaCandidatura(String tipo) {
		fmeMain.frame.select_page(0);
		CBData.Grupo.on_add_row();
		CBData.Params.getByName("tipo").set(tipo);
		return fmeMain.n_grupo;
	}

	static void selecionar(int row) {
		CBData.Grupo.handler.j.setRowSelectionInterval(row, row);
	}

	/**
	 * Answers the next dialogs from another thread, one value each: a file chooser gets a File,
	 * an option pane the value (its message is kept in ultima_mensagem).
	 */
	static void responder(final Object... valores) {
		Thread t = new Thread() {
			@Override
			public void run() {
				Component anterior = null;
				for (int i = 0, n = 0; i < 100 && n < valores.length; i++) {
					try { Thread.sleep(100); } catch (InterruptedException e) { return; }
					for (Window w : Window.getWindows()) {
						final Component c = w.isShowing() ? procurar(w) : null;
						if (c == null || c == anterior) continue;
						final Object v = valores[n++];
						anterior = c;
						SwingUtilities.invokeLater(new Runnable() {
							public void run() {
								if (c instanceof JFileChooser) {
									((JFileChooser) c).setSelectedFile((File) v);
									((JFileChooser) c).approveSelection();
								} else {
									ultima_mensagem = String.valueOf(((JOptionPane) c).getMessage());
									((JOptionPane) c).setValue(v);
								}
							}
						});
						break;
					}
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}

	static Component procurar(Component c) {
		if (c instanceof JFileChooser || c instanceof JOptionPane) return c;
		if (c instanceof Container)
			for (Component f : ((Container) c).getComponents()) {
				Component r = procurar(f);
				if (r != null) return r;
			}
		return null;
	}
}
