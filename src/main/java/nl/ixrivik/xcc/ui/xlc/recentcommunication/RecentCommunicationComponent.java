/*
 * Shows the form's communications as a vertical list grouped into one panel per calendar day,
 * followed by an archive link. Each entry pairs a CommunicationEventComponent with a participant
 * photo. A shared ComponentInflationState drives the look: INFLATED shows photos and the FULL
 * event format, other states hide photos and use SHORT, and COLLAPSED skips building and turns the
 * form's auto refresh off. build records photo panels and event components in lists, so that a
 * state change can restyle them in place. Leaving COLLAPSED, or any form change, calls reload,
 * which empties the panel and builds again.
 */
package nl.ixrivik.xcc.ui.xlc.recentcommunication;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import nl.ixrivik.xcc.common.IconIdFormat.IconSize;
import nl.ixrivik.xcc.common.IconIdFormat.IconType;
import nl.ixrivik.xcc.ui.components.CircleIcon;
import nl.ixrivik.xcc.ui.components.HorizontalLine;
import nl.ixrivik.xcc.ui.components.HyperlinkLabel;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.csi.CsiUtil;
import nl.ixrivik.xcc.ui.forms.event.FormAdapter;
import nl.ixrivik.xcc.ui.forms.event.FormEvent;
import nl.ixrivik.xcc.ui.forms.event.FormListener;
import nl.ixrivik.xcc.ui.laf.SquirclePanel;
import nl.ixrivik.xcc.ui.laf.TiltedBorderLayout;
import nl.ixrivik.xcc.ui.laf.TiltedBorderLayout.BorderPosition;
import nl.ixrivik.xcc.ui.util.ComponentUtil;
import nl.ixrivik.xcc.ui.util.format.CompactDateFormat;
import nl.ixrivik.xcc.ui.xlc.component.BasicComponentFactory;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEvent;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEventComponent;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEventComponent.CommunicationEventFormat;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationEventUtil;
import nl.ixrivik.xcc.ui.xlc.component.communication.CommunicationParticipant;
import nl.ixrivik.xcc.ui.xlc.recentcommunication.ComponentInflationState.InflationState;
import nl.ixrivik.xcc.ui.xlc.recentcommunication.RecentCommunicationForm.Communication;

public class RecentCommunicationComponent {
  private static final Dimension COMPONENT_GAP = new Dimension(5,5);

  
  public static int NEW_ITEMS_FADEOUT_SEC = 50;
  private JPanel panel;
  public RecentCommunicationForm recentCommunicationForm;
  private ComponentInflationState inflationState;
  /**
   * Photo panels from the latest build, shown or hidden by setPhotosVisible.
   */
  private List<JComponent>photoComponents;
  /**
   * Event components from the latest build, reformatted by updateCommunicationEvents when the
   * state changes.
   */
  private List<CommunicationEventComponent>eventComponents;
  
  public RecentCommunicationComponent(RecentCommunicationForm recentCommunication,
      ComponentInflationState inflationState) {
  
    recentCommunicationForm = recentCommunication;
    panel = BasicComponentFactory.createPanel(); 
    panel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    
    this.inflationState = inflationState;
    inflationState.addInflationListener(new InflationHandler());
    
    recentCommunication.addFormListener(new CommunicationListener());
   
    // When collapsed, nothing is built and both tracking lists stay null until a reload builds
    // them.
    if (inflationState.getState() == InflationState.COLLAPSED) {
      recentCommunicationForm.setAutoRefresh(false); 
    } else {
      build();
    }
  }

  public JComponent getComponent() {
    return panel;
  }

  /**
   * Removes every day panel and the archive link, then builds again from the form's current
   * communications. build replaces both tracking lists, so components from the old build no longer
   * follow state changes.
   */
  public void reload() {
    panel.setVisible(false);
    panel.removeAll();
    panel.setVisible(true);
    build();
  }

  /**
   * Walks the communications in the order the form returns them. Each date is compared only with
   * the current day panel's date, so a new header appears whenever the day differs from the
   * previous group.
   */
  private void build() {  
    photoComponents=new ArrayList<JComponent>();
    eventComponents=new ArrayList<CommunicationEventComponent>();
    
    JPanel dayPanel=null;
    Calendar dayPanelDate=null;
    boolean alternateColor = false;
    Color backgroundColor=null;
    int daysGap=0;
    
    for (Communication comm : recentCommunicationForm.getCommunication()) {  
      Calendar calendar=Calendar.getInstance();
      calendar.setTime(comm.getDate());
      if(dayPanelDate==null||differentDay(dayPanelDate, calendar)){
        dayPanelDate=calendar;
        String bg=alternateColor?"xcc.color.alternativeLighterBackground":"xcc.color.alternativeLighterBackground";
        backgroundColor=ColorMapping.getColor(bg);
        alternateColor=!alternateColor;
        dayPanel=dayPanel(backgroundColor, comm.getDate());
        panel.add(dayPanel);
        // nice spacing between days
        dayPanel.setBorder(BorderFactory.createEmptyBorder(daysGap, 14, 5, 14));
        daysGap=20;
      }else{
        // vertical space between communications of the same day
        dayPanel.add(Box.createRigidArea(COMPONENT_GAP));
      }  
      
      // Each entry is a rounded panel wrapping a TiltedBorderLayout panel, with the event in the
      // centre and the photo at the line start.
      JPanel borderPanel = new SquirclePanel();
      borderPanel.setLayout(new BorderLayout()); 
      borderPanel.setAlignmentX(Component.LEFT_ALIGNMENT);
    
      JPanel commPanel=BasicComponentFactory.createPanel(new TiltedBorderLayout(5,0));
      commPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
      borderPanel.add(commPanel, BorderLayout.CENTER);
      dayPanel.add(borderPanel);
      
      // actual communication event
      commPanel.add(eventComponent(comm, backgroundColor), BorderPosition.CENTER);
      
      // photo
      commPanel.add(communicationParticipantsIcon(comm), BorderPosition.LINE_START);
    }
    
    // open archive
    JLabel archiveLabel=new OpenArchiveLabel();
    panel.add(archiveLabel);
  }

/**
 * Builds the header of a day group: the date label, a gap, a 1 px line and another gap. build then
 * appends the entries below it.
 */
private JPanel dayPanel(Color backgroundColor, Date date) {
  JPanel p=new JPanel();
  p.setLayout(new BoxLayout(p, BoxLayout.Y_AXIS));
  p.setBackground(backgroundColor);
  p.add(dateComponent(date));
  p.add(Box.createRigidArea(COMPONENT_GAP));
  p.add(new HorizontalLine(1,ColorMapping.getColor("xcc.color.hyperlinkHotForeground")));
  p.add(Box.createRigidArea(COMPONENT_GAP));
  return p;
}


  /**
   * Two dates are the same day only if both day-of-year and year match; the same day-of-year in
   * different years counts as different. Both calendars come from Calendar.getInstance, so the
   * default time zone decides the day.
   */
  private boolean differentDay(Calendar calendar1, Calendar calendar2) {
    return calendar1.get(Calendar.DAY_OF_YEAR) != calendar2.get(Calendar.DAY_OF_YEAR)||
    calendar1.get(Calendar.YEAR) != calendar2.get(Calendar.YEAR);
  }

  private JComponent eventComponent(final CommunicationEvent comm, final Color gradientColor) {
    // The format comes from the state at build time. Later changes reach this component through
    // updateCommunicationEvents.
    CommunicationEventFormat format = getEventFormat();

    Color backgroundColor = ColorMapping.getColor("xcc.color.lightBackground");
    CommunicationEventComponent cmp = new CommunicationEventComponent(comm, format, backgroundColor,
        new Insets(0, 0, 0, 0)) {

      // A click opens the event's own form, and a preview request shows that form's preview
      // anchored at this component.
      @Override
      protected void handleMouseClicked(MouseEvent e) {
        FormFactory.showForm(comm.getFormId());
      }

      @Override
      protected void handlePreviewRequest(MouseEvent e) {
        FormFactory.showPreview(null, comm.getFormId(), getComponent(), null);
      }
    };

    // mark the hidden local participant
    String oid = recentCommunicationForm.getHiddenParticipantOid();
    if (oid != null)
      cmp.setOidHiddenLocalParticipant(oid);
    
    cmp.getComponent().setOpaque(false);
    // The component is recorded so that later state changes can switch its format.
    eventComponents.add(cmp);
    return cmp.getComponent();
  }

  private JComponent dateComponent( Date date) {
    String text=CompactDateFormat.dateToLongString(date);
    // The first character is upper-cased. An empty formatted string would throw here, because
    // substring(0,1) needs at least one character.
    text=text.substring(0,1).toUpperCase()+text.substring(1);
    JLabel label = new JLabel(text);
    label.setForeground(ColorMapping.getColor("xcc.color.alternativeBackground"));
    ComponentUtil.scaleFont(label, 3);
    ComponentUtil.setFontStyle(label, Font.BOLD);
    label.setAlignmentX(Component.LEFT_ALIGNMENT);
    
    return label;
  }

  private CommunicationEventFormat getEventFormat() {
    // Only INFLATED gets FULL; COMPRESSED and COLLAPSED both get SHORT.
    return inflationState.getState() == InflationState.INFLATED ? CommunicationEventFormat.FULL
        : CommunicationEventFormat.SHORT;
  }
  
  private JComponent communicationParticipantsIcon(final CommunicationEvent communicationEvent) {
    Icon icon = null;
    CommunicationParticipant p = null;
    
    List<CommunicationParticipant>participants=communicationEvent.getRemoteParticipants();
    // More than one remote participant gives the conference icon. Exactly one with an addressable
    // gives its own icon, or else an icon for its type. Any case still without an icon, including
    // no participants, falls back to the Person icon.
    if(participants.size()>1){
      icon=IconFactory.getIcon("conference", IconSize.XL,IconType.normal);
    }else if(participants.size()>0){
      p=(participants.get(0));
      if(p.getAddressable()!=null){
        icon=p.getAddressable().getIcon();
        if(icon==null){
          icon = IconFactory.getIcon(p.getAddressable().getType(), IconSize.XL, IconType.normal);

        }
      }
    }
    if(icon==null){
        icon = IconFactory.getIcon("Person", IconSize.XL, IconType.normal);
     
    }
    icon=new CircleIcon(icon);
    
    JLabel label;
    
    // Only a single participant with an addressable gets a hyperlink to its form and a preview.
    // Conferences and unknown participants get a plain label.
    if(p!=null&&p.getAddressable()!=null){
      final String formId = CommunicationEventUtil.formId(p);
      label=new HyperlinkLabel(icon) {
      @Override
      public void handleHyperlinkSelection(MouseEvent e) {
        FormFactory.showForm(formId);
      }
      
      @Override
      public void handleTooltipRequest(MouseEvent e) {
        FormFactory.showPreview(null, formId, e.getComponent(), null);
      }
    };
    } else
    {
      label=new JLabel(icon);
    }

    JPanel panel=new SquirclePanel();
    panel.setBackground(ColorMapping.getColor("xcc.color.alternativeBackground"));
    panel.add(label);
    // Visibility follows the state at build time; setPhotosVisible changes it later for every
    // recorded photo.
    panel.setVisible(inflationState.getState() == InflationState.INFLATED);
    photoComponents.add(panel);
    return panel;
  }

  private void setPhotosVisible(boolean isVisible) {
    for (JComponent c : photoComponents) 
    {
      c.setVisible(isVisible);
    }
  }

  private void updateCommunicationEvents() {
    CommunicationEventFormat format = getEventFormat();
    for (CommunicationEventComponent comm : eventComponents) {
      comm.setFormat(format);
    }
  }

  private class InflationHandler implements ComponentInflationStateListener {
    @Override
    public void stateChanged(ComponentInflationStateEvent event) {
      InflationState oldState = event.getOldState();
      InflationState newState = event.getNewState();

      // Leaving COLLAPSED needs a rebuild, because nothing may have been built while collapsed.
      // Moves between COMPRESSED and INFLATED only toggle photos and formats. For example,
      // INFLATED to COMPRESSED hides the photos and switches the events to SHORT.
      if (oldState == InflationState.COLLAPSED) {
        reload();
      } else if (newState == InflationState.COMPRESSED) {
        setPhotosVisible(false);
        updateCommunicationEvents();
      } else if (newState == InflationState.INFLATED) {
        setPhotosVisible(true);
        updateCommunicationEvents();
      }

      // Auto refresh on when we reopen
      if (newState == InflationState.COLLAPSED || oldState == InflationState.COLLAPSED) {
        recentCommunicationForm.setAutoRefresh(newState != InflationState.COLLAPSED);
      }
    }
  }

  private class OpenArchiveLabel extends  HyperlinkLabel{

    public OpenArchiveLabel() {
      super(XccLocale.getString("archive"));
      setForeground(ColorMapping.getColor("xcc.color.alternativeBackground"));
      ComponentUtil.scaleFont(this, 1);
    }

    @Override
    public void handleHyperlinkSelection(MouseEvent e) {
      showArchiveForm(e);
    }

    /**
     * This does anything only when a hidden participant oid is set. It then opens the archive form
     * for the last communication in the list, at that communication's date; with three items that
     * is index 2. With an empty list, the plain archive form opens.
     */
    private void showArchiveForm(MouseEvent e) {
      if (recentCommunicationForm.getHiddenParticipantOid() != null) {
        List<Communication> comm = recentCommunicationForm.getCommunication();
        Communication last_comm = comm.isEmpty() ? null : comm.get(comm.size() - 1);
        if (last_comm != null) {
          String formId = CsiUtil.formId("OpenArchiveFromCommunication",
              last_comm.getType(), last_comm.getOid());
          FormFactory.showForm(formId, last_comm.getDate());
        } else {
          FormFactory.showForm("OpenArchiveFromCommunication");
        }
      }
    }
  }
  
  private class CommunicationListener extends FormAdapter implements FormListener {
    
    @Override
    public void formChanged(FormEvent e) {
      // reload is deferred with invokeLater, so the rebuild runs on the Swing event thread
      // whichever thread fired the change.
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          reload();    
        }
      }); 
    }
  }
  

}
