/*
 * Form field showing a horizontal JProgressBar whose range comes from the minValue and maxValue
 * properties and whose value is exchanged as text. Each string input is parsed with Convert.toInt
 * using 0 as fallback, and the getters return decimal strings.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JProgressBar;

import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.util.Convert;

public class BasicProgressBarField extends BasicFormField
{
	private JProgressBar progressBar;

	public BasicProgressBarField(Form form, UIField uiField)
	{
		super(form, uiField);
		// init must run before setValue because it creates the progress bar that setValue writes
		// to.
		init(uiField);
		setValue(uiField.getValue());
	}
	private void init(UIField uiField)
	{
		int min = getIntProptery(uiField, "minValue");
		int max = getIntProptery(uiField, "maxValue");
		this.progressBar = new JProgressBar(JProgressBar.HORIZONTAL, min, max);
	}

	private int getIntProptery(UIField uiField, String property)
	{
		return Convert.toInt(uiField.getProperty(property), 0);
	}

	public void setValue(String value)
	{
		int n = Convert.toInt(value, 0);
		this.progressBar.setValue(n);
	}

	public void setMinimum(String value){
		int n = Convert.toInt(value, 0);
		this.progressBar.setMinimum(n);
	}

	public void setForeGround(Color bg){
		this.progressBar.setForeground(bg);
	}

	public void setMaximum(String value){
		int n = Convert.toInt(value, 0);
		this.progressBar.setMaximum(n);
	}

	public String getMaximum(){
		return Integer.toString(this.progressBar.getMaximum());
	}

	public void setMaximumUp(String value){
		int n = Convert.toInt(value, 0);
		// Adds to the current maximum instead of replacing it; for example, a maximum of 100 and
		// "20" gives 120.
		int max = this.progressBar.getMaximum() + n;
		this.progressBar.setMaximum(max);
	}

	public String getValue()
	{
		return Integer.toString(this.progressBar.getValue());
	}

	public JComponent getComponent()
	{
		return this.progressBar;
	}

}
