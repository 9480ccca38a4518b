/*
 * Builds the Swing panel for one chat event bubble and keeps its delivery status icon current. The
 * constructor first works out whether the event is incoming from the conversation type, the
 * current user and the event's creator. `build` then assembles an optional top area (sender,
 * forwarded or replied quote), the message text pane and a time/status column. That `incoming`
 * flag picks the arrow side, alignment, colors and whether a status icon exists. The nested `Chat`
 * class turns raw cell values into a `ChatEvent`, filling defaults for missing or unparseable
 * values.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat.table;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.text.ParseException;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.laf.border.ArrowBorder;
import nl.ixrivik.xcc.ui.util.format.CompactDateFormat;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ChatMessageSenderComponent;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ChatMessageTextPane;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ChatTransferHandler;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ReplyChatListener;

/**
 * A {@code ChatEventComponent} can be used to render an Ixrivik XCC chat event's components.
 * <p>
 * An Ixrivik XCC chat event consists of a series of components:
 * <ul>
 * <li> an optional top component that displays the sender's name and forwarded or replied information.
 * <li> a message component that uses {@code ChatMessageTextPane} to show linkified chat information.
 * <li> a date component that shows the time and optionally a delivery/read status icon.
 * </ul>
 *
 */
public class ChatEventComponent {

    static final String ATTRIBUTE_CHAT_EVENT = "CHAT_EVENT";

    /**
     * Conversation type names matched against the `type` argument in `setIncoming` and
     * `createTopComponent`; any other type leaves the event outgoing and without a sender label.
     */
    private static final String EXTERNAL_TYPE = "external";
    private static final String WHATS_APP_TYPE = "whatsApp";
    private static final String PHONE_LINE_TYPE = "phoneLine";
    private static final String USER_TYPE = "user";
    private static final String GROUP_TYPE = "group";

    /**
     * Root panel returned by `getComponent`; created once in `build`.
     */
    private JPanel panel;

    private ChatEvent event;
    private JPanel topComponent;
    private JTextPane messageComponent;
    private JComponent dateComponent;
    private JLabel statusComponent;
    /**
     * Thresholds compared with the event date in `setStatusIcon`; they can change later through
     * the update methods.
     */
    private Date lastDeliveryDate;
    private Date lastSeenDate;
    private String user;
    private String externalParticipant;
    private String type;
    /**
     * Defaults to false and is set only by `setIncoming`, so it must be computed before `build`
     * reads it.
     */
    private boolean incoming;
    private Font specialFont;
    private ChatTransferHandler transferHandler;
    private ChatEvent repliedChatEvent;
    private ReplyChatListener replyChatListener;

    ChatEventComponent(ChatEvent event,
                       Date lastDeliveryDate, Date lastSeenDate,
                       String user, String externalParticipant, String type,
                       ChatTransferHandler transferHandler,
                       Font specialFont, ChatEvent repliedChatEvent, ReplyChatListener replyChatListener) {
        this.event = event;
        this.lastDeliveryDate = lastDeliveryDate;
        this.lastSeenDate = lastSeenDate;
        this.user = user;
        this.externalParticipant = externalParticipant;
        this.type = type;
        this.transferHandler = transferHandler;
        this.specialFont = specialFont;
        this.repliedChatEvent = repliedChatEvent;
        this.replyChatListener = replyChatListener;

        // Order matters: `build` and every helper it calls read `incoming` for colors, border side
        // and alignment.
        setIncoming();
        build();
    }

    JComponent getComponent() {
        return panel;
    }
    
    private void build() {
        panel = new JPanel();
        panel.setLayout(new BorderLayout(5, 5));
        panel.setBackground(getBackground());
        panel.setTransferHandler(transferHandler);
        ArrowBorder border;
        if (incoming) {
            // Incoming bubbles get a 5 pixel left inset with the arrow on the left; outgoing ones
            // mirror this on the right.
            border = new ArrowBorder(0, 5, 0, 0, null, ArrowBorder.Direction.OUTSIDE, ArrowBorder.Position.LEFT, 2);
        } else {
            border = new ArrowBorder(0, 0, 0, 5, null, ArrowBorder.Direction.OUTSIDE, ArrowBorder.Position.RIGHT, 2);
        }
        panel.setBorder(border);
        if (incoming) {
            panel.setAlignmentX(Component.LEFT_ALIGNMENT);
        } else {
            panel.setAlignmentX(Component.RIGHT_ALIGNMENT);
        }

        // Built before the message pane and date panel because both pick their top margin from
        // whether a top area exists.
        topComponent = createTopComponent();
        if (topComponent != null) {
            panel.add(topComponent, BorderLayout.NORTH);
        }

        // The second argument is 0 when a top area is present and 2 otherwise, matching the date
        // panel's top margin.
        messageComponent = new ChatMessageTextPane(event, topComponent != null ? 0 : 2, transferHandler, getForeground(), specialFont,
                incoming);
        if (messageComponent != null) {
            panel.add(messageComponent,
                    BorderLayout.CENTER);
            // The listener object is not stored in a field; only its construction with the pane
            // and reply listener happens here.
            new ChatHyperlinkListener(messageComponent, replyChatListener);
        }

        dateComponent = createDateComponent();
        // The time/status column sits to the right of the message text.
        panel.add(dateComponent, BorderLayout.EAST);
    }

    /**
     * Create the date component that is displayed on the right side of the {@code ChatEventComponent}.
     * It holds the time a chat event was created and optionally a delivery/read status icon.
     *
     * @return the date component.
     */
    private JComponent createDateComponent() {
        JPanel datePanel = new JPanel();
        datePanel.setLayout(new BoxLayout(datePanel, BoxLayout.LINE_AXIS));
        int topMargin = topComponent != null ? 0 : 2;
        datePanel.setBorder(BorderFactory.createEmptyBorder(topMargin, 0, 2, 5));
        datePanel.setOpaque(false);
        datePanel.setTransferHandler(transferHandler);

        // Text comes from `CompactDateFormat.dateToTimeString` of the event date, drawn one point
        // smaller than the label default (for example 12 becomes 11).
        JLabel label = new JLabel(CompactDateFormat.dateToTimeString(event.getDate()));
        Font font = label.getFont();
        label.setFont(font.deriveFont((float)(font.getSize() - 1)));
        label.setForeground(getForeground());
        label.setAlignmentY(Component.BOTTOM_ALIGNMENT);
        label.setTransferHandler(transferHandler);
        datePanel.add(label);

        // A status icon exists only for outgoing events whose last-seen date was known at
        // construction. Otherwise `statusComponent` stays null and later date updates change
        // nothing.
        if (!incoming && lastSeenDate != null) {
            datePanel.add(Box.createRigidArea(new Dimension(5, 0)));
            statusComponent = new JLabel();
            statusComponent.setAlignmentY(Component.BOTTOM_ALIGNMENT);
            setStatusIcon();
            datePanel.add(statusComponent);
            statusComponent.setTransferHandler(transferHandler);
        }

        return datePanel;
    }

    /**
     * Picks the strongest state the event date has reached: read if sent at or before the
     * last-seen date, else delivered if at or before the last-delivery date, else sent. For
     * example, sent 10:00, seen 9:59, delivered 10:01 gives the delivered icon.
     */
    private void setStatusIcon() {
        if (statusComponent != null) {
            Date sendDate = event.getDate();
            if (sendDate.compareTo(lastSeenDate) <= 0) {
                statusComponent
                        .setIcon(IconFactory.getIcon("read", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
            } else if (sendDate.compareTo(lastDeliveryDate) <= 0) {
                statusComponent.setIcon(IconFactory.getIcon("delivered", IconIdFormat.IconSize.small,
                        IconIdFormat.IconType.alternative));
            } else {
                statusComponent.setIcon(IconFactory.getIcon("send", IconIdFormat.IconSize.small,
                        IconIdFormat.IconType.alternative));
            }
        }
    }

    /**
     * Shows the sender name for incoming group events, and for outgoing phone line or external
     * events whose creator is not the current user. It then adds at most one of a forwarded note
     * or a replied quote, stacked vertically. Returns null when none apply.
     */
    private JPanel createTopComponent() {
        JLabel senderComponent = null;
        JLabel forwardComponent = null;
        JPanel repliedComponent = null;
        if (type.equals(GROUP_TYPE) && incoming // incoming chat events from a group conversation
                || type.equals(PHONE_LINE_TYPE) && !incoming && !user.equals(event.getCreator()) // outgoing chat events from phone line conversations pertaining to others
                || type.equals(EXTERNAL_TYPE) && !incoming && !user.equals(event.getCreator()) // outgoing chat events from external conversations pertaining to others
        ) {
            senderComponent = new ChatMessageSenderComponent(event.getCreatorName(), incoming, event.getColor());
        }

        // Forwarded wins: a replied quote is built only when the forwarded value is null or empty.
        if (event.getForwardedChat() != null && !event.getForwardedChat().isEmpty()) {
            forwardComponent = createForwardedComponent();
        } else if (event.getRepliedChat() != null && !event.getRepliedChat().isEmpty()) {
            repliedComponent = createRepliedComponent(repliedChatEvent);
        }

        // A null result means `build` adds no north component and uses the larger top margin of 2
        // elsewhere.
        if (senderComponent == null && forwardComponent == null && repliedComponent == null) {
            return null;
        }

        JPanel panel = new JPanel();
        panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));

        if (senderComponent != null) {
            panel.add(senderComponent);
        }
        if (forwardComponent != null) {
            panel.add(forwardComponent);
        }
        if (repliedComponent != null) {
            panel.add(repliedComponent);
        }

        panel.setOpaque(false);

        return panel;
    }

    /**
     * Incoming events draw the italic note in gray with the normal icon variant. Outgoing events
     * use the outgoing foreground with the alternative icon.
     */
    private JLabel createForwardedComponent() {
        JLabel label = new JLabel(XccLocale.getString("forwarded"));
        label.setBorder(BorderFactory.createEmptyBorder(2, 5, 0, 5));
        Color c = getForeground();
        if (incoming) {
            c = Color.gray;
        }
        label.setForeground(c);
        Font font = label.getFont();
        font = font.deriveFont(Font.ITALIC);
        label.setFont(font);
        label.setIcon(IconFactory.getIcon("forward", IconIdFormat.IconSize.small,
                incoming ? IconIdFormat.IconType.normal : IconIdFormat.IconType.alternative));
        label.setOpaque(false);

        return label;
    }

    private JPanel createRepliedComponent(ChatEvent repliedChatEvent) {
        // Without the resolved replied event nothing is shown, even when the event carries replied
        // text; the top area may then be null.
        if (repliedChatEvent == null) {
            return null;
        }

        // The outer panel only adds padding; the inner opaque panel carries the slightly brighter
        // background that sets the quote apart from the bubble.
        JPanel borderPanel = new JPanel();
        borderPanel.setLayout(new BoxLayout(borderPanel, BoxLayout.PAGE_AXIS));
        borderPanel.setOpaque(false);
        borderPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 5));

        JPanel repliedPanel = new JPanel();
        repliedPanel.setLayout(new BorderLayout(5, 5));
        repliedPanel.setBackground(makeBrighter(getBackground()));
        repliedPanel.setOpaque(true);

        JLabel senderComponent = new ChatMessageSenderComponent(repliedChatEvent.getCreatorName(), incoming, repliedChatEvent.getColor());
        repliedPanel.add(senderComponent, BorderLayout.NORTH);

        // This runs while `build` is still assigning `topComponent`, so the field is still null
        // here and the margin argument is 2.
        JTextPane messageComponent = new ChatMessageTextPane(repliedChatEvent, topComponent != null ? 0 : 2, transferHandler, getForeground(),
                specialFont, incoming);
        if (messageComponent != null) {
            // The quoted text is italic, and gray for incoming events, so it reads as secondary to
            // the reply itself.
            Color c = messageComponent.getForeground();
            if (incoming) {
                c = Color.gray;
            }
            messageComponent.setForeground(c);
            Font font = messageComponent.getFont();
            font = font.deriveFont(Font.ITALIC);
            messageComponent.setFont(font);
            repliedPanel.add(messageComponent, BorderLayout.CENTER);
        }

        borderPanel.add(repliedPanel);

        return borderPanel;
    }

    /**
     * Produce a slightly brighter variant of a given {@code color}.
     *
     * @param color the color to make brighter.
     * @return a brighter version of the given color.
     */
    private Color makeBrighter(Color color) {
        // Each channel is divided by the factor, 0.95 for incoming and 0.90 for outgoing. For
        // example, outgoing (200, 100, 0) becomes (222, 111, 0).
        final double FACTOR = incoming ? .95 : 0.90;

        int r = color.getRed();
        int g = color.getGreen();
        int b = color.getBlue();
        int alpha = color.getAlpha();

        // 0-values are problematic, they stay the same
        int minimum = (int)(1.0 / (1.0 - FACTOR));

        // Pure black cannot be scaled, so it becomes a dark gray of the minimum value; a single
        // zero channel in a non-black color stays zero.
        if (r == 0 && g == 0 && b == 0) {
            return new Color(minimum, minimum, minimum, alpha);
        }
        if (r > 0 && r < minimum) r = minimum;
        if (g > 0 && g < minimum) g = minimum;
        if (b > 0 && b < minimum) b = minimum;

        // Results are capped at 255, for example 240/0.9 = 266 gives 255; alpha is kept unchanged.
        return new Color(Math.min((int)(r / FACTOR), 255), Math.min((int)(g / FACTOR), 255) , Math.min((int)(b / FACTOR), 255), alpha);
    }



    private void setIncoming() {
        String creator = event.getCreator();
        // Incoming means one of these: the creator is not the current user in user or group
        // conversations; in phone line conversations, the creator equals the external participant,
        // or, when no participant is known, is not the current user; or the creator is empty in
        // external or whatsApp conversations.
        if (type.equals(USER_TYPE) && !user.equals(creator) // incoming chat events in a direct user conversation
                || type.equals(GROUP_TYPE) && !user.equals(creator) // incoming chat events in a group conversation
                || type.equals(PHONE_LINE_TYPE)
                   && (externalParticipant != null && !externalParticipant.isEmpty()
                       && externalParticipant.equals(creator)
                       || (externalParticipant == null || externalParticipant.isEmpty())
                          && !user.equals(creator))
                // incoming chat events in phone line conversations
                || type.equals(EXTERNAL_TYPE) && creator.isEmpty() // incoming chat events from users
                                                                   // in external conversations
                || type.equals(WHATS_APP_TYPE) && creator.isEmpty() // incoming chat events from users in whatsapp conversations
        ) {
            incoming = true;
        }
    }

    ChatEvent getChatEvent() {
        return event;
    }

    private Color getBackground() {
        Color c;
        if (!incoming) {
            // Colors are looked up in `ColorMapping` on each call; outgoing bubbles use the
            // hyperlink-hot color as their fill.
            c = ColorMapping.getColor("xcc.color.hyperlinkHotForeground");
        } else {
            c = ColorMapping.getColor("xcc.color.secondaryBackground");
        }
        return c;
    }

    private Color getForeground() {
        Color c;
        if (!incoming) {
            c = ColorMapping.getColor("xcc.color.alternativeForeground");
        } else {
            c = ColorMapping.getColor("xcc.color.textForeground");
        }

        return c;
    }

    /**
     * Re-evaluates the icon with the new threshold; has no effect when no status label was
     * created.
     */
    void updateLastDeliveryDate(Date lastDeliveryDate) {
        this.lastDeliveryDate = lastDeliveryDate;
        setStatusIcon();
    }

    void updateLastSeenDate(Date lastSeenDate) {
        this.lastSeenDate = lastSeenDate;
        setStatusIcon();
    }

    /**
     * `ChatEvent` built from raw row values. Null inputs become empty strings, a missing date
     * becomes the current time, and missing coordinates become null.
     */
    public static class Chat implements ChatEvent {
        private int row;
        private String oid;
        private String creator;
        private String creatorName;
        private Date date;
        private String contents;
        private Object reference;
        private String referenceOid;
        private String referenceObjectType;
        private String referenceMimeContentType;
        private Double longitude;
        private Double latitude;
        private String color;
        private boolean hasThumbnail;
        private String forwardedChat;
        private String repliedChat;

        public Chat(int row, Object oid, Object creator, Object creatorName, Object date, Object contents, Object reference,
                    Object referenceOid,
                    Object referenceObjectType, Object referenceMimeContentType, Object longitude, Object latitude, Object hasThumbnail,
                    Object forwardedChat, Object repliedChat, Object color) {
            this.row = row;
            // `oid` is converted without a null check, so it must be supplied.
            this.oid = oid.toString();
            this.creator = creator != null ? creator.toString() : "";
            this.creatorName = creatorName != null ? creatorName.toString() : "";
            // A missing or unparseable date falls back to the current time when the object is
            // built.
            this.date = dateFromString(date != null ? date.toString() : "");
            this.contents = contents != null ? contents.toString() : "";
            this.color = color != null ? color.toString() : "";
            this.reference = reference;
            this.referenceOid = referenceOid != null ? referenceOid.toString() : "";
            this.referenceObjectType = referenceObjectType != null ? referenceObjectType.toString() : "";
            this.referenceMimeContentType = referenceMimeContentType != null ? referenceMimeContentType.toString() : "";
            this.longitude = doubleFromString(longitude != null ? longitude.toString() : "");
            this.latitude = doubleFromString(latitude != null ? latitude.toString() : "");
            // True only when the value's string form is exactly "1"; an Integer 1 qualifies, but
            // "true" does not.
            this.hasThumbnail = hasThumbnail != null ? hasThumbnail.toString().equals("1") : false;
            this.forwardedChat = forwardedChat != null ? forwardedChat.toString() : "";
            this.repliedChat = repliedChat != null ? repliedChat.toString() : "";
        }

        /**
         * A null, empty or unparseable string returns a new current `Date` instead of throwing.
         */
        public static Date dateFromString(String dateString) {
            if (dateString != null && !dateString.isEmpty()) {
                try {
                    return Convert.toDate(dateString);
                } catch (ParseException e) {
                    // empty
                }
            }

            return new Date(); // current date
        }

        /**
         * Returns null for null, empty or non-numeric input: "4.89" gives 4.89, while "abc" gives
         * null.
         */
        public static Double doubleFromString(String doubleString) {
            if (doubleString != null && !doubleString.isEmpty()) {
                try {
                    return Double.parseDouble(doubleString);
                } catch (NumberFormatException e) {
                    return null;
                }
            }

            return null;
        }

        @Override
        public String getOid() {
            return oid;
        }

        @Override
        public Date getDate() {
            return date;
        }

        @Override
        public String getContents() {
            return contents;
        }

        @Override
        public String getCreator() {
            return creator;
        }

        @Override
        public String getCreatorName() {
            return creatorName;
        }

        @Override
        public Object getReference() {
            return reference;
        }

        @Override
        public String getReferenceOid() {
            return referenceOid;
        }

        @Override
        public String getColor() {
            return color;
        }

        @Override
        public int getRow() {
            return row;
        }

        @Override
        public int getReferenceColumn() {
            // A fixed value, the same for every row regardless of the input data.
            return 5;
        }

        @Override
        public String getReferenceObjectType() {
            return referenceObjectType;
        }

        @Override
        public String getReferenceMimeContentType() {
            return referenceMimeContentType;
        }

        @Override
        public Double getLongitude() {
            return longitude;
        }

        @Override
        public Double getLatitude() {
            return latitude;
        }

        @Override
        public boolean hasThumbnail() {
            return hasThumbnail;
        }

        @Override
        public String getForwardedChat() {
            // Empty when absent; `createTopComponent` treats empty the same as null.
            return forwardedChat;
        }

        @Override
        public String getRepliedChat() {
            return repliedChat;
        }
    }

}
