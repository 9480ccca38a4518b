package nl.ixrivik.xcc.ui.core;

import java.awt.Image;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.common.IconIdFormat.IconSize;
import nl.ixrivik.xcc.common.IconIdFormat.IconType;
import nl.ixrivik.xcc.ui.components.EmptyIcon;
import nl.ixrivik.xcc.ui.core.ApplicationActions.ActionType;
import nl.ixrivik.xcc.ui.csi.Connection;
import nl.ixrivik.xcc.ui.csi.CsiException;
import nl.ixrivik.xcc.ui.csi.DefaultUIIcon;
import nl.ixrivik.xcc.ui.csi.UIIcon;

/**
 * Contains a set of icons needed by the applications.
 * 
 */
public class IconFactory {

    /**
     * Lookup order for resource files: loadIconResource tries the extensions in declaration order
     * (gif, jpg, png) and the first file found wins.
     */
    private enum ImageType {
        gif("gif"), jpg("jpg"), png("png");

        private String extension;

        private ImageType(String extension) {
            this.extension = extension;
        }

        public String extension() {
            return extension;
        }
    }

    /**
     * pending is a registered resource not read yet, loaded is an icon read from a resource or the
     * server, and derived is one built from the normal variant or taken from the noIcon fallback.
     */
    static public enum LoadType {
        pending, loaded, derived
    }

    // Collection of stored icons
    static private HashMap<String, CachedIcon> icons = new HashMap<String, IconFactory.CachedIcon>();

    /** Icon suffix. */
    public static final String _icon = ".icon";

    /**
     * No constructor for this class, only static methods.
     */
    private IconFactory() {
    }

    /**
     * Register icons with this factory
     * 
     * @param iconsMap
     *            Map of icons to register
     */
    public static void loadIcons(Map<IconInfo, String> iconsMap) {
        // Only resource names are stored here as pending entries, and files are read on first use.
        // An entry for the same name, size and type replaces the earlier one.
        for (Map.Entry<IconInfo, String> iconSpec : iconsMap.entrySet()) {
            IconInfo info = iconSpec.getKey();
            putInCache(info.getIconName(), info.getIconSize(), info.getIconType(), iconSpec.getValue());
        }
    }

    /**
     * Is an icon cached?
     * 
     * @param name
     *            Name of the icon
     * @param size
     *            Size of the icon
     * @param type
     *            Type of the icon
     * @return True if the requested icon is cached in memory
     */
    public static boolean isIconCached(String name, IconSize size, IconType type) {
        // Get cache information about icon
        return getCacheInfo(name, size, type) != null;
    }

    /**
     * A null or empty specification is parsed as "empty" instead. loadDefaultIcons caches a 16x16
     * empty icon under that name at small size.
     */
    public final static Icon getIcon(String iconSpecification) {
        // Parse specification
        IconIdFormat format = safeIconIdFormat(iconSpecification);

        return getIcon(format.getName(), format.getSize(), format.getType());
    }

    /**
     * Returns null unless the icon ends up with load type loaded, so derived icons and noIcon
     * fallbacks give null. They are still cached as a side effect.
     */
    public final static Icon getDefinedIcon(String iconSpecifications) {
        if (iconSpecifications == null || iconSpecifications.isEmpty()) {
            return null;
        }

        // Parse specification
        IconIdFormat format = new IconIdFormat(iconSpecifications);
        return getIcon(format.getName(), format.getSize(), format.getType(), LoadType.loaded);
    }

    /**
     * Get an icon from the icon factory.
     * 
     * @param actionType
     *            Action type to get icon for
     * @return The requested icon or null if no such icon is available
     */
    public final static Icon getIcon(ActionType actionType) {
        // Action icons default to small size and normal type.
        return getIcon(actionType, IconSize.small);
    }

    /**
     * Get an icon from the icon factory.
     * 
     * @param actionType
     *            Action type to get icon for
     * @param size
     *            Size of the icon
     * @return The requested icon or null if no such icon is available
     */
    public final static Icon getIcon(ActionType actionType, IconSize size) {
        return getIcon(actionType.iconId(), size, IconType.normal);
    }

    /**
     * Get a icon from the library.
     * 
     * @param name
     *            Base name of the icon (without size and or extension)
     * @param size
     *            Requested size of the icon
     * @param type
     *            Requested type of the icon
     * @return The requested icon or null if no such icon is available
     */
    public static Icon getIcon(String name, IconSize size, IconType type) {
        // A null filter accepts any load type.
        return getIcon(name, size, type, null);
    }

    /**
     * Get thumbnail.
     * 
     * @param id
     *            Id of image
     * @return the thumbnail
     */
    public static Icon getThumbnail(String id) {
        // Image size for all thumbnails
        IconSize size = IconSize.XXL;
        // Thumbnails are cached under the id as name, at XXL size and normal type.
        // loadDefaultIcons registers noIcon only up to XL, so the fallback below can be null.
        IconType type = IconType.normal;

        // Get information about cached icon
        CachedIcon iconInfo = getCacheInfo(id, size, type);
        // An entry that exists but holds no icon is fetched from the server again, but it is not
        // cached again at the end, because iconInfo is non-null.
        Icon icon = iconInfo != null ? iconInfo.getIcon() : null;

        // Not in cache
        if (icon == null) {
            // Get connection to core
            Connection c = ApplicationController.instance().getConnection();

            // Core ref exists?
            if (c != null) {
                // Fetch from server
                try {
                    // Try to fetch thumbnail for given ID
                    UIIcon uiIcon = c.getThumbnail(id);

                    // Image fetched?
                    if (uiIcon != null) {
                        // Get image
                        icon = uiIcon.getIcon();
                    }
                } catch (CsiException e) {
                    // Fall back to the empty icon
                }
            }
        }

        // Still no icon?
        if (icon == null) {
            // Get empty icon
            icon = getNoIcon(size);
        }

        // Put in cache if needed
        if (iconInfo == null) {
            // Caching a null icon stores a pending entry without a resource. Its later getIcon
            // turns it into a loaded entry that is still null.
            putInCache(id, size, type, icon);
        }

        // Done
        return icon;
    }

    /**
     * Gets the icon.
     * 
     * @param name
     *            name of the requested icon
     * @param size
     *            the size
     * @param type
     *            the type
     * @param loadTypeFilter
     *            the load type filter
     * @return the icon
     */
    public static Icon getIcon(String name, IconSize size, IconType type, LoadType loadTypeFilter) {
        // Get information about cached icon
        CachedIcon iconInfo = getCacheInfo(name, size, type);
        // A result from the resource files or the server keeps this default of loaded. Only the
        // derivation step below changes it.
        Icon icon = null;
        LoadType loadType = LoadType.loaded;

        // Check if icon was cached
        if (iconInfo != null) {
            // Get image and load type from cache
            icon = iconInfo.getIcon();
            // Must be read after getIcon(), because getIcon() turns a pending entry into loaded
            // before returning.
            loadType = iconInfo.getLoadType();
        }

        // No icon yet, check if it is available as a resource
        if (icon == null) {
            // Looks on the classpath for name_size_type.gif/jpg/png. A null size or type is
            // defaulted to small and normal, as it is in cacheId.
            icon = loadIconResource(name, size, type);
        }

        // Still no icon?
        if (icon == null) {
            // Get connection to core
            Connection c = ApplicationController.instance().getConnection();

            // Core ref exists?
            if (c != null) {
                // Fetch from server
                UIIcon requestedIcon = new DefaultUIIcon(name, size, type);
                // Server errors are swallowed, so an unreachable server falls through to
                // derivation and then to the empty icon.
                try {
                    UIIcon[] uiIcons = c.getIcons(new UIIcon[] { requestedIcon });
                    // Only the first returned icon is used.
                    if (uiIcons.length > 0) {
                        // Get image
                        icon = uiIcons[0].getIcon();
                    }
                } catch (CsiException e) {
                }
            }
        }

        // Still no icon?
        if (icon == null) {
            // Derive icon
            loadType = LoadType.derived;

            // Highlighted?
            if (type == IconType.highlighted) {
                // Derive from normal
                icon = getIcon(name, size, IconType.normal);
            } else if (type == IconType.disabled) {
                // Derive from normal
                icon = getIcon(name, size, IconType.normal);

                // Got the icon to convert into disabled?
                if (icon != null && icon instanceof ImageIcon) {
                    // Create a disabled grayed image out of the normal icon
                    icon = getDisabledIcon(icon);
                }
            } else if (type == IconType.alternative) {
                // Derive from normal
                icon = getIcon(name, size, IconType.normal);
            }
        }

        // Still no icon?
        if (icon == null) {
            // Get empty icon
            icon = getNoIcon(size);
        }

        // Put in cache if needed
        if (iconInfo == null) {
            // Only a first lookup is cached, including derived icons and noIcon fallbacks. Later
            // calls reuse that result and do not ask the server again.
            putInCache(name, size, type, icon, loadType);
        }

        // Filter needed?
        if (loadTypeFilter != null && loadTypeFilter != loadType) {
            // The filter is applied after caching, so a rejected lookup still fills the cache.
            return null;
        }

        // Done
        return icon;
    }

    /**
     * Null size and type give the small, normal cache key. Icons that are not ImageIcon, such as
     * the empty icon, give null.
     */
    public static Image getImage(String iconName) {
        // Get icon
        Icon icon = getIcon(iconName, null, null);

        // Icon converted to image?
        if (icon instanceof ImageIcon) {
            // Return image
            return ((ImageIcon) icon).getImage();
        }

        // No image created
        return null;
    }

    /**
     * Gets the size.
     * 
     * @param iconSpecifications
     *            the icon specifications
     * @return the size
     */
    public static IconIdFormat.IconSize getSize(String iconSpecifications) {
        // Parse the icon specification
        return safeIconIdFormat(iconSpecifications).getSize();
    }

    /**
     * Gets the type.
     * 
     * @param iconSpecifications
     *            the icon specifications
     * @return the type
     */
    public static IconIdFormat.IconType getType(String iconSpecifications) {
        // Parse the icon specification
        return safeIconIdFormat(iconSpecifications).getType();
    }

    /**
     * Sets the icon.
     * 
     * @param iconInfo
     *            the new icon
     */
    public static void setIcon(IconInfo iconInfo) {
        // Store the icon in the cache
        putInCache(iconInfo.getIconName(), iconInfo.getIconSize(), iconInfo.getIconType(), iconInfo.getIcon());
    }

    /**
     * Put in cache.
     * 
     * @param name
     *            the name
     * @param size
     *            the size
     * @param icon
     *            the icon
     */
    private static void putInCache(String name, IconSize size, Icon icon) {
        // Stored as normal type. A null load type becomes loaded when the icon is non-null.
        putInCache(name, size, IconType.normal, icon, null);
    }

    /**
     * Put in cache.
     * 
     * @param name
     *            the name
     * @param size
     *            the size
     * @param type
     *            the type
     * @param icon
     *            the icon
     */
    private static void putInCache(String name, IconSize size, IconType type, Icon icon) {
        putInCache(name, size, type, icon, null);
    }

    /**
     * Put in cache.
     * 
     * @param name
     *            the name
     * @param size
     *            the size
     * @param type
     *            the type
     * @param icon
     *            the icon
     * @param loadType
     *            the load type
     */
    private static void putInCache(String name, IconSize size, IconType type, Icon icon, LoadType loadType) {
        // Replaces any existing entry under the same cache id.
        icons.put(cacheId(name, size, type), new CachedIcon(icon, loadType));
    }

    /**
     * Put in cache.
     * 
     * @param name
     *            the name
     * @param size
     *            the size
     * @param type
     *            the type
     * @param resource
     *            the resource
     */
    private static void putInCache(String name, IconSize size, IconType type, String resource) {
        // The entry is pending, and the resource file is read by CachedIcon.getIcon on first
        // access.
        icons.put(cacheId(name, size, type), new CachedIcon(resource));
    }

    /**
     * Gets the from cache.
     * 
     * @param name
     *            the name
     * @param size
     *            the size
     * @param type
     *            the type
     * @param loadTypeFilter
     *            the load type filter
     * @return the from cache
     */
    private static Icon getFromCache(String name, IconSize size, IconType type, LoadType loadTypeFilter) {
        // Get information about cached icon
        CachedIcon info = getCacheInfo(name, size, type);

        // Found Cache object and check loadtype?
        if (info != null && loadTypeFilter != null && loadTypeFilter != info.getLoadType()) {
            // The filter compares the stored load type before getIcon() runs, so a pending entry
            // fails a loaded filter.
            return null;
        }

        // Cache object created?
        if (info == null) {
            return null;
        }

        // Return icon
        return info.getIcon();
    }

    /**
     * Gets the cache info.
     * 
     * @param name
     *            the name
     * @param size
     *            the size
     * @param type
     *            the type
     * @return the cache info
     */
	private static CachedIcon getCacheInfo(String name, IconSize size, IconType type) {
		// Null size and type are mapped to small and normal by cacheId, so they share a key with
		// those values.
		return icons.get(cacheId(name, size, type));
	}

    /**
     * Replaces null or empty input with "empty" so that IconIdFormat always receives a non-empty
     * string.
     */
    private static IconIdFormat safeIconIdFormat(String iconSpecifications) {
        String spec = (iconSpecifications == null || iconSpecifications.length() == 0 ? "empty"
                : iconSpecifications);
        return new IconIdFormat(spec);
    }

    /**
     * Get the NoIcon icon.
     * 
     * @param size
     *            Size of the icon
     * @return The NoIcon icon for this specified size
     */
    private static Icon getNoIcon(IconSize size) {
        // Null when no noIcon entry exists for this size, for example before loadDefaultIcons or
        // for XXL.
        return getFromCache("noIcon", size, IconType.normal, null);
    }

    /**
     * Create a cache id from the given parameters.
     * 
     * @param name
     *            Name of requested icon
     * @param size
     *            Size of requested icon
     * @param type
     *            Type of requested icon
     * @return Cache id
     */
    public final static String cacheId(String name, IconSize size, IconType type) {
        // Set default size, if no size defined
        size = (size == null ? IconSize.small : size);
        // Example: name "phone" with a null size and type yields the same key as small and normal,
        // so both lookups hit one entry.
        type = (type == null ? IconType.normal : type);

        // Create id
        return "xcc.icon." + size + "." + type + "." + name;
    }

    /**
     * Try to locate a file that holds the right icon.
     * 
     * @param name
     *            Name of the icon to locate
     * @param size
     *            Size of the icon to locate
     * @param type
     *            Type of the icon to locate
     * @return ImageIcon with the requested icon or null if icon file not found
     */
    private static ImageIcon loadIconResource(String name, IconSize size, IconType type) {
        // Construct file name
        String file = name + "_" + (size == null ? IconSize.small : size) + "_"
                + (type == null ? IconType.normal : type);
        
        // Try all possible extensions
        for (ImageType imageType : ImageType.values()) {
        	// Try to load with this extension
        	ImageIcon icon = load(file + "." + imageType.extension());
        	
        	// Had an icon?
        	if (icon != null) {
        		// Return icon
        		return icon;
        	}
        }
        
        // Image not found
        return null;
    }

    /**
     * Load.
     * 
     * @param filename
     *            the filename
     * @return the image icon
     */
    public static ImageIcon load(String filename) {
        // Filename specified?
        if (filename == null || filename.isEmpty()) {
            // No lookup is attempted for a null or empty name.
            return null;
        }

        // Locate file as resource
        URL url = IconFactory.class.getClassLoader().getResource(filename);

        // Not found?
        if (url == null) {
            // Names are resolved through the class loader, so they are relative to the classpath
            // root.
            return null;
        }

        // Create and return icon
        return new ImageIcon(url);
    }

    /**
     * Get a disabled version of a given icon. This results in a disabled, grey
     * version of the source icon.
     * 
     * @param icon
     *            Icon to convert
     * @return Created disabled icon version of input icon
     */
    private static Icon getDisabledIcon(Icon icon) {
        // Is the icon an imageIcon so that it can be converted?
        if (icon instanceof ImageIcon) {
            // Get image
            ImageIcon imageIcon = (ImageIcon) icon;

            // Get disabled version of the image
            Image image = GrayFilter.createDisabledImage(imageIcon.getImage());

            // Return new icon
            return new ImageIcon(image);
        }

        // This icon type can not be converted
        return icon;
    }

    /**
     * Load default icons.
     * 
     */
    public static void loadDefaultIcons() {
        // Create empty icons of different sizes
        putInCache("noIcon", IconSize.small, new EmptyIcon(16, 16));
        // Sizes map to 16, 24, 32 and 48 pixel squares.
        putInCache("noIcon", IconSize.medium, new EmptyIcon(24, 24));
        putInCache("noIcon", IconSize.large, new EmptyIcon(32, 32));
        putInCache("noIcon", IconSize.XL, new EmptyIcon(48, 48));

        // Target of the "empty" fallback used by safeIconIdFormat, registered at small size only.
        putInCache("empty", IconSize.small, new EmptyIcon(16, 16));
    }

    /**
     * The Class CachedIcon.
     */
    static private class CachedIcon {
        /** The icon. */
        private Icon icon;

        /** The load type. */
        private LoadType loadType;

        /** The resource. */
        private String resource;

        /**
         * Instantiates a new cached icon.
         * 
         * @param resource
         *            the resource
         */
        public CachedIcon(String resource) {
            this.resource = resource;
            // Holds only the resource name until getIcon() loads it.
            loadType = LoadType.pending;
        }

        /**
         * Instantiates a new cached icon.
         * 
         * @param icon
         *            the icon
         * @param loadType
         *            the load type
         */
        public CachedIcon(Icon icon, LoadType loadType) {
            this.icon = icon;
            // A null icon always becomes pending, whatever load type is passed.
            setLoadType(loadType);
        }

        /**
         * Gets the load type.
         * 
         * @return the load type
         */
        public LoadType getLoadType() {
            return loadType;
        }

        /**
         * Gets the icon.
         * 
         * @return the icon
         */
        public Icon getIcon() {
            // Icon needs to be loaded?
            if (loadType == LoadType.pending) {
                // Load the icon
                loadType = LoadType.loaded;
                // The state becomes loaded before reading, so a missing file is not retried and
                // the entry stays loaded with a null icon.
                icon = load(resource);
            }

            // Return icon
            return icon;
        }

        /**
         * Sets the load type.
         * 
         * @param loadType
         *            the new load type
         */
        private void setLoadType(LoadType loadType) {
            // Icon not loaded?
            if (icon == null) {
                // Mark as pending
                this.loadType = LoadType.pending;
            } else if (loadType == null) {
                // Default
                this.loadType = LoadType.loaded;
            } else {
                // Set load type
                this.loadType = loadType;
            }
        }
    }

    /**
     * Container for single icon information.
     */
    static public class IconInfo {
        /** The icon. */
        private Icon icon;

        /** The icon name. */
        private String iconName;

        /** The icon size. */
        private IconSize iconSize;

        /** The icon type. */
        private IconType iconType;

        /**
         * Instantiates a new icon info.
         * 
         * @param iconName
         *            the icon name
         */
        public IconInfo(String iconName) {
            this(null, iconName, null, null);
        }

        /**
         * Instantiates a new icon info.
         * 
         * @param iconName
         *            the icon name
         * @param iconSize
         *            the icon size
         */
        public IconInfo(String iconName, IconSize iconSize) {
            this(null, iconName, iconSize, null);
        }

        /**
         * Instantiates a new icon info.
         * 
         * @param iconName
         *            the icon name
         * @param iconSize
         *            the icon size
         * @param iconType
         *            the icon type
         */
        public IconInfo(String iconName, IconSize iconSize, IconType iconType) {
            this(null, iconName, iconSize, iconType);
        }

        /**
         * Instantiates a new icon info.
         * 
         * @param icon
         *            the icon
         * @param iconName
         *            the icon name
         * @param iconSize
         *            the icon size
         * @param iconType
         *            the icon type
         */
        public IconInfo(Icon icon, String iconName, IconSize iconSize, IconType iconType) {
            this.icon = icon;
            this.iconName = iconName;
            // Null size and type get the same defaults as cacheId, so the key and the cache entry
            // agree.
            this.iconSize = iconSize == null ? IconSize.small : iconSize;
            this.iconType = iconType == null ? IconType.normal : iconType;
        }

        /**
         * Gets the icon.
         * 
         * @return the icon
         */
        public Icon getIcon() {
            return icon;
        }

        /**
         * Sets the icon.
         * 
         * @param icon
         *            the new icon
         */
        public void setIcon(Icon icon) {
            this.icon = icon;
        }

        /**
         * Gets the icon name.
         * 
         * @return the icon name
         */
        public String getIconName() {
            return iconName;
        }

        /**
         * Gets the icon size.
         * 
         * @return the icon size
         */
        public IconSize getIconSize() {
            return iconSize;
        }

        /**
         * Sets the icon size.
         * 
         * @param iconSize
         *            the new icon size
         */
        public void setIconSize(IconSize iconSize) {
            this.iconSize = iconSize;
        }

        /**
         * Sets the icon size.
         * 
         * @param iconSizeString
         *            the new icon size
         */
        public void setIconSize(String iconSizeString) {
            // Loop through all icon sizes
            for (IconSize sizeType : IconSize.values()) {
                // Found it?
                if (sizeType.name().equalsIgnoreCase(iconSizeString)) {
                    // Store the size
                    iconSize = sizeType;
                    // Matching is case-insensitive. An unknown string leaves the size unchanged.
                    break;
                }
            }

        }

        /**
         * Gets the icon type.
         * 
         * @return the icon type
         */
        public IconType getIconType() {
            return iconType;
        }

        /**
         * Sets the icon type.
         * 
         * @param iconType
         *            the new icon type
         */
        public void setIconType(IconType iconType) {
            this.iconType = iconType;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            // iconName, iconSize and iconType must be non-null for hashCode and equals. Do not
            // change them while the instance is a map key.
            result = prime * result + iconName.hashCode();
            result = prime * result + iconSize.hashCode();
            result = prime * result + iconType.hashCode();
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null) {
                return false;
            }
            if (getClass() != obj.getClass()) {
                return false;
            }
            IconInfo other = (IconInfo) obj;
            if (!iconName.equals(other.iconName)) {
                return false;
            }
            if (!iconSize.equals(other.iconSize)) {
                return false;
            }
            if (!iconType.equals(other.iconType)) {
                return false;
            }
            return true;
        }
    }
}
