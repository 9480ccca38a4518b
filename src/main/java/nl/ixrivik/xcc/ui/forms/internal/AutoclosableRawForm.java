/*
 * Lets a RawForm be used in try-with-resources: close closes the underlying UI form and logs any
 * exception through ErrorHandler instead of throwing it.
 */
package nl.ixrivik.xcc.ui.forms.internal;

import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;

@SuppressWarnings("squid:S1104")
public class AutoclosableRawForm extends RawForm implements AutoCloseable {

	public AutoclosableRawForm(String formId) throws CsiException {
		super(formId);
	}
	
	public AutoclosableRawForm(UIForm uiForm) {
		super(uiForm);
	}
	
	@Override
	public void close() {
		try {
			getUiForm().close();
		} catch (Exception e) {
			ErrorHandler.log(e);
		}
	}

}
