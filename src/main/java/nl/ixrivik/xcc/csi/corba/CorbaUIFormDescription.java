/*
 * Wraps a remote `FormDescription` as a `UIFormDescription`. The constructor runs `build()`
 * eagerly. `build()` wraps the update specifications and drops those that address info components,
 * creates a `CorbaUIForm` when the update type's value is 0, and recursively wraps the follow-up
 * forms. `getCommands()` lazily filters out register-notification commands; `CorbaUIForm` reads
 * those separately from the unfiltered list.
 */
package nl.ixrivik.xcc.csi.corba;

import java.util.ArrayList;

import nl.ixrivik.xcc.corba.CSI.FormDescription;
import nl.ixrivik.xcc.corba.CSI.FormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIGroup;

public final class CorbaUIFormDescription implements UIFormDescription
{
  private FormDescription formDescription;
  private UIForm uiForm;
  private UIFormUpdateSpecification[] formUpdateSpecifications;
  private UIFormDescription[] nextForms;
  private String commands[] = null; // null means not yet initialized

  public CorbaUIFormDescription(final FormDescription description)
  {
    this.formDescription = description;
    build();
  }

  @Override
  public FormType getFormType()
  {
    return Convert.fromFormType(formDescription.formType);
  }

  @Override
  public String getPredefinedFormType()
  {
    return formDescription.predefinedFormName;
  }

  @Override
  public String getFormInstanceId()
  {
    return formDescription.formInstanceId;
  }

  @Override
  public UpdateType getUpdateType()
  {
    return Convert.fromUpdateType(formDescription.updateType);
  }

  @Override
  public String getFormId()
  {
    return formDescription.formId;
  }

  @Override
  public UIFormDescription[] getNextForms()
  {
    return nextForms;
  }

  @Override
  public UIForm getForm()
  {
    return uiForm;
  }

  @Override
  public String[] getCommands() throws CsiException
  {
    if (commands == null)
    {
      commands = formDescription.commands;
      // An empty array is cached and returned as it is.
      if (commands.length > 0) // if 0 then no filtering needed
      {
        ArrayList<String> cmds = new ArrayList<String>();
        for (String cmd : commands)
        {
          if (!CorbaCsiUtil.isRegisterNotificationCommand(cmd))
            cmds.add(cmd);
        }
        commands = cmds.toArray(new String[cmds.size()]);
      }
    }
    return commands;
  }

  @Override
  public UIFormUpdateSpecification[] getFormUpdateSpecifications()
  {
    return formUpdateSpecifications;
  }

  private void build()
  {
    final ArrayList<UIFormUpdateSpecification> list = new ArrayList<UIFormUpdateSpecification>();

    for (final FormUpdateSpecification us : formDescription.updateSpecification)
    {
      final UIFormUpdateSpecification ufus = new CorbaUIFormUpdateSpecification(us);
      // Drops updates whose id has "info" as its second dot-separated part. "f1.info.searchName"
      // matches and is skipped, while "f1.form.info" and "f1.info" (no trailing dot) are kept.
      if (ufus.getComponentId().matches("[^.]+\\.info\\..*"))
      {
        continue;
      }

      list.add(ufus);
    }

    this.formUpdateSpecifications = list.toArray(new UIFormUpdateSpecification[list.size()]);

    // A new `UIForm` is built only for update type value 0, rooted at the first kept
    // specification's component. If no specifications remain, root is null and the `CorbaUIForm`
    // constructor throws. For other update types `getForm()` returns null.
    if (formDescription.updateType.value() == 0)
    {
      UIGroup root = null;

      if (formUpdateSpecifications.length > 0)
      {
        root = (UIGroup) formUpdateSpecifications[0].getComponent();
      }

      this.uiForm = new CorbaUIForm(formDescription, root);
    }

    // Each follow-up description is built through the same constructor, so its own specifications,
    // form and next forms are wrapped recursively.
    nextForms = new UIFormDescription[formDescription.nextForms.length];
    for (int i = 0; i < nextForms.length; i++)
    {
      nextForms[i] = new CorbaUIFormDescription(formDescription.nextForms[i]);
    }
  }

  @Override
  public String toString()
  {
    return getClass().getName() + "[instance: " + getFormInstanceId() + ", form-id: " + getFormId() +
           ", form-type: " + getFormType() + ", update-type: " + getUpdateType() + "]";
  }
}
