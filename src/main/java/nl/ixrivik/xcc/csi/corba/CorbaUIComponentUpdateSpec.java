/*
 * Adapts a CORBA UpdateSpecification to UIComponentUpdateSpecification, the type
 * CorbaGenericComponent.update takes to override a component's label, tooltip, flags, state and
 * properties. Scalar values are read straight from the record. Icon, tooltip, font and colors come
 * from the lazily built property map, are converted from strings and are null when absent.
 */
package nl.ixrivik.xcc.csi.corba;

import java.awt.Color;
import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.UpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;

/**
 * Simple update specification implementation. This implementation is
 * immutable.
 */
public final class CorbaUIComponentUpdateSpec implements UIComponentUpdateSpecification
{

	/**
	 * Private reference to the actual Corba update specification.
	 */
	private UpdateSpecification specification;

	/**
	 * Cache of the record's properties, built on first use and reused afterwards.
	 */
	private Map<String, String> properties;

	/**
	 * Creates the component updater request.
	 */
	public CorbaUIComponentUpdateSpec(UpdateSpecification specification)
	{
		this.specification = specification;
	}

	public String getComponentId()
	{
		return specification.componentId;
	}

	public String getLabel()
	{
		return specification.label;
	}

	public String getIcon()
	{
		return getProperties().get("icon");
	}

	public String getTooltip()
	{
		// The tooltip is a property here, while the label is a record field; CorbaGenericComponent
		// returns this value as is, so a specification without a "tooltip" property replaces the
		// component's original tooltip with null.
		return getProperties().get("tooltip");
	}

	public boolean isReadonly()
	{
		return specification.isReadonly;
	}

	public boolean isEnabled()
	{
		return specification.isEnabled;
	}

	public UIComponent.FontType getFont()
	{
		String font = getProperties().get("fontType");
		return font == null ? null : Convert.fromFontType(font);
	}

	public Color getForegroundColor()
	{
		String color = getProperties().get("foregroundColor");
		// Color strings go through the UI package's Convert.toColor, not this package's Convert.
		return color == null ? null : nl.ixrivik.xcc.ui.csi.Convert.toColor(color);
	}

	public Color getBackgroundColor()
	{
		String color = getProperties().get("backgroundColor");
		return color == null ? null : nl.ixrivik.xcc.ui.csi.Convert.toColor(color);
	}

	public int getActionFlags()
	{
		// Returned raw, without the Convert.toActionFlag step that CorbaGenericComponent applies
		// to record flags.
		return specification.actionFlags;
	}

	public String getProperty(String key)
	{
		return getProperties().get(key);
	}

	public Map<String, String> getProperties()
	{
		if (properties == null)
		{
			properties = new ImmutableNamedValueMap(specification.properties);
		}
		return properties;
	}

	public String toString()
	{
		return getClass().getName() + "[component-id = " + getComponentId() + "]";
	}

}
