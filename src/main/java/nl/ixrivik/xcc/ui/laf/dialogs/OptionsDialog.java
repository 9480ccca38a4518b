package nl.ixrivik.xcc.ui.laf.dialogs;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import nl.ixrivik.xcc.ui.core.XccLocale;

/**
 * A dialog with a message, an optional icon and one button per option. An Option is labelled by
 * the key "&lt;name&gt;Option", any other option by the key that its toString() gives. A click on a
 * button calls optionSelected with that option.
 */
public class OptionsDialog extends JDialog {
	private static final long serialVersionUID = 1L;

	public enum Option {
		yes, no, ok, cancel, dialogClosed
	}

	public enum OptionsType {
		yes_no(Option.yes, Option.no);

		private final Option[] options;

		private OptionsType(Option... options) {
			this.options = options;
		}
	}

	private Object selectedOption = Option.dialogClosed;

	public OptionsDialog(Frame owner, String title, Dialog.ModalityType modalityType, JComponent message, Icon icon,
			Object[] options) {
		super(owner, title, modalityType);
		build(message, icon, options);
	}

	public OptionsDialog(Frame owner, String title, boolean modal, JComponent message, Icon icon, Object[] options) {
		super(owner, title, modal);
		build(message, icon, options);
	}

	/**
	 * Shows the dialog with the options of the type and waits until it is closed.
	 *
	 * @return the option picked, or Option.dialogClosed when the dialog was closed otherwise.
	 */
	public static Option showOptionsDialog(Frame owner, Dialog.ModalityType modalityType, String title,
			JComponent message, OptionsType type) {
		OptionsDialog dialog = new OptionsDialog(owner, title, modalityType, message, null, type.options);
		dialog.setVisible(true);
		return (Option) dialog.selectedOption;
	}

	/** Remembers the option and closes the dialog. */
	protected void optionSelected(Object option) {
		selectedOption = option;
		dispose();
	}

	private void build(JComponent message, Icon icon, Object[] options) {
		JPanel panel = new JPanel(new BorderLayout(10, 10));
		panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		if (icon != null) {
			panel.add(new JLabel(icon), BorderLayout.WEST);
		}
		panel.add(message, BorderLayout.CENTER);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.TRAILING));
		for (final Object option : options) {
			String key = option instanceof Option ? ((Option) option).name() + "Option" : option.toString();
			JButton button = new JButton(XccLocale.getString(key));
			button.addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					optionSelected(option);
				}
			});
			buttons.add(button);
		}
		panel.add(buttons, BorderLayout.SOUTH);
		getContentPane().add(panel);

		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				selectedOption = Option.dialogClosed;
			}
		});
		pack();
		setLocationRelativeTo(getOwner());
	}
}
