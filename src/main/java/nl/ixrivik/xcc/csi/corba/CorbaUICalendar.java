/*
 * Value object for a calendar with an id, a display name, an optional form id and a color scheme
 * set later from within the package. Identity rests on the id alone: equals and hashCode use only
 * the oid, so two calendars with different names but the same id compare equal.
 */
package nl.ixrivik.xcc.csi.corba;

import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.UICalendar;
import nl.ixrivik.xcc.ui.util.XccUtil;

public class CorbaUICalendar implements UICalendar
{

	private String				name;

	private String				oid;

	private String				formId;

	private CalendarColorScheme	colorScheme;

	public CorbaUICalendar(String oid, String name, String formId)
	{
		// A null name or oid is rejected at construction with a NullPointerException naming the
		// argument; formId may be null.
		if (name == null)
			throw new NullPointerException("name");

		if (oid == null)
			throw new NullPointerException("oid");

		// The name is stored after XccUtil.limitStringLength with a limit of 32.
		this.name = XccUtil.limitStringLength(name, 32);
		this.oid = oid;
		this.formId = formId;
	}

	public String getName()
	{
		return name;
	}

	public String getCalendarId()
	{
		return oid;
	}

	public String getFormId()
	{
		return formId;
	}

	public CalendarColorScheme getColorScheme()
	{
		return colorScheme;
	}

	/**
	 * Package-private setter; the color scheme stays null until it is called.
	 */
	void setColorScheme(CalendarColorScheme colorScheme)
	{
		this.colorScheme = colorScheme;
	}

	public int hashCode()
	{
		final int prime = 31;
		int result = 1;
		// The hash depends only on oid, matching equals: 31 * 1 + oid.hashCode().
		result = prime * result + ((oid == null) ? 0 : oid.hashCode());
		return result;
	}

	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// The exact class is compared, so a subclass instance never equals a CorbaUICalendar.
		if (getClass() != obj.getClass())
			return false;

		final CorbaUICalendar other = (CorbaUICalendar) obj;
		return oid.equals(other.oid);
	}

	public String toString()
	{
		return getClass().getName() + "[id=" + getCalendarId() + ",name=" + getName() + "]";
	}

}
