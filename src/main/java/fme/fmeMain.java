package fme;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class fmeMain {
	static fmeFrame frame = null;
	/** The CBGrupo_Total of each Grupo row, in the rows' order. */
	static Vector totais = new Vector();
	/** The entry of the open candidature, null at group level. */
	static String entrada = null;
	static int n_grupo = -1;
	/** The folder holding the group's files while it is open. */
	static File temp = null;

	public static void main(String[] args) {
		novo_temp();
		frame = new fmeFrame();
		CBData.init();
		frame.reconfig(new String[] { CBData.cfg_grupo });
		frame.setVisible(true);
	}

	static void novo_temp() {
		if (temp != null) FileUtil.delete(temp);
		try {
			temp = File.createTempFile("fme", "");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		temp.delete();
		temp.mkdir();
	}

	/** An entry number that no row of the group uses. */
	static String nova_entrada() {
		int n = 0;
		for (int i = 0; i < CBData.Grupo.dados.size(); i++)
			n = Math.max(n, (int) _lib.to_double(CBData.Grupo.getColValue("entrada", i)));
		return String.valueOf(n + 1);
	}

	static File tempFile(String nome) {
		return new File(temp, nome);
	}

	static void delete(String nome) {
		FileUtil.delete(tempFile(nome));
	}
}
