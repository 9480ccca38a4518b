/*
 * Asks the user, in a modal dialog, whether to install the CallTo protocol handler through the
 * given CalltoInstaller. getDialog builds the window on its first call and returns the same
 * instance afterwards. Yes calls setCalltoProtocol(true) and disposes the window, while No only
 * disposes it. The checkbox stores each change of its state as the checkCallToProtocol user
 * preference.
 */
package nl.ixrivik.xcc.ui.laf.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.CalltoInstaller;
import nl.ixrivik.xcc.ui.core.XccLocale;

/**
 * Install the CallTo protocol handler.
 * 
 */
public class InstallCallToProtocolDialog {
	
	private JDialog dialog;
	private CalltoInstaller calltoInstaller;
	
	public InstallCallToProtocolDialog(CalltoInstaller calltoInstaller) {
		this.calltoInstaller = calltoInstaller;
	}
	
	/**
	 * The parent is used only on the first call, where the window is packed once at a fixed size
	 * and centered on it.
	 */
	public Window getDialog(Frame parent) {
		if (dialog == null) {
			dialog = buildDialog(parent);
			dialog.setResizable(false);
			dialog.pack();
			dialog.setLocationRelativeTo(parent);
		}
		return dialog;
	}
	
	private JDialog buildDialog(Frame parent) {
		String title = XccLocale.getProductNameString("installCallToDialog_title");
		JDialog dlg = new JDialog(parent, title, true);
		JPanel panel = new JPanel();
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
		dlg.getContentPane().add(panel);
		panel.setLayout(new BorderLayout());
		
		JPanel center = new JPanel();
		center.setBorder(
				BorderFactory.createCompoundBorder(
						BorderFactory.createEtchedBorder(), 
						BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		center.setLayout(new BoxLayout(center, BoxLayout.PAGE_AXIS));
		center.add(createMessage());
		center.add(Box.createRigidArea(new Dimension(0, 20)));
		center.add(createCheckSelector());
		center.setLayout(new BoxLayout(center, BoxLayout.PAGE_AXIS));
		// BoxLayout lines children up by their alignmentX, so every child, the rigid spacer
		// included, is set to left alignment to keep the column flush left.
		for ( Component c : center.getComponents()) {
			if (c instanceof JComponent) {
				((JComponent)c).setAlignmentX(Component.LEFT_ALIGNMENT);
			}
		}
		panel.add(center, BorderLayout.CENTER);
		panel.add(createButtonsPanel(), BorderLayout.SOUTH);
		return dlg;
	}
	
	/**
	 * Runs only when the state changes; the stored value is true when the box ends up checked.
	 */
	private static class PerformCheckListener implements ItemListener {
		@Override
		public void itemStateChanged(ItemEvent e) {
			Preferences pref = ApplicationController.getUserPreferences();
			pref.putBoolean("checkCallToProtocol", e.getStateChange() == ItemEvent.SELECTED);
		}
	}
		
	/**
	 * Create a message for the user, to let him/her know what and why we are asking this. 
	 */
	private static Component createMessage() {
		return new JLabel(XccLocale.getProductNameString("installCallToDialog_message"));
	}
	
	/**
	 * Create a check option for the user, whether or not to check if
	 * the CallTo protocol is installed.
	 */
	private static JComponent createCheckSelector() {
		String text = XccLocale.getProductNameString("installCallToDialog_performCheck");
		// Starts checked without writing the preference, so a user who leaves it checked stores
		// nothing.
		JCheckBox cb = new JCheckBox(text, true);
		cb.setAlignmentX( Component.LEFT_ALIGNMENT );
		cb.setFocusable(false);
		cb.addItemListener(new PerformCheckListener());
		return cb;
	}

	private JPanel createButtonsPanel() {
		JButton no = new JButton(XccLocale.getString("installCallToDialog_noButton"));
		// The listeners read the dialog field at click time, which getDialog has set by then
		// because buildDialog returns before the assignment.
		no.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		
		JButton yes = new JButton(XccLocale.getString("installCallToDialog_yesButton"));
		yes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				calltoInstaller.setCalltoProtocol(true);
				dialog.dispose();
			}
		});
		
		// Trailing alignment places the buttons at the trailing end, Yes before No.
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		buttons.add(yes);
		buttons.add(no);
		return buttons;
	}
	
}
