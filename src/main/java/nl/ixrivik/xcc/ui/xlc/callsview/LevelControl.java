package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.Component;
import java.awt.Cursor;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;

/**
 * GUI component that can control a numer of levels.
 * <p>
 * Simple levels are supported (i.e. there are no intermediate values).
 * <p>
 * The method {@link #valueChanged(int) valueChanged} is called when the level is modified by the GUI.
 * <p>
 * The current level can also be set by the method {@link #setValue(int)}.
 * <p>
 * The value passed to {@link #setValue(int)} or passed as a parameter to the overriden
 * {@link #valueChanged(int) valueChanged} method is in the {@link #getMinValue()} to {@link #getMaxValue()}
 * range.
 * <p>
 * This component resides in a panel {@link #getComponent()} with an optional min- and max-icon and in between a
 * {@code JSlider} {@link #getSlider()}.
 * <p>
 * Values from {@link #getMinValue()} to {@link #getMaxValue()} are supported with 1 increment.
 */
public class LevelControl {

	/** Lower value bound of the level control. */
	private static final int SLIDER_MIN = 0;

	/** Upper value bound of the level control. */
	private static final int SLIDER_MAX = 20;

	/**
	 * GUI component with optional iconst left or right of the level component.
	 */
	private JPanel panel;

	/**
	 * Level control.
	 */
	private JSlider slider;

	/**
	 * Is the setValue method setting the value.
	 */
	private boolean settingValue;

	public enum Orientation {
		horizontal, vertical
	}

	/**
	 * Constructor for a horizontal level control with no icons.
	 * 
	 */
	public LevelControl() {
		// A slider size of -1, or any value of 0 or less, leaves the slider size unconstrained.
		this(Orientation.horizontal, null, null, -1);
	}

	/**
	 * Constructor for a level control with no icons.
	 * 
	 * @param orientation
	 *            Control orientation (horizontal/vertical)
	 */
	public LevelControl(Orientation orientation) {
		this(orientation, null, null, -1);
	}

	/**
	 * Constructor for a level control with single icon for the min value.
	 * 
	 * @param orientation
	 *            Control orientation (horizontal/vertical)
	 */
	public LevelControl(Orientation orientation, Icon minValueIcon) {
		this(orientation, minValueIcon, null, -1);
	}

	/**
	 * Constructor for a level control.
	 * 
	 * @param orientation
	 *            Control orientation (horizontal/vertical)
	 * @param minValueIcon
	 *            Icon for min value (at left/bottom), can be {@code null}.
	 * @param maxValueIcon
	 *            Icon for max value (at right/top), can be {@code null}.
	 * @param sliderSize
	 *            Size of the slider {@code -1} for none.
	 */
	public LevelControl(Orientation orientation, Icon minValueIcon, Icon maxValueIcon, int sliderSize) {
		createComponent(orientation, minValueIcon, maxValueIcon, sliderSize);

		// Added after createComponent, because the slider only exists once the component is
		// created.
		slider.addChangeListener(new SliderListener());
	}

	public JComponent getComponent() {
		return panel;
	}

	/**
	 * @return Get slider.
	 */
	JComponent getSlider() {
		return slider;
	}

	/**
	 * @return Min level.
	 */
	public int getMinValue() {
		return SLIDER_MIN;
	}

	/**
	 * @return Max level.
	 */
	public int getMaxValue() {
		return SLIDER_MAX;
	}

	/**
	 * Called when a value is changed by handling by the GUI.
	 * <p>
	 * 
	 * @param newValue
	 *            New level value.
	 */
	protected void valueChanged(int newValue) {
	}

	/**
	 * @return Current level value.
	 */
	public int getValue() {
		return slider.getValue();
	}

	/**
	 * Set the current level value.
	 * <p>
	 * This does not trigger {@link #valueChanged(int) valueChanged}.
	 * <p>
	 * 
	 * @param value
	 *            New level value in the {@link #getMinValue()} to {@link #getMaxValue()} range.
	 */
	public void setValue(int value) {
		// Only the 0 to 20 range is accepted, which gives 21 levels. Anything outside it throws
		// before the slider is touched.
		if (value < SLIDER_MIN || value > SLIDER_MAX)
			throw new IllegalArgumentException("value: " + value);

		// The flag makes SliderListener ignore the resulting change event, so programmatic updates
		// never reach valueChanged.
		settingValue = true;
		try {
			slider.setValue(value);
		}
		finally {
			// Reset in finally so a failing setValue cannot leave change notifications suppressed
			// for good.
			settingValue = false;
		}
	}

	/**
	 * Create component.
	 * <p>
	 * 
	 * @param orientation
	 *            Controller orientation.
	 * @param minValueIcon
	 *            Left or bottom icon.
	 * @param maxValueIcon
	 *            Right or top icon.
	 * @param sliderSize
	 *            Preferred size of the slider, {@code -1} for none.
	 */
	private void createComponent(Orientation orientation, Icon minValueIcon, Icon maxValueIcon, int sliderSize) {
		panel = new JPanel();
		panel.setOpaque(false);

		// A horizontal control lays components out left to right, and a vertical one top to
		// bottom.
		int boxOrientation = (orientation == Orientation.horizontal) ? BoxLayout.X_AXIS : BoxLayout.Y_AXIS;
		panel.setLayout(new BoxLayout(panel, boxOrientation));

		// In vertical mode the icons are swapped, because BoxLayout places the first child at the
		// top. The max icon therefore ends up above the slider and the min icon below it.
		Icon icon1 = (orientation == Orientation.horizontal) ? minValueIcon : maxValueIcon;
		Icon icon2 = (orientation == Orientation.horizontal) ? maxValueIcon : minValueIcon;

		if (icon1 != null) {
			Component lblIcon = createIcon(icon1);
			panel.add(lblIcon);
		}

		slider = createSlider(orientation, sliderSize);
		panel.add(slider);

		if (icon2 != null) {
			Component lblIcon = createIcon(icon2);
			panel.add(lblIcon);
		}
	}

	/**
	 * Create icon component.
	 * <p>
	 * 
	 * @param icon
	 *            Icon for the component.
	 * @return Returns label with icon.
	 */
	private static Component createIcon(Icon icon) {
		JLabel label = new JLabel(icon);
		// Centre alignment keeps the icon centred against the slider on the cross axis of the
		// BoxLayout.
		label.setAlignmentX(Component.CENTER_ALIGNMENT);
		label.setAlignmentY(Component.CENTER_ALIGNMENT);

		return label;
	}

	/**
	 * Create slider component.
	 * <p>
	 * 
	 * @param orientation
	 *            Component orientation (horizontal/vertical).
	 * @param sliderSize
	 *            Prefer size for the slider, {@code -1} for none.
	 * @return Returns slider component.
	 */
	private static JSlider createSlider(Orientation orientation, int sliderSize) {
		int sliderOrientation = (orientation == Orientation.horizontal) ? JSlider.HORIZONTAL : JSlider.VERTICAL;
		// The slider starts at 0, the minimum, until setValue is called.
		JSlider slider = new JSlider(sliderOrientation, SLIDER_MIN, SLIDER_MAX, 0);
		// The limit applies along the slider's length only: width when horizontal, height when
		// vertical.
		if (sliderSize > 0) {
			if (orientation == Orientation.horizontal)
				ComponentUtil.limitComponentWidth(slider, sliderSize);
			else
				ComponentUtil.limitComponentHeight(slider, sliderSize);
		}
		slider.setSnapToTicks(true);

		slider.setForeground(ColorMapping.getColor("xcc.color.alternativeForeground"));

		slider.setOpaque(false);
		slider.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

		return slider;
	}

	/**
	 * Level slider listener.
	 */
	private class SliderListener implements ChangeListener {
		@Override
		public void stateChanged(ChangeEvent e) {
			// Do not notify level change when setting the value programmatically.
			if (settingValue)
				return;

			// Notifies only when the user releases the knob, not for each intermediate drag
			// position.
			if (!slider.getValueIsAdjusting()) {
				valueChanged(slider.getValue());
			}
		}
	}
}
