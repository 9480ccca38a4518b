/*
 * Places outgoing calls from the UI. The dial overloads funnel into the five-argument version,
 * which refuses when the phone is unregistered or unsupported or when PhoneUtil.isNumberDialed
 * flags the number, then creates a Line, has the application Connection prepare the call,
 * optionally asks for confirmation and only then dials. dialOnRegistration and TimerDialer put off
 * a dial until the phone registers or the retries run out.
 */
package nl.ixrivik.xcc.ui.core.phone;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.Timer;

import nl.ixrivik.xcc.common.ExtensionFormat;
import nl.ixrivik.xcc.common.ExtensionFormat.ExtensionType;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.MessageDialog;
import nl.ixrivik.xcc.ui.core.MessageDialog.MessageType;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.core.PhoneHandler.PhoneState;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.PhoneInformation;
import nl.ixrivik.xcc.ui.csi.UICallInfo;
import nl.ixrivik.xcc.ui.laf.dialogs.OptionsDialog;
import nl.ixrivik.xcc.ui.laf.dialogs.OptionsDialog.Option;

public class PhoneDialer {

  /**
   * Passed with each number to PhoneUtil.isNumberDialed; a true answer makes dial return null
   * without creating a line.
   */
  public static final int MIN_REDAIL_TIME = 5000;

  /**
   * Chooses whether dial asks yes or no before placing the call; confirmDial may still skip the
   * dialog.
   */
  public enum ConfirmCallType {
    DO_CONFIRM_CALL, DONT_CONFIRM_CALL
  }

  public static void dial(String number) {
    dial(number, null, null);
  }

  /**
   * Dial the number specified.
   * 
   * @param number
   * @param remoteId
   * @param context
   * @return the new line
   */
  public static Line dial(String number, String remoteId, Object context) {
    return dial(number, remoteId, context, ConfirmCallType.DONT_CONFIRM_CALL);
  }

  /**
   * Dial the number specified.
   * 
   * @param number
   * @param remoteId
   * @param context
   * @param verify_call
   * @return the new line
   */
  public static Line dial(String number, String remoteId, Object context, ConfirmCallType verify_call) {
    return dial(number, remoteId, context, verify_call, null);
  }

  /**
   * Dial the number specified.
   * 
   * @param number
   * @param remoteId
   * @param context
   * @param verify_call
   * @param localVideoSdp
   * @return the new line
   */
  public static Line dial(String number, String remoteId, Object context, ConfirmCallType verify_call, String localVideoSdp) {
    // Stays null unless prepareCall succeeds, then holds the remote name the connection resolved.
    String remoteName = null;

    // Both refusal states show the same error dialog with the number filled in and return before
    // any Line exists, so nothing needs hanging up.
    if (PhoneHandler.getPhoneState() == PhoneState.notRegistered) {
      MessageDialog.showMessage("noPhoneDialogTitle", "noPhoneDialogMessage", MessageType.error, true, new String[] {number});
      return null;
    }
    else if (PhoneHandler.getPhoneState() == PhoneState.notSupported) {
      MessageDialog.showMessage("noPhoneDialogTitle", "noPhoneDialogMessage", MessageType.error, true, new String[] {number});
      return null;
    }

    Phone phone = Phone.get();
    if (phone == null) {
      throw new IllegalStateException("Phone is not initialized");
    }

    if (PhoneUtil.isNumberDialed(number, MIN_REDAIL_TIME)) {
      return null;
    }

    // lineDialed turns true only after prepareCall and the optional confirmation succeed; the
    // finally block hangs the line up in every other case, including a declined confirmation that
    // returns from inside the try.
    boolean lineDialed = false;
    Line line = null;
    line = phone.createLine();
    line.setLineContext(context);
    line.setDialedString(number);
    line.setInitator(true); // In this case the current user originated the call
    line.setLocalVideoSdp(localVideoSdp);

    try {
      Connection cnn = ApplicationController.instance().getConnection();
      PhoneInformation info = cnn.getPhoneInformation();

      UICallInfo callInfo = null;

      // The connection combines the new line's call id, this phone's caller number and name, the
      // dialed number and remoteId into call info used for the line details, the confirmation and
      // twinning.
      callInfo = cnn.prepareCall(line.getCallId(), info.getCallerNr(), info.getCallerName(), number, remoteId);

      if (verify_call == ConfirmCallType.DO_CONFIRM_CALL && !confirmDial(callInfo))
        return null;

      line.updateLine(null, callInfo.getRemoteName(), callInfo.getRemoteNumber(), callInfo.getCallLogFormId(), callInfo.getRemoteCallerFormId(), remoteId);
      remoteName = callInfo.getRemoteName();
      // Not set or changed?
      line.setDialedString(number);
      lineDialed = true;

      // An empty remote number keeps what the user typed; otherwise a typed short code that the
      // connection resolves to a full number dials the full number, while the line's dialed string
      // keeps the typed text.
      if (callInfo.getRemoteNumber().length() > 0) {
        number = callInfo.getRemoteNumber();
      }

      // Check if a twinned phone must be used
      Phone.get().setTwinnedPhone(callInfo.getTwinnedPhone());
    }
    catch (CsiException e) {
      // Errors are reported through ErrorHandler and not rethrown; the caller only sees a null
      // result.
      ErrorHandler.handleError(e);
    }
    catch (Throwable e) {
      ErrorHandler.handleError(e);
    }
    finally {
      if (!lineDialed) { // If prepareCall failed, hang up self
        if (line != null)
          phone.hangUp(line);
      }
    }

    if (!lineDialed)
      return null;
    line.dial(number, remoteName);
    return line;
  }

  /**
   * Confirm previously requested dial number
   */
  private static boolean confirmDial(UICallInfo callInfo) {
    if (callInfo.getTwinnedPhone() != null && !callInfo.getTwinnedPhone().isEmpty()) { // No confirmation on a twinned phone
      return true;
    }

    boolean dialog = Capabilities.isShowCallToDialog();
    if (!dialog)
      return true;

    String number = callInfo.getRemoteNumber();
    // Hidden extensions are left out of the confirmation text, so the message gets an empty
    // number.
    ExtensionType extensionType = ExtensionFormat.getType(number);
    if (extensionType == ExtensionType.hidden)
      number = "";

    JLabel message = new JLabel(XccLocale.getString("confirmDialog_message", number));
    // The dialog is document-modal over the main frame, so this blocks until the user answers; any
    // answer other than yes declines the call.
    Option selection = OptionsDialog.showOptionsDialog(ApplicationController.instance().getFrame(), Dialog.ModalityType.DOCUMENT_MODAL, XccLocale.getString("confirmDialog_title"),
        message, OptionsDialog.OptionsType.yes_no);
    return (selection == Option.yes);
  }

  /**
   * While the phone is not registered, hands the number to a TimerDialer instead of dialing now;
   * any other state, including notSupported, dials at once and lets dial report problems.
   */
  public static void dialOnRegistration(String number, ConfirmCallType confirm_call) {
    if (PhoneHandler.getPhoneState() == PhoneState.notRegistered) {
      new TimerDialer(number, confirm_call);
    }
    else {
      dial(number, null, null, confirm_call);
    }
  }

  /**
   * This class retries the dial request a number of times before giving up.
   * 
   * 
   */
  public static class TimerDialer implements ActionListener {

    private String number;
    /**
     * Counts down on unregistered ticks: with the 3-second period, the fifth unregistered tick,
     * about 15 seconds in, dials anyway and dial then shows the not-registered error.
     */
    private int dialCount = 5;
    private Timer timer;
    private ConfirmCallType confirmCall;

    public TimerDialer(String number, ConfirmCallType confirmCall) {
      this.number = number;
      this.confirmCall = confirmCall;
      timer = new javax.swing.Timer(3 * 1000, this);
      timer.setRepeats(true);
      timer.start();

    }

    /**
     * Runs on the Swing event thread; the first tick that finds the phone in any state other than
     * notRegistered stops the timer before dialing, so the number is dialed once.
     */
    public void actionPerformed(ActionEvent e) {
      if (PhoneHandler.getPhoneState() == PhoneState.notRegistered) {
        dialCount--;
        if (dialCount == 0) {
          timer.stop();
          timer = null;
          dial(number, null, null, confirmCall);
        }
      }
      else {
        timer.stop();
        timer = null;
        dial(number, null, null, confirmCall);
      }
    }

  }
}
