/*
 * Loads communication events for one table from the form's raw table rows and keeps them in a list
 * sorted by the reverse of the event date comparator. Consecutive rows sharing the oid in column 0
 * are merged into one Communication, and each row adds one remote participant. The maximumRowCount
 * property limits how many events are kept. reload clears the list, asks the form to refresh the
 * table, then loads again, so a later getEvents call returns the refreshed events.
 */
package nl.ixrivik.xcc.ui.xlc.component.communicationtable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.ixrivik.xcc.common.components.CommunicationEventDefinitions;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.xlc.component.communication.AbstractCommunicationEvent;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEvent;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEventUtil;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationParticipant;
import nl.ixrivik.xcc.ui.xlc.recentcommunication.RecentCommunicationForm;

public class CommunicationModel {
    private UIForm uiForm;
    private UITable uiTable;
    private List<CommunicationEvent> events;
    /**
     * Event limit from maximumRowCount; 0 or an unparsable value means no limit is applied here.
     */
    private int maxEvents;

    public CommunicationModel(UIForm uiForm, UITable uiTable) throws CsiException {
        this.uiForm = uiForm;
        this.uiTable = uiTable;
        maxEvents = Convert.toInt(uiTable.getProperty("maximumRowCount"), 0);
        events = new ArrayList<CommunicationEvent>();
        loadTable();
    }

    public void reload() throws CsiException {
        events.clear();
        uiForm.refreshTable(uiTable.getComponentId());
        loadTable();
    }

    public CommunicationEvent[] getEvents() {
        // toArray returns a new array, so callers cannot change the internal list through it.
        return events.toArray(new CommunicationEvent[events.size()]);
    }

    public int size() {
        return events.size();
    }

    private void loadTable() throws CsiException {
        Communication comm = null;

        // The row fetch is limited to 2.5 times maxEvents so several participant rows per event
        // can still fit; for example, maxEvents 4 gives (4*5)/2 = 10 rows and maxEvents 3 gives 7
        // through integer division.
        int max = (maxEvents > 0) ? (maxEvents * 5) / 2 : 0;
        for (String[] row : new RawForm.TableIterator(uiForm, uiTable, max)) {
            // Merging relies on rows of one communication being adjacent; an oid that reappears
            // after a different oid starts a new event.
            if ((comm != null) && comm.getOid().equals(row[0])) {
                comm.addRemoteParticipant(row);
            } else {
                // The limit is checked only when a new oid starts, so the last kept event still
                // collects all its following participant rows before the loop stops.
                if (maxEvents > 0 && events.size() >= maxEvents) {
                    // make sure that we break out of the for loop if we
                    // have loaded enough communication items
                    break;
                }

                comm = new Communication(row);
                events.add(comm);
            }
        }

        // Sorting happens after loading, so the maxEvents cut follows row order, not date order.
        Collections.sort(events, Collections.reverseOrder(new CommunicationEventUtil.CommunicationDateComparator()));
    }

    /**
     * One event built from the first row of its oid group: columns 0 to 6 fill the event fields
     * and columns 7 to 11 describe a participant.
     */
    public static class Communication extends AbstractCommunicationEvent {
        private String oid;
        private String type;
        private String icon;
        private String subject;
        private int duration;
        private Date date;
        private boolean incoming;
        private CommunicationEventDefinitions.CallStatus callStatus;
        private ArrayList<CommunicationParticipant> remoteParticipants;

        Communication(String[] row) {
            this.oid = row[0];
            this.type = row[1];
            // type and icon are both taken from column 1.
            this.icon = row[1];
            this.subject = row[2];
            this.duration = durationFromString(row[3]);
            this.date = dateFromString(row[4]);
            this.incoming = nl.ixrivik.xcc.ui.csi.Convert.toBoolean(row[5]);
            this.callStatus = statusFromString(row[6]);
            this.remoteParticipants = new ArrayList<CommunicationParticipant>();
            addRemoteParticipant(row);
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
        public String getSubject() {
            return subject;
        }

        @Override
        public int getDuration() {
            return duration;
        }

        @Override
        public Date getDate() {
            return date;
        }

        @Override
        public boolean isIncoming() {
            return incoming;
        }

        @Override
        public CommunicationEventDefinitions.CallStatus getStatus() {
            return callStatus;
        }

        private void addRemoteParticipant(String[] row) {
            RecentCommunicationForm.Addressable addr = null;

            // An empty column 9 means the participant has no addressable; otherwise columns 9 to
            // 11 and the Person icon build one.
            if (!row[9].isEmpty()) {
                addr = new RecentCommunicationForm.Addressable(row[9], row[10], row[11], IconFactory.getIcon("Person"));
            }

            // Participant built from columns 7 and 8, with addr possibly null.
            remoteParticipants.add(new RecentCommunicationForm.Participant(row[7], row[8], addr));
        }

        @Override
        public List<CommunicationParticipant> getRemoteParticipants() {
            // Returns the live list, not a copy.
            return remoteParticipants;
        }
    }

}
