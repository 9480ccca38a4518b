/*
 * Loads recent communications from the table of a form in the background and groups them into
 * contacts, one contact for each distinct set of participants. Each table row describes one
 * participant of one communication. loadContacts pages through the rows, builds a Communication
 * for each oid with its local and remote participants, and folds each one into a Contact keyed by
 * getParticipantsKey. reload starts a thread whose doReload refreshes the table, stores the new
 * list, marks it valid and fires FORM_CHANGED, and getCommunication hands out a copy sorted newest
 * first. Notifications, form updates and mailbox changes start a reload while autoRefresh is on;
 * otherwise a notification only marks the data invalid.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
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

public class RecentContactsForm extends AbstractForm {
    
    /**
     * Replaced as a whole by setCommunication after each load; readers only ever get copies made
     * by getCachedCommunication.
     */
    private List<Contact> communications = new ArrayList<Contact>();
    /**
     * Cache of addressables by oid that lives across reloads, so once an oid is cached, later rows
     * for it reuse the name and icon read first.
     */
    private Map<String, Addressable> addressables = new HashMap<String, Addressable>();
    private UITable uiTable;
    private UIField mailboxSelector;
    private UIField showAllMailboxes;
    private UIField hiddenParticipantOid;
    /**
     * While this is false, notifications only mark the data invalid and mailbox or form changes do
     * not reload; switching it back on reloads if the data is invalid.
     */
    private boolean autoRefresh = true;
    /**
     * Set only after a load has stored its result, and read and written through the synchronized
     * accessors, because both loader threads and callers touch it.
     */
    private boolean valid = false;
    /**
     * Limit on the number of contacts a load collects, read from the form property
     * maximumRowCount, with 40 passed to Convert.toInt as the default.
     */
    private int maxCommunication;
    private final Object reloadLock = new Object();

    public RecentContactsForm(UIForm uiForm) throws CsiException, FormException {
        super(uiForm);
        maxCommunication = Convert.toInt(uiForm.getProperty("maximumRowCount"), 40);
        uiTable = (UITable) lookupComponent("Communication");
        hiddenParticipantOid = (UIField)lookupComponent("hiddenParticipantOid");
        mailboxSelector = (UIField) lookupComponent("mailboxSelector");
        showAllMailboxes = (UIField) lookupComponent("followAllMailboxes");
    }

    @Override
    public JComponent getComponent() {
        return null;
    }

    @Override
    public void notify(UINotification notification) {
        // With autoRefresh off, the old list stays available, and the next getCommunication or
        // setAutoRefresh(true) call reloads it.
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
        if (autoRefresh && !isValid()) {
            reload();

        }
    }

    /**
     * When the data is invalid, this only starts a background load and returns the list held now,
     * which is empty before the first load finishes; callers learn of the new list through the
     * FORM_CHANGED event.
     */
    public List<Contact> getCommunication() {
        if (!isValid()) {
            reload();
        }
        return getCachedCommunication();
    }
    
    public String getHiddenParticipantOid() {
    	if(hiddenParticipantOid != null) {
    		return hiddenParticipantOid.getValue();
    	}
    	return null;
    }
    
    public UIMatch[] getMailboxes() throws CsiException {
        // Returns null when the form has no mailboxSelector field.
        if (mailboxSelector != null) {
            return uiForm.getEnumeration(new DefaultFieldId(mailboxSelector.getComponentId()));
        }
        return null;
    }

    public void setMailbox(String value) throws CsiException {
        // When the form lacks the selector field, nothing happens, not even a reload.
        if (mailboxSelector != null) {
            FormOperations.setValue(this, new DefaultFieldValue(mailboxSelector.getComponentId(), value));
            if (autoRefresh) {
                reload();

            }
        }
    }

    public boolean showAllMailboxes() throws CsiException {
        if (showAllMailboxes != null) {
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
            FormOperations.setValue(this, new DefaultFieldValue(showAllMailboxes.getComponentId(), nl.ixrivik.xcc.ui.csi.Convert.toString(value)));
            if (autoRefresh) {
                reload();
            }
        }
    }

    private synchronized boolean isValid() {
        return valid;
    }

    private synchronized void setValid(boolean valid) {
        this.valid = valid;
    }

    private void reload() {
        Runnable r = new Runnable() {

            @Override
            public void run() {
                doReload();
            }

        };
        // Every reload starts its own thread; doReload runs the loads one at a time.
        new Thread(r, "load recent communication").start();
    }

    /**
     * Copies the list under its lock and sorts the copy, so sorting never touches the stored list.
     */
    private ArrayList<Contact> getCachedCommunication() {
        ArrayList<Contact> values;
        synchronized (communications) {
            values = new ArrayList<RecentContactsForm.Contact>(communications);
        }
        Collections.sort(values, new DecendingContactDateComporator());
        return values;
    }

    /**
     * The list is stored and marked valid before FORM_CHANGED is fired, so listeners that call
     * getCommunication while handling the event get the new list and start no further load.
     */
    private void setCommunication(List<Contact> contacts) {
        synchronized (communications) {
            communications = contacts;
        }
        setValid(true);
        fireFormEvent(FormEvent.FormEventType.FORM_CHANGED);
    }

    private void doReload() {
        // refreshTable runs before any rows are read, so the pages come from the table's current
        // contents. Any exception is passed to ErrorHandler, and the previous list and its
        // validity stay as they were.
        synchronized (reloadLock) {
            try {
                uiForm.refreshTable(uiTable.getComponentId());
                setCommunication(loadContacts());
            } catch (Exception e) {
                ErrorHandler.handleError(e);
            }
        }
    }

    private Map<String, Communication> loadTable() throws CsiException {
        // Unlike loadContacts, this map is keyed by communication oid, so the rows of one
        // communication need not be consecutive, and maxCommunication limits communications rather
        // than contacts.
        Map<String, Communication> map = new HashMap<String, RecentContactsForm.Communication>();
        int bufSize = 100;
        boolean endOfTable = false;
        for (int i = 0; (!endOfTable) && map.size() < maxCommunication; i += bufSize) {
            String[][] rows = uiForm.getRows(uiTable.getComponentId(), i, bufSize);
            endOfTable = rows.length < bufSize;
            for (String[] row : rows) {
                Communication comm = map.get(row[0]);
                if (comm == null) {
                    // A new oid beyond the limit ends the page, skipping its remaining rows, and
                    // the outer loop then stops.
                    if (map.size() >= maxCommunication) {
                        break;
                    }
                    comm = new Communication(row);
                    if (comm.isDraft()) {
                        continue;
                    }
                    map.put(comm.getOid(), comm);
                }

                if (!isEmpty(row)) {
                    CommunicationAddressable addr = addressables.get(row[9]);
                    if (addr == null) {
                        addr = createAddressable(row);
                    }
                    if (isLocal(row)) {
                        comm.setLocalParticipant(row[7], row[8], addr);
                    } else {
                        comm.addRemoteParticipant(row[7], row[8], addr);
                    }
                }
            }
        }
        return map;
    }

    /**
     * Rows arrive one per participant, with all rows of one communication consecutive; a
     * communication is turned into or merged with a contact when a row with a different oid
     * starts or the table ends.
     */
    private List<Contact> loadContacts() throws CsiException {
        // Keyed by participants key, so map.size() counts contacts, and paging stops once
        // maxCommunication contacts exist.
        Map<String, Contact> map = new HashMap<String, RecentContactsForm.Contact>();
        // Declared outside the page loop, so a communication whose rows span two pages keeps
        // collecting participants.
        Communication comm = null;
        int bufSize = 100;
        boolean endOfTable = false;
        for (int i = 0; (!endOfTable) && map.size() < maxCommunication; i += bufSize) {
            String[][] rows = uiForm.getRows(uiTable.getComponentId(), i, bufSize);
            // A page shorter than bufSize ends the table. With 230 rows, the pages start at 0, 100
            // and 200 and the third returns 30; with exactly 200 rows, a third request returns
            // none.
            endOfTable = rows.length < bufSize;
            for (String[] row : rows) {
                String oid = row[0];
                if (comm == null || !oid.equals(comm.getOid())) {
                    // addContact ignores null, which is what comm holds at the very first row.
                    addContact(map, comm);
                    if (map.size() >= maxCommunication) {
                        // comm has just been passed to addContact, and clearing it stops the call
                        // after the loops from counting it a second time.
                        comm = null;
                        break;
                    }
                    comm = new Communication(row);
                }

                // Rows of a draft are skipped, so the draft gains no participants, fails isValid,
                // and addContact drops it.
                if (comm.isDraft()) {
                    continue;
                }

                // Rows with neither an addressable oid nor an address add no participant.
                if (!isEmpty(row)) {
                    CommunicationAddressable addr = addressables.get(row[9]);
                    if (addr == null) {
                        addr = createAddressable(row);
                    }
                    // A row whose role is unknown counts as remote, and only the last local row of
                    // a communication is kept, because setLocalParticipant overwrites.
                    if (isLocal(row)) {
                        comm.setLocalParticipant(row[7], row[8], addr);
                    } else {
                        comm.addRemoteParticipant(row[7], row[8], addr);
                    }
                }
            }
        }
        // Adds the communication that was still open when the table ended.
        addContact(map, comm);
        return new ArrayList<RecentContactsForm.Contact>(map.values());
    }

    /**
     * The first communication met for a participants key becomes the contact's last communication,
     * and each later one only raises communicationCount, so a contact found in three
     * communications holds 2.
     */
    private void addContact(Map<String, Contact> map, Communication comm) {
        if ((comm != null) && comm.isValid()) {
            String key = comm.getParticipantsKey();
            Contact c = map.get(key);
            if (c == null) {
                map.put(key, new Contact(comm));
            } else {
                c.communicationCount++;
            }
        }
    }

    private CommunicationAddressable createAddressable(String[] row) {
        // Returns null for rows without an addressable oid, which also keeps the Addressable
        // constructor from throwing.
        if (row[9].isEmpty()) {
            return null;
        }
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
        // row[4] equal to "1" marks the communication as incoming. The local participant is then
        // the one whose role is a receiver, and for outgoing communications a sender. A role that
        // fromString cannot map is never local.
        boolean incoming = "1".equals(row[4]);
        ParticipantRole role = ParticipantRole.fromString(row[7]);
        if (role == null) {
        	return false;
        }
        if (incoming) {
            return role.direction() == ParticipantRoleDirection.receiver;
        }
        return role.direction() == ParticipantRoleDirection.sender;
    }

    public class Contact {

        private Communication communication;
        /**
         * Starts at 0 and counts the further communications with the same participants.
         */
        private int communicationCount;

        public Contact(Communication communication) {
            this.communication = communication;
        }

        public Communication getLastCommunication() {
            return communication;
        }

        public int getCommunicationCount() {
            return communicationCount;
        }

        public String getKey() {
            return communication.getParticipantsKey();
        }

		@Override
		public String toString() {
			return "Contact [communication=" + communication + ", communicationCount=" + communicationCount + "]";
		}

    }

    /**
     * Built from the first row of a communication. Columns 0 to 6 and 13 to 15 hold its own
     * fields, while loadContacts reads the participant columns 7 to 12 from every row.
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
        private List<CommunicationParticipant> remoteParticipants;
        public String publicString; 
        private boolean flagged;
        
        public Communication(String row[]) {
            remoteParticipants = new ArrayList<CommunicationParticipant>();
            oid = row[0];
            type = row[1];
            subject = row[3];
            incoming = nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[4]);
            // The icon id is the type column itself.
            icon = row[1];
            duration = durationFromString(row[5]);
            status = statusFromString(row[6]);
            date = dateFromString(row[2]);
            isDisplayed = nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[13]);
            publicString = row[14];
            flagged = nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[15]);
        }

        /**
         * False until at least one participant row has been applied.
         */
        public boolean isValid() {
            return remoteParticipants.size() > 0 || localParticipant != null;
        }
        
        public void setLocalParticipant(String role, String address, CommunicationAddressable addressable) {
            localParticipant = new Participant(role, address, addressable);
        }

        public boolean addRemoteParticipant(String role, String address, CommunicationAddressable addressable) {
            // A participant that CommunicationEventUtil.match finds equal to one already present
            // is not added, and false is returned.
            Participant participant = new Participant(role, address, addressable);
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
            // The keys of the local and remote participants, with nulls dropped, are sorted and
            // joined with dots, so the same people in any order give one key; keys "b" and "a"
            // give "a.b".
            List<CommunicationParticipant> list = new ArrayList<CommunicationParticipant>(remoteParticipants);
            list.add(localParticipant);
            return list.stream().filter(Objects::nonNull).map(p -> p.getKey()).sorted().collect(Collectors.joining("."));
        }

        public boolean isDraft() {
        	// Email messages whose status is anything but SENT or RECEIVED, null included, count
        	// as drafts; other types never do.
        	if("EmailMessage".equals(getType()) && getStatus() != CallStatus.SENT && getStatus() != CallStatus.RECEIVED) {
        		return true;
        	}
        	return false;
        }

    }

    public static class Addressable implements CommunicationAddressable {

        private String oid;
        private String name;
        private String type;
        private Icon icon;

        public Addressable(String oid, String name, String type, Icon icon) {
            super();
            this.oid = oid;
            this.name = name;
            this.type = type;
            this.icon = icon;
        }
        public Addressable(String[] row) {
            // Columns 9 to 12 hold the oid, type, icon id and name, and an empty icon id leaves
            // the icon null.
            oid = row[9];
            if (oid.isEmpty()) {
                throw new IllegalArgumentException("empty oid");
            }
            name = row[12];
            type = row[10];
            String iconId = row[11];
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
            return type + " " + (name.isEmpty() ? oid : name);
        }

        @Override
        public int hashCode() {
            // Equality and hash use only the oid, so two addressables with the same oid but
            // different names are equal.
            return oid.hashCode();
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            Addressable other = (Addressable) obj;
            return oid.equals(other.oid);
        }

    }

    public static class Participant implements CommunicationParticipant {

        private ParticipantRole participantRole;
        private CommunicationAddressable addressable;
        private String address;

        public Participant(String role, String address, CommunicationAddressable addresssee) {
            this.addressable = addresssee;
            this.address = address;
            // An unknown role name is logged and leaves participantRole null rather than failing
            // the row.
            try {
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
            return null;
        }

        @Override
        public String getName() {
            // Falls back from the addressable's name to the raw address, then to an empty string.
            if (addressable != null) {
                return addressable.getName();
            } else if (!address.isEmpty()) {
                return address;
            } else {
                return "";
            }
        }

        @Override
        public String toString() {
            String addr = (addressable == null ? "" : "(" + addressable.getName() + ")");
            return "participant[" + participantRole + ": " + address + addr + "]";
        }

    }

    public class DecendingContactDateComporator implements Comparator<Contact> {

        @Override
        public int compare(Contact c1, Contact c2) {
            // Orders contacts by the date of their last communication, newest first, by comparing
            // the second contact's date with the first's.
            return c2.getLastCommunication().getDate().compareTo(c1.getLastCommunication().getDate());
        }

    }
}
