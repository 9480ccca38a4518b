/*
 * Builds the right-click popup for a form field from the component's action flags, optionally
 * narrowed by a caller's mask. createPopupMenu first adds the default groups in a fixed order:
 * call, hyperlink, new/delete, edit, file. Each group appears only when its flags are set. It then
 * asks the UIForm for custom items when CUSTOM_MENU_FLAG is set. A group gets a separator only
 * when the popup already holds items, so no menu starts with a separator. The item behaviour lives
 * in separate action classes; this class only selects and orders them.
 */
package nl.ixrivik.xcc.ui.forms;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ApplicationFrame;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.BlindTransferAction;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.DefaultFieldValue;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIMenuAction;
import nl.ixrivik.xcc.ui.forms.action.CallAction;
import nl.ixrivik.xcc.ui.forms.action.CopyAction;
import nl.ixrivik.xcc.ui.forms.action.CopyFormFieldAction;
import nl.ixrivik.xcc.ui.forms.action.CutAction;
import nl.ixrivik.xcc.ui.forms.action.ExportFileAction;
import nl.ixrivik.xcc.ui.forms.action.ImportFileAction;
import nl.ixrivik.xcc.ui.forms.action.NewObjectAction;
import nl.ixrivik.xcc.ui.forms.action.OpenHyperlinkAction;
import nl.ixrivik.xcc.ui.forms.action.OpenHyperlinkInFrameAction;
import nl.ixrivik.xcc.ui.forms.action.PasteAction;
import nl.ixrivik.xcc.ui.forms.action.RemoveReferenceAction;
import nl.ixrivik.xcc.ui.frames.FormFrame;

public final class FormFieldPopupMenu {

    /**
     * Any of these flags makes addEditOptions run; it then checks each flag again for its own
     * item.
     */
    private static final int EDITOR_ACTIONS_MASK = UIComponent.COPY_FLAG | UIComponent.CUT_FLAG | UIComponent.PASTE_FLAG;

    /**
     * Any of these flags opens the new/delete group.
     */
    private static final int NEW_DELETE_MASK = UIComponent.NEW_FLAG | UIComponent.DELETE_FLAG;

    /**
     * Any of these flags opens the import/export group.
     */
    private static final int FILE_ACTION_MASK = UIComponent.IMPORT_FILE_FLAG | UIComponent.EXPORT_FILE_FLAG;
    /**
     * Locale key for the submenu that lists the form frames.
     */
    private static final String openInMenu = "openInMenu";

    private FormFieldPopupMenu() {
    }

    /**
     * Builds a fresh popup on each call. When mask is not null, it is ANDed into the component's
     * flags for the default items only. The source of event must be a JComponent, because the edit
     * and file items act on it. The custom-menu request is the only step that can raise the
     * declared CsiException.
     */
    public static JPopupMenu createPopupMenu(Form form, UIComponent uiComponent, UIFieldId uiFieldId, String value, Integer mask, MouseEvent event)
            throws CsiException {
        JPopupMenu popup = new JPopupMenu();

        addDefaultPopupMenuActions(popup, form, uiComponent, uiFieldId, value, mask, event);

        // Custom items are asked for only with CUSTOM_MENU_FLAG set, and mask does not filter
        // them.
        if ((uiComponent.getActionFlags() & UIComponent.CUSTOM_MENU_FLAG) > 0) {
            // The field id and current value go to the form so it can choose its items; an empty
            // array adds nothing, not even a separator.
            UIMenuAction[] menuActions = form.getUIForm().contextMenuRequested(uiFieldId, value);

            if (menuActions.length > 0) {
                addSeparator(popup, popup.getComponentCount() > 0);

                for (UIMenuAction action : menuActions) {
                    popup.add(menuActionToMenuItem(form, uiComponent, action, value));
                }
            }
        }

        return popup;
    }

    private static void addDefaultPopupMenuActions(JPopupMenu popup, Form form, UIComponent uiComponent, UIFieldId uiFieldId, String value, Integer maskFilter,
            MouseEvent event) {
        final UIForm uiForm = form.getUIForm();
        // An empty string counts as no value, so call and hyperlink items need real text.
        final boolean hasValue = value != null && value.length() > 0;

        int actions = uiComponent.getActionFlags();
        // Example: flags COPY|PASTE|PHONE with mask COPY leave only COPY, so the popup gets a
        // single copy item.
        if (maskFilter != null) {
            actions &= maskFilter.intValue();
        }

        // The cast throws ClassCastException if the event source is not a JComponent.
        JComponent component = (JComponent) event.getSource();

        if (hasValue && (actions & UIComponent.PHONE_FLAG) > 0) {
            addCallOptions(popup, form, uiComponent, value);
        }

        if (hasValue && (actions & UIComponent.HYPERLINK_SELECT_FLAG) > 0) {
            addHyperlinkOptions(popup, form, uiComponent, uiFieldId, value);
        }

        // Either NEW or DELETE opens this group; the helper then checks each flag on its own.
        if ((actions & NEW_DELETE_MASK) > 0) {
            addNewDeleteOptions(popup, form, uiComponent, uiFieldId, value, actions);
        }

        if ((actions & EDITOR_ACTIONS_MASK) > 0) {
            addEditOptions(popup, uiComponent, uiFieldId, value, uiForm, actions, component);
        }

        if ((actions & FILE_ACTION_MASK) > 0) {
            addFileOptions(popup, form, uiComponent, uiFieldId, event, actions, component);
        }
    }

    /**
     * Always adds the plain open item. The "open in" submenu appears only when the application
     * frame exists and has more than one form frame, with one entry per frame.
     */
    private static void addHyperlinkOptions(JPopupMenu popup, Form form, UIComponent uiComponent, UIFieldId uiFieldId, String value) {
        popup.add(new OpenHyperlinkAction(form, uiComponent, uiFieldId.getIndex(), value));
        ApplicationFrame af = ApplicationController.instance().getApplicationFrame();
        if (af != null) {
            List<FormFrame> frames = af.getFramesPane().getFormFrames();
            // A single frame leaves no choice, so no submenu is built.
            if (frames.size() > 1) {
                JMenu openIn = new JMenu(XccLocale.getString(openInMenu));
                popup.add(openIn);
                for (FormFrame frame : frames) {
                    openIn.add(new OpenHyperlinkInFrameAction(form, uiFieldId, frame));
                }
            }
        }
    }

    /**
     * Starts with a separator whenever the popup already has items, because the caller only enters
     * when NEW or DELETE is set. NewObjectAction gets the field id and current value, which may be
     * null or empty here because this group does not require a value.
     */
    private static void addNewDeleteOptions(JPopupMenu popup, Form form, UIComponent uiComponent, UIFieldId uiFieldId, String value, int actions) {
        addSeparator(popup, popup.getComponentCount() > 0);
        if ((actions & UIComponent.NEW_FLAG) > 0) {
            popup.add(new JMenuItem(new NewObjectAction(form, new DefaultFieldValue(uiFieldId, value))));
        }
        if ((actions & UIComponent.DELETE_FLAG) > 0) {
            popup.add(new JMenuItem(new RemoveReferenceAction(form, uiComponent)));
        }
    }

    /**
     * Export is offered even on read-only components; import is offered only on writable ones. The
     * separator flag turns false after the first item, so at most one separator precedes the
     * group. Example: with earlier items and both flags set, the order is separator, export,
     * import.
     */
    private static void addFileOptions(JPopupMenu popup, Form form, UIComponent uiComponent, UIFieldId uiFieldId, MouseEvent event, int actions, JComponent component) {
        boolean addSeparator = popup.getComponentCount() > 0;
        final boolean readonly = uiComponent.isReadonly();
        if ((actions & UIComponent.EXPORT_FILE_FLAG) > 0) {
            JMenuItem menuItem = new JMenuItem(new ExportFileAction(form.getUIForm(), uiFieldId));

            addSeparator = addSeparator(popup, addSeparator);
            popup.add(menuItem);
        }
        if (!readonly && (actions & UIComponent.IMPORT_FILE_FLAG) > 0) {
            JMenuItem menuItem = new JMenuItem(new ImportFileAction(form, uiComponent, component, event));

            addSeparator = addSeparator(popup, addSeparator);
            popup.add(menuItem);
        }
    }

    /**
     * Cut and paste need a writable component; copy does not. A read-only component with only CUT
     * and PASTE set gets no items and no separator, because the separator is added together with
     * the first item.
     */
    private static void addEditOptions(JPopupMenu popup, UIComponent uiComponent, UIFieldId uiFieldId, String value, UIForm uiForm, int actions, JComponent component) {
        boolean addSeparator = popup.getComponentCount() > 0;
        final boolean readonly = uiComponent.isReadonly();

        if (!readonly && (actions & UIComponent.CUT_FLAG) > 0) {
            addSeparator = addSeparator(popup, addSeparator);
            popup.add(new CutAction(component));
        }
        if ((actions & UIComponent.COPY_FLAG) > 0) {
            addSeparator = addSeparator(popup, addSeparator);
            // An index of 0 or more copies the form field value through CopyFormFieldAction;
            // otherwise CopyAction copies from the Swing component.
            if (uiFieldId.getIndex() >= 0) {
                popup.add(new CopyFormFieldAction(uiForm, uiComponent, uiFieldId.getIndex(), value));
            } else {
                popup.add(new CopyAction(component));
            }
        }
        if (!readonly && (actions & UIComponent.PASTE_FLAG) > 0) {
            // The result is not kept because paste is the last item of the group.
            addSeparator(popup, addSeparator);
            popup.add(new PasteAction(component));
        }
    }

    /**
     * Adds a call item whenever getNumber finds a number. When blind transfer in the call menu is
     * enabled and a phone exists, it also adds one transfer item per connected line, each sending
     * that number.
     */
    private static void addCallOptions(JPopupMenu popup, Form form, UIComponent uiComponent, String value) {
        final String number = getNumber(uiComponent, value);

        if (number != null) {
            popup.add(new JMenuItem(new CallAction(form, uiComponent, value)));

            if (Capabilities.isBlindTransferOptionInCallMenu() && Phone.get() != null) {
                for (Line line : Phone.get().getLines()) {
                    if (line.getState() == Line.LineState.connected) {
                        popup.add(new BlindTransferAction(line, number));
                    }
                }
            }
        }
    }

    @SuppressWarnings("serial")
    private static JMenuItem menuActionToMenuItem(final Form form, final UIComponent component, final UIMenuAction action, final String value) {
        JMenuItem item = new JMenuItem(new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                FormOperations.invokeAction(form, new DefaultFieldId(component), action.getActionId(), value);
            }
        });

        item.setText(action.getName());

        // An empty icon name is treated like null and leaves the item without an icon.
        final String icon = action.getIcon();
        if (icon != null && icon.length() > 0) {
            item.setIcon(IconFactory.getIcon(icon));
        }

        return item;
    }

    /**
     * Prefers the component's telecomAddress property over the field value and returns null when
     * the chosen string is empty. A property set to "" is not replaced by the value, so it also
     * yields null. Example: property null and value "" gives null, so no call item is added.
     */
    public static String getNumber(UIComponent uiComponent, String value) {
        String number = uiComponent.getProperty("telecomAddress");
        if (number == null) {
            number = value;
        }
        if (number == null || number.length() == 0) {
            return null;
        }
        return number;
    }

    /**
     * Add a separator if it is needed
     * 
     * @param popup
     *            the popup menu
     * @param addSeparator
     *            does the popup menu contain items already
     * @return must the popup menu be considered to contain items
     */
    private static boolean addSeparator(JPopupMenu popup, boolean addSeparator) {
        if (addSeparator) {
            popup.addSeparator();
        }
        // Always returns false, so a caller that stores the result adds at most one separator per
        // group.
        return false;
    }
}
