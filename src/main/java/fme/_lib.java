package fme;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

class _lib {
	static final String PAG = " - Pág. ";

	/** An empty or unreadable value reads as 0; spaces are dropped and a decimal comma is accepted. */
	static double to_double(String s) {
		if (s == null) return 0;
		try { return Double.parseDouble(s.replace(" ", "").trim().replace(',', '.')); }
		catch (NumberFormatException e) { return 0; }
	}

	/** The value as it is stored: rounded to 2 decimals, no trailing zeros. */
	static String to_number(double v) {
		return BigDecimal.valueOf(round(v)).stripTrailingZeros().toPlainString();
	}

	static String to_format(double v) {
		return new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "PT"))).format(v);
	}

	static double round(double v) {
		return Math.round(v * 100) / 100.0;
	}

	/** Whether s is a number once the thousands separator is dropped and the decimal one read as a point. */
	static boolean is_value(String s, char milhares, char decimal) {
		if (s == null) return false;
		s = s.trim().replace(String.valueOf(milhares), "").replace(decimal, '.');
		try { Double.parseDouble(s); return s.length() > 0; }
		catch (NumberFormatException e) { return false; }
	}

	static String get_titulo(String caption) {
		int i = caption.indexOf(PAG);
		return i < 0 ? caption : caption.substring(0, i);
	}

	static String get_pagina(String caption) {
		int i = caption.indexOf(PAG);
		return i < 0 ? "" : caption.substring(i + 3);
	}
}
