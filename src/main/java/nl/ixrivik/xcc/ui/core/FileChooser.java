/*
 * Opens native load and save file dialogs and returns the chosen file or null on cancel. A single
 * FileDialog is cached and reused when no parent is given or the parent matches; a different
 * parent causes it to be replaced.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

public class FileChooser {
	private static FileDialog fileDialog;
	
	public static File openFileDialog() {
		return openFileDialog(null);
	}

	public static File openFileDialog(String title) {
		return fileDialog(null, title, FileDialog.LOAD, null);
	}

	public static File saveFileDialog() {
		return saveFileDialog(null);
	}

	public static File saveFileDialog(String title) {
		return fileDialog(null, title, FileDialog.SAVE, null);
	}

	public static File fileDialog(Frame parent, String title, int mode, String dir) {
		return fileDialog(parent, title, mode, dir, null);
	}

	public static File fileDialog(Frame parent, String title, int mode, String dir, String file) {
		if (fileDialog != null) {
			// On reuse, only the title is updated; with a null parent the dialog keeps its earlier
			// owner.
			if (parent == null || fileDialog.getParent() == parent) {
				fileDialog.setTitle(title);
			} else {
				fileDialog = null;
			}
		} 
		if (fileDialog == null) {
			if (parent == null) {
				parent = ApplicationController.instance().getFrame();
			}
			fileDialog = new FileDialog(parent, title);
		}
		if (dir != null) {
			File directory = new File(dir);
			fileDialog.setDirectory(directory.getAbsolutePath());
		}
		// Setting the file every time clears a name left over from the previous use when file is
		// null.
		fileDialog.setFile(file);
		// Other mode values leave whatever mode the cached dialog last had.
		if (mode == FileDialog.LOAD || mode == FileDialog.SAVE) {
			fileDialog.setMode(mode);
		}
		fileDialog.setVisible(true);
		String filename = fileDialog.getFile();
		// getFile returns null when the user cancels, which is passed on as a null result.
		if (filename == null) {
			return null;
		} else {
			return new File(fileDialog.getDirectory(), filename);
		}
	}
}
