/*
 * Holds the phone lines taken from a field's default values and answers whether a call involves
 * any of them.
 */
package nl.ixrivik.xcc.ui.presencelist;

import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIMatch;

public class ListenInPhoneLines
{
	private String[] phoneLines;

	public ListenInPhoneLines(UIField uiField)
	{
		UIMatch[] matches = uiField.getDefaultValues();
		// A field without default values gives an empty list, so mayListenIn then returns false
		// for every call.
		if (matches == null)
		{
			this.phoneLines = new String[0];
			return;
		}
		this.phoneLines = new String[matches.length];
		for (int i = 0; i < matches.length; i++)
		{
			this.phoneLines[i] = matches[i].getValue();
		}
	}

	public String[] getPhoneLines()
	{
		return this.phoneLines;
	}

	/**
	 * Returns true as soon as one caller's line is in the list.
	 */
	public boolean mayListenIn(RunningCallsList.PhoneCall call)
	{
		for (RunningCallsList.Caller c : call.getCallers()) {
			if (contains(c.getPhoneLine())) {
				return true;
			}
		}
		return false;
	}

	private boolean contains(String phoneLine)
	{
		for (String line : this.phoneLines) {
			if (line.equals(phoneLine)) {
				return true;
			}
		}
		return false;
	}
}
