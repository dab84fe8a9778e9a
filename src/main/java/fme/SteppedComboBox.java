/*
 * A combo whose popup list can be wider than the combo. When the popup is about to show, the
 * combo's own listener finds the UI's BasicComboPopup and adds resizer to it, once for each popup
 * object. resizer then widens the list's scroll pane to popupWidth when it is narrower. A
 * popupWidth of zero or less leaves the width as the UI set it.
 */
package fme;

import java.awt.Dimension;

import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboPopup;

/** Combo whose popup list may be wider than the combo itself. */
class SteppedComboBox extends JComboBox {

	private static final long serialVersionUID = 1L;
	/**
	 * Target popup width in pixels, set by setPopupWidth.
	 */
	private int popupWidth;
	private BasicComboPopup hooked;

	// Runs on the popup itself, after BasicComboPopup has sized its scroller to the combo width
	private final PopupMenuListener resizer = new PopupMenuListener() {
		public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
			JScrollPane sp = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, hooked.getList());
			Dimension d = sp.getPreferredSize();
			// Never narrows: a list already at least popupWidth wide keeps its size.
			if (d.width >= popupWidth) return;
			d.width = popupWidth;
			sp.setPreferredSize(d);
			// Preferred, maximum and minimum sizes are all set so that the popup's layout keeps
			// the new width.
			sp.setMaximumSize(d);
			sp.setMinimumSize(d);
			sp.revalidate();
		}
		public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
		public void popupMenuCanceled(PopupMenuEvent e) {}
	};

	SteppedComboBox() {
		addPopupMenuListener(new PopupMenuListener() {
			public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
				Object o = getUI().getAccessibleChild(SteppedComboBox.this, 0);
				// The o != hooked check stops resizer from being added again to the same popup
				// each time it opens.
				if (o instanceof BasicComboPopup && o != hooked) {
					hooked = (BasicComboPopup) o;
					hooked.addPopupMenuListener(resizer);
				}
			}
			public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {}
			public void popupMenuCanceled(PopupMenuEvent e) {}
		});
	}

	void setPopupWidth(int w) {
		popupWidth = w;
	}
}
