/*
 * Concrete calendar form whose content is a GridBagLayout panel holding only the settings
 * subcomponent. That subcomponent was found by AbstractCalendarForm before this method runs.
 */
package nl.ixrivik.xcc.ui.forms.predefined;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import nl.ixrivik.xcc.ui.calendar.components.ActivatableComponent;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.FormException;

public class CalendarForm extends AbstractCalendarForm {
	
	private JTabbedPane tabbedPane;
	private ActivatableComponent[] views;
	
	public CalendarForm(UIForm uiForm) throws CsiException, FormException {
		super(uiForm);
	}
		
	@Override
	protected JComponent createFormComponent() throws FormException, CsiException {
		
		// Only the constraint values in effect at p.add count: gridx RELATIVE (-1), gridy 1,
		// NORTHWEST, weight 1 in both directions and fill BOTH. With these, settings stretches
		// over all the panel's space.
		JPanel p = new JPanel(new GridBagLayout()); 
		GridBagConstraints c = new GridBagConstraints();  
		c.gridx = 1;  
		c.gridy = 0;  
		c.anchor = GridBagConstraints.SOUTHWEST;
		c.gridx = -1;  
		c.gridy = 1;  
		c.anchor = GridBagConstraints.NORTHWEST;  
		c.weightx = 1d;  
		c.weighty = 1d;  
		c.fill = GridBagConstraints.BOTH;
		p.add(settings.getComponent(), c);

		return p;
	}
	
}
