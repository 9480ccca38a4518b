/*
 * On initUI, rewrites the UIManager defaults so that each input map gains the Mac keystrokes from
 * the pair table for the actions that map already binds. setMacBindings walks a copy of the
 * defaults. replaceBindings expands every lazy value, and each one that yields an InputMap is
 * replaced under the same key by a new LazyInputMap built from the merged bindings. The remaining
 * private methods only collect or print Aqua key bindings to standard output. The table and the
 * edited UIManager defaults are the only state shared between calls. The result therefore applies
 * to whichever look and feel is installed when initUI runs.
 */
package nl.ixrivik.xcc.ui.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

/**
 * Adds the Mac keystrokes listed in macBindingsList to the input maps of the UI defaults.
 */

public class MacUIInitializer {
	/**
	 * Flat list of pairs, each an action name followed by a keystroke in KeyStroke.getKeyStroke
	 * text form. An action may occur several times, as caret-end does, and one keystroke may serve
	 * two action names, as meta pressed A does for select-all and selectAll.
	 */
	private static final String[] macBindingsList = {
	      "caret-previous-word","alt pressed KP_LEFT",
	      "caret-next-word","alt pressed KP_RIGHT",
	      "caret-previous-word","alt pressed LEFT",
	      "caret-next-word","alt pressed RIGHT",
	      "focusHeader","alt pressed TAB",
	      "select-all","meta pressed A",
	      "selectAll","meta pressed A",
	      "unselect","meta pressed BACK_SLASH",
	      "copy","meta pressed C",
	      "copy-to-clipboard","meta pressed C",
	      "caret-end","meta pressed DOWN",
	      "caret-end","meta pressed KP_DOWN",
	      "caret-begin-line","meta pressed KP_LEFT",
	      "caret-end-line","meta pressed KP_RIGHT",
	      "caret-begin","meta pressed KP_UP",
	      "caret-begin-line","meta pressed LEFT",
	      "caret-end-line","meta pressed RIGHT",
	      "activate-link-action","meta pressed SPACE",
	      "next-link-action","meta pressed T",
	      "caret-begin","meta pressed UP",
	      "paste","meta pressed V",
	      "paste-from-clipboard","meta pressed V",
	      "cut","meta pressed X",
	      "cut-to-clipboard","meta pressed X",
	      "selection-end-paragraph","shift alt pressed DOWN",
	      "selection-end-paragraph","shift alt pressed KP_DOWN",
	      "selection-previous-word","shift alt pressed KP_LEFT",
	      "selection-next-word","shift alt pressed KP_RIGHT",
	      "selection-begin-paragraph","shift alt pressed KP_UP",
	      "selection-previous-word","shift alt pressed LEFT",
	      "selection-next-word","shift alt pressed RIGHT",
	      "focusHeader","shift alt pressed TAB",
	      "selection-begin-paragraph","shift alt pressed UP",
	      "selection-end","shift meta pressed DOWN",
	      "selection-end","shift meta pressed KP_DOWN",
	      "selection-begin-line","shift meta pressed KP_LEFT",
	      "selection-end-line","shift meta pressed KP_RIGHT",
	      "selection-begin","shift meta pressed KP_UP",
	      "selection-begin-line","shift meta pressed LEFT",
	      "selection-page-right","shift meta pressed PAGE_DOWN",
	      "selection-page-left","shift meta pressed PAGE_UP",
	      "selection-end-line","shift meta pressed RIGHT",
	      "selection-begin","shift meta pressed UP"
	   };

	/**
	 * Table of action name to keystroke list, built once per setMacBindings call from the pair
	 * list in its order. Example: "caret-end" maps to ["meta pressed DOWN", "meta pressed
	 * KP_DOWN"].
	 */
	private static class MacBindings extends TreeMap<String, ArrayList<String>> {
			public MacBindings() {
				// The i + 1 bound skips a trailing unpaired element instead of reading past the
				// end of the array.
				for (int i = 0; i + 1 < macBindingsList.length; i += 2) {
					ArrayList<String> key_strokes = get(macBindingsList[i]);
					// The first occurrence of an action creates its list, and later pairs for that
					// action append to the same list.
					if (key_strokes == null) {
						key_strokes = new ArrayList<String>();
						put(macBindingsList[i], key_strokes);
					}
					key_strokes.add(macBindingsList[i+1]);
				}
			}
	}

	/**
	 * Collects the Aqua key bindings by key action, skipping aqua-specific actions.
	 */
	@SuppressWarnings("unused")
	private static TreeMap<String, TreeSet<String>> collectKeyBindings() {
			// create table of bindings by key action
		TreeMap<String, TreeSet<String>> bindings = new TreeMap<String, TreeSet<String>>();

		// Only values whose class name starts with com.apple.laf.AquaKeyBindings are expanded, so
		// with any other look and feel the result is empty.
		for (Map.Entry<Object, Object> entry : UIManager.getDefaults().entrySet()) {
			if (entry.getValue() == null || !entry.getValue().getClass().getName().startsWith("com.apple.laf.AquaKeyBindings")) {
				continue;
			}
			if (entry.getValue() instanceof UIDefaults.LazyValue) {
				Object input_map_obj = ((UIDefaults.LazyValue)entry.getValue()).createValue(UIManager.getDefaults());
				if (input_map_obj instanceof InputMap) {
					InputMap input_map = (InputMap)input_map_obj;
					if (input_map.size() > 0) {
							// add keystrokes to bindings map
	 					for (KeyStroke key_stroke : input_map.keys()) {
	 						String key_action = input_map.get(key_stroke).toString();
	 						// Actions prefixed with "aqua" are dropped, so the result holds only
	 						// names that can be compared with the pair table.
	 						if (key_action != null && !key_action.startsWith("aqua")) {
	 							addKeyBinding(bindings, key_action, key_stroke.toString());
	 						}
	 					}
					}
				}
			}
		}
		// Maps each action to the sorted set of its keystroke strings, for example "copy" to the
		// keystrokes bound to it.
		return bindings;
	}

	/**
	 * Get-or-create grouping by action, where the TreeSet drops a keystroke already added for that
	 * action.
	 */
	private static void addKeyBinding(TreeMap<String, TreeSet<String>> mapByValue, String key_action, String key_stroke) {
		TreeSet<String> key_stroke_set = mapByValue.get(key_action);
		if (key_stroke_set == null) {
			key_stroke_set = new TreeSet<String>();
			mapByValue.put(key_action, key_stroke_set);
		}
		key_stroke_set.add(key_stroke);
	}

	private static void setMacBindings() {
		MacBindings macBindings = new MacBindings();

		// Iterates over a clone, so the puts made by replaceBindings do not alter the table being
		// walked.
		for (Map.Entry<Object,Object> property : ((Map<Object,Object>)UIManager.getDefaults().clone()).entrySet()) {
			replaceBindings(property.getKey(), property.getValue(), macBindings);
		}
	}

	/**
	 * Expands every lazy value just to test its type, and leaves alone values that are not lazy or
	 * do not yield an InputMap.
	 */
	private static void replaceBindings(Object property, Object value, MacBindings macBindings) {
		if (!(value instanceof UIDefaults.LazyValue)) {
			return;
		}

		Object input_map_obj = ((UIDefaults.LazyValue)value).createValue(UIManager.getDefaults());

		if (!(input_map_obj instanceof InputMap)) {
			return;
		}

		InputMap input_map = (InputMap)input_map_obj;
		// Maps each keystroke string to one action, so adding a table keystroke replaces whatever
		// the map had bound to it.
		Map<String,String> key_map = new HashMap<String,String>();

		// Distinct actions of this map, visited in sorted order.
		Set<String> actions = new TreeSet<String>();
		// keys() lists only this map's own bindings, not those of its parent.
		for (KeyStroke key_stroke : input_map.keys()) {
			String key_stroke_name = key_stroke.toString();
			String action = input_map.get(key_stroke).toString();
			actions.add(action);
			key_map.put(key_stroke_name, action);
		}

		// Only actions already in the map receive table keystrokes. A map binding
		// copy-to-clipboard to ctrl pressed C ends with both that and meta pressed C, while meta
		// pressed T is added only where next-link-action already exists. If a map had both
		// select-all and selectAll, meta pressed A would end on selectAll, since it sorts last.
		for (String action : actions) {
			ArrayList<String> key_strokes = macBindings.get(action);
			if (key_strokes == null) {
				continue;
			}
			for (String key_stroke : key_strokes) {
				key_map.put(key_stroke, action);
			}
		}

		// Flattened as alternating keystroke and action, the form LazyInputMap takes.
		ArrayList<Object> lazy_values = new ArrayList<Object>();
		for (Map.Entry<String, String> entry : key_map.entrySet()) {
			lazy_values.add(entry.getKey());
			lazy_values.add(entry.getValue());
		}

		UIDefaults.LazyInputMap new_input_map = new UIDefaults.LazyInputMap(lazy_values.toArray());
		UIManager.getDefaults().put(property, new_input_map);
	}

	/**
	 * Prints all key and action mappings.
	 */
	@SuppressWarnings("unused")
	private static void showKeyBindings() {
		// Two aggregates over all maps: one from action to keystrokes, the other from keystroke to
		// actions.
		TreeMap<String,SortedSet<String>> all_by_action = new TreeMap<String,SortedSet<String>>();
		TreeMap<String,SortedSet<String>> all_by_keystroke = new TreeMap<String,SortedSet<String>>();

		try {
			// Copies the entries into a sorted map keyed by each key's string form, so the dump
			// appears in key order.
			SortedMap<String,Object> sortedDefaults = new TreeMap<String,Object>();
			for (Map.Entry<Object, Object> entry : UIManager.getDefaults().entrySet()) {
				sortedDefaults.put(entry.getKey().toString(), entry.getValue());
			}
			for (Map.Entry<String, Object> entry : sortedDefaults.entrySet()) {
				showKeyBindings(entry.getKey(), entry.getValue(), all_by_action, all_by_keystroke);
			}

			System.out.println("************* all bindings *******************");
			printKeyStrokes(all_by_action);

			System.out.println("************ all bindings by keystroke ************");
			printKeyStrokes(all_by_keystroke);

			printKeyActions(all_by_action);
		}
		catch (Throwable e) {
			e.printStackTrace();
		}
	}


	private static void showKeyBindings(String key,
			Object value,
			TreeMap<String,SortedSet<String>> all_by_action,
			TreeMap<String,SortedSet<String>> all_by_keystroke) {
		if (value == null) {
			return;
		}

		// Every non-null entry is announced, but only Aqua lazy values have their bindings listed.
		System.out.println("key bindings for " + key + "(" + value + ")");

		if (value instanceof UIDefaults.LazyValue &&
				value.getClass().getName().startsWith("com.apple.laf.AquaKeyBindings")) {
			Object input_map_obj = ((UIDefaults.LazyValue)value).createValue(UIManager.getDefaults());
			if (!(input_map_obj instanceof InputMap)) {
				return;
			}
			showInputMap((InputMap)input_map_obj, all_by_action, all_by_keystroke);
		}
	}


	/**
	 * Prints one map and, when the aggregate tables are non-null, adds its bindings to them.
	 * showInputMapHierarchy passes null for both.
	 */
	private static void showInputMap(InputMap input_map,
			TreeMap<String,SortedSet<String>> all_by_action,
			TreeMap<String,SortedSet<String>> all_by_keystroke) {
		System.out.println("inputmap:" + input_map + ", size " + input_map.size());
		if (input_map.size() == 0) {
			return;
		}

		// create table of bindings by key action
		TreeMap<String, SortedSet<String>> mapByValue = new TreeMap<String, SortedSet<String>>();

		// add keystrokes to bindings map
		for (KeyStroke key_stroke : input_map.keys()) {
			String key_action = input_map.get(key_stroke).toString();
			addKeyStroke(mapByValue, key_stroke.toString(), key_action);
			if (all_by_action != null) {
				addKeyStroke(all_by_action, key_stroke.toString(), key_action);
			}
			if (all_by_keystroke != null) {
				// Arguments are swapped compared with the line above, because addKeyStroke groups
				// by its third argument, so this groups actions under each keystroke.
				addKeyStroke(all_by_keystroke, key_action, key_stroke.toString());
			}
		}

		// print bindings
		printKeyStrokes(mapByValue);
		printKeyActions(mapByValue);
	}

	private static void printKeyStrokes(TreeMap<String, SortedSet<String>> mapByValue) {
		for (Map.Entry<String, SortedSet<String>> entry : mapByValue.entrySet()) {
			for (String key_stroke : entry.getValue()) {
				// Writes one quoted pair with a trailing comma per line, with the set element
				// first and the grouping key second.
				System.out.println("    \"" + key_stroke + "\", \"" + entry.getKey() + "\",");
			}
		}
	}

	private static void printKeyActions(TreeMap<String, SortedSet<String>> mapByValue) {
		for (Map.Entry<String, SortedSet<String>> entry : mapByValue.entrySet()) {
				System.out.println("    \"" + entry.getKey() + "\",");
		}
	}

	/**
	 * Groups key_stroke under key_action in a sorted set without duplicates, creating the set on
	 * first use.
	 */
	private static void addKeyStroke(TreeMap<String, SortedSet<String>> mapByValue, String key_stroke, String key_action) {
		SortedSet<String> key_stroke_set = mapByValue.get(key_action);
		if (key_stroke_set == null) {
			key_stroke_set = new TreeSet<String>();
			mapByValue.put(key_action, key_stroke_set);
		}
		key_stroke_set.add(key_stroke);
	}

	/**
	 * Show the inputmap hierarchy.
	 */
	public static void showInputMapHierarchy(InputMap input_map) {
		System.out.println("Show inputmap hierarchy:");
		// Prints each level, then climbs to the parent until the chain ends in null.
		while(input_map != null) {
			System.out.println("Map:");
			showInputMap(input_map, null, null);
			input_map = input_map.getParent();
		}
	}

	/**
	 * Only the binding merge runs here, and none of the diagnostic dumps are called.
	 */
	public static void initUI() {
		setMacBindings();
	}
}
