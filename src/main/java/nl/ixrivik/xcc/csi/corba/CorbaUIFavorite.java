/*
 * Read-only view of a CORBA Favorite as UIFavorite; name, id and url come straight from the
 * record, and properties are converted once and cached.
 */
package nl.ixrivik.xcc.csi.corba;

import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.Favorite;
import nl.ixrivik.xcc.ui.csi.UIFavorite;

public final class CorbaUIFavorite implements UIFavorite
{

	private Favorite	favorite;

	private Map<String, String> properties;

	public CorbaUIFavorite(Favorite favorite)
	{
		this.favorite = favorite;
	}

	public String getName()
	{
		return favorite.name;
	}

	public String getId()
	{
		return favorite.id;
	}

	public String getUrl()
	{
		return favorite.url;
	}

	public Map<String, String> getProperties()
	{
		if (properties == null)
		{
			// Unlike the other wrappers here, this converts through CorbaCsiUtil.mapProperties
			// rather than ImmutableNamedValueMap.
			properties = CorbaCsiUtil.mapProperties(favorite.properties);
		}
		return properties;
	}

	public String toString()
	{
		return getClass().getName() + "[name = " + getName() + ", id = " + getId() + ", url = "
				+ getUrl() + "]";
	}

}
