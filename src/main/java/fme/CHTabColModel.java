package fme;

/**
 * One column of a CBTabela. tipo keeps the third constructor argument: 1 or 0 for the boolean
 * form, 2 for columns derived when the data is read.
 */
class CHTabColModel {
	String name, caption;
	int tipo;
	boolean editable, visible, is_check = false;
	CFLib vld;

	CHTabColModel(String name, String caption, int tipo, boolean editable, boolean visible, CFLib vld) {
		this.name = name;
		this.caption = caption;
		this.tipo = tipo;
		this.editable = editable;
		this.visible = visible;
		this.vld = vld;
	}

	CHTabColModel(String name, String caption, boolean b, boolean editable, boolean visible, CFLib vld) {
		this(name, caption, b ? 1 : 0, editable, visible, vld);
	}
}
