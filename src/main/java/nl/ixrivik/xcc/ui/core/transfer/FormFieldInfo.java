package nl.ixrivik.xcc.ui.core.transfer;

import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;

/**
 * Information about a form + field combination.
 */
public class FormFieldInfo {

	/**
	 * Holds a form and a field id; used as the data of both field flavors.
	 */
	private UIForm uiForm;
	private UIFieldId uiFieldId;

	public FormFieldInfo(final UIForm uiForm, final UIFieldId uiFieldId) {
		this.uiForm = uiForm;
		this.uiFieldId = uiFieldId;
	}

	/**
	 * Cannot be used for multi valued components. Index is not available here.
	 * 
	 * @param uiForm
	 * @param component
	 */
	public FormFieldInfo(final UIForm uiForm, final UIComponent component) {
		this(uiForm, new DefaultFieldId(component));
	}

	public FormFieldInfo(final UIForm uiForm, final UIComponent component, final int index) {
		// Keeps the index, so this form does work for multi-valued components.
		this(uiForm, component.getComponentId(), index);
	}

	public FormFieldInfo(final UIForm uiForm, final String componentId, final int index) {
		this(uiForm, new DefaultFieldId(componentId, index));
	}

	/**
	 * @return the uiForm
	 */
	public UIForm getUIForm() {
		return uiForm;
	}

	/**
	 * @return the uiFieldId
	 */
	public UIFieldId getUIFieldId() {
		return uiFieldId;
	}
}
