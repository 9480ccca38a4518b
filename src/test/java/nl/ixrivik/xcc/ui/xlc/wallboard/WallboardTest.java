package nl.ixrivik.xcc.ui.xlc.wallboard;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.awaitComponent;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;
import nl.ixrivik.xcc.ui.xlc.forms.calls.ActiveCallsForm;

/** Job 26: the wallboard of a queue shows its agents and waiting calls; the active calls show the calls and queues. */
public class WallboardTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	@Test
	public void wallboardAndActiveCalls() throws Exception {
		FormFactory.showForm("wallboardCallQueue?queue=Sales");
		MainWindowHarness.awaitForm(CallQueueForm.class);
		awaitComponent(JLabel.class, l -> "Anna de Vries".equals(l.getText()));
		awaitComponent(JLabel.class, l -> String.valueOf(l.getText()).contains("Waiting"));

		FormFactory.showForm("activeCalls");
		MainWindowHarness.awaitForm(ActiveCallsForm.class);
		awaitComponent(JLabel.class, l -> "Carla Smit (Smit Bouw)".equals(l.getText()));
		MainWindowHarness.clickLink(awaitComponent(JLabel.class, l -> "Queues".equals(l.getText())));
		awaitComponent(JLabel.class, l -> "Sales".equals(l.getText()));
	}
}
