/*
 * Wraps another FormTableEditor as a decorator. Every method forwards to the wrapped editor except
 * getComponent, which builds a white panel once and places the inner component with glue according
 * to the component's horizontal alignment. getEditorComponent still returns the inner editor
 * component, so editing targets it while table layout uses the panel.
 */
package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Color;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;

import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.FormTableEditor;
import nl.ixrivik.xcc.ui.forms.event.FormFieldListener;

/**
 * Generic table cell editor that manages horizontal alignment of the inner cell editor component. It aligns the inner editor component
 * within a JPanel with a horizontal BoxLayout according to the horizontal alignment of the component.
 * 
 * @see BasicFormComponent
 */
public class AlignedFormTableEditor implements FormTableEditor
{
	/**
	 * Holds the value, listeners and index; this class keeps only the panel.
	 */
	private FormTableEditor editor;
	/**
	 * Built on the first getComponent call and reused afterwards. The alignment is read only at
	 * that point and is not reapplied by update.
	 */
	private JPanel panel;

	public AlignedFormTableEditor(FormTableEditor editor)
	{
		this.editor = editor;
	}

	@Override
	public int getIndex()
	{
		return editor.getIndex();
	}

	@Override
	public void setIndex(int index)
	{
		editor.setIndex(index);
	}

	@Override
	public void addFieldListener(FormFieldListener listener)
	{
		editor.addFieldListener(listener);
	}

	@Override
	public JComponent getEditorComponent()
	{
		// The inner component, not the alignment panel.
		return editor.getEditorComponent();
	}

	@Override
	public String getValue()
	{
		return editor.getValue();
	}

	@Override
	public void removeFieldListener(FormFieldListener listener)
	{
		editor.removeFieldListener(listener);
	}

	@Override
	public void setObjectValue(Object object)
	{
		editor.setObjectValue(object);
	}

	@Override
	public void setValue(String value)
	{
		editor.setValue(value);
	}

	@Override
	public void close()
	{
		editor.close();
	}

	@Override
	public boolean executeCommand(String command) throws FormException
	{
		return editor.executeCommand(command);
	}

	@Override
	public JComponent getComponent()
	{
		if (panel == null)
		{
			panel = new JPanel();
			panel.setLayout(new BoxLayout(panel, BoxLayout.LINE_AXIS));
			panel.setBackground(Color.white);

			UIComponent.HorizontalAlignment alignment = getUIComponent().getHorizontalAlignment();
			// LEFT gives [editor, glue], RIGHT gives [glue, editor] and CENTER gives glue on both
			// sides. A null alignment matches neither test, so it is also centered.
			if (alignment != UIComponent.HorizontalAlignment.LEFT)
			{
				panel.add(Box.createHorizontalGlue());
			}
			// A Swing component has one parent, so this moves the inner component into the panel.
			panel.add(editor.getComponent());
			
			if (alignment != UIComponent.HorizontalAlignment.RIGHT)
			{
				panel.add(Box.createHorizontalGlue());
			}
		}
		return panel;
	}
	
	@Override
	public Form getForm()
	{
		return editor.getForm();
	}

	@Override
	public String getProperty(String name)
	{
		return editor.getProperty(name);
	}

	@Override
	public UIComponent getUIComponent()
	{
		return editor.getUIComponent();
	}

	@Override
	public void update(UIComponentUpdateSpecification updateSpec) throws FormException
	{
		editor.update(updateSpec);
	}
}
