/*
 * Shows one of two labels in the same space, switching to the rollover label while the mouse is
 * over the panel and back when it leaves.
 */
package nl.ixrivik.xcc.ui.xlc.component;

import java.awt.CardLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class RolloverLabel
		extends JPanel {

	private JLabel   label;
	private JLabel   rolloverLabel;
	private CardLayout layout = new CardLayout();

	public RolloverLabel( Icon icon, String text, Icon rolloverIcon,
						  String rolloverText ) {
		super();

		setLayout( layout );

		label = new JLabel( text, icon, SwingConstants.CENTER );
		rolloverLabel = new JLabel( rolloverText, rolloverIcon,
									SwingConstants.CENTER );

		// CardLayout shows the first added card by default, so the normal label must be added
		// before the rollover one that last() selects.
		add( label );
		add( rolloverLabel );

		addMouseListener( new MouseHandler() );
	}

	public void actionPerformed( MouseEvent e ) {
	}

	private class MouseHandler
			extends MouseAdapter {

		public void mouseClicked( MouseEvent e ) {
			actionPerformed( e );
		}

		public void mouseEntered( MouseEvent e ) {
			layout.last( RolloverLabel.this );
		}

		public void mouseExited( MouseEvent e ) {
			layout.first( RolloverLabel.this );
		}
	}
}
