package nl.ixrivik.xcc.ui.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import nl.ixrivik.x1.browser.MSWord;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.csi.DefaultBinaryValue;
import nl.ixrivik.xcc.ui.csi.DefaultFieldId;
import nl.ixrivik.xcc.ui.csi.UIBinaryValue;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIFieldId;
import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.csi.UIFormDescription;
import nl.ixrivik.xcc.ui.csi.UIGroup;

/***
 * Given a UIForm and three UIFields, the MailMerge class does a Microsoft Word style mail merge. The three fields include the template field, the CSV data
 * file and the resulting Word file. In a UIForm, in the set of properties, the fields are declared by IDs.
 * <p/>
 * "templateField", "The ID of the UI component which holds the Word document with the template.", (UIComponent ID)
 * "dataField", "The ID of the UI component which holds the CSV database fields.",(UIComponent ID) "resultsField",
 * "The ID of the UI component which will hold the Word document with the merged result."(UIComponent ID)
 * <p/>
 * invoke() is called to perform the mail merge.
 */
class MailMerge
{

	/**
	 * Each of these form properties holds a component id, not a value; resultsDocumentName holds
	 * the file name for the result.
	 */
	public final static String templateFieldPropertyName    = "templateField";
	public final static String dataFieldPropertyName        = "dataField";
	public final static String resultsFieldPropertyName     = "resultsField";
	public final static String resultsDocumentNamePropertyName = "resultsDocumentName";

	private UIForm      form;
	private UIComponent templateField;
	private UIComponent dataField;
	private UIComponent resultsField;
	private String      mergedDocumentName;

	/**
	 * Fails fast: all three field properties must be set and resolve to components.
	 * resultsDocumentName may be absent.
	 */
	public MailMerge(UIForm form) throws CsiException
	{
		this.form = form;
		templateField = lookupField(form, templateFieldPropertyName);
		dataField = lookupField(form, dataFieldPropertyName);
		resultsField = lookupField(form, resultsFieldPropertyName);
		mergedDocumentName = form.getProperty(resultsDocumentNamePropertyName);
	}

	/**
	 * Lookup a field
	 *
	 * @param form              The form
	 * @param fieldPropertyName The fields property name
	 * @return The field with the given property name in the form.
	 * @throws CsiException
	 */
	private static UIComponent lookupField(UIForm form, String fieldPropertyName) throws CsiException
	{
		String fieldId = form.getProperty(fieldPropertyName);
		if (fieldId == null || fieldId.length() == 0)
		{
			throw new CsiException("Mail merge property not found: " + fieldPropertyName);
		}
		final UIComponent uic = lookupComponent(form.getRootComponent(), fieldId);
		if (uic == null)
		{
			throw new CsiException("Mail merge field not found: " + fieldPropertyName);
		}
		return uic;
	}

	/**
	 * Lookup a component by id, recursive with preorder check
	 *
	 * @param uiComponent The component
	 * @param fieldId     Field's id
	 * @return UI component
	 */
	private static UIComponent lookupComponent(UIComponent uiComponent, String fieldId)
	{
		// Depth-first preorder; with duplicate ids the first match in child order wins. Every
		// visited component must have a non-null id.
		if (uiComponent.getComponentId().equals(fieldId))
		{
			return uiComponent;
		}

		if (uiComponent instanceof UIGroup)
		{
			for (UIComponent subc : ((UIGroup)uiComponent).getChildren())
			{
				final UIComponent result = lookupComponent(subc, fieldId);
				if (result != null)
				{
					return result;
				}
			}
		}
		return null;
	}

	/**
	 * Invoke the actual mail merge operation. The template field is written to a temporary MS Word template document. The dataField is written to a temporary CSV data file.
	 * After the mail merge, the result is written to the resultsField in the form.
	 *
	 * @throws CsiException
	 * @throws IOException
	 * @throws UnsatisfiedLinkError
	 */
	public void invoke() throws CsiException, IOException, UnsatisfiedLinkError
	{
		File template_file = null;
		File data_file = null;
		File result_file = null;
		try
		{
			// The .dot and .dat suffixes mark the template and data exports for the Word merge;
			// both files go to the default temp directory.
			template_file = File.createTempFile("_mmT", ".dot");
			CsiUtil.exportToFile(form, templateField, template_file);
			System.out.println("written file: " + template_file);

			data_file = File.createTempFile("_mmD", ".dat");
			CsiUtil.exportToFile(form, dataField, data_file);
			System.out.println("written file: " + data_file);

			result_file = mailMerge(template_file, data_file);
			writeFileToForm(form, resultsField, result_file, mergedDocumentName);
		}
		finally
		{
			// All temporary files are deleted in finally, whether or not the merge and form update
			// succeeded.
			if (data_file != null)
			{
				data_file.delete();
			}
			if (template_file != null)
			{
				template_file.delete();
			}
			if (result_file != null)
			{
				result_file.delete();
			}
		}
	}

	/**
	 * writes the content of a file into a form field.
	 *
	 * @param uiForm        the UIForm to be holding the field
	 * @param uiComponent   the UI field to be set to the content of the file
	 * @param file          the file from which the content should be read
	 * @param filename_hint if filename_hint is null then the name of the file is used as is
	 * @throws CsiException
	 * @throws IOException
	 */
	private static void writeFileToForm(UIForm uiForm, UIComponent uiComponent, File file, String filename_hint) throws CsiException, IOException
	{
		final FileInputStream is = new FileInputStream(file);
		// Without a hint the temporary result name, starting with "_mmR" and ending in ".doc",
		// becomes the document name.
		if (filename_hint == null)
		{
			filename_hint = file.getName();
		}
		try
		{
			final UIBinaryValue bval = new DefaultBinaryValue(filename_hint, "", is);
			final UIFieldId fid = new DefaultFieldId(uiComponent);
			final UIFormDescription desc = uiForm.setValue(fid, bval);

			// The form update is processed while the stream is still open; it is closed only
			// afterwards.
			FormFactory.processFormDescription(desc);
		}
		finally
		{
			is.close();
		}
	}

	/**
	 * Perform a mail merge, using the temporary file for the Word template and CSV data file.
	 *
	 * @param template_file The template file (MS Word format)
	 * @param data_file     The data file (CSV format)
	 * @return The resulting Word file
	 * @throws CsiException
	 * @throws IOException
	 */
	private static File mailMerge(File template_file, File data_file) throws CsiException, IOException
	{
		boolean mswordInitialized = false;

		try
		{
			// Load the ActiveX interface .dll
			System.loadLibrary("ActiveXBrowser");

			// Initialize ActiveX
			String status = MSWord.theSingleton.init();
			// Any non-empty status is treated as failure, and its text is put into the exception.
			if (!status.equals(""))
			{
				throw new CsiException("MSWord init failed: " + status);
			}
			// Set only after a successful init, so quit is called only for an initialized Word
			// instance, including when a later step throws.
			mswordInitialized = true;

			// open the template
			final MSWord msword = MSWord.theSingleton;
			status = msword.addFile(template_file.getAbsolutePath());
			if (!status.equals(""))
			{
				throw new CsiException("Open of '" + template_file + "' failed: " + status);
			}

			// do the merge
			status = msword.mailMerge(data_file.getAbsolutePath());
			if (!status.equals(""))
			{
				throw new CsiException("Mail merge failed: " + status);
			}

			// write the output
			File result_file = File.createTempFile("_mmR", ".doc");
			status = msword.saveAs(result_file.getAbsolutePath());
			if (!status.equals(""))
			{
				throw new CsiException("Save file '" + result_file + " failed: " + status);
			}
			return result_file;
		}
		finally
		{
			if (mswordInitialized)
			{
				MSWord.theSingleton.quit();
			}
		}
	}
}
