package nl.ixrivik.xcc.ui.xlc.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Map;

import org.junit.Test;

import nl.ixrivik.xcc.common.IconIdFormat.IconSize;
import nl.ixrivik.xcc.common.IconIdFormat.IconType;
import nl.ixrivik.xcc.ui.core.IconFactory.IconInfo;

/** The merged icon mapping: later load methods override earlier ones, and every path is complete. */
public class XlcIconMappingTest {
	private final Map<IconInfo, String> map = XlcIconMapping.getMapping();

	private String path(String name, IconSize size, IconType type) {
		return map.get(new IconInfo(name, size, type));
	}

	@Test
	public void laterLoadsOverrideEarlierOnes() {
		// load1 maps print to "pring", load2 corrects it
		assertEquals("images/xlc/normal/small/print.16.png", path("print", IconSize.small, IconType.normal));
		// load1 maps phoneCallAvailable to the highlighted phone, load3 to its own file
		assertEquals("images/xlc/normal/medium/phoneCallAvailable.24.png", path("phoneCallAvailable", IconSize.medium, IconType.normal));
	}

	@Test
	public void loadIconMapsEverySizeOfBothTypes() {
		assertEquals("images/xlc/normal/xl/address.48.png", path("host", IconSize.XL, IconType.normal));
		assertEquals("images/xlc/alternative/small/address.16.png", path("host", IconSize.small, IconType.alternative));
	}

	@Test
	public void everyPathHasItsFolder() {
		for (String p : map.values())
			assertFalse(p, p.startsWith("null"));
	}
}
