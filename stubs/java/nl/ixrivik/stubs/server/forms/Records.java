/*
 * Stand-in for the client's application server: a named, shared, in-memory list of records (for
 * example contacts, chat messages or calendar events). Tables show them, searches match them, and
 * every change queues a notification of type "<name>Changed" for all live sessions.
 */
package nl.ixrivik.stubs.server.forms;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;

import nl.ixrivik.stubs.server.SessionServant;

public final class Records {
	private static final Map<String, Records> all = new HashMap<>();
	private static final AtomicLong ids = new AtomicLong();

	public final String name;
	private final List<Map<String, String>> list = new ArrayList<>();

	private Records(String name) {
		this.name = name;
	}

	/** The records of that name, created empty on first use. */
	public static synchronized Records of(String name) {
		return all.computeIfAbsent(name, Records::new);
	}

	/** Adds a record from key, value pairs; it gets a fresh "id" unless one is given. */
	public Map<String, String> add(String... keyValues) {
		Map<String, String> r = new LinkedHashMap<>();
		r.put("id", name + ids.incrementAndGet());
		for (int i = 1; i < keyValues.length; i += 2)
			r.put(keyValues[i - 1], keyValues[i]);
		return insert(list.size(), r);
	}

	public Map<String, String> insert(int index, Map<String, String> record) {
		synchronized (this) {
			record.putIfAbsent("id", name + ids.incrementAndGet());
			list.add(Math.max(0, Math.min(index, list.size())), record);
		}
		changed(record.get("id"));
		return record;
	}

	public void remove(String id) {
		boolean removed;
		synchronized (this) {
			removed = list.removeIf(r -> id.equals(r.get("id")));
		}
		if (removed)
			changed(id);
	}

	public void set(String id, String key, String value) {
		synchronized (this) {
			Map<String, String> r = get(id);
			if (r == null)
				return;
			r.put(key, value);
		}
		changed(id);
	}

	public synchronized Map<String, String> get(String id) {
		for (Map<String, String> r : list)
			if (id.equals(r.get("id")))
				return r;
		return null;
	}

	/** A snapshot of the records. */
	public synchronized List<Map<String, String>> list() {
		List<Map<String, String>> copy = new ArrayList<>();
		for (Map<String, String> r : list)
			copy.add(new LinkedHashMap<>(r));
		return copy;
	}

	/** The records that pass the test, in order. */
	public List<Map<String, String>> select(Predicate<Map<String, String>> test) {
		List<Map<String, String>> l = list();
		l.removeIf(test.negate());
		return l;
	}

	/** Records whose given keys contain the text, ignoring case. */
	public List<Map<String, String>> search(String text, String... keys) {
		String t = text.toLowerCase();
		return select(r -> {
			for (String k : keys)
				if (r.getOrDefault(k, "").toLowerCase().contains(t))
					return true;
			return false;
		});
	}

	/** Orders records by one key, text-wise ignoring case. */
	public static Comparator<Map<String, String>> by(String key) {
		return Comparator.comparing(r -> r.getOrDefault(key, ""), String.CASE_INSENSITIVE_ORDER);
	}

	private void changed(String id) {
		SessionServant.notifyAllSessions(name + "Changed", id);
	}
}
