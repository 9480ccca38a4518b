/*
 * Shows a form's widgets in a horizontal bar and closes that form after one minute or when the
 * bar's close button is pressed. setForm registers a listener on the form, rebuilds the bar from
 * the form's sub-components, shows it, and starts or restarts a one-shot timer. The timer and the
 * close button both call close, which only asks FormFactory to close the form. The bar is hidden,
 * the timer stopped and the form cleared only when a form-closed event for that same form reaches
 * FormHandler.
 */
package nl.ixrivik.xcc.ui.xlc.suggestionbar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComponent;
import javax.swing.Timer;

import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.event.FormAdapter;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.event.FormListener;

public class SuggestionBar
{
	private SuggestionBarComponent	component;
	private SuggestionForm			form;
	private FormListener			formListener	= new FormHandler();
	/**
	 * One-shot, because the constructor turns repeats off: it fires close once, 60000 ms (one
	 * minute) after the last start or restart.
	 */
	private Timer					timer			= new Timer(60000, new SuggestionBarTimerListener());

	public SuggestionBar()
	{
		timer.setRepeats(false);
		build();
	}

	public JComponent getComponent()
	{
		return component;
	}

	/**
	 * Set the form to show suggestions for.
	 *
	 * @param form
	 */
	public void setForm(SuggestionForm form)
	{
		// Must be assigned before rebuilding, because getSuggestions reads this field.
		this.form = form;
		form.addFormListener(formListener);

		component.rebuild(getSuggestions());
		component.setVisible(true);

		// start/restart the timer
		if (timer.isRunning())
		{
			// Restarting resets the delay, so each newly set form gets a full minute.
			timer.restart();
		}
		else
		{
			timer.start();
		}
	}

	public void close()
	{
		if (form != null)
		{
			// Does not hide the bar itself; that happens in FormHandler once the closed event for
			// this form arrives.
			FormFactory.closeForm(form.getUIForm().getInstanceId());
		}
	}

	private void build()
	{
		component = new SuggestionBarComponent();
		component.addCloseActionListener(new CloseHandler());
	}

	private JComponent[] getSuggestions()
	{
		ArrayList<JComponent> suggestions = new ArrayList<JComponent>();

		if (form != null)
		{
			for (FormComponent component : form.getComponents())
			{
				suggestions.add(component.getComponent());
			}
		}

		// With no form the array is empty, so rebuild shows only the close button.
		return suggestions.toArray(new JComponent[suggestions.size()]);
	}

	private class SuggestionBarTimerListener implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			close();
		}
	}

	private class FormHandler extends FormAdapter
	{
		@Override
		public void formClosed(FormEvent e)
		{
			// Closed events for any other form are ignored, so the current bar stays visible.
			if (e.getForm().equals(form))
			{
				timer.stop();
				component.setVisible(false);
				form = null;
			}
		}
	}

	private class CloseHandler implements ActionListener
	{
		@Override
		public void actionPerformed(ActionEvent e)
		{
			close();
		}
	}
}
