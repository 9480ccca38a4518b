/*
 * A hyperlink-style form field whose link, when selected, copies the field's value to the system
 * clipboard. createLabel overrides the base class hook so that the label is a CopyLabel. The label
 * keeps the value it was built with, sets its font and hover styling from the field's flags and
 * properties, ignores context-menu requests, and on selection runs the base handling before
 * filling the clipboard.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Font;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;

public class BasicCopyHyperlinkField extends BasicHyperlinkField
{
	public BasicCopyHyperlinkField(Form form, UIField f)
	{
		super(form, f);
	}

	@Override
	protected JLabel createLabel(UIField f)
	{
		return new CopyLabel(f);
	}

	public class CopyLabel extends HyperlinkLabel
	{
		private String copyString = "";

		public CopyLabel(UIField f)
		{
			super();

			// The value is captured once, here, so the copied text is the field value at the time
			// the label was built.
			copyString = f.getValue();

			// Zonder actie op het veld wordt een normaal lettertype gebruikt.
			int flags = f.getActionFlags();
			// The test is true when any bit of the mask is set in the action flags; for example,
			// flags 0 gives false and the label font becomes plain.
			boolean xccAction = (flags & 0xa8480) > 0;
			if (!xccAction)
			{
				Font font = getFont();
				this.setFont(font.deriveFont(Font.PLAIN));
			}

			if (f.hasProperty("alternativeColors"))
			{
				setHotColor(ColorMapping.getColor("xcc.color.alternativeForeground"));
			}

			if (f.hasProperty("noUnderlineOnMouseOver"))
			{
				setUnderlinedOnMouseOver(false);
			}
		}

		/**
		 * Left empty, so a context-menu gesture on this label does nothing.
		 */
		@Override
		public void handleContextMenuRequest(MouseEvent e)
		{
		}

		@Override
		public void handleHyperlinkSelection(MouseEvent e)
		{
			super.handleHyperlinkSelection(e);

			Transferable t = new StringSelection(copyString);
			// The owner is null, so nothing is notified when other content later replaces this
			// text on the clipboard.
			Toolkit.getDefaultToolkit().getSystemClipboard().setContents(t, null);
		}
	}
}
