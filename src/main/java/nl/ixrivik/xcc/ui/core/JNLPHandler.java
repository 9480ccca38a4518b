package nl.ixrivik.xcc.ui.core;

import java.awt.Dialog;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.common.util.CSVParser;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.laf.dialogs.OptionsDialog;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * JNLPHandler calls methods and  provides feedback through Java InfoDialogs.
 */

class JNLPHandler implements CalltoInstaller.CalltoHandler {
    /**
     * Open a uri while Ixrivik is running; the uri is dialed
     */
    @Override
    public void openUri(String uri) {
        ApplicationController.instance().getLogger().info("Open uri " + uri);
        // The URI becomes a "call=" argument so it takes the same path as a command-line
        // activation.
        newActivation(new String[]{"-open", "call=" + uri});
    }

    /**
     * Execute a command, given as a CSV line of arguments, while Ixrivik is running
     */
    @Override
    public void openCommand(String cmd_csv) {
        ApplicationController.instance().getLogger().info("Open command " + cmd_csv);
        // Only the first CSV record is read; each field becomes one argument for the parameter
        // parser.
        CSVParser parser = new CSVParser(new StringReader(cmd_csv));
        try {
            newActivation(parser.nextFields());
        }
        catch (IOException e) {
            ErrorHandler.log("Could not parse command '" + cmd_csv + "': " + e);
        }
    }

    /**
     * On every command, show Ixrivik's window
     */
    public void newActivation(String[] arguments) {
        // The window is shown first on every activation, even when the arguments turn out to be
        // invalid or name no known command.
        ApplicationController.instance().getApplicationFrame().setVisible(true);

        Map<String, String> params = XCCCommandLineParameters.parse(arguments);
        // The branches are exclusive and checked in this order: call, transfer, xfrLine1, hangup,
        // onhold, activate. If several keys are given, only the first match acts. Without any of
        // them the application is shown, with an optional form.
        if (params.containsKey("call")) {
            withParameter("call", params, (number, p) -> call(number));
        }
        else if (params.containsKey("transfer")) {
            withParameter("transfer", params, (number, p) -> blindTransfer(number, p));
        }
        else if (params.containsKey("xfrLine1")) {
            // Transfer to line1 with line2
            String call_id1 = requireNonEmptyValue(params, "xfrLine1");
            // Both ids must be non-empty. A missing one is only logged by requireNonEmptyValue and
            // nothing is transferred.
            String call_id2 = requireNonEmptyValue(params, "xfrLine2");
            if (call_id1 != null && call_id2 != null) {
                // Deferred to the event thread because transfer may open dialogs.
                SwingUtilities.invokeLater(() -> transfer(call_id1, call_id2, params));
            }
        }
        else if (params.containsKey("hangup")) {
            withParameter("hangup", params, (id, p) -> hangup(id, p));
        }
        else if (params.containsKey("onhold")) {
            // Unlike hangup, an unknown call id here shows no dialog; withLine just does nothing.
            withParameter("onhold", params, (id, p) -> withLine(id, line -> line.putOnHold()));
        }
        else if (params.containsKey("activate")) {
            withParameter("activate", params, (id, p) -> withLine(id, line -> line.activate()));
        }
        else {
            SwingUtilities.invokeLater(() -> showXCC(params));
        }
    }

    private static void call(String number) {
        PhoneDialer.dial(number, null, null, PhoneDialer.ConfirmCallType.DO_CONFIRM_CALL);
    }

    /**
     * Ask the user to confirm a blind transfer
     */
    private static boolean confirmBlindTransfer(String from, String to) {
        JLabel message = new JLabel(XccLocale.getString("blindTransferConfirmationDialogMessage", from, to));

        OptionsDialog.Option selection = OptionsDialog.showOptionsDialog(ApplicationController.instance().getFrame(),
                                                                         Dialog.ModalityType.DOCUMENT_MODAL,
                                                                         XccLocale.getString("blindTransferConfirmationDialogTitle"), message, OptionsDialog.OptionsType.yes_no);
        return selection == OptionsDialog.Option.yes;
    }

    private void blindTransfer(String to_number, Map<String, String> params) {
        // An empty xfrLine counts as absent, so the source line falls back to the active or only
        // connected line.
        String call_id = params.get("xfrLine");
        if (call_id != null && call_id.isEmpty()) {
            call_id = null;
        }

        Line line = lookupBlindTransferSourceLine(call_id, to_number);
        if (line == null) {
            // Errors are shown by lookupBlindTransferSourceLine
            return;
        }

        // Needed because the fallback lookup does not check the line state.
        if (line.getState() != Line.LineState.connected) {
            // You can only blind transfer connected calls
            return;
        }

        // The confirmation is asked only when the capability is on. Answering no aborts without
        // any message.
        if (Capabilities.isShowCallTransferConfirmDialog() && !confirmBlindTransfer(line.getRemoteName(), to_number)) {
            // User pressed no
            return;
        }

        line.transfer(to_number, line.getRemoteName());

        // The mere presence of "silent" suppresses the completion dialog, whatever its value.
        if (!params.containsKey("silent")) {
            showDialog("transferCompletedDialogTitle", "transferCompletedDialogMessage", new String[]{line.getRemoteName(), to_number});
        }
    }

    /**
     * Determine a source line for a blind transfer. Show error if there is no single suitable source line for the blind transfer.
     * If a call_id is given it is the call id of the line, if not specified a line is preferred that is either Phone.get().getActiveLine() or the only
     * line that is connected.
     *
     * @param source_call_id The id of the source line
     * @param to_number      The destination number of the blind transfer
     */
    private Line lookupBlindTransferSourceLine(String source_call_id, String to_number) {
        // Returns null only after an error dialog has been shown. An existing line is returned
        // without one, whether given by id, active, or the single connected line.
        Line line = null;
        if (source_call_id != null) {
            line = requireLineByCallId(source_call_id, "transferLineNotFoundDialogTitle", "transferLineNotFoundDialogMessage");
            if (line != null && line.getState() != Line.LineState.connected) {
                showDialog("transferLineNotConnectedDialogTitle", "transferLineNotConnectedDialogMessage", new String[]{source_call_id});
                return null; // it is only allowed to transfer connected calls
            }
        }
        else {
            // No line given, transfer the current active line
            line = Phone.get().getActiveLine();
            // Stays null when an active line exists, so the "no active line" message below needs
            // both no active line and more than one connected line.
            Line[] lines = null;
            if (line == null) {
                // There is no active line
                // only transfer if there is exactly one connected line?
                lines = Phone.get().getLines(Line.LineState.connected);
                if (lines.length == 1) {
                    line = lines[0];
                }
            }

            if (line == null) {
                // Several connected lines make the choice ambiguous. Zero connected lines get the
                // plain "no line" message.
                if (lines != null && lines.length > 1) {
                    showDialog("noActiveLineToTransferDialogTitle", "noActiveLineToTransferDialogMessage", new String[]{to_number});
                }
                else {
                    showDialog("noLineToTransferDialogTitle", "noLineToTransferDialogMessage", new String[]{to_number});
                }
            }
        }
        return line;
    }

    private void transfer(String call_id1, String call_id2, Map<String, String> params) {
        // line1 is resolved first, so if both ids are unknown only the error for call_id1 is
        // shown.
        Line line1 = requireLineByCallId(call_id1, "transferLineNotFoundDialogTitle", "transferLineNotFoundDialogMessage");
        if (line1 == null) {
            return;
        }
        Line line2 = requireLineByCallId(call_id2, "transferLineNotFoundDialogTitle", "transferLineNotFoundDialogMessage");
        if (line2 == null) {
            return;
        }
        line1.transfer(line2);
        if (!params.containsKey("silent")) {
            showDialog("transferCompletedDialogTitle", "transferCompletedDialogMessage", new String[]{line1.getRemoteName(), line2.getRemoteName()});
        }
    }

    private void hangup(String call_id, Map<String, String> params) {
        Line line = requireLineByCallId(call_id, "lineNotFoundDialogTitle", "lineNotFoundDialogMessage");
        if (line == null) {
            // requireLineByCallId shows the error
            return;
        }
        line.hangUp();
        if (!params.containsKey("silent")) {
            showDialog("hangupCompletedDialogTitle", "hangupCompletedDialogMessage", new String[]{line.getRemoteName()});
        }
    }

    /**
     * Invoke a method for a parameter if present. Otherwise an error is logged.
     */
    private void withParameter(String parameter, Map<String, String> arguments, BiConsumer<String, Map<String, String>> consumer) {
        // Whitespace-only values count as missing, but a valid value is passed on untrimmed.
        String value = requireNonEmptyValue(arguments, parameter);
        if (value == null) {
            return;
        }
        // The consumer runs later on the event dispatch thread, with the same map it was given.
        SwingUtilities.invokeLater(() -> consumer.accept(value, arguments));
    }

    /**
     * Invoke a method for a certain line if present.
     */
    private void withLine(String call_id, Consumer<Line> consumer) {
        Line line = getLineByCallId(call_id);
        if (line == null) {
            return;
        }
        consumer.accept(line);
    }

    // -------------------------------------------------------------------------------------------------
    // Utilities
    // -------------------------------------------------------------------------------------------------

    /**
     * Show a dialog to the user. Loads the title and message from locale.
     */
    private static void showDialog(String title, String msg, String[] parameters) {
        title = XccLocale.getString(title);
        msg = XccLocale.getString(msg, parameters);

        JComponent label = new JLabel(msg);
        // Any option, including closing via the ok button, simply disposes the dialog.
        OptionsDialog dialog = new OptionsDialog(ApplicationController.instance().getApplicationFrame().getFrame(), title, Dialog.ModalityType.DOCUMENT_MODAL, label, null,
                                                 new Object[]{OptionsDialog.Option.ok}) {
            @Override
            protected void optionSelected(Object selected_option) {
                super.dispose();
            }
        };
        dialog.setVisible(true);
    }

    /**
     * Show Ixrivik
     */
    private static void showXCC(final Map<String, String> params) {
        // newActivation already calls this from invokeLater, so the work is posted to the event
        // queue a second time.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                ApplicationController.instance().setFramesVisible(true);
                String formId = XccUtil.parseFormIdParmater(params.get("formId"));
                // A form is opened only when a form id could be parsed; otherwise the frames are
                // just made visible.
                if (formId != null) {
                    FormFactory.showForm(formId);
                }
            }
        });
    }

    private static String requireNonEmptyValue(Map<String, String> arguments, String key) {
        String value = arguments.get(key);
        // Only logs; the user sees no dialog for a missing value.
        if (value == null || value.trim().isEmpty()) {
            ErrorHandler.log("Invalid arguments list: no value for key' " + key + "'");
            return null;
        }
        else {
            return value;
        }
    }

    /**
     * Get a line from the phone by call id. If no line is found an error dialog is shown.
     *
     * @param call_id     the call_id
     * @param errorTitle  the key for the title in locale-resources
     * @param errorMessage     the key for the message in locale-resources
     * @return null if there is no call
     */
    private static Line requireLineByCallId(String call_id, String errorTitle, String errorMessage) {
        Line line = getLineByCallId(call_id);
        if (line == null) {
            showDialog(errorTitle, errorMessage, new String[]{call_id});
        }
        return line;
    }

    /**
     * Get a line from the Phone by call id.
     */
    private static Line getLineByCallId(String call_id) {
        // call_id must not be null, since equals is called on it. If several lines share the id,
        // the first one returned by filterLines wins.
        List<Line> lines = Phone.get().filterLines(line -> call_id.equals(line.getCallId()));
        return lines.size() > 0 ? lines.get(0) : null;
    }
}
