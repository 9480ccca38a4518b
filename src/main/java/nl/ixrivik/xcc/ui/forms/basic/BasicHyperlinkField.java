package nl.ixrivik.xcc.ui.forms.basic;

import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.TransferHandler;
import javax.swing.UIManager;

import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.transfer.FieldReferenceTransferHandler;
import nl.ixrivik.xcc.ui.core.transfer.LabelTransferHandler;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.laf.XCCLookAndFeel;

/**
 * A BasicFormField specialization providing common functionality for displaying
 * hyperlink field content in the generic user interface Form
 * 	toolkit-independent classes.
 * 
 * This FormField implementation provides clickable 
 * features for phone numbers, hyperlinks and previewable fields.
 */
public class BasicHyperlinkField extends BasicLabelField {

	/**
	 * Constructs a BasicFormField instance
	 * 
	 * @param uiField
	 */
	public BasicHyperlinkField(Form form, UIField uiField) {

		super(form, uiField);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * 	A readonly COMMAND_HYPERLINK field is displayed as a disabled label.
	 * 	Otherwise a hyperlinkable <code>JLabel</code> is created and returned;
	 * 	it accepts and processes mouse click actions and, depending on the
	 * 	field's action flags, supports copying its content.
	 * 
	 */
	protected JLabel createLabel(UIField field) {

		// A read-only command hyperlink gets a plain disabled label, with no click, preview or
		// copy handling.
		boolean disabled = 
			field.isReadonly() 
					&& field.getType() == UIField.FieldType.COMMAND_HYPERLINK;

		if (disabled) {
			JLabel jlabel = super.createLabel(field);
			jlabel.setEnabled(false);
			return jlabel;
		} 
		
		JLabel ref = new ReferenceLabel(field);

		// Copy is offered only with COPY_FLAG set. PHONE_FLAG then selects a LabelTransferHandler on
		// the label, otherwise a FieldReferenceTransferHandler on this field.
		if ((field.getActionFlags() & UIField.COPY_FLAG) > 0) {

			if ((field.getActionFlags() & UIField.PHONE_FLAG) > 0) {

				ref.setTransferHandler(new LabelTransferHandler(ref));
			} else {

				ref.setTransferHandler(new FieldReferenceTransferHandler(this));
			}

			Action a = TransferHandler.getCopyAction();

			// The copy action is stored under its own name, so a key binding to that name reaches
			// the transfer handler.
			ref.getActionMap().put(a.getValue(Action.NAME), a);
		}

		return ref;
	}

	/**
	 *	A JLabel specialization integrating the look and feel and delegation
	 *	of hyperlinked action to the handler of this invocation.  
	 *
	 */
	public class ReferenceLabel extends HyperlinkLabel {

		private boolean invokePreview;
		private boolean showPreviewOnSelection;
		
		private boolean isPhoneNumber;
		
		/**
		 * Constructs a ReferenceLabel.
		 * 
		 * @param field UIField presented as a simple label
		 */
		public ReferenceLabel(UIField field) {
			super();

			int flags = field.getActionFlags();
			
			// PHONE_FLAG is the same flag that selects the label transfer handler in createLabel.
			isPhoneNumber = field.getType() == UIField.FieldType.PHONE_NUMBER 
							|| (field.getActionFlags() & UIField.PHONE_FLAG) > 0;
			
			// True if any bit of mask 0xa8480 is set. Such labels keep their font, and all others
			// are set to plain.
			boolean xccAction = (flags & 0xa8480) > 0;
			
			boolean showPreviewOnEmpty =
				UIManager.getBoolean(XCCLookAndFeel.showClientActionPreview);
			
			// With the look-and-feel option on, these labels always preview and
			// showPreviewOnSelection stays false, so a click still triggers the action. Otherwise
			// HYPERLINK_PREVIEW_FLAG enables preview, and a click shows it unless HYPERLINK_SELECT_FLAG is set.
			if (xccAction && showPreviewOnEmpty) {
				invokePreview = true;
			} else {
				invokePreview = (flags & UIField.HYPERLINK_PREVIEW_FLAG) > 0;	
				showPreviewOnSelection = invokePreview &&
				(flags & UIField.HYPERLINK_SELECT_FLAG) == 0;
			}
			
			if (!xccAction) {
				Font font = getFont();
				setFont(font.deriveFont(Font.PLAIN));
			}
			
			if (field.hasProperty("alternativeColors")) {
				setHotColor(ColorMapping.getColor("xcc.color.alternativeForeground"));
			}
			
			if (field.hasProperty("noUnderlineOnMouseOver")) {
				setUnderlinedOnMouseOver(false);
			}
		}
		
		/**
		 * Notifies interested listeners of the occurrence of a popup menu
		 * 	mouse event on this component.
		 */
		public void handleContextMenuRequest(MouseEvent e) {
			fireContextMenuRequestedEvent(e);
		}

		/**
		 * Notifies interested listeners of the occurrence of a click event on
		 * 	this component which was an action triggered by a hyperlink or
		 * 	preview editor.
		 */
		public void handleHyperlinkSelection(MouseEvent e) {

			// showPreviewOnSelection implies invokePreview, so such a click always fires a preview
			// instead of the action.
			if (showPreviewOnSelection) {
				handleTooltipRequest(e);
			} else {
				// Phone numbers take precedence over the plain hyperlink event.
				if (isPhoneNumber) {
					firePhoneNumberSelectedEvent(e);
				} else {
					fireHyperlinkSelectedEvent(e);
				}
			}
		}
		
		/**
		 * Notifies interested listeners of the occurrence of a preview request
		 * 
		 */
		public void handleTooltipRequest(MouseEvent e) {
			if (invokePreview) {
				firePreviewRequestedEvent(e);
			}
		}
	}
}
