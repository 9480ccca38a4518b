/*
 * Wraps one label as a NavigationMenu entry with an optional icon, tooltip and nesting indent, and
 * shows a right-side arrow and the alternative foreground while selected. Enabled options use a
 * hyperlink label, and each hyperlink selection becomes an ActionEvent for registered
 * ActionListeners, which is how NavigationMenu learns of clicks. Disabled options are plain labels
 * that never fire. The form id and title are carried as data and affect only toString.
 */
package nl.ixrivik.xcc.ui.xlc.menu;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.border.ArrowBorder;
import nl.ixrivik.xcc.ui.util.ListenerList;

public class NavigationMenuOption
{
    public static final int VERTICAL_MARGIN = 2;
    public static final int HORIZONTAL_MARGIN = 10;
    public static final int ARROW_SIZE = 10;

    private JLabel label;
    private String text;
    private int nestingLevel;
    private ListenerList<ActionListener> listeners;
    /**
     * Read only when setSelected(true) builds the arrow border, so a change shows on the next
     * selection.
     */
    private Color arrowColor = Color.white;
    /**
     * Fixed at construction; NavigationMenu checks it once, when adding the option, to decide
     * whether to listen to it.
     */
    private boolean enabled;
    private String formId;
    private String formTitle;

    public NavigationMenuOption(String text)
    {
        this(text, true, null, null, 0);
    }

    public NavigationMenuOption(String text, boolean enabled, Icon icon, String tooltip, int nestingLevel)
    {
        this.text = text;
        this.nestingLevel = nestingLevel;
        this.enabled = enabled;
        if (enabled)
        {
            HyperlinkLabel hlabel = new HyperlinkLabel(text)
            {
                @Override
                public void handleHyperlinkSelection(MouseEvent e)
                {
                    NavigationMenuOption.this.fireActionPerformed(e);
                }
            };
            // The hot colour is the same mapped colour used as the selected foreground.
            hlabel.setHotColor(ColorMapping.getColor("xcc.color.alternativeForeground"));
            label = hlabel;
        }
        else
        {
            label = new JLabel(text);
        }
        if (tooltip != null)
        {
            label.setToolTipText(tooltip);
        }
        if (icon != null)
        {
            // NavigationMenu may also give icon-less options a blank icon through setIcon during
            // layout.
            setIcon(icon);
        }
        // Sets the unselected border so the indent is present before the label is first displayed.
        setSelected(false);
        listeners = new ListenerList<ActionListener>(ActionListener[].class);
    }

    public NavigationMenuOption(String text, String formId, String formTitle, int nestingLevel)
    {
        this(text, true, null, null, nestingLevel);
        // Assigned after delegation, so they do not influence the label; options built this way
        // are always enabled.
        this.formId = formId;
        this.formTitle = formTitle;
    }

    public void addActionListener(ActionListener listener)
    {
        listeners.add(listener);
    }

    public void removeActionListener(ActionListener listener)
    {
        listeners.remove(listener);
    }

    public JLabel getLabel()
    {
        return label;
    }

    public String getText()
    {
        return text;
    }

    public Icon getIcon()
    {
        return label.getIcon();
    }

    public void setIcon(Icon icon)
    {
        label.setIcon(icon);
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    public String getFormId()
    {
        return formId;
    }

    public String getFormTitle()
    {
        return formTitle;
    }

    public Color getArrowColor()
    {
        return arrowColor;
    }

    public void setArrowColor(Color arrowColor)
    {
        this.arrowColor = arrowColor;
    }

    public void setSelected(boolean selected)
    {
        // Each nesting level adds ARROW_SIZE of indent, so level 0 gives 10 and level 1 gives 20.
        int left = (nestingLevel + 1) * ARROW_SIZE;
        if (selected)
        {
            label.setForeground(ColorMapping.getColor("xcc.color.alternativeForeground"));
            // The arrow border gets ARROW_SIZE as its last width argument and the inner margin
            // another ARROW_SIZE, in line with the ARROW_SIZE * 2 right margin used when
            // unselected.
            label.setBorder(BorderFactory.createCompoundBorder(new ArrowBorder(0, 0, 0, ARROW_SIZE, arrowColor, ArrowBorder.Direction.INSIDE, ArrowBorder.Position.RIGHT), BorderFactory.createEmptyBorder(VERTICAL_MARGIN,
                    left, VERTICAL_MARGIN, ARROW_SIZE)));
        }
        else
        {
            // A null foreground lets Swing fall back to the parent's colour.
            label.setForeground(null);
            label.setBorder(BorderFactory.createEmptyBorder(VERTICAL_MARGIN, left, VERTICAL_MARGIN, ARROW_SIZE * 2));
        }
    }

    protected void fireActionPerformed(MouseEvent e)
    {
        if (listeners.size() == 0)
        {
            return;
        }
        // The option itself is the source, which NavigationMenu relies on when it casts the source
        // back; the time and extended modifiers come from the mouse event.
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SELECTION", e.getWhen(), e.getModifiersEx());
        for (ActionListener listener : listeners.getListeners())
        {
            listener.actionPerformed(event);
        }
    }

    @Override
    public String toString()
    {
        // Appends the form id when present, so text Home with id main prints as Home-->main.
        StringBuilder sb = new StringBuilder(this.text);
        if (formId != null)
        {
            sb.append("-->" + formId);
        }
        return sb.toString();
    }
}
