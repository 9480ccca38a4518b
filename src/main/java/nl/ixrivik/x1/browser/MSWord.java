/*
 * Declares native methods whose bodies come from a native library, each returning a String;
 * callers use the one shared instance, theSingleton, because the constructor is private.
 */
package nl.ixrivik.x1.browser;

public class MSWord
{

  public static final MSWord theSingleton = new MSWord();

  public native String init();
  public native String openFile(String fileName);
  public native String addFile(String fileName);
  public native String replace(String from, String to, boolean caseSensitive);

  public native String saveAs(String fileName);
  public native String setVisible(boolean visible);
  public native String quit();
  public native String mailMerge(String dataSource);
  public native String fillBookmark(String from, String to);

  private MSWord()
  {
  }

}
