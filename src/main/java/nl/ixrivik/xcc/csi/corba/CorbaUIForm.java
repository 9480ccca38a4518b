/*
 * Wraps a remote CORBA `Form` as a `UIForm`. The constructor takes the form, its ids and a root
 * `UIGroup` from a `FormDescription`, and checks that none of them is null. It then runs
 * `build()`, which sorts the root's child groups into menu, title, form and info slots and reads
 * the title and search name from them. Most operations follow one pattern: convert UI ids and
 * values with `Convert`, call the remote form, and wrap any returned `FormDescription` in a new
 * `CorbaUIFormDescription`. Each `CSIInternalException` is turned into a `CsiException` by
 * `csiException`. Registered notification types are parsed lazily from the command list that was
 * stored when the form was constructed.
 */
package nl.ixrivik.xcc.csi.corba;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.BinaryHyperlinkWriter;
import nl.ixrivik.xcc.corba.CSI.BinaryValue;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.FieldId;
import nl.ixrivik.xcc.corba.CSI.Form;
import nl.ixrivik.xcc.corba.CSI.FormDescription;
import nl.ixrivik.xcc.corba.CSI.MenuAction;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIBinaryValue;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIFieldValue;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.csi.UIMatchResult;
import nl.ixrivik.xcc.ui.csi.UIMenuAction;
import nl.ixrivik.xcc.ui.csi.UIRange;
import nl.ixrivik.xcc.ui.csi.UITableColumnHeader;

import org.omg.CORBA.BAD_OPERATION;

public final class CorbaUIForm implements UIForm
{
  /**
   * Component names that `build()` accepts for the root's child groups; a child group with any
   * other name makes construction fail.
   */
  public static final String idFormGroup = "form";
  public static final String idTitleGroup = "title";
  public static final String idMenuGroup = "menu";
  public static final String idFormInfoGroup = "info";
  /**
   * Matched against the label, not the component name, of the info group's children.
   */
  public static final String idSearchNameField = "searchName";

  /**
   * Remote form that every operation delegates to; it is also exposed through `getForm()` so that
   * another instance can pass it as a paste source.
   */
  private Form form;
  private String formId;
  private String instanceId;
  private String title;
  private String searchName;
  /**
   * Supplies the icon and properties; `getRootComponent()` returns `formGroup`, not this group.
   */
  private UIGroup rootComponent;
  private UIGroup formGroup;
  private UIGroup menuGroup;
  private UIGroup titleGroup;
  private UIGroup infoGroup;
  /**
   * Assigned only after `build()` has run; it is read lazily by `readRegisteredNotifications()`.
   */
  private String formCommands[];
  /**
   * Stays null until the first successful `getRegisteredNotifications()` call.
   */
  private String registeredNotifications[];

  /**
   * All four values are copied before they are checked, so a null `formDescription` fails with a
   * plain `NullPointerException` on the first access. Otherwise the checks run in order form, id,
   * instanceId, rootComponent, and each exception message names the missing value.
   */
  public CorbaUIForm(final FormDescription formDescription, final UIGroup rootComponent)
  {
    this.form = formDescription.form;
    this.formId = formDescription.formId;
    this.instanceId = formDescription.formInstanceId;
    this.rootComponent = rootComponent;

    if (form == null)
    {
      throw new NullPointerException("form");
    }

    if (formId == null)
    {
      throw new NullPointerException("id");
    }

    if (instanceId == null)
    {
      throw new NullPointerException("instanceId");
    }

    if (rootComponent == null)
    {
      throw new NullPointerException("rootComponent");
    }

    // `formId` and `instanceId` must already be set here, because the error messages in `build()`
    // use `toString()`.
    build();
    formCommands = formDescription.commands;
  }

  /**
   * Package-private so that `paste`, `canPaste` and `pasteHyperlink` can unwrap the source form;
   * those callers cast the source `UIForm` to `CorbaUIForm`, so any other implementation fails
   * with a `ClassCastException`.
   */
  Form getForm()
  {
    return form;
  }

  @Override
  public String getId()
  {
    return formId;
  }

  @Override
  public String getInstanceId()
  {
    return instanceId;
  }

  @Override
  public String getTitle()
  {
    return title;
  }

  @Override
  public String getSearchName()
  {
    return searchName;
  }

  @Override
  public FormPriorityType getFormPriority()
  {
    // The priority comes from the root component's "formPriority" property and is converted by
    // `Convert`.
    return Convert.fromFormPriority(getProperty("formPriority"));
  }

  @Override
  public String getIcon()
  {
    return rootComponent.getIcon();
  }

  @Override
  public Map<String, String> getProperties()
  {
    return rootComponent.getProperties();
  }

  @Override
  public String getProperty(final String key)
  {
    return rootComponent.getProperty(key);
  }

  @Override
  public boolean hasProperty(final String key)
  {
    return rootComponent.hasProperty(key);
  }

  @Override
  public UIGroup getMenu()
  {
    return menuGroup;
  }

  @Override
  public UIGroup getTitleComponent()
  {
    return titleGroup;
  }

  @Override
  public UIGroup getInfoComponent()
  {
    return infoGroup;
  }

  /**
   * Returns the child group named "form", which is null if the root had no such child.
   */
  @Override
  public UIGroup getRootComponent()
  {
    return formGroup;
  }

  /**
   * Like the remote operations below, this returns a fresh description wrapper built from the
   * server's reply, and it rethrows server failures with the server message attached.
   */
  @Override
  public UIFormDescription refresh() throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.refresh());
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to refresh form " + this, e);
    }
  }

  @Override
  public UIFormDescription activate() throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.activate());
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to activate form " + this, e);
    }
  }

  @Override
  public void close() throws CsiException
  {
    try
    {
      form.close();
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to close form " + this, e);
    }
  }

  @Override
  public String getInfo(final UIFieldId fieldId) throws CsiException
  {
    try
    {
      return form.getInfo(Convert.toFieldId(fieldId));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to get input stream", e);
    }
  }

  @Override
  public UIBinaryValue getBinaryValue(final UIFieldId fieldId) throws CsiException
  {
    try
    {
      final BinaryValue val = form.getBinaryValue(Convert.toFieldId(fieldId));
      // A binary value whose reader is null counts as absent, so the caller gets null instead of a
      // wrapper.
      if (val.reader == null)
      {
        return null;
      }

      return new CorbaUIBinaryValue(val);
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to get input stream", e);
    }
  }

  @Override
  public String getBinaryValueURL(final UIFieldId fieldId) throws CsiException
  {
    try
    {
      return form.getBinaryValueURL(Convert.toFieldId(fieldId));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to get url", e);
    }
  }

  @Override
  public UIFormDescription selectTab(final String componentId) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.selectTab(componentId));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to select tab", e);
    }
  }

  @Override
  public UIFormDescription getPreview(final UIFieldId uiFieldId) throws CsiException
  {
    try
    {
      final FieldId fieldId = Convert.toFieldId(uiFieldId);
      return new CorbaUIFormDescription(form.getPreview(fieldId));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to get preview", e);
    }
  }

  @Override
  public UIFormDescription setValues(final UIFieldValue[] values) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.setValues(Convert.toFieldValues(values)));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to set value(s)", e);
    }
  }

  public UIFormDescription setValue(final UIFieldValue value) throws CsiException
  {
    return setValues(new UIFieldValue[] { value });
  }

  @Override
  public UIFormDescription setValue(final UIFieldId uiFieldId, final UIBinaryValue value) throws CsiException
  {
    try
    {
      final FieldId fieldId = Convert.toFieldId(uiFieldId);
      // The content is streamed to the server first, and only then is `valueSet` called. The
      // description it returns can therefore reflect the value just written.
      CorbaCsiUtil.writeBinaryField(form, fieldId, value.getName(), value.getContentType(), value.getValue());
      return new CorbaUIFormDescription(form.valueSet(fieldId));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to write " + uiFieldId, e);
    }
    catch (final IOException e)
    {
      // I/O failures are wrapped directly with their message appended, because `csiException` only
      // accepts a `CSIInternalException` cause.
      throw new CsiException("Failed to write " + uiFieldId + ": " + e.getMessage(), e);
    }
  }

  @Override
  public String insertAttachment(final UIFieldId uiFieldId, final UIBinaryValue value) throws CsiException
  {
    try
    {
      final FieldId fieldId = Convert.toFieldId(uiFieldId);
      // The server returns a writer together with the attachment's URL. The content is written
      // through the writer and then the URL is returned.
      final BinaryHyperlinkWriter writer = form.insertAttachment(fieldId, value.getName(), value.getContentType());
      CorbaCsiUtil.writeBinary(writer.writer, value.getValue());
      return writer.url;
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to write " + uiFieldId, e);
    }
    catch (final IOException e)
    {
      throw new CsiException("Failed to write " + uiFieldId + ": " + e.getMessage(), e);
    }
  }

  @Override
  public HyperlinkInfo pasteHyperlink(final UIFieldId fieldId, final UIForm sourceForm, final UIFieldId sourceFieldId) throws CsiException
  {
    try
    {
      // The server returns the hyperlink as a name/value pair; `CorbaHyperlinkInfo` exposes the
      // value as the reference and the name as the text.
      final NamedValue hyperlink = form.pasteHyperlink(Convert.toFieldId(fieldId),
                                                       ((CorbaUIForm) sourceForm).getForm(),
                                                       Convert.toFieldId(sourceFieldId));
      return new CorbaHyperlinkInfo(hyperlink);
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to paste", e);
    }
  }

  @Override
  public UIFormDescription createNewValue(final UIFieldValue value) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.createNewValue(Convert.toFieldValue(value)));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to create new", e);
    }
  }

  @Override
  public UIMatch[] getEnumeration(final UIFieldId fieldId) throws CsiException
  {
    try
    {
      return Convert.fromMatchs(form.getEnumeration(Convert.toFieldId(fieldId)));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Get enumeration failed", e);
    }
  }

  @Override
  public String[][] getRows(final String tableId, final int startRow, final int length) throws CsiException
  {
    try
    {
      return form.getRows(tableId, startRow, length);
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to retrieve table rows", e);
    }
  }

  @Override
  public UIFormDescription deleteRows(final String tableId, final UIRange[] range) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.deleteRows(tableId, Convert.toRange(range)));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to delete table rows", e);
    }
  }

  @Override
  public UIFormDescription selectionChanged(final String tableId, final UIRange[] range) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.selectionChanged(tableId, Convert.toRange(range)));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to update selection", e);
    }
  }

  @Override
  public UIFormDescription filterChanged(final String tableId, final String headerId, final String filter) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.filterChanged(tableId, headerId, filter));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to update filter", e);
    }
  }

  @Override
  public UIFormDescription insertRow(final String tableId, final int rowNumber) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.insertRow(tableId, rowNumber));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to insert row", e);
    }
  }

  @Override
  public UIFormDescription sortChanged(final String tableId, final String headerId, final UITableColumnHeader.SortType type) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.sortingChanged(tableId, headerId, Convert.toSortType(type)));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to update sort", e);
    }
  }

  @Override
  public UIFormDescription sortCriterionChanged(final String tableId, final String headerId, final UITableColumnHeader.SortType type) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.addSortCriterium(tableId, headerId, Convert.toSortType(type)));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to update sort", e);
    }
  }

  @Override
  public void refreshTable(final String tableId) throws CsiException
  {
    try
    {
      form.refreshTable(tableId);
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to refresh table", e);
    }
  }

  @Override
  public void closeTable(final String tableId) throws CsiException
  {
    try
    {
      form.closeTable(tableId);
    }
    // BAD_OPERATION is ignored, not treated as an error
    catch (final BAD_OPERATION e)
    {
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to refresh table", e);
    }
  }

  @Override
  public boolean canPaste(final UIFieldId fieldId, final UIForm sourceUIForm, final UIFieldId sourceUIFieldId) throws CsiException
  {
    try
    {
      // The source field id is built directly from the id and index of `sourceUIFieldId`, not
      // through `Convert.toFieldId`.
      final FieldId sourceFieldId = new FieldId(sourceUIFieldId.getFieldId(), sourceUIFieldId.getIndex());
      final Form sourceForm = ((CorbaUIForm) sourceUIForm).getForm();
      return form.canPaste(Convert.toFieldId(fieldId), sourceForm, sourceFieldId);
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to check paste", e);
    }
  }

  @Override
  public boolean canCut(final UIFieldId fieldId) throws CsiException
  {
    try
    {
      return form.canCut(Convert.toFieldId(fieldId));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to check cut", e);
    }
  }

  @Override
  public UIFormDescription paste(final UIFieldId fieldId, final UIForm sourceForm, final UIFieldId sourceFieldId) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(
          form.paste(Convert.toFieldId(fieldId), ((CorbaUIForm) sourceForm).getForm(), Convert.toFieldId(sourceFieldId)));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to paste", e);
    }
  }

  @Override
  public UIMenuAction[] contextMenuRequested(final UIFieldId uiFieldId, final String hint) throws CsiException
  {
    try
    {
      final FieldId fieldId = Convert.toFieldId(uiFieldId);
      final MenuAction[] actions = form.getContextMenu(fieldId);
      // The result array has exactly one entry per server action, in server order.
      final UIMenuAction[] uiActions = new UIMenuAction[actions.length];

      for (int i = 0; i < actions.length; i++)
      {
        // Copied into a final local so that the anonymous class below can capture it together with
        // `fieldId` and `hint`.
        final MenuAction menuAction = actions[i];
        // Each menu item invokes its action on this form only when it is selected. A failure at
        // that point is reported without the server message appended, and it surfaces from
        // `itemSelected`, not from this method.
        uiActions[i] = new CorbaUIMenuAction(actions[i])
        {
          @Override
          public UIFormDescription itemSelected() throws CsiException
          {
            try
            {
              return new CorbaUIFormDescription(form.invokeAction(fieldId, menuAction.actionId, hint));
            }
            catch (final CSIInternalException e)
            {
              throw new CsiException("Failed to invoke action", e);
            }
          }
        };
      }
      return uiActions;
    }
    catch (final CSIInternalException e)
    {
      // This catch only covers fetching the menu itself.
      throw csiException("Failed to get context menu", e);
    }
  }

  @Override
  public UIFormDescription hyperlinkSelected(final UIFieldId fieldId) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.hyperlinkSelected(Convert.toFieldId(fieldId)));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to handle hyperlink selection", e);
    }
  }

  @Override
  public UIMatchResult getMatch(final UIFieldId fieldId, final String pattern, final GetMatchType setMatchType) throws CsiException
  {
    try
    {
      // The match type is converted before the remote call; the description is wrapped in a
      // `CorbaUIMatchResult`.
      return new CorbaUIMatchResult(form.getMatch(Convert.toFieldId(fieldId), pattern, 0, Convert.toGetMatchType(setMatchType)));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed get matches", e);
    }
  }

  @Override
  public UIFormDescription invokeAction(final UIFieldId fieldId, final String actionId, final String hint) throws CsiException
  {
    try
    {
      return new CorbaUIFormDescription(form.invokeAction(Convert.toFieldId(fieldId), actionId, hint));
    }
    catch (final CSIInternalException e)
    {
      throw csiException("Failed to invoke action " + actionId, e);
    }
  }

  @Override
  public String[] getRegisteredNotifications() throws CSIInternalException
  {
    // If parsing throws, the cache stays null, so the next call parses the commands again.
    if (registeredNotifications == null) {
      registeredNotifications = readRegisteredNotifications();
    }
    return registeredNotifications;
  }

  /*
   * Collects the notification types of the register notification
   * commands among the form commands.
   */
  private String[] readRegisteredNotifications() throws CSIInternalException
  {
    ArrayList<String> reg = new ArrayList<String>();
    // The types keep the order of the commands. For example, if three commands contain two
    // well-formed registrations, the result holds two types and the other command is skipped. A
    // registration whose type cannot be extracted aborts the whole scan.
    for (String cmd : formCommands)
    {
      if (CorbaCsiUtil.isRegisterNotificationCommand(cmd))
      {
        String type = CorbaCsiUtil.getNotificationTypeFromRegisterNotificationCommand(cmd);
        if (type == null)
          throw new CSIInternalException("Malformed notification registration: " + cmd);
        reg.add(type);
      }
    }
    return reg.toArray(new String[reg.size()]);
  }

  /**
   * Every child of the root must be a `UIGroup` named after one of the four group constants, or an
   * `IllegalArgumentException` is thrown. If two children share a name, the later one replaces the
   * earlier one. A group that is absent leaves its slot null.
   */
  private void build()
  {
    for (final UIComponent uic : rootComponent.getChildren())
    {
      if (!(uic instanceof UIGroup))
      {
        throw new IllegalArgumentException("Root child not a Group. Form: " + this + ", Child: " + uic);
      }

      final UIGroup group = (UIGroup) uic;
      final String name = group.getComponentName();

      if (name.equals(idMenuGroup))
      {
        menuGroup = group;
      }
      else if (name.equals(idTitleGroup))
      {
        titleGroup = group;
      }
      else if (name.equals(idFormGroup))
      {
        formGroup = group;
      }
      else if (name.equals(idFormInfoGroup))
      {
        infoGroup = group;
      }
      else
      {
        throw new IllegalArgumentException("Unknown root child group. Form: " + this + ", Child: " + uic);
      }
    }

    // The title is taken only from the title group's first child, and only when that child is a
    // `UIField`. For a LABEL or HYPERLINK field it is the label, for any other type it is the
    // value. For example, a LABEL field labelled "Orders" gives the title "Orders". In every other
    // case the title stays null.
    if (titleGroup != null)
    {
      final UIComponent[] children = titleGroup.getChildren();
      if (children != null && children.length > 0)
      {
        if (children[0] instanceof UIField)
        {
          final UIField field = (UIField) children[0];
          final UIField.FieldType type = field.getType();
          title = (type == UIField.FieldType.LABEL || type == UIField.FieldType.HYPERLINK) ? field.getLabel() : field.getValue();
        }
      }
    }

    if (infoGroup != null)
    {
      final UIComponent[] children = infoGroup.getChildren();
      if (children != null)
      {
        // Every info child is scanned. When more than one child carries the search-name label, the
        // last one wins, and a matching child that is not a field stops construction.
        for (final UIComponent uic : children)
        {
          final String name = uic.getLabel();
          if (name.equals(idSearchNameField))
          {
            if (!(uic instanceof UIField))
            {
              throw new IllegalArgumentException("Search node not a field. Form: " + this + ", Child: " + uic);
            }

            this.searchName = ((UIField) uic).getValue();
          }
        }
      }
    }
  }

  @Override
  public String toString()
  {
    return getClass().getName() + "[id=" + getId() + ",instance-id=" + getInstanceId() + "]";
  }

  /**
   * Appends the server's message after a colon and newline only when that message is non-empty.
   * For example, "Failed to close form X" with the cause message "timeout" becomes "Failed to
   * close form X:\ntimeout", while an empty cause message leaves the text unchanged.
   */
  private static CsiException csiException(final String message, final CSIInternalException cause)
  {
    String msg = message;
    if (cause.message.length() > 0)
    {
      msg += ":\n" + cause.message;
    }

    return new CsiException(msg, cause);
  }

  /**
   * Non-static inner class that exposes the pair returned by `pasteHyperlink`: the value as the
   * reference and the name as the text.
   */
  public class CorbaHyperlinkInfo implements HyperlinkInfo
  {
    private NamedValue hyperlink;

    public CorbaHyperlinkInfo(final NamedValue hyperlink)
    {
      this.hyperlink = hyperlink;
    }

    @Override
    public String getReference()
    {
      return hyperlink.value;
    }

    @Override
    public String getText()
    {
      return hyperlink.name;
    }
  }
}
