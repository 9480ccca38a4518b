/*
 * On Windows, start builds one shared instance that loads the native capture libraries and an
 * always-on-top call button window, and start0 picks the locale pattern and starts native capture
 * plus a PhoneNrHandler thread. That thread loops capturing text, finds the number spanning the
 * pointed character and shows the window near the pointer through the event thread. The window
 * hides after four seconds, on mouse exit or on click, and a click dials through PhoneDialer; stop
 * sets the flag that ends the loop and stops native capture.
 */
package nl.ixrivik.xcc.ui.core.phone;

import java.awt.Cursor;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import nl.ixrivik.xcc.common.OperatingSystem;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

/**
 * Captures phone numbers in the text under the mouse pointer and offers a call window for them. Supports Dutch, US and generic number
 * formats, depending on the locale.
 * 
 */
public class PhoneNumberCatcher {

  /**
   * Only an exact nl_NL locale selects the Dutch pattern; other Dutch variants such as nl_BE fall
   * back to the generic one.
   */
  private static final Locale NL_LOCALE = new Locale("nl", "NL");

  private final static String separator = "\\s?[-.\u2013]?\\s?"; // separator is an optional hyphen, dot or en dash surrounded by
                                                                // 0 or 1 extra white spaces
  private final static String startBoundary = "(?:\\s|\\A|\\'|\\\"|\\[|\\()";
  /**
   * Numbers must be bounded by whitespace, start or end of text, quotes or brackets, so digits
   * glued to letters do not match.
   */
  private final static String endBoundary = "(?:\\s|\\Z|\\'|\\\"|\\]|\\))";

  /**
   * Generic form: an optional 1-3 digit country code with optional plus and parentheses, a 2-4
   * digit block, then two to five more 2-4 digit groups; e.g. "+44 20 1234 5678" matches as +44,
   * 20, 1234 and 5678.
   */
  private final static String phoneNrRex = startBoundary + "((?:\\(?\\+?\\d{1,3}\\)?" + separator + ")?\\(?\\d{2,4}\\)?(?:" + separator + "\\d{2,4}){2,5})" + endBoundary; // Generic

  private final static String nl_interNrPlus = "\\(?\\+\\)?\\s?[1-9]\\d{0,2}\\)?"; // Dutch: international country code with a plus
  private final static String nl_interNrZeroZero = "\\(?00\\)?\\s?[1-9]\\d{0,2}\\)?"; // Dutch: international country code
  private final static String nl_netNr = "\\(?0?\\)?\\s?[1-9]\\d{0,5}\\)?"; // Dutch national network block, e.g. (0)30, (010), (0186)
  private final static String nl_netNrOptZero = "(?:\\(?0?\\)?)?\\s?[1-9]\\d{0,5}\\)?"; // network block with an optional leading zero

  private final static String nl_separator = "\\s{0,2}\u2013?\\-?\\.?\\s{0,2}";
  private final static String nl_netAndExtensionSeparator = "\\s{0,2}/?\u2013?\\-?\\.?\\s{0,2}"; // separator may include a forward slash (/)
  private final static String nl_digitsGroup = "\\s?[\\-\\.]?\\s?\\d{1,8}";

  // Catches numbers with an international prefix such as +31 or 0031, or starting with a national network block.
  private final static String nlPhoneNrRex = "(?:\\s|\\A|\\'|\\\"|\\[|\\:)" + "((?:(?:(?:(?:" + nl_interNrPlus + ")|(?:" + nl_interNrZeroZero + "))"
      + nl_separator + nl_netNrOptZero + ")|(?:" + nl_netNr + "))" + nl_netAndExtensionSeparator + "(?:" + nl_digitsGroup + "){2,7})\\b";

  /**
   * US form: an optional 1 country code, a 3-digit area code, then 3 and 4 digits, e.g. "(555)
   * 123-4567" or "+1 555.123.4567".
   */
  private final static String usPhoneNrRex = startBoundary + "((?:\\(?\\+?1\\)?" + separator + ")?" // country code
      + "\\(?\\d{3}\\)?" + separator + "\\d{3}" + separator + "\\d{4})" // area code and main number
      + endBoundary;

  private Pattern phoneNrPattern;

  /**
   * Single shared instance, created on the first start on Windows and reused by later start and
   * stop calls.
   */
  private static PhoneNumberCatcher spy;

  private Window window;
  private JButton button;
  private Timer timer;
  /**
   * Set when the pointer enters the call button; while true the capture thread skips matching so
   * the window stays put, and hideCallWindow clears it.
   */
  private boolean mouseOnWindow;

  private String phoneNr;

  // Number on display in the call window; only accessed on the event dispatch thread.
  private String shownNr;

  private native String[] captureTextUnderMouse();

  private native void startCapture();

  private native void stopCapture();

  private Thread thread;
  /**
   * Written by terminate and read by isStopped, both synchronized on this instance, so the capture
   * thread sees the change.
   */
  private boolean stopThread;

  // Capture result indexes
  private static final int i_text = 0;
  private static final int i_ocr_text = 1;
  private static final int i_pointed_char = 2;
  private static final int i_x = 3;
  private static final int i_y = 4;

  private PhoneNumberCatcher() {
    init();
  }

  /**
   * Synchronized so concurrent start and stop calls cannot create two instances; does nothing
   * outside Windows, and the first call can throw UnsatisfiedLinkError from loading the libraries
   * in init.
   */
  public synchronized static void start() throws UnsatisfiedLinkError {
    if (OperatingSystem.isWindows()) {
      if (spy == null) {
        spy = new PhoneNumberCatcher();
      }
      spy.start0();
    }
  }

  public synchronized static void stop() {
    if (spy != null) {
      spy.stop0();
    }
  }

  /**
   * Each start recompiles the pattern, so a locale change applies from the next start; the stop
   * flag is cleared before the alive check, so a thread that is still running is reused instead of
   * a second one starting.
   */
  private void start0() {
    compilePattern();
    startCapture();
    stopThread = false;
    if (thread == null || !thread.isAlive()) {
      thread = new PhoneNrHandler();
      thread.start();
    }
  }

  private void compilePattern() {
    String pattern;
    Locale locale = XccLocale.getLocale();
    if (NL_LOCALE.equals(locale)) {
      pattern = nlPhoneNrRex;
    }
    else if (Locale.US.equals(locale)) {
      pattern = usPhoneNrRex;
    }
    else {
      pattern = phoneNrRex;
    }
    phoneNrPattern = Pattern.compile(pattern, Pattern.DOTALL);
  }

  private void stop0() {
    terminate();
    stopCapture();
  }

  private void init() {

    window = new Window(ApplicationController.instance().getFrame());
    window.setAlwaysOnTop(true);

    button = new JButton(IconFactory.getIcon("call"));
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        hideCallWindow();
        callCapturedNumber();
      }
    });

    button.addMouseListener(new MouseAdapter() {
      /**
       * Postpones hiding call window while mouse is on the window.
       */
      @Override
      public void mouseEntered(MouseEvent e) {
        mouseOnWindow = true;
      }

      /**
       * Hides window on mouse leave.
       */
      @Override
      public void mouseExited(MouseEvent e) {
        hideCallWindow();
      }
    });

    button.setFocusable(false);
    button.setBackground(ColorMapping.getColor("xcc.color.previewBackground"));
    button.setCursor((Cursor) UIManager.get("xcc.dialCursor"));
    window.add(button);

    // Fires once, four seconds after showCallWindow starts it, and hides the window.
    timer = new Timer(4000, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        hideCallWindow();
      }
    });
    timer.setRepeats(false);
    if (OperatingSystem.isX86()) {
      System.loadLibrary("TCCons");
      System.loadLibrary("WCustom");
      System.loadLibrary("WCapture");
      System.loadLibrary("WHook");
      System.loadLibrary("WCaptureX");
      System.loadLibrary("xcctextcapture");
    }
    else { // Must be x64
      System.loadLibrary("TCCons_x64");
      System.loadLibrary("WCustom_x64");
      System.loadLibrary("WCapture_x64");
      System.loadLibrary("WHook_x64");
      System.loadLibrary("WCaptureX_x64");
      System.loadLibrary("xcctextcapture_x64");
    }
  }

  /**
   * Calls the number currently displayed in the call window.
   */
  private void callCapturedNumber() {
    PhoneDialer.dial(shownNr, null, null);
  }

  private void showCallWindow(final int x, final int y) {
    // phoneNr is copied now on the capture thread, since it may change before the queued Runnable
    // runs on the event thread.
    final String nr = phoneNr;
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        shownNr = nr;
        button.setText("<html><u><font color=\"blue\"><i>" + nr + "</i></u></font></html>");
        timer.start();
        window.pack();
        window.setLocation(x + 5, y + 5);
        window.setVisible(true);
      }
    });
  }

  private void hideCallWindow() {
    // Queued on the event thread like showCallWindow, so hide and show requests take effect in the
    // order they were issued.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        window.setVisible(false);
        if (timer.isRunning()) {
          timer.stop();
        }
        mouseOnWindow = false;
      }
    });

  }

  private synchronized void terminate() {
    stopThread = true;
  }

  private synchronized boolean isStopped() {
    return stopThread;
  }

  /**
   * Returns the match whose number group covers pointedCharIndex; e.g. with the generic pattern,
   * "call 030 123 4567 now" with the pointer on the "1" yields "030 123 4567". Texts under 7
   * characters never match.
   */
  private String matchPhoneNumber(String text, int pointedCharIndex) {
    if (text.length() < 7) {
      return null;
    }
    Matcher m = phoneNrPattern.matcher(text);
    while (m.find()) {
      if (m.start(1) <= pointedCharIndex && m.end(1) > pointedCharIndex) {
        return m.group(1);
      }
      else {
        // A match that misses the pointer restarts the search one character past where it began,
        // so candidates starting inside the rejected match are still tried; each restart moves
        // forward, so the loop ends.
        m.region(m.start(0) + 1, text.length());
      }
    }
    return null;
  }

  /**
   * 
   * @param s
   *          capture results: text, OCR text, pointed character index and mouse position
   */
  private void processCaptureResults(String[] s) {
    // Falls back to the OCR text, with common letter-for-digit misreads mapped, when the plain
    // text capture is empty.
    String capturedText = s[i_text];
    if (capturedText.length() == 0) {
      capturedText = normalizeOcrText(s[i_ocr_text]);
    }
    printMatching(capturedText);
    try {
      // A non-numeric pointer index ends processing of this capture through the empty catch; a bad
      // x or y skips only the showing.
      int pointedCharIndex = Integer.parseInt(s[i_pointed_char]);
      String match = matchPhoneNumber(capturedText, pointedCharIndex);
      // While the window shows, the same number leaves it untouched, timer included; any other
      // result, including no match, hides it first.
      if (window.isShowing()) {
        if (match != null && match.equals(phoneNr)) {// skip if the number is already in the call window
          return;
        }
        else {
          hideCallWindow();
        }
      }
      phoneNr = match;
      if (phoneNr != null) {
        int x = Integer.parseInt(s[i_x]);
        int y = Integer.parseInt(s[i_y]);
        showCallWindow(x, y);
      }
    }
    catch (NumberFormatException e) {
    }
  }

  /**
   * Maps o to 0, l to 1, and s or S to 5, e.g. "o3o-l2s" becomes "030-125".
   */
  private static String normalizeOcrText(String text) {
    if (text.length() == 0) {
      return text;
    }
    String s = text.replace('o', '0');
    s = s.replace('l', '1');
    s = s.replace('s', '5');
    s = s.replace('S', '5');
    return s;
  }

  public class PhoneNrHandler extends Thread {

    public PhoneNrHandler() {
      super("PhoneNumberCatcher");
    }

    @Override
    public void run() {
      // capture_ok remembers whether the previous pass succeeded, so a single RuntimeException is
      // logged and retried, but two in a row stop the loop.
      boolean capture_ok = true;
      while (!isStopped()) {
        try {
          final String[] s = captureTextUnderMouse();
          capture_ok = true;
          if (ApplicationController.instance().isInDebugMode()) {
            printCapture(s);
          }
          // [!] use event dispatching thread (EDT)?
          if (!mouseOnWindow) {
            processCaptureResults(s);
          }
        }
        catch (RuntimeException e) {
          ErrorHandler.log(e);
          if (!capture_ok) {
            terminate();// inhibits eternal capture failure loop
          }
          capture_ok = false;
        }
        catch (Throwable e) {
          // Any other Throwable, such as an Error, is reported on the event thread and stops the
          // loop at once.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              ErrorHandler.handleError(e, false);
            }
          });
          terminate();
        }
      }
    }
  }

  private static void printCapture(String[] s) {
    System.out.println("PhoneNumberCatcher.printCapture:" + s[i_text] + ",ocr: " + s[i_ocr_text] + ",pos:" + s[i_pointed_char] + ",x:"
        + s[i_x] + ",y:" + s[i_y]);
  }

  // for debugging new regular expressions
  private void printMatching(String s) {
    Matcher m = phoneNrPattern.matcher(s);

    System.out.println("==Rex debug=======================");
    System.out.println("Input: " + s);

    if (m.matches()) {

      for (int i = 0; i < m.groupCount(); i++) {
        System.out.println("Group" + i + ": " + m.group(i));
      }
    }
    System.out.println("==================================");

  }

}
