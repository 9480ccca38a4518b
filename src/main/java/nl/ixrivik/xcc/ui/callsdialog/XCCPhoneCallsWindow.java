package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.WindowConstants;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.common.util.ImageUtils;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.phone.PhoneEvent;
import nl.ixrivik.xcc.phone.PhoneEventListener;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.PhoneCallsWindow;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.core.phone.PhoneUtil;
import nl.ixrivik.xcc.ui.core.preview.PreviewManager;

/**
 * Window with one CallComponent per line. It is shown while at least one call component exists and
 * hidden when none remain. It registers with the phone on construction and stops listening only in
 * close().
 */
public class XCCPhoneCallsWindow implements PhoneCallsWindow {

  private JFrame dialog;

  private ArrayList<CallComponent> calls;

  private Timer updateTimer;
  private JPanel callsPanel;

  private VolumeControl volumeControl;
  private DTMFPanel dtmfPanel;
  private MuteControl muteControl;

  private PhoneListener phoneListener;

  /**
   * Constructs an {@link PhoneCallsWindow}.
   */
  public XCCPhoneCallsWindow() {
    dialog = new JFrame(XccLocale.getString("phoneCallsWindow_title"));
    calls = new ArrayList<CallComponent>();

    createComponent();

    dialog.setAlwaysOnTop(true);
    dialog.pack();
    dialog.setResizable(false);
    // The close button does not hide the window; DialogWindowListener decides between hiding,
    // hanging up, or showing a menu.
    dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    dialog.addWindowListener(new DialogWindowListener());

    phoneListener = new PhoneListener();
    Phone.get().registerPhoneEventListener(phoneListener);
  }

  /**
   * @see nl.ixrivik.xcc.ui.core.PhoneCallsWindow#getWindow()
   */
  @Override
  public Window getWindow() {
    return dialog;
  }

  /**
   * Shows or hides the window on the event dispatch thread.
   * 
   * @param isVisible
   */
  public void setWindowVisible(final boolean isVisible) {
    // Swing state must be changed on the event dispatch thread. From other threads the change is
    // queued, so the window may not have changed yet when this returns.
    if (SwingUtilities.isEventDispatchThread()) {
      setWindowVisibleInAWTThread(isVisible);
    } else {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          setWindowVisibleInAWTThread(isVisible);
        }
      });
    }
  }

  /**
   * Allows the window to receive focus.
   */
  public void makeWindowFocusable() {
    Window window = getWindow();
    window.setFocusableWindowState(true);
  }

  /**
   * Sets the call window visible. CAN ONLY BE CALLED FROM EVENT DISPATCH THREAD!
   * 
   * @param isVisible
   */
  private void setWindowVisibleInAWTThread(boolean isVisible) {
    Window window = getWindow();
    if (isVisible) {
      // set window so it can't receive focus
      window.setFocusableWindowState(false);
    } else {
      PreviewManager.get().closePreviewsOfWindow(window);
    }
    
    window.setVisible(isVisible);
    if (isVisible) {
      window.pack();
      window.repaint();
    }
  }

  /**
   * Close the window.
   */
  public void close() {
    // Stops listening and stops the timer; the frame itself is neither hidden nor disposed here.
    Phone.get().removePhoneEventListener(phoneListener);
    updateTimer.stop();
  }

  /**
   * Creates the component.
   */
  private void createComponent() {
    Icon icon = IconFactory.getIcon("call", IconIdFormat.IconSize.XL, IconIdFormat.IconType.normal);
    if (icon != null) {
      dialog.setIconImage(ImageUtils.iconToImage(icon));
    }
    Container pane = dialog.getContentPane();
    pane.setLayout(new BorderLayout());
    callsPanel = new JPanel();
    callsPanel.setLayout(new BoxLayout(callsPanel, BoxLayout.Y_AXIS));
    Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
    // Caps the preferred height at 30 pixels under the screen height so pack() never makes the
    // window taller than the screen. For example, a 1080 screen gives at most 1050, and taller
    // content scrolls.
    final int maxHeight = scrSize.height - 30;
    JScrollPane scroll = new JScrollPane(callsPanel) {
      @Override
      public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (d.height > maxHeight) {
          d.height = maxHeight;
        }
        return d;
      }
    };
    scroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    scroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
    pane.add(scroll, BorderLayout.CENTER);

    JPanel bottom = new JPanel();
    bottom.setLayout(new BoxLayout(bottom, BoxLayout.X_AXIS));
    bottom.add(Box.createRigidArea(new Dimension(10, 0)));

    dtmfPanel = new DTMFPanel(8);
    bottom.add(dtmfPanel.getComponent());

    bottom.add(Box.createHorizontalGlue());
    muteControl = new MuteControl();
    bottom.add(muteControl.getComponent());

    bottom.add(Box.createRigidArea(new Dimension(10, 0)));
    volumeControl = new VolumeControl(VolumeControl.Orientation.horizontal, 100);
    JComponent volumeComponent = volumeControl.getComponent();
    bottom.add(volumeComponent);
    pane.add(bottom, BorderLayout.PAGE_END);

    // Fires every second to refresh call durations. Only updateWindow starts and stops it, and
    // close() stops it.
    updateTimer = new Timer(1000, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        updateTimers();
      }
    });

    // DTMF key support.
    ActionListener dtmfListener = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        dtmfPanel.sendDtmf(e.getActionCommand().charAt(0));
      }
    };
    // Typing a digit anywhere in the window sends DTMF. The action command carries the key as a
    // one-character string, read back with charAt(0).
    for (char c : DTMFPanel.digits) {
      callsPanel.registerKeyboardAction(dtmfListener, ""+c, KeyStroke.getKeyStroke(c), JComponent.WHEN_IN_FOCUSED_WINDOW);
    }
    
  }

  /**
   * Adds a {@link CallComponent} to this window.
   * 
   * @param line
   *          The {@link Line}.
   * @return The {@link CallComponent} created.
   */
  private CallComponent add(Line line) {
    CallComponent cc = new CallComponent(line);
    calls.add(cc);
    callsPanel.add(cc.getComponent());
    // Every component refreshes its number after each add or remove, not just the new one.
    updateLineNumbers();
    // A new call brings the slider in line with the phone's current output level.
    volumeControl.updateLevel();
    return cc;
  }

  /**
   * Removes a {@link CallComponent} from this window.
   * 
   * @param callComponent
   *          The {@link CallComponent}.
   */
  private void remove(CallComponent callComponent) {
    calls.remove(callComponent);
    callsPanel.remove(callComponent.getComponent());
    updateLineNumbers();
  }

  /**
   * Update the line numbers.
   */
  private void updateLineNumbers() {
    for (CallComponent cc : calls) {
      cc.updateLineNumber();
    }
  }

  /**
   * Update the timers.
   */
  private void updateTimers() {
    for (CallComponent cc : calls) {
      cc.updateTime();
    }
  }

  /**
   * Lookup the CallComponent linked to the line.
   * 
   * @param line
   *          The {@link Line}.
   * @return The CallComponent linked to the line.
   */
  private CallComponent lookupCall(Line line) {
    for (CallComponent cc : calls) {
      // Identity comparison. Returns null when the line has no component yet.
      if (cc.getLine() == line) {
        return cc;
      }
    }
    return null;
  }

  /**
   * Packs the window to fit its contents.
   */
  private void resizeWindow() {
    if (SwingUtilities.isEventDispatchThread()) {
      dialog.pack();
    } else {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          dialog.pack();
        }
      });
    }
  }

  /**
   * Updates the window.
   */
  private void updateWindow() {
    boolean isVisible = getWindow().isVisible();
    // Visibility follows whether any calls exist. The timer is toggled only when visibility flips,
    // so repeated events don't restart it.
    boolean shouldBeVisible = calls.size() > 0;
    if (isVisible != shouldBeVisible) {
      setWindowVisible(shouldBeVisible);
      if (shouldBeVisible) {
        updateTimer.restart();
      } else {
        updateTimer.stop();
      }
    }

    if (shouldBeVisible) {
      updateDtmfPanel();
    }
  }

  /**
   * Updates the Dtmf panel.
   */
  private void updateDtmfPanel() {
    Phone phone = Phone.get();
    Line activeLine = phone.getActiveLine();
    // The keypad is enabled only for a connected active line. Digits are still shown for an active
    // line in another state, and the text is empty when there is no active line.
    boolean active = activeLine != null && activeLine.getState() == Line.LineState.connected;
    dtmfPanel.setEnabled(active);
    String digits;
    if (activeLine != null) {
      digits = activeLine.getDtmfDigits();
    } else {
      digits = "";
    }
    dtmfPanel.setText(digits);
  }

  /**
   * A {@link PhoneEventListener} implementation that updates the current
   * CallsWindow.
   *
   */
  private class PhoneListener implements PhoneEventListener {
    /**
     * Update the call components of all lines.
     */
    public void lineStateChanged(final PhoneEvent event) {
      // Phone events may arrive on any thread. All lookups and component changes for a state
      // change are queued to the event dispatch thread.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          Line line = event.getLine();
          CallComponent callComponent = lookupCall(line);
          Line.LineState state = line.getState();
          // Busy and disconnected lines keep their component so the final state stays visible;
          // only hungup removes it. An event in these states for a line without a component is
          // ignored.
          if (state == Line.LineState.busy || state == Line.LineState.disconnected
              || state == Line.LineState.hungup) {
            if (callComponent != null) {
              if (state == Line.LineState.hungup) {
                remove(callComponent);
              } else {
                callComponent.updateState();
              }
            }
          } else {
            // Any other state for an unknown line creates its component, so the first live event
            // for a line adds the call.
            if (callComponent == null) {
              add(line);
              PreviewManager.get().closePreviewsOfWindow(
                  dialog);
            } else {
              // need to make window focusable
              makeWindowFocusable();
              callComponent.updateState();
            }
          }
          muteControl.update();
          // An incoming call restores the window if it is minimized.
          if (state == Line.LineState.incoming) {
            dialog.setExtendedState(Frame.NORMAL);
          }

          resizeWindow();
          updateWindow();
        }
      });
    }

    /**
     * Updates the call properties of the linked line.
     */
    public void linePropertyChanged(PhoneEvent event) {
      final Line line = event.getLine();
      // The lookup is queued to the event dispatch thread, where calls are added and removed.
      // Property events for lines without a component are dropped.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          CallComponent callComponent = lookupCall(line);
          if (callComponent != null) {
            // A hangup reported as a property change also removes the component.
            if (line.getState() == Line.LineState.hungup) {
              remove(callComponent);
              resizeWindow();
            } else {
              callComponent.updateProperties();
            }
            muteControl.update();
          }
        }
      });
    }

    /**
     * Listens for non line specific events.
     */
    public void phoneEventOccurred(PhoneEvent phoneEvent) {
      // Event types other than dtmf, volume and mute are ignored.
      if (phoneEvent.getType() == PhoneEvent.PhoneEventType.dtmf) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            updateDtmfPanel();
          }
        });
      } else if (phoneEvent.getType() == PhoneEvent.PhoneEventType.volume) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            volumeControl.updateLevel();
          }
        });
      } else if (phoneEvent.getType() == PhoneEvent.PhoneEventType.mute) {
        SwingUtilities.invokeLater(new Runnable() {
          public void run() {
            muteControl.update();
          }
        });
      }
    }
  }

  /**
   * Handles the user closing this window: hides it when there are no calls,
   * hangs up a single call or the active line, and otherwise shows a menu to
   * hang up one of the lines.
   */
  private class DialogWindowListener extends WindowAdapter {
    public void windowClosing(WindowEvent e) {
      if (calls.size() == 0) {
        setWindowVisible(false);
      } else if (calls.size() == 1) {
        CallComponent call = calls.get(0);
        call.hangup();
      } else {
        // no hangup menu item will be shown if there is an active line.
        Line line = Phone.get().getActiveLine();
        if (line != null) {
          line.hangUp();
        } else {
          JPopupMenu popup = new HangupLinesMenu();
          // The menu opens near the top-right corner, 10 pixels in from the edge.
          popup.show(dialog, dialog.getWidth()-10, 10);      
        }
      }
    }
  }
  
  /**
   * When there is more than a single line, a popup menu is shown for hanging up
   * each individual line.
   */
  private class HangupLinesMenu extends JPopupMenu {

    public HangupLinesMenu() {
      MessageFormat format = new MessageFormat(XccLocale.getString("phoneCallsWindow_hangupLineMenuItem"));
      // Lists every line the phone reports, labelled with line number and remote name.
      for (final Line line : Phone.get().getLines()) {
        int lineNumber = Phone.get().getLineNumber(line);
        String lineText = format.format(new String[] { Integer.toString(lineNumber), PhoneUtil.lineRemoteName(line) });
        JMenuItem menuItem = add(lineText);
        menuItem.addActionListener(new ActionListener() {
          public void actionPerformed(ActionEvent e) {
            line.hangUp();
          }
        });
      }
    }
  }

}
