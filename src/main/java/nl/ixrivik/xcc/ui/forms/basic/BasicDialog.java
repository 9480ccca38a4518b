/*
 * Shows a Form in a modal dialog built through JavaCompliance, titled from the UI form and with
 * the form's component in the center. The icon is taken from the first child of the form's title
 * group, and the default button is named by the "defaultButton" form property. The constructor
 * fills the content before packing, enforces a minimum width and centers the dialog on its parent.
 * A FormHandler listener repacks the dialog when the form changes and disposes it when the form
 * closes.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;

import nl.ixrivik.xcc.javacompliance.JavaCompliance;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.event.FormAdapter;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;

public class BasicDialog
{
	private JDialog jdialog;
	private static final int MINIMUM_DIALOG_WIDTH = 300;
	private Form form;

	public BasicDialog(Window parent, Form form)
	{
		super();

		this.form = form;

		jdialog = JavaCompliance.getModalDialog(parent, form.getUIForm().getTitle());
 		setIconFromForm(form.getUIForm());

		Container content = jdialog.getContentPane();
		content.add(form.getComponent(), BorderLayout.CENTER);

		setDefaultButton();

		this.form.addFormListener(new FormHandler());

		jdialog.pack();
		// For example, a packed width of 250 becomes 300 and the packed height is kept.
		if (jdialog.getWidth() < MINIMUM_DIALOG_WIDTH)
		{
			jdialog.setSize(MINIMUM_DIALOG_WIDTH, jdialog.getHeight());
		}
		jdialog.setLocationRelativeTo(parent); // centered
	}

	public Dialog getDialog()
	{
		return jdialog;
	}

	private void setDefaultButton()
	{
		// The property names a form component; only when that component is a JButton does the root
		// pane make it the default button, which Enter activates.
		String name = form.getUIForm().getProperty("defaultButton");
		if (name != null)
		{
			FormComponent formComp = form.getFormComponent(name);
			if (formComp != null)
			{
				JComponent c = formComp.getComponent();
				if (c != null && c instanceof JButton)
				{
					jdialog.getRootPane().setDefaultButton((JButton)c);
				}
			}
		}
	}


	private void setIconFromForm(UIForm uiform)
	{
		UIGroup titleGroup = uiform.getTitleComponent();
        if (titleGroup != null)
        {
			// Only the first child of the title group can supply the icon; an empty group or a
			// child without an icon leaves the default icon.
			if (titleGroup.getChildren().length > 0)
			{
				UIComponent comp = titleGroup.getChildren()[0];
				if (comp.getIcon() != null)
				{
					JavaCompliance.setDialogIcon(jdialog, IconFactory.getIcon(comp.getIcon()));
				}
        	}
        }
	}

	private class FormHandler extends FormAdapter
	{
		public void formChanged(FormEvent e)
		{
			Dialog dialog = getDialog();
			dialog.invalidate();
			dialog.repaint();
			int height = dialog.getHeight();
			// The dialog is repacked only while it is shorter than 500 pixels; for example, a
			// dialog 620 pixels high keeps its size when the form changes.
			if (height < 500)
			{
				dialog.pack();
			}
		}

		public void formClosed(FormEvent e)
		{
			// The listener is removed before the dialog is disposed, so the closed form sends no
			// more events to this dialog.
			e.getForm().removeFormListener(this);
			getDialog().dispose();
		}
	}
}
