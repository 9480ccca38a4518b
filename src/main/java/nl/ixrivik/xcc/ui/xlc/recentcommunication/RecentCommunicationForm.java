/*
 * Keeps a cached list of recent communications built from the rows of the backing form's
 * "Communication" table, and refreshes it when the form is notified or updated. Each refresh runs
 * on a background thread: doReload brackets the table read, loadTable pages through the rows and
 * groups them by oid into Communication objects with Participant entries, and setCommunication
 * swaps in the new map, marks the cache valid and fires FORM_CHANGED so listeners can re-read
 * getCommunication. With auto-refresh off, notifications only mark the cache invalid, and the next
 * setAutoRefresh(true) or getCommunication call starts the reload. Addressable objects are cached
 * by oid across reloads.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.swing.Icon;
import javax.swing.JComponent;

import nl.ixrivik.xcc.common.components.CommunicationEventDefinitions.CallStatus;
import nl.ixrivik.xcc.common.components.CommunicationEventDefinitions.ParticipantRole;
import nl.ixrivik.xcc.common.components.CommunicationEventDefinitions.ParticipantRoleDirection;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.DefaultFieldValue;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIMatch;
import nl.ixrivik.xcc.ui.csi.UINotification;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.internal.AbstractForm;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.xlc.component.communication.AbstractCommunicationEvent;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationAddressable;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEventUtil;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationParticipant;

public class RecentCommunicationForm extends AbstractForm {


    /**
     * Communications of the last completed load, keyed by oid; setCommunication replaces the whole
     * map instead of changing its entries.
     */
    private Map<String, Communication> communications = new HashMap<String, Communication>();
    /**
     * Addressables by oid, kept across loads so later rows and reloads reuse the existing object
     * and its icon; entries are only ever added here, never removed.
     */
    private Map<String, Addressable> addressables = Collections.synchronizedMap(new HashMap<String, Addressable>());

    /**
     * Type value of chat events; in loadTable, once a row of this type with a given chat session
     * is kept, later rows of that session are skipped until a kept row falls on another day.
     */
    private static final String XCC_USER_CHAT_METACLASS = "XCCUserChat";

    private UITable uiTable;
    private UIField mailboxSelector;
    private UIField showAllMailboxes;
    private UIField hiddenParticipantOid;

    private boolean autoRefresh = true;
    /**
     * False until the first load finishes, and false again after a notification arrives while
     * auto-refresh is off; read and written through synchronized accessors because loads set it
     * from a background thread.
     */
    private boolean valid = false;
    private int maxCommunication;
    /**
     * Monitor for doReload, separate from this object's own monitor that guards valid, so isValid
     * does not block while a load is running.
     */
    private final Object reloadLock = new Object();

    public RecentCommunicationForm(UIForm uiForm) throws CsiException, FormException {
        super(uiForm);
        // The form property maximumRowCount limits how many distinct communications one load
        // keeps; 40 applies when Convert.toInt falls back to its default.
        this.maxCommunication = Convert.toInt(uiForm.getProperty("maximumRowCount"), 40);
        this.uiTable = (UITable) lookupComponent("Communication");
        // These lookups may yield null; each accessor below then returns a default (null, false or
        // an empty label) or does nothing.
        this.hiddenParticipantOid = (UIField) lookupComponent("hiddenParticipantOid");
        this.mailboxSelector = (UIField) lookupComponent("mailboxSelector");
        this.showAllMailboxes = (UIField) lookupComponent("followAllMailboxes");
    }

    @Override
    public JComponent getComponent() {
        // The form has no Swing component of its own; its data is displayed by the
        // recent-communication panel.
        return null;
    }

    @Override
    public void notify(UINotification notification) {
        // When auto-refresh is off the event is only remembered by clearing valid, so a later
        // setAutoRefresh(true) or getCommunication triggers the reload.
        if (autoRefresh) {
            reload();
        } else {
            setValid(false);
        }
    }

    @Override
    public void updateForm(UIFormUpdateSpecification[] updateSpec) throws FormException {
        if (autoRefresh) {
            reload();
        }
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
        // Switching auto-refresh back on reloads only when the cache is stale, that is after a
        // missed notification or before any load has completed.
        if (autoRefresh && !isValid()) {
            reload();
        }
    }

    public List<Communication> getCommunication() {
        // reload returns at once, so this returns the previous cache (empty before the first
        // load); the fresh list arrives later together with a FORM_CHANGED event.
        if (!isValid()) {
            reload();
        }
        return getCachedCommunication();
    }

    public String getHiddenParticipantOid() {
        if (hiddenParticipantOid != null) {
            return hiddenParticipantOid.getValue();
        }
        return null;
    }

    public UIMatch[] getMailboxes() throws CsiException {
        if (mailboxSelector != null) {
            return uiForm.getEnumeration(new DefaultFieldId(mailboxSelector.getComponentId()));
        }
        return null;
    }

    public void setMailbox(String value) throws CsiException {
        if (mailboxSelector != null) {
            // After the value is written through FormOperations, the table is re-read so the list
            // reflects the new selector value.
            FormOperations.setValue(this, new DefaultFieldValue(mailboxSelector.getComponentId(), value));
            if (autoRefresh) {
                reload();
            }
        }
    }

    public boolean showAllMailboxes() throws CsiException {
        if (showAllMailboxes != null) {
            // The field holds a string; the csi Convert turns it into a boolean here, and
            // setShowAllMailboxes writes it back with the matching Convert.toString.
            return nl.ixrivik.xcc.ui.csi.Convert.toBoolean(showAllMailboxes.getValue());
        }
        return false;
    }

    public String getShowAllMailboxesLabel() throws CsiException {
        if (showAllMailboxes != null) {
            return showAllMailboxes.getLabel();
        }
        return "";
    }

    public void setShowAllMailboxes(boolean value) throws CsiException {
        if (showAllMailboxes != null) {
            FormOperations.setValue(this, new DefaultFieldValue(showAllMailboxes.getComponentId(),
                    nl.ixrivik.xcc.ui.csi.Convert.toString(value)));
            if (autoRefresh) {
                reload();
            }
        }
    }

    /**
     * Synchronized because setValid is called from the loading thread while other threads read the
     * flag.
     */
    private synchronized boolean isValid() {
        return valid;
    }

    private synchronized void setValid(boolean valid) {
        this.valid = valid;
    }

    /**
     * Every call starts a new thread; doReload runs the loads one at a time, so the map kept is
     * the one read last.
     */
    private void reload() {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                doReload();
            }
        };
        // The caller does not wait; results reach listeners only through the FORM_CHANGED event
        // that setCommunication fires.
        new Thread(r, "load recent communication").start();

    }

    private ArrayList<Communication> getCachedCommunication() {
        ArrayList<Communication> values;
        // The values are copied under the map's monitor and the copy is sorted outside it, newest
        // first, by reversing the date comparator.
        synchronized (communications) {
            values = new ArrayList<Communication>(communications.values());
        }
        Collections.sort(values, Collections.reverseOrder(new CommunicationEventUtil.CommunicationDateComparator()));
        return values;
    }

    private void setCommunication(Map<String, Communication> map) {
        synchronized (communications) {
            // loadTable builds the map completely before it is swapped in, so a reader copies
            // either the old set or the new one.
            communications = map;
        }
        setValid(true);
        // Fired on the loading thread, not on the Swing event thread.
        fireFormEvent(FormEvent.FormEventType.FORM_CHANGED);
    }

    private void doReload() {
        synchronized (reloadLock) {
            try {
                // Any exception from the refresh, the row reads or the close goes to ErrorHandler
                // and leaves the previous map and the valid flag unchanged.
                this.uiForm.refreshTable(uiTable.getComponentId());
                setCommunication(loadTable());
                this.uiForm.closeTable(uiTable.getComponentId());
            } catch (Exception e) {
                ErrorHandler.handleError(e);
            }
        }
    }

    private Map<String, Communication> loadTable() throws CsiException {
        List<String> previousChats = new ArrayList<>();
        Map<String, Communication> map = new HashMap<String, Communication>();

        // Rows are fetched 100 at a time from offset i, and a page shorter than 100 marks the end;
        // e.g. 230 rows come as pages of 100, 100 and 30, and the third ends the loop.
        int bufSize = 100;
        boolean endOfTable = false;
        Calendar previousDay = null;
        // The load also stops once maxCommunication distinct communications are held; one
        // communication spans several rows, one per participant, so more rows than that are
        // usually read.
        for (int i = 0; !endOfTable && map.size() < maxCommunication; ) {
            String[][] rows = this.uiForm.getRows(uiTable.getComponentId(), i, bufSize);
            endOfTable = rows.length < bufSize;

            for (String[] row : rows) {
                // Rows sharing the oid in row[0] belong to one communication, and each of them
                // adds one participant to it.
                Communication comm = map.get(row[0]);
                if (comm == null) {
                    // A new oid while the map is full ends the page, and the outer loop condition
                    // then ends the whole load.
                    if (map.size() >= maxCommunication) {
                        break;
                    }

                    comm = new Communication(row);
                    // Drafts never enter the map, so every further row with their oid is rebuilt
                    // here and dropped again.
                    if (comm.isDraft()) {
                        continue;
                    }
                    // If we're currently in a different day, the previous chat is closed.
                    if (previousDay != null && differentDay(previousDay, comm.getDate()))
                        previousChats.clear();

                    // If the event is from an chat session that is already posted.
                    if (comm.getType().equals(XCC_USER_CHAT_METACLASS) && comm.getChatSession() != null && !comm.getChatSession().isEmpty() && previousChats.contains(comm.getChatSession())) {
                        continue;
                    }

                    map.put(comm.getOid(), comm);

                    // The "chat" is still open, so add the current chat to the list.
                    if (comm.getType().equals(XCC_USER_CHAT_METACLASS) && comm.getChatSession() != null && !comm.getChatSession().isEmpty()) {
                        previousChats.add(comm.getChatSession());
                    }

                    // previousDay holds the date of the last kept communication; the day test
                    // above compares each new row against it.
                    if (previousDay == null) {
                        previousDay = Calendar.getInstance();
                    }
                    previousDay.setTime(comm.getDate());
                }
                // A row with neither an addressable oid in row[9] nor an address in row[8] carries
                // no participant; rows skipped by the continue statements above never reach this
                // point.
                if (!isEmpty(row)) {
                    // createAddressable returns null for an empty row[9], and the participant is
                    // then identified by its address alone.
                    CommunicationAddressable addr = addressables.get(row[9]);
                    if (addr == null) {
                        addr = createAddressable(row);
                    }
                    // setLocalParticipant replaces any earlier local participant, while
                    // addRemoteParticipant ignores one that matches an existing remote
                    // participant; the label comes from column 16, or is "" when the row is
                    // shorter.
                    if (isLocal(row)) {
                        comm.setLocalParticipant(row[7], row[8], (row.length > 16) ? row[16] : "", addr);
                    } else {
                        comm.addRemoteParticipant(row[7], row[8], (row.length > 16) ? row[16] : "", addr);
                    }
                }
            }
            i += bufSize;
        }

        return map;
    }

    private boolean differentDay(Calendar previousDay, Date currentDate) {
        Calendar currentDay = Calendar.getInstance();
        currentDay.setTime(currentDate);


        // Compares day of year and year in the default time zone; e.g. 31 December and 1 January
        // of the next year differ in both, while 1 March of two different years differs only in
        // the year.
        return previousDay.get(Calendar.DAY_OF_YEAR) != currentDay.get(Calendar.DAY_OF_YEAR) ||
                previousDay.get(Calendar.YEAR) != currentDay.get(Calendar.YEAR);
    }

    private CommunicationAddressable createAddressable(String[] row) {
        // Returning null here also keeps the Addressable row constructor from throwing on an empty
        // oid.
        if (row[9].isEmpty())
            return null;

        Addressable addressable = new Addressable(row);
        addressables.put(addressable.getOid(), addressable);

        return addressable;
    }

    private static boolean isEmpty(String[] row) {
        if (row[9].isEmpty() && row[8].isEmpty()) {
            return true;
        }
        return false;
    }

    private static boolean isLocal(String[] row) {

        // Only the exact string "1" counts as incoming. On an incoming event the local side has a
        // receiver role, on an outgoing one a sender role; e.g. an incoming row with a sender role
        // is remote. A role that fromString does not recognise also counts as remote.
        boolean incoming = "1".equals(row[4]);
        ParticipantRole role = ParticipantRole.fromString(row[7]);
        if (role == null)
            return false;

        if (incoming) {
            return role.direction() == ParticipantRoleDirection.receiver;
        }
        return role.direction() == ParticipantRoleDirection.sender;
    }

    /**
     * Communication event built from table rows: the first row for an oid fills the fields (column
     * 0 oid, 1 type and icon, 2 date, 3 subject, 4 incoming, 5 duration, 6 status, 13 displayed,
     * 14 public, 15 flagged, optional 17 chat session), and each row adds one participant.
     */
    public static class Communication extends AbstractCommunicationEvent {

        private String oid;
        private String type;
        private String icon;
        private Date date;
        private String subject;
        private boolean incoming;
        private boolean isDisplayed;
        private int duration;
        private CallStatus status;
        private CommunicationParticipant localParticipant;
        private List<CommunicationParticipant> remoteParticipants = new ArrayList<CommunicationParticipant>();

        public String publicString;
        private boolean flagged;

        private String chatSession;


        public Communication(String[] row) {
            oid = row[0];
            type = row[1];
            subject = row[3];
            incoming = nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[4]);
            icon = row[1];
            duration = durationFromString(row[5]);
            status = statusFromString(row[6]);

            date = dateFromString(row[2]);

            isDisplayed = nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[13]);
            publicString = row[14];
            flagged = nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[15]);

            // Only rows with more than 17 columns carry a chat session; otherwise it stays null.
            if (row.length > 17) {
                chatSession = row[17];
            }
        }

        public boolean isValid() {
            // True once at least one participant, local or remote, has been attached.
            return (remoteParticipants.size() > 0) || (localParticipant != null);
        }

        public void setLocalParticipant(String role, String address, String label, CommunicationAddressable addressable) {
            this.localParticipant = new Participant(role, address, label, addressable);
        }

        public boolean addRemoteParticipant(String role, String address, String label, CommunicationAddressable addressable) {
            Participant participant = new Participant(role, address, label, addressable);
            // Linear scan with CommunicationEventUtil.match; on a match the list stays unchanged
            // and false is returned.
            for (CommunicationParticipant p : remoteParticipants) {
                if (CommunicationEventUtil.match(p, participant)) {
                    return false;
                }
            }
            remoteParticipants.add(participant);
            return true;
        }

        @Override
        public String getOid() {
            return oid;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public String getIcon() {
            return icon;
        }

        @Override
        public Date getDate() {
            return date;
        }

        @Override
        public String getSubject() {
            return subject;
        }

        @Override
        public boolean isIncoming() {
            return incoming;
        }

        @Override
        public boolean isDisplayed() {
            return isDisplayed;
        }

        @Override
        public int getDuration() {
            return duration;
        }

        @Override
        public String getChatSession() {
            return chatSession;
        }

        @Override
        public CallStatus getStatus() {
            return status;
        }

        @Override
        public CommunicationParticipant getLocalParticipant() {
            return localParticipant;
        }

        @Override
        public List<CommunicationParticipant> getRemoteParticipants() {
            return remoteParticipants;
        }

        @Override
        public String getPublic() {
            return publicString;
        }

        @Override
        public boolean flagged() {
            return flagged;
        }

        public String getParticipantsKey() {
            // Key that does not depend on participant order: the keys of the remote and local
            // participants, without a null local one, are sorted and joined with "." — e.g. keys
            // "b" and "a" give "a.b".
            List<CommunicationParticipant> list = new ArrayList<CommunicationParticipant>(remoteParticipants);
            list.add(localParticipant);
            return list.stream()
                    .filter(Objects::nonNull)
                    .map(p -> p.getKey())
                    .sorted()
                    .collect(Collectors.joining("."));
        }

        public boolean isDraft() {
            // Only EmailMessage events can be drafts: those whose status is neither SENT nor
            // RECEIVED, a null status included.
            if ("EmailMessage".equals(getType())) {
                if (getStatus() != CallStatus.SENT && getStatus() != CallStatus.RECEIVED) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Contact read from row columns 9 to 12 (oid, type, icon id, name); equals and hashCode use
     * the oid alone.
     */
    public static class Addressable implements CommunicationAddressable {

        private String oid;
        private String name;
        private String type;
        private Icon icon;

        public Addressable(String oid, String name, String type, Icon icon) {
            this.oid = oid;
            this.name = name;
            this.type = type;
            this.icon = icon;
        }

        public Addressable(String[] row) {
            oid = row[9];
            if (oid.isEmpty()) {
                throw new IllegalArgumentException("empty oid");
            }
            name = row[12];
            type = row[10];
            String iconId = row[11];
            // An empty icon id leaves icon null.
            if (!iconId.isEmpty()) {
                icon = IconFactory.getIcon(iconId);
            }
        }

        @Override
        public String getOid() {
            return oid;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getType() {
            return type;
        }

        @Override
        public Icon getIcon() {
            return icon;
        }

        @Override
        public String toString() {
            // The oid takes the place of an empty name.
            return type + " " + (name.isEmpty() ? oid : name);
        }

        @Override
        public int hashCode() {
            return oid.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            Addressable other = (Addressable) obj;
            return oid.equals(other.oid);
        }
    }

    public static class Participant implements CommunicationParticipant {

        private ParticipantRole participantRole;
        private CommunicationAddressable addressable;
        private String address;
        private String label;

        public Participant(String role, String address, CommunicationAddressable addresssee) {
            this(role, address, null, addresssee);
        }

        public Participant(String role, String address, String label, CommunicationAddressable addresssee) {
            this.addressable = addresssee;
            this.address = address;
            this.label = label;
            try {
                // The role string must equal a ParticipantRole constant name; otherwise the
                // exception is logged and participantRole stays null.
                this.participantRole = ParticipantRole.valueOf(role);
            } catch (Exception e) {
                ErrorHandler.log(e);
            }
        }

        @Override
        public ParticipantRole getParticipantRole() {
            return participantRole;
        }

        @Override
        public CommunicationAddressable getAddressable() {
            return addressable;
        }

        @Override
        public String getAddress() {
            return address;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String getName() {
            // Order of preference: the addressable's name, then a non-empty label, then a
            // non-empty address, else "".
            if (addressable != null) {
                return addressable.getName();
            }
            if (label != null && !label.isEmpty()) {
                return label;
            }
            if (!address.isEmpty()) {
                return address;
            }
            return "";
        }

        @Override
        public String toString() {
            String addr = addressable == null ? "" : "(" + addressable.getName() + ")";
            return "participant[" + participantRole + ": " + address + addr + "]";
        }

        @Override
        public boolean equals(Object obj) {
            // With an addressable on this side, two participants are equal only if both
            // addressables have the same oid; without one, the addresses alone decide, whatever
            // the other side's addressable.
            Participant p = (Participant) obj;
            if (addressable != null) {
                if (p.addressable != null && addressable.getOid().equals(p.addressable.getOid())) {
                    return true;
                }
                return false;
            }
            return address.equals(p.address);
        }

    }

}
