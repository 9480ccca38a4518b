package nl.ixrivik.xcc.ui.xlc.wallboard;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.phone.Line.LineState;
import nl.ixrivik.xcc.phone.PhoneSession;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.PhoneHandler;
import nl.ixrivik.xcc.ui.core.phone.PhoneDialer;
import nl.ixrivik.xcc.ui.csi.UIFormUpdateSpecification;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;
import nl.ixrivik.xcc.ui.xlc.forms.calls.ActiveCallsForm;

/**
 * The wallboard of a queue shows its agents and waiting calls; the active calls show the
 * calls and queues; a call of the user shows in the calls and counts on the wallboard; a
 * rebuild keeps the counted times; its rounded panels paint their corners right.
 */
public class WallboardTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	@Test
	public void wallboardAndActiveCalls() throws Exception {
		FormFactory.showForm("wallboardCallQueue?queue=Sales");
		awaitForm(CallQueueForm.class);
		awaitComponent(JLabel.class, l -> "Anna de Vries".equals(l.getText()));
		awaitComponent(JLabel.class, l -> String.valueOf(l.getText()).contains("Waiting"));

		FormFactory.showForm("activeCalls");
		awaitForm(ActiveCallsForm.class);
		awaitComponent(JLabel.class, l -> "Carla Smit (Smit Bouw)".equals(l.getText()));
		clickLink(awaitComponent(JLabel.class, l -> "Queues".equals(l.getText())));
		awaitComponent(JLabel.class, l -> "Sales".equals(l.getText()));
	}

	@Test
	public void callOfTheUserShowsInCallsAndCountsOnTheWallboard() throws Exception {
		FormFactory.showForm("wallboardCallQueue?queue=Support");
		CallQueueForm wallboard = awaitForm(CallQueueForm.class);
		FormFactory.showForm("activeCalls");
		awaitForm(ActiveCallsForm.class);
		await("demo's calls", () -> "0".equals(agentCell(wallboard, "Demo User", 5)));
		await("phone", () -> PhoneHandler.getPhoneState() == PhoneHandler.PhoneState.available);

		Line line = PhoneDialer.dial("0307654321", null, null);
		awaitComponent(JLabel.class, l -> "Daan Visser (Visser & Zn)".equals(l.getText()));
		PhoneSession.await(line, LineState.connected);
		line.hangUp();
		await("call counted", () -> "1".equals(agentCell(wallboard, "Demo User", 5)));
		await("call gone", () -> find(ApplicationController.instance().getFrame(), JLabel.class,
				l -> "Daan Visser (Visser & Zn)".equals(l.getText())) == null);
	}

	/** A rebuild of the wallboard, as a resize or an update makes, keeps the call time counted so far. */
	@Test
	public void rebuildKeepsTheCountedCallTime() throws Exception {
		FormFactory.showForm("wallboardCallQueue?queue=Sales");
		CallQueueForm wallboard = awaitForm(CallQueueForm.class);
		await("3 s counted", () -> "3s".equals(agentCell(wallboard, "Anna de Vries", 1)));
		onEdt(() -> {
			wallboard.updateForm(new UIFormUpdateSpecification[0]);
			return null;
		});
		onEdt(() -> {}); // the rebuild that updateForm queued has run
		await("a tick", () -> !"0s".equals(agentCell(wallboard, "Anna de Vries", 1)));
		String time = agentCell(wallboard, "Anna de Vries", 1);
		assertTrue(time, Integer.parseInt(time.replace("s", "")) >= 3);
	}

	/** A rounded panel with a border squares its skipped corner at the corner inside the border. */
	@Test
	public void roundedPanelSquaresASkippedCornerInsideItsBorder() {
		SquirclePanel panel = new SquirclePanel(SquirclePanel.Corner.BOTTOM_RIGHT);
		panel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
		panel.setBackground(Color.WHITE);
		panel.setSize(60, 40);
		BufferedImage image = new BufferedImage(60, 40, BufferedImage.TYPE_INT_ARGB);
		Graphics2D g = image.createGraphics();
		onEdt(() -> panel.paint(g));
		g.dispose();
		assertEquals(Color.WHITE.getRGB(), image.getRGB(54, 34));
	}

	/** A repaint of a rounded panel alone shows its parent's present background in its round corners. */
	@Test
	public void roundedPanelShowsItsParentInItsCorners() throws Exception {
		JPanel parent = new JPanel(new BorderLayout());
		parent.setBorder(BorderFactory.createEmptyBorder(20, 20, 20, 20));
		parent.setBackground(Color.RED);
		SquirclePanel panel = new SquirclePanel();
		panel.setBackground(Color.WHITE);
		parent.add(panel);
		JWindow window = onEdt(() -> {
			JWindow w = new JWindow();
			w.setContentPane(parent);
			w.setBounds(100, 100, 100, 80);
			w.setVisible(true);
			return w;
		});
		Robot robot = new Robot();
		await("shown", panel::isShowing);
		robot.waitForIdle();
		Color corner = onEdt(() -> {
			parent.setBackground(Color.BLUE);
			panel.paintImmediately(0, 0, panel.getWidth(), panel.getHeight());
			Toolkit.getDefaultToolkit().sync();
			Point p = panel.getLocationOnScreen();
			return robot.getPixelColor(p.x, p.y);
		});
		onEdt(window::dispose);
		assertEquals(Color.BLUE, corner);
	}

	/** A cell of the agent's row on the wallboard, counted from the agent's name. */
	private static String agentCell(CallQueueForm wallboard, String agent, int column) {
		JLabel name = find(wallboard.getComponent(), JLabel.class, l -> agent.equals(l.getText()));
		if (name == null)
			return null;
		java.util.List<Component> row = Arrays.asList(name.getParent().getComponents());
		// status, name, current (1), average, in, out, total (5)
		return ((JLabel) row.get(row.indexOf(name) + column)).getText().trim();
	}
}
