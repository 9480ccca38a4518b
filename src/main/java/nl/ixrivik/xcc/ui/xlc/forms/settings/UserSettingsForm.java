/*
 * Builds the user settings screen as a navigation form whose fields come from its own component
 * builder. For each described field, the inner builder checks the field's component name against a
 * fixed set of ids. On a match it creates the matching settings field bound to this outer form,
 * keeps it in the outer form's member and returns it. Any other name is handed to the basic
 * builder. The exchange settings id is matched as a substring; every other id must match exactly.
 */
package nl.ixrivik.xcc.ui.xlc.forms.settings;

import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponentBuilder;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.basic.BasicComponentBuilder;
import nl.ixrivik.xcc.ui.xlc.forms.navigation.NavigationForm;

public class UserSettingsForm extends NavigationForm {
	private AudioSettingsField audioSettingsComponent;
	private RingSettingsField ringSettingsComponent;
	private DiverseSettingsField diverseSettingsComponent;
	private WindowSettingsField windowSettingsComponent;
	private TapiSettingsField tapiSettingsComponent;
	private LocationOpenerField locationOpenerComponent;
	private LogoutField logoutComponent;
	private ExchangeSettingsField exchangeSettingsComponent;

	public UserSettingsForm(UIFormDescription formDescription) throws CsiException, FormException {
		super(formDescription);
	}

	/**
	 * Supplies the builder that turns UIField descriptions into form fields. It is a non-static
	 * inner class, so the fields it builds can be bound to this form and stored in its members.
	 */
	protected FormComponentBuilder createComponentBuilder() {
		return new UserSettingsComponentBuilder();
	}

	public void close() {
		super.close();
	}

	private class UserSettingsComponentBuilder extends BasicComponentBuilder implements FormComponentBuilder {
		@Override
		public FormField buildField(Form form, UIField field) throws CsiException, FormException {
			String id = field.getComponentName();

			// Calling equals on the literal means a null component name simply fails each exact
			// match instead of throwing.
			if("_audioSettingsId".equals(id)) {
				audioSettingsComponent = new AudioSettingsField(UserSettingsForm.this, field);

				return audioSettingsComponent;

			} else if("_ringSettingsId".equals(id)) {
				ringSettingsComponent = new RingSettingsField(UserSettingsForm.this, field);

				return ringSettingsComponent;

			} else if("_diverseSettingsId".equals(id)) {
				diverseSettingsComponent = new DiverseSettingsField(UserSettingsForm.this, field);

				return diverseSettingsComponent;

			} else if("_windowSettingsId".equals(id)) {
				windowSettingsComponent = new WindowSettingsField(UserSettingsForm.this, field);

				return windowSettingsComponent;
			} else if("_tapiSettingsId".equals(id)) {
				tapiSettingsComponent = new TapiSettingsField(UserSettingsForm.this, field);

				return tapiSettingsComponent;
			} else if("_locationOpenerId".equals(id)) {
				locationOpenerComponent = new LocationOpenerField(UserSettingsForm.this, field);

				return locationOpenerComponent;
			} else if("_logoutId".equals(id)) {
				logoutComponent = new LogoutField(UserSettingsForm.this, field);

				return logoutComponent;
			} else if((id != null) && id.contains("_exchangeSettingsId")) {
				exchangeSettingsComponent = new ExchangeSettingsField(UserSettingsForm.this, field);
				return exchangeSettingsComponent;
			}

			// Names matching none of the ids get the basic builder's default field, and no member
			// of this form is set.
			return super.buildField(form, field);
		}
	}
}
