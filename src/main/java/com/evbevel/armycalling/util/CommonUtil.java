/*
 * Formats the current moment in the device's time zone, each method with one fixed pattern.
 */
package com.evbevel.armycalling.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date and time as text in the formats the screens and the database read back.
 */
public class CommonUtil {

	/** "dd MM yyyy", as PullupsCountActivity parses it to count weeks. */
	public static String getDate() {
		return format("dd MM yyyy");
	}

	/** "yyyy-MM-dd HH:mm:ss", SQLite's DATETIME text. */
	public static String getDateTime() {
		return format("yyyy-MM-dd HH:mm:ss");
	}

	/** "dd-MM-yyyy", split on "-" into day, month and year. */
	public static String getDateDayTime() {
		return format("dd-MM-yyyy");
	}

	private static String format(String pattern) {
		// A new formatter is made per call because SimpleDateFormat is not thread-safe. Locale.US
		// keeps the digits ASCII whatever the device language.
		return new SimpleDateFormat(pattern, Locale.US).format(new Date());
	}
}
