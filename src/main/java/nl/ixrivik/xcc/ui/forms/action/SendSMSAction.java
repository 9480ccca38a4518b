package nl.ixrivik.xcc.ui.forms.action;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.forms.FormField;

/**
 * Sends SMS to a remote messaging address.
 * 
 * <p>Creating the action requires knowing the destination address of the SMS notification. Typically this is provided as a property or the value of a
 * {@link FormField}.</p>
 */
public class SendSMSAction extends AbstractAction
{
	private static final String id = "sendSMSAction";

	private String number;
	private String addressableId;

	/**
	 * Constructor for when an action handler is associated to a form field. The field provides the SMS address and optionally a remote id.
	 * 
	 * @param field form field providing the SMS address
	 */
	public SendSMSAction(FormField field)
	{
		if (field == null)
		{
			// Fails fast with the argument name, before any property is read.
			throw new NullPointerException("field");
		}

		// This may give null or an empty string, which init turns into a disabled action rather
		// than an error.
		number = getAddress(field);
		// remoteId is optional and may be null.
		addressableId = field.getProperty("remoteId");

		init(field.getUIComponent());
	}

	/**
	 * Constructor for a static action where the SMS address is know in advance.
	 * 
	 * @param number phone number to send the SMS to.
	 */
	public SendSMSAction(String number)
	{
		this(number, null);
	}

	/**
	 * Constructor for a static action where the SMS address is know in advance along with a remote id.
	 * 
	 * @param number phone number to send the SMS to.
	 * @param addressableId remote id, optional.
	 */
	public SendSMSAction(String number, String addressableId)
	{
		// Only null is rejected here. An empty number is accepted, and init disables the action.
		if (number == null)
		{
			throw new NullPointerException("number");
		}

		this.number = number;
		this.addressableId = addressableId;

		init(null);
	}

	private void init(UIComponent uiComponent)
	{
		// The number is inserted into the localized label.
		putValue(Action.NAME, XccLocale.getString("sendSMS", number));
		putValue(Action.ACTION_COMMAND_KEY, id);

		// The alternative icon is possible only through the field constructor, because the static
		// constructors pass null.
		if ((uiComponent != null) && uiComponent.hasProperty("alternativeColors"))
		{
			putValue(Action.SMALL_ICON, IconFactory.getIcon("sms", IconIdFormat.IconSize.small, IconIdFormat.IconType.alternative));
		}
		else
		{
			putValue(Action.SMALL_ICON, IconFactory.getIcon("sms"));
		}

		if (number == null || number.length() == 0)
		{
			setEnabled(false);
		}
	}

	public void actionPerformed(ActionEvent e)
	{
		sendSMS(number, addressableId);
	}

	/**
	 * Obtains the SMS address from the given form field. The telecomAddress property of the field's component is returned if it exists, otherwise the
	 * current value of the field.
	 * 
	 * @param formField field providing the SMS address.
	 * @return SMS address or null.
	 */
	public static String getAddress(FormField formField)
	{
		String address = null;
		UIComponent uiComponent = formField.getUIComponent();
		// The telecomAddress property takes precedence over the field value, even when the value
		// is set.
		address = uiComponent.getProperty("telecomAddress");
		if (address == null)
		{
			address = formField.getValue();
		}
		return address;
	}

	/**
	 * Sends SMS notification to the specified number.
	 * 
	 * @param number phone number to send the SMS to.
	 */
	public static void sendSMS(String number)
	{
		sendSMS(number, null);
	}

	/**
	 * Sends SMS notification to the specified number.
	 * 
	 * @param number phone number to send the SMS to.
	 * @param addressableId remote id, optional.
	 */
	public static void sendSMS(String number, String addressableId)
	{
		// A null or empty number is ignored silently, without opening a form.
		if (number == null || number.length() == 0)
		{
			return;
		}
		ParameterizedId formId = new ParameterizedId();
		formId.setId("StartSMS");
		formId.addProperty("telecomAddress", number);
		// remoteId is added only when non-empty, so an empty id is treated like null.
		if (addressableId != null && addressableId.length() > 0)
		{
			formId.addProperty("remoteId", addressableId);
		}
		// Opens the StartSMS form with the address, and the remote id when present, as properties.
		FormFactory.showForm(formId.format());
	}
}
