/*
 * Wraps a single label as a selectable menu entry that can be indented by nesting level and drawn
 * with a right-side arrow while selected. When a form id is given, the label is a hyperlink, and
 * each hyperlink selection becomes an ActionEvent sent to the registered ActionListeners. Without
 * a form id, the label is plain text and fires nothing. Callers drive the selected look through
 * setSelected, which the constructor also calls once to apply the unselected borders.
 */
package nl.ixrivik.xcc.ui.xlc.menu;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.laf.border.ArrowBorder;
import nl.ixrivik.xcc.ui.util.ListenerList;

public class FormSelectionMenuOption
{
    public static final int VERTICAL_MARGIN = 2;
    public static final int HORIZONTAL_MARGIN = 10;
    public static final int ARROW_SIZE = 10;

    private JLabel label;
    private String text;
    private String formId;
    private String formTitle;
    private int nestingLevel;
    private ListenerList<ActionListener> listeners;
    /**
     * Read only when setSelected builds the selected border, so a new colour shows on the next
     * setSelected(true) call.
     */
    private Color arrowColor = Color.white;

    public FormSelectionMenuOption(String text, int nestingLevel)
    {
        this(text, null, null, nestingLevel);
    }

    public FormSelectionMenuOption(String text, String formId, String formTitle)
    {
        this(text, formId, formTitle, 0);
    }

    public FormSelectionMenuOption(String text, String formId, String formTitle, int nestingLevel)
    {
        // The form id alone decides interactivity: a null id yields a plain JLabel that never
        // reaches fireActionPerformed.
        if (formId != null)
        {
            label = new HyperlinkLabel(text)
            {
                @Override
                public void handleHyperlinkSelection(MouseEvent e)
                {
                    FormSelectionMenuOption.this.fireActionPerformed(e);
                }
            };
        }
        else
        {
            label = new JLabel(text);
        }
        this.text = text;
        this.nestingLevel = nestingLevel;
        this.formId = formId;
        this.formTitle = formTitle;
        // Applies the unselected border so the label has its indent and margins before it is first
        // displayed.
        setSelected(false);
        listeners = new ListenerList<ActionListener>(ActionListener[].class);
    }

    public void addActionListener(ActionListener listener)
    {
        listeners.add(listener);
    }

    public void removeActionListener(ActionListener listener)
    {
        listeners.remove(listener);
    }

    public JComponent getComponent()
    {
        return label;
    }

    public String getText()
    {
        return text;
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
        // Indentation grows by ARROW_SIZE per nesting level; for example, level 2 gives a left
        // margin of 30.
        int left = (nestingLevel + 1) * ARROW_SIZE;
        if (selected)
        {
            label.setForeground(ColorMapping.getColor("xcc.color.alternativeForeground"));
            // The arrow border gets ARROW_SIZE as its last width argument and the inner right
            // margin is another ARROW_SIZE, in line with the ARROW_SIZE * 2 right margin of the
            // unselected state.
            label.setBorder(BorderFactory.createCompoundBorder(new ArrowBorder(0, 0, 0, ARROW_SIZE, arrowColor, ArrowBorder.Direction.INSIDE, ArrowBorder.Position.RIGHT), BorderFactory.createEmptyBorder(VERTICAL_MARGIN,
                    left, VERTICAL_MARGIN, ARROW_SIZE)));
        }
        else
        {
            // A null foreground makes Swing take the colour from the parent container again,
            // undoing the selected colour.
            label.setForeground(null);
            label.setBorder(BorderFactory.createEmptyBorder(VERTICAL_MARGIN, left, VERTICAL_MARGIN, ARROW_SIZE * 2));
        }
    }

    protected void fireActionPerformed(MouseEvent e)
    {
        // Skips building the event when no listener is registered.
        if (listeners.size() == 0)
        {
            return;
        }
        // The event source is this option rather than the label; the time and modifiers come
        // from the mouse event.
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "SELECTION", e.getWhen(), e.getModifiersEx());
        for (ActionListener listener : listeners.getListeners())
        {
            listener.actionPerformed(event);
        }
    }
}
