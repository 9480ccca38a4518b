/*
 * Builds and reads form command strings through ParameterizedId, as an id plus named properties
 * that format() renders. A field id is stored as the fieldId and fieldIdIndex properties, and
 * getFieldId rebuilds it from them. Static helpers produce the display and remove warning-message
 * commands. main builds a sample command, formats it, passes the result to the String constructor,
 * and prints how values with special characters come back.
 */
package nl.ixrivik.xcc.common;

import nl.ixrivik.xcc.corba.CSI.FieldId;

public class FormCommandFormat extends ParameterizedId {

	public FormCommandFormat()
	{
		super();
	}
	/**
	 * main passes a formatted command string here to read it back.
	 */
	public FormCommandFormat(String command)
	{
		super(command);
	}
	
	public void addFieldId(String fieldId)
	{
		addProperty("fieldId", fieldId);
	}
	public void addFieldId(FieldId fieldId)
	{
		addFieldId(fieldId.id, fieldId.index);
	}
	/**
	 * Stores the index as decimal text so that getFieldId can parse it back.
	 */
	public void addFieldId(String id, int index)
	{
		addProperty("fieldId", id);
		addProperty("fieldIdIndex", Integer.toString(index));
	}
	
	/**
	 * Returns null when fieldId is absent or empty. The index stays -1 when fieldIdIndex is
	 * absent, empty or not a number, so a field added with addFieldId(String) alone comes back
	 * with index -1 unless an index property was also added.
	 */
	public FieldId getFieldId()
	{
		String id = getProperty("fieldId");
		if(id != null && id.length() > 0) {
			int index = -1;
			String s = getProperty("fieldIdIndex");
			if(s != null && s.length() > 0) {
				try{
				index = Integer.parseInt(s);
				} catch (Exception ex) {
				}
			}
			return new FieldId(id, index);
		}
		return null;
	}

	public static String displayWarningMessageCommand(String messageId, String messageText) {
		return displayWarningMessageCommand(messageId, messageText, null);
	}
	/**
	 * The eventValue property is written only when value is non-null; the two-argument form passes
	 * null and so leaves it out.
	 */
	public static String displayWarningMessageCommand(String messageId, String messageText, String value) {
		FormCommandFormat format = new FormCommandFormat();
		format.setId("displayWarningMessage");
		format.addProperty("eventId", messageId);
		format.addProperty("eventMessage", messageText);
		if(value != null) format.addProperty("eventValue", value);
		return format.format();
	}
	
public static String removeWarningMessageCommand(String messageId) {
		
		FormCommandFormat format = new FormCommandFormat();
		format.setId("removeWarningMessage");
		format.addProperty("eventId", messageId);
		return format.format();
	}
	

	public static void main(String[] args)
	{
		// The values contain an equals sign, a comma, a backslash and an empty string, to show how
		// format() writes them and how the parse reads them back.
		FormCommandFormat f1 = new FormCommandFormat("cmd");
		f1.addProperty("p1", "v=1");
		f1.addProperty("p2", "v2");
		f1.addProperty("p3", "");
		f1.addProperty("p4", "v,4");
		f1.addProperty("p5", "v\\");
		f1.addProperty("p6", "v\\6");

		System.out.print("command format: ");
		System.out.println(f1);

		String cmd = f1.format();
		
		System.out.print("command: ");
		System.out.println(cmd); 

		f1 = new FormCommandFormat(cmd);
		
		System.out.print("command format: ");
		System.out.println(f1.getId());

		for(PropertiesString.Property parameter : f1.getProperties())
		{
			System.out.println(parameter);
		}
		System.out.println(f1);

		cmd = f1.format();		
		
		System.out.print("command: "); 
		System.out.println(cmd); 

	}
}
