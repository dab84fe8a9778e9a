package fme;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Row operations from the keyboard: Ctrl+N adds, Ctrl+I inserts, Ctrl+D copies, Ctrl+U moves up
 * and Ctrl+Delete deletes the selected row. An event is acted on once, however many listeners
 * the table holds.
 */
class TableKeyListener extends KeyAdapter {
	CBTabela tab;

	TableKeyListener(CBTabela tab) {
		this.tab = tab;
	}

	@Override
	public void keyPressed(KeyEvent e) {
		if (e.isConsumed() || !e.isControlDown()) return;
		switch (e.getKeyCode()) {
		case KeyEvent.VK_N: tab.on_add_row(); break;
		case KeyEvent.VK_I: tab.on_ins_row(); break;
		case KeyEvent.VK_D: tab.on_copy_row(); break;
		case KeyEvent.VK_U: tab.on_up_row(); break;
		case KeyEvent.VK_DELETE: tab.on_del_row(); break;
		default: return;
		}
		e.consume();
	}
}
