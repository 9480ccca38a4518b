package nl.ixrivik.xcc.ui.csi;

/**
 * Returned by most UIForm calls. It tells the client which layer the form goes to (getFormType),
 * how to apply it (getUpdateType), which follow-up forms to create, and which commands to run; the
 * commands are handled last.
 */
public interface UIFormDescription
{
    /**
     * The form should be placed in one of the 5 different layers.
     * When the form must replace the current on the previous active layer then the
     * formType INTERNAL is used. When a tab must be selected automatically on receipt
     * of the UIForm the ID of the form is required and the UIForm must have the
     * "TABNR" property.
     * @return INTERNAL, DIALOG, POPUP, PREDEFINED, EMPTY or NAVIGATION that determines the layer to be used, see the implementation.
     */
    public UIFormDescription.FormType getFormType();

    /**
     * The predefined form the CSI-UIclient should show for a predefined form like "ABOUT".
     * @return String.
     */
    public String getPredefinedFormType();

    /**
     * Indicates how the UIhandler must add the UIForm.
     * @return NEW, OVERWRITE, REMOVE, PROPERTIES
     */
    public UIFormDescription.UpdateType getUpdateType();

    /**
     * The ID of the form that will be opened on a tab (dialog), used by the \p formType INTERNAL or OVERWRITE
     * or the ID used by a search-bar which does a background search and optionally may add the most relevant
     * found result in a new form.
     * @return The form ID
     */
    public String getFormId();

    /**
     * The instance ID of the form, used by the \p formType INTERNAL or OVERWRITE.
     * Allows for refreshing this form.
     * @return The form instance ID.
     */
    public String getFormInstanceId();

    /**
     * Can optionally be used to specify 1 or more new forms to be created after this new
     * form has been processed. The forms will be processed from left to right in the
     * DummyFormUpdateSpecification.
     * @return DummyFormDescriptions or null if no forms must be created.
     */
    public UIFormDescription[] getNextForms();

    /**
     * Apparently a form, when activated, has the possibility to tell the browser to do
     * something with it. For example when opening a call during auto-answering this would
     * be used (new outgoing call REDIRECT=tel:<number>). Simply and attribute REDIRECT
     * is added to the properties. This attribute is checked and done at the very last, therefore
     * if the form contains a form or something else, this would be displayed first. 
     * @return The string with the command or null.
     */
    public String[] getCommands() throws CsiException;

    /**
     * Just a (short cut) reference, the real form can be gotten from the UIHandler.
     * @return The form or null when the same form is refreshed (OVERWRITE).
     */
    public UIForm getForm();    

    /**
     * All the changes that must be made to the current form to bring it to the new
     * status. Can only be filled when the field "formType" is OVERWRITE.
     * @return UIFormUpdateSpecification[].
     */
    public UIFormUpdateSpecification[] getFormUpdateSpecifications();

    /**
     * Defines the different form-types that are supported.
     */
    public enum FormType
    {
        /**
         * Replaces the current form on the previously active layer. To auto-select a tab, the form
         * needs its ID and the TABNR property.
         */
        INTERNAL,
        DIALOG,
        POPUP,
        /**
         * getPredefinedFormType() names which predefined form to show, e.g. ABOUT.
         */
        PREDEFINED,
        EMPTY,
        NAVIGATION,
        EXTERNAL,
    }

    /**
     * The different update types that are supported.
     */
    public enum UpdateType
    {
        NEW,
        REMOVE,
        /**
         * Only this update type fills getFormUpdateSpecifications(), and getForm() may return null
         * because the same form is refreshed.
         */
        OVERWRITE,
        /**
         * Per selectTab(), the description returned there carries the form properties.
         */
        PROPERTIES,
    }
}
