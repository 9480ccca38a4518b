/*
 * Stacks one LineComponent per line vertically inside a JLayer. The layer catches mouse enter and
 * exit over the whole panel and passes them on to every line component. While at least one line is
 * present, a one-second Swing timer calls updateTimers on each one. Adding and removing keep the
 * list, the panel children, the line numbers and the separator borders in step, with the list in
 * the same order as the panel children.
 */
package nl.ixrivik.xcc.ui.xlc.callsview;

import java.awt.AWTEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLayer;
import javax.swing.JPanel;
import javax.swing.Timer;
import javax.swing.plaf.LayerUI;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.csi.ColorMapping;

public class CallsPanel {
	private JPanel panel;
	private JLayer<JComponent> callsLayer;
	/**
	 * Index 0 is the top line, which is drawn without a separator.
	 */
	private List<LineComponent> lineComponents = Collections.synchronizedList(new ArrayList<LineComponent>());
	private Timer updateTimer;

	public CallsPanel() {
		panel = new JPanel();
		panel.setOpaque(false);
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		
		callsLayer = new JLayer<JComponent>(panel, new CallsLayerUI());

		// A Swing Timer fires on the event dispatch thread, so line components can update their
		// labels directly.
		updateTimer = new Timer(1000, new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				updateTimers();
			}
		});
		updateTimer.setRepeats(true);
	}
	
	public JComponent getComponent() {
		return callsLayer;
	}
	
	public int size() {
		return lineComponents.size();
	}

	public void close() {
		updateTimer.stop();
	}
	
	LineComponent addLineComponent(Line line) {
		LineComponent c = new LineComponent(line);
		// The border is chosen from the size before adding, so only the first component gets no
		// top line.
		setLineComponentBorder(c, lineComponents.size());
		
		lineComponents.add(c);
		panel.add(c.getComponent());
		
		updateLineNumbers();
		
		// Starts the timer only on the change from zero lines to one.
		if (lineComponents.size() == 1) {
			updateTimer.start();
		}
		
		return c;
	}
	
	void removeLineComponent(LineComponent lineComponent) {
		lineComponents.remove(lineComponent);
		panel.remove(lineComponent.getComponent());
		
		// The new first component may have had a separator, so its border is reset to none. With
		// no lines left the timer stops.
		if (lineComponents.size() == 0) {
			updateTimer.stop();
		} else {
			updateLineNumbers();
			setLineComponentBorder(lineComponents.get(0), 0);
		}
	}
	
	/**
	 * Hangs up each line before removing its view. No renumbering is needed because the list ends
	 * empty.
	 */
	void clear() {
		for (LineComponent cmp : lineComponents) {
			cmp.hangup();
			panel.remove(cmp.getComponent());
		}
		lineComponents.clear();
		updateTimer.stop();
	}
	
	void updateLineNumbers() {
		for (LineComponent c : lineComponents) {
			c.updateLineNumber();			
		}
	}

	LineComponent lookupLineComponent(Line line) {
		for (LineComponent c : lineComponents) {
			// Compares by identity, so only the same Line object matches.
			if (c.getLine() == line) {
				return c;
			}
		}
		return null;
	}
	
	/**
	 * Only MOUSE_ENTERED and MOUSE_EXITED are handled, and each goes to every line component, not
	 * just the one under the cursor.
	 */
	private void dispatchMouseEvent(MouseEvent e) {
		final boolean mouseEntered;
		
		int id = e.getID();
		if (id == MouseEvent.MOUSE_ENTERED) {
			mouseEntered = true;
		} else
		if (id == MouseEvent.MOUSE_EXITED) {
			mouseEntered = false;
		} else {
			return;
		}

		for (LineComponent c : lineComponents) {
			if (mouseEntered) {
				c.mouseEntered();
			} else {
				c.mouseExited();
			}
		}
	}
	
	private void updateTimers() {
		for (LineComponent c : lineComponents) {
			c.updateTimers();
		}
	}
	
	private class CallsLayerUI extends LayerUI<JComponent> {
		@Override
		public void installUI(JComponent c) {
			super.installUI(c);

			@SuppressWarnings("unchecked")
			JLayer<JComponent> jlayer = (JLayer<JComponent>) c;
			// Without this mask the layer would not receive mouse events in processMouseEvent.
			// uninstallUI sets it back to 0.
			jlayer.setLayerEventMask(AWTEvent.MOUSE_EVENT_MASK);
		}
		
		@Override
		public void uninstallUI(JComponent c) {
			@SuppressWarnings("unchecked")
			JLayer<JComponent> jlayer = (JLayer<JComponent>) c;
			jlayer.setLayerEventMask(0);
			super.uninstallUI(c);
		}
		
	    @Override
	    protected void processMouseEvent(MouseEvent e, JLayer<? extends JComponent> l) {
	    	dispatchMouseEvent(e);
	    }
	}
	
	/**
	 * Draws a one-pixel top line for every position except index 0.
	 */
	private void setLineComponentBorder(LineComponent c, int index) {
		c.getComponent().setBorder(
				BorderFactory.createCompoundBorder(
						BorderFactory.createMatteBorder(index == 0 ? 0 : 1, 0, 0, 0, ColorMapping.getColor("xcc.color.alternativeBackground")),
						BorderFactory.createEmptyBorder(0, 0, 0, 0)
				));
	}
}
