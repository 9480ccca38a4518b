package nl.ixrivik.xcc.ui.xlc.main;

import javax.swing.plaf.metal.OceanTheme;

/**
 * The Metal theme of the XLC configuration. It is the Ocean theme, which also turns on rollover
 * for buttons, under its own name; the XLC colours are put in the UIManager by XLCUIInstaller.
 */
public class XLCMetalTheme extends OceanTheme {

    @Override
    public String getName() {
        return "XLC";
    }
}
