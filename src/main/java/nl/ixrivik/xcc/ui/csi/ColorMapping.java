/*
 * Resolves application color keys to Swing colors. getColor asks UIManager first and, when the key
 * is unset, walks the scheme's list of alternative keys recursively until one resolves; setColor
 * stores a color under the application key and mirrors it to the matching Swing key. One scheme,
 * Nimbus or Metal, is chosen once when the class initializes, by asking XCCLookAndFeel whether
 * Nimbus is in use, so a later look-and-feel switch does not change the mapping.
 */
package nl.ixrivik.xcc.ui.csi;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;

public class ColorMapping {

  /**
   * Shared by every lookup; set only by the static initializer.
   */
  private static ColorScheme colorScheme;

  static {
    if (XCCLookAndFeel.isUsingNimbusLookAndFeel()) {
      colorScheme = new NimbusColorScheme();
    } else {
      colorScheme = new MetalColorScheme();
    }
  }

  /**
   * A Color subclass found in UIManager, such as ColorUIResource, is copied into a plain Color
   * that keeps its alpha, so a component given this value does not hold it as a replaceable
   * look-and-feel default. Returns null when neither the key nor any alternative resolves.
   */
  public static Color getColor(String colorId) {
    Color c = getUIColor(colorId);
    if (c != null) {
    	if ( ! c.getClass().equals(Color.class)) {
    		c = new Color(c.getRGB(), true);
    	}
    }
    return c;
  }

  /**
   * Alternatives are tried in list order and each goes through getColor, so an alternative may
   * itself fall back further. Example under Metal: xcc.color.table.selectionbackground is unset,
   * so xcc.color.textBackground.selected is tried; that is unset too, so the Swing key
   * textHighlight supplies the color.
   */
  private static Color getUIColor(String colorId) {
    Color c = UIManager.getColor(colorId);
    if (c == null) {
      String[] colors = getColorMap().getAlternativeColors(colorId);
      int i = 0;
      // AbstractColorScheme returns an empty array for unknown keys, which ends this loop at once
      // with c still null.
      while (colors != null && i < colors.length && c == null) {
        c = getColor(colors[i++]);
      }
    }
    return c;
  }

  /**
   * Writing the Swing key as well keeps standard components in step; under Metal, for example,
   * setting xcc.color.textForeground also sets textText. Keys with no native mapping are stored
   * only under their own name.
   */
  public static void setColor(String colorName, Color color) {
    UIManager.put(colorName, color);
    String nativeColor = getColorMap().getNativeColor(colorName);
    if (nativeColor != null) {
      UIManager.put(nativeColor, color);
    }
  }

  private static ColorScheme getColorMap() {
    return colorScheme;
  }

  public interface ColorScheme {

    String[] getAlternativeColors(String colorId);

    String getNativeColor(String colorId);
  }

  /**
   * Holds both lookups in maps that subclasses fill in initScheme.
   */
  public static abstract class AbstractColorScheme implements ColorScheme {

    /**
     * Application key to ordered fallback keys, which may be Swing keys or other application keys.
     */
    protected Map<String, String[]> alternatives;
    /**
     * Application key to the Swing key that setColor mirrors it to.
     */
    protected Map<String, String> x2j;

    /**
     * The maps are created before initScheme runs because the constructor calls it; subclass field
     * initializers have not run yet at that point, so initScheme should use only the inherited
     * maps.
     */
    public AbstractColorScheme() {
      alternatives = new HashMap<String, String[]>();
      x2j = new HashMap<String, String>();
      initScheme();
    }

    protected abstract void initScheme();

    @Override
    public String[] getAlternativeColors(String colorId) {
      String[] s = alternatives.get(colorId);
      // Unknown keys give an empty array, never null.
      return (s == null ? new String[0] : s);
    }

    /**
     * Returns the native Java name for this color
     */
    @Override
    public String getNativeColor(String colorId) {
      // Null when the key has no Swing counterpart, which setColor checks for.
      return x2j.get(colorId);
    }
  }

  /**
   * Fallbacks for Nimbus; many lists try a Nimbus palette key such as nimbusBase first, then
   * another application key.
   */
  private static class NimbusColorScheme extends AbstractColorScheme {

    @Override
    public void initScheme() {
      alternatives.put("xcc.color.control",
              new String[]{"control"});
      alternatives.put("xcc.color.controlSecondary",
              new String[]{"nimbusBlueGrey", "xcc.color.darkBackground"});
      alternatives.put("xcc.color.base",
              new String[]{"nimbusBase", "xcc.color.darkBackground"});
      // xcc.color.base and xcc.color.darkBackground list each other, so resolving either depends
      // on nimbusBase or controlDkShadow being set in UIManager.
      alternatives.put("xcc.color.darkBackground",
              new String[]{"controlDkShadow", "xcc.color.base"});
      alternatives.put("xcc.color.lightBackground",
              new String[]{"nimbusLightBackground", "xcc.color.darkBackground"});

      alternatives.put("xcc.color.warningForeground",
              new String[]{"nimbusRed", "text"});
      alternatives.put("xcc.color.warningBackground",
              new String[]{"xcc.color.lightBackground"});

      alternatives.put("xcc.color.hyperlinkForeground",
              new String[]{"nimbusInfoBlue", "xcc.color.textForeground"});

      alternatives.put("xcc.color.textForeground",
              new String[]{"text"});
      alternatives.put("xcc.color.textBackground",
              new String[]{"xcc.color.lightBackground"});
      alternatives.put("xcc.color.textForeground.disabled",
              new String[]{"nimbusDisabledText", "xcc.color.textForeground"});
      alternatives.put("xcc.color.textForeground.selected",
              new String[]{"nimbusSelectedText", "xcc.color.textForeground"});
      alternatives.put("xcc.color.textBackground.selected",
              new String[]{"nimbusSelectionBackground", "textHighlight"});
      alternatives.put("xcc.color.previewBackground",
              new String[]{"xcc.color.control"});
      alternatives.put("xcc.color.table.alternateBackground",
              new String[]{"Table.alternateRowColor"});
      alternatives.put("xcc.color.table.editableBackground",
              new String[]{"xcc.color.lightBackground"});
      alternatives.put("xcc.color.table.background",
              new String[]{"xcc.color.control"});
      alternatives.put("xcc.color.table.selectionbackground",
              new String[]{"xcc.color.textBackground.selected"});
      alternatives.put("xcc.color.table.tableGridColor",
              new String[]{"xcc.color.lightBackground"});
      alternatives.put("xcc.color.disabledBackground",
              new String[]{"xcc.color.lightBackground"});
      alternatives.put("xcc.color.textForeground.marked",
              new String[]{"xcc.color.hyperlinkHotForeground", "xcc.color.hyperlinkForeground"});

      // Keys that setColor mirrors into Nimbus palette entries; table.editableBackground points to
      // another application key, so setting it also sets xcc.color.lightBackground.
      x2j.put("xcc.color.control", "control");
      x2j.put("xcc.color.controlSecondary", "nimbusBlueGrey");
      x2j.put("xcc.color.base", "nimbusBase");
      x2j.put("xcc.color.textForeground", "text");
      x2j.put("xcc.color.textBackground", "nimbusLightBackground");
      x2j.put("xcc.color.textForeground.selected", "nimbusSelectedText");
      x2j.put("xcc.color.textBackground.selected", "nimbusSelectionBackground");
      x2j.put("xcc.color.textForeground.disabled", "nimbusDisabledText");
      x2j.put("xcc.color.darkControlForeground", "controlDkShadow");
      x2j.put("xcc.color.table.alternateBackground", "Table.alternateRowColor");
      x2j.put("xcc.color.table.editableBackground", "xcc.color.lightBackground");

    }
  }

  /**
   * Fallbacks for the Metal look and feel, built on Swing system color keys such as textText,
   * textHighlight and controlDkShadow.
   */
  private static class MetalColorScheme extends AbstractColorScheme {

    @Override
    public void initScheme() {
      alternatives.put("xcc.color.control",
              new String[]{"control"});
      alternatives.put("xcc.color.controlSecondary",
              new String[]{"xcc.color.darkBackground"});
      alternatives.put("xcc.color.base",
              new String[]{"xcc.color.darkBackground"});
      alternatives.put("xcc.color.darkBackground",
              new String[]{"controlDkShadow", "xcc.color.base"});

      alternatives.put("xcc.color.warningForeground",
              new String[]{"textText"});
      alternatives.put("xcc.color.warningBackground",
              new String[]{"xcc.color.lightBackground"});
      alternatives.put("xcc.color.hyperlinkForeground",
              new String[]{"xcc.color.textForeground"});
      alternatives.put("xcc.color.textForeground",
              new String[]{"textText"});
      alternatives.put("xcc.color.textBackground",
              new String[]{"text", "xcc.color.lightBackground"});
      alternatives.put("xcc.color.textForeground.disabled",
              new String[]{"textInactiveText", "xcc.color.textForeground"});
      alternatives.put("xcc.color.textForeground.selected",
              new String[]{"textHighlightText", "xcc.color.textForeground"});
      alternatives.put("xcc.color.textBackground.selected",
              new String[]{"textHighlight"});
      alternatives.put("xcc.color.previewBackground",
              new String[]{"xcc.color.control"});
      alternatives.put("xcc.color.table.alternateBackground",
              new String[]{"xcc.color.darkBackground"});
      alternatives.put("xcc.color.table.editableBackground",
              new String[]{"xcc.color.lightBackground"});
      alternatives.put("xcc.color.table.background",
              new String[]{"xcc.color.control"});
      alternatives.put("xcc.color.table.selectionbackground",
              new String[]{"xcc.color.textBackground.selected"});
      alternatives.put("xcc.color.table.tableGridColor",
              new String[]{"xcc.color.textBackground"});
      alternatives.put("xcc.color.disabledBackground",
              new String[]{"xcc.color.lightBackground"});
      alternatives.put("xcc.color.textForeground.marked",
              new String[]{"xcc.color.hyperlinkHotForeground", "xcc.color.hyperlinkForeground"});

      // Unlike the Nimbus map, this one has no entry for table.editableBackground, so setColor
      // stores that key under its own name only.
      x2j.put("xcc.color.control", "control");
      x2j.put("xcc.color.controlSecondary", "controlShadow");
      x2j.put("xcc.color.base", "controlDkShadow");
      x2j.put("xcc.color.textForeground", "textText");
      x2j.put("xcc.color.textBackground", "text");
      x2j.put("xcc.color.textForeground.selected", "textHighlightText");
      x2j.put("xcc.color.textBackground.selected", "textHighlight");
      x2j.put("xcc.color.textForeground.disabled", "textInactiveText");
      x2j.put("xcc.color.darkControlForeground", "controlDkShadow");
      x2j.put("xcc.color.table.alternateBackground", "Table.alternateRowColor");
    }

  }
}
