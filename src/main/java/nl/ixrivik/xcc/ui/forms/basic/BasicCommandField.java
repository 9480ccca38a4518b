/*
 * Builds a JButton for a UI field and sets its icon, text position, hyperlink-like look, rollover
 * colour and focus from the field's properties. A click fires an action-invoked event carrying the
 * field's action value. The separate stored value is only read and written through getValue and
 * setValue. update later applies changes to enabled state, icon and label, and a mouse handler
 * swaps the foreground colour while the pointer is over the button.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.SwingConstants;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.ui.components.CircledLabelIcon;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.Convert;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormField;

public class BasicCommandField extends BasicFormField implements FormField {
    /**
     * One zero-insets instance serves as the margin of every borderless or icon-only button.
     */
    private static final Insets emptyInsets = new Insets(0, 0, 0, 0);
    private JButton button;
    private String value;
    private String actionValue;
    /**
     * Kept so update does not restore a label on a button that must show only its icon.
     */
    private boolean isIconOnly;
    /**
     * The colour restored when the pointer leaves. It is preset from the theme for command links,
     * otherwise captured on the first hover.
     */
    private Color foregroundColor;
    private Color rolloverColor;

    public BasicCommandField(Form form, UIField uiField) {
        super(form, uiField);
        initComponent(uiField);
    }

    private void initComponent(UIField uiField) {
        value = uiField.getValue();
        actionValue = uiField.getActionValue();
        button = new JButton(uiField.getLabel());

        // A readonly field gets no action listener; a readonly or disabled field starts with a
        // disabled button.
        boolean actionEnabled = !uiField.isReadonly() && uiField.isEnabled();

        String iconName = uiField.getIcon();
        if (iconName != null && !iconName.isEmpty()) {
            // setIcon reads the iconAsRolloverIcon, rolloverIcon and iconLabel properties through
            // getUIComponent.
            setIcon(iconName);

            // Button with icon-only
            isIconOnly = uiField.hasProperty("iconOnly");
            if (isIconOnly) {
                button.setText("");
                button.setMargin(emptyInsets);
            } else { // Button with text and icon
                // Applies only when the button also shows text; missing or unrecognised positions
                // leave the button's defaults.
                setTextPosition(uiField.getProperty("horizontalTextPosition"),
                        uiField.getProperty("verticalTextPosition"));
            }
        }

        // XLC command link. This basically sets it to look like a hyperlink
        if (uiField.hasProperty("xlcCommand")) {
            // Set foreground-color
            foregroundColor = Convert.toColor("xcc.color.textForeground.disabled");
            // A theme colour that fails to resolve leaves the button's own foreground and skips
            // the rollover handler.
            if (foregroundColor != null)
                button.setForeground(foregroundColor);

            // Setup rollover foreground-color
            rolloverColor = Convert.toColor("xcc.color.hyperlinkHotForeground");
            if (rolloverColor != null)
                button.addMouseListener(new RolloverHandler());

            Font font = BasicComponentBuilder.getFontFromType(button, UIComponent.FontType.SMALL);
            if (font != null) {
                button.setFont(font);
            }
            // Command links are always borderless; the hand cursor is added only when the button
            // can act.
            setNoBorder(actionEnabled, uiField);
        } else {
            if (uiField.hasProperty("noBorder")) {
                setNoBorder(actionEnabled, uiField);
                // The hyperlink colour marks only actionable borderless buttons; disabled ones
                // keep their default foreground.
                if (actionEnabled)
                    button.setForeground(ColorMapping.getColor("xcc.color.hyperlinkForeground"));
            }

            if (uiField.hasProperty("rolloverForegroundColor")) {
                rolloverColor = Convert.toColor(uiField.getProperty("rolloverForegroundColor"));
                if (rolloverColor != null)
                    button.addMouseListener(new RolloverHandler());
            }
        }

        if (uiField.hasProperty("noFocus"))
            button.setFocusable(false);

        // A field that is disabled but not read-only still gets the listener, so enabling it later
        // through update makes its clicks fire. A read-only button enabled that way fires nothing.
        if (!uiField.isReadonly())
            button.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    BasicCommandField.this.actionPerformed(e);
                }
            });
        if (!actionEnabled)
            button.setEnabled(false);
    }

    /**
     * Strips border, margin and background fill so only text and icon are drawn. The content is
     * aligned from the field, and centred when the field gives no alignment.
     */
    private void setNoBorder(boolean actionEnabled, UIField uiField) {
        button.setBorderPainted(false);
        button.setBorder(null);
        button.setMargin(emptyInsets);
        button.setContentAreaFilled(false);
        if (actionEnabled)
            button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        setHorizontalAlignment(uiField.getHorizontalAlignment(), SwingConstants.CENTER);
    }

    @Override
    public JComponent getComponent() {
        return button;
    }

    @Override
    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    private void actionPerformed(ActionEvent e) {
        // Sends actionValue, not the value set through setValue.
        fireActionInvokedEvent(e, actionValue);
    }

    /**
     * The icon gets the iconLabel decoration first; the rollover options below then decide what
     * shows in the normal and hovered states.
     */
    public void setIcon(String iconName) {
        Icon icon = decorateIcon(IconFactory.getIcon(iconName));
        button.setIcon(icon);

        UIComponent uic = getUIComponent();
        // Special case for the iconAsRolloverIcon property
        if (uic.hasProperty("iconAsRolloverIcon")) {
            // With iconAsRolloverIcon the button normally shows the disabled-type variant of the
            // icon at the same size, and switches to the full icon on hover.
            IconIdFormat.IconSize size = IconFactory.getSize(iconName);
            Icon disabledIcon = IconFactory.getIcon(iconName, size, IconIdFormat.IconType.disabled,
                    IconFactory.LoadType.loaded);

            // Fall back to the button's own disabled icon
            if (disabledIcon == null)
                disabledIcon = decorateIcon(button.getDisabledIcon());

            button.setIcon(disabledIcon);
            button.setRolloverIcon(icon);
        } else {
            // Add rolloverIcon
            String roIconName = uic.getProperty("rolloverIcon");
            if (roIconName != null) {
                Icon roIcon = decorateIcon(IconFactory.getIcon(roIconName));
                // Compared by reference, so a rollover icon that resolves to the very same object
                // is not set.
                if (roIcon != icon)
                    button.setRolloverIcon(roIcon);
            }
        }
    }

    private Icon decorateIcon(Icon icon) {
        // When iconLabel is present, the icon is wrapped in a circled label built from all of the
        // field's properties; a null icon passes through unchanged.
        if (icon != null && getUIComponent().hasProperty("iconLabel"))
            icon = new CircledLabelIcon(icon, getUIComponent().getProperties());
        return icon;
    }

    private void setTextPosition(String hPos, String vPos) {
        // Matching is exact and case-sensitive, so "Left" or any other value leaves that position
        // unchanged.
        if (hPos != null) {
            if (hPos.equals("left"))
                button.setHorizontalTextPosition(SwingConstants.LEFT);
            else if (hPos.equals("center"))
                button.setHorizontalTextPosition(SwingConstants.CENTER);
            else if (hPos.equals("right"))
                button.setHorizontalTextPosition(SwingConstants.RIGHT);
        }

        if (vPos != null) {
            if (vPos.equals("top"))
                button.setVerticalTextPosition(SwingConstants.TOP);
            else if (vPos.equals("center"))
                button.setVerticalTextPosition(SwingConstants.CENTER);
            else if (vPos.equals("bottom"))
                button.setVerticalTextPosition(SwingConstants.BOTTOM);
        }
    }

    private void setHorizontalAlignment(UIComponent.HorizontalAlignment horizontalAlignment, Integer defaultAlignment) {
        // A given alignment other than LEFT, CENTER or RIGHT leaves the button as it is; the
        // default applies only when no alignment is given.
        if (horizontalAlignment != null) {
            if (horizontalAlignment == UIComponent.HorizontalAlignment.LEFT)
                button.setHorizontalAlignment(SwingConstants.LEFT);
            else if (horizontalAlignment == UIComponent.HorizontalAlignment.CENTER)
                button.setHorizontalAlignment(SwingConstants.CENTER);
            else if (horizontalAlignment == UIComponent.HorizontalAlignment.RIGHT)
                button.setHorizontalAlignment(SwingConstants.RIGHT);
        } else if (defaultAlignment != null) {
            button.setHorizontalAlignment(defaultAlignment);
        }
    }

    @Override
    public void update(UIComponentUpdateSpecification updateSpec) {
        if (updateSpec.isEnabled() != button.isEnabled())
            button.setEnabled(updateSpec.isEnabled());

        // A new icon is set directly, without the iconLabel wrapping or rollover setup that
        // setIcon applies. A new label is ignored for icon-only buttons, so they keep empty text.
        if (updateSpec.getIcon() != null)
            button.setIcon(IconFactory.getIcon(updateSpec.getIcon()));

        if (updateSpec.getLabel() != null && !isIconOnly)
            button.setText(updateSpec.getLabel());
    }

    private class RolloverHandler extends MouseAdapter implements MouseListener {
        @Override
        public void mouseEntered(MouseEvent e) {
            // The first hover records the current colour when none was preset, so the exit handler
            // has something to restore.
            if (foregroundColor == null)
                foregroundColor = button.getForeground();
            button.setForeground(rolloverColor);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            if (foregroundColor != null)
                button.setForeground(foregroundColor);
        }
    }
}
