package nl.ixrivik.xcc.ui.forms.basic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** An enumeration's list is loaded when it is first shown, kept, and loaded again after invalidate. */
public class DynamicComboBoxModelTest {
	private int loads;

	private final DynamicComboBoxModel<String> model = new DynamicComboBoxModel<String>() {
		@Override
		public void update() {
			loads++;
			update(new String[] { "a" + loads, "b" + loads });
		}
	};

	@Test
	public void loadsLazilyAndAgainAfterInvalidate() {
		model.update(new String[] { "current" });
		model.setSelectedItem("current");
		assertEquals(0, loads);
		assertEquals(2, model.getSize());
		assertEquals("a1", model.getElementAt(0));
		assertEquals(1, loads);
		model.addElement("typed");
		assertEquals("typed", model.getElementAt(2));
		assertEquals(1, loads);
		model.invalidate();
		assertEquals("b2", model.getElementAt(1));
		assertEquals(2, model.getSize());
		assertEquals("current", model.getSelectedItem());
	}
}
