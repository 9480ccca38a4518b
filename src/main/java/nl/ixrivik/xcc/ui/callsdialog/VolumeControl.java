package nl.ixrivik.xcc.ui.callsdialog;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import nl.ixrivik.xcc.phone.Phone;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * Contains a UI component to change the current call volume. Manages and
 * controls the slider.
 * 
 * 
 */
public class VolumeControl {

  private static final int SLIDER_MIN = 0;
  private static final int SLIDER_MAX = 20;
  private static final int SLIDER_INITIAL = 10;

  private JPanel panel;
  private JSlider slider;
  private ChangeListener sliderListener;

  private boolean settingValue;

  public enum Orientation {
    horizontal,
    vertical;
  };
  
  /**
   * Creates a VolumeControl with default settings.
   */
  public VolumeControl() {
    this(Orientation.horizontal, -1);
  }

  /**
   * Creates a VolumeControl with an optional orientation.
   * 
   * @param orientation
   *          The orientation: horizontal or vertical
   */
  public VolumeControl(Orientation orientation) {
    this(orientation, -1);
  }

  /**
   * Creates a VolumeControl with an optional orientation and component width.
   * 
   * @param orientation
   *          The orientation: horizontal or vertical
   * @param optimalWidth
   *          The optimal width of the slider, -1 if no limitation.
   */
  public VolumeControl(Orientation orientation, int optimalWidth) {
    init(orientation, optimalWidth);
  }

  /**
   * Returns the component.
   * 
   * @return The component.
   */
  public JComponent getComponent() {
    return panel;
  }

  /**
   * Returns the minimal volume.
   * 
   * @return The minimal volume.
   */
  public int getMinVolume() {
    return SLIDER_MIN;
  }

  /**
   * Returns the maximum volume.
   * 
   * @return The maximum volume.
   */
  public int getMaxVolume() {
    return SLIDER_MAX;
  }

  /**
   * Sets the speaker level.
   * 
   * @param volume
   *          The volume between minimal and maximum.
   */
  public void speakerVolumeChanged(int volume) {
    // Converts slider steps to a fraction of full output. For example, 10 of 20 gives 0.5, and 0
    // gives 0.0.
    double level = (double) volume / (double) SLIDER_MAX;
    Phone.get().setOutputLevel(level);
  }

  /**
   * Returns the current volume
   * 
   * @return The volume between minimal and maximum.
   */
  public int getVolume() {
    return slider.getValue();
  }

  /**
   * Sets the speaker volume.
   * 
   * @param volume
   *          The volume between minimal and maximum.
   */
  public void setSpeakerVolume(int volume) {
    // Values outside 0..20 are rejected before the slider is touched. This path does not set
    // settingValue, so the listener passes the new value on to the phone.
    if (volume < SLIDER_MIN || volume > SLIDER_MAX) {
      throw new IllegalArgumentException("volume: " + volume);
    }
    slider.setValue(volume);
  }

  /**
   * Updates the current volume level of the slider
   */
  public void updateLevel() {
    Phone phone = Phone.get();
    // The flag makes SliderListener ignore the change caused by this call, so a level read from
    // the phone is not sent back to it. The finally block clears the flag even if setValue throws.
    settingValue = true;
    try {
      // This is the inverse of speakerVolumeChanged, with the fraction truncated by the cast. For
      // example, level 0.57 gives 11.4, which becomes 11.
      slider.setValue((int) (phone.getOutputLevel() * SLIDER_MAX));
    } finally {
      settingValue = false;
    }
  }

  private void init(Orientation orientation, int optimalWidth) {
    // createSlider attaches this listener to the new slider, so it must be assigned before that
    // call.
    sliderListener = new SliderListener();
    slider = createSlider(orientation, optimalWidth);
    
    panel = new JPanel();
    int boxOrientation = (orientation == Orientation.horizontal ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS);
    panel.setLayout(new BoxLayout(panel, boxOrientation));
    JLabel lowLabel = new JLabel(IconFactory.getIcon("lowVolume"));
    lowLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
    lowLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    panel.add(lowLabel);
    panel.add(slider, BorderLayout.CENTER);
    JLabel highLabel = new JLabel(IconFactory.getIcon("highVolume"));
    highLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
    highLabel.setAlignmentY(Component.CENTER_ALIGNMENT);
    panel.add(highLabel);

    String tooltip = XccLocale.getString("volumeControl_tooltip");
    slider.setToolTipText(tooltip);
    lowLabel.setToolTipText(tooltip);
    highLabel.setToolTipText(tooltip);
  }

  private JSlider createSlider(Orientation orientation, int optimalWidth) {
    int sliderOrientation = (orientation == Orientation.horizontal ? JSlider.HORIZONTAL : JSlider.VERTICAL);
    JSlider newSlider = new JSlider(sliderOrientation, SLIDER_MIN, SLIDER_MAX, SLIDER_INITIAL);
    // A width of zero or less, such as the default -1, leaves the slider width unconstrained.
    if (optimalWidth > 0) {
      ComponentUtil.limitComponentWidth(newSlider, optimalWidth);
    }
    newSlider.setSnapToTicks(true);
    newSlider.addChangeListener(sliderListener);
    return newSlider;
  }

  private class SliderListener implements ChangeListener {

    /**
     * Sets the speaker level from the slider value.
     * 
     * @param e
     *          The {@link ChangeEvent}.
     */
    public void stateChanged(ChangeEvent e) {
      // True only while updateLevel is running.
      if (settingValue) {
        return;
      }

      speakerVolumeChanged(slider.getValue());
    }

  }

}
