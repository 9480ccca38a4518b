/*
 * Runs named commands raised by forms, always on the Swing event thread, by looking the command's
 * id up in a name-to-handler map and otherwise passing the whole command string to the form. Each
 * handler gets the raw command string and re-parses it with FormCommandFormat to read its id,
 * field id or named properties. A single eagerly built instance registers the default handlers in
 * its constructor, so get() returns a populated executer. Unknown commands that the form also
 * rejects end in a warning dialog. The handlers drive phone and video calls, warning events, alert
 * buttons, number catching, previews, documents, tables, map locations and launching a second
 * client.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.FormCommandFormat;
import nl.ixrivik.xcc.common.OperatingSystem;
import nl.ixrivik.xcc.common.components.LocationOpenerComponent;
import nl.ixrivik.xcc.corba.CSI.FieldId;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.core.phone.PhoneNumberCatcher;
import nl.ixrivik.xcc.ui.core.preview.Preview;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormContext;
import nl.ixrivik.xcc.ui.forms.action.ExportTableCsvAction;
import nl.ixrivik.xcc.ui.forms.action.OpenWithSystemAction;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormTable;
import nl.ixrivik.xcc.ui.forms.internal.FormUtil;
import nl.ixrivik.xcc.ui.xlc.video.VideoManager;

/**
 * Executes form commands by name.<br/>
 * The command name is the id of the {@link FormCommandFormat}; its arguments are the format's properties.
 * Commands that are not registered here are passed to the form itself.
 * <p>The following commands are registered by default:</p>
 * <ul>
 * <li><b>callPhoneNumber:</b> <i>telecomAddress</i>, <i>remoteId</i>, <i>hint</i> (<b>video</b> starts a video call)</li>
 * <li><b>displayWarningMessage:</b> <i>eventId</i>, <i>eventMessage</i>, <i>eventValue</i>, <i>eventSeverity</i></li>
 * <li><b>removeWarningMessage:</b> <i>eventId</i></li>
 * <li><b>turnOnNumberCatch</b> / <b>turnOffNumberCatch</b></li>
 * <li><b>pinPreview</b></li>
 * <li><b>openDocument:</b> the field id of the document</li>
 * <li><b>addAlertButton:</b> <i>eventId</i>, <i>formId</i>, <i>icon</i>, <i>tooltip</i>, <i>enabled</i></li>
 * <li><b>removeAlertButton:</b> <i>eventId</i></li>
 * <li><b>exportDocument:</b> the field id of the binary value</li>
 * <li><b>startClientCommand:</b> <i>tenant</i>, <i>url</i></li>
 * <li><b>exportTableCsvCommand:</b> the field id of the table</li>
 * <li><b>openTableCommand:</b> the field id of the table</li>
 * <li><b>openLocationCommand:</b> <i>locationOpener</i>, <i>longitude</i>, <i>latitude</i></li>
 * </ul>
 */
public class FormCommandExecuter {
   /**
    * Contract for a handler; it receives the unparsed command string and a form that may be null,
    * and each handler decides for itself whether a null form is an error.
    */
   public interface FormCommand {
      /**
       * Executes a command for the given form.
       *
       * @param cmd  Command string.
       */
      void executeCommand(Form form, String cmd);
   }

   /**
    * Maps command ids to handlers; put() replaces an earlier entry, so registering an existing
    * name overrides the default handler for that name.
    */
   private HashMap<String, FormCommand> commands = new HashMap<String, FormCommand>();
   /**
    * Built when the class loads, so the constructor and the default registrations have run before
    * any call to get().
    */
   private static FormCommandExecuter executer = new FormCommandExecuter();

   /**
    * Don't use. Call get() instead to obtain a singleton instance.
    *
    */
   private FormCommandExecuter() {
      // Register default commands.
      registerDefaultCommands();
   }

   public static FormCommandExecuter get() {
      return executer;
   }

   /**
    * A name registered here takes precedence over a form command with the same id, because the map
    * is consulted before the form.
    */
   public void registerCommand(String commandName, FormCommand command) {
      commands.put(commandName, command);
   }

   /**
    * Executes a command on the event dispatch thread.
    *
    * @param cmd Command string.
    */
   public void execute(final Form form, final String cmd) {
      // Already on the event thread the command runs inline and has finished on return; from any
      // other thread it is queued with invokeLater, so this returns at once and the handler and
      // any dialog run later.
      if(EventQueue.isDispatchThread()) {
         executeInEventThread(form, cmd);
      } else {
         SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
               executeInEventThread(form, cmd);
            }
         });
      }
   }

   /**
    * Resolution order is registered handler first, then the form; for example "pinPreview" always
    * reaches PinPreviewCommand, while an unregistered id with a null form leaves processed false
    * and shows the not-found warning.
    */
   private void executeInEventThread(Form form, String cmd) {
      // Determine command name.
      FormCommandFormat format = new FormCommandFormat(cmd);
      String cmdName = format.getId();

      // Try to find command.
      FormCommand command = commands.get(cmdName);
      // A found handler counts as processed even when it then does nothing, so the not-found
      // dialog is only shown for ids with no handler that the form also rejects.
      boolean processed = command != null;
      if(command != null) {
         command.executeCommand(form, cmd);
      } else {
         if(form != null)
            processed = form.executeCommand(cmd);
      }

      if(!processed) {
         // The full command string is passed as the message argument, so the dialog shows exactly
         // what could not be run.
         MessageDialog.showMessage("commandNotFoundTitle", "commandNotFoundMessage", MessageDialog.MessageType.warning,
               true, new String[]{cmd});
      }
   }

   /**
    * Runs once from the private constructor; the names here must match the ids that
    * FormCommandFormat extracts from command strings.
    */
   private void registerDefaultCommands() {
      registerCommand("callPhoneNumber", new CallCommand());
      registerCommand("displayWarningMessage", new DisplayWarningCommand());
      registerCommand("removeWarningMessage", new RemoveWarningCommand());
      registerCommand("turnOnNumberCatch", new StartNumberCatchCommand());
      registerCommand("turnOffNumberCatch", new StopNumberCatchCommand());
      registerCommand("pinPreview", new PinPreviewCommand());
      registerCommand("openDocument", new OpenDocumentCommand());
      registerCommand("addAlertButton", new AddAlertButtonCommand());
      registerCommand("removeAlertButton", new RemoveAlertButtonCommand());
      registerCommand("exportDocument", new ExportDocumentCommand());
      registerCommand("startClientCommand", new StartClientCommand());
      registerCommand("exportTableCsvCommand", new ExportTableCsvCommand());
      registerCommand("openTableCommand", new OpenTableCommand());
      registerCommand("openLocationCommand", new OpenLocationCommand());
   }

   /**
    * Does nothing, without any message, when the phone is not in the available state or
    * telecomAddress is missing or empty.
    */
   public static class CallCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
         // Do we have an available phone?
         if(PhoneHandler.getPhoneState() == PhoneHandler.PhoneState.available) {
            FormCommandFormat format = new FormCommandFormat(cmd);

            String nr = format.getProperty("telecomAddress");
            if(nr != null && nr.length() > 0) {
               FormContext formContext = null;
               if(form != null)
                  formContext = form.getFormContext();

               // Only the exact, case-sensitive hint "video" starts a video call; any other hint
               // or none dials a normal call, and remoteId is passed through even when absent.
               String hintValue = format.getProperty("hint");
               if(hintValue != null && hintValue.equals("video"))
                  VideoManager.getInstance().startNewVideoCall(nr, format.getProperty("remoteId"), formContext);
               else
                  PhoneDialer.dial(nr, format.getProperty("remoteId"), formContext);
            }
         }
      }
   }

   /**
    * Needs both eventId and eventMessage; eventValue may be null, and eventSeverity, when present,
    * is converted with stateFromString and selects the overload that takes a severity.
    */
   public static class DisplayWarningCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
         FormCommandFormat format = new FormCommandFormat(cmd);
         String id = format.getProperty("eventId");
         String message = format.getProperty("eventMessage");
         String value = format.getProperty("eventValue");
         String severity = format.getProperty("eventSeverity");

         if(id != null && message != null) {
            ApplicationController ctrl = ApplicationController.instance();
            XccState xstate = ctrl.getXccState();
            if(severity != null)
               xstate.addEvent(id, message, value, XccState.stateFromString(severity));
            else
               xstate.addEvent(id, message, value);
         }
      }
   }

   public static class RemoveWarningCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
         FormCommandFormat format = new FormCommandFormat(cmd);
         String id = format.getProperty("eventId");
         if(id != null) {
            ApplicationController ctrl = ApplicationController.instance();
            ctrl.getXccState().removeEvent(id);
         }
      }
   }

   /**
    * Only eventId is required; formId, icon and tooltip are forwarded to the frame even when null.
    */
   public static class AddAlertButtonCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
         FormCommandFormat format = new FormCommandFormat(cmd);
         String id = format.getProperty("eventId");
         String associatedformId = format.getProperty("formId");
         String icon = format.getProperty("icon");
         String tooltip = format.getProperty("tooltip");
         // Presence alone decides: any value of the enabled property, whatever its text, gives
         // true, and only its absence gives false.
         boolean enabled = format.getProperty("enabled") != null;
         if(id != null) {
            ApplicationFrame frame = ApplicationController.instance().getApplicationFrame();
            frame.addAlertButton(id, associatedformId, icon, tooltip, enabled);
         }
      }
   }

   public static class RemoveAlertButtonCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
         FormCommandFormat format = new FormCommandFormat(cmd);
         String id = format.getProperty("eventId");
         if(id != null) {
            ApplicationFrame frame = ApplicationController.instance().getApplicationFrame();
            frame.removeAlertButton(id);
         }
      }
   }

   /**
    * Clears the number-catch capability flag first and then stops the catcher.
    */
   public static class StopNumberCatchCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
         Capabilities.setNumberCatchEnabled(false);
         PhoneNumberCatcher.stop();
      }
   }

   /**
    * Sets the capability flag before start(), so the flag is already true if start() then fails
    * with UnsatisfiedLinkError and the error handler is called.
    */
   public static class StartNumberCatchCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
         try {
            Capabilities.setNumberCatchEnabled(true);
            PhoneNumberCatcher.start();
         } catch(UnsatisfiedLinkError e) {
            // The native libraries for number catching could not be loaded.
            ErrorHandler.handleError(new Exception("Failed to load number detection", e));
         }
      }
   }

   /**
    * Only fieldId.id is used to build the UI field id; any index in the command is ignored here,
    * unlike in ExportDocumentCommand.
    */
   public static class OpenDocumentCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
         if (form == null) {
            MessageDialog.showWarning("Open document: no form specified");
            return;
         }
         FormCommandFormat format = new FormCommandFormat(cmd);
         FieldId fieldId = format.getFieldId();
         if (fieldId == null) {
            MessageDialog.showWarning("Open document: no field id specified");
            return;
         }
         UIFieldId id = new DefaultFieldId(fieldId.id);
         CsiUtil.openDocument(form.getUIForm(), id);
      }
   }

   /**
    * Passes both id and index, so an element of an indexed binary field can be chosen for the
    * save-to-file dialog.
    */
   public static class ExportDocumentCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {

      	if (form == null) {
      		MessageDialog.showWarning("Export document: no form specified");
      		return;
      	}
      	
         FormCommandFormat format = new FormCommandFormat(cmd);
         FieldId fieldId = format.getFieldId();
         if (fieldId == null) {
      		MessageDialog.showWarning("Export document: no field id specified");
      		return;
         } else {
            FormUtil.exportBinaryValueToFileDialog(form.getUIForm(), new DefaultFieldId(fieldId.id, fieldId.index));
         }
      }
   }

   /**
    * The component found under the field id is cast to BasicFormTable; a component of any other
    * type throws ClassCastException, which nothing in this method catches.
    */
   public static class ExportTableCsvCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
      	if (form == null) {
      		MessageDialog.showWarning("Export document: no form specified");
      		return;
      	}

         FormCommandFormat format = new FormCommandFormat(cmd);
         FieldId fieldId = format.getFieldId();
         
         if (fieldId == null) {
      		MessageDialog.showWarning("Export document: no field id specified");
      		return;
         } else {
            BasicFormTable fc = (BasicFormTable)form.getFormComponent(fieldId.id);
            ExportTableCsvAction.export(fc);
         }
      }
   }

   
   /**
    * Same lookup and cast as the CSV export, but hands the table to OpenWithSystemAction to open
    * it with the system's default application.
    */
   public static class OpenTableCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
      	if (form == null) {
      		MessageDialog.showWarning("Open table: no form specified");
      		return;
      	}

         FormCommandFormat format = new FormCommandFormat(cmd);
         FieldId fieldId = format.getFieldId();
         
         if (fieldId == null) {
      		MessageDialog.showWarning("Open table: no field id specified");
      		return;
         } else {
            BasicFormTable table = (BasicFormTable)form.getFormComponent(fieldId.id);
            OpenWithSystemAction.open(table);
         }
      }
   }
   
   
   /**
    * The opener is checked and saved to preferences before the coordinates are checked, so the
    * choice is remembered even if the coordinates are then missing or cannot be parsed.
    */
   public static class OpenLocationCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
         FormCommandFormat format = new FormCommandFormat(cmd);
         
         // determine chosen method
         LocationOpenerComponent.LocationOpenerEnum locationOpener = LocationOpenerComponent.LocationOpenerEnum.fromString(format.getProperty("locationOpener"));
         if (locationOpener == null) {
      		MessageDialog.showWarning("No location opener selected");
      		return;
         }
         
         // save the chosen method in the preferences
         Preferences pref = ApplicationController.getUserPreferences();
         // Stored under the enum constant's name(), the form that later reads of this preference
         // would need to convert back.
         pref.put("locationOpener", locationOpener.name());
         
         // locate contact (longitude, latitude)
         String longitude  = format.getProperty("longitude");
         String latitude   = format.getProperty("latitude");
      	if (longitude == null || longitude.isEmpty() || latitude == null || latitude.isEmpty() ) {
      		MessageDialog.showWarning("Location longitude / latitude not specified");
      		return;
      	}
      	
   	   try {
   	   	// Longitude comes first; for example longitude "4.9" with latitude "abc" throws
   	   	// NumberFormatException and only a warning with the parser message is shown.
   	   	LocationOpener.openLocation(Double.parseDouble(longitude), Double.parseDouble(latitude));
   	   	
   	   } catch (NumberFormatException e) {
   	   	MessageDialog.showWarning("Location could not be opened " + e.getMessage());
   	   }
      }
   }

   /**
    * The form, possibly null, is handed to the preview manager; when a preview is found it is
    * marked both pinned and explicitly pinned.
    */
   public static class PinPreviewCommand implements FormCommand {
      @Override
      public void executeCommand(Form form, String cmd) {
         Preview preview = PreviewManager.get().getPreviewForForm(form);
         if(preview != null) {
            preview.setPinned(true);
            preview.setExplicitPinned(true);
         }
      }
   }

   /**
    * Starts a new client
    */
   public static class StartClientCommand implements FormCommand {
      /**
       * File name looked up inside the directory given by the xcc.installNativeStartupDir system
       * property.
       */
      private static final String windowsAppName = "ixrivik.exe";

      /**
       * Requires a tenant, then fetches an auto-login password for the current user; a
       * CsiException is reported and stops the launch, and any Throwable raised while launching is
       * reported rather than passed on.
       */
      @Override
      public void executeCommand(Form form, String cmd) {
         FormCommandFormat format = new FormCommandFormat(cmd);

         String user = Main.getUserName();

         String tenant = format.getProperty("tenant");
         if(tenant == null) {
            MessageDialog.showWarning("Start client: no tenant specified");
            return;
         }

         String password;
         try {
            password = ApplicationController.instance().getConnection().getAutoLoginPassword(user, tenant);
         } catch(CsiException e) {
            ErrorHandler.handleError(e);
            return;
         }

         try {
            // jnlpx.home is set when running from Web Start.
            if(System.getProperty("jnlpx.home") != null) {
               // Choosing Web Start here means the new client is started through javaws with a
               // JNLP URL instead of the local executable or JVM.
               webstartCommand(format, user, tenant, password);
            } else {
               directCommand(format, user, tenant, password);
            }
         } catch(Throwable e) {
            ErrorHandler.handleError(e);
         }
      }

      /**
       * Builds "javaws -open xcc.autologin=1,xcc.userName=U,xcc.autopassword=P URL", leaving out
       * the user and password pairs when null; the URL property is used as given when present.
       */
      void webstartCommand(FormCommandFormat format, String user, String tenant, String password)
            throws IOException {
         List<String> command = new ArrayList<String>();
         command.add("javaws");
         StringBuilder arg = new StringBuilder();
         command.add("-open");
         arg.append("xcc.autologin=1");
         if(user != null) {
            arg.append(",");
            arg.append("xcc.userName=" + user);
         }
         if(password != null) {
            arg.append(",");
            arg.append("xcc.autopassword=" + password);
         }
         command.add(arg.toString());
         String url = format.getProperty("url");
         if(url == null) {
            // Try to start XCC with default web-start URL
            // (www.serverurl/tenant/TenantName/XCC/xccadmin.jnlp).
            // Here we split codebase into protocol, host and port.
            if(Main.getCodeBase() != null) {
               URL codeBase = Main.getCodeBase();
               url = codeBase.getProtocol() + "://" + codeBase.getHost();
               // URL.getPort() returns -1 when the URL has no explicit port, so the default port
               // is left implicit.
               if(codeBase.getPort() > 0)
                  url += ":" + codeBase.getPort();
            } else {
               // Without a code base the host name is used over plain http with no port.
               url = "http://" + Main.getHostName();
            }
            url += "/tenant/" + tenant + "/XCC/xccadmin.jnlp";
         }
         command.add(url);
         // The process is started and not waited for; the returned Process is dropped.
         Runtime.getRuntime().exec(command.toArray(new String[command.size()]));
      }

      public void directCommand(FormCommandFormat format, String user, String tenant, String password)
            throws IOException {
         // Falls back to the Java launch only when the native executable cannot be located;
         // exceptions from either route go to the caller.
         if(!directIxrivikCommand(format, user, tenant, password)) {
            // If ixrivik.exe could not be run run java program.
            directJavaCommand(format, user, tenant, password);
         }
      }

      /** Tries to run the native Windows executable. */
      public boolean directIxrivikCommand(FormCommandFormat format, String user, String tenant, String password)
            throws IOException {
         // Try to find ixrivik.exe in the native startup directory.
         String ixrivik_dir = System.getProperty("xcc.installNativeStartupDir");
         // Returning false, rather than throwing, when the property or the file is missing is what
         // triggers the Java fallback in directCommand.
         if(ixrivik_dir == null)
            return false;

         File exe_file = new File(ixrivik_dir, windowsAppName);
         if(!exe_file.exists())
            return false;

         // Now we have an app name and its working directory. Next, prepare the application's command-line.
         List<String> command = new ArrayList<String>();
         command.add(exe_file.toString());

         // The executable is given the same -D options and main class name as the Java launch, so
         // both routes get an identical argument list after the program path.
         startAutoLogin(command, user, tenant, password);
         return true;
      }

      public void directJavaCommand(FormCommandFormat format, String user, String tenant, String password)
            throws IOException {
         List<String> command = new ArrayList<String>();
         // Reuses the running JVM's installation and class path; on Windows javaw is chosen, the
         // launcher that runs without a console window.
         command.add(System.getProperty("java.home") + (OperatingSystem.isWindows()? "/bin/javaw" : "/bin/java"));
         command.add("-cp");
         command.add(System.getProperty("java.class.path"));

         String lib_path = System.getProperty("java.library.path");
         // The library path is forwarded only when the property is set, so the child can load the
         // same native libraries.
         if(lib_path != null)
            command.add("-Djava.library.path=" + lib_path);

         startAutoLogin(command, user, tenant, password);
      }

      /**
       * Appends the auto-login options and then the main class name; the -D options must come
       * before the class name, because the java launcher passes anything after it to main() as
       * program arguments.
       */
      public void startAutoLogin(List<String> command, String user, String tenant, String password)
            throws IOException {
         command.add("-Dxcc.autologin=1");
         if(user != null)
            command.add("-Dxcc.userName=" + user);
         if(password != null)
            command.add("-Dxcc.autopassword=" + password);
         command.add("-Dxcc.noSaveSettings");
         command.add("-Dxcc.showHostName");
         command.add("-Dxcc.showDatabaseName");
         command.add("-Dxcc.appConfiguration=" + ApplicationController.FrameConfiguration.XCC);
         command.add("-Dxcc.hostName=" + Main.getHostName());
         // The database name is the tenant followed by "@", for example tenant acme gives acme@.
         command.add("-Dxcc.databaseName=" + tenant + "@");

         // The title format is read through Main.getProperty rather than System.getProperty and is
         // only forwarded when it is set.
         String title_format = Main.getProperty("xcc.titleFormat");
         if(title_format != null)
            command.add("-Dxcc.titleFormat=" + title_format);

         command.add(Main.class.getName());

         // The process is started without waiting, so this returns while the new client is still
         // starting.
         ProcessBuilder builder = new ProcessBuilder(command);
         // Let the new client's output appear in this program's stdout and stderr.
         builder.redirectError(ProcessBuilder.Redirect.INHERIT);
         builder.redirectOutput(ProcessBuilder.Redirect.INHERIT);
         builder.redirectOutput(ProcessBuilder.Redirect.INHERIT);

         builder.start();
      }
   }
}
