/*
 * Switches Swing to the Metal look and feel with the XLC theme and fills the shared ColorMapping
 * palette. It then overrides UIManager entries and registers the XLC form types with FormFactory.
 * installResources runs these steps in a fixed order: installColors must come before
 * installUIDefaults, because the latter reads several colours back from ColorMapping. Most
 * UIManager overrides go through setUiDefault, which stores the value it replaced in metalDefaults
 * so uninstallResources can put it back. Entries written straight to UIManager, the builder
 * factory and the ColorMapping palette are not part of that record.
 */
package nl.ixrivik.xcc.ui.xlc.main;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.internal.FormComponentBuilderFactory;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;
import nl.ixrivik.xcc.ui.xlc.component.XCCBasicFormattedTextFieldUI;
import nl.ixrivik.xcc.ui.xlc.component.XCCBasicTextAreaUI;
import nl.ixrivik.xcc.ui.xlc.component.XCCBasicTextPaneUI;
import nl.ixrivik.xcc.ui.xlc.component.XCCMetalTextFieldUI;
import nl.ixrivik.xcc.ui.xlc.component.XccButtonBorder;
import nl.ixrivik.xcc.ui.xlc.component.XccMetalComboBoxUI;
import nl.ixrivik.xcc.ui.xlc.component.XccMetalScrollBarUI;
import nl.ixrivik.xcc.ui.xlc.component.XccMetalSliderUI;
import nl.ixrivik.xcc.ui.xlc.forms.calendar.CalendarForm;
import nl.ixrivik.xcc.ui.xlc.forms.calls.ActiveCallsForm;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ChatForm;
import nl.ixrivik.xcc.ui.xlc.forms.overrideunavailable.OverrideUnavailableDialog;
import nl.ixrivik.xcc.ui.xlc.forms.presence.FullPresenceListForm;
import nl.ixrivik.xcc.ui.xlc.forms.presence.GroupedPresenceListForm;
import nl.ixrivik.xcc.ui.xlc.forms.settings.UserSettingsForm;
import nl.ixrivik.xcc.ui.xlc.wallboard.CallQueueForm;

/**
 * Install default resources.
 */
public class XLCUIInstaller {
    /**
     * Cyan palette base, used when the server version starts with "7"; its darker companion below
     * also colours several line states for every version.
     */
    private static Color ALTERNATIVE_BACKGROUND = new Color(0, 176, 202);
    private static Color ALTERNATIVE_BACKGROUND_XLC8 = new Color(123, 161, 172);
    private static Color ALTERNATIVE_DARKER_BACKGROUND = new Color(0, 135, 155);
    /**
     * Maps each key passed to setUiDefault to the value UIManager held just before, or null if
     * there was none; only the value seen at the latest overwrite of a key is kept.
     */
    private static Map<Object, Object> metalDefaults = new HashMap<>();

    /**
     * Install font and color resources.
     */
    public static void installResources() {
        // Fetched before the theme switch below and handed to the colour and font steps;
        // installDefaultFont reads "defaultFont" from it.
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();

        // Colours must be in ColorMapping before installUIDefaults runs, since that method calls
        // ColorMapping.getColor for disabled, button and tab colours.
        installMetalTheme();
        installColors(defaults);
        installDefaultFont(defaults);
        loadIcons();
        installUIDefaults();
        registerForms();
        miscellaneous();
    }

    /**
     * Reset changes made to UI manager
     */
    public static void uninstallResources() {
        // Drops the XLC builder factory, then writes back every value recorded by setUiDefault; a
        // recorded null removes the key again.
        FormComponentBuilderFactory.setDefaultFactory(null);
        for (Map.Entry<Object, Object> entry : metalDefaults.entrySet()) {
            UIManager.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The theme is made current before the MetalLookAndFeel instance is installed. A failed switch
     * is passed to ErrorHandler and installResources carries on with the remaining steps.
     */
    private static void installMetalTheme() {
        MetalTheme theme = new XLCMetalTheme();
        MetalLookAndFeel.setCurrentTheme(theme);

        try {
            UIManager.setLookAndFeel(new MetalLookAndFeel());
        } catch (UnsupportedLookAndFeelException e) {
            ErrorHandler.handleError(e);
        }
    }

    private static void miscellaneous() {
        // Forms built from now on use XlcFormComponentBuilder through this factory.
        FormComponentBuilderFactory.setDefaultFactory(new XlcFormComponentBuilderFactory());

        // These three entries bypass setUiDefault, so uninstallResources leaves them in place.
        UIManager.put("xcc.dialCursor", Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        UIManager.put(XCCLookAndFeel.useTextFieldInfoText, Boolean.TRUE);
        UIManager.put("ToolTip.background", Color.white);
    }

    /**
     * Keys ending in "UI" map Swing's component UI class IDs to delegate class names, which Swing
     * instantiates by name when a component's UI is created.
     */
    private static void installUIDefaults() {
        setUiDefault("ScrollBarUI", XccMetalScrollBarUI.class.getName());
        setUiDefault("SliderUI", XccMetalSliderUI.class.getName());
        setUiDefault("ComboBoxUI", XccMetalComboBoxUI.class.getName());
        setUiDefault("TextFieldUI", XCCMetalTextFieldUI.class.getName());
        // Editor panes and text panes share the same delegate class.
        setUiDefault("EditorPaneUI", XCCBasicTextPaneUI.class.getName());
        setUiDefault("TextAreaUI", XCCBasicTextAreaUI.class.getName());
        setUiDefault("TextPaneUI", XCCBasicTextPaneUI.class.getName());
        setUiDefault("FormattedTextFieldUI", XCCBasicFormattedTextFieldUI.class.getName());
        setUiDefault("ComboBox.selectionForeground", Color.white);
        setUiDefault("ComboBox.disabledBackground", ColorMapping.getColor("xcc.color.disabledBackground"));
        setUiDefault("List.selectionForeground", Color.white);
        setUiDefault("MenuItem.selectionForeground", Color.white);
        setUiDefault(XCCLookAndFeel.customCheckBoxIcon, Boolean.TRUE);
        setUiDefault("ScrollBar.width", 12);
        setUiDefault("PopupMenu.foreground", Color.white);
        setUiDefault("PopupMenu.selectionForeground", Color.white);
        setUiDefault("TextField.selectionForeground", Color.white);
        setUiDefault("PasswordField.selectionForeground", Color.white);
        setUiDefault("FormattedTextField.selectionForeground", Color.white);
        setUiDefault("TextField.inactiveBackground", ColorMapping.getColor("xcc.color.disabledBackground"));
        setUiDefault("PasswordField.inactiveBackground", ColorMapping.getColor("xcc.color.disabledBackground"));
        setUiDefault("FormattedTextField.inactiveBackground", ColorMapping.getColor("xcc.color.disabledBackground"));

        // Insets order is top, left, bottom, right, giving one extra pixel of padding below the
        // text.
        setUiDefault("TextField.margin", new Insets(2, 2, 3, 2));
        setUiDefault("PasswordField.margin", new Insets(2, 2, 3, 2));
        setUiDefault("FormattedTextField.margin", new Insets(2, 2, 3, 2));

        setUiDefault("Button.background", ColorMapping.getColor("xcc.color.alternativeDarkerBackground"));
        setUiDefault("Button.foreground", ColorMapping.getColor("xcc.color.alternativeForeground"));
        setUiDefault("Button.disabledText", ColorMapping.getColor("xcc.color.alternativeForeground"));
        setUiDefault("Button.focus", new Color(220, 220, 220));
        setUiDefault("Button.border", new XccButtonBorder());
        setUiDefault("ToggleButton.select", ColorMapping.getColor("xcc.color.control"));
        setUiDefault("xcc.hyperlinkUnderlinedOnMouseOver", Boolean.TRUE);

        // Putting null removes the key, so any existing label font type is cleared while its old
        // value is kept for restore.
        setUiDefault("xcc.labelFontType", null);
        setUiDefault("xcc.indent", 20);

        setUiDefault("xcc.verticalComponentsGap", 2);
        setUiDefault("xcc.horizontalComponentsGap", 5);
        // Same spacing as the two separate gaps above: 5 horizontally and 2 vertically.
        setUiDefault("xcc.componentsGap", new Dimension(5, 2));

        // Written directly, so this and PLAIN_PLANNER below are not reverted by
        // uninstallResources.
        UIManager.put("xcc.tableRowNumberGap", 5);

        setUiDefault(XCCLookAndFeel.hideTableVerticalGridLines, true);
        setUiDefault(XCCLookAndFeel.showClientActionPreview, false);
        setUiDefault("TabbedPane.background", ColorMapping.getColor("xcc.color.alternativeLighterBackground"));

        UIManager.put("PLAIN_PLANNER", Boolean.TRUE);
    }

    /**
     * Records the previous value before overwriting it; calling this twice for one key keeps only
     * the second previous value.
     */
    private static void setUiDefault(Object key, Object value) {
        metalDefaults.put(key, UIManager.get(key));
        UIManager.put(key, value);
    }

    /**
     * Maps form type names to creators; FormFactory calls the matching creator each time a form of
     * that type is needed.
     */
    private static void registerForms() {
        FormFactory.setFormCreator("FullPresenceList", new FormFactory.FormCreator() {
            @Override
            public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
                return new FullPresenceListForm(uiFormDescription);
            }
        });
        FormFactory.setFormCreator("PresenceListGrouped", new FormFactory.FormCreator() {
            @Override
            public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
                return new GroupedPresenceListForm(uiFormDescription);
            }
        });
        FormFactory.setFormCreator("activeCalls", new FormFactory.FormCreator() {
            @Override
            public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
                return new ActiveCallsForm(uiFormDescription);
            }
        });
        FormFactory.setFormCreator("wallboardCallQueue", new FormFactory.FormCreator() {
            @Override
            public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
                // Unlike the other creators, the call queue form is given the form object from the
                // description rather than the description itself.
                return new CallQueueForm(uiFormDescription.getForm());
            }
        });
        FormFactory.setFormCreator("UserSettings", new FormFactory.FormCreator() {
            @Override
            public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
                return new UserSettingsForm(uiFormDescription);
            }
        });

        // One creator instance serves all five chat type names below; each call still builds a new
        // ChatForm.
        FormFactory.FormCreator chatFormCreator = new FormFactory.FormCreator() {
            @Override
            public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
                return new ChatForm(uiFormDescription);
            }
        };
        FormFactory.setFormCreator("UserChat", chatFormCreator);
        FormFactory.setFormCreator("PhoneLineChat", chatFormCreator);
        FormFactory.setFormCreator("GroupChat", chatFormCreator);
        FormFactory.setFormCreator("ExternalChat", chatFormCreator);
        FormFactory.setFormCreator("WhatsAppChat", chatFormCreator);

        FormFactory.setFormCreator("Calendar", new FormFactory.FormCreator() {
            @Override
            public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
                return new CalendarForm(uiFormDescription);
            }
        });

        FormFactory.setFormCreator("OverrideUnavailable", new FormFactory.FormCreator() {
            @Override
            public Form createForm(UIFormDescription uiFormDescription) throws CsiException, FormException {
                return new OverrideUnavailableDialog(uiFormDescription);
            }
        });
    }

    /**
     * With a "defaultFont" of size 13, for example, the result is Segoe UI plain at 13. Without
     * one, Font.decode is used, which takes size 12 when the string names no size.
     */
    private static void installDefaultFont(UIDefaults defaults) {
        Font defFont = defaults.getFont("defaultFont");
        Font font;
        if (defFont != null) {
            font = new Font("segoe ui", Font.PLAIN, defFont.getSize());
        } else {
            font = Font.decode("segoe ui");
            if (font != null) {
                font = font.deriveFont(Font.PLAIN);
            }
        }

        if (font != null) {
            XCCLookAndFeel.installDefaultFont(new Font[]{font});
        }
    }

    /**
     * Palette for every server version that does not start with "7", including an unknown (null)
     * version.
     */
    private static void installXLC8Colors(UIDefaults defaults) {
        ColorMapping.setColor("xcc.color.alternativeBackground", ALTERNATIVE_BACKGROUND_XLC8);
        ColorMapping.setColor("xcc.color.secondaryAlternativeBackground", new Color(200, 215, 219));
        ColorMapping.setColor("xcc.color.alternativeLighterBackground", new Color(228, 228, 228));
        ColorMapping.setColor("xcc.color.alternativeDarkerBackground", ALTERNATIVE_BACKGROUND_XLC8);
        ColorMapping.setColor("xcc.color.connectedLineBackground", new Color(95, 221, 141));
        ColorMapping.setColor("xcc.color.onholdLineBackground", new Color(221, 95, 95));

        ColorMapping.setColor("xcc.color.userInfoBackground", new Color(96, 97, 99));
        ColorMapping.setColor("xcc.color.userInfoForeground", Color.white);

        ColorMapping.setColor("xcc.color.hyperlinkHotForeground", ALTERNATIVE_BACKGROUND_XLC8);

    }

    private static void installXLCColors(UIDefaults defaults) {
        ColorMapping.setColor("xcc.color.alternativeBackground", ALTERNATIVE_BACKGROUND);
        ColorMapping.setColor("xcc.color.secondaryAlternativeBackground", ALTERNATIVE_BACKGROUND);
        ColorMapping.setColor("xcc.color.alternativeLighterBackground", new Color(195, 228, 238));
        ColorMapping.setColor("xcc.color.alternativeDarkerBackground", ALTERNATIVE_DARKER_BACKGROUND);
        ColorMapping.setColor("xcc.color.connectedLineBackground", new Color(60, 232, 60));
        ColorMapping.setColor("xcc.color.onholdLineBackground", new Color(255, 60, 60));

        ColorMapping.setColor("xcc.color.userInfoBackground", Color.white);
        ColorMapping.setColor("xcc.color.userInfoForeground", Color.black);

        ColorMapping.setColor("xcc.color.hyperlinkHotForeground", ALTERNATIVE_BACKGROUND);

    }

    /**
     * A version such as "7.2" selects the XLC palette, while "8.1" or a null version selects the
     * XLC8 palette. The common colours below are applied afterwards in both cases.
     */
    private static void installColors(UIDefaults defaults) {

        String serverVersion = Capabilities.getServerVersion();
        if (serverVersion != null && serverVersion.startsWith("7")) {
            installXLCColors(defaults);
        } else {
            installXLC8Colors(defaults);
        }

        // The control colour must already be present in ColorMapping; it is reused as the
        // foreground and as several light and table backgrounds.
        Color control = ColorMapping.getColor("xcc.color.control");
        ColorMapping.setColor("xcc.color.alternativeForeground", control);

        ColorMapping.setColor("xcc.color.red", new Color(255, 122, 121));
        ColorMapping.setColor("xcc.color.orange", new Color(255, 190, 34));
        ColorMapping.setColor("xcc.color.lighterGreen", new Color(200, 255, 200));
        ColorMapping.setColor("xcc.color.green", new Color(14, 255, 104));
        ColorMapping.setColor("xcc.color.darkBackground", new Color(96, 97, 99));
        ColorMapping.setColor("xcc.color.darkerBackground", new Color(80, 80, 80));
        ColorMapping.setColor("xcc.color.lightForeground", new Color(248, 248, 248));
        ColorMapping.setColor("xcc.color.lightBackground", control);

        ColorMapping.setColor("xcc.color.hyperlinkForeground", Color.black);
        ColorMapping.setColor("xcc.color.darkControlForeground", new Color(64, 64, 64));
        ColorMapping.setColor("xcc.color.disabledBackground", new Color(224, 224, 224));

        ColorMapping.setColor("xcc.color.table.alternateBackground", control);
        ColorMapping.setColor("xcc.color.table.editableBackground", control);
        ColorMapping.setColor("xcc.color.table.background", control);
        ColorMapping.setColor("xcc.color.table.tableGridColor", new Color(96, 96, 96));

        ColorMapping.setColor("xcc.color.previewBackground", control);
        ColorMapping.setColor("xcc.color.secondaryBackground", new Color(228, 228, 228));

        // These line states use the cyan darker background regardless of which palette was chosen
        // above.
        ColorMapping.setColor("xcc.color.disconnectedLineBackground", ALTERNATIVE_DARKER_BACKGROUND);
        ColorMapping.setColor("xcc.color.incomingLineBackground", ALTERNATIVE_DARKER_BACKGROUND);
        ColorMapping.setColor("xcc.color.ringingLineBackground", ALTERNATIVE_DARKER_BACKGROUND);
        ColorMapping.setColor("xcc.color.conferenceLineBackground", new Color(115, 164, 209));
        ColorMapping.setColor("xcc.color.busyLineBackground", new Color(164, 171, 184));
        ColorMapping.setColor("xcc.color.dialingLineBackground", ALTERNATIVE_DARKER_BACKGROUND);
        ColorMapping.setColor("xcc.color.initialLineBackground", Color.white);
        ColorMapping.setColor("xcc.color.rejectedLineBackground", new Color(179, 40, 26));

        ColorMapping.setColor("xcc.color.plannerRaster", Color.white);
        ColorMapping.setColor("xcc.color.plannerRasterBackground", new Color(240, 240, 240));
        ColorMapping.setColor("xcc.color.plannerHeaderForeground", Color.white);
        ColorMapping.setColor("xcc.color.plannerHeaderBackground", ALTERNATIVE_DARKER_BACKGROUND);
    }

    /**
     * Registers XLC icon ids with IconFactory so later lookups, such as the call and sms icons
     * used by the builder, resolve.
     */
    private static void loadIcons() {
        IconFactory.loadIcons(XlcIconMapping.getMapping());
    }
}
