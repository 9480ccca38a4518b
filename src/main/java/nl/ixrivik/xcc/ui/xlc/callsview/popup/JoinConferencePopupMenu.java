/*
 * Popup menu with a single localized item that makes the given line join the conference when
 * chosen. The line is captured at construction, so each menu serves that one line only.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.XccLocale;

public class JoinConferencePopupMenu extends JPopupMenu
{
	public JoinConferencePopupMenu(final Line line)
	{
		JMenuItem mi = new JMenuItem(XccLocale.getString("phoneCallsWindow_joinConference"));
		mi.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				line.joinConference();
			}
		});
		add(mi);
	}
}
