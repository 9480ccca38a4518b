/*
 * Wraps a CORBA GenericComponent record as a UIComponent and answers each UI query from either a
 * stored update specification or the wrapped record. After update() stores a specification, it
 * supplies the label, tooltip, action flags, readonly and enabled state, and the properties are
 * rebuilt from it on next access. Component ids become hierarchical by prefixing the parent id and
 * a dot. Styling getters read string properties and convert them, returning null, or -1 for border
 * width, when the property is absent.
 */
package nl.ixrivik.xcc.csi.corba;

import java.awt.Color;
import java.util.Map;

import nl.ixrivik.xcc.corba.CSI.GenericComponent;
import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;

public class CorbaGenericComponent implements UIComponent
{

	/**
	 * The wrapped record, set once in the constructor and never replaced.
	 */
	private GenericComponent genericComponent;

	/**
	 * Lazily built property cache; null means the next getProperties call rebuilds it from
	 * whichever source is current.
	 */
	private Map<String, String> properties;

	private String parentId;

	private String componentId;

	/**
	 * Null until update() is called; once set it takes precedence over the record for label,
	 * tooltip, flags, readonly, enabled and properties.
	 */
	private UIComponentUpdateSpecification updateSpecification;

	CorbaGenericComponent(GenericComponent component, String parentId)
	{
		genericComponent = component;
		this.parentId = parentId;

		// Example: parent "form1" and base id "name" give "form1.name"; with no parent the bare
		// base id is used.
		if (parentId == null)
		{
			componentId = genericComponent.baseComponent.componentId;
		}
		else
		{
			componentId = parentId + "." + genericComponent.baseComponent.componentId;
		}
	}

	public String getComponentId()
	{
		return componentId;
	}

	public String getComponentName()
	{
		// Returns the unprefixed base id, unlike getComponentId.
		return genericComponent.baseComponent.componentId;
	}

	public String getParentId()
	{
		return parentId;
	}

	public String getLabel()
	{
		if (updateSpecification != null)
		{
			return updateSpecification.getLabel();
		}
		return genericComponent.baseComponent.label;
	}

	public String getIcon()
	{
		return getProperties().get("icon");
	}

	public String getTooltip()
	{
		if (updateSpecification != null)
		{
			return updateSpecification.getTooltip();
		}

		// Without a specification the tooltip is the record's "tooltip" property.
		return getProperties().get("tooltip");
	}

	public int getActionFlags()
	{
		if (updateSpecification != null)
		{
			return updateSpecification.getActionFlags();
		}

		// Record flags go through Convert, while a specification's flags are returned unchanged.
		return Convert.toActionFlag(genericComponent.baseComponent.actionFlags);
	}

	public boolean isReadonly()
	{
		if (updateSpecification != null)
		{
			return updateSpecification.isReadonly();
		}

		return genericComponent.baseComponent.isReadonly;
	}

	public boolean isEnabled()
	{
		if (updateSpecification != null)
		{
			return updateSpecification.isEnabled();
		}

		return genericComponent.baseComponent.isEnabled;
	}

	public VerticalAlignment getVerticalAlignment()
	{
		String align = getProperty("verticalAlignment");
		return align == null ? null : Convert.fromVerticalAlignment(align);
	}

	public HorizontalAlignment getHorizontalAlignment()
	{
		String align = getProperty("horizontalAlignment");
		return align == null ? null : Convert.fromHorizontalAlignment(align);
	}

	public FontType getFont()
	{
		String font = getProperties().get("fontType");
		return font == null ? null : Convert.fromFontType(font);
	}

	public Color getForeground()
	{
		String color = getProperties().get("foregroundColor");
		return color == null ? null : nl.ixrivik.xcc.ui.csi.Convert.toColor(color);
	}

	public Color getBackground()
	{
		String color = getProperties().get("backgroundColor");
		return color == null ? null : nl.ixrivik.xcc.ui.csi.Convert.toColor(color);
	}

	public boolean isBorderTitled()
	{
		String val = getProperties().get("borderTitle");
		// Only the presence of "borderTitle" matters; its value is ignored, so even an empty
		// string counts as titled.
		return val != null;
	}

	public BorderType getBorder()
	{
		String border = getProperties().get("borderType");
		return border == null ? null : Convert.fromBorderType(border);
	}

	public int getBorderWidth()
	{
		String width = getProperties().get("borderWidth");
		// An absent width gives -1; a non-numeric value makes Integer.parseInt throw
		// NumberFormatException.
		return width == null ? -1 : Integer.parseInt(width);
	}

	public Color getBorderColor()
	{
		String color = getProperties().get("borderColor");
		return color == null ? null : nl.ixrivik.xcc.ui.csi.Convert.toColor(color);
	}

	public Map<String, String> getProperties()
	{
		// The cache is filled once per source; update() clears it so the next call switches to the
		// specification's map.
		if (properties == null)
		{
			if (updateSpecification != null)
			{
				properties = updateSpecification.getProperties();
			}
			else
			{
				properties = new ImmutableNamedValueMap(genericComponent.baseComponent.properties);
			}

		}
		return properties;
	}

	public String getProperty(String key)
	{
		return getProperties().get(key);
	}

	public boolean hasProperty(String key)
	{
		return getProperty(key) != null;
	}

	protected GenericComponent[] getChildComponents()
	{
		// Returns the raw CORBA child array without wrapping the children.
		return genericComponent.children;
	}

	public void update(UIComponentUpdateSpecification specification)
	{
		updateSpecification = specification;
		// Clearing the cache is what lets property-based getters see the new specification;
		// without it they would keep returning the old map.
		properties = null;
	}

	public String toString()
	{
		return getClass().getName() + "[id=" + getComponentId() + ",label=" + getLabel() + "]";
	}

}
