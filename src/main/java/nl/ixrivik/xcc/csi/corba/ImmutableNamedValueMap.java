package nl.ixrivik.xcc.csi.corba;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import nl.ixrivik.xcc.corba.CSI.NamedValue;

/**
 * An unmodifiable map of the name/value pairs that the server sent. With duplicate names, the
 * later value wins.
 */
public class ImmutableNamedValueMap extends AbstractMap<String, String> {
	private final Map<String, String> map;

	public ImmutableNamedValueMap(NamedValue[] values) {
		Map<String, String> m = new LinkedHashMap<String, String>(values.length * 2);
		for (NamedValue v : values) {
			m.put(v.name, v.value);
		}
		map = Collections.unmodifiableMap(m);
	}

	@Override
	public String get(Object key) {
		return map.get(key);
	}

	@Override
	public boolean containsKey(Object key) {
		return map.containsKey(key);
	}

	@Override
	public Set<Map.Entry<String, String>> entrySet() {
		return map.entrySet();
	}
}
