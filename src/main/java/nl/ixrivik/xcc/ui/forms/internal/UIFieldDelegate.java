/*
 * Wraps another UIField and forwards every UIField method to it unchanged, holding no state of its
 * own besides that reference. A subclass can override single methods to alter one answer while all
 * the others still come from the wrapped field.
 */
package nl.ixrivik.xcc.ui.forms.internal;

import java.awt.Color;
import java.util.Map;

import nl.ixrivik.xcc.ui.csi.UIComponent;
import nl.ixrivik.xcc.ui.csi.UIComponentUpdateSpecification;
import nl.ixrivik.xcc.ui.csi.UIField;
import nl.ixrivik.xcc.ui.csi.UIMatch;

public class UIFieldDelegate implements UIField {

	private UIField delegate;

	/**
	 * Rejects null at construction, so every forwarded call has a target.
	 */
	public UIFieldDelegate(UIField delegate) {
		if (delegate == null) {
			throw new NullPointerException("delegate");
		}
		this.delegate = delegate;
	}

	@Override
	public String getComponentId() {
		return delegate.getComponentId();
	}

	@Override
	public String getParentId() {
		return delegate.getParentId();
	}

	@Override
	public String getComponentName() {
		return delegate.getComponentName();
	}

	@Override
	public String getLabel() {
		return delegate.getLabel();
	}

	@Override
	public String getIcon() {
		return delegate.getIcon();
	}

	@Override
	public String getTooltip() {
		return delegate.getTooltip();
	}

	@Override
	public int getActionFlags() {
		return delegate.getActionFlags();
	}

	@Override
	public boolean isReadonly() {
		return delegate.isReadonly();
	}

	@Override
	public boolean isEnabled() {
		return delegate.isEnabled();
	}

	@Override
	public UIComponent.VerticalAlignment getVerticalAlignment() {
		return delegate.getVerticalAlignment();
	}

	@Override
	public UIComponent.HorizontalAlignment getHorizontalAlignment() {
		return delegate.getHorizontalAlignment();
	}

	@Override
	public boolean isBorderTitled() {
		return delegate.isBorderTitled();
	}

	@Override
	public UIComponent.BorderType getBorder() {
		return delegate.getBorder();
	}

	@Override
	public int getBorderWidth() {
		return delegate.getBorderWidth();
	}

	@Override
	public Color getBorderColor() {
		return delegate.getBorderColor();
	}

	@Override
	public UIComponent.FontType getFont() {
		return delegate.getFont();
	}

	@Override
	public Color getForeground() {
		return delegate.getForeground();
	}

	@Override
	public Color getBackground() {
		return delegate.getBackground();
	}

	@Override
	public Map<String, String> getProperties() {
		return delegate.getProperties();
	}

	@Override
	public String getProperty(String key) {
		return delegate.getProperty(key);
	}

	@Override
	public boolean hasProperty(String key) {
		return delegate.hasProperty(key);
	}

	/**
	 * update is forwarded as well, so any state it changes belongs to the wrapped field and not to
	 * this wrapper.
	 */
	@Override
	public void update(UIComponentUpdateSpecification updateSpecification) {
		delegate.update(updateSpecification);
	}

	@Override
	public String getValue() {
		return delegate.getValue();
	}

	@Override
	public String getActionValue() {
		return delegate.getActionValue();
	}

	@Override
	public UIField.FieldType getType() {
		return delegate.getType();
	}

	@Override
	public String getFormat() {
		return delegate.getFormat();
	}

	/**
	 * Returns whatever array the wrapped field returns; this wrapper makes no copy.
	 */
	@Override
	public UIMatch[] getDefaultValues() {
		return delegate.getDefaultValues();
	}
}
