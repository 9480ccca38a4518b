/*
 * Builds a compact Swing card for one CommunicationEvent: a rounded panel, highlighted when
 * selected, that holds a direction arrow, a date, the remote participants, a subject, the local
 * participant and an event icon. The constructor stores the event, format, colour and insets. Then
 * build creates and adds the child labels, and setFormat decides which of them show and how wide
 * the card may grow. EventComponentLayout places the children in a participants row followed by a
 * date, subject and icon row; in FULL format the subject gets a row of its own.
 * ParticipantsComponentLayout spreads the remote names and the direction separator across their
 * sub-panel. Clicks and tooltip requests anywhere on the card reach two overridable hooks.
 */
package nl.ixrivik.xcc.ui.xlc.component.communication;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.common.components.CommunicationEventDefinitions;
import nl.ixrivik.xcc.ui.components.AbstractHyperlinkMouseListener;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.format.CompactDateFormat;
import nl.ixrivik.xcc.ui.util.format.TimeIntervalFormat;

public class CommunicationEventComponent
{

	/**
	 * Selects which children show and the width cap; LONG also makes the date label show only the
	 * time.
	 */
	public enum CommunicationEventFormat
	{
		SHORT, MEDIUM, LONG, FULL;
	}

	/**
	 * Upper bound in pixels on the preferred width, insets included. setFormat sets it to 50, 200,
	 * 250 or 300 for SHORT, MEDIUM, LONG and FULL, and leaves it at 0 if the format matches none
	 * of them.
	 */
	private int MAX_COMPONENT_SIZE = 0;

	/**
	 * Pixel gap between neighbouring children and between rows, used by both layouts.
	 */
	private static final int COMPONENT_GAP = 5;

	private EventComponentPanel panel;

	private CommunicationEvent event;
	private JComponent subjectComponent;
	private JComponent iconComponent;
	private JComponent directionComponent;
	private JComponent dateComponent;
	private JComponent remoteComponent;
	private JComponent localComponent;

	private CommunicationEventFormat format;
	private Color backgroundColor;
	private Insets insets;

	/**
	 * Oid of a local participant whose name is hidden in FULL format; null means the local name
	 * shows whenever FULL is active.
	 */
	private String oidHiddenLocalParticipant;

	public CommunicationEventComponent(CommunicationEvent event)
	{
		this(event, CommunicationEventFormat.MEDIUM);
	}

	public CommunicationEventComponent(CommunicationEvent event, CommunicationEventFormat format)
	{
		this(event, format, ColorMapping.getColor("xcc.color.secondaryBackground"));
	}

	public CommunicationEventComponent(CommunicationEvent event, CommunicationEventFormat format, Color backgroundColor)
	{
		this(event, format, backgroundColor, new Insets(5, 5, 5, 5));
	}

	/**
	 * The format must be stored before build, because createDateComponent reads it to choose
	 * between a time-only and a full date text; that text is not rebuilt afterwards.
	 */
	public CommunicationEventComponent(CommunicationEvent event, CommunicationEventFormat format, Color backgroundColor, Insets insets)
	{
		this.event = event;
		this.backgroundColor = backgroundColor;
		this.format = format;
		this.insets = insets;

		build();
		setFormat(format);
	}

	public JComponent getComponent()
	{
		return panel;
	}

	public CommunicationEvent getEvent()
	{
		return event;
	}

	public CommunicationEventFormat getFormat()
	{
		return format;
	}

	/**
	 * Changes only the visibility of the subject and local labels and the width cap, then
	 * invalidates the panel. The format field, which getFormat returns and the layout reads for
	 * row placement, keeps the value given to the constructor. SHORT hides subject and local name,
	 * MEDIUM and LONG hide only the local name, and FULL shows the local name unless
	 * showLocalParticipant rules it out.
	 */
	public void setFormat(CommunicationEventFormat format)
	{
		if (format == CommunicationEventFormat.SHORT)
		{
			subjectComponent.setVisible(false);
			localComponent.setVisible(false);
			MAX_COMPONENT_SIZE = 50;
		}
		else if (format == CommunicationEventFormat.MEDIUM)
		{
			subjectComponent.setVisible(true);
			localComponent.setVisible(false);
			MAX_COMPONENT_SIZE = 200;
		}
		else if (format == CommunicationEventFormat.LONG)
		{
			subjectComponent.setVisible(true);
			localComponent.setVisible(false);
			MAX_COMPONENT_SIZE = 250;
		}
		else if (format == CommunicationEventFormat.FULL)
		{
			subjectComponent.setVisible(true);
			localComponent.setVisible(showLocalParticipant());
			MAX_COMPONENT_SIZE = 300;
		}

		panel.invalidate();
	}

	/**
	 * Takes effect at the next paint, because EventComponentPanel.getBackground reads this field;
	 * no repaint is requested here.
	 */
	public void setBackgroundColor(Color backgroundColor)
	{
		this.backgroundColor = backgroundColor;
	}

	/**
	 * Returns false only when a hidden oid is set and the local participant has an addressable
	 * whose oid equals it. A missing participant or addressable counts as shown.
	 */
	private boolean showLocalParticipant()
	{
		if (oidHiddenLocalParticipant == null) return true;

		CommunicationParticipant p = event.getLocalParticipant();
		if (p != null)
		{
			CommunicationAddressable a = p.getAddressable();
			if (a != null)
			{
				return !oidHiddenLocalParticipant.equals(a.getOid());
			}
		}

		return true;
	}

	public String getOidHiddenLocalParticipant()
	{
		return oidHiddenLocalParticipant;
	}

	public void setOidHiddenLocalParticipant(String oidHiddenLocalParticipant)
	{
		this.oidHiddenLocalParticipant = oidHiddenLocalParticipant;
		// Visibility is refreshed at once only in FULL format, the one format in which setFormat
		// can show the local name.
		if (format == CommunicationEventFormat.FULL) localComponent.setVisible(showLocalParticipant());
	}

	/**
	 * Empty hook that MouseHandler calls on a click anywhere on the card; subclasses override it
	 * to react, and handlePreviewRequest below does the same for tooltip requests.
	 */
	protected void handleMouseClicked(MouseEvent e)
	{}

	protected void handlePreviewRequest(MouseEvent e)
	{}

	private void build()
	{
		panel = new EventComponentPanel();
		panel.setBackground(backgroundColor);
		// The custom layout reaches the children through the fields set below, not by index, so
		// the order of the add calls does not change their placement.
		panel.setLayout(new EventComponentLayout());
		new MouseHandler(panel);
		// EventComponentLayout reads these border insets back through getInsets, so the
		// constructor's insets become the card's margins.
		panel.setBorder(new EmptyBorder(insets.top, insets.left, insets.bottom, insets.right));

		directionComponent = createDirectionComponent();
		panel.add(directionComponent);

		dateComponent = createDateComponent();
		panel.add(dateComponent);

		remoteComponent = createRemoteComponent();
		panel.add(remoteComponent);

		subjectComponent = createSubjectComponent();
		panel.add(subjectComponent);

		localComponent = createLocalComponent();
		panel.add(localComponent);

		iconComponent = createIconComponent();
		panel.add(iconComponent);
	}

	private JComponent createDateComponent()
	{
		JLabel label = null;

		// LONG gets only the time; every other format gets the full compact date, and a later
		// setFormat call does not change this label.
		if (format == CommunicationEventFormat.LONG) label = new JLabel(CompactDateFormat.dateToTimeString(event.getDate()));
		else
		{
			label = new JLabel(CompactDateFormat.dateToString(event.getDate()));
		}

		return label;
	}

	private JComponent createDirectionComponent()
	{
		// Incoming events get the back arrow, all others the forward arrow.
		if (event.isIncoming())
		{
			return new JLabel(IconFactory.getIcon("back", IconIdFormat.IconSize.small, IconIdFormat.IconType.normal));
		}

		else
		{
			return new JLabel(IconFactory.getIcon("forward", IconIdFormat.IconSize.small, IconIdFormat.IconType.normal));
		}
	}

	private JComponent createRemoteComponent()
	{
		JPanel participantsPanel = new JPanel();
		participantsPanel.setLayout(new ParticipantsComponentLayout());
		participantsPanel.setOpaque(false);

		List<CommunicationParticipant> participants = event.getRemoteParticipants();
		ArrayList<CommunicationParticipant> senders = new ArrayList<CommunicationParticipant>();
		ArrayList<CommunicationParticipant> recievers = new ArrayList<CommunicationParticipant>();
		ArrayList<CommunicationParticipant> viewers = new ArrayList<CommunicationParticipant>();

		for (int i = 0; i < participants.size(); i++)
		{
			CommunicationParticipant p = participants.get(i);

			CommunicationEventDefinitions.ParticipantRole pr = p.getParticipantRole();
			// Each remote participant goes into one bucket by the direction of its role; a
			// participant with a null role counts as a viewer.
			CommunicationEventDefinitions.ParticipantRoleDirection role = (pr != null) ? pr.direction() : CommunicationEventDefinitions.ParticipantRoleDirection.viewer;

			if (role.equals(CommunicationEventDefinitions.ParticipantRoleDirection.sender)) senders.add(p);
			else if (role.equals(CommunicationEventDefinitions.ParticipantRoleDirection.receiver))
				recievers.add(p);
			else if (role.equals(CommunicationEventDefinitions.ParticipantRoleDirection.viewer)) viewers.add(p);
		}

		// The order of the names depends on the direction. For example, an outgoing event with
		// sender A and receivers B and C reads "A > B C", while an incoming one with the same
		// roles reads "B C < A". The separator is added only when both sides are non-empty, which
		// ParticipantsComponentLayout depends on when it divides by n - 1.
		if (event.isIncoming())
		{
			addRemoteParticipants(recievers, participantsPanel);
			addRemoteParticipants(viewers, participantsPanel);
			if ((recievers.size() > 0 || viewers.size() > 0) && senders.size() > 0)
			{
				participantsPanel.add(new JLabel("<"));
			}
			addRemoteParticipants(senders, participantsPanel);
		}
		else
		{
			addRemoteParticipants(senders, participantsPanel);
			if (senders.size() > 0 && (recievers.size() > 0 || viewers.size() > 0))
			{
				participantsPanel.add(new JLabel(">"));
			}
			addRemoteParticipants(recievers, participantsPanel);
			addRemoteParticipants(viewers, participantsPanel);
		}

		return participantsPanel;
	}

	private void addRemoteParticipants(ArrayList<CommunicationParticipant> participants, JPanel participantsPanel)
	{
		for (int i = 0; i < participants.size(); i++)
		{
			final CommunicationParticipant p = participants.get(i);
			JLabel label;
			// Participants with an addressable become links that open their form on selection and
			// show a preview on a tooltip request; the others become plain labels. Both kinds get
			// the hyperlink colour.
			if (p.getAddressable() != null)
			{

				label = new HyperlinkLabel(p.getName())
				{
					@Override
					public void handleHyperlinkSelection(MouseEvent e)
					{
						FormFactory.showForm(getForm(p));
					}

					@Override
					public void handleTooltipRequest(MouseEvent e)
					{
						FormFactory.showPreview(null, getForm(p), e.getComponent(), null);
					}

					// Checks the captured participant again on every call: it returns the
					// participant's own form id while the participant has an addressable,
					// otherwise the event's form id with target set to remoteAddressable.
					private String getForm(CommunicationParticipant p)
					{
						if (p.getAddressable() != null)
						{
							return CommunicationEventUtil.formId(p);
						}
						else
						{
							ParameterizedId format = new ParameterizedId(CommunicationEventComponent.this.event.getFormId());
							format.addProperty("target", "remoteAddressable");

							return format.format();
						}
					}
				};
			}
			else
			{
				label = new JLabel(p.getName());
			}

			label.setForeground(ColorMapping.getColor("xcc.color.hyperlinkHotForeground"));
			participantsPanel.add(label);
		}
	}

	private JComponent createLocalComponent()
	{

		CommunicationParticipant participant = event.getLocalParticipant();

		// An event without a local participant gets an empty label, which still takes part in the
		// layout when it is visible.
		String text = "";
		if (participant != null)
		{
			text = participant.getName();
		}

		JLabel label = new JLabel(text);
		label.setForeground(ColorMapping.getColor("xcc.color.alternativeBackground"));

		return label;
	}

	private JComponent createIconComponent()
	{
		String iconName = event.getIcon();

		Icon icon = null;
		// A null or empty icon name gives a label without an icon.
		if (iconName != null && !iconName.isEmpty())
		{
			IconIdFormat format = new IconIdFormat(iconName);
			icon = IconFactory.getIcon(format.getIconId());
		}

		return new JLabel(icon);
	}

	private JComponent createSubjectComponent()
	{
		String txt = "";

		// The text comes from the first that applies: a non-empty subject, then the call duration
		// when it is positive, then the status text, otherwise an empty string. getSubject must
		// not return null here.
		if (!event.getSubject().isEmpty())
		{
			txt = event.getSubject();
		}
		else if (event.getDuration() > 0)
		{
			txt = XccLocale.getString("communicationEventCallDuration", TimeIntervalFormat.fromSeconds(event.getDuration()));
		}
		else if (event.getStatus() != null)
		{
			txt = statusToString(event.getStatus());
		}

		JLabel label = new JLabel(txt);
		ComponentUtil.setFontStyle(label, Font.BOLD);
		return label;
	}

	private static String statusToString(CommunicationEventDefinitions.CallStatus status)
	{
		String s = null;

		// Maps statuses to locale keys. The unanswered kinds share one key, and a status not
		// listed gives an empty string without any lookup.
		switch (status)
		{
			case NOANSWER:
			case BUSY:
			case CANCEL:
			case REDIRECT:
			case CHANUNAVAIL:
			case CONGESTION:
				s = "callStatusNoAnswer";
				break;

			case XCC_SPEED_DIAL:
				s = "callStatusSpeedDial";
				break;
			case XCC_LISTEN_IN:
				s = "callStatusListenIn";
				break;

			case XCC_HD_FAILED:
				s = "callStatusHotDeskingFailed";
				break;
			case XCC_HD_ACTIVATED:
				s = "callStatusHotDeskingActivated";
				break;
			case XCC_HD_DEACTIVATED:
				s = "callStatusHotDeskingDeactivated";
				break;

			case XCC_VM_SUCCESS:
				s = "callStatusVoicemail";
				break;
			case XCC_VM_USEREXIT:
				s = "callStatusVoicemailCanceled";
				break;
			case XCC_VM_FAILED:
				s = "callStatusVoicemailFailed";
				break;

			default:
				break;
		}

		return (s == null) ? "" : XccLocale.getString(s);
	}

	/**
	 * Card surface that paints itself as a filled rounded rectangle and reports the selection
	 * colour as its background while selected.
	 */
	public class EventComponentPanel extends JPanel
	{

		private boolean selected;

		@Override
		public Color getBackground()
		{
			// Selection overrides the outer backgroundColor field; the value that build passes to
			// setBackground is not read here.
			if (selected)
			{
				return ColorMapping.getColor("xcc.color.alternativeBackground");
			}

			return backgroundColor;
		}

		@Override
		protected void paintComponent(Graphics g)
		{
			Graphics2D g2 = (Graphics2D) g;

			int w = getWidth();
			int h = getHeight();
			Color bg = getBackground();

			Color c = ColorMapping.getColor("xcc.color.hyperlinkHotForeground");
			if (bg.equals(c)) bg = c;

			g2.setColor(bg);
			// Only the rounded rectangle with 15-pixel arcs is painted and no default background
			// fill is done, so this method leaves the corners outside the arcs unpainted.
			g2.fillRoundRect(0, 0, w, h, 15, 15);
		}

		public boolean isSelected()
		{
			return selected;
		}

		/**
		 * No repaint is triggered; callers must repaint for the new colour to show.
		 */
		public void setSelected(boolean selected)
		{
			this.selected = selected;
		}

		/**
		 * Lets code that holds only the panel, such as the one returned by getComponent, reach the
		 * wrapper and its event.
		 */
		public CommunicationEventComponent getCommunicationEventComponent()
		{
			return CommunicationEventComponent.this;
		}

	}

	private class MouseHandler extends AbstractHyperlinkMouseListener
	{

		/**
		 * Creates handler for selected component.
		 * 
		 * @param c
		 *            Component used for selection, color changes etc.
		 */
		public MouseHandler(JComponent c)
		{
			super(c);
		}

		@Override
		public void mouseEntered(MouseEvent e)
		{
			super.mouseEntered(e);
		}

		@Override
		public void mouseExited(MouseEvent e)
		{
			super.mouseExited(e);
		}

		/**
		 * Reporting every event as over a link makes the whole card act as one link, so clicks and
		 * tooltips anywhere on it reach the hooks.
		 */
		@Override
		protected boolean isEventOverHyperlink(MouseEvent e)
		{
			return true;
		}

		@Override
		protected void contextMenuRequested(MouseEvent e)
		{}

		@Override
		protected void hyperlinkSelected(MouseEvent e)
		{
			CommunicationEventComponent.this.handleMouseClicked(e);
		}

		@Override
		protected void tooltipRequested(MouseEvent e)
		{
			CommunicationEventComponent.this.handlePreviewRequest(e);
		}
	}

	private class EventComponentLayout implements LayoutManager2
	{

		/**
		 * Maximum width in pixels given to the date label's bounds.
		 */
		private static final int dateWidth = 60;

		@Override
		public void addLayoutComponent(String name, Component comp)
		{}

		@Override
		public void removeLayoutComponent(Component comp)
		{}

		@Override
		public Dimension maximumLayoutSize(Container target)
		{
			// Keeps the preferred height but leaves the width unbounded, so containers may stretch
			// the card horizontally.
			Dimension d = preferredLayoutSize(target);
			d.width = Integer.MAX_VALUE;
			return d;
		}

		@Override
		public Dimension preferredLayoutSize(Container parent)
		{

			Dimension d;

			synchronized (parent.getTreeLock())
			{
				// Width, height of participants
				Dimension participantDimension = directionComponent.getPreferredSize();
				participantDimension.width += COMPONENT_GAP; // Add for gap

				// The local name adds to the first row only while it is visible, which setFormat
				// allows only in FULL.
				if (localComponent.isVisible())
				{
					Dimension pref = localComponent.getPreferredSize();
					participantDimension.height = Math.max(participantDimension.height, pref.height);
					participantDimension.width += pref.width + COMPONENT_GAP;
				}

				Dimension pref = remoteComponent.getPreferredSize();
				participantDimension.height = Math.max(participantDimension.height, pref.height);
				participantDimension.width += pref.width;

				Dimension subjectDimension = new Dimension(0, 0);
				if (subjectComponent.isVisible()) subjectDimension = subjectComponent.getPreferredSize();

				Dimension iconDateDimension = iconComponent.getPreferredSize();
				iconDateDimension.width += COMPONENT_GAP; // Add for gap

				pref = dateComponent.getPreferredSize();
				iconDateDimension.height = Math.max(iconDateDimension.height, pref.height);
				iconDateDimension.width += pref.width;

				// Outside FULL the subject shares the second row with icon and date, so its width
				// is added there; in FULL it gets its own row, which is added to the height below.
				if (format != CommunicationEventFormat.FULL)
				{
					iconDateDimension.width += COMPONENT_GAP + subjectDimension.width;
				}

				d = new Dimension(0, 0);
				d.width = Math.max(participantDimension.width, subjectDimension.width);
				d.width = Math.max(d.width, iconDateDimension.width);
				d.height += participantDimension.height;
				d.height += COMPONENT_GAP; // Add gap in between
				d.height += iconDateDimension.height;

				if (format == CommunicationEventFormat.FULL)
				{
					d.height += subjectDimension.height + COMPONENT_GAP; // Add for gap in between
				}

				Insets insets = parent.getInsets();
				d.width += insets.left + insets.right;
				d.height += insets.top + insets.bottom;

				// The cap applies after the insets and only to the width; the height is not
				// capped. Example for MEDIUM with a 16-pixel arrow, 120-pixel remote names,
				// 16-pixel icon, 50-pixel date, 80-pixel subject and 5-pixel insets: the first row
				// is 16+5+120 = 141, the second is 16+5+50+5+80 = 156, and the width is 156+10 =
				// 166, which stays under the cap of 200.
				d.width = Math.min(MAX_COMPONENT_SIZE, d.width);
			}

			return d;
		}

		@Override
		public Dimension minimumLayoutSize(Container parent)
		{

			Dimension d;

			synchronized (parent.getTreeLock())
			{
				// Icon and date
				d = iconComponent.getPreferredSize();
				Dimension pref = dateComponent.getPreferredSize();

				d.height = Math.max(d.height, pref.height);

				d.width += (pref.width + COMPONENT_GAP);

				// height of participant
				d.height += COMPONENT_GAP; // Add gap in between

				Dimension participantDimension = directionComponent.getPreferredSize();
				pref = remoteComponent.getPreferredSize();

				participantDimension.height = Math.max(participantDimension.height, pref.height);
				participantDimension.width += pref.width + COMPONENT_GAP;

				d.height += participantDimension.height;
				d.width = Math.max(d.width, participantDimension.width);

				Insets insets = parent.getInsets();
				d.width += insets.left + insets.right;
				d.height += insets.top + insets.bottom;
			}

			return d;
		}

		@Override
		public void layoutContainer(Container parent)
		{
			synchronized (parent.getTreeLock())
			{
				Insets insets = parent.getInsets();

				// First row, left to right: arrow, gap, remote names, gap, then the local name if
				// it is visible, all top-aligned at their preferred sizes; the row height is that
				// of the tallest of them.
				int x = insets.left;
				int y = insets.top;
				int directionParticipantsHeight = 0;

				// Direction component
				Dimension directionDim = directionComponent.getPreferredSize();
				directionComponent.setBounds(x, y, directionDim.width, directionDim.height);
				x += directionDim.width + COMPONENT_GAP; // Add gap at right side of direction arrow

				directionParticipantsHeight = directionDim.height;

				// Remote component
				Dimension remoteDim = remoteComponent.getPreferredSize();
				remoteComponent.setBounds(x, y, remoteDim.width, remoteDim.height);
				x += remoteDim.width + COMPONENT_GAP; // Add gap at right side of remote participants

				directionParticipantsHeight = Math.max(directionParticipantsHeight, remoteDim.height);

				// Local component
				if (localComponent.isVisible())
				{
					Dimension d = localComponent.getPreferredSize();
					localComponent.setBounds(x, y, d.width, d.height);

					directionParticipantsHeight = Math.max(directionParticipantsHeight, d.height);
				}

				y += directionParticipantsHeight + COMPONENT_GAP; // Add gap at bottom of direction/participants line
				x = insets.left;

				// In full format the subject gets its own line above the date.
				if (format == CommunicationEventFormat.FULL && subjectComponent.isVisible())
				{
					Dimension d = subjectComponent.getPreferredSize();
					subjectComponent.setBounds(x, y, d.width, d.height);
					y += d.height + COMPONENT_GAP;
				}

				// Date component
				Dimension dateDim = dateComponent.getPreferredSize();
				// The date's bounds are clipped to 60 pixels, but x still moves on by the full
				// preferred width plus a gap. For example, a 75-pixel date gets 60-pixel bounds,
				// and a subject after it starts 80 pixels right of the left inset.
				int dateGap = Math.min(dateWidth, dateDim.width);
				dateComponent.setBounds(x, y, dateGap, dateDim.height);

				x += dateDim.width + COMPONENT_GAP;

				if (format != CommunicationEventFormat.FULL && subjectComponent.isVisible())
				{
					Dimension d = subjectComponent.getPreferredSize();
					subjectComponent.setBounds(x, y, d.width, d.height);

					x += d.width + COMPONENT_GAP;
				}

				// Icon component
				Dimension iconDim = iconComponent.getPreferredSize();
				// The icon is right-aligned on the date row, one gap inside the right inset,
				// whatever the width of the text to its left.
				int iconX = parent.getWidth() - insets.right - COMPONENT_GAP - iconDim.width;
				iconComponent.setBounds(iconX, y, iconDim.width, iconDim.height);
			}
		}

		@Override
		public void addLayoutComponent(Component comp, Object constraints)
		{}

		@Override
		public float getLayoutAlignmentX(Container target)
		{
			return 0;
		}

		@Override
		public float getLayoutAlignmentY(Container target)
		{
			return 0;
		}

		@Override
		public void invalidateLayout(Container target)
		{}
	}

	/**
	 * Places the remote-name labels in one row, centred vertically, each limited to a share of the
	 * panel width.
	 */
	private class ParticipantsComponentLayout implements LayoutManager2
	{

		@Override
		public void addLayoutComponent(String name, Component comp)
		{}

		@Override
		public void removeLayoutComponent(Component comp)
		{}

		@Override
		public void layoutContainer(Container parent)
		{
			synchronized (parent.getTreeLock()) 
			{
				Insets insets = parent.getInsets();
				int h = parent.getHeight() - insets.top - insets.bottom;

				// Labels are centred on the middle of the inner height, and x starts at 0 rather
				// than at the left inset.
				int mid = insets.top + h / 2;
				int x = 0;
				int y = 0;

				Component[] components = parent.getComponents();

				int n = components.length;
				// After the n - 1 gaps are taken out, the width is split into n - 1 shares; with
				// one label or none, the divisor falls back to 1.
				int divideValue = (n - 1);
				
				if (divideValue <= 0) divideValue = 1;
				int w = (parent.getWidth() - (COMPONENT_GAP * (n - 1))) / divideValue;

				for (Component comp : components)
				{
					// Every child is a JLabel, because createRemoteComponent adds nothing else, so
					// the cast holds.
					JLabel label = (JLabel) comp;
					// A separator exists only when both sides have names, so n is at least 3 here.
					// What is left of its share is spread out: w grows by (w - separator width) /
					// (n - 1). Example: a width of 200 with A, > and B gives w = (200 - 10) / 2 =
					// 95; a 10-pixel separator then adds (95 - 10) / 2 = 42, so w = 137.
					if (label.getText().equals("<") || label.getText().equals(">"))
					{
						Dimension d = label.getPreferredSize();
						int extraSpace = (w - d.width) / (n - 1);
						w = w + extraSpace;
						break;
					}
				}

				for (Component comp : components)
				{
					Dimension d = comp.getPreferredSize();
					y = mid - d.height / 2;
					// Each label gets its preferred width clipped to w; in the example above, a
					// 150-pixel name gets 137.
					int wl = Math.min(d.width, w);
					comp.setBounds(x, y, wl, d.height);
					x += wl + COMPONENT_GAP;
				}
			}
		}

		@Override
		public void addLayoutComponent(Component comp, Object constraints)
		{}

		@Override
		public float getLayoutAlignmentX(Container target)
		{
			return 0;
		}

		@Override
		public float getLayoutAlignmentY(Container target)
		{
			return 0;
		}

		@Override
		public void invalidateLayout(Container target)
		{}

		@Override
		public Dimension minimumLayoutSize(Container parent)
		{
			return preferredLayoutSize(parent);
		}

		@Override
		public Dimension maximumLayoutSize(Container parent)
		{
			return preferredLayoutSize(parent);
		}

		@Override
		public Dimension preferredLayoutSize(Container parent)
		{
			// Adds up the preferred widths with a gap after each, the last one included, and takes
			// the tallest height; the minimum and maximum sizes return the same value.
			Dimension d = new Dimension(0, 0);

			Component[] components = parent.getComponents();

			for (int i = 0; i < components.length; i++)
			{
				Component comp = components[i];
				Dimension pref = comp.getPreferredSize();
				d.height = Math.max(d.height, pref.height);
				d.width += pref.width + COMPONENT_GAP;
			}

			return d;
		}
	}
}
