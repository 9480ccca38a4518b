package nl.ixrivik.xcc.ui.xlc.main;

/**
 * Constants for MainFrame layout.
 */
public interface MainFrameConstants {

	/** Min width of main frame */
	public final static int MIN_FRAME_WIDTH = 1000;

	/** Min height of main frame */
	public final static int MIN_FRAME_HEIGHT = 600;

	/** Threshold at which Favorites panel is hidden */
	public final static int FAVORITES_THRESHOLD_FRAME_WIDTH = 1000;

	/** Standard margin size */
	public final static int MARGIN = 18;

	/** A small margin size */
	public final static int SMALL_MARGIN = 10;

	/** Text margin size */
	public final static int TEXT_MARGIN = 2;

	/** Search bar margin */
	public final static int SEARCH_BAR_MARGIN = 30;

	/** Side panel width */
	public final static int SIDE_PANEL_WIDTH = 140;

	/** Event panel full width */
	public final static int EVENT_PANEL_FULL_WIDTH = 320;

	/** Event panel compressed width */
	public final static int EVENT_PANEL_COMPRESSED_WIDTH = 150;

	/** Communication panel full width */
	public final static int COMMUNICATION_PANEL_FULL_WIDTH = 388;

	/** Communication panel compressed width */
	public final static int COMMUNICATION_PANEL_COMPRESSED_WIDTH = 168;

	/** Communication panel maximum collapsed width */
	public final static int COMMUNICATION_PANEL_COLLAPSED_WIDTH = 18;
}
