package nl.ixrivik.xcc.ui.forms.internal;

import nl.ixrivik.xcc.ui.csi.UIForm;
import nl.ixrivik.xcc.ui.forms.FormComponentBuilder;
import nl.ixrivik.xcc.ui.forms.basic.BasicComponentBuilder;

/**
 * Factory class for creating instances of {@link FormComponentBuilder}.
 */
public abstract class FormComponentBuilderFactory {

	/**
	 * Never null. The static initializer and setDefaultFactory always assign an instance.
	 */
	private static FormComponentBuilderFactory factory;

	static {
		factory = new BasicFormComponentsBuilderFactory();
	}

	/**
	 * Gets an instance of {@link FormComponentBuilder}.
	 */
	public abstract FormComponentBuilder getBuilder( UIForm uiForm );

	/**
	 * Gets builderFactory instance to use.
	 */
	public static FormComponentBuilderFactory getDefaultFactory() {
		return factory;
	}

	/**
	 * Sets the builderFactory instance to use.
	 */
	public static void setDefaultFactory( FormComponentBuilderFactory newFactory ) {
		// Passing null restores the basic factory instead of leaving the field empty.
		if ( newFactory == null ) {
			factory = new BasicFormComponentsBuilderFactory();
		} else {
			factory = newFactory;
		}
	}
	
	private static class BasicFormComponentsBuilderFactory extends FormComponentBuilderFactory {
		private FormComponentBuilder cb;

		private BasicFormComponentsBuilderFactory() {
			cb = new BasicComponentBuilder();
		}

		/**
		 * Every form gets the same shared builder. The uiForm argument is ignored.
		 */
		@Override
		public FormComponentBuilder getBuilder( UIForm uiForm ) {
			return cb;
		}
	}
}
