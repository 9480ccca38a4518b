/*
 * Icon that delegates its size and painting to one of two icons, switched by setRollover, so a
 * button needs only this one icon set once.
 */
package nl.ixrivik.xcc.ui.forms.basic.table;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.UIManager;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.core.IconFactory;

/**
 * RolloverIcon is an Icon which is used so that the rollover icon for a button
 * only has to be set once at setIcon time.
 *
 */
public class RolloverIcon implements Icon {
  private Icon icon;
  private Icon defaultIcon;
  private Icon rolloverIcon;

  /**
   * The named icon is the rollover image; the resting image is the small disabled variant, or the
   * look and feel's disabled rendering of the named icon when no such variant exists.
   */
  public RolloverIcon(String iconName) {
    Icon roIcon = IconFactory.getIcon(iconName);
    // An unknown name fails here with NullPointerException.
    if (roIcon == null) {
      throw new NullPointerException("Icon");
    }
    Icon disabledIcon = IconFactory.getIcon(iconName, IconIdFormat.IconSize.small, IconIdFormat.IconType.disabled);
    if ( disabledIcon == null ) {
       disabledIcon = UIManager.getLookAndFeel().getDisabledIcon(null, roIcon);
    }
    init(disabledIcon, roIcon);
  }

  public RolloverIcon(Icon defaultIcon, Icon rolloverIcon) {
    init(defaultIcon, rolloverIcon);
  }

  private void init(Icon defIcon, Icon roIcon) {
    if (defIcon == null) {
      throw new NullPointerException("defaultIcon");
    }
    defaultIcon = defIcon;
    rolloverIcon = roIcon;
    // A null rollover icon falls back to the default, so setRollover(true) then shows no change.
    if (roIcon == null) {
       rolloverIcon = defIcon;
    }
    // Starts in the non-rollover state.
    icon = defIcon;
  }

  public int getIconHeight() {
    return icon.getIconHeight();
  }

  public int getIconWidth() {
    return icon.getIconWidth();
  }

  public void paintIcon(Component c, Graphics g, int x, int y) {
    icon.paintIcon(c, g, x, y);
  }

  public void setRollover(boolean isRollover) {
    icon = isRollover ? rolloverIcon : defaultIcon;
  }
}
