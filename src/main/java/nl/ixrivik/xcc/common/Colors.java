/*
 * Collects color lookup keys as string constants on an interface, so every user of a key shares
 * one spelling of it. Every value starts with xcc.color. followed by a role name, and some add
 * dotted suffixes for variants of that role. The constants hold only the key names; the actual
 * colors are resolved by whatever code reads these keys, so changing a value here changes which
 * entry that code looks up.
 */
package nl.ixrivik.xcc.common;

public interface Colors {
  /**
   * Base and secondary control color keys; the general keys that follow cover backgrounds,
   * foregrounds, warnings and hyperlinks.
   */
  public static final String control = "xcc.color.control";
  public static final String controlSecondary = "xcc.color.controlSecondary";
  public static final String base = "xcc.color.base";
  public static final String darkBackground = "xcc.color.darkBackground";
  public static final String darkerBackground = "xcc.color.darkerBackground";
  public static final String lightForeground = "xcc.color.lightForeground";
  public static final String lightBackground = "xcc.color.lightBackground";
  public static final String warningForeground = "xcc.color.warningForeground";
  public static final String warningBackground = "xcc.color.warningBackground";
  public static final String hyperlinkForeground = "xcc.color.hyperlinkForeground";
  /**
   * Text colors share the xcc.color.textForeground stem, and .disabled, .selected and .marked are
   * appended for the state variants; the selected background follows the same pattern under
   * xcc.color.textBackground.
   */
  public static final String textForeground = "xcc.color.textForeground";
  public static final String disabledTextForeground = "xcc.color.textForeground.disabled";
  public static final String selectedTextForeground = "xcc.color.textForeground.selected";
  public static final String markedTextForeground = "xcc.color.textForeground.marked";
  public static final String selectedTextBackground = "xcc.color.textBackground.selected";
  public static final String textBackground = "xcc.color.textBackground";
  public static final String previewBackground = "xcc.color.previewBackground";
  /**
   * Table keys live under xcc.color.table.; the selection key ends in the lower-case
   * selectionbackground, so any copy of that key elsewhere must keep that exact spelling.
   */
  public static final String tableEditableBackground = "xcc.color.table.editableBackground";
  public static final String tableBackground = "xcc.color.table.background";
  public static final String tableSelectionBackground="xcc.color.table.selectionbackground";
  public static final String tableAlternateBackground = "xcc.color.table.alternateBackground";
  public static final String tableGridColor = "xcc.color.table.tableGridColor";
  
  /**
   * One background key for each call line state (disconnected, connected, on hold, incoming,
   * ringing, conference, busy, dialing, initial and rejected), so each state has its own color
   * key.
   */
  public static final String disconnectedLineBackground="xcc.color.disconnectedLineBackground"; 
  public static final String connectedLineBackground="xcc.color.connectedLineBackground"; 
  public static final String onholdLineBackground="xcc.color.onholdLineBackground"; 
  public static final String incomingLineBackground="xcc.color.incomingLineBackground"; 
  public static final String ringingLineBackground="xcc.color.ringingLineBackground"; 
  public static final String conferenceLineBackground="xcc.color.conferenceLineBackground"; 
  public static final String busyLineBackground="xcc.color.busyLineBackground"; 
  public static final String dialingLineBackground="xcc.color.dialingLineBackground"; 
  public static final String initialLineBackground="xcc.color.initialLineBackground"; 
  public static final String rejectedLineBackground="xcc.color.rejectedLineBackground"; 
  /**
   * A separate key from hyperlinkForeground, so the two hyperlink colors can differ.
   */
  public static final String hyperlinkHotForeground = "xcc.color.hyperlinkHotForeground"; 
  /**
   * The alternative palette: a background, its foreground, and lighter and darker background
   * steps.
   */
  public static final String alternativeBackground = "xcc.color.alternativeBackground";
  public static final String alternativeForeground = "xcc.color.alternativeForeground";
  public static final String alternativeLighterBackground = "xcc.color.alternativeLighterBackground";
  public static final String alternativeDarkerBackground = "xcc.color.alternativeDarkerBackground";
  /**
   * These keys are named after plain colors rather than roles; after them come further role keys
   * for dark control foregrounds, disabled and secondary backgrounds, and user info colors.
   */
  public static final String red = "xcc.color.red";
  public static final String orange = "xcc.color.orange";
  public static final String lighterGreen = "xcc.color.lighterGreen";
  public static final String green = "xcc.color.green";
  public static final String darkControlForeground = "xcc.color.darkControlForeground";
  public static final String disabledBackground = "xcc.color.disabledBackground";
  public static final String secondaryBackground = "xcc.color.secondaryBackground";
  public static final String secondaryAlternativeBackground = "xcc.color.secondaryAlternativeBackground";
  public static final String userInfoBackground = "xcc.color.userInfoBackground";
  public static final String userInfoForeground = "xcc.color.userInfoForeground";

  /**
   * Calendar keys cover the raster grid, headers, cell titles, the current-time marker,
   * appointments and special dates.
   */
  public static final String calendarRaster = "xcc.color.calendarRaster";
  public static final String calendarLightRaster = "xcc.color.calendarLightRaster";
  public static final String calendarRasterBackground = "xcc.color.calendarRasterBackground";
  /**
   * The planner keys repeat the calendar's raster and header roles under their own names.
   */
  public static final String plannerRaster = "xcc.color.plannerRaster";
  public static final String plannerHeaderBackground = "xcc.color.plannerHeaderBackground";
  public static final String plannerHeaderForeground = "xcc.color.plannerHeaderForeground";
  public static final String plannerRasterBackground = "xcc.color.plannerRasterBackground";
  public static final String calendarRasterAlternativeBackground = "xcc.color.calendarRasterAlternativeBackground";
  public static final String calendarHeaderBackground = "xcc.color.calendarHeaderBackground";
  public static final String calendarCellTitleForeground = "xcc.color.calendarCellTitleForeground";
  public static final String calendarCellTitleBackground = "xcc.color.calendarCellTitleBackground";
  public static final String calendarCurrentTime = "xcc.color.calendarCurrentTime";
  public static final String calendarCurrentTimeBorder = "xcc.color.calendarCurrentTimeBorder";
  public static final String calendarCurrentTimeBackground = "xcc.color.calendarCurrentTimeBackground";
  public static final String calendarAppointmentBackgroudColor = "xcc.color.calendarAppointmentBackgroundColor";
  public static final String calendarAppointmentForegroundColor = "xcc.color.calendarAppointmentForegroundColor";
  public static final String calendarSpecialDateForeground = "xcc.color.calendarSpecialDateForeground";
  public static final String calendarSpecialDateBackground = "xcc.color.calendarSpecialDateBackground";
  public static final String calendarTimeRulerBackground = "xcc.color.calendarSpecialDateBackground";
}
