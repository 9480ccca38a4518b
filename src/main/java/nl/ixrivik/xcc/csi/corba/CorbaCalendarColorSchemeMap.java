/*
 * Hands out one calendar color scheme per calendar id, creating it on first request and returning
 * the same object afterwards. New ids are numbered in order of arrival: the nth gets configured
 * color pair n while such keys exist, and later ones reuse those colors darkened. Null or empty
 * ids share one lazily built default scheme.
 */
package nl.ixrivik.xcc.csi.corba;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import nl.ixrivik.xcc.ui.calendar.components.DefaultCalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * Creates (and keeps a map) of calendarId's and its mapping to a color scheme.
 */
public class CorbaCalendarColorSchemeMap {
	private Map<String, CalendarColorScheme> map = new HashMap<String, CalendarColorScheme>();
	/**
	 * Stays 0 until a background color lookup misses, then holds the count at which it missed,
	 * which is how many base colors exist.
	 */
	private int baseColorsCount;
	private CalendarColorScheme defaultScheme;

	public CalendarColorScheme getColorScheme(String calendarId) {
		if (calendarId == null || calendarId.isEmpty()) {
			return defaultColorScheme();
		}
		CalendarColorScheme scheme = map.get(calendarId);
		if (scheme == null) {
			scheme = addColorScheme();
			map.put(calendarId, scheme);
		}
		return scheme;
	}

	/**
	 * Clears the id assignments so numbering restarts; the default scheme and the base color count
	 * are kept.
	 */
	public void reset() {
		map.clear();
	}

	private CalendarColorScheme defaultColorScheme() {
		if (defaultScheme == null) {
			defaultScheme = new DefaultCalendarColorScheme();
		}
		return defaultScheme;
	}

	private CalendarColorScheme addColorScheme() {
		Color bg = null;
		int count = map.size();
		// Keys are probed only while the count may still be below the number of configured colors.
		if (baseColorsCount == 0 || count < baseColorsCount) {
			bg = ColorMapping.getColor("xcc.color.calendarAppointmentBackgroundColor" + count);
			if (bg == null) {
				baseColorsCount = count;
			}
		}
		if (bg == null) {
			return addDerivedColorScheme();
		} else {
			return new DefaultCalendarColorScheme(ColorMapping.getColor("xcc.color.calendarAppointmentForegroundColor" + count), bg);
		}
	}

	/**
	 * If the number of calendars exceeds the actual number of defined colors, create some more
	 */
	private CalendarColorScheme addDerivedColorScheme() {
		int count = map.size();
		// With no schemes assigned yet, the first calendar gets the default scheme.
		if (count == 0) {
			return defaultColorScheme();
		}
		// For example, with 5 base colors and 12 schemes so far, factor is 2 and index is 2, so
		// color 2 is darkened by 0.7; from 20 schemes on, the factor stays capped at 4, giving
		// 0.4.
		int factor = Math.min(count / baseColorsCount, 4); // darkness factor should not be > 4
		int index = count % baseColorsCount;
		Color bg = ColorMapping.getColor("xcc.color.calendarAppointmentBackgroundColor" + index);
		bg = XccUtil.darker(bg, 1 - factor * 0.15);
		return new DefaultCalendarColorScheme(bg);
	}
}
