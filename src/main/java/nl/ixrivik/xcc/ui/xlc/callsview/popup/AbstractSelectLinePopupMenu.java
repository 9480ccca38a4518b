package nl.ixrivik.xcc.ui.xlc.callsview.popup;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;
import nl.ixrivik.xcc.ui.core.preview.Preview;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormContext;

/**
 * Abstract class for popup menus having a first set of menu items to act on or against other calls.
 *
 */
public abstract class AbstractSelectLinePopupMenu {
	protected JPopupMenu popupMenu;
	private Line line;
	private Component source;
	private FormContext formContext;

	/**
	 * Constructor.
	 * 
	 * @param line
	 *            The line that the popup menu is shown for.
	 * @param source
	 *            The component that the popup menu will be shown for as well.
	 */
	public AbstractSelectLinePopupMenu(Line line, Component source) {
		this.line = line;
		this.source = source;
		// Runs inside the constructor, before subclass fields are set. Overridden hooks must not
		// depend on subclass state, and formContext is still unset.
		this.popupMenu = createMenu();
	}

	public Line getLine() {
		return line;
	}

	public JPopupMenu getPopupMenu() {
		return popupMenu;
	}

	public FormContext getFormContext() {
		return formContext;
	}

	public void setFormContext(FormContext formContext) {
		this.formContext = formContext;
	}

	/**
	 * Override this function to perform the action on a specific line when the line is selected from the menu.
	 * 
	 * @param otherLine
	 *            The selected line that was clicked.
	 */
	protected abstract void lineActionPerformed(Line otherLine);

	protected String getLineActionName(Line otherLine) {
		return PhoneUtil.lineCommonRemoteName(otherLine);
	}

	protected Icon getLineActionIcon(Line otherLine) {
		return null;
	}

	/**
	 * Add a custom set of menu items to the start of the popup menu. This code should be overriden if any additional menu items should be added.
	 */
	protected void addCustomMenuItems(JPopupMenu popupMenu) {
	}

	/**
	 * Creates the all popup menu items based on the current calls, if any. Additionally two independent menu items are added.
	 */
	protected JPopupMenu createMenu() {
		JPopupMenu popupMenu = new JPopupMenu();

		addCustomMenuItems(popupMenu);

		boolean linesAdded = false;
		// The line list is read once, when the menu is built. Later calls are not added.
		for (Line ll : Phone.get().getLines()) {
			if (isLineActionEnabled(ll)) {
				// One item per eligible line; this private LineAction is not the LineAction of the
				// action package.
				popupMenu.add(new JMenuItem(new LineAction(ll)));
				linesAdded = true;
			}
		}

		// The separator appears only when line items exist, so a menu without lines has no leading
		// divider.
		if (linesAdded) {
			popupMenu.addSeparator();
		}

		// These two items are always present, after any custom and line items.
		popupMenu.add(new JMenuItem(new ShowPresenceListAction()));
		popupMenu.add(new JMenuItem(new DialAction()));

		return popupMenu;
	}

	/**
	 * By default only connected lines other than this menu's own line are offered.
	 */
	protected boolean isLineActionEnabled(Line otherLine) {
		return line != otherLine && otherLine.getState() == Line.LineState.connected;
	}

	/**
	 * A null form is ignored. A context is applied only when one exists, and the preview is
	 * pinned.
	 */
	private void prepareFormPreview(Form form) {
		if (form != null) {
			FormContext context = getFormContext();
			if (context != null) {
				form.setFormContext(context);
			}

			Preview preview = PreviewManager.get().getPreviewForForm(form);
			if (preview != null) {
				preview.setPinned(true);
			}
		}
	}

	private class LineAction extends AbstractAction {
		private Line otherLine;

		public LineAction(Line otherLine) {
			this.otherLine = otherLine;

			putValue(NAME, getLineActionName(otherLine));
			putValue(SMALL_ICON, getLineActionIcon(otherLine));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			lineActionPerformed(otherLine);
		}
	}

	private class DialAction extends AbstractAction {
		public DialAction() {
			super(XccLocale.getString("phoneCallsWindow_callMenuItem"));
			putValue(SMALL_ICON, IconFactory.getIcon("call"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Requires a non-null context; the subclasses shown create one when none is set.
			FormContext context = getFormContext();
			String transferParam = context.getName();
			// The event's source is swapped for the component that opened the popup, keeping its
			// id and command.
			ActionEvent ae = new ActionEvent(popupMenu.getInvoker(), e.getID(), e.getActionCommand());
			ParameterizedId format = new ParameterizedId("Dial");
			format.addProperty("transferParam", transferParam);
			String p = format.format();
			Form form = FormFactory.showPreview(null, p, ae);
			prepareFormPreview(form);
		}
	}

	private class ShowPresenceListAction extends AbstractAction {
		public ShowPresenceListAction() {
			super(XccLocale.getString("phoneCallsWindow_employeesMenuItem"));
			putValue(SMALL_ICON, IconFactory.getIcon("colleagues"));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// Unlike the dial item, the source component given at construction is passed on.
			Form form = FormFactory.showPreview(null, "OpenPresenceList", source, null);
			prepareFormPreview(form);
		}
	}
}
