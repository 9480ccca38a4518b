/*
 * Runs a chat window built on a navigation form, passing user input to the server through hidden
 * fields and acting on server notifications. A custom component builder captures the message text,
 * status, send, attachment and message-table components as they are built, and the form's logic
 * then works through these references. Typing events are throttled by a one-shot timer and sent by
 * a background thread that waits on its own monitor until the text changes. Incoming notifications
 * are handled on the event dispatch thread, and a second timer clears the participant-typing
 * status.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat;

import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.net.URL;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.transfer.FormFieldInfo;
import nl.ixrivik.xcc.ui.core.transfer.XccDataFlavors;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultBinaryValue;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.DefaultFieldValue;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UINotification;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormComponentBuilder;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormField;
import nl.ixrivik.xcc.ui.forms.FormTable;
import nl.ixrivik.xcc.ui.forms.internal.FormEventsHandler;
import nl.ixrivik.xcc.ui.util.OSDependent;
import nl.ixrivik.xcc.ui.xlc.forms.chat.table.ChatEvent;
import nl.ixrivik.xcc.ui.xlc.forms.chat.table.ChatMessagesTable;
import nl.ixrivik.xcc.ui.xlc.forms.navigation.NavigationForm;
import nl.ixrivik.xcc.ui.xlc.main.XlcFormComponentBuilder;

public class ChatForm extends NavigationForm
{
    /**
     * This field and the other component references below are assigned by ChatComponentBuilder
     * when the matching field or table is built. They stay null if the form description has no
     * such element.
     */
    private NewMessageField newMessageTextComponent;

    private UIField replyField;

    private FormField newMessageAttachmentComponent;

    private UIField newMessageAttachmentUIField;

    private UIField isTyping;

    private UIField participantsChanged;

    private UIField newMessages;

    private UIField newReference;

    private UIField newUrl;

    private FormField statusComponent;

    private ChatMessagesTable chatMessagesComponent;

    private SendMessageField sendMessageComponent;

    /**
	 * Used to send the isTyping events.
	 */
    private Timer userIsTypingTimer;

    /**
     * Created lazily on the first typing action and set back to null by the thread itself when its
     * loop ends. The event thread and this thread coordinate through the thread object's monitor.
     */
    private NotifyIsTypingThread notifyIsTypingThread;

    /**
	 * Used to reset the isTyping display.
	 */
    private Timer participantIsTypingTimer;

    private ChatFormFocusListener focusListener;

    /**
	 * Set this property before putting text in the 'newMessage' field to prevent it
	 * from sending unwanted typing events
	 */
    private boolean ignoreValueChanged;

    private ReplyChatListener replyChatHandler;

    /**
     * Creates a new ChatForm object.
     */
    public ChatForm(UIFormDescription uiFormDescription) throws CsiException, FormException
    {
        super(uiFormDescription);

        init(uiFormDescription);
    }

    /**
     * Initializes the form.
     */
    private void init(UIFormDescription uiFormDescription)
    {
        // Resolves hidden fields by component name. Later code dereferences participantsChanged,
        // isTyping, newMessages, newReference and newUrl without null checks, while replyField is
        // checked before use.
        participantsChanged = (UIField) lookupComponent("_participantsChangedId");
        isTyping = (UIField) lookupComponent("_isTypingId");
        replyField = (UIField) lookupComponent("_replyId");
        newMessages = (UIField) lookupComponent("_newMessagesId");
        newReference = (UIField) lookupComponent("_newMessageReferenceId");
        newUrl = (UIField) lookupComponent("_newMessageUrlId");

        // The 10-second one-shot timer limits how often isTyping events go out; the 15-second one
        // is the delay before the shown typing status is cleared.
        userIsTypingTimer = new Timer(10000, new UserTypingListener());
        userIsTypingTimer.setRepeats(false);
        participantIsTypingTimer = new Timer(15000, new ParticipantTypingListener());
        participantIsTypingTimer.setRepeats(false);
        
        ignoreValueChanged = false;

        // Makes the main frame visible and registers a focus listener, which close later removes.
        OSDependent.setMainFrameVisible(ApplicationController.instance()
                                                             .getFrame(), true);
        focusListener = new ChatFormFocusListener();
        ApplicationController.instance().getFrame().addWindowFocusListener(
            focusListener);
        
        // Focus on the new message text after initialization
        SwingUtilities.invokeLater(new Runnable()
                    {
                        public void run()
                        {
                            newMessageTextComponent.focus();
                            removeChatReceivedEvent();
                        }
                    });
    }

    public void close()
    {
        // The closed check makes repeated calls harmless. The typing thread is marked terminated
        // and woken under its monitor, so a thread blocked in wait leaves its loop.
        if (!closed) {
            ApplicationController.instance()
                                 .getFrame()
                                 .removeWindowFocusListener(
                focusListener);

            if (notifyIsTypingThread != null) {
                synchronized (notifyIsTypingThread) {
                    notifyIsTypingThread.terminate();
                    notifyIsTypingThread.notify();
                }
            }

            super.close();
        }
    }

    protected FormComponentBuilder createComponentBuilder()
    {
        return new ChatComponentBuilder();
    }

    public void notify(final UINotification notification)
    {
        final UINotification finalNotification = notification;

        // Notifications may come from any thread, so handling is moved onto the event dispatch
        // thread.
        SwingUtilities.invokeLater(new Runnable()
            {
                public void run()
                {
                    String notification_id = finalNotification.getProperty("eventId");
                    String message = finalNotification.getProperty("eventMessage");
                    String value = finalNotification.getProperty("eventValue");

                    // Notifications without an id or message are ignored.
                    if ((notification_id == null) || (message == null)) {
                        return;
                    }

                    try {
                        String[] notifications = getUIForm(
                                )
                                                     .getRegisteredNotifications();

                        // Acts only when the id is one this form registered for. The eventValue
                        // then picks the action, and an unknown value does nothing.
                        for (String id : notifications) {
                            if (id.equals(notification_id)) {
                                if (value.equals("_isTypingId")) {
                                    // Delay the status change, to prevent the
                                    // status from flickering
                                    if (participantIsTypingTimer.isRunning()) {
                                        participantIsTypingTimer.restart();

                                        return;
                                    }

                                    setStatusText(message);
                                    participantIsTypingTimer.start();

                                    return;
                                }
                                else if (value.equals("_lastDeliveryDate")) {
                                    updateLastDeliveryDate(message);

                                    return;
                                }
                                else if (value.equals("_lastSeendDate")) {
                                    updateLastSeenDate(message);

                                    return;
                                }
                                else if (value.equals("_newMessageEmoticonId")) {
                                    // Emoticon and URL notifications are both inserted into the
                                    // new-message text at the caret via paste.
                                    newMessageTextComponent.paste(message);

                                    return;
                                }
                                else if (value.equals("_newMessageUrlId")) {
                                    newMessageTextComponent.paste(message);

                                    return;
                                }
                                else if (value.equals("_chatSessionChangedId")) {
                                    updateParticipants();

                                    return;
                                }
                                else if (value.equals("_chatSessionEndedId")) {
                                    // Once the session ends, the text field and send button are
                                    // disabled. ignoreValueChanged stays true until commit resets
                                    // it.
                                    newMessageTextComponent.chatSessionHasBeenEnded(
                                        );
                                    sendMessageComponent.enableSendButton(false);
                                    // Prevent the "...is typing..." from being
                                    // send when the 'new message' text is
                                    // cleared
                                    ignoreValueChanged = true;

                                    return;
                                }

                                return;
                            }
                        }
                    }
                    catch (CSIInternalException e) {
                        // Failure to read the registered notifications is only printed; the
                        // notification is dropped.
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * Matches fields by component name and keeps references to the special components for the
     * form's logic. Anything else falls through to the XLC builder.
     */
    private class ChatComponentBuilder extends XlcFormComponentBuilder
        implements FormComponentBuilder
    {
        /**
         * Creates a component for a single field.<br>
         * This method may be overwritten if a certain field requires a special component.
         *
         * @param parent
         * @param field The UI field to convert
         * @return The component for this field
         * @throws CsiException
         * @throws FormException
         */
        public FormField buildField(Form parent, UIField field)
            throws CsiException, FormException
        {
            String id = field.getComponentName();

            if ("_newMessageTextId".equals(id)) {
                // The anonymous subclass routes text commits to ChatForm.commit and forwards value
                // changes to newMessageValueChanged after the default handling.
                newMessageTextComponent = new NewMessageField(ChatForm.this,
                        field)
                    {
                        public void commitText()
                        {
                            commit();
                        }

                        public void valueChanged()
                        {
                            super.valueChanged();
                            newMessageValueChanged();
                        }
                    };

                return newMessageTextComponent;
            }
            else if ("statusId".equals(id)) {
                statusComponent = new StatusField(ChatForm.this, field);

                return statusComponent;
            }
            else if ("sendMessageId".equals(id)) {
                sendMessageComponent = new SendMessageField(ChatForm.this, field)
                    {
                        void commitMessage()
                        {
                            commit();
                        }
                    };

                return sendMessageComponent;
            }
            else if ("_newMessageAttachmentId".equals(id)) {
                // Built with this form as parent rather than the given one. The UIField is kept so
                // that paste can set a dropped file on it.
                newMessageAttachmentComponent = super.buildField(ChatForm.this,
                        field);
                newMessageAttachmentUIField = field;

                return newMessageAttachmentComponent;
            }

            return super.buildField(parent, field);
        }

        public FormTable buildTable(Form form, UITable table)
            throws CsiException, FormException
        {
            // Only a table marked with the "chatView" property becomes the chat message view,
            // wired to the reply handler.
            if (table.hasProperty("chatView")) {
                replyChatHandler = new ReplyChatHandler();
                chatMessagesComponent = new ChatMessagesTable(form, table, replyChatHandler);

                return chatMessagesComponent;
            }

            return super.buildTable(form, table);
        }

        protected FormField decorateAttachmentField(FormField field)
        {
            // Attachment changes feed into newMessageValueChanged, so they refresh the send button
            // and the typing throttle like text edits do.
            return new ChatAttachmentFieldDecorator(field)
                {
                    public void valueChanged()
                    {
                        newMessageValueChanged();
                    }
                };
        }
    }

    private void newMessageValueChanged()
    {
        // Suppressed while commit or a session end sets ignoreValueChanged, so programmatic text
        // changes send no typing events.
        if (!ignoreValueChanged) {
            enableSendButton();
            userIsTypingAction();
        }
    }

    /**
     * Check if we need to send another isTyping event to the server.
     */
    private void userIsTypingAction()
    {
        // Acts only when the throttle timer is idle. A keystroke at 0 s hands the text to the
        // thread and starts the timer. Keystrokes up to 10 s do nothing here, and at 10 s
        // UserTypingListener sends the text again if it changed.
        if ((userIsTypingTimer != null) && !userIsTypingTimer.isRunning()) {
            if (notifyIsTypingThread == null) {
                notifyIsTypingThread = new NotifyIsTypingThread(newMessageTextComponent.getValue(),
                        isTyping.getComponentId());
                notifyIsTypingThread.start();
            }
            else {
                synchronized (notifyIsTypingThread) {
                    notifyIsTypingThread.setMessageText(newMessageTextComponent.getValue());
                    notifyIsTypingThread.notify();
                }
            }

            userIsTypingTimer.start();
        }
    }

    /**
     * Notifies the server that the participants have to be updated.
     */
    public final void updateParticipants()
    {
        // The server update runs on its own thread instead of the calling one.
        Runnable r = new Runnable()
            {
                public void run()
                {
                    DefaultFieldValue value = new DefaultFieldValue(
                            participantsChanged.getComponentId(),
                            "update participants");
                    FormOperations.setValue(ChatForm.this, value);
                }
            };

        new Thread(r, "Update participants").start();
    }

    private void setStatusText(String message)
    {
        // Null when the form has no "statusId" field, in which case status updates are skipped.
        if (statusComponent != null) {
            statusComponent.setValue(message);
        }
    }

    private void updateLastDeliveryDate(String message)
    {
        // Requires a "chatView" table to have been built, since the reference is used without a
        // null check.
        chatMessagesComponent.updateLastDeliveryDate(message);
    }

    private void updateLastSeenDate(String message)
    {
        chatMessagesComponent.updateLastSeenDate(message);
    }

    /**
     * Checks if we can send the new message. Only on non-empty.
     */
    private void enableSendButton()
    {
        if (sendMessageComponent != null) {
            boolean enabled = false;
            // Only the text is checked. An attachment alone leaves the button disabled, for
            // example text "" with a file set.
            String text = (newMessageTextComponent != null) ? newMessageTextComponent.getValue() : "";

            if (!text.isEmpty()) {
                enabled = true;
            }

            sendMessageComponent.enableSendButton(enabled);
        }
    }

    /**
     * Displays the new chat message in the thread table and clears the sending text
     * field.
     */
    private void commit()
    {
        //commit all changes
        String text = newMessageTextComponent.getValue();
        // Empty text sends nothing. Otherwise the typing timer stops, the table is told a message
        // was sent, the text is stored in its field and the send action is invoked.
        if(!text.isEmpty())
        {
            sendMessageComponent.enableSendButton(false);
            
            userIsTypingTimer.stop();
            chatMessagesComponent.newMessageIsSend();
            
            // Prevent the value changes caused by the sending of the new
            // message from triggering and sending events
            ignoreValueChanged = true;
            if (!text.isEmpty()) {
                DefaultFieldValue value = new DefaultFieldValue(newMessageTextComponent.getUIComponent()
                                                                                       .getComponentId(),
                        text);
                FormOperations.setValue(this, value);
            }
            // Invokes the server action of the send field, passing the send field's own value.
            FormOperations.invokeAction(this,
                    sendMessageComponent.getUIFieldId(),
                    sendMessageComponent.getValue(), "");
            removeReplyChat();
            ignoreValueChanged = false;
        }
    }

    /**
     * Dispatches on the flavor and returns true for every flavor, including ones it does not
     * handle. A field reference is pasted server-side into the reference field, a URL is stored as
     * its external form, and text goes into the message field.
     */
    public boolean paste(Object data, DataFlavor flavor)
        throws FileNotFoundException
    {
        if (flavor.equals(XccDataFlavors.fieldReferenceFlavor)) {
            FormFieldInfo info = (FormFieldInfo) data;
            FormOperations.paste(this, new DefaultFieldId(newReference.getComponentId()),
                info.getUIForm(), info.getUIFieldId());
        }
        else if (flavor.equals(XccDataFlavors.urlFlavor)) {
            URL url = (URL) data;
            DefaultFieldValue value = new DefaultFieldValue(newUrl.getComponentId(), url.toExternalForm());
            FormOperations.setValue(this, value);
        }
        else if (flavor.equals(DataFlavor.stringFlavor)) {
            String s = (String) data;
            newMessageTextComponent.paste(s);
        }
        else if (flavor.equals(DataFlavor.javaFileListFlavor)) {
            List<File> files = (List<File>) data;

            // A null or empty file list is accepted without doing anything. Otherwise only the
            // first file is set as the attachment's binary value.
            if ((files == null) || (files.size() == 0)) {
                return true;
            }

            FormEventsHandler.setValue(this, newMessageAttachmentUIField,
                new DefaultFieldId(newMessageAttachmentUIField),
                new DefaultBinaryValue(files.get(0)));
        }

        return true;
    }

    /**
     * Notifies when the user is still typing.
     */
    private class UserTypingListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Runs when the 10-second timer fires. If the text is unchanged, the timer stays
            // stopped, so the next edit goes through userIsTypingAction and is sent at once.
            if (notifyIsTypingThread != null) {
                synchronized (notifyIsTypingThread) {
                    String currentValue = newMessageTextComponent.getValue();

                    // Only send the isTyping event if the messageText has
                    // changed
                    if (!currentValue.equals(notifyIsTypingThread.getMessageText())) {
                        notifyIsTypingThread.setMessageText(currentValue);
                        notifyIsTypingThread.notify();
                        userIsTypingTimer.restart();
                    }
                }
            }
        }
    }

    private class ParticipantTypingListener implements ActionListener
    {
        public void actionPerformed(ActionEvent e)
        {
            // Clears the participant-typing status once 15 s pass with no further typing
            // notification.
            setStatusText("");
        }
    }

    private class ReplyChatHandler implements ReplyChatListener
    {
        public void replyChat(ChatEvent chatEvent)
        {
            if (replyField != null) {
                // Stores the replied message's oid in the reply field and shows it in the text
                // component. The handler is passed along so removing the quote calls back into
                // replyChatRemoved.
                DefaultFieldValue value = new DefaultFieldValue(replyField.getComponentId(),
                        chatEvent.getOid());
                FormOperations.setValue(ChatForm.this, value);
                newMessageTextComponent.setRepliedMessage(chatEvent, replyChatHandler);                
            }
        }

        public void replyChatRemoved()
        {
            removeReplyChat();
        }
    }
    
    public void removeReplyChat()
    {
        // Clears both the server-side reply field and the reply shown in the text component.
        if (replyField != null) {
            DefaultFieldValue value = new DefaultFieldValue(replyField.getComponentId(), "");
            FormOperations.setValue(ChatForm.this, value);
            newMessageTextComponent.setRepliedMessage(null, null);            
        }
    }

    private class ChatFormFocusListener implements WindowFocusListener
    {
        public void windowGainedFocus(WindowEvent event)
        {
            // Gaining focus clears this form's pending notification events and tells the message
            // table.
            removeChatReceivedEvent();
            chatMessagesComponent.focusGained();
        }

        public void windowLostFocus(WindowEvent event)
        {
        }
    }

    private void removeChatReceivedEvent()
    {
        try {
            // Each registered notification id is removed from the application's event state. An
            // exception is printed and ends the loop.
            for (String notification : uiForm.getRegisteredNotifications()) {
            	ApplicationController.instance()
                .getXccState()
                .removeEvent(notification);
            }
        }
        catch (CSIInternalException e) {
            e.printStackTrace();
        }
    }
    
    public ChatMessagesTable getChatMessagesComponent()
    {
        return chatMessagesComponent;
    }

    public void reload()
    {
        // Stops the participant-typing timer, clears the status and then asks the server for new
        // messages.
        participantIsTypingTimer.stop();
        setStatusText("");
        notifyNewMessage();
    }

    /**
     * Notifies the widget that new messages have arrived.
     */
    private void notifyNewMessage()
    {
        Runnable r = new Runnable()
            {
                public void run()
                {
                    // Sets the newMessages field to true on a separate thread.
                    DefaultFieldValue value = new DefaultFieldValue(newMessages.getComponentId(),
                            Convert.fromBoolean(true));
                    FormOperations.setValue(ChatForm.this, value);
                }
            };

        new Thread(r, "New message").start();
    }

    /**
     * Sends the isTyping events to the server.
     */
    private class NotifyIsTypingThread extends Thread
    {
        /**
         * messageText holds the last text handed over; stop is read and written only while holding
         * this thread's monitor.
         */
        private String messageText;
        private final String isTypingComponentId;
        private boolean stop;

        /**
         * Creates a new NotifyIsTypingThread object.
         */
        public NotifyIsTypingThread(String messageText,
            String isTypingComponentId)
        {
            super("Notify chat typing");
            this.messageText = messageText;
            this.isTypingComponentId = isTypingComponentId;
        }

        private synchronized void terminate()
        {
            stop = true;
        }

        private synchronized boolean isStopped()
        {
            return stop;
        }

        public synchronized void setMessageText(String messageText)
        {
            this.messageText = messageText;
        }

        public synchronized String getMessageText()
        {
            return messageText;
        }

        public void run()
        {
            // Each pass sends the current text as the isTyping value, then waits unless the text
            // changed or a stop was requested during the send. Send errors are reported and the
            // loop continues.
            while (!isStopped()) {
                String newMessageText = getMessageText();

                if (newMessageText != null) {
                    try {
                        DefaultFieldValue value = new DefaultFieldValue(isTypingComponentId,
                                newMessageText);
                        FormOperations.setValue(ChatForm.this, value);
                    }
                    catch (Throwable e) {
                        ErrorHandler.handleError(e);
                    }
                }

                synchronized (this) {
                    // This is a reference comparison: any new String set through setMessageText,
                    // even one with equal text, skips the wait and causes another send. An
                    // interrupt just leads to a recheck of the loop.
                    if (!stop && (messageText == newMessageText)) {
                        try {
                            wait();
                        }
                        catch (InterruptedException e) {
                        }
                    }
                }
            }

            // Clearing the shared reference makes the next typing action create a fresh thread.
            notifyIsTypingThread = null;
        }
    }
}
