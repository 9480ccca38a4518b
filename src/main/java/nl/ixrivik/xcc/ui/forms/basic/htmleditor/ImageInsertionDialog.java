/*
 * Builds the form for inserting an image: an address field with a button that fills it from a file
 * chooser. showDialog shows the form in an OK/Cancel dialog and returns the address. The file
 * chooser writes the selected file's absolute path into the same text field the user can type
 * into, so getLink returns whichever came last.
 */
package nl.ixrivik.xcc.ui.forms.basic.htmleditor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import nl.ixrivik.xcc.ui.core.FileChooser;
import nl.ixrivik.xcc.ui.core.XccLocale;

public class ImageInsertionDialog {

	/**
	 * Runs during field initialisation and assigns link and chooserButton as a side effect; those
	 * fields have no initialisers of their own, so the values survive, and giving them one would
	 * overwrite what this call set.
	 */
	private JComponent inputPanel = createInputPanel();
	private JTextField link;
	private JButton chooserButton;

	/**
	 * Returns the component to be shown inside the dialog.
	 */
	public JComponent getComponent() {
		return inputPanel;
	}

	/**
	 * @return the typed URL
	 */
	public String getLink() {
		return link.getText();
	}

	/**
	 * Show the dialog.
	 *
	 * @param parent
	 *            the parent component for the dialog
	 * @return <code>null</code> if no URL typed, the typed URL else
	 */
	public String showDialog(Component parent) {
		int option = JOptionPane.showConfirmDialog(parent,
				getComponent(),
				XccLocale.getString("imageInsertionDialog_title"),
				JOptionPane.OK_CANCEL_OPTION,
				JOptionPane.PLAIN_MESSAGE, null);

		// Returns null on Cancel, on closing the window, or on OK with an empty field, so callers
		// need only check for null.
		if (option == JOptionPane.OK_OPTION) {
			String linkAddress = getLink();

			if (linkAddress.length() > 0) {
				return linkAddress;
			}
		}

		return null;
	}

	private JComponent createInputPanel() {
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		JLabel linkLabel = new JLabel(XccLocale.getString("imageInsertionDialog_address")
				+ ":");
		linkLabel.setAlignmentX(Component.LEFT_ALIGNMENT);
		JPanel linkPanel = new JPanel();
		linkPanel.setLayout(new BoxLayout(linkPanel, BoxLayout.LINE_AXIS));
		linkPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
		// Thirty columns sets the preferred width of the row, which the row of field and button
		// adds to.
		link = new JTextField(30);
		link.setAlignmentX(Component.LEFT_ALIGNMENT);
		
		chooserButton = new JButton(XccLocale.getString("imageInsertionDialog_file"));
        chooserButton.addActionListener(new ActionListener() {
			
			@Override
			public void actionPerformed(ActionEvent e) {
				File file = FileChooser.openFileDialog();
				// A null result from the chooser leaves whatever the user typed unchanged.
				if (file != null) {
					link.setText(file.getAbsolutePath());
				}
				
			}
		});
		
		linkPanel.add(link);
		linkPanel.add(Box.createRigidArea(new Dimension(10, 0)));
		linkPanel.add(chooserButton);
		
		panel.add(linkLabel);
		panel.add(linkPanel);

		return panel;
	}
}
