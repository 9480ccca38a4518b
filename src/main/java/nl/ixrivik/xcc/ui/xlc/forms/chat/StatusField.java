/*
 * Shows one line of left-aligned status text in a dimmed color, inside a panel built on the first
 * getComponent call. setValue writes straight to the label, so getComponent must have run first.
 * getValue always returns an empty string.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat;

import java.awt.BorderLayout;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.basic.BasicFormField;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;

public class StatusField extends BasicFormField
{

    private JPanel panel;

    private JLabel status;

    public StatusField(Form form, UIField uiField)
    {
        super(form, uiField);
    }

    public String getValue()
    {
        return "";
    }

    public void setValue(String value)
    {
        status.setText(value);
    }

    public JComponent getComponent()
    {
        if (panel == null)
        {
            buildComponent();
        }

        return panel;
    }

    private void buildComponent()
    {
        panel = BasicComponentFactory.createPanel();
        panel.setAlignmentX(JComponent.LEFT_ALIGNMENT);
        panel.setLayout(new BorderLayout());
        panel.setBorder(null);

        panel.add(createStatusField());
    }

    private JLabel createStatusField()
    {
        // A single space, rather than empty text, keeps the label one line tall before any status
        // arrives.
        status = new JLabel(" ");
        status.setForeground(ColorMapping.getColor("xcc.color.textForeground.disabled"));
        status.setHorizontalAlignment(SwingConstants.LEFT);

        return status;
    }

}
