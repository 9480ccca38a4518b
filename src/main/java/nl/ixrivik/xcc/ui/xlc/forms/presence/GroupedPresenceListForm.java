/*
 * Shows presence list entries as a navigation form and lets the user switch the whole form between
 * full and compact cards. Its component builder returns a PresenceEntriesFormComponent for any
 * table with the "presenceGroupTable" property and for any group with the "presenceGroupAll"
 * property. The format comes from the form's "compact" property the first time it is read, and a
 * toolbar button flips it after that. Each format change, and each change of the selected option,
 * pushes the current format to the first entries component found under the selected option and
 * lays it out again.
 */
package nl.ixrivik.xcc.ui.xlc.forms.presence;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;

import nl.ixrivik.xcc.common.IconIdFormat.IconSize;
import nl.ixrivik.xcc.common.IconIdFormat.IconType;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponent;
import nl.ixrivik.xcc.ui.forms.FormComponentBuilder;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormGroup;
import nl.ixrivik.xcc.ui.forms.FormTable;
import nl.ixrivik.xcc.ui.xlc.component.ToolbarButton;
import nl.ixrivik.xcc.ui.xlc.forms.navigation.NavigationForm;
import nl.ixrivik.xcc.ui.xlc.forms.presence.FullPresenceListForm.PresenceListFormat;
import nl.ixrivik.xcc.ui.xlc.main.XlcFormComponentBuilder;

public class GroupedPresenceListForm extends NavigationForm {
	/**
	 * Created on the first getMenuComponent call and reused after that.
	 */
	private JButton menuButton;
	/**
	 * Null until it is first read or set; getPresenceListFormat fills it from the form's
	 * properties.
	 */
	private PresenceListFormat presenceListFormat;
	
	public GroupedPresenceListForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
		super(uiFormDescription);
	}

	@Override
	protected FormComponentBuilder createComponentBuilder() {
		return new PresenceComponentBuilder();
	}
	
	private class PresenceComponentBuilder extends XlcFormComponentBuilder implements FormComponentBuilder {
		@Override
		public FormTable buildTable(Form form, UITable uiTable) throws CsiException, FormException {
			// Tables with this property become entry lists filtered by the oids in their rows; all
			// other tables are built the usual way.
			if (uiTable.hasProperty("presenceGroupTable")) {
				return new PresenceEntriesFormComponent(form, uiTable, getPresenceListFormat());
			} else {
				return super.buildTable(form, uiTable);
			}
		}
		
		@Override
		public FormGroup buildGroup(Form form, UIGroup group, FormComponent[] components) throws CsiException, FormException {
			// Groups with this property become a list of every shown presence entry, and the
			// already built child components are not used.
			if (group.hasProperty("presenceGroupAll")) {
				return new PresenceEntriesFormComponent(form, group, getPresenceListFormat());
			} else {
				return super.buildGroup(form, group, components);
			}
		}	
	}

	@Override
	public JComponent getMenuComponent() {
		if (this.menuButton == null) {
			this.menuButton = new ToolbarButton(new SetFormat());
			this.menuButton.setIcon(IconFactory.getIcon("switchview", IconSize.small, IconType.alternative));
		}
		
		return this.menuButton;
	}

	public PresenceListFormat getPresenceListFormat() {
		if (this.presenceListFormat == null) {
			// Only whether the property exists matters, not its value, so any non-null value
			// selects compact.
			if (getUIForm().getProperty("compact") != null) {
				this.presenceListFormat = PresenceListFormat.COMPACT;
			} else {
				this.presenceListFormat = PresenceListFormat.FULL;
			}
		}
		
		return this.presenceListFormat;
	}
	
	private class SetFormat extends AbstractAction {
		@Override
		public void actionPerformed(ActionEvent e) {
			// Reading through the getter means the first click starts from the property-derived
			// default, even if the field is still null.
			if (getPresenceListFormat() == PresenceListFormat.COMPACT) {
				setPresenceListFormat(PresenceListFormat.FULL);
			} else {
				setPresenceListFormat(PresenceListFormat.COMPACT);
			}
		}
	}
	
	public void setPresenceListFormat(PresenceListFormat presenceListFormat) {
		// Setting the same format is a no-op, so the visible entries are not rebuilt for nothing.
		if (this.presenceListFormat != presenceListFormat) {
			this.presenceListFormat = presenceListFormat;
			updateSelectedEntriesComponent();
		}
	}

	@Override
	protected void selectionChanged(FormComponent selection) {
		// Components under other options keep their old format while hidden, so the current one is
		// reapplied as each option is selected.
		updateSelectedEntriesComponent();
	}
	
	private void updateSelectedEntriesComponent() {
		PresenceEntriesFormComponent entriesComponent = getChildEntriesComponent(getSelectedOption());

		if (entriesComponent != null) {
			entriesComponent.setPresenceListFormat(this.presenceListFormat);
			// The entry cards were replaced, so the outer panel must be laid out and painted
			// again.
			entriesComponent.getComponent().invalidate();
			entriesComponent.getComponent().revalidate();
			entriesComponent.getComponent().repaint();
		}
	}

	private PresenceEntriesFormComponent getChildEntriesComponent(FormComponent cmp) {
		// This check must come before the FormGroup check, because the entries component is also a
		// FormGroup with no sub-components. The search is depth-first in sub-component order and
		// returns null when the subtree holds no entries component.
		if (cmp instanceof PresenceEntriesFormComponent) {
			return (PresenceEntriesFormComponent)cmp;
		} else if (cmp instanceof FormGroup) {
			for (FormComponent child : ((FormGroup)cmp).getSubComponents()) {
				PresenceEntriesFormComponent entriesComponent = getChildEntriesComponent(child);
				
				if (entriesComponent != null) {
					return entriesComponent;
				}
			}
		}
		
		return null;
	}
}
