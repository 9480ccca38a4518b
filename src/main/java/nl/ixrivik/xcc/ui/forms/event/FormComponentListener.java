package nl.ixrivik.xcc.ui.forms.event;

import java.util.EventListener;

/**
 * The listener which is notified of hyperlinks, context menus and value previews. 
 */
public interface FormComponentListener extends EventListener {

	/**
	 * Every callback gets the event of the component that raised it. FormFieldListener inherits
	 * all three.
	 */
	public void hyperlinkSelected( FormComponentEvent fe );

	public void contextMenuRequested( FormComponentEvent fce );

	public void previewRequested( FormComponentEvent fce );
}
