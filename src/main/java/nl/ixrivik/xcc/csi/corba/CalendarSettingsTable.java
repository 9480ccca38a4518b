/*
 * Loads colour settings from a CSI form table into a map keyed by event type, all at construction
 * time. init first finds the type, foreground and background columns. It then reads every row in
 * pages of 100 and builds a colour scheme from each row that has both colours. getColorScheme is a
 * plain map lookup, so settings changed on the form later are not seen by this object.
 */
package nl.ixrivik.xcc.csi.corba;

import java.util.HashMap;

import nl.ixrivik.xcc.common.calendar.CalendarModelDefinitions;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.Form;
import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.ui.calendar.components.DefaultCalendarColorScheme;
import nl.ixrivik.xcc.ui.csi.CalendarColorScheme;

public class CalendarSettingsTable {

    private int type;
    private int foreground;
    private int background;

    private HashMap<String, CalendarColorScheme> settings;

    private Form form;
    private GenericComponent table;
    private String tableId;

    /**
     * Reads the whole settings table here, so any CSIInternalException from the form comes out of
     * the constructor.
     */
    public CalendarSettingsTable(Form form, GenericComponent table, String tableId) throws CSIInternalException {
        this.form = form;
        this.table = table;
        this.tableId = tableId;
        init();
    }

    private void init() throws CSIInternalException {
        for (int i = 0; i < table.children.length; i++) {
            String id = table.children[i].baseComponent.componentId;
            if (CalendarModelDefinitions.CalendarSettingsParameter.type.matches(id)) {
                type = i;
            } else if (CalendarModelDefinitions.CalendarSettingsParameter.foreground.matches(id)) {
                foreground = i;
            } else if (CalendarModelDefinitions.CalendarSettingsParameter.background.matches(id)) {
                background = i;
            }
        }

        int offset = 0;
        String rows[][];
        settings = new HashMap<String, CalendarColorScheme>();
        do {
            rows = form.getRows(tableId, offset, 100);
            offset += rows.length;
            for (int i = 0; i < rows.length; i++) {
                String tp = rows[i][type];
                String fg = rows[i][foreground];
                String bg = rows[i][background];
                // Rows that lack either colour are skipped, and their type keeps no scheme. When a
                // type appears twice, the later row replaces the earlier.
                if (bg.length() > 0 && fg.length() > 0) {
                    settings.put(tp, new DefaultCalendarColorScheme(nl.ixrivik.xcc.ui.csi.Convert.toColor(fg), nl.ixrivik.xcc.ui.csi.Convert.toColor(bg)));
                }
            }
        } while (rows.length >= 100);
    }

    /**
     * Returns null for a type that had no complete colour row.
     */
    public CalendarColorScheme getColorScheme(String eventType) {
        return settings.get(eventType);
    }
}
