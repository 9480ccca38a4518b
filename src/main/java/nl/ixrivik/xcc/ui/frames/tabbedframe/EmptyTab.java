package nl.ixrivik.xcc.ui.frames.tabbedframe;

import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormDescriptor;

/**
 * Tab implementation that displays an empty tab page. The title component is given at construction.
 */
public class EmptyTab implements FormTab {

    private JComponent title;

    private String titleText;

    private JPanel panel;

    public EmptyTab(JComponent titleComponent) {
        this(null, titleComponent);
    }

    public EmptyTab(String titleText) {
        this(titleText, null);
    }

    public EmptyTab(String titleText, JComponent titleComponent) {
        // The title is the given component. It is null when the tab is built from text alone, and
        // the text is then used as the title.
        this.title = titleComponent;
        this.titleText = titleText;
        // The page content is a blank panel that never receives a form.
        panel = new JPanel();
    }

    public void addForm(Form form) {
        // does nothing
    }

    public void back() {
        // does nothing
    }

    public void close() {
        // does nothing
    }

    public boolean containsForm(FormDescriptor formDescriptor) {
        return false;
    }

    public void forward() {
        // does nothing
    }

    public Form getForm() {
        return null;
    }

    public FormDescriptor getFormDescriptor() {
        return null;
    }

    public FormDescriptor[] getFormHistory() {
        return new FormDescriptor[0];
    }

    public JComponent getTabComponent() {
        return panel;
    }

    public JComponent getTitleComponent() {
        return title;
    }

    public String getTitleText() {
        return titleText;
    }

    public void gotoForm(FormDescriptor formDescriptor) {
        // does nothing
    }

    public boolean hasNextForm() {
        return false;
    }

    public boolean hasPreviousForm() {
        return false;
    }

    /**
     * The tab always reports itself empty and holds no history. All navigation and form methods do
     * nothing.
     */
    public boolean isEmpty() {
        return true;
    }

    public boolean isExtendable() {
        // Unlike BasicFormTab, this tab reports itself as not extendable.
        return false;
    }

    public void refresh() {
        // do nothing
    }

    public void reload() {
        // do nothing
    }

    public void removeForm() {
        // do nothing
    }

    public void setSelected(boolean selected) {
        // do nothing
    }

    public void showForm() {
        // do nothing
    }

    public boolean isClosable() {
        // The tab is never closable, and setClosable has no effect.
        return false;
    }

    public void setClosable(boolean isClosable) {
        // do nothing
    }
}
