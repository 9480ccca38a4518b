package nl.ixrivik.xcc.ui.csi;

import java.awt.Desktop;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.csi.corba.CorbaCsiUtil;
import nl.ixrivik.xcc.ui.util.XccUtil;

/**
 * <p>
 * Class used to provide a number of static functions used to interact with a CSI data interface.
 * </p>
 */
public final class CsiUtil {
	private CsiUtil() {
		/* prevent instantiation - static class only. */
	}

	/**
	 * <p>
	 * Retrieves a resource from CSI by name, this is interpreted as an image icon.
	 * </p>
	 * 
	 * @param resourceName - The id of the requested resource.
	 * @param connection - The CSI connection to use.
	 * @return The resource <b>resourceName</b> as an <b>Icon</b> if it can be constructed from the stream of bytes.
	 * @throws CsiException - When the CSI connection to use is closed or something else is wrong with the CSI server.
	 * @throws IOException - Something is wrong with the connection.
	 */
	public static final Icon getIcon(String resourceName, Connection connection) throws CsiException, IOException {
		return getIcon(resourceName, connection, false);
	}
	/**
	 * <p>
	 * Retrieves a resource from CSI by name, this is interpreted as an image icon.
	 * </p>
	 * 
	 * @param resourceName - The id of the requested resource.
	 * @param connection - The CSI connection to use.
	 * @param fill - The fill flag passed on to the icon construction.
	 * @return The resource <b>resourceName</b> as an <b>Icon</b> if it can be constructed from the stream of bytes.
	 * @throws CsiException - When the CSI connection to use is closed or something else is wrong with the CSI server.
	 * @throws IOException - Something is wrong with the connection.
	 */
	public static final Icon getIcon(final String resourceName, final Connection connection, boolean fill)
			throws CsiException, IOException {
		// A null stream gives a null icon. The 0, 0 limits mean the image is used at its decoded
		// size.
		InputStream in = connection.getResource(resourceName);
		Icon icon = null;
		if (in != null) {
			try {
				icon = getIcon(in, 0, 0, fill);
			}
			finally {
				// Closed even when decoding throws.
				in.close();
			}
		}
		return icon;
	}

	/**
	 * <p>
	 * Retrieves a binary value for the specified field. This data is interpreted an <i>Icon</i>.
	 * </p>
	 * 
	 * @param uiForm - The form from which the field value must be retrieved.
	 * @param fieldId - The identifier of the field for which the value must be retrieved.
	 * @param maxWidth - When the width is set and the image has a larger width than the maximum specified, then the returned
	 *        image is scaled down to the specified value.
	 * @param maxHeight - When the height is set and the image has a larger height than the maximum specified, then the
	 *        returned image is scaled down to the specified value.
	 * @return The binary value as an image icon when it can be constructed from the stream of bytes; or <i>null</i> otherwise.
	 * @throws CsiException - When the form does not contain the field with the specified identifier.
	 */
	public static final Icon getIcon(UIForm uiForm, UIFieldId fieldId, int maxWidth, int maxHeight) throws CsiException,
			IOException {
		return getIcon(uiForm, fieldId, maxWidth, maxHeight, false);
	}
	/**
	 * <p>
	 * Retrieves a binary value for the specified field. This data is interpreted as an <i>Icon</i>.
	 * </p>
	 * 
	 * @param uiForm - The form from which the field value must be retrieved.
	 * @param fieldId - The identifier of the field for which the value must be retrieved.
	 * @param maxWidth - When the width is set and the image has a larger width than the maximum specified, then the returned
	 *        image is scaled down to the specified value.
	 * @param maxHeight - When the height is set and the image has a larger height than the maximum specified, then the
	 *        returned image is scaled down to the specified value.
	 * @param fill - The fill flag passed on to the image scaling.
	 * @return The binary value as an image icon when it can be constructed from the stream of bytes; or <i>null</i> otherwise.
	 * @throws CsiException - When the form does not contain the field with the specified identifier.
	 */
	public static final Icon getIcon(final UIForm uiForm, final UIFieldId fieldId, int maxWidth, int maxHeight,
			boolean fill) throws CsiException, IOException {
		// A missing value and a missing stream both give null rather than an exception.
		UIBinaryValue binVal = uiForm.getBinaryValue(fieldId);
		if (binVal == null) return null;
		InputStream in = binVal.getValue();
		if (in == null) return null;
		Icon icon = null;
		try {
			icon = getIcon(in, maxWidth, maxHeight, fill);
		}
		finally {
			in.close();
		}
		return icon;
	}

	/**
	 * Tries to create an <i>Icon</i> from the given input stream. The requested size of the image limits the returned image
	 * size. When a maximum size is not set, the image is used in the format at which it can be constructed from the stream.
	 * 
	 * @param source - The input stream from which the image icon can be constructed.
	 * @param maxWidth - When the width is set and the image has a larger width than the maximum specified, then the returned
	 *        image is scaled down to the specified value.
	 * @param maxHeight - When the height is set and the image has a larger height than the maximum specified, then the
	 *        returned image is scaled down to the specified value.
	 * @param fill - The fill flag passed on to the image scaling.
	 * @return The icon constructed from the stream, or <i>null</i> when no image could be read.
	 * @throws IOException - Something is wrong with the data in the stream.
	 */
	public static final Icon getIcon(InputStream source, int maxWidth, int maxHeight, boolean fill)
			throws IOException {
		BufferedImage bi = ImageIO.read(source);
		// ImageIO.read returns null when no registered reader recognises the data. Scaling below
		// only happens when at least one limit is positive.
		if (bi == null) return null;
		// check the requested size ..
		if (maxWidth > 0 || maxHeight > 0) {
			// .. to scale the image to fit
			bi = XccUtil.scaleImage(bi, maxWidth, maxHeight, fill);
		}
		return new ImageIcon(bi);
	}

	/**
	 * <p>
	 * Retrieves a binary value for the specified field. This data is interpreted as an <i>Image</i>.
	 * </p>
	 * 
	 * @param uiForm - The form from which the field value must be retrieved.
	 * @param fieldId - The identifier of the field for which the value must be retrieved.
	 * @return The binary value as an image, when it can be constructed from the stream of bytes; <i>null</i> otherwise.
	 * @throws CsiException - When the form does not contain the field with the specified identifier.
	 */
	public static final Image getImage(final UIForm uiForm, final UIFieldId fieldId) throws CsiException, IOException {
		UIBinaryValue binVal = uiForm.getBinaryValue(fieldId);
		if (binVal == null) return null;
		InputStream in = binVal.getValue();
		if (in == null) return null;
		BufferedImage image = null;
		try {
			// Unrecognised data gives null here, which is passed on as the result.
			image = ImageIO.read(in);
		}
		finally {
			in.close();
		}
		return image;
	}

	public static final void openDocument(UIForm form, UIFieldId fieldId) {
		try {
			UIBinaryValue value = form.getBinaryValue(fieldId);
			if (value == null) return;
			String[] name_and_extension = nameAndExtension(value);
			// The temp name keeps the document's name and extension, so report.pdf becomes xcc +
			// report + generated digits + .pdf. The xcc prefix also meets the three-character
			// minimum createTempFile requires for the prefix.
			File file = File.createTempFile("xcc" + name_and_extension[0], "." + name_and_extension[1]);
			InputStream is = value.getValue();
			if (is == null) {
				file.delete();
				return;
			}
			OutputStream os = new FileOutputStream(file);
			try {
				int read = 0;
				byte[] bytes = new byte[1024];
				while ((read = is.read(bytes)) != -1) {
					os.write(bytes, 0, read);
				}
			}
			finally {
				try {
					// Nested finally so the input stream is still closed when closing the output
					// throws.
					os.close();
				}
				finally {
					is.close();
				}
			}
			Desktop.getDesktop().open(file);
			// try to clean up
			file.deleteOnExit();

		}
		catch (IOException e) {
			// Read, write and retrieval failures are printed and not rethrown to the caller.
			e.printStackTrace();
		}
		catch (CsiException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Returns {name, extension} with neither null. With the platform separator, dir/report.pdf
	 * gives report and pdf. A name without a usable dot, such as .bashrc, keeps the whole name and
	 * takes its extension from the content type. An empty name becomes document.
	 */
	private static String[] nameAndExtension(UIBinaryValue value) {
		String name = value.getName();
		String ext = null;
		if (name != null && !name.isEmpty()) {
			// remove path
			String[] path = splitOnLastSeparator(name, File.separatorChar);
			if (path[1] != null) name = path[1];
			String[] name_ext = splitOnLastSeparator(name, '.');
			if (name_ext[1] != null) {
				name = name_ext[0];
				ext = name_ext[1];
			}
		}
		// fill defaults when something is missing
		if (name == null || name.trim().isEmpty()) name = "document";
		if (ext == null || ext.trim().isEmpty()) {
			ext = extensionFromMimeType(value.getContentType());
		}
		return new String[] { name, ext };
	}

	/**
	 * text/plain maps to txt. Otherwise parameters after ';' are dropped and the trimmed subtype
	 * is used, so application/pdf; charset=x gives pdf and image/svg+xml gives svg+xml. A missing
	 * type or subtype gives unknown.
	 */
	private static String extensionFromMimeType(String type) {
		if (type == null || type.trim().isEmpty()) {
			return "unknown";
		}
		// TODO do something smarter
		if (type.toLowerCase().startsWith("text/plain")) return "txt";
		int i = type.indexOf(';');
		// remove optional parameters
		if (i > 0) type = type.substring(0, i);
		String[] parts = splitOnLastSeparator(type, '/');
		if (parts[1] == null || parts[1].trim().isEmpty()) {
			return "unknown";
		}
		return parts[1].trim();
	}

	/**
	 * Splits only when the last separator is neither the first nor the last character, otherwise
	 * returns {s, null}. With '.', a.b.c gives {a.b, c}, while .x and x. stay whole.
	 */
	private static String[] splitOnLastSeparator(String s, char separator) {
		String name = s;
		String ext = null;
		int i_ext = s.lastIndexOf(separator);
		if (i_ext > 0 && i_ext < s.length() - 1) {
			ext = s.substring(i_ext + 1);
			name = s.substring(0, i_ext);
		}
		return new String[] { name, ext };
	}

	public static final void exportFile(final UIBinaryValue val, final File file) throws CsiException, IOException {
		if (file == null) { throw new NullPointerException("file"); }
		// A null value or a null stream returns before the file is opened, so nothing is created
		// or overwritten.
		if (val == null) return;
		InputStream inputStream = val.getValue();
		if (inputStream == null) return;
		BufferedInputStream is = null;
		BufferedOutputStream os = null;
		byte[] buf = new byte[BUFFER_SIZE];
		try {
			is = new BufferedInputStream(inputStream);
			os = new BufferedOutputStream(new FileOutputStream(file));
			int length = 0;
			while ((length = is.read(buf)) >= 0) {
				os.write(buf, 0, length);
			}
			os.flush();
		}
		finally {
			// Close failures are swallowed so they never replace an exception raised during the
			// copy. The input is closed before the output.
			if (is != null) try {
				is.close();
			}
			catch (IOException e) {
			}
			if (os != null) try {
				os.close();
			}
			catch (IOException e) {
			}
		}
	}

	/**
	 * <p>
	 * Exports the document in the specified field of the form to the specified file.
	 * </p>
	 * <p>
	 * Note that this method will override any existing file having the same name.
	 * </p>
	 * 
	 * @param uiForm - The form with the UIField to the its corresponding UIBinaryValue. This UIBinaryValue must have identifiers
	 *        equal to those on the UIField.
	 * @param uic - The UIField with the document. This UIField gives the UIBinaryValue from it's identifiers.
	 * @param file - The file to which the document is written. Note that an existing file with the same name is discarded
	 *        without warning.
	 * @throws CsiException - The document could not be retrieved from the server.
	 * @throws IOException - The document could not be written to the file.
	 */
	public static void exportToFile(UIForm uiForm, UIComponent uic, File file) throws CsiException, IOException {
		// Addressed by component id with the default index -1, that is, not a table row.
		UIFieldId fid = new DefaultFieldId(uic.getComponentId());
		UIBinaryValue binary_reader = uiForm.getBinaryValue(fid);
		exportFile(binary_reader, file);
	}

	/**
	 * <p>
	 * Writes a comma separated representation of the specified table to the specified Stream.
	 * </p>
	 * <p>
	 * Every record has a newline separator and each field is separated with a comma. Each character line is terminated with the
	 * platform specific line separator.
	 * </p>
	 * <p>
	 * The method traverses the complete table by requesting batches of 100 records or less with each request to the server.
	 * </p>
	 * <p>
	 * The specified Stream is closed by this method.
	 * </p>
	 * 
	 * @param uiForm - The form on the server to which the table view belongs.
	 * @param uiTable - The descriptor of the table as presented by the client. It is used to identify this table on the server.
	 * @param writer - The writer to which the CSV formatted character stream is written.
	 * @throws CsiException - When the server aborted the request to export the table.
	 * @throws IOException - When the Writer could not be used to write the table.
	 * @see #formatValueCSV(Object) which determines the exact format of an object value.
	 */
	public static final void exportToCSV(UIForm uiForm, UITable uiTable, Writer writer) throws CsiException, IOException {
		exportToCSV(uiForm, uiTable, writer, ",");
	}
	/**
	 * <p>
	 * Writes a separated representation of the specified table to the specified Stream.
	 * </p>
	 * <p>
	 * Every record has a newline separator and each field is separated with the given separator. Each character line is
	 * terminated with the platform specific line separator.
	 * </p>
	 * <p>
	 * The method traverses the complete table by requesting batches of 100 records or less with each request to the server.
	 * </p>
	 * <p>
	 * The specified Stream is closed by this method.
	 * </p>
	 * 
	 * @param uiForm - The form on the server to which the table view belongs.
	 * @param uiTable - The descriptor of the table as presented by the client. It is used to identify this table on the server.
	 * @param writer - The writer to which the CSV formatted character stream is written.
	 * @param fieldSeparator - The separator to be used between each field (default should be ','.).
	 * @throws CsiException - When the server aborted the request to export the table.
	 * @throws IOException - When the Writer could not be used to write the table.
	 * @see #formatValueCSV(Object) which determines the exact format of an object value.
	 */
	public static final void exportToCSV(UIForm uiForm, UITable uiTable, Writer writer, String fieldSeparator)
			throws CsiException, IOException {
		// Closing this at the end also closes the caller's writer.
		PrintWriter sb = new PrintWriter(new BufferedWriter(writer));
		// The separator starts empty and is set after the first field, so no separator precedes
		// the first column.
		String separator = "";
		for (UITableColumnHeader header : uiTable.getHeaders()) {
			sb.print(separator);
			separator = fieldSeparator;
			sb.print(formatValueCSV(header.getLabel()));
		}
		sb.println();
		String componentId = uiTable.getComponentId();
		int rowIndex = 0;
		boolean done = false;
		while (!done) {
			// Rows are fetched 100 at a time and a short batch ends the loop. 250 rows take three
			// requests (100, 100, 50); exactly 200 rows take a third request that returns none.
			Object[][] rows = uiForm.getRows(componentId, rowIndex, 100);
			done = (rows.length < 100);
			rowIndex += rows.length;
			for (Object row[] : rows) {
				// Reset per row so each record starts without a separator.
				separator = "";
				for (Object cell : row) {
					sb.print(separator);
					separator = fieldSeparator;
					sb.print(formatValueCSV(cell));
				}
				sb.println();
			}
		}
		sb.close();
	}
	/**
	 * The size in bytes of the buffer for copying data from the one to the other stream.
	 */
	public static final int BUFFER_SIZE = 20000;

	/**
	 * <p>
	 * Formats the specified to a value which should present the value in a CVS compliant way. The value is always surrounded
	 * by quotations.
	 * </p>
	 * 
	 * @param object - The value for which the CSV string should be constructed. A 'null' or empty object results in empty
	 *        quotes being returned ('""').
	 * @return The value in a CSV compatible string format. It always surrounded by quotes.
	 */
	private static final String formatValueCSV(Object object) {
		// Every value is quoted and embedded quotes are doubled, so a"b becomes "a""b". Null gives
		// empty quotes.
		if (object == null) { return "\"\""; }
		String s = object.toString();
		// double quote replaced with double
		s = s.replace("\"", "\"\"");
		return "\"" + s + "\"";
	}

	/**
	 * <p>
	 * Finds the UIComponent that has the name defined by the given <i>componentName</i> and child of the specified group. If
	 * the group does not contain such component it is searched for in the children that are UIGroup components themselves.
	 * </p>
	 * 
	 * @param group - The group in which the node is searched for. This group can have UIGroup components in its children list.
	 * @param componentName - The name of the UIComponent that must be found.
	 * @return The component within the group with the given name or <i>null</i> when no such component is present or the
	 *         component is not a child of this group.
	 */
	public static UIComponent lookupChildNode(UIGroup group, String componentName) {
		// Depth-first in child order: a match inside an earlier child group wins over a direct
		// child that comes later. The group itself is never compared.
		for (UIComponent uic : group.getChildren()) {
			if (componentName.equals(uic.getComponentName())) {
				// the component is in the group
				return uic;
			}
			if (uic instanceof UIGroup) {
				// component is a group; try to find the node there
				uic = lookupChildNode((UIGroup) uic, componentName);
				if (uic != null) return uic;
				// the subgroup does not have this component
			}
		}
		return null;
	}

	/**
	 * <p>
	 * Extracts the component name from a component identifier.
	 * </p>
	 * 
	 * @param componentId - The unique ID of the component.
	 * @return The component name from a component identifier.
	 */
	public static String componentNameFromId(String componentId) {
		return CorbaCsiUtil.getComponentName(componentId);
	}


	/**
	 * <p>
	 * Constructs the identifier for a 'primary' form on the client.
	 * </p>
	 * <p>
	 * The created identifier has 'objectType' as its type part, and <i>*objectType:oid</i> as object reference.
	 * </p>
	 * 
	 * @param objectType - The String type of the object to which the returned form has its main reference.
	 * @param oid - The object identifier of the object to which the form has its main reference.
	 * @return The identifier string which can be used to identify the created form on the client.
	 */
	public static String formId(String objectType, String oid) {
		// The object type doubles as the form type.
		return formId(null, objectType, oid);
	}

	/**
	 * <p>
	 * Constructs the component identifier for a given the object type and object identifier.
	 * </p>
	 * 
	 * @param formType - The type specification for the form to which this component identifier leads. If this parameter is
	 *        <i>null</i>, then <i>objectType</i> is used as its type part.
	 * @param objectType - The <i>SupClassName</i> value for the object whose fields are returned from this form.
	 * @param oid - The unique object identifier within the class <i>SupClassName</i> value for the object whose field are
	 *        returned from this form.
	 * @return The String representation of the component identifier.
	 */
	public static String formId(String formType, String objectType, String oid) {
		if (formType == null) {
			formType = objectType;
		}
		ParameterizedId formId = new ParameterizedId(formType);
		// The key is the object type and the value is *type:oid, so Phone and abc give key Phone
		// with value *Phone:abc. This matches FormId.objectParameterValue.
		formId.addProperty(objectType, "*" + objectType + ":" + oid);
		return formId.format();
	}

	/**
	 * <p>
	 * Gets the number of columns required when placing the components of the specified group in the order in which they are
	 * iterated.
	 * </p>
	 * 
	 * @param group - The group to calculate the column count for. If the group does not have children then one column is used.
	 * @return The derived number of columns required for the group. For zero children in the group the result is <i>1</i>; for
	 *         groups with children the result is number greater than <i>0</i>.
	 */
	public static int uiGroupColumnCount(UIGroup group) {
		// A positive column count wins, capped at the number of children. Otherwise rows decide by
		// ceiling division, so 7 children in 3 rows gives 3 columns. With neither set, or no
		// children, the result is 1.
		int subcomponentCount = group.getChildren().length;
		if (subcomponentCount == 0) return 1;
		int ncol = group.getColumnCount();
		if (ncol > 0) return Math.min(ncol, subcomponentCount);
		int nrow = group.getRowCount();
		if (nrow <= 0) return 1;
		ncol = subcomponentCount / nrow;
		if (subcomponentCount % nrow > 0) ++ncol;
		return ncol;
	}

	/**
	 * <p>
	 * Checks the {@link UIField.FieldType type} of a {@link UIField} to see if its value in the UI is editable by a text field.
	 * </p>
	 * 
	 * @param type - The type of the UIField of which the value formed a matter of concern.
	 * @return <i>true</i> when the value formed by the specified type requires a text field representation for editing;
	 *         <i>false</i> when the UIField represents a label type value.
	 */
	public static boolean isFieldTextEditable(UIField.FieldType type) {
		// Every type not listed here counts as editable, including null, so a new FieldType is
		// treated as text-editable unless added.
		return (type != UIField.FieldType.LABEL && type != UIField.FieldType.HYPERLINK && type != UIField.FieldType.VALUE_LABEL
				&& type != UIField.FieldType.VALUE_HYPERLINK && type != UIField.FieldType.COMMAND && type != UIField.FieldType.COMMAND_HYPERLINK && type != UIField.FieldType.EMPTY && type != UIField.FieldType.IMAGE);
	}
}
