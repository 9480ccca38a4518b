package nl.ixrivik.xcc.ui.xlc.callsview;

import javax.swing.Icon;
import javax.swing.SwingUtilities;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.forms.internal.AutoclosableRawForm;
import nl.ixrivik.xcc.ui.forms.internal.RawForm;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * This class tracks the caller of a given line
 * It is used as subcomponent for the call dialog.
 */
public class RemoteCaller {

    private Line line;

    private Icon callerPhoto;
    private String nrCommunications;

    private String callerFormId;

    /**
     * The constructor starts loading the caller info right away.
     */
    public RemoteCaller(Line line) {
        this.line = line;
        load();
    }

    public Icon getCallerPhoto() {
        return callerPhoto;
    }

    /**
     * Called when the caller photo changes
     *
     * @param photo
     */
    protected void callerPhotoChanged(Icon photo) {
    }

    /**
     * Called when the nr of communications for the caller changes.
     *
     * Note: null means there are no communications or our loading failed
     * Note: this method is only called after the caller photo event
     *
     * @param nrCommunications String holding the amount of communications, null or empty
     *                         if no communications
     */
    protected void nrCommunicationsChanged(String nrCommunications) {
    }

    void update() {
        load();
    }

    void setLine(Line line) {
        this.line = line;
        load();
    }

    /**
     * Any non-null photo counts as a change, even the same one again. Only null to null is
     * suppressed.
     */
    private void setCallerPhoto(final Icon photo) {
        // detect changes
        boolean changed = photo != null || callerPhoto != null;

        // set local member
        if (photo != null) callerPhoto = XccUtil.scaleIcon(photo, 48, 48, false);
        else callerPhoto = null;

        // propagate changes
        if (changed) {
            // Listeners always run on the event dispatch thread. A deferred call reads the field
            // when it runs, so it delivers the latest photo.
            if (SwingUtilities.isEventDispatchThread()) callerPhotoChanged(callerPhoto);
            else {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        callerPhotoChanged(callerPhoto);
                    }
                });
            }
        }
    }

    /**
     * Fires only when the normalized value really differs from the current one.
     */
    private void setNrCommunications(String nrComm) {
        // treat empty string as null
        if (nrComm != null && nrComm.isEmpty()) nrComm = null;

        // detect changes
        if ((nrComm != null && !nrComm.equals(nrCommunications)) || (nrComm == null && nrCommunications != null)) {
            // set local member
            nrCommunications = nrComm;

            // propagate change
            if (SwingUtilities.isEventDispatchThread()) nrCommunicationsChanged(nrCommunications);
            else {
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        nrCommunicationsChanged(nrCommunications);
                    }
                });
            }
        }
    }

    /**
     * A new background load starts only when the form id changes, so update() with the same id
     * does nothing. A missing id clears the photo but keeps the communications count.
     */
    private synchronized void load() {
        String formId = CallsViewUtil.remoteCallerFormId("RemoteCallerInformation", line);

        if (formId == null || formId.isEmpty()) { // no caller form
            callerFormId = null;
            setCallerPhoto(null);
        } else if (!formId.equals(callerFormId)) { // caller form is new
            callerFormId = formId;

            // load on a separate thread
            new Thread(new Runnable() {
                @Override
                public void run() {
                    loadCallerInfoForm(formId);
                }
            }).start();
        }
    }

    /**
     * This runs on a worker thread. On any error the null defaults are still published, but only
     * while formId is still the caller form. The photo is set before the count, as
     * nrCommunicationsChanged documents.
     */
    private void loadCallerInfoForm(String formId) {
        Icon icon = null;
        String nrComm = null;

        try (AutoclosableRawForm form = new AutoclosableRawForm(formId)) {
            RawForm.RawComponent cmp = form.lookupComponent("icon");
            if (cmp != null) {
                String iconId = cmp.getValue();
                if (iconId != null && !iconId.isEmpty()) {
                    icon = IconFactory.getDefinedIcon(iconId);
                }
            }

            RawForm.RawComponent nr_comm_cmp = form.lookupComponent("nrCommunications");
            if (nr_comm_cmp != null) nrComm = nr_comm_cmp.getValue();
        } catch (Exception e) {
            ErrorHandler.handleError(e);
        }

        synchronized (this) {
            // only publish when this form is still the current caller form
            if (!formId.equals(callerFormId)) return;
            setCallerPhoto(icon);
            setNrCommunications(nrComm);
        }
    }
}
