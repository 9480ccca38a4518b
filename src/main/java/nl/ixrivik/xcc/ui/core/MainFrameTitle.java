/*
 * Builds a window title from a format string in which $ introduces substitutions: the user, host,
 * databases, a formatted date, or a bracketed optional group. The format is tokenized once into a
 * tree of nodes, and toString renders the tree anew on each call, so date parts show the current
 * time. When the format contains a date, a Swing timer calls titleChanged every minute.
 */
package nl.ixrivik.xcc.ui.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.StringTokenizer;

import javax.swing.Timer;

public class MainFrameTitle
{

    private TitleNode title;
    private Timer     titleTimer;

    /**
     * Title subsystem
     *
     * @param title_format a title format string using $ commands
     */
    public MainFrameTitle(String title_format)
    {
        // Any exception while building the tree, such as a date pattern that SimpleDateFormat
        // rejects, leaves title null, and toString then returns an empty string.
        try
        {
            title = buildTitleTree(title_format);

            // Only $date( needs the timer, because the user, host and database values are read
            // once while the tree is built.
            if (title_format.indexOf("$date(") >= 0)
            {
                if (titleTimer == null)
                    titleTimer = new Timer(60000, new TitleClock());

                titleTimer.start();
            }
            else if (titleTimer != null)
            {
                titleTimer.stop();
            }
        }
        catch (Exception e)
        {
            ErrorHandler.handleError(e);
            title = null;
        }
    }

    /**
     * @return The default title format: from the command line, the session property or the locale resources
     */
    public static String defaultTitleFormat()
    {
        // Precedence is the command-line format, then the xcc.titleFormat session property, then
        // the locale's windowTitleFormat filled with the companyName string.
        String format = Main.getTitleFormat();
        if (format == null)
            format = ApplicationController.instance().getSessionProperty("xcc.titleFormat");
        if (format == null)
        {
            String company = XccLocale.getString("companyName");
            format = XccLocale.getString("windowTitleFormat", company);
        }
        return format;
    }

    public void titleChanged()
    {
    } // notification by user of interesting changes to systems properties

    @Override
    public String toString()
    {
        return title != null ? title.toString() : "";
    }

    private static TitleNode buildTitleTree(String title_format)
    {
        // Delimiters come back as tokens, so spaces survive as literals and a name must end at a
        // delimiter. "$user on $host" yields $, user, space, on, space, $, host and renders as
        // user name, " on ", host name, while "$user@" gives the literal "user@".
        StringTokenizer tk = new StringTokenizer(title_format, " \t\n\r\f${}[]", true);
        return new InternalNode(tk);
    }

    // ------------------------------------------------------------------------
    // PRIVATE TITLE TREE BUILDER CLASSES
    // ------------------------------------------------------------------------
    private static class TitleNode
    {
        @Override
        public String toString()
        {
            return "";
        }
    }

    private static class InternalNode extends TitleNode
    {
        protected ArrayList<TitleNode> nodes = new ArrayList<MainFrameTitle.TitleNode>();

        public InternalNode(StringTokenizer tk)
        {
            boolean subtitute_mode = false;
            while (tk.hasMoreTokens())
            {
                String s = tk.nextToken();
                // Only the token right after a $ is interpreted; an unknown one becomes a literal
                // without the $, so "$$" renders as a single $.
                if (subtitute_mode)
                {
                    if (s.equals("user"))
                        nodes.add(new LiteralNode(Main.getUserName()));
                    else if (s.equals("host"))
                        nodes.add(new LiteralNode(Main.getHostName()));
                    else if (s.equals("subdatabase"))
                        nodes.add(new LiteralNode(Main.getSubdatabase()));
                    else if (s.equals("database"))
                        nodes.add(new LiteralNode(Main.getMasterDatabase()));
                    else if (s.startsWith("date(") && s.endsWith(")"))
                        nodes.add(new DateNode(s.substring(5, s.length() - 1)));
                    else if (s.equals("["))
                        nodes.add(new ConditionalNode(tk));
                    else
                        nodes.add(new LiteralNode(s));
                    subtitute_mode = false;
                }
                else
                {
                    if (s.equals("$"))
                        subtitute_mode = true;
                    else if (s.equals("]"))
                        return;
                    else
                        nodes.add(new LiteralNode(s));
                }
            }
        }

        @Override
        public String toString()
        {
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < nodes.size(); i++)
                b.append(nodes.get(i));
            return b.toString();
        }
    }

    private static class ConditionalNode extends InternalNode
    {
        public ConditionalNode(StringTokenizer tk)
        {
            super(tk);
        }

        @Override
        public String toString()
        {
            StringBuffer b = new StringBuffer();
            for (int i = 0; i < nodes.size(); i++)
            {
                String s = nodes.get(i).toString();
                // One child rendering empty or null blanks the whole group, so "$[ /
                // $subdatabase]" shows nothing when the sub database name is empty or null.
                if (s == null || s.length() == 0)
                    return "";
                b.append(s);
            }
            return b.toString();
        }
    }

    private static class DateNode extends TitleNode
    {
        SimpleDateFormat format;

        public DateNode(String s)
        {
            format = new SimpleDateFormat(s);
            try
            {
                // A trial format catches a pattern that constructs but cannot format; format then
                // becomes null and the node renders empty.
                format.format(new Date());
            }
            catch (Exception e)
            {
                format = null;
            }
        }

        @Override
        public String toString()
        {
            if (format != null)
                return format.format(new Date());
            else
                return "";
        }
    }

    private static class LiteralNode extends TitleNode
    {
        String literal;

        public LiteralNode(String s)
        {
            literal = s;
        }

        @Override
        public String toString()
        {
            return literal;
        }
    }

    /**
     * Being a non-static inner class, the listener reaches this instance's titleChanged on each
     * tick, which javax.swing.Timer delivers on the Swing event thread.
     */
    private class TitleClock implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            titleChanged();
        }
    }
}
