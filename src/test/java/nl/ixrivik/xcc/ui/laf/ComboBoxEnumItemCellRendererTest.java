package nl.ixrivik.xcc.ui.laf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The type-ahead highlight of a result: the first match of the typed text, in any case, in bold. */
public class ComboBoxEnumItemCellRendererTest {

	@Test
	public void highlightsFirstMatchIgnoringCaseAndEscapesHtml() {
		assertEquals("<b>An</b>na de Vries", ComboBoxEnumItemCellRenderer.highlight("Anna de Vries", "an"));
		assertEquals("Daan V<b>is</b>ser", ComboBoxEnumItemCellRenderer.highlight("Daan Visser", "IS"));
		assertEquals("Smit &amp; <b>Zn</b>", ComboBoxEnumItemCellRenderer.highlight("Smit & Zn", "zn"));
		assertEquals("Bram", ComboBoxEnumItemCellRenderer.highlight("Bram", "x"));
		assertEquals("&lt;b&gt;", ComboBoxEnumItemCellRenderer.highlight("<b>", ""));
	}
}
