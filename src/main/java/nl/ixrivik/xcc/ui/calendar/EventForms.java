/*
 * Static helpers that open or preview the form linked to a calendar event through FormFactory;
 * each returns without doing anything when the event has no form id.
 */
package nl.ixrivik.xcc.ui.calendar;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.CalendarEvent;
import nl.ixrivik.xcc.ui.frames.FormFrame;

public class EventForms {
    public static void openForm(CalendarEvent event) {
        String formId = event.getFormId();
        if (formId == null)
            return;
        
        FormFactory.showForm(formId);
    }

    /**
     * Same as the one-argument version, but also passes the given frame to FormFactory.
     */
    public static void openForm(CalendarEvent event, FormFrame frame) {
        String formId = event.getFormId();
        if (formId == null)
            return;
        FormFactory.showForm(formId, frame);

    }

    public static void showPreview(CalendarEvent event, MouseEvent mouseEvent) {
        String formId = event.getFormId();
        if (formId == null)
            return;
        // getPoint is relative to the source component, so the preview is anchored where the mouse
        // was on it.
        Component source = (Component) mouseEvent.getSource();
        Point location = mouseEvent.getPoint();
        FormFactory.showPreview(null, formId, source, location);
    }
}
