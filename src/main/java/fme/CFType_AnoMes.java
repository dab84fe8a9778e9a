/*
 * Turns an aaaa-mm text into a Date, or null for null or invalid text.
 */
package fme;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Year-month values written aaaa-mm.
 */
class CFType_AnoMes {
	static Date parse_as_date(String s) {
		if (s == null || !s.matches("\\d{4}-\\d{2}")) return null;
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
		// Strict parsing rejects a month such as 13 instead of rolling it into the next year.
		df.setLenient(false);
		try { return df.parse(s); } catch (ParseException e) { return null; }
	}
}
