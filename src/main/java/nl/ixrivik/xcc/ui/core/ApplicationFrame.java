/*
 * Contract for the main application window. It covers lifecycle calls (config, create, unconfig,
 * close) and access to the underlying JFrame and its frames pane. It also covers adding forms,
 * suggestions and external forms, attaching the phone, and adding or removing alert buttons by id.
 */
package nl.ixrivik.xcc.ui.core;

import javax.swing.JFrame;

import nl.ixrivik.xcc.ui.forms.Form;
import nl.ixrivik.xcc.ui.frames.FormFramesPane;

public interface ApplicationFrame
{
	public void config();
	public void create();
	public void unconfig();
	public void setVisible(boolean visible);
	public JFrame getFrame();
	
	public void addSuggestion(Form form, Object key);

	public void addForm(Form form, Object key);

	public void addExternalForm(Form form, Object key);

	public Form[] getActiveForms();

	public void refresh();

	public void close();

	/**
	 * attach phone
	 */
	public void attachPhone();

	public FormFramesPane getFramesPane();

	public void addAlertButton(String id, String tooltip, String iconId, String cmd, boolean dimissable);

	public void removeAlertButton(String id);

}
