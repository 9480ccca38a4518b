/*
 * A pair of callbacks: one starts a reply to a chat event, the other drops the reply in progress.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat;

import java.util.EventListener;

import nl.ixrivik.xcc.ui.xlc.forms.chat.table.ChatEvent;

public interface ReplyChatListener extends EventListener
{

    public void replyChat(ChatEvent event);

    public void replyChatRemoved();

}
