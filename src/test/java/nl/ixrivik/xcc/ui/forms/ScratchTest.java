package nl.ixrivik.xcc.ui.forms;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.frames.FormFrame;

public class ScratchTest {
	@BeforeClass
	public static void start() throws Exception {
		FormsHarness.start();
	}

	@Test
	public void explore() throws Exception {
		Thread.sleep(2000);
		FormFrame f = FormsHarness.frame(0);
		System.out.println("FRAME form=" + (f.getForm() == null ? null : f.getForm().getUIForm().getId()) + " title=" + f.getTitle());
		FormsHarness.onEdt(() -> FormFactory.showForm("Contacts"));
		Form c = FormsHarness.awaitForm("Contacts");
		System.out.println("CONTACTS " + c + " hist=" + java.util.Arrays.toString(f.getFormHistory()) + " prev=" + f.hasPreviousForm());
		dump(c.getComponent(), "");
	}

	static void dump(java.awt.Component c, String ind) {
		System.out.println(ind + c.getClass().getName() + (c instanceof javax.swing.JLabel ? " '" + ((javax.swing.JLabel) c).getText() + "'" : "") + (c instanceof javax.swing.text.JTextComponent ? " '" + ((javax.swing.text.JTextComponent) c).getText() + "'" : ""));
		if (c instanceof java.awt.Container)
			for (java.awt.Component k : ((java.awt.Container) c).getComponents())
				dump(k, ind + " ");
	}
}
