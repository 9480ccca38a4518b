/*
 * Gives SuggestionBar direct access to the root component's sub-components of a BasicForm, which
 * it shows as suggestion widgets.
 */
package nl.ixrivik.xcc.ui.xlc.suggestionbar;

import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicForm;

public class SuggestionForm extends BasicForm
{
	public SuggestionForm(UIForm form) throws CsiException, FormException
	{
		super(form);
	}

	public FormComponent[] getComponents()
	{
		// rootComponent is inherited from BasicForm.
		return rootComponent.getSubComponents();
	}
}
