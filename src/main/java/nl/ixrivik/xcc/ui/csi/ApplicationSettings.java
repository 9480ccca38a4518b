/*
 * Exposes the window height and width the application should use.
 */
package nl.ixrivik.xcc.ui.csi;

public interface ApplicationSettings {

  public int getWindowHeight();

  public int getWindowWidth();
}
