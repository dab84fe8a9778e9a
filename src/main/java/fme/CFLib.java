/*
 * The tipo of each constant selects a rule. Rule 0 takes nine digits with a mod-11 check digit,
 * and rule 4 takes a valid year-month. The others take numbers: rule 1 takes 0 to 100, rule 2 any
 * value, and rule 3 non-negative values.
 */
package fme;

/**
 * Rules for typed values. An empty value always passes, so a cell can be cleared.
 */
class CFLib {
	static final CFLib VLD_NIF = new CFLib(0);
	static final CFLib VLD_PERC = new CFLib(1);
	static final CFLib VLD_VALOR = new CFLib(2);
	static final CFLib VLD_VALOR_0 = new CFLib(3);
	static final CFLib VLD_ANO_MES2 = new CFLib(4);

	int tipo;

	CFLib(int tipo) { this.tipo = tipo; }

	boolean valida(String s) {
		if (s.length() == 0) return true;
		switch (tipo) {
		case 0:
			if (!s.matches("\\d{9}")) return false;
			int soma = 0;
			for (int i = 0; i < 8; i++) soma += (s.charAt(i) - '0') * (9 - i);
			// The first eight digits are weighted 9 down to 2. Example: a sum of 100 leaves
			// remainder 1, and 11 - 1 = 10 gives check digit 0.
			int dig = 11 - soma % 11;
			return (dig >= 10 ? 0 : dig) == s.charAt(8) - '0';
		case 4:
			return CFType_AnoMes.parse_as_date(s) != null;
		}
		if (!_lib.is_value(s, ' ', ',')) return false;
		double v = _lib.to_double(s);
		if (tipo == 1) return v >= 0 && v <= 100;
		return tipo == 2 || v >= 0;
	}
}
