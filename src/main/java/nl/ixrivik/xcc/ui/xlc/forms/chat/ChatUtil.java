/*
 * Static helpers for the chat forms: the new-chat alert sound, opening the new-chat form, finding
 * emoticons, URLs and phone-like numbers in text, mapping emoticon tokens to icons, and judging
 * whether a chat is recent. The search methods return the earliest index at or after startIndex,
 * or -1. ChatMessageTextPane compares these indexes to pick the next token.
 */
package nl.ixrivik.xcc.ui.xlc.forms.chat;

import java.awt.Toolkit;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.prefs.Preferences;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.Icon;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

import nl.ixrivik.xcc.common.IconIdFormat;
import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.phone.SoundUtil;
import nl.ixrivik.xcc.ui.core.ApplicationController;
import nl.ixrivik.xcc.ui.core.ErrorHandler;
import nl.ixrivik.xcc.ui.core.FormFactory;
import nl.ixrivik.xcc.ui.core.IconFactory;
import nl.ixrivik.xcc.ui.csi.Convert;

public class ChatUtil {
  
  /**
   * An optional leading plus followed by 3 to 20 digits. A longer digit run matches its first 20
   * digits, and the remaining digits may match again on a later search.
   */
  private final static Pattern phoneNumberPattern = Pattern.compile("\\+?\\d{3,20}");
  
  private ChatUtil() {
    
  }
  
  /**
   * Does nothing when the ring device is muted. With both a ring device and a tone configured, it
   * plays the tone on that device and skips a path that is not a file. If either is missing, it
   * beeps instead. Audio errors are only printed.
   */
  public static void playNewChatSound() {
    try {
      Preferences pref = ApplicationController.getUserPreferences();
      if (pref.getBoolean("muteRingDevice", false)) {
        return;
      }
      String ringDev = pref.get("ringToneDevice", null);
      String chatTone = pref.get("chatTone", null);
      if (ringDev != null && ringDev.length() > 0 &&
          chatTone != null && chatTone.length() > 0) {
        File file = new File(chatTone);
        if (file.isFile()) {
          Clip clip = SoundUtil.getClip(file, 0, ringDev);
          clip.open();
          clip.start();
        }
      } else {
        Toolkit.getDefaultToolkit().beep();
      }
    } catch (UnsupportedAudioFileException e1) {
      e1.printStackTrace();
    } catch (IOException e1) {
      e1.printStackTrace();
    } catch (LineUnavailableException e1) {
      e1.printStackTrace();
    }
  }
  
  public static void showNewChatDialog(String id, String message) {
    ParameterizedId formId =  new ParameterizedId();
    formId.setId("newChat");
    formId.addProperty("id", id);
    formId.addProperty("message", message);
    FormFactory.showForm(formId.format());
  }
  
  /**
   * Checks each of the ten three-character tokens and keeps the smallest non-negative index. For
   * "hi ;-) :-)" from 0, ":-)" is at 7 but ";-)" is at 3, so 3 is returned.
   */
  public static int searchNextEmoticon(String text, int startIndex) {
    int nextIcon = text.indexOf(":-)", startIndex);
    int nextCandidate = text.indexOf("x-(", startIndex);
    if (nextCandidate > -1 && (nextIcon == -1 || nextCandidate < nextIcon)) {
      nextIcon = nextCandidate;
    }
    nextCandidate = text.indexOf("8-)", startIndex);
    if (nextCandidate > -1 && (nextIcon == -1 || nextCandidate < nextIcon)) {
      nextIcon = nextCandidate;
    }
    nextCandidate = text.indexOf(":-(", startIndex);
    if (nextCandidate > -1 && (nextIcon == -1 || nextCandidate < nextIcon)) {
      nextIcon = nextCandidate;
    }
    nextCandidate = text.indexOf(":-o", startIndex);
    if (nextCandidate > -1 && (nextIcon == -1 || nextCandidate < nextIcon)) {
      nextIcon = nextCandidate;
    }
    nextCandidate = text.indexOf(";-)", startIndex);
    if (nextCandidate > -1 && (nextIcon == -1 || nextCandidate < nextIcon)) {
      nextIcon = nextCandidate;
    }
    nextCandidate = text.indexOf(":-D", startIndex);
    if (nextCandidate > -1 && (nextIcon == -1 || nextCandidate < nextIcon)) {
      nextIcon = nextCandidate;
    }
    nextCandidate = text.indexOf("O.o", startIndex);
    if (nextCandidate > -1 && (nextIcon == -1 || nextCandidate < nextIcon)) {
      nextIcon = nextCandidate;
    }    
    nextCandidate = text.indexOf("|-)", startIndex);
    if (nextCandidate > -1 && (nextIcon == -1 || nextCandidate < nextIcon)) {
      nextIcon = nextCandidate;
    }    
    nextCandidate = text.indexOf("A.a", startIndex);
    if (nextCandidate > -1 && (nextIcon == -1 || nextCandidate < nextIcon)) {
      nextIcon = nextCandidate;
    }    
    return nextIcon;
  }
  
  public static int searchNextReference(String text, int startIndex) {
    return text.indexOf("$ref(", startIndex);
  }

  /**
   * Returns the earliest position at which any of the prefixes occurs.
   * Returns -1 when none occur.
   */
  public static int searchNextUrl(String text, int startIndex) {
    int nextUrl = text.indexOf("www.", startIndex);
    int nextCandidate = text.indexOf("http://", startIndex);
    if (nextCandidate > -1 && (nextUrl == -1 || nextCandidate < nextUrl)) {
      nextUrl = nextCandidate;
    }
    nextCandidate = text.indexOf("https://", startIndex);
    if (nextCandidate > -1 && (nextUrl == -1 || nextCandidate < nextUrl)) {
      nextUrl = nextCandidate;
    }
    nextCandidate = text.indexOf("ftp://", startIndex);
    if (nextCandidate > -1 && (nextUrl == -1 || nextCandidate < nextUrl)) {
      nextUrl = nextCandidate;
    }
    return nextUrl;
  }
  
  public static int searchNextNumber(String text, int startIndex) {
    // The region keeps matches from starting before startIndex. For "ab 12 3456", "12" is too
    // short, so 6 is returned.
    Matcher matcher = phoneNumberPattern.matcher(text);
    matcher.region(startIndex, text.length());
    if(matcher.find()) {
      return matcher.start();
    }
    return -1;
  }
  
  /**
   * Returns the matched text, or an empty string when nothing matches. Called with an index from
   * searchNextNumber, it yields the number starting there.
   */
  public static String getNextNumber(String text, int startIndex) {
    Matcher matcher = phoneNumberPattern.matcher(text);
    matcher.region(startIndex, text.length());
    if(matcher.find()) {
      return matcher.group();
    }
    return "";
  }
  
  /**
   * Incoming messages use the normal icon set and outgoing ones the alternative set. A token
   * outside the ten known ones gives null.
   */
  public static Icon getEmoticon(String iconValue, boolean incoming, Document doc) throws BadLocationException {
    IconIdFormat.IconType iconType = IconIdFormat.IconType.normal;
    if (!incoming) {
      iconType = IconIdFormat.IconType.alternative;
    }
    
    if (iconValue.equals(":-)")) {
      return IconFactory.getIcon("emoticon_smile", IconIdFormat.IconSize.small, iconType);
    } else if (iconValue.equals("x-(")) {
      return IconFactory.getIcon("emoticon_angry", IconIdFormat.IconSize.small, iconType);
    } else if (iconValue.equals("8-)")) {
      return IconFactory.getIcon("emoticon_sunglasses", IconIdFormat.IconSize.small, iconType);
    } else if (iconValue.equals(":-(")) {
      return IconFactory.getIcon("emoticon_sad", IconIdFormat.IconSize.small, iconType);
    } else if (iconValue.equals(":-o")) {
      return IconFactory.getIcon("emoticon_surprised", IconIdFormat.IconSize.small, iconType);
    } else if (iconValue.equals(";-)")) {
      return IconFactory.getIcon("emoticon_wink", IconIdFormat.IconSize.small, iconType);
    } else if (iconValue.equals(":-D")) {
      return IconFactory.getIcon("emoticon_happy", IconIdFormat.IconSize.small, iconType);
    } else if (iconValue.equals("O.o")) {
      return IconFactory.getIcon("emoticon_confused", IconIdFormat.IconSize.small, iconType);
    } else if (iconValue.equals("|-)")) {
      return IconFactory.getIcon("emoticon_sleep", IconIdFormat.IconSize.small, iconType);
    } else if (iconValue.equals("A.a")) {
      return IconFactory.getIcon("emoticon_adressbook", IconIdFormat.IconSize.small, iconType);
    }
    return null;
  }
  
  /**
   * True when the send date is no earlier than ten minutes ago. It is also true when the date is
   * missing or a ParseException occurs.
   */
  public static boolean isRecentNewChat(String sendDateString, String dateFormat) {
    try {
      if (sendDateString == null || sendDateString.isEmpty()) {
        return true;
      }
      
      Date sendDate = Convert.toDate(sendDateString);
      java.util.Calendar currentCal = Calendar.getInstance();
      currentCal.add(java.util.Calendar.MINUTE, -10);
      
      Date currentDate;
      // With "utc", the cutoff is formatted in UTC with SimpleDateFormat's default pattern and
      // parsed back in the default time zone, cut to that pattern's precision. At UTC+2 and local
      // time 12:00, the cutoff 11:50 local prints as 09:50 and is read back as 09:50 local.
      if (dateFormat != null && dateFormat.equals("utc")) {
        DateFormat format = new SimpleDateFormat();
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currentDateString = format.format(currentCal.getTime());
        
        format = new SimpleDateFormat();
        currentDate = format.parse(currentDateString);
      } else {
        currentDate = currentCal.getTime();
      }
      
      // A send date exactly at the cutoff still counts as recent.
      if (!sendDate.before(currentDate)) {
        return true;
      } else {
        return false;
      }
    } catch (ParseException e) {
      ErrorHandler.handleError(e);
      return true;
    }
    
  }
}
