package net.zenvevik.thefour.bindsupport;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateConverter {
	/**
	 * Long dates are always Romanian; short ones use the default locale read at class load, e.g.
	 * "14:05, 3 March" under English.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"EEEE, d MMMM yyyy", new Locale("ro", "RO"));
	private static SimpleDateFormat shortDateTimeFormat =
			new SimpleDateFormat("HH:mm, d MMMM", Locale.getDefault());

	/**
	 * Converts the given date to a long date String using the Romanian locale.
	 *
	 * @param date
	 * 		the date to convert.
	 * @return the formatted date String or an empty String if the date is null.
	 */
	public static String toDateString(Date date) {
		return date != null ? dateFormat.format(date) : "";
	}

	public static String toShortDateTimeString(Date date) {
		return date != null ? shortDateTimeFormat.format(date) : "";
	}

	/**
	 * Same long format as toDateString; null gives "".
	 */
	public static String toRelativeTimesampString(Date date) {
		return date != null ? dateFormat.format(date) : "";
	}


}
