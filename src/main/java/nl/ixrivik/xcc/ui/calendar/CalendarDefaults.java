/*
 * Stores the calendar colours in the Swing UIManager defaults under xcc.color keys, so calendar
 * components can look them up by key after installColors has run. Appointment colours are also
 * stored under indexed keys taken from the two public palettes.
 */
package nl.ixrivik.xcc.ui.calendar;

import java.awt.Color;

import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * Default settings for calendar ui.
 */
public class CalendarDefaults {
    
    public static final String PLANNER_PLAIN_LAF = "PLAIN_PLANNER";
    
    /**
     * Each put overwrites any existing entry for its key; Color(int) builds opaque colours from
     * 0xRRGGBB values.
     */
    public static void installColors() {
        UIManager.put("xcc.color.calendarRaster", new Color(0xc0c0c0));
        UIManager.put("xcc.color.calendarLightRaster", new Color(0xe6e6e6));
        UIManager.put("xcc.color.calendarRasterBackground", Color.white);
        UIManager.put("xcc.color.plannerHeaderForeground", Color.gray);
        UIManager.put("xcc.color.plannerRaster", new Color(0xc0c0c0));
        UIManager.put("xcc.color.plannerRasterBackground", Color.white);
        UIManager.put("xcc.color.calendarRasterAlternativeBackground", new Color(0xf0f0f0));
        UIManager.put("xcc.color.calendarHeaderBackground", Color.white);
        UIManager.put("xcc.color.calendarCellTitleForeground", Color.gray);
        UIManager.put("xcc.color.calendarCellTitleBackground", new Color(0xd6d9df));
        UIManager.put("xcc.color.calendarCurrentTime", new Color(0x800000));
        UIManager.put("xcc.color.calendarCurrentTimeBorder", new Color(0xcc0000));
        UIManager.put("xcc.color.calendarCurrentTimeBackground", new Color(0xf0f0d2));
        UIManager.put("xcc.color.calendarAppointmentBackgroundColor", new Color(0x1777ff));
        UIManager.put("xcc.color.calendarAppointmentForegroundColor", Color.white);
        
        // Entry i is stored under the base key plus i, for example index 3 goes under
        // xcc.color.calendarAppointmentBackgroundColor3. There are 28 background entries but only
        // 12 foreground ones, so indices 12 to 27 get no foreground key.
        for(int i=0;i<background.length;i++)
            UIManager.put("xcc.color.calendarAppointmentBackgroundColor"+i, background[i]);

        for(int i=0;i<foreground.length;i++)
            UIManager.put("xcc.color.calendarAppointmentForegroundColor"+i, foreground[i]);
        
        // Foreground and background for special dates are taken from ColorMapping keys, then the
        // background key is written again below; the later put is the value that stays.
        UIManager.put("xcc.color.calendarSpecialDateForeground", ColorMapping.getColor("xcc.color.textForeground"));
        UIManager.put("xcc.color.calendarSpecialDateBackground", ColorMapping.getColor("xcc.color.alternativeBackground"));
        UIManager.put("xcc.color.calendarSpecialDateBackground", new Color(0xffffe0));
    }
    
    public static final Color[] background = { 
        new Color(0x80c4ff),
        new Color(0xdc80a3),
        new Color(0x95e495),
        new Color(0xff9a2f),
        new Color(0x7d70ff),
        new Color(0xa75308),
        new Color(0x9bc280),
        new Color(0xff3608),
        new Color(0x318f12),
        new Color(0x0b6aff),
        new Color(0xff706f),
        new Color(0xff70e6),
        new Color(0x1ae2ff),
        new Color(0x94fe6f),
        new Color(0xb6a2ff),
        new Color(0xff6a9a),
        new Color(0xd1ff2f),
        new Color(0xffa208),
        new Color(0x91dcff),
        new Color(0x6ffed1),
        new Color(0xffbdbd),
        new Color(0xbdfff2),
        new Color(0xbde6ff),
        new Color(0xd7ffde),
        new Color(0xbacff1),
        new Color(0xedbaf1),
        new Color(0xecf79c),
        new Color(0xffeadc),
    };

    /**
     * Twelve white foreground entries, matched by index to the first twelve background colours.
     */
    public static final Color[] foreground = { 
        Color.white,
        Color.white,
        Color.white,
        Color.white,
        Color.white,
        Color.white,
        Color.white,
        Color.white,
        Color.white,
        Color.white,
        Color.white,
        Color.white,
    };

}
