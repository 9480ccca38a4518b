/*
 * Prints forms from a Swing action: the action forwards to the static printForm, which shows the
 * print dialog, picks a Printable and runs the job. A form with no UIForm is printed from its
 * Swing component, while one with a UIForm uses a BasicFormPrintable laid out for the chosen page
 * format and closed afterwards. The wait cursor stays on for the whole call and is reset on every
 * exit path.
 */
package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterJob;

import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.swing.AbstractAction;
import javax.swing.Action;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormPrintable;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.PrintableComponent;

/**
 * Provides the functionality needed to print forms.
 * 
 */
public class PrintAction extends AbstractAction
{
	public static final String id = "xcc_printAction";

	private Form form;

	public PrintAction(Form form)
	{
		this.form = form;
		putValue(Action.NAME, XccLocale.getString(id));

		putValue(Action.SHORT_DESCRIPTION, XccLocale.getString(id));

		putValue(Action.SMALL_ICON, IconFactory.getIcon("print"));
	}

	public void actionPerformed(ActionEvent e)
	{
		printForm(form);
	}

	/**
	 * Prints the given form.
	 * 
	 * @param form form to print.
	 * @return true if the form was printed successfully.
	 */
	public static boolean printForm(Form form)
	{
		ComponentUtil.setWaitCursor(true);
		BasicFormPrintable formPrintable = null;
		try
		{
			PrinterJob job = PrinterJob.getPrinterJob();

			PrintRequestAttributeSet attr = new HashPrintRequestAttributeSet();
			// printDialog returns false when the user cancels, and the method then returns false
			// without printing.
			if (job.printDialog(attr))
			{
				// The page format comes from the attributes chosen in the dialog, so the printable
				// is laid out for that paper.
				PageFormat pf = job.getPageFormat(attr);

				UIForm uiForm = form.getUIForm();
				Printable printable = null;
				if (uiForm == null)
				{
					printable = new PrintableComponent(form.getComponent());
				}
				else
				{
					// Also stored in formPrintable so the finally block can close it.
					printable = formPrintable = new BasicFormPrintable(uiForm, pf);
				}
				job.setPrintable(printable);
				job.print(attr);
			}
			else
			{
				return false;
			}
		}
		catch (Throwable t)
		{
			// Any Throwable, including a failure from print, is reported here and becomes false
			// instead of propagating.
			ErrorHandler.handleError(t);
			return false;
		}
		finally
		{
			ComponentUtil.setWaitCursor(false);
			// Still null after a cancel, for a component printout, or when an error happened
			// before creation.
			if (formPrintable != null)
			{
				formPrintable.close();
			}
		}
		return true;
	}
}
