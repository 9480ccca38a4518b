package nl.ixrivik.xcc.ui.laf;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import nl.ixrivik.xcc.javacompliance.JVMVersion;
import nl.ixrivik.xcc.ui.calendar.CalendarDefaults;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.frames.tabbedframe.TabbedAreaPainter;
import nl.ixrivik.xcc.ui.frames.tabbedframe.TabbedPanePainter;

public class XCCLookAndFeel {

  /**
   * Not final, so it can be changed before installLookAndFeel runs. It must stay a Nimbus class,
   * because installUIDefaults casts the installed look and feel to NimbusLookAndFeel.
   */
  public static String lookAndFeelClassName = "javax.swing.plaf.nimbus.NimbusLookAndFeel";

  /**
   * This controlHeight is used for the 'controls' except for the tables and the calendarView events. 
   * This controlHeight is used for all pack() operations and to position controls.
   */
  public final static int controlHeight = 16;

  /**
   * The rowHeight is determined by the component using it.
   */
  public final static int rowHeight = 20;

  /** The amount of pixels a control must be indented, relative to a parent control. */
  public final static String indent = "xcc.indent";

  /** The horizontal gap between components on a line. */
  public final static String horizontalComponentsGap = "xcc.horizontalComponentsGap";

  /** The vertical gap between components on the different lines. */
  public final static String verticalComponentsGap = "xcc.verticalComponentsGap";

  public final static String componentsGap = "xcc.componentsGap";

  /** The cursor that is used when the client is in dial-mode. */
  public final static String dialCursor = "xcc.dialCursor";

  /** The gap between the leftside of the table and the row number. */
  public final static String tableRowNumberGap = "xcc.tableRowNumberGap";

  /** The border around extended views when the view is activated. */
  public final static String activeViewFrameBorder = "xcc.activeViewFrameBorder";

  /** The border around extended views when the view is deactivated. */
  public final static String inactiveViewFrameBorder = "xcc.inactiveViewFrameBorder";

  /** The border inside the bottom-bar. */
  public final static String bottomBarInternBorder = "xcc.bottomBarInternBorder";

  /** The border used around a preview-window. */
  public final static String previewBorder = "xcc.previewBorder";

  /*****************************************************
   * Delays
   *****************************************************/

  /** The delay time (ms) used for a hyperlink preview popup to show. */
  public final static String previewPopupDelay = "xcc.hyperlinkPreview.timerDelay";
  /** The delay time (ms) used for a menu preview popup to show. */
  public final static String menuPreviewPopupDelay = "xcc.menuPreview.timerDelay";
  /** If true, the hyperlink is underlined when the mouse is positioned over the hyperlink. */
  public final static String hyperlinkUnderlinedOnMouseOver = "xcc.hyperlinkUnderlinedOnMouseOver";

  /***
   * Fonts
   */
  /** set to a <b>BOLD</b> or <b>PLAIN Font</b>. Labels which do not overrule this setting will be bold or plain. 
   */
  public final static String labelFontType = "xcc.labelFontType";

  public static String customCheckBoxIcon = "xcc.customCheckBoxIcon";
  
  public static String hideTableHorizontalGridLines = "xcc.hideTableHorizontalGridLines";

  public static String hideTableVerticalGridLines = "xcc.hideTableVerticalGridLines";

  /** The editor can use this property to decide if one wants to show the preview when hovering over a calls. */
  public static String showClientActionPreview = "xcc.showClientActionPreview";
  
  /** If true, the text fields in the date time panel can show info texts. **/
  public static String useTextFieldInfoText = "xcc.useTextFieldInfoText";

  public static void installLookAndFeel() {
    ApplicationController ctrl = ApplicationController.instance();
    // The flag is computed before setLookAndFeel because that method reads it, and clears it again
    // if Nimbus cannot be installed. Every later step branches on its final value.
    usingNimbusLAF = ctrl.isBrandingSupported()
        && ctrl.getFrameConfiguration() == ApplicationController.FrameConfiguration.XCC;
    try {
      setLookAndFeel();

      // Fetched only after the look and feel is switched, so these are the defaults of the look
      // and feel actually in use. A change of look and feel afterwards replaces this table and
      // drops what is put into it here.
      UIDefaults def = UIManager.getLookAndFeelDefaults();

      installDefaultFont(def);
      setMargins(def);
      installColors(def);
      installBorders(def);
      installMiscellaneousSettings(def);
      installUIDefaults();
    }
    catch (Exception e) {
      ErrorHandler.handleError(e);
    }
  }

  public static void setLookAndFeel()
      throws ClassNotFoundException, InstantiationException, IllegalAccessException,
      UnsupportedLookAndFeelException {
    if (usingNimbusLAF) {
      // On failure the flag is reset and the existing look and feel stays. The Nimbus-only
      // settings are then skipped.
      try {
        UIManager.setLookAndFeel(lookAndFeelClassName);
      }
      catch (Exception e) {
        // Nimbus could not be installed; fall back to the current L&F.
        usingNimbusLAF = false;
      }
    }
  }

  /** Returns 'true' if the current L&F is a nimbus, which was set up by this class. */
  public static boolean isUsingNimbusLookAndFeel() {
    return usingNimbusLAF;
  }

  /**
   * Miscellaneous settings
   */
  private static void installMiscellaneousSettings(UIDefaults def) {
    // Delay in milliseconds, matching the previewPopupDelay key.
    UIManager.put(previewPopupDelay, 500);
    UIManager.put(menuPreviewPopupDelay, 100);
    UIManager.put(indent, 10);
    UIManager.put(verticalComponentsGap, 2);
    UIManager.put(horizontalComponentsGap, 5);
    // Combines horizontalComponentsGap (5) and verticalComponentsGap (2) as width and height.
    UIManager.put(componentsGap, new Dimension(5, 2));
    UIManager.put(tableRowNumberGap, 5);

    ImageIcon phone_cursor = getIcon("images/icons/phone_cursor.gif");
    if (phone_cursor != null) {
      // The hotspot (0, 0) is the top-left pixel of the image. When the image is missing, no
      // cursor is stored under dialCursor.
      Cursor cr =
          Toolkit.getDefaultToolkit().createCustomCursor(phone_cursor.getImage(),
              new Point(0, 0), dialCursor);
      UIManager.put(dialCursor, cr);
    }

    // Stored as an Integer holding a Font style constant, so readers compare it with Font.BOLD or
    // Font.PLAIN.
    UIManager.put(labelFontType, new Integer(Font.BOLD));
    UIManager.put(showClientActionPreview, true);
    UIManager.put(labelFontType, new Integer(Font.BOLD));
  }

  /** Fish around with the installed nimbusLookAndFeel. Does nothing when fishing is impossible or unwanted. */
  private static void installUIDefaults() {
    // Requires Nimbus to be in use and a Java 8 or newer runtime. Otherwise the Nimbus defaults
    // are left as they are.
    if (usingNimbusLAF && JVMVersion.atLeast(JVMVersion.JavaVersion.java8)) {
      // This cast holds only because the flag stays true just when Nimbus was installed. It also
      // requires lookAndFeelClassName to name Nimbus or a subclass of it.
      NimbusLookAndFeel laf = (NimbusLookAndFeel) UIManager.getLookAndFeel();
      UIDefaults defaults = laf.getDefaults();
      // With all offsets zero, each derived color equals its parent key, such as
      // nimbusSelectionBackground. Being derived, it follows later changes to that key.
      defaults.put("List[Selected].textForeground", laf.getDerivedColor("nimbusLightBackground", 0.0f, 0.0f, 0.0f, 0, false));
      defaults.put("List[Selected].textBackground", laf.getDerivedColor("nimbusSelectionBackground", 0.0f, 0.0f, 0.0f, 0, false));
      defaults.put("List[Disabled+Selected].textBackground", laf.getDerivedColor("nimbusSelectionBackground", 0.0f, 0.0f, 0.0f, 0, false));
      defaults.put("List[Disabled].textForeground", laf.getDerivedColor("nimbusDisabledText", 0.0f, 0.0f, 0.0f, 0, false));
      defaults.put("List:\"List.cellRenderer\"[Disabled].background", laf.getDerivedColor("nimbusSelectionBackground", 0.0f, 0.0f, 0.0f, 0, false));
    }
  }

  /**
   * Installs borders.
   */
  private static void installBorders(UIDefaults def) {
    UIManager.put(activeViewFrameBorder, BorderFactory.createRaisedBevelBorder());
    UIManager.put(inactiveViewFrameBorder, BorderFactory.createLoweredBevelBorder());
    UIManager.put(bottomBarInternBorder, BorderFactory.createLoweredBevelBorder());
    UIManager.put(previewBorder, BorderFactory.createLineBorder(Color.gray, 2));
  }

  /** Nimbus or specific colors. */
  private static void installColors(UIDefaults defaults) {
    if (usingNimbusLAF) {
      boolean useClassicColors = true;
      if (useClassicColors) {
        Color lightBackground = new Color(195, 228, 238);
        defaults.put("xcc.color.warningForeground", new Color(169, 46, 34));
        defaults.put("xcc.color.warningBackground", new Color(255, 220, 35));
        defaults.put("xcc.color.hyperlinkForeground", new Color(61, 77, 152));
        defaults.put("xcc.color.disconnectedLineBackground", Color.lightGray);
        defaults.put("xcc.color.connectedLineBackground", Color.green);
        defaults.put("xcc.color.incomingLineBackground", Color.orange);
        defaults.put("xcc.color.onholdLineBackground", Color.red);
        defaults.put("xcc.color.ringingLineBackground", Color.orange);
        defaults.put("xcc.color.conferenceLineBackground", Color.cyan);
        defaults.put("xcc.color.busyLineBackground", Color.lightGray);
        defaults.put("xcc.color.dialingLineBackground", Color.yellow);
        defaults.put("xcc.color.initialLineBackground", Color.white);
        defaults.put("xcc.color.rejectedLineBackground", Color.red);
        defaults.put("xcc.color.alternativeBackground", new Color(0, 176, 202));
        // The value is the key name as a String, not a Color. Code reading it must look that key
        // up itself.
        defaults.put("xcc.color.alternativeForeground", "xcc.color.control");
        defaults.put("xcc.color.alternativeLighterBackground", lightBackground);
        String serverVersion = Capabilities.getServerVersion();
        // This grey is kept only in the first branch. The else branch replaces it before it is
        // used for nimbusBlueGrey and control below.
        Color greyBackground = new Color(190, 190, 190);
        // The check is a prefix match, so any version starting with "7" takes this branch. A null
        // version takes the else branch.
        if (serverVersion != null && serverVersion.startsWith("7")) {
          defaults.put("xcc.color.alternativeDarkerBackground", new Color(0, 135, 155));
          defaults.put("xcc.color.darkBackground", new Color(210, 210, 210));
          // UIManager.put stores developer defaults, which take precedence over the look and
          // feel's own defaults and survive a change of look and feel. Entries put into 'defaults'
          // do not.
          UIManager.put("Table.alternateRowColor", new Color(210, 210, 210));
          defaults.put("xcc.color.previewBackground", new Color(210, 210, 210));
        }
        else {
          defaults.put("xcc.color.alternativeDarkerBackground", new Color(123, 161, 172));
          defaults.put("xcc.color.darkBackground", new Color(242, 244, 245));
          UIManager.put("Table.alternateRowColor", new Color(242, 244, 245));
          greyBackground = new Color(211, 219, 221);
          defaults.put("xcc.color.previewBackground", greyBackground);
        }

        defaults.put("Button.background", Color.GRAY);

        // Nimbus derives many of its colors from these base keys, so changing them recolors most
        // components.
        UIManager.put("nimbusBase", new Color(190, 190, 190));
        UIManager.put("nimbusBlueGrey", greyBackground);
        UIManager.put("control", greyBackground);

        defaults.put("xtabbackground", new Color(52, 138, 148));
        // Each Nimbus tab state combination gets its own painter instance. The number is passed to
        // the painter, and the key strings must match Nimbus state names exactly.
        defaults.put("TabbedPane:TabbedPaneTab[Enabled].backgroundPainter", new TabbedPanePainter(
            1));
        defaults.put("TabbedPane:TabbedPaneTab[Disabled].backgroundPainter", new TabbedPanePainter(
            4));
        defaults.put("TabbedPane:TabbedPaneTab[Enabled+MouseOver].backgroundPainter",
            new TabbedPanePainter(2));
        defaults.put("TabbedPane:TabbedPaneTab[Enabled+Pressed].backgroundPainter",
            new TabbedPanePainter(3));
        defaults.put("TabbedPane:TabbedPaneTab[Selected].backgroundPainter",
            new TabbedPanePainter(6));
        defaults.put("TabbedPane:TabbedPaneTab[Disabled+Selected].backgroundPainter",
            new TabbedPanePainter(5));
        defaults.put("TabbedPane:TabbedPaneTab[Focused+Selected].backgroundPainter",
            new TabbedPanePainter(9));
        defaults.put("TabbedPane:TabbedPaneTab[MouseOver+Selected].backgroundPainter",
            new TabbedPanePainter(7));
        defaults.put("TabbedPane:TabbedPaneTab[Focused+MouseOver+Selected].backgroundPainter",
            new TabbedPanePainter(10));
        defaults.put("TabbedPane:TabbedPaneTab[Pressed+Selected].backgroundPainter",
            new TabbedPanePainter(8));
        defaults.put("TabbedPane:TabbedPaneTab[Focused+Pressed+Selected].backgroundPainter",
            new TabbedPanePainter(11));
        defaults.put("TabbedPane:TabbedPaneTabArea[Disabled].backgroundPainter", new TabbedAreaPainter(
            2));
        defaults.put("TabbedPane:TabbedPaneTabArea[Enabled+MouseOver].backgroundPainter",
            new TabbedAreaPainter(3));
        defaults.put("TabbedPane:TabbedPaneTabArea[Enabled+Pressed].backgroundPainter",
            new TabbedAreaPainter(4));
        defaults.put("TabbedPane:TabbedPaneTabArea[Enabled].backgroundPainter", new TabbedAreaPainter(
            1));
      }
      else
      // When using default LF
      {
        defaults.put("xcc.color.warningForeground", new Color(169, 46, 34));
        defaults.put("xcc.color.warningBackground", new Color(255, 220, 35));
        defaults.put("xcc.color.hyperlinkForeground", new Color(47, 92, 180));
        defaults.put("xcc.color.previewBackground", new Color(245, 245, 220));
        defaults.put("xcc.color.disconnectedLineBackground", new Color(164, 171, 184));
        defaults.put("xcc.color.connectedLineBackground", new Color(176, 220, 50));
        defaults.put("xcc.color.incomingLineBackground", new Color(255, 220, 35));
        defaults.put("xcc.color.onholdLineBackground", new Color(255, 100, 120));
        defaults.put("xcc.color.ringingLineBackground", new Color(255, 220, 35));
        defaults.put("xcc.color.conferenceLineBackground", new Color(115, 164, 209));
        defaults.put("xcc.color.busyLineBackground", new Color(164, 171, 184));
        defaults.put("xcc.color.dialingLineBackground", new Color(242, 242, 189));
        defaults.put("xcc.color.initialLineBackground", Color.white);
        defaults.put("xcc.color.rejectedLineBackground", new Color(179, 40, 26));
      }
    }
    else
    // If no Nimbus LAF.
    {
      defaults.put("xcc.color.warningForeground", new Color(169, 46, 34));
      defaults.put("xcc.color.warningBackground", new Color(255, 220, 35));
      defaults.put("xcc.color.hyperlinkForeground", Color.blue);
      defaults.put("xcc.color.previewBackground", new Color(255, 255, 230));
      defaults.put("xcc.color.disconnectedLineBackground", Color.lightGray);
      defaults.put("xcc.color.connectedLineBackground", Color.green);
      defaults.put("xcc.color.incomingLineBackground", Color.orange);
      defaults.put("xcc.color.onholdLineBackground", Color.red);
      defaults.put("xcc.color.ringingLineBackground", Color.orange);
      defaults.put("xcc.color.conferenceLineBackground", Color.cyan);
      defaults.put("xcc.color.busyLineBackground", Color.lightGray);
      defaults.put("xcc.color.dialingLineBackground", Color.yellow);
      defaults.put("xcc.color.initialLineBackground", Color.white);
      defaults.put("xcc.color.rejectedLineBackground", Color.red);
      defaults.put("xcc.color.darkBackground", new Color(192, 192, 192));
      defaults.put("xcc.color.table.alternateBackground", new Color(210, 210, 210));      
      defaults.put("xcc.color.textForeground.disabled", Color.gray);
    }
    // Runs in every branch, after the xcc colors above are in place.
    CalendarDefaults.installColors();
  }

  /**
   * False until installLookAndFeel runs, so isUsingNimbusLookAndFeel reports false before that.
   */
  private static boolean usingNimbusLAF;

  /** Adds insets to the different controls. */
  private static void setMargins(UIDefaults def) {
    if (usingNimbusLAF) {
      def.put("Button.contentMargins", new Insets(4, 8, 4, 8));
    }
    else
    // if XCC_LookAndFeel
    if (ApplicationController.instance().getFrameConfiguration() == ApplicationController.FrameConfiguration.XCC) {
      // Insets are top, left, bottom, right: 2 pixels above and 3 below the text, none at the
      // sides.
      UIManager.put("TextField.margin", new Insets(2, 0, 3, 0));
      UIManager.put("PasswordField.margin", new Insets(2, 0, 3, 0));
      UIManager.put("FormattedTextField.margin", new Insets(2, 0, 3, 0));
    }
  }

  /**
   * Installs no default font; the look and feel's own fonts are used.
   */
  private static void installDefaultFont(UIDefaults def) {
  }

  public static void installDefaultFont(Font[] fonts) {
    GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
    String[] availableFonts = ge.getAvailableFontFamilyNames();
    Font font = null;
    // Loop through the font and get the first available.
    for (int i = 0; i < fonts.length && font == null; i++) {
      String fontName = fonts[i].getFamily();
      for (int j = 0; j < availableFonts.length && font == null; j++)
        if (fontName.equalsIgnoreCase(availableFonts[j]))
          font = fonts[i];
    }
    // Set the font if present.
    if (font != null) {
      // A PLAIN font is replaced by one named after its family plus " PLAIN", with the same style
      // and size. For example, "Tahoma" size 11 becomes "Tahoma PLAIN" size 11.
      if (font.getStyle() == Font.PLAIN) font = new Font(font.getFamily() + " PLAIN", font.getStyle(), font.getSize());
      // These go into the look and feel defaults, so a later change of look and feel discards
      // them.
      UIManager.getLookAndFeelDefaults().put("defaultFont", font);
      UIManager.getLookAndFeelDefaults().put("Button.font", font);
      UIManager.getLookAndFeelDefaults().put("CheckBox.font", font);
      UIManager.getLookAndFeelDefaults().put("ComboBox.font", font);
      UIManager.getLookAndFeelDefaults().put("Label.font", font);
      UIManager.getLookAndFeelDefaults().put("ProgressBarForm.font", font);
      UIManager.getLookAndFeelDefaults().put("Slider.font", font);
      UIManager.getLookAndFeelDefaults().put("ToolTip.font", font);
      UIManager.getLookAndFeelDefaults().put("EditorPane.font", font);
      UIManager.getLookAndFeelDefaults().put("FormattedTextField.font", font);
      UIManager.getLookAndFeelDefaults().put("TextField.font", font);
      UIManager.getLookAndFeelDefaults().put("PasswordField.font", font);
      UIManager.getLookAndFeelDefaults().put("TextArea.font", font);
      UIManager.getLookAndFeelDefaults().put("TextPane.font", font);
      UIManager.getLookAndFeelDefaults().put("ListFont.font", font);
      UIManager.getLookAndFeelDefaults().put("Table.font", font);
      UIManager.getLookAndFeelDefaults().put("TableHeader.font", font);
      UIManager.getLookAndFeelDefaults().put("Panel.font", font);
      UIManager.getLookAndFeelDefaults().put("ScrollPane.font", font);
      UIManager.getLookAndFeelDefaults().put("TabbedPane.font", font);
      UIManager.getLookAndFeelDefaults().put("ToolBar.font", font);
      UIManager.getLookAndFeelDefaults().put("PopupMenu.font", font);
      UIManager.getLookAndFeelDefaults().put("List.font", font);
      UIManager.getLookAndFeelDefaults().put("MenuItem.font", font);
    }
  }

  /**
   * Loads an image from the class path; logs a warning and returns null when it cannot be found.
   * 
   * @param imageName
   *          name of the image to load.
   */
  private final static ImageIcon getIcon(final String imageName) {
    // The name is resolved from the class path root, so it takes no leading slash.
    URL url = XCCLookAndFeel.class.getClassLoader().getResource(imageName);
    if (url == null) {
      ApplicationController.instance().getLogger().warning("No icon for: " + imageName);
    }
    return url == null ? null : new ImageIcon(url);
  }
}
