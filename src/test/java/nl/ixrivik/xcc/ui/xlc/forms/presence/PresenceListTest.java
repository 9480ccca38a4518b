/*
 * Checks that the client's presence list loads colleagues with their seeded status and follows
 * later changes made on the stub server, that the grouped and full presence forms show them and a
 * name opens the person form, and that a colleagues table read while an entry is hidden shows it
 * after a format switch. All tests share the one client started by MainWindowHarness.start and
 * wait with await or awaitComponent, since presence and forms arrive asynchronously; Swing work
 * runs through onEdt.
 */
package nl.ixrivik.xcc.ui.xlc.forms.presence;

import static nl.ixrivik.xcc.ui.xlc.MainWindowHarness.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JLabel;

import org.junit.BeforeClass;
import org.junit.Test;

import nl.ixrivik.stubs.server.Accounts;
import nl.ixrivik.xcc.common.forms.PresenceListFormDefinitions.PhoneLineStatus;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.csi.UITable;
import nl.ixrivik.xcc.ui.forms.basic.BasicHyperlinkField;
import nl.ixrivik.xcc.ui.presencelist.PresenceList;
import nl.ixrivik.xcc.ui.presencelist.PresenceListEntry;
import nl.ixrivik.xcc.ui.xlc.MainWindowHarness;
import nl.ixrivik.xcc.ui.xlc.forms.presence.FullPresenceListForm.PresenceListFormat;

/** The presence list holds the colleagues and follows their status; the grouped and full lists show them, and a name opens the person. */
public class PresenceListTest {

	@BeforeClass
	public static void start() throws Exception {
		MainWindowHarness.start();
	}

	@Test
	public void presenceFollowsColleaguesStatus() throws Exception {
		// Waits for the list and for anna's entry, because getPresence is null until presence has
		// loaded and the assertions below read entries directly.
		await("presence list", () -> XlcPresenceList.getPresence() != null && XlcPresenceList.getPresence().getAddressableEntry("anna") != null);
		PresenceList list = XlcPresenceList.getPresence();
		// These three read the stub's starting data: bram busy with the status text Busy, chris
		// offline.
		assertTrue(list.getAddressableEntry("bram").isBusy());
		assertEquals(PhoneLineStatus.offline, list.getAddressableEntry("chris").getStatus());
		assertEquals("Busy", list.getAddressableEntry("bram").getStatusMessage());
		// Only the stub account changes here; the client must notice it by itself, hence the
		// await. getStatusMessage gives the status's text, Do not disturb, while getMessage gives
		// the personal message set above.
		Accounts.user("anna").message = "In a meeting";
		Accounts.user("anna").status = "dnd";
		await("anna dnd", () -> XlcPresenceList.getPresence().getAddressableEntry("anna").getStatus() == PhoneLineStatus.dnd
				&& "Do not disturb".equals(XlcPresenceList.getPresence().getAddressableEntry("anna").getStatusMessage()));
		assertEquals("In a meeting", XlcPresenceList.getPresence().getAddressableEntry("anna").getMessage());
	}

	@Test
	public void groupedAndFullListsShowColleagues() throws Exception {
		FormFactory.showForm("OpenPresenceList");
		awaitForm(GroupedPresenceListForm.class);
		awaitComponent(JLabel.class, l -> l.getText() != null && l.getText().contains("Bram"));
		clickLink("Anna de Vries");
		// her person form: the call link of her extension and the link that starts a chat
		awaitComponent(HyperlinkLabel.class, l -> "Chat".equals(l.getText()));
		awaitComponent(BasicHyperlinkField.ReferenceLabel.class, l -> "204".equals(l.getText()));
		FormFactory.showForm("FullPresenceList");
		awaitForm(FullPresenceListForm.class);
	}

	@Test
	public void colleagueHiddenAtFirstReadShowsOnceVisible() throws Exception {
		await("presence list", () -> XlcPresenceList.getPresence() != null && XlcPresenceList.getPresence().getAddressableEntry("chris") != null);
		FormFactory.showForm("OpenPresenceList");
		GroupedPresenceListForm form = awaitForm(GroupedPresenceListForm.class);
		PresenceListEntry chris = XlcPresenceList.getPresence().getAddressableEntry("chris");
		// the colleagues table is read while chris is hidden; switching the view shows him once he is visible
		PresenceEntriesFormComponent colleagues = onEdt(() -> {
			// Hiding chris before the constructor means the FULL table is read without him; he is
			// shown again before setPresenceListFormat, so the COMPACT rebuild has to read the
			// list anew to find his label.
			chris.setShowInPresenceList(false);
			PresenceEntriesFormComponent c = new PresenceEntriesFormComponent(form, (UITable) form.lookupComponent("colleagues"), PresenceListFormat.FULL);
			chris.setShowInPresenceList(true);
			c.setPresenceListFormat(PresenceListFormat.COMPACT);
			return c;
		});
		try {
			assertNotNull(onEdt(() -> find(colleagues.getComponent(), JLabel.class, l -> l.getText() != null && l.getText().contains("Chris"))));
		} finally {
			// The extra component is closed even when the assertion fails.
			onEdt(colleagues::close);
		}
	}
}
