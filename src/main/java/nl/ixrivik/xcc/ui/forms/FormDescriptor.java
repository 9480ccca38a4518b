/*
 * Identifies a form by its instance id and keeps the form id and title for display. Equality and
 * hash code use only the instance id. Two descriptors for the same instance with different titles
 * or form ids are therefore equal and act as one map key. isDescriptionOf applies the same rule to
 * a live Form.
 */
package nl.ixrivik.xcc.ui.forms;

public final class FormDescriptor {

    private String instanceId;
    private String formId;
    private String title;

    /**
     * Reads the three values once from the form's UIForm.
     */
    public FormDescriptor(Form form) {
        this(form.getUIForm().getInstanceId(), form.getUIForm().getId(), form.getUIForm().getTitle());
    }

    public FormDescriptor(String oid, String formId) {
        this(oid, formId, null);
    }

    /**
     * The instance id is required because equals and hashCode dereference it; the form id and
     * title may be null.
     */
    public FormDescriptor(String oid, String formId, String title) {
        if (oid == null) {
            throw new NullPointerException("oid");
        }

        this.instanceId = oid;
        this.formId = formId;
        this.title = title;
    }

    public String getFormId() {
        return formId;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns true if obj is an instance of this class and has the same oid
     * 
     * @param obj
     * @return boolean
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof FormDescriptor)) {
            return false;
        }

        FormDescriptor dfi = (FormDescriptor) obj;

        return dfi.getInstanceId().equals(this.getInstanceId());
    }

    public boolean isDescriptionOf(Form form) {
        // A null form matches nothing instead of throwing.
        if (form == null) {
            return false;
        }

        return form.getUIForm().getInstanceId().equals(this.getInstanceId());
    }

    public int hashCode() {
        return instanceId.hashCode();
    }

    public String toString() {
        return getClass().getName() + "[" + "oid=" + getInstanceId() + "," + "id=" + getFormId() + ",title=" + getTitle() + "]";
    }
}
