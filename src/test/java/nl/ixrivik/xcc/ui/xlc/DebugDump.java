package nl.ixrivik.xcc.ui.xlc;
import java.awt.*;
import javax.swing.*;
public class DebugDump {
  public static void dump(Component c, String ind) {
    String t = "";
    if (c instanceof AbstractButton) t = " text=" + ((AbstractButton) c).getText();
    if (c instanceof JLabel) t = " label=" + ((JLabel) c).getText();
    if (c instanceof javax.swing.text.JTextComponent) t = " textc=" + ((javax.swing.text.JTextComponent) c).getText();
    System.out.println(ind + c.getClass().getName() + (c.isVisible() ? "" : " (hidden)") + " " + c.getWidth() + "x" + c.getHeight() + t);
    if (c instanceof Container) for (Component k : ((Container) c).getComponents()) dump(k, ind + "  ");
  }
}
