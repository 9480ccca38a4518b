package nl.ixrivik.xcc.ui.forms.internal;

import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

import nl.ixrivik.xcc.common.util.ImageUtils;
import nl.ixrivik.xcc.common.util.MimeType;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FileChooser;
import nl.ixrivik.xcc.ui.core.FormOperations;
import nl.ixrivik.xcc.ui.core.transfer.FileTransferable;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.DefaultBinaryValue;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIBinaryValue;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.forms.FormException;
import nl.ixrivik.xcc.ui.forms.action.SelectImageAction;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.Convert;
import nl.ixrivik.xcc.ui.util.XccUtil;

public class FormUtil {
	/**
	 * Imports a binary file into the value of the given field.
	 * 
	 * If a transferhandler is available for the target, that will be used to importFiles. If no transfer handler is
	 * available, the file is directly imported to as value to the component.
	 * 
	 * @param form
	 * @param uiComponent
	 * @param target
	 * @param file
	 * @throws CsiException 
	 * @throws FormException 
	 * @throws IOException 
	 */
	public static final void importFileToForm(Form form, UIComponent uiComponent, JComponent target, File file)
			throws CsiException, FormException, IOException {
		// Falls back to setting the field value directly when there is no target, no handler, the
		// handler does not accept file flavors, or its import returns false. The fallback casts
		// uiComponent to UIField, so it must be a field then.
		boolean done = false;
		if (target != null) {
			TransferHandler handler = target.getTransferHandler();
			if (handler != null && handler.canImport(target, FileTransferable.fileTransferableFlavors)) {
				done = handler.importData(target, new FileTransferable(file));
			}
		}
		if (!done) {
			FormEventsHandler.setValue(form, (UIField) uiComponent, new DefaultFieldId(uiComponent),
					new DefaultBinaryValue(file));
		}
	}

	/**
	 * Shows a file dialogue where the user can choose a file. The file is imported into the given field.
	 * 
	 * Returns true if a file was selected, and imported. Returns false if no file was selected. Will report any error,
	 * thrown during the process.
	 * 
	 * @param form
	 * @param uiComponent
	 * @param target
	 */
	public static boolean importFile(Form form, UIComponent uiComponent, JComponent target) {
		// A null file means the dialog was cancelled: nothing is imported and false is returned.
		File file = FileChooser.openFileDialog();
		if (file != null) {
			try {
				importFileToForm(form, uiComponent, target, file);
				return true;
			} catch (Exception e) {
				// Import errors are reported here and never thrown, so the caller only sees false.
				ErrorHandler.handleError(e);
			}
		}
		return false;
	}

	/**
	 * Shows a file dialog for a binary component and exports the file from the server into the chosen file.
	 * 
	 * @param uiForm
	 * @param fieldId
	 */
	public static final void exportBinaryValueToFileDialog(UIForm uiForm, UIFieldId fieldId) {
		// Declared outside the try so the finally block can close its stream.
		UIBinaryValue bval = null;
		try {
			bval = uiForm.getBinaryValue(fieldId);
			if (bval == null) {
				return;
			}

			String filename = null;
			// Only the last path element is suggested, so a stored name like "dir/photo.png"
			// offers "photo.png"; an empty name suggests nothing.
			if (bval.getName().length() > 0) {
				filename = new File(bval.getName()).getName();
			}

			File file = FileChooser.fileDialog(null, null, FileDialog.SAVE, null, filename);
			if (file != null) {
				ComponentUtil.setWaitCursor(true);
				CsiUtil.exportFile(bval, file);
			}
		} catch (CsiException e) {
			ErrorHandler.handleError(e);
		} catch (IOException e) {
			ErrorHandler.handleError(e);
		} finally {
			// The stream is closed on every path, including a cancelled dialog and a failed
			// export.
			if (bval != null) {
				InputStream is = bval.getValue();
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						// ignore
					}
				}
			}
			// Reset even when the wait cursor was never set, e.g. on cancel.
			ComponentUtil.setWaitCursor(false);
		}
	}


	/**
	 * Scales the image to the maximum size given by the image width and height properties of the field.
	 * 
	 * Also handles any mime-type and extension
	 * 
	 * @param field
	 * @param value
	 * @return The scaled value if needed, or the original value if not
	 * @throws IOException
	 */
	public static UIBinaryValue scaleImage(UIField field, UIBinaryValue value) throws IOException {
		int width = 0;
		int height = 0;
		// The field's size properties are read only when this returns null; otherwise width and
		// height stay 0 and the value is returned unchanged.
		Dimension d = SelectImageAction.componentImageOriginalDimension(field);
		if (d == null) {
			width = Convert.toInt(field.getProperty("imageWidth"), 0);
			height = Convert.toInt(field.getProperty("imageHeight"), 0);
		}

		if (width > 0 || height > 0) {
			// This reads the value's stream.
			BufferedImage image = ImageIO.read(value.getValue());
			if (image != null) {
				BufferedImage scaledImage = XccUtil
						.scaleImage(image, width, height, field.hasProperty("fill"));
				// Re-encoding only happens when a different image instance comes back; the same
				// instance means no scaling was needed.
				if (scaledImage != image) {
					ByteArrayOutputStream os = new ByteArrayOutputStream();
					String type = value.getContentType();
					String name = value.getName();

					boolean written = false;
					// The subtype of the stored content type picks the writer, e.g. "image/png"
					// gives "png". ImageIO.write returns false when no writer exists for it.
					if (!type.isEmpty()) {
						MimeType mime = new MimeType(type);
						try {
							written = ImageIO.write(scaledImage, mime.getSubType(), os);
						} catch (Exception e) {
							// just in case of malformed mime-type
						}
					}
					// Without a usable content type, the preferred format for the image supplies
					// both type and name suffix.
					if (!written) {
						ImageUtils.ImageFormat format = ImageUtils.preferredFormatForImage(scaledImage);
						type = format.getMimeType();
						name += "." + format.getFileExtension();
						ImageIO.write(scaledImage, format.getName(), os);
					}

					ByteArrayInputStream is = new ByteArrayInputStream(os.toByteArray());
					value = new DefaultBinaryValue(name, type, is);
				}
			}
		}
		return value;
	}

	public static final void setBinaryValue(Form form, UIField uiField, UIFieldId uiFieldId, UIBinaryValue value) {
		// Only image fields are scaled. If scaling fails, the error is reported and the unscaled
		// value is still stored.
		if (value != null && uiField.getType() == UIField.FieldType.IMAGE) {
			try {
				value = scaleImage(uiField, value);
			} catch (IOException e) {
				ErrorHandler.handleError(e, false);
			}
		}
		FormOperations.setBinaryValue(form, uiFieldId, value);
	}

	public static void importImage(BufferedImage image, Form form, UIComponent uiComponent,
			ImageUtils.ImageFormat imageFormat) {
		try {
			// With no format given, the preferred format for the image is used, and the name
			// becomes "image." plus its extension.
			if (imageFormat == null) {
				imageFormat = ImageUtils.preferredFormatForImage(image);
			}
			String name = "image." + imageFormat.getFileExtension();
			String type = imageFormat.getMimeType();

			byte[] bytes = ImageUtils.writeImage(image, imageFormat.getName());

			UIBinaryValue value = new DefaultBinaryValue(name, type, bytes);
			// Any failure, including a non-field component in the cast, is reported and not
			// thrown.
			FormEventsHandler.setValue(form, (UIField) uiComponent, new DefaultFieldId(uiComponent), value);
		} catch (Exception e) {
			ErrorHandler.handleError(e);
		}
	}

}
