/*
 * Shows chat rows from a table model as a vertically scrolling list of message components with day
 * separators, with row 0 at the bottom and higher rows above it. loadChatItems reads rows from row
 * 0 upward until it meets one already shown, then appends them and adds a separator for today. A
 * short timer then scrolls to the bottom and attaches the viewport listener. When the user scrolls
 * to the top, that listener inserts further rows above, continuing from numberOfLoadedMessages,
 * until a ".." row or the cap of 100 messages is reached. lastDate and firstDate, the days of the
 * bottom and top separators, are shared by both loading paths.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat.table;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;
import javax.swing.ScrollPaneConstants;
import javax.swing.Scrollable;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.forms.basic.table.BasicFormTableModel;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ChatTransferHandler;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ReplyChatListener;

public class ChatComponent {

  private BasicFormTableModel model;
  private ChatTransferHandler transferHandler;
  private ReplyChatListener replyChatListener;
  private JScrollPane scrollPane;
  private JPanel messagePanel;
  
  private ChatComponentChangeListener changeListener;
  
  private ArrayList<ChatEventComponent> chatEventComponents;
  private ArrayList<DateComponent> dateComponents;
  /**
   * Count of rows shown so far; it is also the next model row to read when loading older messages,
   * and it is checked against MAX_NUMBER_OF_MESSAGES.
   */
  private int numberOfLoadedMessages = 0;
  private Date lastDeliveryDate;
  private Date lastSeenDate;
  private String user;
  private String externalParticipant;
  private String type;
  
  /**
   * Set when a scroll to the bottom was due while the frame was not showing; tableFocusGained
   * carries it out later.
   */
  private boolean scrollToBottom;
  /**
   * Midnight of the day of the topmost separator; lastDate below holds the same for the bottom
   * one.
   */
  private Date firstDate;
  private Date lastDate;
  /**
   * Midnight of the current day, fixed when the component is constructed.
   */
  private Date today;
  
  /**
   * True while the user is browsing older messages; while set, a load does not scroll to the
   * bottom.
   */
  private boolean historyShowed;
  private boolean newMessagesAreWaiting;
  /**
   * Set once a ".." row is met while loading older messages; after that, scrolling to the top
   * loads nothing more.
   */
  private boolean allMessagesLoaded;
  
  private Font specialFont;
  
  private static final int MAX_NUMBER_OF_MESSAGES = 100;
  
  ChatComponent(BasicFormTableModel model, ChatTransferHandler transferHandler, ReplyChatListener replyChatListener) {
    this.model = model;
    this.transferHandler = transferHandler;
    this.replyChatListener = replyChatListener;
    scrollToBottom = false;
    firstDate = null;
    
    // Formatting to a day-only pattern and parsing it back drops the time of day, so later
    // compareTo calls compare whole days.
    today = Calendar.getInstance().getTime();
    SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
    try {
      today = formatter.parse(formatter.format(today));
    } catch (ParseException e) {
      e.printStackTrace();
    }
    historyShowed = false;
    newMessagesAreWaiting = false;
    allMessagesLoaded = false;
    changeListener = new ChatComponentChangeListener();
    chatEventComponents = new ArrayList<ChatEventComponent>();
    dateComponents = new ArrayList<DateComponent>();
    // build() runs last because it reads transferHandler, which has to be set by then.
    build();
  }

  JComponent getComponent() {
    return scrollPane;
  }

  private void build() {
    messagePanel = new ChatMessagePanel();
    scrollPane = new JScrollPane(messagePanel);
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    scrollPane.setBorder(null);
    scrollPane.setOpaque(false);
    scrollPane.setTransferHandler(transferHandler);
    
    /* Create special font */
    String[] fonts = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
    // The names come sorted without regard to case, so the search uses that order. If the font is
    // missing, specialFont stays null and is passed on as null.
    if (Arrays.binarySearch(fonts, "Segoe UI Emoji", String.CASE_INSENSITIVE_ORDER) >= 0) {
      // Only the family changes; the style and size of the panel's default font are kept.
      specialFont = messagePanel.getFont();
      specialFont = new Font("Segoe UI Emoji", specialFont.getStyle(), specialFont.getSize());
      messagePanel.setFont(specialFont);
    }
  }
  
  public void setLastDeliveryDate(Date lastDeliveryDate) {
    // Pushes the new date to every message already shown; components created later receive it
    // through their constructor.
    this.lastDeliveryDate = lastDeliveryDate;
    for (ChatEventComponent comp : chatEventComponents) {
      comp.updateLastDeliveryDate(lastDeliveryDate);
    }
  }
  
  public void setLastSeenDate(Date lastSeenDate) {
    this.lastSeenDate = lastSeenDate;
    // A seen date later than the delivery date raises the stored delivery date, so components
    // created later get at least that value; existing ones only receive the seen date here.
    if (lastDeliveryDate != null) {
      if (lastSeenDate.compareTo(lastDeliveryDate) > 0) {
        lastDeliveryDate = lastSeenDate;
      }
    }
    for (ChatEventComponent comp : chatEventComponents) {
      comp.updateLastSeenDate(lastSeenDate);
    }
  }
  
  public void setUser(String user) {
    this.user = user;
  }
  
  public void setExternalParticipant(String externalParticipant) {
    this.externalParticipant = externalParticipant;
  }
  
  public void setType(String type) {
    this.type = type;
  }
  
  /**
   * Rows are read as 0, 1, 2 and so on, and reading stops at the first one already shown or with
   * an empty or ".." oid. Example: row 0 is A, row 1 is B and row 2 is C, which is already shown.
   * A and B are collected as B, A and appended in that order below C.
   */
  public synchronized void loadChatItems() {
    // Without the listener, the layout changes below cannot be taken for a scroll to the top;
    // DelayedSwingAction attaches it again.
    removeChangeListener();
    int size = model.getVisibleRowCount();
    ArrayList<ChatEvent> eventsToBeAdded = new ArrayList<ChatEvent>();
    for (int i = 0; i < size; i++) {
      ChatEvent event = createChatEvent(i);
      if (isChatEventAlreadyLoaded(event)) {
        break;
      }
      // Inserting at index 0 reverses the order, so higher rows end up above lower ones.
      eventsToBeAdded.add(0, event);
    }
    for (int i = 0; i < eventsToBeAdded.size(); i++) {
      ChatEvent event = eventsToBeAdded.get(i);
      // processDate runs before the message is added so that a separator for a new day lands above
      // it.
      processDate(event.getDate());
      // The replied-to event is found only if it is already shown, and the reply listener is
      // passed only when the model has more than 12 columns.
      ChatEventComponent cmp = new ChatEventComponent(event, lastDeliveryDate, lastSeenDate, 
          user, externalParticipant, type, transferHandler, specialFont, 
          getRepliedEvent(event.getRepliedChat()), model.getColumnCount() > 12 ? replyChatListener : null);
      chatEventComponents.add(cmp);
      messagePanel.add(cmp.getComponent());
      numberOfLoadedMessages++;
    }
    checkTodayComponent();
    messagePanel.revalidate();
    // The one-shot 10 ms delay lets the queued layout run before the scroll reads the panel
    // height.
    Timer timer = new Timer(10, new DelayedSwingAction());
    timer.setRepeats(false);
    timer.start();
  }
  
  /**
   * Appends a separator for today when none exists yet or the newest one is for an earlier day.
   */
  private void checkTodayComponent() {
    if (lastDate == null || lastDate.compareTo(today) < 0) {
      DateComponent cmp = new DateComponent(today, transferHandler);
      dateComponents.add(cmp);
      messagePanel.add(cmp.getComponent());
      lastDate = today;
    }
  }

  /**
   * Cuts the date to its day and handles two directions. When appending, a day later than lastDate
   * gets a separator at the bottom. When prepending, a day earlier than firstDate first inserts a
   * separator for firstDate at the top. Example: firstDate is day 5 and the events are day 5, then
   * day 4. The day 4 event inserts a day 5 separator at the top, its own component then goes above
   * that, and firstDate becomes day 4.
   */
  private void processDate(Date eventDate) {
    try {

      SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy");
      eventDate = formatter.parse(formatter.format(eventDate));
      
      if (lastDate == null || eventDate.compareTo(lastDate) > 0) {
        DateComponent cmp = new DateComponent(eventDate, transferHandler);
        dateComponents.add(cmp);
        messagePanel.add(cmp.getComponent());
        lastDate = eventDate;
      }
      
      if (firstDate == null) {
        firstDate = eventDate;
      } else if (eventDate.compareTo(firstDate) < 0) {
        DateComponent cmp = new DateComponent(firstDate, transferHandler);
        dateComponents.add(0, cmp);
        messagePanel.add(cmp.getComponent(), 0);
        firstDate = eventDate;
      }
      
    } catch (ParseException e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Columns 0 to 9 are always read, in the argument order shown, with column 1 after 2 and 3 and
   * column 9 last. Columns 10 and 11 are read only when there are more than 10 columns, and 12 to
   * 14 only when there are more than 12; otherwise empty strings are passed.
   */
  private ChatEvent createChatEvent(int row) {
    return new ChatEventComponent.Chat(row, model.getValueAt(row, 0), model.getValueAt(row, 2), model.getValueAt(row, 3), 
        model.getValueAt(row, 1), model.getValueAt(row, 4), 
        model.getValueAt(row, 5), model.getValueAt(row, 6),
        model.getValueAt(row, 7), model.getValueAt(row, 8), 
        model.getColumnCount() > 10 ? model.getValueAt(row, 10): "",
        model.getColumnCount() > 10 ? model.getValueAt(row, 11): "",
        model.getColumnCount() > 12 ? model.getValueAt(row, 12): "",
        model.getColumnCount() > 12 ? model.getValueAt(row, 13): "",
        model.getColumnCount() > 12 ? model.getValueAt(row, 14): "", model.getValueAt(row, 9));
  }
  
  private boolean isChatEventAlreadyLoaded(ChatEvent event) {
    String eventOid = event.getOid();
    // An empty or ".." oid also counts as loaded, which stops the scan in loadChatItems at that
    // row.
    if (eventOid.isEmpty() || eventOid.equals("..")) {
      return true;
    }
    for (ChatEventComponent chatEventComponent : chatEventComponents) {
      ChatEvent currentChatEvent = chatEventComponent.getChatEvent();
      if (currentChatEvent.getOid().equals(eventOid)) {
        return true;
      }
    }
    return false;
  }
  
  /**
   * Linear search over the messages already shown; returns null for a null or empty oid or when
   * that message is not loaded.
   */
  private ChatEvent getRepliedEvent(String eventOid) {
    if (eventOid != null && !eventOid.isEmpty()) {
      for (ChatEventComponent chatEventComponent : chatEventComponents) {
        ChatEvent currentChatEvent = chatEventComponent.getChatEvent();
        if (currentChatEvent.getOid().equals(eventOid)) {
          return currentChatEvent;
        }
      }
    }
    return null;
  }
  
  /**
   * Scrolls to the bottom after loading, or defers it until the frame is shown.
   */
  private class DelayedSwingAction implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
      // While the user browses history, the scroll is skipped so a load does not jump away from
      // older messages.
      if (!isHistoryShowed()) {
        if (ApplicationController.instance().getFrame().isShowing()) {
          scrollTableToBottom();          
        } else {
          // The frame is not visible yet, so the scroll waits for tableFocusGained.
          scrollToBottom = true;
        }
      }
      // Re-attaches the listener that loadChatItems detached.
      addChangeListener();
    }
    
  }
  
  void tableFocusGained() {
    if (scrollToBottom) {
      scrollTableToBottom();
    }
  }

  private void scrollTableToBottom() {
    SwingUtilities.invokeLater(new Runnable() {
      
      @Override
      public void run() {
        // Validating first makes getBounds return the height after the new components are laid
        // out; a target at that height scrolls to the bottom.
        messagePanel.invalidate();
        messagePanel.validate();
        Rectangle r = messagePanel.getBounds();
        Double d = new Double(r.getHeight());
        r.setBounds(1, d.intValue(), 0, 0);
        messagePanel.scrollRectToVisible(r);
        scrollToBottom = false;
      }
    });
  }
  
  private void addChangeListener() {
    JViewport viewport = scrollPane.getViewport();
    // Removing first keeps the listener from being registered twice when this runs again.
    viewport.removeChangeListener(changeListener);
    viewport.addChangeListener(changeListener);    
  }
  
  private void removeChangeListener() {
    JViewport viewport = scrollPane.getViewport();
    ChangeListener[] listeners = viewport.getChangeListeners();
    if (listeners.length > 0) {
      viewport.removeChangeListener(changeListener);
    }
  }

  public boolean isHistoryShowed() {
    return historyShowed;
  }

  public void setHistoryShowed(boolean historyShowed) {
    this.historyShowed = historyShowed;
  }
  
  public void setNewMessagesAreWaiting(boolean newMessagesAreWaiting) {
    // true shows the new-messages banner above the list; false clears any column header, including
    // the archive banner.
    if (newMessagesAreWaiting) {
      addViewNewChatMessage();
    } else {
      scrollPane.setColumnHeaderView(null);  
    }
    this.newMessagesAreWaiting = newMessagesAreWaiting;
  }
  
  private void addViewNewChatMessage() {
    HyperlinkLabel label = new HyperlinkLabel (XccLocale.getString("chatNewMessageButton")) {

      @Override
      public void handleHyperlinkSelection(MouseEvent e) {
        showNewMessages();
      }
           
    };
    addColumnHeaderView(label);
  }
  
  private void addCheckCommunicationMessage() {
    HyperlinkLabel label = new HyperlinkLabel (XccLocale.getString("chatCheckCommunication")) {
      @Override
      public void handleHyperlinkSelection(MouseEvent e) {
        FormFactory.showForm("Archive"); 
      }
    };
    addColumnHeaderView(label);
  }
  
  private void addColumnHeaderView(JLabel message) {
    // A local panel, not the messagePanel field; as the column header it stays fixed above the
    // scrolling list.
    JPanel messagePanel = new JPanel(); 
    messagePanel.setBackground(ColorMapping.getColor("xcc.color.calendarSpecialDateBackground"));
    messagePanel.setLayout(new BorderLayout(0, 0));
    messagePanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
    messagePanel.setAlignmentX(JPanel.CENTER_ALIGNMENT);
    if (message != null) {
      message.setHorizontalAlignment(JLabel.CENTER);
      messagePanel.add(message, BorderLayout.CENTER);
    }
    scrollPane.setColumnHeaderView(messagePanel);    
  }
  
  private void showNewMessages() { 
    // Leaves history mode, clears the banner and asks the model to reload; if that fails, the
    // banner comes back so the request can be made again.
    setHistoryShowed(false);
    setNewMessagesAreWaiting(false);
    try {
      model.formTableDataChanged();
    } catch (CsiException e1) {
      e1.printStackTrace();
      setNewMessagesAreWaiting(true);
    }
  }
  
  /**
   * Loads older messages when the view is scrolled to the top.
   */
  private class ChatComponentChangeListener implements ChangeListener {
    
    @Override
    public void stateChanged(ChangeEvent e) {
      JViewport viewport = scrollPane.getViewport(); 
      Component view = viewport.getView();
      int y = view.getY();
      // A y of 0 means the view is scrolled to its top.
      if (y == 0) {
        // With 100 messages shown, no more history loads; the archive banner is offered instead
        // unless the new-messages banner is showing.
        if (numberOfLoadedMessages >= MAX_NUMBER_OF_MESSAGES) {
          setHistoryShowed(true);
          if (!newMessagesAreWaiting) {
            addCheckCommunicationMessage();
          }
        } else if (!allMessagesLoaded) {
          // Detached so the inserts below do not fire this handler again.
          removeChangeListener();
          Rectangle r = messagePanel.getBounds();
          final int previousHeight = r.height; 
          /*
           * Remove the topmost date component; it is added again above the older messages.
           */
          messagePanel.remove(0);
          // Index 0 of the panel is expected to be the same separator as dateComponents.get(0).
          // Resetting firstDate to its day lets processDate add the separator again above older
          // messages of that day.
          DateComponent dateComponent = dateComponents.get(0);
          dateComponents.remove(0);
          firstDate = dateComponent.getDate();
          /*
           * Load some older messages.
           */
          final int size = numberOfLoadedMessages + model.getOffScreenBufferSize();
          for (int i = numberOfLoadedMessages; i < size; i++) {
            setHistoryShowed(true);
            ChatEvent event = createChatEvent(i);
            // Only this path sets allMessagesLoaded on a ".." row.
            if (event.getOid().equals("..")) {
              allMessagesLoaded = true; 
              break;
            }
            processDate(event.getDate());
            ChatEventComponent cmp = new ChatEventComponent(event, lastDeliveryDate, lastSeenDate, 
                user, externalParticipant, type, transferHandler, specialFont, 
                getRepliedEvent(event.getRepliedChat()), model.getColumnCount() > 12 ? replyChatListener : null);
            // Each older message goes to the top, above everything already shown.
            chatEventComponents.add(0, cmp);
            messagePanel.add(cmp.getComponent(), 0);
            numberOfLoadedMessages++;
          }
          /*
           * Add the topmost date component.
           */
          if (firstDate != null) {
            DateComponent cmp = new DateComponent(firstDate, transferHandler);
            dateComponents.add(0, cmp);
            messagePanel.add(cmp.getComponent(), 0);
          }
          messagePanel.revalidate();
          addChangeListener();
          // The scroll target is built from the new height and the height before loading, so the
          // view stays near where the inserted older messages meet the ones shown before.
          SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
              Rectangle r = messagePanel.getBounds();
              Double d = new Double(r.getHeight());
              r.setBounds(1, d.intValue(), 0, 0 - previousHeight);
              messagePanel.scrollRectToVisible(r);
            }
            
          });
        }
      } else {
        // Away from the top, the archive banner is removed but the new-messages banner stays.
        if (!newMessagesAreWaiting) {
          scrollPane.setColumnHeaderView(null);  
        }
        // At the bottom, for example a view 1200 high and a viewport 400 high at position 800, any
        // waiting messages are loaded.
        if (view.getHeight() <= viewport.getHeight() + viewport.getViewPosition().y && newMessagesAreWaiting) {
          showNewMessages();
        }
      }
    }

  }
  
  /**
   * Holds message and separator components in display order; it follows the viewport's width and
   * scrolls only vertically.
   */
  private class ChatMessagePanel extends JPanel implements Scrollable {
    
    public ChatMessagePanel() {
      setOpaque(false);
      setLayout(new ChatPanelLayout(0, 5));
      setTransferHandler(transferHandler);
    }

    @Override
    public Dimension getPreferredSize() {
      // Once laid out with a positive height, the panel reports its current bounds instead of
      // asking its layout.
      Rectangle r = getBounds();
      if (r != null && r.height > 0) {
        return new Dimension(r.width, r.height);
      }
      return super.getPreferredSize();
    }

    @Override
    public Dimension getPreferredScrollableViewportSize() {
      return null;
    }

    @Override
    public int getScrollableBlockIncrement(Rectangle visibleRect,
        int orientation, int direction) {
      // A block scroll moves by one visible width or height.
      if(orientation == SwingConstants.HORIZONTAL) {
        return visibleRect.width;
      }
      return visibleRect.height;
    }

    @Override
    public boolean getScrollableTracksViewportHeight() {
      return false;
    }

    @Override
    public boolean getScrollableTracksViewportWidth() {
      return true;
    }

    @Override
    public int getScrollableUnitIncrement(Rectangle visibleRect,
        int orientation, int direction) {
      // A unit scroll moves by 8 pixels.
      return 8;
    }

  }
  
}
