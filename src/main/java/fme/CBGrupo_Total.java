package fme;

/**
 * The totals of one candidature, kept in fmeMain.totais beside its Grupo row and written inside
 * that row as Totais.
 */
class CBGrupo_Total implements XMLDataHandler {
	double investimento = 0, elegivel = 0, financiado = 0;

	public String getTag() { return "Totais"; }

	public String xmlPrint() {
		return XMLParser.elem("investimento", _lib.to_number(investimento)) + XMLParser.elem("elegivel", _lib.to_number(elegivel))
			+ XMLParser.elem("financiado", _lib.to_number(financiado)) + "\n";
	}

	public XMLDataHandler getHandler(String path) { return null; }

	public void xmlStart(String tag) {}

	public void xmlValue(String tag, String v) {
		if (tag.equals("investimento")) investimento = _lib.to_double(v);
		if (tag.equals("elegivel")) elegivel = _lib.to_double(v);
		if (tag.equals("financiado")) financiado = _lib.to_double(v);
	}
}
