/*
 * Builds a modal Swing dialog that reports a Throwable. It shows a warning icon, the messages of
 * the exception and its causes, and three buttons: close, copy the stack trace to the system
 * clipboard, and show or hide a stack-trace panel that is created on first use. The constructors
 * build and pack the dialog but do not show it, so callers get it through getDialog and display it
 * themselves. The fields exception, centerPanel and detailsPanel are shared between construction
 * and the button listeners.
 */
package nl.ixrivik.xcc.ui.laf.dialogs;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.HeadlessException;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.UIManager;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.javacompliance.JavaCompliance;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

public class ExceptionDialog {
	private JDialog dialog;
	private Throwable exception;
	private JPanel detailsPanel;
	private JPanel centerPanel;
	/**
	 * Upper limit on the width of the message area, and the fixed width of the stack-trace area.
	 */
	private int nColumns = 50;

	public ExceptionDialog(Throwable ex) throws HeadlessException {
		this(ex, null);
	}
	public ExceptionDialog(Throwable ex, String title) throws HeadlessException {
		// Without an explicit owner, the dialog is centred on and owned by the application's main
		// frame.
		this(ApplicationController.instance().getFrame(), ex, title);
	}
	public ExceptionDialog(Frame owner, Throwable ex, String title) throws HeadlessException {
		// Check arguments
		if (title == null) {
			// A null title falls back to the localized default title.
			title = XccLocale.getString("exceptionDialog_title");
		}

		// Build dialog
		dialog = JavaCompliance.getModalDialog(owner, title);
		exception = ex;
		// The exception must be assigned before buildDialog, which reads it for the message text.
		// Packing must follow the build so the dialog is sized to the added components.
		buildDialog();
		dialog.pack();
		dialog.setLocationRelativeTo(owner);
	}

	public JDialog getDialog() {
		return dialog;
	}

	/**
	 * Build the dialog.
	 */
	private void buildDialog() {
		// Get and init content pane
		Container contentPane = dialog.getContentPane();
		contentPane.setLayout(new BorderLayout());

		// Create center content panel
		centerPanel = new JPanel(new BorderLayout());
		contentPane.add(centerPanel, BorderLayout.CENTER);

		// Icon
		JLabel icon = new JLabel(IconFactory.getIcon("warning",
				IconIdFormat.IconSize.XL, IconIdFormat.IconType.normal));
		icon.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		contentPane.add(icon, BorderLayout.WEST);

		// Create exception message
		JTextArea textArea = new JTextArea(getMessage(exception));
		// A short message gets only as many columns as it has characters, so 12 characters give 12
		// columns instead of 50. Longer messages wrap at 50. The text is never empty, because
		// getMessage0 falls back to a class name.
		textArea.setColumns(Math.min(nColumns, textArea.getText().length()));
		if (UIManager.get("xcc.labelFontType") != null) {
			ComponentUtil.setFontStyle(textArea, UIManager
					.getInt("xcc.labelFontType"));
		}
		textArea.setLineWrap(true);
		textArea.setWrapStyleWord(true);
		textArea.setEditable(false);
		textArea.setOpaque(false);

		// Create message panel
		JPanel messagePanel = new JPanel();
		messagePanel.setLayout(new BoxLayout(messagePanel, BoxLayout.PAGE_AXIS));
		messagePanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		messagePanel.add(textArea);
		centerPanel.add(messagePanel, BorderLayout.NORTH);

		// Bottom panel
		JPanel bottom = new JPanel(new FlowLayout());
		JPanel buttons = new JPanel(new GridLayout(1, 3, 5, 2));
		bottom.add(buttons);
		contentPane.add(bottom, BorderLayout.SOUTH);

		// Close button
		JButton b = new JButton(XccLocale.getString("exceptionDialog_ok"));
		// The same listener serves both the close button and the Enter key binding registered
		// below.
		ActionListener listener = new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		};
		b.addActionListener(listener);
		buttons.add(b);
		dialog.getRootPane().setDefaultButton(b);
		// WHEN_IN_FOCUSED_WINDOW makes Enter close the dialog even while the Export or Details
		// button has focus.
		dialog.getRootPane().registerKeyboardAction(listener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		
		
		// Export button
		b = new JButton(XccLocale.getString("exceptionDialog_export"));
		b.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				StringSelection ss = new StringSelection(stackTraceToString(exception));
				Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
				// With a null owner, nothing is notified when another program later replaces the
				// clipboard contents.
				clipboard.setContents(ss, null);
			}
		});
		buttons.add(b);

		// Details button
		final String showStr = XccLocale.getString("exceptionDialog_showDetails");
		final String hideStr = XccLocale.getString("exceptionDialog_hideDetails");
		final JButton detailButton = new JButton(showStr);
		detailButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// The panel is shown when it does not exist yet or is hidden. The first click
				// creates it and adds it to the centre area. Later clicks only toggle its
				// visibility. Packing again grows or shrinks the dialog to fit.
				boolean show = (detailsPanel == null || !detailsPanel.isVisible());
	
				if (show && detailsPanel == null) {
					detailsPanel = createDetailsPanel();
					centerPanel.add(detailsPanel, BorderLayout.CENTER);
				}
				
				detailsPanel.setVisible(show);
				detailButton.setText(show ? hideStr : showStr);
				dialog.pack();
			}
		});
		buttons.add(detailButton);
	}
	private JPanel createDetailsPanel() {
		JPanel p = new JPanel(new BorderLayout());
		JTextArea textArea = new JTextArea(stackTraceToString(exception));
		textArea.setColumns(nColumns);
		// Sixteen rows inside a scroll pane keep long traces from stretching the dialog.
		textArea.setRows(16);
		textArea.setLineWrap(true);
		textArea.setEditable(false);

		// Panel title
		String title = XccLocale.getString("exceptionDialog_detailsPanelBorder");
		textArea.setBorder(
				BorderFactory.createTitledBorder(
						BorderFactory.createEtchedBorder(), title));

		JScrollPane scroll = new JScrollPane(textArea);
		p.add(scroll);
		return p;
	}


	/**
	 * Joins the messages of the exception and each of its causes with ": ", skipping any cause
	 * message already contained in the text built so far. For example, "Load failed: x.txt" with a
	 * cause "x.txt" stays unchanged, while a cause IOException with no message appends ":
	 * (java.io.IOException)".
	 */
	public static final String getMessage(Throwable exception) {
		String message = getMessage0(exception);
		StringBuilder sb = new StringBuilder(message);
		Throwable ex = exception;
		while (ex.getCause() != null) {
			ex = ex.getCause();
			String txt = getMessage0(ex);
			if (txt != null && txt.length() > 0 && sb.toString().indexOf(txt) < 0) {
				sb.append(": " + txt);
				message = txt;
			}
		}
		return sb.toString();
	}

	private static final String getMessage0(Throwable exception) {
		// An empty or missing message is replaced by the class name in parentheses, so the result
		// is never empty.
		String msg = exception.getMessage();
		if (msg == null || msg.length() == 0) {
			msg = "(" + exception.getClass().getName() + ")";
		}
		return msg;
	}

	/**
	 * Returns a string representation of the given Throwable stack trace.
	 */
	private static final String stackTraceToString(Throwable ex) {
		StringWriter sw = new StringWriter();
		// printStackTrace also writes the "Caused by" sections of the cause chain.
		ex.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
