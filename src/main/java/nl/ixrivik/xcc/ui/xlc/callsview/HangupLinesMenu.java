/*
 * Popup menu with one item per phone line, labelled by the localized pattern with the line number
 * as argument 0 and the remote name as argument 1. Choosing an item ends that line's wrap-up if it
 * is active, otherwise hangs the line up.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;

public class HangupLinesMenu extends JPopupMenu {

	public HangupLinesMenu() {

		MessageFormat format = new MessageFormat(XccLocale.getString("phoneCallsWindow_hangupLineMenuItem"));
		for (final Line line : Phone.get().getLines()) {
			int lineNumber = Phone.get().getLineNumber(line);
			String txt = format.format(new String[] { Integer.toString(lineNumber), PhoneUtil.lineRemoteName(line) });

			JMenuItem mi = add(txt);

			mi.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if (line.isWrapUpActive())
						line.wrapUpTimeEnded(false);
					else
						line.hangUp();
				}
			});
		}

	}
}
