/*
 * Keeps at most one modeless form dialog open through a single shared instance. showDialog closes
 * any current dialog, wraps the form in a BasicDialog, sizes it to the screen and shows it on the
 * event thread. Closing either the window or the form leads to closeDialog, which detaches both
 * listeners and clears the state.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicDialog;
import nl.ixrivik.xcc.ui.forms.event.FormAdapter;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.event.FormListener;
import nl.ixrivik.xcc.ui.util.XccUtil;

public class DialogManager {
	private static DialogManager instance = new DialogManager();

	private Form form;
	private BasicDialog dialog;
	private WindowListener windowListener = new WindowHandler();
	private FormListener formListener = new FormHandler();
	
	private DialogManager() {
	}
	
	public static DialogManager get() {
		return instance;
	}
	
	public void showDialog(Window parent, Form dialogContents) {
		// Only one dialog at a time: opening a new one closes the old form and disposes its window
		// first.
		if (form != null || dialog != null) {
			closeDialog();
		}
		form = dialogContents;
		dialogContents.addFormListener(formListener);
		if (parent == null) {
			// Without a parent, the dialog is owned by the main application frame.
			parent = ApplicationController.instance().getFrame();
		}
		dialog = new BasicDialog(parent, dialogContents);
		// Must come after form is assigned, because setSize reads the form's maximize property.
		setSize(parent);
		dialog.getDialog().addWindowListener(windowListener);
		dialog.getDialog().setModalityType(Dialog.ModalityType.MODELESS);
		XccUtil.runInEventThread(new Runnable() {
			public void run() {
				dialog.getDialog().setVisible(true);
			}});
	}

	public boolean isShowing() {
		return dialog != null && dialog.getDialog().isShowing();
	}

	public Form getActiveForm() {
		if (isShowing()) {
			return form;
		} else {
			return null;
		}
	}
	
	/**
	 * Listeners are removed before closeForm and dispose. Events those calls raise then no longer
	 * reach this manager, so closeDialog is not re-entered. Fields are nulled so repeated calls do
	 * nothing.
	 */
	public void closeDialog() {
		if (form != null) {
			form.removeFormListener(formListener);
			ApplicationController.instance().closeForm(form.getUIForm().getInstanceId());
			form = null;
		}
		if (dialog != null) {
			dialog.getDialog().removeWindowListener(windowListener);
			dialog.getDialog().dispose();
			dialog = null;
		}
	}
	
	public class WindowHandler extends WindowAdapter {
		public void windowClosed(WindowEvent e) {
			closeDialog();
		}
	}

	private void setSize(Window parent) {
		GraphicsConfiguration gc = parent == null ? null : parent.getGraphicsConfiguration();
		Rectangle r = XccUtil.getScreenBounds(gc);
		Dialog dlg = dialog.getDialog();
		// A form with any maximize property fills the screen bounds. Otherwise the packed size is
		// clamped to the screen; for example, 1200x900 on a 1024x768 screen becomes 1024x768,
		// while 800x600 is left unchanged.
		if (form.getUIForm().getProperty("maximize") != null) {
			dlg.setBounds(r);
		} else {
			dlg.pack();
			Dimension size = dlg.getSize();
			if (r.width < size.width || r.height < size.height) {
				size.width = Math.min(size.width, r.width);
				size.height = Math.min(size.height, r.height);
				dlg.setSize(size);
			}
		}
	}
	
	private class FormHandler extends FormAdapter {
		public void formClosed(FormEvent e) {
			closeDialog();
		}

	}
}
