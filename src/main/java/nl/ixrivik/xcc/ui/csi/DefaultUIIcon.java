package nl.ixrivik.xcc.ui.csi;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import nl.ixrivik.xcc.common.IconIdFormat;

/**
 * <p>
 * Class used to provide a straightforward implementation of the interface used to represent a symbol with an (X)CC(UI) context.
 * The values are set at construction; it only provides the getters.
 * </p>
 */
public class DefaultUIIcon implements UIIcon {

	private String name;
	private Icon icon;
	private IconIdFormat.IconSize size;
	private IconIdFormat.IconType type;
	private String format;

	/**
	 * <p>This function creates an instance {@link DefaultUIIcon} from the specified <i>iconId</i>.</p>
	 * <p>It uses the {@link IconIdFormat} to extract the information required to create the instance.</p>
	 * 
	 * @param iconId - The {@link String} identifier of the {@link UIIcon} to create.
	 * @return The instance of {@link DefaultUIIcon} as parsed from the specified <i>iconId</i>.
	 * @throws NullPointerException - When the specified <i>iconId</i> is <code>null</code>.
	 * @throws IllegalArgumentException - When the specified <i>iconId</i> is does not follow the icon identifier pattern as
	 * 			defined by the {@link IconIdFormat}.
	 */
	public static final DefaultUIIcon fromIconId(  final String iconId )
														throws NullPointerException, IllegalArgumentException {
		// Parsing and validation of the id are left to IconIdFormat; the image and format stay
		// null.
		IconIdFormat format = new IconIdFormat( iconId );
		return new DefaultUIIcon( format.getName(), format.getSize(), format.getType() );
	} // End of fromIconId
	/**
	 * <p>
	 * Creates a {@link DefaultUIIcon} with default values.
	 * </p>
	 * @param name - The name of the icon.
	 */
	public DefaultUIIcon( final String name ) {
		// Defaults are small size and normal type, with no image data or format.
		this(name, IconIdFormat.IconSize.small, IconIdFormat.IconType.normal); 
	} // End of DefaultUIIcon

	/**
	 * <p>
	 * Creates a {@link DefaultUIIcon} with the specified values.
	 * </p>
	 * @param name - The name of the icon.
	 * @param size - The size of the icon.
	 * @param type - The type of the icon.
	 */
	public DefaultUIIcon( final String name, final IconIdFormat.IconSize size, final IconIdFormat.IconType type ) {
		this(name, size, type, null, null); 
	} // End of DefaultUIIcon
	/**
	 * <p>Creates a {@link DefaultUIIcon} with the specified values and possibly the related graphics.</p>
	 * 
	 * @param name - The name of the icon.
	 * @param size - The size of the icon.
	 * @param type - The type of the icon.
	 * @param imageData - The actual {@link ImageIcon image data} presenting this icon on the client (UI).
	 * @param format - The format of the image data.
	 */
	public DefaultUIIcon( final String name, final IconIdFormat.IconSize size, final IconIdFormat.IconType type,
								final byte[] imageData, final String format) {
		super();
		// Only the name is required; size, type, image data and format may be null.
		if (name == null) {
			throw new NullPointerException("name");
		} // End of if
		this.name = name;
		this.size = size;
		this.type = type;
		this.format = format;
		// A null or empty array leaves the icon null, so getIcon can return null.
		if (imageData != null && imageData.length > 0) {
			this.icon = new ImageIcon(imageData);
		} // End of if ...
	} // End of DefaultUIIcon

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.csi.UIIcon#getIcon() */
	@Override
	public Icon getIcon() {
		return this.icon;
	} // End of getIcon

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.csi.UIIcon#getName() */
	@Override
	public String getName() {
		return this.name;
	} // End of getName

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.csi.UIIcon#getSize() */
	@Override
	public IconIdFormat.IconSize getSize() {
		return this.size;
	} // End of getSize

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.csi.UIIcon#getType() */
	@Override
	public IconIdFormat.IconType getType() {
		return this.type;
	} // End of getType

	/* (non-Javadoc)
	 * @see nl.ixrivik.xcc.ui.csi.UIIcon#getFormat() */
	@Override
	public String getFormat() {
		return this.format;
	} // End of getFormat
} // End of class DefaultUIIcon
