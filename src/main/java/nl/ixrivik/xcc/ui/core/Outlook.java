/*
 * Keeps copies of bundled helper programs and add-in files in the application directory, and runs
 * those programs. Each file comes from the "outlook" class-path folder. It is recopied when the
 * copy is missing or its timestamp or length differs from the resource's. copyExec writes the file
 * and then gives it the resource's timestamp, so the next check finds it up to date. On Windows,
 * and unless the connection disables it, checkOutlook runs CheckOutlook.exe while the checkOutlook
 * preference is true, then deploys the add-in files.
 */
package nl.ixrivik.xcc.ui.core;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.prefs.Preferences;

import nl.ixrivik.xcc.common.OperatingSystem;
import nl.ixrivik.xcc.ui.csi.CsiException;

public class Outlook
{
	private static final String OUTLOOK_RESOURCE = "outlook";
	private static final String CALL_OUTLOOK_VERSION = "Addin/Application Files/CallOutlookMenu_2_0_0_12";

	/**
	 * Refreshes the executable first, then blocks until the process ends and returns its exit
	 * code. The given args follow the program's absolute path.
	 */
	static int runProgram(String exe,
			String... args)
		throws IOException, InterruptedException
	{
		File full_path = verifyExe(exe);

		ArrayList<String> exe_list = new ArrayList<String>();
		exe_list.add(full_path.getAbsolutePath());
		exe_list.addAll(Arrays.asList(args));

		Runtime r = Runtime.getRuntime();
		Process p = r.exec(exe_list.toArray(new String[exe_list.size()]));
		p.waitFor();

		return p.exitValue();
	}

	private static File verifyExe(String exe)
		throws IOException
	{
		File application_dir = ApplicationController.instance()
				.getApplicationDirectory();
		File full_path = new File(application_dir, exe);

		ClassLoader classLoader = Thread
				.currentThread()
				.getContextClassLoader();
		String resource = OUTLOOK_RESOURCE + "/" + exe;
		URL exe_url = classLoader.getResource(resource);
		// A missing resource throws before anything is written to disk.
		if (exe_url == null)
			throw new IllegalArgumentException("no such resource: " + resource);
		URLConnection exe_connection = exe_url
				.openConnection();

		// Timestamp and length together stand in for a content comparison, so a resource that
		// changes while keeping the same size and time is not recopied.
		if (!full_path.exists()
				|| full_path.lastModified() != exe_connection.getLastModified()
				|| full_path.length() != exe_connection.getContentLengthLong())
		{
			copyExec(exe_connection, full_path);
		}
		return full_path;
	}

	private static File verifyFile(String path, String file)
		throws IOException
	{
		File application_dir = ApplicationController	.instance()
														.getApplicationDirectory();
		String dir = application_dir.toString();
		File dirPath = new File(dir + "/" + path);
		// mkdirs returns false for a directory that already exists, so null is returned only when
		// the directory could not be created.
		if (!dirPath.mkdirs() && !dirPath.exists())
			return null;
		File full_path = new File(dirPath, file);

		ClassLoader classLoader = Thread
				.currentThread()
				.getContextClassLoader();
		String resource = OUTLOOK_RESOURCE + "/" + path + "/" + file;
		URL file_url = classLoader.getResource(resource);
		if (file_url == null)
			throw new IllegalArgumentException("no such resource: " + resource);
		URLConnection file_connection = file_url
				.openConnection();

		if (!full_path.exists()
				|| full_path.lastModified() != file_connection.getLastModified()
				|| full_path.length() != file_connection.getContentLengthLong())
		{
			copyExec(file_connection, full_path);

			// Only a fresh copy of the top-level manifest triggers the installer step, so an
			// unchanged add-in is not reinstalled.
			if (path.equals("Addin")
					&& file.equals("CallOutlookMenu.vsto"))
				CallOutlookInstaller.setCallOutlook();
		}

		return full_path;
	}

	private static void callOutlookMenu()
		throws IOException
	{
		// Deploys the top-level manifest first, then the files in the versioned folder.
		verifyFile("Addin", "CallOutlookMenu.vsto");
		verifyFile(CALL_OUTLOOK_VERSION, "CallOutlookMenu.dll.deploy");
		verifyFile(CALL_OUTLOOK_VERSION, "CallOutlookMenu.dll.manifest");
		verifyFile(CALL_OUTLOOK_VERSION, "CallOutlookMenu.vsto");
		verifyFile(CALL_OUTLOOK_VERSION, "Microsoft.Office.Tools.Common.v4.0.Utilities.dll.deploy");
		verifyFile(CALL_OUTLOOK_VERSION, "Microsoft.Office.Tools.Outlook.v4.0.Utilities.dll.deploy");
	}

	/**
	 * Copies the stream one byte at a time through a buffer. Setting the streams to null after a
	 * normal close keeps the finally block from closing them twice. On failure, the finally block
	 * closes the buffered stream, or the file stream if the buffer was never made.
	 */
	public static void copyExec(URLConnection exe_connection,
			File full_path)
		throws IOException
	{
		FileOutputStream fstream = null;
		BufferedOutputStream bstream = null;

		try (
			InputStream input = exe_connection.getInputStream();)
		{
			fstream = new FileOutputStream(full_path);
			bstream = new BufferedOutputStream(fstream);

			for (;;)
			{
				int c = input.read();
				if (c == -1)
					break;
				bstream.write(c);
			}

			bstream.close();
			bstream = null;
			fstream = null;
			// The timestamp is set after the file is closed, so the later staleness check compares
			// against the resource's time.
			full_path.setLastModified(exe_connection.getLastModified());
		}
		finally
		{
			try
			{
				if (bstream != null)
				{
					bstream.close();
					fstream = null;
				}
			}
			finally
			{
				if (fstream != null)
					fstream.close();
			}
		}
	}

	static void checkOutlook()
		throws IOException, InterruptedException, CsiException
	{
		if (!OperatingSystem.isWindows())
			return;
		if (ApplicationController.instance()
									.getConnection()
									.isOutlookDisabled())
			return;

		Preferences pref = ApplicationController.getUserPreferences();
		// The preference defaults to true. It is cleared only after the check program exits with
		// 0, and from then on the add-in files are verified on every call.
		if (pref.getBoolean(UserPreferences.checkOutlook, true))
		{
			// Run the check program; when it succeeds, install the add-in and stop checking
			int exit_value = runProgram("CheckOutlook.exe");
			if (exit_value == 0)
			{
				callOutlookMenu();
				pref.putBoolean(UserPreferences.checkOutlook, false);
			}
		}
		else
			callOutlookMenu();
	}
}
