/*
 * Shows a form field as a Swing JLabel whose text, icon, tooltip and layout come from a UIField
 * and its property map. init picks a formatter and builds the label. It then decides whether the
 * field's value or its label drives the text, and applies text, icon and properties in that order.
 * Later, update and setValue re-run the same setters. For value labels the value replaces the
 * text, or names the icon when valueIcon is set, while other labels take text and icon from update
 * specifications. Text is cut to columnCount before formatting, and setProperties re-applies the
 * stored raw text so a change of limits takes effect.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;

import nl.ixrivik.xcc.ui.components.CircledLabelIcon;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponent.HorizontalAlignment;
import nl.ixrivik.xcc.ui.csi.UIComponent.VerticalAlignment;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIField.FieldType;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.util.format.CompactDateFormatter;
import nl.ixrivik.xcc.ui.util.format.CompactDateTimeFormatter;
import nl.ixrivik.xcc.ui.util.format.FileSizeFormatter;
import nl.ixrivik.xcc.ui.util.format.Formatter;
import nl.ixrivik.xcc.ui.util.format.MessageFormatter;
import nl.ixrivik.xcc.ui.util.format.SimpleDateTimeFormatter;

/**
 * Label fields show a label (text or icon, or both).
 */
public class BasicLabelField extends BasicFormField {
    /**
     * The one Swing component this field renders into; every setter below writes to it.
     */
    protected JLabel label;
    
    protected UIField.FieldType fieldType;
    /**
     * Set from the presence of the iconOnly property in setProperties; while true, setText does
     * nothing and the label shows no text.
     */
    protected boolean isIconOnly;
    /**
     * Read from columnCount and minimumColumnCount with a default of -1, and 0 before the first
     * setProperties; the checks below treat any value of zero or less as no limit.
     */
    private int maxTextLength;
    private int minTextLength;
    /**
     * Whether the full text goes into the tooltip when it is cut; valueTooltipText keeps that text
     * so a later pass can tell its own tooltip from one set elsewhere.
     */
    private boolean valueTooltip;
    private String valueTooltipText;
    /**
     * The text last passed to setText, before truncation and formatting, kept so setProperties can
     * redo the cut with new limits.
     */
    private String rawText;
    /**
     * True when the field's value names the icon; set from the UIField, it stops update from
     * replacing the icon.
     */
    private boolean valueIcon;
    /**
     * True when the field's value, not its label, supplies the text; update then leaves the text
     * alone and setValue writes it.
     */
    private boolean valueLabel;
    
    /**
     * The current normal icon, restored by the rollover handler on mouse exit.
     */
    private Icon icon;
    private Icon rolloverIcon;
    private MouseListener rolloverListener;

    /**
     * Null when no formatting property or format is given, in which case text is shown unchanged.
     */
    protected Formatter formatter;

    public BasicLabelField(Form form, UIField field) {
        super(form, field);

        init(field);
    }

    /**
     * Order matters: fieldType must be set before createLabel and isValueLabel read it, and the
     * formatter must exist before setText formats. setText runs here before setProperties, so the
     * limits are still zero and no cut happens until setProperties calls it again.
     */
    protected void init(UIField field) {
        fieldType = field.getType();
        setFormatter(field);

        this.label = createLabel(field);
        this.valueLabel = isValueLabel();

        String text = valueLabel ? field.getValue() : field.getLabel();
        setText(text);
        setIcon(field);
        setProperties(field.getProperties());
    }

    protected JLabel createLabel(UIField field) {
        JLabel label = new JLabel();
        // Only LABEL fields keep the default font style; every other type gets a plain font.
        if (fieldType != FieldType.LABEL) {
            Font f = label.getFont();
            label.setFont(f.deriveFont(Font.PLAIN));
        }

        return label;
    }

    @Override
    public JComponent getComponent() {
        return label;
    }

    @Override
    public void update(UIComponentUpdateSpecification updateSpec) throws FormException {
        super.update(updateSpec);

        // Icon and text from the update spec apply only when they are not driven by the field's
        // value.
        if (!valueIcon) setIcon(updateSpec.getIcon());
        if (!valueLabel) setText(updateSpec.getLabel());
        setProperties(updateSpec.getProperties());
    }

    @Override
    public void setValue(String s) {
        // Ignored unless this is a value label; for an icon-only value the string is an icon name,
        // otherwise it becomes the text.
        if (valueLabel) {
            if (valueIcon)
                setIcon(s);
            else
                setText(s);
        }
    }

    @Override
    public String getValue() {
        return label.getText();
    }

    /**
     * The first matching property wins, in the order fileSize, shortDateFormat,
     * shortDateTimeFormat, dateFormat, then the field's format. A dateFormat property that is
     * present but empty leaves no formatter, and the format string is then not consulted.
     */
    private void setFormatter(UIField uic) {
        if (uic.hasProperty("fileSize")) {
            formatter = new FileSizeFormatter(uic);
        } else if (uic.hasProperty("shortDateFormat")) {
            formatter = new CompactDateFormatter();
        } else if (uic.hasProperty("shortDateTimeFormat")) {
            formatter = new CompactDateTimeFormatter();
        } else if (uic.hasProperty("dateFormat")) {
            String format = uic.getProperty("dateFormat");
            if (format != null && format.isEmpty() == false) {
                formatter = new SimpleDateTimeFormatter(format);
            }
        } else {
            String format = uic.getFormat();
            if (format != null && format.isEmpty() == false) {
                formatter = new MessageFormatter(format);
            }
        }
    }

    /**
     * Set text and cut it off if we have a maximum length set.
     *
     * @param text The text to get trimmed
     */
    protected void setText(String text) {
        if (isIconOnly) return;
        rawText = text;

        // Example: with columnCount 5, "abcdefgh" becomes "abc..", keeping the total at five
        // characters; with columnCount 1 it becomes "a".
        if (maxTextLength > 0) {
            int len = text.length();
            if (len > maxTextLength) {
                // The tooltip gets the full text before the cut.
                if (valueTooltip) {
                    valueTooltipText = text;
                    label.setToolTipText(text);
                }
                if (maxTextLength >= 2) {
                    text = text.substring(0, maxTextLength - 2) + "..";
                } else {
                    text = text.substring(0, maxTextLength);
                }
            }
        }

        // Formatting runs on the already cut text, so a formatter sees at most maxTextLength
        // characters.
        label.setText(formatValue(text));

        // The minimum width depends on the final label text, so it is computed after the text is
        // set.
        if (minTextLength > 0) {
            setLabelMinWidth();
        } 
    }

    protected String formatValue(String text) {
        if (formatter != null) {
            return formatter.format(text);
        }
        return text;
    }

    /**
     * Set Icon on our label. We automatically get the icon from the UIComponent field:icon
     * property if there is no value. The icon must be registered in the IconFactory.
     *  
     * @param field an UIField
     */
    private void setIcon(UIField field) {
        FieldType type = field.getType();
        // An icon-only value label or value hyperlink takes its icon name from the value; every
        // other field uses its icon property.
        valueIcon = (type == FieldType.VALUE_LABEL || type == FieldType.VALUE_HYPERLINK) && field.hasProperty("iconOnly");
        if (valueIcon) {
            setIcon(field.getValue());
        } else {
            setIcon(field.getIcon());
        }
    }

    private void setIcon(String name) {
        // Null or empty clears the icon; otherwise the named icon is looked up in IconFactory and
        // may be wrapped by decorateIcon.
        if (name != null && name.length() > 0) {
            icon = IconFactory.getIcon(name);
            icon = decorateIcon(icon);
        } else {
            icon = null;
        }
        label.setIcon(icon);
    }

    private void setRolloverIcon(String rolloverIconName) {
        Icon ro;

        if (rolloverIconName != null && rolloverIconName.length() > 0) {
            ro = IconFactory.getIcon(rolloverIconName);
        } else {
            ro = null;
        }

        // State changes only for a different icon object. The listener is added when a rollover
        // icon first appears and removed when it is cleared, so at most one handler is attached.
        if (ro != rolloverIcon) {
            rolloverIcon = ro;

            if (rolloverIcon != null) {
                rolloverIcon = decorateIcon(rolloverIcon);
            }

            if (rolloverIcon != null && rolloverListener == null) {
                rolloverListener = new RolloverIconHandler();
                label.addMouseListener(rolloverListener);
            } else if (rolloverIcon == null && rolloverListener != null) {
                label.removeMouseListener(rolloverListener);
                rolloverListener = null;
            }
        }
    }

    private Icon decorateIcon(Icon icon) {
        // With the iconLabel property the icon is wrapped in a CircledLabelIcon built from the
        // component's properties; otherwise it is returned unchanged.
        if (getUIComponent().hasProperty("iconLabel")) {
            icon = new CircledLabelIcon(icon, getUIComponent().getProperties());
        }

        return icon;
    }

    /**
     * Determine whether this is a value label, which shows a string value or an icon depending
     * on the content of the component.
     * 
     * @return true if a value label
     */
    protected boolean isValueLabel() {
        if (fieldType == FieldType.VALUE_HYPERLINK || fieldType == FieldType.VALUE_LABEL) {
            return true;
        }
        
        // REFERENCE and ATTACHMENT fields show their value unless showFieldLabel is set; any other
        // type shows its label.
        if (fieldType == FieldType.REFERENCE || fieldType == FieldType.ATTACHMENT) {
            return !getUIComponent().hasProperty("showFieldLabel");
        }

        return false;
    }

    private void setProperties(Map<String, String> properties) {
        UIComponent field = getUIComponent();

        //  Check for values from the UIComponentSpec              
        isIconOnly = properties.get("iconOnly") != null;
        
        // Icon-only mode clears the text directly, because setText returns early in that mode;
        // text position is applied only when an icon is present.
        if (isIconOnly) {
            label.setText("");
        } else if (label.getIcon() != null) {
            setTextPosition(properties.get("horizontalTextPosition"), properties.get("verticalTextPosition"));
        }
        
        // Alignment comes from the component itself, not from the properties map.
        setAlignment(field.getHorizontalAlignment(), field.getVerticalAlignment());
        // -1 is passed as the default, which the checks below treat as no limit.
        minTextLength = Convert.toInt(properties.get("minimumColumnCount"), -1);
        maxTextLength = Convert.toInt(properties.get("columnCount"), -1);
        
        if (maxTextLength > 0) {
        	// The full text goes into the tooltip only when the label has no tooltip yet, or only
        	// the one set from the full text, and HYPERLINK_PREVIEW_FLAG is clear. This is
        	// recomputed only while a maximum length is set.
        	String tip = label.getToolTipText();
        	valueTooltip = (tip == null || (valueTooltip && tip.equals(valueTooltipText))) && (field.getActionFlags() & UIComponent.HYPERLINK_PREVIEW_FLAG) == 0;
        }
        
        // Re-applies the stored raw text so the new limits take effect; with no limits the text
        // set earlier stays as it is.
        if (maxTextLength > 0 || minTextLength > 0) {
            setText(rawText);  // will cut off text
        }

        // Runs last; an absent rolloverIcon removes any existing rollover handler.
        setRolloverIcon(properties.get("rolloverIcon"));
    }

    /**
     * Text no longer than minTextLength resets the minimum size to the default. Otherwise the
     * width is the icon width plus the icon-text gap, plus minTextLength widths of "X", plus the
     * left and right insets. For example, a 16px icon, gap 4, an "X" 8px wide and minTextLength 10
     * give 100 plus insets. The height of the current minimum size is kept.
     */
    private void setLabelMinWidth() {
        if (label.getText().length() <= minTextLength) {
            label.setMinimumSize(null);
        } else {
            Dimension minDim = label.getMinimumSize();
            int minWidth = 0;

            Icon icon = label.getIcon();
            if (icon != null) {
                minWidth += icon.getIconWidth();
                minWidth += label.getIconTextGap();
            }

            FontMetrics fm = label.getFontMetrics(label.getFont());
            minWidth += fm.stringWidth("X") * minTextLength;

            Insets insets = label.getInsets();
            if (insets != null) {
                minWidth += insets.left + insets.right;
            }

            minDim.width = minWidth;
            label.setMinimumSize(minDim);
        }
    }
    
    /**
     * Null or unrecognised values leave the current text position unchanged.
     */
    private void setTextPosition(String horizontalTextPosition, String verticalTextPosition) {
        if (horizontalTextPosition != null) {
            if (horizontalTextPosition.equals("left")) {
                label.setHorizontalTextPosition(JLabel.LEFT);
            } else if (horizontalTextPosition.equals("center")) {
                label.setHorizontalTextPosition(JLabel.CENTER);
            } else if (horizontalTextPosition.equals("right")) {
                label.setHorizontalTextPosition(JLabel.RIGHT);
            }
        }

        if (verticalTextPosition != null) {
            if (verticalTextPosition.equals("top")) {
                label.setVerticalTextPosition(JLabel.TOP);
            } else if (verticalTextPosition.equals("center")) {
                label.setVerticalTextPosition(JLabel.CENTER);
            } else if (verticalTextPosition.equals("bottom")) {
                label.setVerticalTextPosition(JLabel.BOTTOM);
            }
        }    	
    }
    
    /**
     * Null or other alignment values leave the label's current alignment unchanged.
     */
    private void setAlignment(HorizontalAlignment horizontalAlignment, VerticalAlignment verticalAlignment) {
        if (horizontalAlignment != null) {
            if (horizontalAlignment == HorizontalAlignment.CENTER) {
                label.setHorizontalAlignment(JLabel.CENTER);
            } else if (horizontalAlignment == HorizontalAlignment.RIGHT) {
                label.setHorizontalAlignment(JLabel.RIGHT);
            } else if (horizontalAlignment == HorizontalAlignment.LEFT) {
                label.setHorizontalAlignment(JLabel.LEFT);
            }
        }

        if (verticalAlignment != null) {
            if (verticalAlignment == VerticalAlignment.CENTER) {
                label.setVerticalAlignment(JLabel.CENTER);
            } else if (verticalAlignment == VerticalAlignment.TOP) {
                label.setVerticalAlignment(JLabel.TOP);
            } else if (verticalAlignment == VerticalAlignment.BOTTOM) {
                label.setVerticalAlignment(JLabel.BOTTOM);
            }
        }	
    }

    /**
     * Swaps in the rollover icon on mouse entry and restores the current normal icon on exit;
     * setRolloverIcon adds and removes it.
     */
    private class RolloverIconHandler extends MouseAdapter {
        @Override
        public void mouseEntered(MouseEvent e) {
            label.setIcon(rolloverIcon);
        }

        @Override
        public void mouseExited(MouseEvent e) {
            label.setIcon(icon);
        }
    }
}
