/*
 * Turns clicks, context-menu requests and tooltip requests on a chat JTextPane into actions, based
 * on the character attributes under the mouse. Each of the four overrides maps the mouse point to
 * a document position and applies the same one-step back-off to it. It then reads the attribute
 * set of the character element at that position. Depending on which keys are present, the
 * overrides open forms or previews, URLs, map locations or the phone dialer, or build context
 * menus. The inner action classes carry what was resolved at menu time, such as an attachment id
 * or a ChatEvent, and use it only when invoked.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat.table;

import java.awt.Component;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JTextPane;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyledDocument;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.components.AbstractHyperlinkMouseListener;
import nl.ixrivik.xcc.ui.core.Capabilities;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.LocationOpener;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.BlindTransferAction;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.core.preview.Preview;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIGroup;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.basic.BasicReferenceComboBoxField;
import nl.ixrivik.xcc.ui.forms.internal.FormUtil;
import nl.ixrivik.xcc.ui.util.XccSystem;
import nl.ixrivik.xcc.ui.xlc.component.ContextMenu;
import nl.ixrivik.xcc.ui.xlc.component.action.CallAction;
import nl.ixrivik.xcc.ui.xlc.component.action.CopyTextToClipboardAction;
import nl.ixrivik.xcc.ui.xlc.forms.chat.ReplyChatListener;

public class ChatHyperlinkListener extends AbstractHyperlinkMouseListener {
	/**
	 * Attribute keys looked up on character elements of the styled document; a reference link
	 * carries REF together with ID and METACLASS, and METACLASS equal to attachmentMetaclassName
	 * marks it as a file attachment.
	 */
	static final String attReference = "REF";

	public static final String attUrl = "URL";
	public static final String attNumber = "NUMBER";
	static final String attId = "ID";
	static final String attMetaclass = "METACLASS";
	static final String attachmentMetaclassName = "Attachment";

	static final String attLocationLongitude = "LONGITUDE";
	static final String attLocationLatide = "LATITUDE";

	/**
	 * May be null, in which case no Reply or Forward entries are offered in the context menu.
	 */
	private ReplyChatListener replyChatListener;

	public ChatHyperlinkListener(JTextPane component, ReplyChatListener replyChatListener) {
		super(component);
		this.replyChatListener = replyChatListener;
	}

	@Override
	protected boolean isEventOverHyperlink(MouseEvent e) {
		JTextPane editor = (JTextPane) e.getSource();
		Point pt = new Point(e.getX(), e.getY());
		// viewToModel returns the position nearest the point, so a click on the right half of a
		// character can resolve to the following position.
		int pos = editor.viewToModel(pt);

		if (pos >= 0) {
			try {
				Rectangle rect = editor.modelToView(pos);
				int lowerCorner = rect.y + rect.height;
				// If the click lies left of the caret rectangle for pos but above its bottom edge,
				// it fell on the previous character. For example, a click at x=47 that resolves to
				// pos 6 with a caret at x=50 becomes pos 5. The pos > 0 test keeps the result from
				// going below 0, and on BadLocationException pos is kept as resolved.
				if (e.getX() < rect.x && e.getY() < lowerCorner && pos > 0) {
					pos--;
				}
			} catch (BadLocationException e1) {
			}
			StyledDocument doc = editor.getStyledDocument();
			Element element = doc.getCharacterElement(pos);
			AttributeSet attributes = element.getAttributes();
			// Any one of reference, URL, number or longitude marks the character as a hyperlink;
			// latitude is not checked here.
			if (attributes.getAttribute(attReference) != null) {
				return true;
			}
			if (attributes.getAttribute(attUrl) != null) {
				return true;
			}
			if (attributes.getAttribute(attNumber) != null) {
				return true;
			}

			if (attributes.getAttribute(attLocationLongitude) != null) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void contextMenuRequested(MouseEvent e) {
		JTextPane editor = (JTextPane) e.getSource();
		Point pt = new Point(e.getX(), e.getY());
		int pos = editor.viewToModel(pt);

		if (pos >= 0) {
			try {
				Rectangle rect = editor.modelToView(pos);
				int lowerCorner = rect.y + rect.height;
				if (e.getX() < rect.x && e.getY() < lowerCorner && pos > 0) {
					pos--;
				}
			} catch (BadLocationException e1) {
			}

			List<Action> actions = new ArrayList<Action>();
			StyledDocument doc = editor.getStyledDocument();
			Element element = doc.getCharacterElement(pos);
			AttributeSet attributes = element.getAttributes();
			// The ChatEvent stored under "CHAT_EVENT" identifies the message the click landed in
			// and feeds the Forward and Reply actions.
			ChatEvent chatEvent = (ChatEvent) attributes.getAttribute("CHAT_EVENT");
			String ref = (String) attributes.getAttribute(attReference);
			if (ref != null) {
				String id = (String) attributes.getAttribute(attId);
				String metaclass = (String) attributes.getAttribute(attMetaclass);
				// Only references whose metaclass is the attachment metaclass get an export entry;
				// other references add nothing to this menu.
				if (metaclass.equals(attachmentMetaclassName)) {
					Action exp = new ExportFileAction(id);
					actions.add(exp);
				}
			}
			// Forward is added before Reply, so it appears first in the menu.
			if (chatEvent != null && replyChatListener != null) {
				Action forward = new ForwardChatAction(chatEvent, editor, pt);
				actions.add(forward);
			}
			if (chatEvent != null && replyChatListener != null) {
				Action reply = new ReplyChatAction(chatEvent);
				actions.add(reply);
			}
			// If no action applies, no menu is shown at all.
			if (actions.size() > 0) {
				ContextMenu.showContextMenu(e, actions.toArray(new Action[actions.size()]));
			}
		}
	}

// =================================== HYPERLINK ========================================

	@Override
	protected void hyperlinkSelected(MouseEvent e) {
		JTextPane editor = (JTextPane) e.getSource();
		Point pt = new Point(e.getX(), e.getY());
		int pos = editor.viewToModel(pt);

		if (pos >= 0) {
			try {
				Rectangle rect = editor.modelToView(pos);
				int lowerCorner = rect.y + rect.height;
				if (e.getX() < rect.x && e.getY() < lowerCorner && pos > 0) {
					pos--;
				}
			} catch (BadLocationException e1) {
			}
			StyledDocument doc = editor.getStyledDocument();
			Element element = doc.getCharacterElement(pos);
			AttributeSet attributes = element.getAttributes();
			// The else-if order sets the priority when a character carries several keys:
			// reference, then URL, then location, then phone number.
			if (attributes.getAttribute(attReference) != null) {
				String id = (String) attributes.getAttribute(attId);
				String metaclass = (String) attributes.getAttribute(attMetaclass);
				// The form id is derived from the metaclass and object id, and the full form is
				// opened rather than a preview.
				String formId = CsiUtil.formId(metaclass, id);
				FormFactory.showForm(formId);

			} else if (attributes.getAttribute(attUrl) != null) {
				String url = (String) attributes.getAttribute(attUrl);
				if (url != null) {
					try {
						// Only one trailing newline is stripped before the URL is opened; open
						// failures are only printed.
						if (url.endsWith("\n")) {
							url = url.substring(0, url.length()-1);
						}
						XccSystem.showURL(url);
					} catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException
							| IOException | InterruptedException e1) {
						e1.printStackTrace();
					}
				}
			} else if (attributes.getAttribute(attLocationLongitude) != null && attributes.getAttribute(attLocationLatide) != null) {
				double longitude = (Double) attributes.getAttribute(attLocationLongitude);
				double latitude = (Double) attributes.getAttribute(attLocationLatide);
				LocationOpener.openLocation(longitude, latitude);
			} else if (attributes.getAttribute(attNumber) != null) {
				String number = (String) attributes.getAttribute(attNumber);
				// The number is dialled with the two optional arguments left null.
				PhoneDialer.dial(number, null, null);
			}
		}
	}

	// ====================================== TOOLTIP ==============================================
	@Override
	protected void tooltipRequested(MouseEvent e) {
		JTextPane editor = (JTextPane) e.getSource();
		Point pt = new Point(e.getX(), e.getY());
		int pos = editor.viewToModel(pt);

		if (pos >= 0) {
			try {
				Rectangle rect = editor.modelToView(pos);
				int lowerCorner = rect.y + rect.height;
				if (e.getX() < rect.x && e.getY() < lowerCorner && pos > 0) {
					pos--;
				}
			} catch (BadLocationException e1) {
			}
			StyledDocument doc = editor.getStyledDocument();
			Element element = doc.getCharacterElement(pos);
			AttributeSet attributes = element.getAttributes();
			if (attributes.getAttribute(attReference) != null) {
				String id = (String) attributes.getAttribute(attId);
				String metaclass = (String) attributes.getAttribute(attMetaclass);
				// Attachments get no hover preview; any other reference shows a form preview
				// anchored at the mouse point in the editor.
				if (!metaclass.equals(attachmentMetaclassName)) {
					String formId = CsiUtil.formId(metaclass, id);
					FormFactory.showPreview(null, formId, editor, e.getPoint());
				}
			} else if (attributes.getAttribute(attNumber) != null) {
				String number = (String) attributes.getAttribute(attNumber);

				ArrayList<Action> actions = new ArrayList<>();
				actions.add(new CallAction(number));
				// A blind-transfer entry is added for each phone line currently in the connected
				// state, and only when the capability is on and a Phone instance exists.
				if (Capabilities.isBlindTransferOptionInCallMenu() && Phone.get() != null) {
					for (Line line : Phone.get().getLines()) {
						if (line.getState() == Line.LineState.connected) {
							actions.add(new BlindTransferAction(line, number));
						}
					}
				}
				// The null entry sits between the call/transfer entries and the copy entry in the
				// array passed to ContextMenu.
				actions.add(null);
				actions.add(new CopyTextToClipboardAction(number));
				ContextMenu.showContextMenu(e, actions.toArray(new Action[actions.size()]));
			}
		}
	}

	/**
	 * Exports the binary content of one attachment to a file chosen by the user, using a temporary
	 * ExportAttachment form keyed by the attachment id.
	 */
	private class ExportFileAction extends AbstractAction {
		private String oid;

		public ExportFileAction(String oid) {
			putValue(Action.NAME, XccLocale.getString("xcc_exportFileAction"));
			putValue(Action.SHORT_DESCRIPTION, XccLocale.getString("xcc_exportFileActionTooltip"));
			putValue(Action.SMALL_ICON, IconFactory.getIcon("exportFile"));
			this.oid = oid;
		}

		public void actionPerformed(ActionEvent e) {
			ParameterizedId formId = new ParameterizedId();
			formId.setId("ExportAttachment");
			formId.addProperty("id", oid);
			Form form = null;
			try {
				form = FormFactory.getForm(null, formId.format());
				UIGroup root = form.getUIForm().getRootComponent();
				String root_name = root.getComponentId();
				// The binary value is taken from the field named "binary" under the form's root
				// group, addressed as rootId.binary.
				String answer_field = root_name + ".binary";

				FormUtil.exportBinaryValueToFileDialog(form.getUIForm(), new DefaultFieldId(answer_field));

			} catch (CsiException e1) {
				e1.printStackTrace();
				ErrorHandler.handleError(e1);
				return;
			} catch (FormException e1) {
				e1.printStackTrace();
				ErrorHandler.handleError(e1);
				return;
			} finally {
				// The temporary form is closed whether the export succeeds or fails, including
				// after the early returns in the catch blocks.
				if (form != null) {
					form.close();
				}
			}
		}
	};

	private class ReplyChatAction extends AbstractAction {
		private ChatEvent chatEvent;

		public ReplyChatAction(ChatEvent chatEvent) {
			putValue(Action.NAME, XccLocale.getString("REPLY"));
			putValue(Action.SMALL_ICON, IconFactory.getIcon("back"));
			this.chatEvent = chatEvent;
		}

		public void actionPerformed(ActionEvent e) {
			// Replying is left entirely to the listener given to the enclosing class, which is
			// non-null whenever this action is created.
			replyChatListener.replyChat(chatEvent);
		}
	}

	private class ForwardChatAction extends AbstractAction {
		private ChatEvent chatEvent;
		private Component c;
		private Point pt;

		public ForwardChatAction(ChatEvent chatEvent, Component c, Point pt) {
			putValue(Action.NAME, XccLocale.getString("FORWARD"));
			putValue(Action.SMALL_ICON, IconFactory.getIcon("forward"));
			this.chatEvent = chatEvent;
			this.c = c;
			this.pt = pt;
		}

		public void actionPerformed(ActionEvent e) {
			ParameterizedId formId = new ParameterizedId();
			formId.setId("ForwardChatForm");
			formId.addProperty("id", chatEvent.getOid());
			// The forward form is opened as a preview in the editor's window, at the point where
			// the context menu was requested.
			Form form = FormFactory.showPreview(SwingUtilities.getWindowAncestor(c), formId.format(), c, pt);
			prepareFormPreview(form);
		}

		private void prepareFormPreview(Form form) {

			// Either a missing form or a form without a registered preview ends the set-up,
			// leaving the preview unpinned and unfocused.
			if (form == null) {
				return;
			}

			Preview preview = PreviewManager.get().getPreviewForForm(form);

			if (preview == null) {
				return;
			}

			// Pinning keeps the preview open while the user fills in the forward address.
			preview.setPinned(true);
			preview.getWindow().requestFocus();

			UIComponent focusUiComponent = null;
			// The search for the component labelled "forwardAddress" covers the root's direct
			// children and the children of groups one level down, and stops at the first match.
			for (UIComponent child : form.getUIForm().getRootComponent().getChildren()) {
				if (child instanceof UIGroup) {
					UIGroup group = (UIGroup) child;
					for (UIComponent groupChild : group.getChildren()) {
						if (groupChild.getLabel().equals("forwardAddress")) {
							focusUiComponent = groupChild;
							break;
						}
					}
				} else {
					if (child.getLabel().equals("forwardAddress")) {
						focusUiComponent = child;
						break;
					}
				}
				
				if (focusUiComponent != null) {
					break;
				}
			}
			if (focusUiComponent != null) {
				// The matched component is assumed to be a reference combo box, and its editor
				// gets keyboard focus so the address can be typed straight away.
				BasicReferenceComboBoxField comboBoxField = (BasicReferenceComboBoxField)form.getFormComponent(focusUiComponent.getComponentId());
				JComponent comp = comboBoxField.getEditorComponent();
				comp.requestFocusInWindow();
			}
		}
	}
}
