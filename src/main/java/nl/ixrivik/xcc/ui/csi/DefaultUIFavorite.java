package nl.ixrivik.xcc.ui.csi;

import java.util.Collections;
import java.util.Map;

/**
 * A new favorite for a form: its name is the form's title and its URL the form's id. The server
 * gives the favorite its own id, so that is empty here.
 */
public class DefaultUIFavorite implements UIFavorite {
	private final String name;
	private final String url;

	public DefaultUIFavorite(UIForm form) {
		this.name = form.getTitle();
		this.url = form.getId();
	}

	public String getName() {
		return name;
	}

	public String getId() {
		return "";
	}

	public String getUrl() {
		return url;
	}

	public Map<String, String> getProperties() {
		return Collections.emptyMap();
	}
}
