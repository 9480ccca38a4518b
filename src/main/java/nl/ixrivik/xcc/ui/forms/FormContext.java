/*
 * Declares a form's context, which exposes only a name.
 */
package nl.ixrivik.xcc.ui.forms;

public interface FormContext {
    public String getName();
}
