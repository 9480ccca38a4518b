/*
 * Form field that displays the queue grid and carries no value: getValue always returns an empty
 * string and setValue ignores its input. Closing the field also closes the grid, which stops its
 * timers and its listener.
 */
package nl.ixrivik.xcc.ui.presencelist;

import javax.swing.JComponent;

import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;

public class PhoneLineQueuesField extends BasicFormField
{
	private PhoneLineQueuesComponent component;

	public PhoneLineQueuesField(PhoneLineQueues queues, Form form, UIField uiField)
	{
		super(form, uiField);
		this.component = new PhoneLineQueuesComponent(queues);
	}

	public JComponent getComponent()
	{
		return this.component.getComponent();
	}

	public void close()
	{
		super.close();
		this.component.close();
	}

	public String getValue()
	{
		return "";
	}

	public void setValue(String value) {}
}
