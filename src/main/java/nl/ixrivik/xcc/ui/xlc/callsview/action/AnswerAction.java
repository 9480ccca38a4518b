/*
 * Builds the green answer button for a ringing line. It answers at once, except for an incoming
 * video call whose local video SDP is not ready yet; in that case it records the request and
 * disables itself.
 */
package nl.ixrivik.xcc.ui.xlc.callsview.action;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.Icon;
import javax.swing.JComponent;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.phone.Line;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.core.XccLocale;
import nl.ixrivik.xcc.ui.csi.ColorMapping;
import nl.ixrivik.xcc.ui.xlc.callsview.LineComponentState;

public class AnswerAction extends LineAction {

    public AnswerAction(Line line, LineComponentState lineComponentState) {
        super(line, lineComponentState);
    }

    protected JComponent createComponent() {
        // Builds the standard panel and button first, then recolours them, so getButton is
        // non-null here.
        JComponent component = super.createComponent();
        component.setBackground(ColorMapping.getColor("xcc.color.lighterGreen"));
        getButton().setForeground(Color.BLACK);
        return component;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Answering is deferred only when all of these hold: a video line, started by the other
        // party, with a null or empty local SDP. The line is marked so that it can answer once
        // video is initialised, and the button is disabled against repeated clicks.
        if (line.isVideoLine() && !line.isInitiator() &&
            (line.getLocalVideoSdp() == null || line.getLocalVideoSdp().isEmpty())) {
            line.setAnswerRequested(true);
            this.getButton().setText("init video..");
            this.getButton().setEnabled(false);
        } else {
            line.answer();
        }
    }

    protected Icon getIcon() {
        return IconFactory.getIcon("answerLine", IconIdFormat.IconSize.small, IconIdFormat.IconType.normal);
    }

    protected String getRolloverText() {
        return XccLocale.getString("xcc_answerLineAction");
    }

    protected String getText() {
        return XccLocale.getString("xcc_answerLineAction");
    }

}
