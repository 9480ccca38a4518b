/*
 * Builds, during class initialisation, one static table that maps icon keys, each a name with an
 * optional size and type, to classpath resource names of PNG and GIF images, and hands that same
 * table to callers through getMapping. UnitTest walks every path in the table and resolves it
 * through the class loader of XlcIconMapping. It prints the paths it cannot find and, for images
 * found as plain files, compares the mapping's spelling with the canonical on-disk path to report
 * case differences. printAwk turns such a difference into one awk substitution line, and main only
 * runs UnitTest, with all output going to standard output. The static block finishes before any
 * method runs, so every method sees the table already filled.
 */
package nl.ixrivik.xcc.ui.laf;

import java.io.File;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import nl.ixrivik.xcc.common.IconIdFormat.IconSize;
import nl.ixrivik.xcc.common.IconIdFormat.IconType;
import nl.ixrivik.xcc.ui.core.IconFactory.IconInfo;
import nl.ixrivik.xcc.ui.xlc.main.XlcIconMapping;

/** Default icon mapping : IconInfo -> path/filename.ext of the image resource.
 */
public class DefaultIconMapping
{
    /**
     * Filled once, by the static block below, when the class is initialised. The JVM finishes that
     * block before getMapping can run, so callers never see a partly filled map. Keys describe an
     * icon by name, optionally with a size and a type. Values are classpath resource names of the
     * image files.
     */
    private static Map<IconInfo, String> map;

    static {
        // This is a HashMap, so when two puts use equal keys the later one silently replaces the
        // earlier path instead of failing. Adding a line whose name, size and type already appear
        // therefore overrides the existing image. Iteration order over the map is unrelated to the
        // order of these lines.
        map = new HashMap<IconInfo, String>();
        // Most paths follow
        // "images/xlc/<alternative|normal>/<small|medium|large|xl>/<name>.<16|24|32|48>.png". The
        // pixel suffix goes with the size directory: small 16, medium 24, large 32, xl 48. Entries
        // under images/ixrivik, images/icons and images/GlyphLab use other layouts. homePageLogo
        // and companyLogo share the same 100 file.
        map.put(new IconInfo("homePageLogo"), "images/ixrivik/ixrivik_logo_alternative_100.png");
        // The logo keys sit under images/ixrivik, and their file names end in a pixel width (60
        // here, 100 for the home page) instead of the xlc size suffix. smallCompanyLogo is the
        // only key using the 60 file.
        map.put(new IconInfo("smallCompanyLogo"), "images/ixrivik/ixrivik_logo_alternative_60.png");
        // Lookups work only when the IconInfo a caller builds equals the one stored here, because
        // HashMap finds an entry through the key's hashCode and equals. These clipboard and
        // line-control keys are built from a name alone and point at 16 px files.
        map.put(new IconInfo("cut"), "images/xlc/alternative/small/cut.16.png");
        map.put(new IconInfo("copy"), "images/xlc/alternative/small/copy.16.png");
        map.put(new IconInfo("paste"), "images/xlc/alternative/small/paste.16.png");
        // putLineOnHold and activateLine use the pause and forward pictures. activateLine shares
        // forward.16.png with the forward key further down, so replacing that file changes both.
        map.put(new IconInfo("putLineOnHold"), "images/xlc/alternative/small/pause.16.png");
        map.put(new IconInfo("activateLine"), "images/xlc/alternative/small/forward.16.png");
        // transfer.16.png is shared by transferLine, phoneRedirected and transfer.
        map.put(new IconInfo("transferLine"), "images/xlc/alternative/small/transfer.16.png");
        map.put(new IconInfo("answerLine"), "images/xlc/alternative/small/answerline.16.png");
        map.put(new IconInfo("companyLogo"), "images/ixrivik/ixrivik_logo_alternative_100.png");
        // The name-only ownCompany key points at the 16 px normal file, and the three sized lines
        // below complete the set.
        map.put(new IconInfo("ownCompany"), "images/ixrivik/ixrivik.normal.16.png");
        // ownCompany is one of the few names listed at all four sizes, each pointing at a file
        // whose suffix matches: medium 24, large 32, XL 48.
        map.put(new IconInfo("ownCompany", IconSize.medium), "images/ixrivik/ixrivik.normal.24.png");
        map.put(new IconInfo("ownCompany", IconSize.large), "images/ixrivik/ixrivik.normal.32.png");
        map.put(new IconInfo("ownCompany", IconSize.XL), "images/ixrivik/ixrivik.normal.48.png");
        // phone is listed for small, medium and XL only; there is no IconSize.large key for it.
        // Most names here cover only some sizes, and a size without a line of its own has no value
        // in this map.
        map.put(new IconInfo("phone"), "images/xlc/alternative/small/Telefoon.16.png");
        map.put(new IconInfo("phone", IconSize.medium), "images/xlc/alternative/medium/Telefoon.24.png");
        map.put(new IconInfo("phone", IconSize.XL), "images/xlc/alternative/xl/Telefoon.48.png");
        // externalPhone and voipPhone share cellPhone.16.png, but only voipPhone has medium and XL
        // entries. XCCExternalPhone reuses the same small and medium files.
        map.put(new IconInfo("externalPhone"), "images/xlc/alternative/small/cellPhone.16.png");
        map.put(new IconInfo("voipPhone"), "images/xlc/alternative/small/cellPhone.16.png");
        map.put(new IconInfo("voipPhone", IconSize.medium), "images/xlc/alternative/medium/cellPhone.24.png");
        map.put(new IconInfo("voipPhone", IconSize.XL), "images/xlc/alternative/xl/cellPhone.48.png");
        // appIcon is listed at all four sizes. settings reuses its small, medium and XL
        // PhoneSettings files, so replacing one of those images changes both keys.
        map.put(new IconInfo("appIcon"), "images/xlc/alternative/small/PhoneSettings.16.png");
        map.put(new IconInfo("appIcon", IconSize.medium), "images/xlc/alternative/medium/PhoneSettings.24.png");
        map.put(new IconInfo("appIcon", IconSize.large), "images/xlc/alternative/large/PhoneSettings.32.png");
        map.put(new IconInfo("appIcon", IconSize.XL), "images/xlc/alternative/xl/PhoneSettings.48.png");
        // The error and warning variants cover small, medium and XL but have no large entry.
        map.put(new IconInfo("errorAppIcon"), "images/xlc/alternative/small/errorPhone.16.png");
        map.put(new IconInfo("errorAppIcon", IconSize.medium), "images/xlc/alternative/medium/errorPhone.24.png");
        map.put(new IconInfo("errorAppIcon", IconSize.XL), "images/xlc/alternative/xl/errorPhone.48.png");
        map.put(new IconInfo("warningAppIcon"), "images/xlc/alternative/small/warningphone.16.png");
        map.put(new IconInfo("warningAppIcon", IconSize.medium), "images/xlc/alternative/medium/warningphone.24.png");
        map.put(new IconInfo("warningAppIcon", IconSize.XL), "images/xlc/alternative/xl/warningphone.48.png");
        // The three Mac phone keys exist only at medium. They live under images/icons, where there
        // is no size directory and the file names end in 24 without a dot before it.
        map.put(new IconInfo("errorPhoneMac", IconSize.medium), "images/icons/error_phone_mac24.png");
        map.put(new IconInfo("warningPhoneMac", IconSize.medium), "images/icons/warning_phone_mac24.png");
        map.put(new IconInfo("normalPhoneMac", IconSize.medium), "images/icons/phone24.png");
        // cellPhone uses the call images, the same three files as the call key, and not the
        // cellPhone files that externalPhone and voipPhone use.
        map.put(new IconInfo("cellPhone"), "images/xlc/alternative/small/call.16.png");
        map.put(new IconInfo("cellPhone", IconSize.medium), "images/xlc/alternative/medium/call.24.png");
        map.put(new IconInfo("cellPhone", IconSize.XL), "images/xlc/alternative/xl/call.48.png");
        map.put(new IconInfo("phoneRedirected"), "images/xlc/alternative/small/transfer.16.png");
        // new and remove have small, medium and XL entries. close stops at medium, and open and
        // save have only a name-only entry.
        map.put(new IconInfo("new"), "images/xlc/alternative/small/newIcon.16.png");
        map.put(new IconInfo("new", IconSize.medium), "images/xlc/alternative/medium/newIcon.24.png");
        map.put(new IconInfo("new", IconSize.XL), "images/xlc/alternative/xl/newIcon.48.png");
        map.put(new IconInfo("remove"), "images/xlc/alternative/small/remove.16.png");
        map.put(new IconInfo("remove", IconSize.medium), "images/xlc/alternative/medium/remove.24.png");
        map.put(new IconInfo("remove", IconSize.XL), "images/xlc/alternative/xl/remove.48.png");
        map.put(new IconInfo("close"), "images/xlc/alternative/small/close.16.png");
        map.put(new IconInfo("close", IconSize.medium), "images/xlc/alternative/medium/close.24.png");
        map.put(new IconInfo("open"), "images/xlc/alternative/small/open.16.png");
        map.put(new IconInfo("save"), "images/xlc/alternative/small/save.16.png");
        map.put(new IconInfo("refresh"), "images/xlc/alternative/small/refresh.16.png");
        map.put(new IconInfo("refresh", IconSize.medium), "images/xlc/alternative/medium/refresh.24.png");
        map.put(new IconInfo("search"), "images/xlc/alternative/small/search.16.png");
        map.put(new IconInfo("search", IconSize.medium), "images/xlc/alternative/medium/search.24.png");
        // removeRelationItem has no image of its own and reuses close.16.png.
        map.put(new IconInfo("removeRelationItem"), "images/xlc/alternative/small/close.16.png");
        // query and the capitalised QBQuery key share QBQuery.16 and QBQuery.24, but only query
        // has the 48 px file.
        map.put(new IconInfo("query"), "images/xlc/alternative/small/QBQuery.16.png");
        map.put(new IconInfo("query", IconSize.medium), "images/xlc/alternative/medium/QBQuery.24.png");
        map.put(new IconInfo("query", IconSize.XL), "images/xlc/alternative/xl/QBQuery.48.png");
        map.put(new IconInfo("pin"), "images/xlc/alternative/small/pin.16.png");
        // newTab takes add.16.png from the normal directory, while expand and newCommunication
        // take a file of the same name from the alternative directory. These are two different
        // files.
        map.put(new IconInfo("newTab"), "images/xlc/normal/small/add.16.png");
        map.put(new IconInfo("edit"), "images/xlc/alternative/small/edit.16.png");
        map.put(new IconInfo("edit", IconSize.medium), "images/xlc/alternative/medium/edit.24.png");
        // erase, pin, open and save exist only as name-only keys.
        map.put(new IconInfo("erase"), "images/xlc/alternative/small/erase.16.png");
        map.put(new IconInfo("scanObject"), "images/xlc/alternative/small/scanObject.16.png");
        map.put(new IconInfo("scanObject", IconSize.medium), "images/xlc/alternative/medium/scanObject.24.png");
        map.put(new IconInfo("scanObject", IconSize.XL), "images/xlc/alternative/xl/scanObject.48.png");
        map.put(new IconInfo("print"), "images/xlc/alternative/small/print.16.png");
        map.put(new IconInfo("print", IconSize.medium), "images/xlc/alternative/medium/print.24.png");
        map.put(new IconInfo("print", IconSize.XL), "images/xlc/alternative/xl/print.48.png");
        // The GlyphLab images are GIFs whose names contain spaces. getResource accepts such names,
        // and the case check decodes the "%20" in the resulting URL before comparing. These paths
        // have three parts, so printAwk produces no rule for them.
        map.put(new IconInfo("boldFont"), "images/GlyphLab/Bold 16 n g.gif");
        map.put(new IconInfo("italicFont"), "images/GlyphLab/Italic 16 n g.gif");
        map.put(new IconInfo("underlineFont"), "images/GlyphLab/Underline 16 n g.gif");
        map.put(new IconInfo("fontFamily"), "images/GlyphLab/Font 16 n g.gif");
        map.put(new IconInfo("fontSize"), "images/GlyphLab/Scale Font 16 n g.gif");
        map.put(new IconInfo("foregroundColor"), "images/GlyphLab/Font Color Rainbow 16 n g.gif");
        map.put(new IconInfo("backgroundColor"), "images/GlyphLab/Fill Color Rainbow 16 n g.gif");
        map.put(new IconInfo("leftAlignment"), "images/GlyphLab/Left Align Text 16 n g.gif");
        map.put(new IconInfo("centerAlignment"), "images/GlyphLab/Center Text 16 n g.gif");
        map.put(new IconInfo("rightAlignment"), "images/GlyphLab/Right Align Text 16 n g.gif");
        // The insert keys go back to the xlc alternative small layout, and all of them are
        // name-only.
        map.put(new IconInfo("insertHyperlink"), "images/xlc/alternative/small/insertHyperlink.16.png");
        map.put(new IconInfo("insertAttachment"), "images/xlc/alternative/small/attachment.16.png");
        map.put(new IconInfo("insertObject"), "images/xlc/alternative/small/object.16.png");
        map.put(new IconInfo("insertImage"), "images/xlc/alternative/small/insertImage.16.png");
        // The name-only settings key reuses appIcon's PhoneSettings image, not settings.16.png.
        map.put(new IconInfo("settings"), "images/xlc/alternative/small/PhoneSettings.16.png");
        // The key with IconType.alternative points into the normal directory, while the name-only
        // settings key points into the alternative directory. The directory in a path is not tied
        // to the IconType of its key. Only settings and closeTab carry an IconType in this map.
        map.put(new IconInfo("settings", IconSize.small, IconType.alternative), "images/xlc/normal/small/settings.16.png");
        map.put(new IconInfo("settings", IconSize.medium), "images/xlc/alternative/medium/PhoneSettings.24.png");
        map.put(new IconInfo("settings", IconSize.XL), "images/xlc/alternative/xl/PhoneSettings.48.png");
        // dontDisturb uses the DND images, while doDisturb reuses the alert images that also back
        // the alert key.
        map.put(new IconInfo("dontDisturb"), "images/xlc/alternative/small/DND.16.png");
        map.put(new IconInfo("dontDisturb", IconSize.medium), "images/xlc/alternative/medium/DND.24.png");
        map.put(new IconInfo("doDisturb"), "images/xlc/alternative/small/alert.16.png");
        map.put(new IconInfo("doDisturb", IconSize.medium), "images/xlc/alternative/medium/alert.24.png");
        // closeFrame shares close.16 and close.24 with close.
        map.put(new IconInfo("closeFrame"), "images/xlc/alternative/small/close.16.png");
        map.put(new IconInfo("closeFrame", IconSize.medium), "images/xlc/alternative/medium/close.24.png");
        map.put(new IconInfo("closeTab"), "images/xlc/alternative/small/close.16.png");
        // Each type is its own key next to the plain closeTab entry. The disabled and highlighted
        // variants both live under the normal directory and use different files, so each needs its
        // own line.
        map.put(new IconInfo("closeTab", IconSize.small, IconType.disabled), "images/xlc/normal/small/close.16.png");
        map.put(new IconInfo("closeTab", IconSize.small, IconType.highlighted), "images/xlc/normal/small/close.16.highlighted.png");
        // aboutDialog is a GIF under images/icons with no size suffix.
        map.put(new IconInfo("aboutDialog"), "images/icons/about_xcc.gif");
        // exportFile is name-only, while importFile below covers all four sizes.
        map.put(new IconInfo("exportFile"), "images/xlc/alternative/small/export.16.png");
        map.put(new IconInfo("importFile"), "images/xlc/alternative/small/import.16.png");
        map.put(new IconInfo("importFile", IconSize.medium), "images/xlc/alternative/medium/import.24.png");
        map.put(new IconInfo("importFile", IconSize.large), "images/xlc/alternative/large/import.32.png");
        map.put(new IconInfo("importFile", IconSize.XL), "images/xlc/alternative/xl/import.48.png");
        map.put(new IconInfo("favorites"), "images/xlc/alternative/small/favorites.16.png");
        map.put(new IconInfo("favorites", IconSize.medium), "images/xlc/alternative/medium/favorites.24.png");
        map.put(new IconInfo("generateFiles"), "images/xlc/alternative/small/generateFiles.16.png");
        map.put(new IconInfo("generateFiles", IconSize.medium), "images/xlc/alternative/medium/generateFiles.24.png");
        map.put(new IconInfo("generateFiles", IconSize.XL), "images/xlc/alternative/xl/generateFiles.48.png");
        // call shares all three of its files with cellPhone.
        map.put(new IconInfo("call"), "images/xlc/alternative/small/call.16.png");
        map.put(new IconInfo("call", IconSize.medium), "images/xlc/alternative/medium/call.24.png");
        map.put(new IconInfo("call", IconSize.XL), "images/xlc/alternative/xl/call.48.png");
        map.put(new IconInfo("hangup"), "images/xlc/alternative/small/hangup.16.png");
        map.put(new IconInfo("hangup", IconSize.medium), "images/xlc/alternative/medium/hangup.24.png");
        map.put(new IconInfo("dtmf", IconSize.medium), "images/xlc/alternative/small/phoneKeypad.16.png");
        // transfer adds a medium file next to the small one it shares with transferLine.
        map.put(new IconInfo("transfer"), "images/xlc/alternative/small/transfer.16.png");
        map.put(new IconInfo("transfer", IconSize.medium), "images/xlc/alternative/medium/transfer.24.png");
        // callParking and listenIn are name-only. listenIn reuses PrivatePerson.16.png, the same
        // file as the PrivatePerson key.
        map.put(new IconInfo("callParking"), "images/xlc/alternative/small/callParking.16.png");
        map.put(new IconInfo("listenIn"), "images/xlc/alternative/small/PrivatePerson.16.png");
        // newCall is listed only at XL.
        map.put(new IconInfo("newCall", IconSize.XL), "images/xlc/alternative/xl/newCall.48.png");
        // The trunk and addTrunk lines alternate. Each put is independent, so their order here has
        // no effect on lookups.
        map.put(new IconInfo("trunk"), "images/xlc/alternative/small/trunk.16.png");
        map.put(new IconInfo("addTrunk"), "images/xlc/alternative/small/addtrunk.16.png");
        map.put(new IconInfo("trunk", IconSize.medium), "images/xlc/alternative/medium/trunk.24.png");
        map.put(new IconInfo("addTrunk", IconSize.medium), "images/xlc/alternative/medium/addtrunk.24.png");
        // phoneLine's files are also used by XCCPhoneLine and by XCCMessageRouting.
        map.put(new IconInfo("phoneLine"), "images/xlc/alternative/small/phoneLine.16.png");
        // The addPhoneLine files are spelled addPhoneline with a lower-case l, unlike the key. The
        // case check in UnitTest compares only the mapping value with the file, so the key's
        // spelling plays no part there.
        map.put(new IconInfo("addPhoneLine"), "images/xlc/alternative/small/addPhoneline.16.png");
        map.put(new IconInfo("phoneLine", IconSize.medium), "images/xlc/alternative/medium/phoneLine.24.png");
        map.put(new IconInfo("addPhoneLine", IconSize.medium), "images/xlc/alternative/medium/addPhoneline.24.png");
        map.put(new IconInfo("phoneLine", IconSize.XL), "images/xlc/alternative/xl/phoneLine.48.png");
        map.put(new IconInfo("addPhoneLine", IconSize.XL), "images/xlc/alternative/xl/addPhoneline.48.png");
        // fax is listed only as a name-only key.
        map.put(new IconInfo("fax"), "images/xlc/alternative/small/fax.16.png");
        map.put(new IconInfo("email"), "images/xlc/alternative/small/email.16.png");
        map.put(new IconInfo("email", IconSize.medium), "images/xlc/alternative/medium/email.24.png");
        map.put(new IconInfo("email", IconSize.XL), "images/xlc/alternative/xl/email.48.png");
        map.put(new IconInfo("newEmail"), "images/xlc/alternative/small/newEmail.16.png");
        map.put(new IconInfo("newEmail", IconSize.medium), "images/xlc/alternative/medium/newEmail.24.png");
        map.put(new IconInfo("newEmail", IconSize.XL), "images/xlc/alternative/xl/newEmail.48.png");
        // sendEmail's three files are also used by postalItem.
        map.put(new IconInfo("sendEmail"), "images/xlc/alternative/small/sendEmail.16.png");
        map.put(new IconInfo("sendEmail", IconSize.medium), "images/xlc/alternative/medium/sendEmail.24.png");
        map.put(new IconInfo("sendEmail", IconSize.XL), "images/xlc/alternative/xl/sendEmail.48.png");
        map.put(new IconInfo("inbox"), "images/xlc/alternative/small/inbox.16.png");
        map.put(new IconInfo("inbox", IconSize.medium), "images/xlc/alternative/medium/inbox.24.png");
        map.put(new IconInfo("inbox", IconSize.XL), "images/xlc/alternative/xl/inbox.48.png");
        map.put(new IconInfo("outbox"), "images/xlc/alternative/small/outbox.16.png");
        map.put(new IconInfo("outbox", IconSize.medium), "images/xlc/alternative/medium/outbox.24.png");
        // composeEmail is name-only.
        map.put(new IconInfo("composeEmail"), "images/xlc/alternative/small/composeEmail.16.png");
        map.put(new IconInfo("replyEmail"), "images/xlc/alternative/small/replyEmail.16.png");
        map.put(new IconInfo("replyEmail", IconSize.medium), "images/xlc/alternative/medium/replyEmail.24.png");
        map.put(new IconInfo("replyEmail", IconSize.XL), "images/xlc/alternative/xl/replyEmail.48.png");
        // emailReplyAll has no images of its own and repeats the three replyEmail paths.
        map.put(new IconInfo("emailReplyAll"), "images/xlc/alternative/small/replyEmail.16.png");
        map.put(new IconInfo("emailReplyAll", IconSize.medium), "images/xlc/alternative/medium/replyEmail.24.png");
        map.put(new IconInfo("emailReplyAll", IconSize.XL), "images/xlc/alternative/xl/replyEmail.48.png");
        map.put(new IconInfo("forwardEmail"), "images/xlc/alternative/small/forwardEmail.16.png");
        map.put(new IconInfo("forwardEmail", IconSize.medium), "images/xlc/alternative/medium/forwardEmail.24.png");
        map.put(new IconInfo("forwardEmail", IconSize.XL), "images/xlc/alternative/xl/forwardEmail.48.png");
        // postalItem reuses the sendEmail images, while the capitalised PostalItem key further
        // down uses postalitem files. The two spellings are separate keys with different pictures.
        map.put(new IconInfo("postalItem"), "images/xlc/alternative/small/sendEmail.16.png");
        map.put(new IconInfo("postalItem", IconSize.medium), "images/xlc/alternative/medium/sendEmail.24.png");
        map.put(new IconInfo("postalItem", IconSize.XL), "images/xlc/alternative/xl/sendEmail.48.png");
        // xccToFront reuses the small Telefoon image of phone, as XCCPhone does.
        map.put(new IconInfo("xccToFront"), "images/xlc/alternative/small/Telefoon.16.png");
        // system and systemManagement share settings2.16.png, which is a different file from
        // settings.16.png and PhoneSettings.16.png.
        map.put(new IconInfo("system"), "images/xlc/alternative/small/settings2.16.png");
        map.put(new IconInfo("systemManagement"), "images/xlc/alternative/small/settings2.16.png");
        map.put(new IconInfo("systemManagement", IconSize.medium), "images/xlc/alternative/medium/settings2.24.png");
        map.put(new IconInfo("systemManagement", IconSize.XL), "images/xlc/alternative/xl/settings2.48.png");
        // noSort is the only key mapped to empty.gif under images/icons.
        map.put(new IconInfo("noSort"), "images/icons/empty.gif");
        map.put(new IconInfo("sortAscending"), "images/xlc/alternative/small/sortAscending.16.png");
        map.put(new IconInfo("sortDescending"), "images/xlc/alternative/small/sortDescending.16.png");
        // filter is name-only.
        map.put(new IconInfo("filter"), "images/xlc/alternative/small/filter.16.png");
        // Both keys are name-only, yet highMicrophone uses the 32 px file from the large directory
        // while lowMicrophone uses the 16 px one. A name-only key is not bound to a 16 px image,
        // and the same holds for lowVolume and highVolume below.
        map.put(new IconInfo("lowMicrophone"), "images/xlc/alternative/small/music.16.png");
        map.put(new IconInfo("highMicrophone"), "images/xlc/alternative/large/music.32.png");
        map.put(new IconInfo("lowVolume"), "images/xlc/alternative/small/speaker.16.png");
        map.put(new IconInfo("highVolume"), "images/xlc/alternative/large/speaker.32.png");
        // microphone and muteMicrophone use separate files, and both are small and name-only.
        map.put(new IconInfo("microphone"), "images/xlc/alternative/small/microphone.16.png");
        map.put(new IconInfo("muteMicrophone"), "images/xlc/alternative/small/microphoneMuted.16.png");
        // Most status keys use user.16.png. statusOnline and statusAvailable take it from the
        // alternative directory, and offline, unavailable, both out-of-office keys and unknown
        // take it from the normal directory. These are two different files with one name.
        map.put(new IconInfo("statusOnline"), "images/xlc/alternative/small/user.16.png");
        map.put(new IconInfo("statusAvailable"), "images/xlc/alternative/small/user.16.png");
        map.put(new IconInfo("statusOffline"), "images/xlc/normal/small/user.16.png");
        map.put(new IconInfo("statusUnavailable"), "images/xlc/normal/small/user.16.png");
        // statusAppointment reuses appointment.16.png, the file of the appointment key.
        map.put(new IconInfo("statusAppointment"), "images/xlc/alternative/small/appointment.16.png");
        map.put(new IconInfo("statusShortOutOfOffice"), "images/xlc/normal/small/user.16.png");
        map.put(new IconInfo("statusLongOutOfOffice"), "images/xlc/normal/small/user.16.png");
        map.put(new IconInfo("statusUnknown"), "images/xlc/normal/small/user.16.png");
        // Four phoneCall status keys share the unsized animated.png. Only phoneCallOnline and
        // phoneCallAvailable also have a medium entry.
        map.put(new IconInfo("phoneCallOnline"), "images/xlc/normal/small/animated.png");
        map.put(new IconInfo("phoneCallOnline", IconSize.medium), "images/xlc/normal/medium/phoneCallAvailable.24.png");
        map.put(new IconInfo("phoneCallAvailable"), "images/xlc/normal/small/animated.png");
        map.put(new IconInfo("phoneCallAvailable", IconSize.medium), "images/xlc/normal/medium/phoneCallAvailable.24.png");
        map.put(new IconInfo("phoneCallUnvailable"), "images/xlc/normal/small/animated.png");
        map.put(new IconInfo("phoneCallOffline"), "images/xlc/normal/small/animated.png");
        // statusDND uses dnd files from the normal directory, while dontDisturb uses DND files
        // from the alternative directory.
        map.put(new IconInfo("statusDND"), "images/xlc/normal/small/dnd.16.png");
        map.put(new IconInfo("statusDND", IconSize.medium), "images/xlc/normal/medium/dnd.24.png");
        // The user and addUser lines alternate. addUser reuses the addPerson files, and
        // UserProfile reuses user.16.png.
        map.put(new IconInfo("user"), "images/xlc/alternative/small/user.16.png");
        map.put(new IconInfo("addUser"), "images/xlc/alternative/small/addPerson.16.png");
        map.put(new IconInfo("user", IconSize.medium), "images/xlc/alternative/medium/user.24.png");
        map.put(new IconInfo("addUser", IconSize.medium), "images/xlc/alternative/medium/addPerson.24.png");
        map.put(new IconInfo("addUser", IconSize.XL), "images/xlc/alternative/xl/addPerson.48.png");
        // addPhone is listed only at XL, with a file named addCellPhone.
        map.put(new IconInfo("addPhone", IconSize.XL), "images/xlc/alternative/xl/addCellPhone.48.png");
        map.put(new IconInfo("world"), "images/xlc/alternative/small/world.16.png");
        map.put(new IconInfo("world", IconSize.medium), "images/xlc/alternative/medium/world.24.png");
        map.put(new IconInfo("world", IconSize.XL), "images/xlc/alternative/xl/world.48.png");
        // music.16.png here is the same file that lowMicrophone uses.
        map.put(new IconInfo("music"), "images/xlc/alternative/small/music.16.png");
        map.put(new IconInfo("music", IconSize.medium), "images/xlc/alternative/medium/music.24.png");
        map.put(new IconInfo("music", IconSize.XL), "images/xlc/alternative/xl/music.48.png");
        // addMusic is listed only at XL, and updateMusic has medium and XL but no small entry.
        map.put(new IconInfo("addMusic", IconSize.XL), "images/xlc/alternative/xl/addMusic.48.png");
        map.put(new IconInfo("updateMusic", IconSize.medium), "images/xlc/alternative/medium/updateMusic.24.png");
        map.put(new IconInfo("updateMusic", IconSize.XL), "images/xlc/alternative/xl/updateMusic.48.png");
        map.put(new IconInfo("outgoingCall"), "images/xlc/alternative/small/outgoingCall.16.png");
        map.put(new IconInfo("incomingCall"), "images/xlc/alternative/small/incomingCall.16.png");
        // speedDial has small and medium entries. addSpeedDial has only medium, and its file name
        // starts with addspeed in lower case.
        map.put(new IconInfo("speedDial"), "images/xlc/alternative/small/speedDial.16.png");
        map.put(new IconInfo("speedDial", IconSize.medium), "images/xlc/alternative/medium/speedDial.24.png");
        map.put(new IconInfo("addSpeedDial", IconSize.medium), "images/xlc/alternative/medium/addspeedDial.24.png");
        // trigger shares its small and medium files with XCCTrigger.
        map.put(new IconInfo("trigger"), "images/xlc/alternative/small/trigger.16.png");
        map.put(new IconInfo("trigger", IconSize.medium), "images/xlc/alternative/medium/trigger.24.png");
        map.put(new IconInfo("trigger", IconSize.XL), "images/xlc/alternative/xl/trigger.48.png");
        // addTrigger is listed only at XL.
        map.put(new IconInfo("addTrigger", IconSize.XL), "images/xlc/alternative/xl/addTrigger.48.png");
        // license shares its small and medium files with XCCLicense.
        map.put(new IconInfo("license"), "images/xlc/alternative/small/license.16.png");
        map.put(new IconInfo("license", IconSize.medium), "images/xlc/alternative/medium/license.24.png");
        map.put(new IconInfo("license", IconSize.XL), "images/xlc/alternative/xl/license.48.png");
        map.put(new IconInfo("addLicense", IconSize.XL), "images/xlc/alternative/xl/addLicense.48.png");
        // valid uses the checked images at small, medium and XL.
        map.put(new IconInfo("valid"), "images/xlc/alternative/small/checked.16.png");
        map.put(new IconInfo("valid", IconSize.medium), "images/xlc/alternative/medium/checked.24.png");
        map.put(new IconInfo("valid", IconSize.XL), "images/xlc/alternative/xl/checked.48.png");
        // alert's small and medium files are also doDisturb's.
        map.put(new IconInfo("alert"), "images/xlc/alternative/small/alert.16.png");
        map.put(new IconInfo("alert", IconSize.medium), "images/xlc/alternative/medium/alert.24.png");
        map.put(new IconInfo("alert", IconSize.XL), "images/xlc/alternative/xl/alert.48.png");
        // Three keys with different spelling and case share one image, and each spelling is listed
        // as its own key. Changing the image means updating all three lines.
        map.put(new IconInfo("unkownPerson"), "images/xlc/alternative/small/unknownAddressable.16.png");
        map.put(new IconInfo("unknownAddressable"), "images/xlc/alternative/small/unknownAddressable.16.png");
        map.put(new IconInfo("UnknownAddressable"), "images/xlc/alternative/small/unknownAddressable.16.png");
        // man and woman each have small and medium entries only.
        map.put(new IconInfo("man"), "images/xlc/alternative/small/man.16.png");
        map.put(new IconInfo("man", IconSize.medium), "images/xlc/alternative/medium/man.24.png");
        map.put(new IconInfo("woman"), "images/xlc/alternative/small/woman.16.png");
        map.put(new IconInfo("woman", IconSize.medium), "images/xlc/alternative/medium/woman.24.png");
        map.put(new IconInfo("people"), "images/xlc/alternative/small/people.16.png");
        map.put(new IconInfo("people", IconSize.medium), "images/xlc/alternative/medium/people.24.png");
        map.put(new IconInfo("entity"), "images/xlc/alternative/small/Entity.16.png");
        map.put(new IconInfo("domain"), "images/xlc/alternative/small/domain.16.png");
        map.put(new IconInfo("organisation"), "images/xlc/alternative/small/Organisation.16.png");
        map.put(new IconInfo("organisation", IconSize.medium), "images/xlc/alternative/medium/Organisation.24.png");
        map.put(new IconInfo("organisation", IconSize.XL), "images/xlc/alternative/xl/Organisation.48.png");
        // home's small and medium files also back startForm.
        map.put(new IconInfo("home"), "images/xlc/alternative/small/home.16.png");
        map.put(new IconInfo("home", IconSize.medium), "images/xlc/alternative/medium/home.24.png");
        // addOrganisation uses the addCompany files.
        map.put(new IconInfo("addOrganisation"), "images/xlc/alternative/small/addCompany.16.png");
        map.put(new IconInfo("addOrganisation", IconSize.medium), "images/xlc/alternative/medium/addCompany.24.png");
        map.put(new IconInfo("addOrganisation", IconSize.XL), "images/xlc/alternative/xl/addCompany.48.png");
        // addPerson's three files are also used by addUser.
        map.put(new IconInfo("addPerson"), "images/xlc/alternative/small/addPerson.16.png");
        map.put(new IconInfo("addPerson", IconSize.medium), "images/xlc/alternative/medium/addPerson.24.png");
        map.put(new IconInfo("addPerson", IconSize.XL), "images/xlc/alternative/xl/addPerson.48.png");
        // addContact is name-only and uses a different file from the Contact key.
        map.put(new IconInfo("addContact"), "images/xlc/alternative/small/addContact.16.png");
        map.put(new IconInfo("removeOrganisation"), "images/xlc/alternative/small/removeOrganisation.16.png");
        // searchOrganisation and searchPerson are listed only at XL.
        map.put(new IconInfo("searchOrganisation", IconSize.XL), "images/xlc/alternative/xl/searchOrganisation.48.png");
        map.put(new IconInfo("searchPerson", IconSize.XL), "images/xlc/alternative/xl/searchPerson.48.png");
        // x1object is lower case here. X1Object further down is a separate key that has only the
        // small file.
        map.put(new IconInfo("x1object"), "images/xlc/alternative/small/X1Object.16.png");
        map.put(new IconInfo("x1object", IconSize.medium), "images/xlc/alternative/medium/X1Object.24.png");
        map.put(new IconInfo("x1object", IconSize.XL), "images/xlc/alternative/xl/X1Object.48.png");
        // addX1Object uses the addObject files.
        map.put(new IconInfo("addX1Object"), "images/xlc/alternative/small/addObject.16.png");
        map.put(new IconInfo("addX1Object", IconSize.medium), "images/xlc/alternative/medium/addObject.24.png");
        map.put(new IconInfo("addX1Object", IconSize.XL), "images/xlc/alternative/xl/addObject.48.png");
        // communication's three files are reused by XCCMessage.
        map.put(new IconInfo("communication"), "images/xlc/alternative/small/communication.16.png");
        map.put(new IconInfo("communication", IconSize.medium), "images/xlc/alternative/medium/communication.24.png");
        map.put(new IconInfo("communication", IconSize.XL), "images/xlc/alternative/xl/communication.48.png");
        // newCommunication has small and XL entries. Its XL add.48.png is also used by addList and
        // by the XL add keys for traffic classes and country settings.
        map.put(new IconInfo("newCommunication"), "images/xlc/alternative/small/add.16.png");
        map.put(new IconInfo("newCommunication", IconSize.XL), "images/xlc/alternative/xl/add.48.png");
        // organizer uses the addressBook images.
        map.put(new IconInfo("organizer"), "images/xlc/alternative/small/addressBook.16.png");
        map.put(new IconInfo("organizer", IconSize.medium), "images/xlc/alternative/medium/addressBook.24.png");
        map.put(new IconInfo("organizer", IconSize.XL), "images/xlc/alternative/xl/addressBook.48.png");
        // The calendar keys spell out IconSize.small. Whether such a key equals the name-only form
        // of the same name depends on IconInfo's equals and hashCode, so a lookup has to use the
        // same form as the line here.
        map.put(new IconInfo("calendar", IconSize.small), "images/xlc/alternative/small/calendar.16.png");
        map.put(new IconInfo("calendar", IconSize.medium), "images/xlc/alternative/medium/calendar.24.png");
        map.put(new IconInfo("calendar", IconSize.XL), "images/xlc/alternative/xl/calendar.48.png");
        // calendar2 repeats the three calendar paths exactly.
        map.put(new IconInfo("calendar2", IconSize.small), "images/xlc/alternative/small/calendar.16.png");
        map.put(new IconInfo("calendar2", IconSize.medium), "images/xlc/alternative/medium/calendar.24.png");
        map.put(new IconInfo("calendar2", IconSize.XL), "images/xlc/alternative/xl/calendar.48.png");
        // addCalendarEvent has small and XL entries but no medium one.
        map.put(new IconInfo("addCalendarEvent", IconSize.small), "images/xlc/alternative/small/addCalendarEvent.16.png");
        map.put(new IconInfo("addCalendarEvent", IconSize.XL), "images/xlc/alternative/xl/addCalendarEvent.48.png");
        // appointment has only a small entry. appointments, in the plural, is a separate key with
        // its own files.
        map.put(new IconInfo("appointment", IconSize.small), "images/xlc/alternative/small/appointment.16.png");
        map.put(new IconInfo("appointments", IconSize.small), "images/xlc/alternative/small/appointments.16.png");
        map.put(new IconInfo("appointments", IconSize.medium), "images/xlc/alternative/medium/appointments.24.png");
        map.put(new IconInfo("addAppointment", IconSize.small), "images/xlc/alternative/small/addAppointment.16.png");
        map.put(new IconInfo("addAppointment", IconSize.XL), "images/xlc/alternative/xl/addAppointment.48.png");
        // csvImportSchedule has only an XL key, pointing at importSchedule.48.png.
        map.put(new IconInfo("csvImportSchedule", IconSize.XL), "images/xlc/alternative/xl/importSchedule.48.png");
        // forward shares its small file with activateLine.
        map.put(new IconInfo("forward"), "images/xlc/alternative/small/forward.16.png");
        map.put(new IconInfo("forward", IconSize.medium), "images/xlc/alternative/medium/forward.24.png");
        map.put(new IconInfo("back"), "images/xlc/alternative/small/back.16.png");
        map.put(new IconInfo("back", IconSize.medium), "images/xlc/alternative/medium/back.24.png");
        map.put(new IconInfo("goToStart"), "images/xlc/alternative/small/goToStart.16.png");
        map.put(new IconInfo("goToStart", IconSize.medium), "images/xlc/alternative/medium/goToStart.24.png");
        map.put(new IconInfo("goToEnd"), "images/xlc/alternative/small/goToEnd.16.png");
        map.put(new IconInfo("goToEnd", IconSize.medium), "images/xlc/alternative/medium/goToEnd.24.png");
        map.put(new IconInfo("fastRewind"), "images/xlc/alternative/small/fastRewind.16.png");
        map.put(new IconInfo("fastRewind", IconSize.medium), "images/xlc/alternative/medium/fastRewind.24.png");
        map.put(new IconInfo("fastForward"), "images/xlc/alternative/small/fastForward.16.png");
        map.put(new IconInfo("fastForward", IconSize.medium), "images/xlc/alternative/medium/fastForward.24.png");
        map.put(new IconInfo("startPlayback"), "images/xlc/alternative/small/startPlayback.16.png");
        map.put(new IconInfo("stopPlayback"), "images/xlc/alternative/small/stopPlayback.16.png");
        map.put(new IconInfo("pausePlayback"), "images/xlc/alternative/small/pausePlayback.16.png");
        // recordAudio uses record.16.png, so the key and the file names differ.
        map.put(new IconInfo("recordAudio"), "images/xlc/alternative/small/record.16.png");
        map.put(new IconInfo("saveAudio"), "images/xlc/alternative/small/saveAudio.16.png");
        map.put(new IconInfo("sortAtoZ"), "images/xlc/alternative/small/sortAtoZ.16.png");
        map.put(new IconInfo("sortZtoA"), "images/xlc/alternative/small/sortZtoA.16.png");
        // noSortAtoZ points at nosortAtoZ.16.png, spelled with a lower-case s.
        map.put(new IconInfo("noSortAtoZ"), "images/xlc/alternative/small/nosortAtoZ.16.png");
        // readonlyCheckboxChecked.16.png backs three keys: readonlyCheckboxChecked,
        // checkboxChecked and checkboxCrossed. readonlyCheckboxUnchecked and checkboxUnchecked
        // share checkboxUnchecked.16.png.
        map.put(new IconInfo("readonlyCheckboxChecked"), "images/xlc/alternative/small/readonlyCheckboxChecked.16.png");
        map.put(new IconInfo("readonlyCheckboxUnchecked"), "images/xlc/alternative/small/checkboxUnchecked.16.png");
        map.put(new IconInfo("checkboxChecked"), "images/xlc/alternative/small/readonlyCheckboxChecked.16.png");
        // Of the checkbox keys, only checkboxChecked and checkboxUnchecked have XL entries.
        map.put(new IconInfo("checkboxChecked", IconSize.XL), "images/xlc/alternative/xl/readonlyCheckboxChecked.48.png");
        map.put(new IconInfo("checkboxCrossed"), "images/xlc/alternative/small/readonlyCheckboxChecked.16.png");
        map.put(new IconInfo("checkboxUnchecked"), "images/xlc/alternative/small/checkboxUnchecked.16.png");
        map.put(new IconInfo("checkboxUnchecked", IconSize.XL), "images/xlc/alternative/xl/checkboxUnchecked.48.png");
        // colleagues' three files are reused by UserMessageDefinition.
        map.put(new IconInfo("colleagues"), "images/xlc/alternative/small/colleagues.16.png");
        map.put(new IconInfo("colleagues", IconSize.medium), "images/xlc/alternative/medium/colleagues.24.png");
        map.put(new IconInfo("colleagues", IconSize.XL), "images/xlc/alternative/xl/colleagues.48.png");
        // missedCall uses files named missedCalls.
        map.put(new IconInfo("missedCall"), "images/xlc/alternative/small/missedCalls.16.png");
        map.put(new IconInfo("missedCall", IconSize.medium), "images/xlc/alternative/medium/missedCalls.24.png");
        map.put(new IconInfo("voicemail"), "images/xlc/alternative/small/voicemail.16.png");
        map.put(new IconInfo("voicemail", IconSize.medium), "images/xlc/alternative/medium/voicemail.24.png");
        // callRecording and audioSettings have no images of their own and reuse speaker.16.png,
        // the same file as lowVolume.
        map.put(new IconInfo("callRecording"), "images/xlc/alternative/small/speaker.16.png");
        map.put(new IconInfo("heardVoicemail"), "images/xlc/alternative/small/heardVoicemail.16.png");
        // newVoicemail shares voicemail.16.png with voicemail, while heardVoicemail has its own
        // file.
        map.put(new IconInfo("newVoicemail"), "images/xlc/alternative/small/voicemail.16.png");
        map.put(new IconInfo("conference"), "images/xlc/alternative/small/conference.16.png");
        map.put(new IconInfo("conference", IconSize.medium), "images/xlc/alternative/medium/conference.24.png");
        map.put(new IconInfo("hotDesk"), "images/xlc/alternative/small/hotDesk.16.png");
        // phonesGroup maps to the phoneLinesGroup files, and the key named phoneLinesGroup maps to
        // callPickupGroup files. A key and a file of the same name are not paired here, and
        // XCCPhonesGroup and XCCPhoneLinesGroup cross over in the same way.
        map.put(new IconInfo("phonesGroup"), "images/xlc/alternative/small/phoneLinesGroup.16.png");
        map.put(new IconInfo("phonesGroup", IconSize.medium), "images/xlc/alternative/medium/phoneLinesGroup.24.png");
        map.put(new IconInfo("phonesGroup", IconSize.XL), "images/xlc/alternative/xl/phoneLinesGroup.48.png");
        map.put(new IconInfo("addPhonesGroup", IconSize.XL), "images/xlc/alternative/xl/addPhoneLinesGroup.48.png");
        map.put(new IconInfo("phoneLinesGroup"), "images/xlc/alternative/small/callPickupGroup.16.png");
        map.put(new IconInfo("phoneLinesGroup", IconSize.XL), "images/xlc/alternative/xl/callPickupGroup.48.png");
        map.put(new IconInfo("addPhoneLinesGroup", IconSize.XL), "images/xlc/alternative/xl/addCallPickupGroup.48.png");
        // multitenancy has small, medium and XL entries.
        map.put(new IconInfo("multitenancy"), "images/xlc/alternative/small/multitenancy.16.png");
        map.put(new IconInfo("multitenancy", IconSize.medium), "images/xlc/alternative/medium/multitenancy.24.png");
        map.put(new IconInfo("multitenancy", IconSize.XL), "images/xlc/alternative/xl/multitenancy.48.png");
        map.put(new IconInfo("upArrow"), "images/xlc/alternative/small/upArrow.16.png");
        map.put(new IconInfo("downArrow"), "images/xlc/alternative/small/downArrow.16.png");
        // collapse uses minus.16.png and expand uses add.16.png.
        map.put(new IconInfo("collapse"), "images/xlc/alternative/small/minus.16.png");
        map.put(new IconInfo("expand"), "images/xlc/alternative/small/add.16.png");
        map.put(new IconInfo("audioSettings"), "images/xlc/alternative/small/speaker.16.png");
        map.put(new IconInfo("numberCatcher"), "images/xlc/alternative/small/numberCatcher.16.png");
        // security and secured are distinct files. secured's small and medium files are also used
        // by XCCSSLLetsEncrypt.
        map.put(new IconInfo("security"), "images/xlc/alternative/small/security.16.png");
        map.put(new IconInfo("secured"), "images/xlc/alternative/small/secured.16.png");
        map.put(new IconInfo("secured", IconSize.medium), "images/xlc/alternative/medium/secured.24.png");
        map.put(new IconInfo("unsecured"), "images/xlc/alternative/small/unsecured.16.png");
        map.put(new IconInfo("unsecured", IconSize.medium), "images/xlc/alternative/medium/unsecured.24.png");
        // lists, list, X1List, XCCSynchronizationList and AddressList all resolve to the list2
        // images. A new file for one of them needs its own path here, not a change to list2.
        map.put(new IconInfo("searchKeys"), "images/xlc/alternative/small/searchKeys.16.png");
        map.put(new IconInfo("searchKeys", IconSize.medium), "images/xlc/alternative/medium/searchKeys.24.png");
        map.put(new IconInfo("lists"), "images/xlc/alternative/small/list2.16.png");
        map.put(new IconInfo("lists", IconSize.medium), "images/xlc/alternative/medium/list2.24.png");
        map.put(new IconInfo("lists", IconSize.XL), "images/xlc/alternative/xl/list2.48.png");
        map.put(new IconInfo("list"), "images/xlc/alternative/small/list2.16.png");
        map.put(new IconInfo("list", IconSize.medium), "images/xlc/alternative/medium/list2.24.png");
        // addList is listed only at XL and reuses the generic add.48.png.
        map.put(new IconInfo("addList", IconSize.XL), "images/xlc/alternative/xl/add.48.png");
        // callList uses the ToCall images, while the capitalised CallList key further down uses
        // CallList files. The two spellings give different pictures.
        map.put(new IconInfo("callList"), "images/xlc/alternative/small/ToCall.16.png");
        map.put(new IconInfo("callList", IconSize.medium), "images/xlc/alternative/medium/ToCall.24.png");
        // mailing covers all four sizes, while addMailing is listed only at XL.
        map.put(new IconInfo("mailing"), "images/xlc/alternative/small/mailing.16.png");
        map.put(new IconInfo("mailing", IconSize.medium), "images/xlc/alternative/medium/mailing.24.png");
        map.put(new IconInfo("mailing", IconSize.large), "images/xlc/alternative/large/mailing.32.png");
        map.put(new IconInfo("mailing", IconSize.XL), "images/xlc/alternative/xl/mailing.48.png");
        map.put(new IconInfo("addMailing", IconSize.XL), "images/xlc/alternative/xl/addMailing.48.png");
        // address is name-only.
        map.put(new IconInfo("address"), "images/xlc/alternative/small/address.16.png");
        // sms gets its medium and XL entries a few lines further on. SMSControl and SMSMessage
        // reuse its small and medium files.
        map.put(new IconInfo("sms"), "images/xlc/alternative/small/sms.16.png");
        map.put(new IconInfo("smsTemplate"), "images/xlc/alternative/small/smstemplate.16.png");
        // smsFailed reuses error.16.png, the small file of the error key.
        map.put(new IconInfo("smsFailed"), "images/xlc/alternative/small/error.16.png");
        // addSms uses files named addSMS in capitals.
        map.put(new IconInfo("addSms"), "images/xlc/alternative/small/addSMS.16.png");
        map.put(new IconInfo("addSms", IconSize.medium), "images/xlc/alternative/medium/addSMS.24.png");
        map.put(new IconInfo("addSms", IconSize.XL), "images/xlc/alternative/xl/addSMS.48.png");
        map.put(new IconInfo("sms", IconSize.medium), "images/xlc/alternative/medium/sms.24.png");
        map.put(new IconInfo("sms", IconSize.XL), "images/xlc/alternative/xl/sms.48.png");
        map.put(new IconInfo("smsTemplate", IconSize.medium), "images/xlc/alternative/medium/smstemplate.24.png");
        map.put(new IconInfo("smsTemplate", IconSize.XL), "images/xlc/alternative/xl/smstemplate.48.png");
        map.put(new IconInfo("smsSettings"), "images/xlc/alternative/small/smsSettings.16.png");
        map.put(new IconInfo("smsSettings", IconSize.medium), "images/xlc/alternative/medium/smsSettings.24.png");
        map.put(new IconInfo("smsSettings", IconSize.XL), "images/xlc/alternative/xl/smsSettings.48.png");
        // sendSms and replyToSms reuse the smsOutgoing and smsIncoming files.
        map.put(new IconInfo("sendSms"), "images/xlc/alternative/small/smsOutgoing.16.png");
        map.put(new IconInfo("replyToSms"), "images/xlc/alternative/small/smsIncoming.16.png");
        map.put(new IconInfo("smsIncoming"), "images/xlc/alternative/small/smsIncoming.16.png");
        map.put(new IconInfo("smsOutgoing"), "images/xlc/alternative/small/smsOutgoing.16.png");
        map.put(new IconInfo("smsScheduled"), "images/xlc/alternative/small/smsScheduled.16.png");
        map.put(new IconInfo("smsScheduled", IconSize.medium), "images/xlc/alternative/medium/smsScheduled.24.png");
        map.put(new IconInfo("template"), "images/xlc/alternative/small/template.16.png");
        map.put(new IconInfo("template", IconSize.medium), "images/xlc/alternative/medium/template.24.png");
        map.put(new IconInfo("template", IconSize.XL), "images/xlc/alternative/xl/template.48.png");
        // warning is one of the names that also has a large entry.
        map.put(new IconInfo("warning"), "images/xlc/alternative/small/warning.16.png");
        map.put(new IconInfo("warning", IconSize.medium), "images/xlc/alternative/medium/warning.24.png");
        map.put(new IconInfo("warning", IconSize.large), "images/xlc/alternative/large/warning.32.png");
        map.put(new IconInfo("warning", IconSize.XL), "images/xlc/alternative/xl/warning.48.png");
        map.put(new IconInfo("error"), "images/xlc/alternative/small/error.16.png");
        map.put(new IconInfo("error", IconSize.medium), "images/xlc/alternative/medium/error.24.png");
        // startForm reuses the home images.
        map.put(new IconInfo("startForm"), "images/xlc/alternative/small/home.16.png");
        map.put(new IconInfo("startForm", IconSize.medium), "images/xlc/alternative/medium/home.24.png");
        map.put(new IconInfo("information"), "images/xlc/alternative/small/information.16.png");
        map.put(new IconInfo("information", IconSize.medium), "images/xlc/alternative/medium/information.24.png");
        map.put(new IconInfo("input"), "images/xlc/alternative/small/input.16.png");
        map.put(new IconInfo("input", IconSize.medium), "images/xlc/alternative/medium/input.24.png");
        // url is name-only.
        map.put(new IconInfo("url"), "images/xlc/alternative/small/url.16.png");
        map.put(new IconInfo("previousForm"), "images/xlc/alternative/small/previousForm.16.png");
        map.put(new IconInfo("nextForm"), "images/xlc/alternative/small/nextForm.16.png");
        map.put(new IconInfo("refreshForm"), "images/xlc/alternative/small/refreshForm.16.png");
        map.put(new IconInfo("previousForm", IconSize.medium), "images/xlc/alternative/medium/previousForm.24.png");
        map.put(new IconInfo("nextForm", IconSize.medium), "images/xlc/alternative/medium/nextForm.24.png");
        map.put(new IconInfo("refreshForm", IconSize.medium), "images/xlc/alternative/medium/refreshForm.24.png");
        map.put(new IconInfo("closeForm"), "images/xlc/alternative/small/closeForm.16.png");
        map.put(new IconInfo("closeForm", IconSize.medium), "images/xlc/alternative/medium/closeForm.24.png");
        // The split-frame and light keys all come from the normal directory, and only redLight
        // also has a medium entry.
        map.put(new IconInfo("horizontalSplittedFrame"), "images/xlc/normal/small/horizontalSplittedFrame.16.png");
        map.put(new IconInfo("verticalSplittedFrame"), "images/xlc/normal/small/verticalSplittedFrame.16.png");
        // The bluelight and greenlight files are all lower case, while redLight keeps the capital
        // L.
        map.put(new IconInfo("blueLight"), "images/xlc/normal/small/bluelight.16.png");
        map.put(new IconInfo("greenLight"), "images/xlc/normal/small/greenlight.16.png");
        map.put(new IconInfo("redLight"), "images/xlc/normal/small/redLight.16.png");
        map.put(new IconInfo("redLight", IconSize.medium), "images/xlc/normal/medium/redLight.24.png");
        map.put(new IconInfo("openDocument"), "images/xlc/alternative/small/openDocument.16.png");
        // pbxStatus and asterisk each have small, medium and XL entries.
        map.put(new IconInfo("pbxStatus"), "images/xlc/alternative/small/pbxStatus.16.png");
        map.put(new IconInfo("pbxStatus", IconSize.medium), "images/xlc/alternative/medium/pbxStatus.24.png");
        map.put(new IconInfo("pbxStatus", IconSize.XL), "images/xlc/alternative/xl/pbxStatus.48.png");
        map.put(new IconInfo("asterisk"), "images/xlc/alternative/small/asterisk.16.png");
        map.put(new IconInfo("asterisk", IconSize.medium), "images/xlc/alternative/medium/asterisk.24.png");
        map.put(new IconInfo("asterisk", IconSize.XL), "images/xlc/alternative/xl/asterisk.48.png");
        // excel and exportDocuments are name-only.
        map.put(new IconInfo("excel"), "images/xlc/alternative/small/excel.16.png");
        map.put(new IconInfo("exportDocuments"), "images/xlc/alternative/small/exportDocuments.16.png");
        // reporting and report map to identical report files at small, medium and XL.
        // AutomatedReport uses the same three files, with a name-only key for the small one.
        map.put(new IconInfo("reporting", IconSize.small), "images/xlc/alternative/small/report.16.png");
        map.put(new IconInfo("reporting", IconSize.medium), "images/xlc/alternative/medium/report.24.png");
        map.put(new IconInfo("reporting", IconSize.XL), "images/xlc/alternative/xl/report.48.png");
        map.put(new IconInfo("report", IconSize.small), "images/xlc/alternative/small/report.16.png");
        map.put(new IconInfo("report", IconSize.medium), "images/xlc/alternative/medium/report.24.png");
        map.put(new IconInfo("report", IconSize.XL), "images/xlc/alternative/xl/report.48.png");
        // addReport is listed only at XL and reuses addQBQueryReport.48.png.
        map.put(new IconInfo("addReport", IconSize.XL), "images/xlc/alternative/xl/addQBQueryReport.48.png");
        // audioFile's small and medium files are reused by XCCAudioFile. addAudioFile's file is
        // named addAudiofile with a lower-case f.
        map.put(new IconInfo("audioFile", IconSize.small), "images/xlc/alternative/small/audioFile.16.png");
        map.put(new IconInfo("audioFile", IconSize.medium), "images/xlc/alternative/medium/audioFile.24.png");
        map.put(new IconInfo("audioFile", IconSize.XL), "images/xlc/alternative/xl/audioFile.48.png");
        map.put(new IconInfo("addAudioFile", IconSize.XL), "images/xlc/alternative/xl/addAudiofile.48.png");
        map.put(new IconInfo("taskDone", IconSize.small), "images/xlc/alternative/small/taskDone.16.png");
        map.put(new IconInfo("taskDone", IconSize.medium), "images/xlc/alternative/medium/taskDone.24.png");
        map.put(new IconInfo("taskDone", IconSize.XL), "images/xlc/alternative/xl/taskDone.48.png");
        // The incoming and outgoing postal item keys each have small, medium and XL files of their
        // own.
        map.put(new IconInfo("incomingPostalItem", IconSize.small), "images/xlc/alternative/small/incomingPostalItem.16.png");
        map.put(new IconInfo("incomingPostalItem", IconSize.medium), "images/xlc/alternative/medium/incomingPostalItem.24.png");
        map.put(new IconInfo("incomingPostalItem", IconSize.XL), "images/xlc/alternative/xl/incomingPostalItem.48.png");
        map.put(new IconInfo("outgoingPostalItem", IconSize.small), "images/xlc/alternative/small/outgoingPostalItem.16.png");
        map.put(new IconInfo("outgoingPostalItem", IconSize.medium), "images/xlc/alternative/medium/outgoingPostalItem.24.png");
        map.put(new IconInfo("outgoingPostalItem", IconSize.XL), "images/xlc/alternative/xl/outgoingPostalItem.48.png");
        // Capitalised names such as Entity, Organisation and Domain sit beside lower-case entity,
        // organisation and domain as separate keys pointing at the same small files. A change to
        // one image has to be made under both spellings.
        map.put(new IconInfo("Entity"), "images/xlc/alternative/small/Entity.16.png");
        map.put(new IconInfo("Organisation"), "images/xlc/alternative/small/Organisation.16.png");
        // Person has small and medium entries. PrivatePerson has only the small one, and listenIn
        // shares it.
        map.put(new IconInfo("Person"), "images/xlc/alternative/small/Person.16.png");
        map.put(new IconInfo("Person", IconSize.medium), "images/xlc/alternative/medium/Person.24.png");
        map.put(new IconInfo("PrivatePerson"), "images/xlc/alternative/small/PrivatePerson.16.png");
        map.put(new IconInfo("X1Object"), "images/xlc/alternative/small/X1Object.16.png");
        map.put(new IconInfo("X1List"), "images/xlc/alternative/small/list2.16.png");
        map.put(new IconInfo("X1List", IconSize.medium), "images/xlc/alternative/medium/list2.24.png");
        map.put(new IconInfo("XCCSynchronizationList"), "images/xlc/alternative/small/list2.16.png");
        map.put(new IconInfo("XCCSynchronizationList", IconSize.medium), "images/xlc/alternative/medium/list2.24.png");
        // CallLog and XCCUserChat are name-only, and XCCUserChat uses chat.16.png.
        map.put(new IconInfo("CallLog"), "images/xlc/alternative/small/CallLog.16.png");
        map.put(new IconInfo("XCCUserChat"), "images/xlc/alternative/small/chat.16.png");
        // EspaCall has only the small ESPA file, while EspaDevice adds medium and XL.
        map.put(new IconInfo("EspaCall"), "images/xlc/alternative/small/ESPA.16.png");
        map.put(new IconInfo("EspaDevice"), "images/xlc/alternative/small/ESPA.16.png");
        map.put(new IconInfo("EspaDevice", IconSize.medium), "images/xlc/alternative/medium/ESPA.24.png");
        map.put(new IconInfo("EspaDevice", IconSize.XL), "images/xlc/alternative/xl/ESPA.48.png");
        // These add keys use an underscore in the name, unlike many other add keys, and point at
        // the addESPA files.
        map.put(new IconInfo("add_EspaDevice"), "images/xlc/alternative/small/addESPA.16.png");
        map.put(new IconInfo("add_EspaDevice", IconSize.medium), "images/xlc/alternative/medium/addESPA.24.png");
        map.put(new IconInfo("add_EspaDevice", IconSize.XL), "images/xlc/alternative/xl/addESPA.48.png");
        // OMMMessageDefinition, OMM and OMMMessage share the OMM files. OMMMessage is listed only
        // in the name-only form.
        map.put(new IconInfo("OMMMessageDefinition"), "images/xlc/alternative/small/OMM.16.png");
        map.put(new IconInfo("OMMMessageDefinition", IconSize.medium), "images/xlc/alternative/medium/OMM.24.png");
        map.put(new IconInfo("OMMMessageDefinition", IconSize.XL), "images/xlc/alternative/xl/OMM.48.png");
        map.put(new IconInfo("OMM"), "images/xlc/alternative/small/OMM.16.png");
        map.put(new IconInfo("OMM", IconSize.medium), "images/xlc/alternative/medium/OMM.24.png");
        map.put(new IconInfo("OMM", IconSize.XL), "images/xlc/alternative/xl/OMM.48.png");
        map.put(new IconInfo("EspaMessageDefinition"), "images/xlc/alternative/small/ESPAMessageDefinition.16.png");
        map.put(new IconInfo("EspaMessageDefinition", IconSize.medium), "images/xlc/alternative/medium/ESPAMessageDefinition.24.png");
        map.put(new IconInfo("EspaMessageDefinition", IconSize.XL), "images/xlc/alternative/xl/ESPAMessageDefinition.48.png");
        map.put(new IconInfo("add_EspaMessageDefinition"), "images/xlc/alternative/small/addESPAMessageDefinition.16.png");
        map.put(new IconInfo("add_EspaMessageDefinition", IconSize.medium), "images/xlc/alternative/medium/addESPAMessageDefinition.24.png");
        map.put(new IconInfo("add_EspaMessageDefinition", IconSize.XL), "images/xlc/alternative/xl/addESPAMessageDefinition.48.png");
        // add_OMMMessageDefinition and add_OMM map to the same three addOMM files.
        map.put(new IconInfo("add_OMMMessageDefinition"), "images/xlc/alternative/small/addOMM.16.png");
        map.put(new IconInfo("add_OMMMessageDefinition", IconSize.medium), "images/xlc/alternative/medium/addOMM.24.png");
        map.put(new IconInfo("add_OMMMessageDefinition", IconSize.XL), "images/xlc/alternative/xl/addOMM.48.png");
        map.put(new IconInfo("add_OMM"), "images/xlc/alternative/small/addOMM.16.png");
        map.put(new IconInfo("add_OMM", IconSize.medium), "images/xlc/alternative/medium/addOMM.24.png");
        map.put(new IconInfo("add_OMM", IconSize.XL), "images/xlc/alternative/xl/addOMM.48.png");
        map.put(new IconInfo("OMMMessage"), "images/xlc/alternative/small/OMM.16.png");
        // XCCTrunk reuses trunk.16.png.
        map.put(new IconInfo("XCCTrunk"), "images/xlc/alternative/small/trunk.16.png");
        map.put(new IconInfo("XCCPhone"), "images/xlc/alternative/small/Telefoon.16.png");
        // XCCPhoneProvisioning uses the singular phoneSetting files, which are different from the
        // PhoneSettings files of appIcon and settings. It is listed at all four sizes.
        map.put(new IconInfo("XCCPhoneProvisioning"), "images/xlc/alternative/small/phoneSetting.16.png");
        map.put(new IconInfo("XCCPhoneProvisioning", IconSize.medium), "images/xlc/alternative/medium/phoneSetting.24.png");
        map.put(new IconInfo("XCCPhoneProvisioning", IconSize.large), "images/xlc/alternative/large/phoneSetting.32.png");
        map.put(new IconInfo("XCCPhoneProvisioning", IconSize.XL), "images/xlc/alternative/xl/phoneSetting.48.png");
        map.put(new IconInfo("XCCExternalPhone"), "images/xlc/alternative/small/cellPhone.16.png");
        map.put(new IconInfo("XCCExternalPhone", IconSize.medium), "images/xlc/alternative/medium/cellPhone.24.png");
        map.put(new IconInfo("XCCPhoneLine"), "images/xlc/alternative/small/phoneLine.16.png");
        map.put(new IconInfo("UserProfile"), "images/xlc/alternative/small/user.16.png");
        // Domain repeats domain.16.png of the lower-case domain key.
        map.put(new IconInfo("Domain"), "images/xlc/alternative/small/domain.16.png");
        // DeliveryAddress and TelecomAddress are name-only, each with its own file.
        map.put(new IconInfo("DeliveryAddress"), "images/xlc/alternative/small/DeliveryAddress.16.png");
        map.put(new IconInfo("TelecomAddress"), "images/xlc/alternative/small/TelecomAddress.16.png");
        map.put(new IconInfo("Contact"), "images/xlc/alternative/small/Contact.16.png");
        map.put(new IconInfo("Contact", IconSize.medium), "images/xlc/alternative/medium/Contact.24.png");
        map.put(new IconInfo("ListMailing"), "images/xlc/alternative/small/ListMailing.16.png");
        map.put(new IconInfo("CallList"), "images/xlc/alternative/small/CallList.16.png");
        map.put(new IconInfo("CallList", IconSize.medium), "images/xlc/alternative/medium/CallList.24.png");
        // FavoritesList uses FavoritesList files, not the favorites images.
        map.put(new IconInfo("FavoritesList"), "images/xlc/alternative/small/FavoritesList.16.png");
        map.put(new IconInfo("FavoritesList", IconSize.medium), "images/xlc/alternative/medium/FavoritesList.24.png");
        map.put(new IconInfo("XccMailMergeTemplate"), "images/xlc/alternative/small/XccMailMergeTemplate.16.png");
        // This name-only key points at a 24 px file in the medium directory, unlike its neighbour
        // XccMailMergeTemplate, which uses the 16 px file.
        map.put(new IconInfo("XccMailMergeControl"), "images/xlc/alternative/medium/XccMailMergeTemplate.24.png");
        map.put(new IconInfo("QBQuery"), "images/xlc/alternative/small/QBQuery.16.png");
        map.put(new IconInfo("QBQuery", IconSize.medium), "images/xlc/alternative/medium/QBQuery.24.png");
        map.put(new IconInfo("addQBQuery", IconSize.XL), "images/xlc/alternative/xl/addQBQuery.48.png");
        // The query-builder filter and member keys have small and medium entries.
        map.put(new IconInfo("QBFilterGroup"), "images/xlc/alternative/small/QBFilterGroup.16.png");
        map.put(new IconInfo("QBFilterGroup", IconSize.medium), "images/xlc/alternative/medium/QBFilterGroup.24.png");
        map.put(new IconInfo("QBFilterLine"), "images/xlc/alternative/small/QBFilterLine.16.png");
        map.put(new IconInfo("QBFilterLine", IconSize.medium), "images/xlc/alternative/medium/QBFilterLine.24.png");
        map.put(new IconInfo("QBSelectMember"), "images/xlc/alternative/small/QBSelectMember.16.png");
        map.put(new IconInfo("QBSelectMember", IconSize.medium), "images/xlc/alternative/medium/QBSelectMember.24.png");
        // QueryReport and QBQueryReport are separate keys with separate files.
        map.put(new IconInfo("QueryReport"), "images/xlc/alternative/small/QueryReport.16.png");
        map.put(new IconInfo("QBQueryReport"), "images/xlc/alternative/small/QBQueryReport.16.png");
        map.put(new IconInfo("QBQueryReport", IconSize.medium), "images/xlc/alternative/medium/QBQueryReport.24.png");
        map.put(new IconInfo("QBQueryReport", IconSize.XL), "images/xlc/alternative/xl/QBQueryReport.48.png");
        map.put(new IconInfo("addQBQueryReport", IconSize.XL), "images/xlc/alternative/xl/addQBQueryReport.48.png");
        // AutomatedReport reuses the report files, and addAutomatedReport reuses
        // addQBQueryReport.48.png.
        map.put(new IconInfo("AutomatedReport"), "images/xlc/alternative/small/report.16.png");
        map.put(new IconInfo("AutomatedReport", IconSize.medium), "images/xlc/alternative/medium/report.24.png");
        map.put(new IconInfo("AutomatedReport", IconSize.XL), "images/xlc/alternative/xl/report.48.png");
        map.put(new IconInfo("addAutomatedReport", IconSize.XL), "images/xlc/alternative/xl/addQBQueryReport.48.png");
        // BaseReportTemplate is name-only. Its add key is spelled AddBaseReportTemplate with a
        // capital A and is listed only at XL.
        map.put(new IconInfo("BaseReportTemplate"), "images/xlc/alternative/small/BaseReportTemplate.16.png");
        map.put(new IconInfo("AddBaseReportTemplate", IconSize.XL), "images/xlc/alternative/xl/AddBaseReportTemplate.48.png");
        map.put(new IconInfo("ReportTemplate"), "images/xlc/alternative/small/ReportTemplate.16.png");
        // WorkScheduleTemplate and WorkSchedule reuse calendar.16.png, as date does.
        map.put(new IconInfo("WorkScheduleTemplate"), "images/xlc/alternative/small/calendar.16.png");
        map.put(new IconInfo("WorkSchedule"), "images/xlc/alternative/small/calendar.16.png");
        map.put(new IconInfo("QBQueryReportTemplate"), "images/xlc/alternative/small/QBQueryReportTemplate.16.png");
        map.put(new IconInfo("QBQueryReportTemplate", IconSize.medium), "images/xlc/alternative/medium/QBQueryReportTemplate.24.png");
        map.put(new IconInfo("QBQueryReportTemplate", IconSize.XL), "images/xlc/alternative/xl/QBQueryReportTemplate.48.png");
        map.put(new IconInfo("addQBQueryReportTemplate", IconSize.XL), "images/xlc/alternative/xl/addQBQueryReportTemplate.48.png");
        // The XCC calendar and appointment keys spell out IconSize.small for their small entries.
        map.put(new IconInfo("XCCCalendar", IconSize.small), "images/xlc/alternative/small/XCCCalendar.16.png");
        map.put(new IconInfo("XCCCalendar", IconSize.medium), "images/xlc/alternative/medium/XCCCalendar.24.png");
        map.put(new IconInfo("XCCCalendarEvent", IconSize.small), "images/xlc/alternative/small/XCCCalendarEvent.16.png");
        map.put(new IconInfo("XCCCalendarEvent", IconSize.medium), "images/xlc/alternative/medium/XCCCalendarEvent.24.png");
        map.put(new IconInfo("XCCAppointment", IconSize.small), "images/xlc/alternative/small/XCCAppointment.16.png");
        map.put(new IconInfo("XCCAppointment", IconSize.medium), "images/xlc/alternative/medium/XCCAppointment.24.png");
        map.put(new IconInfo("AlternativeAppointments", IconSize.small), "images/xlc/alternative/small/AlternativeAppointments.16.png");
        map.put(new IconInfo("AlternativeAppointments", IconSize.medium), "images/xlc/alternative/medium/AlternativeAppointments.24.png");
        // XCCAppointmentReminder and the next six keys are listed only at IconSize.small.
        map.put(new IconInfo("XCCAppointmentReminder", IconSize.small), "images/xlc/alternative/small/XCCAppointmentReminder.16.png");
        map.put(new IconInfo("EmailMessage", IconSize.small), "images/xlc/alternative/small/EmailMessage.16.png");
        map.put(new IconInfo("QueryMailing", IconSize.small), "images/xlc/alternative/small/QueryMailing.16.png");
        map.put(new IconInfo("Letter", IconSize.small), "images/xlc/alternative/small/Letter.16.png");
        map.put(new IconInfo("StaticMailing", IconSize.small), "images/xlc/alternative/small/StaticMailing.16.png");
        map.put(new IconInfo("MailMergeTemplate", IconSize.small), "images/xlc/alternative/small/MailMergeTemplate.16.png");
        map.put(new IconInfo("AddressList", IconSize.small), "images/xlc/alternative/small/list2.16.png");
        // XCCPhonesGroup and XCCPhoneLinesGroup match phonesGroup and phoneLinesGroup:
        // phoneLinesGroup files for the first, callPickupGroup files for the second.
        map.put(new IconInfo("XCCPhonesGroup", IconSize.small), "images/xlc/alternative/small/phoneLinesGroup.16.png");
        map.put(new IconInfo("XCCPhonesGroup", IconSize.medium), "images/xlc/alternative/medium/phoneLinesGroup.24.png");
        map.put(new IconInfo("XCCPhoneLinesGroup", IconSize.small), "images/xlc/alternative/small/callPickupGroup.16.png");
        map.put(new IconInfo("XCCPhoneLinesGroup", IconSize.medium), "images/xlc/alternative/medium/callPickupGroup.24.png");
        // The XCC keys from here to XCCAudioFile reuse the images of lower-case keys above:
        // trigger, license, sms and audioFile.
        map.put(new IconInfo("XCCTrigger"), "images/xlc/alternative/small/trigger.16.png");
        map.put(new IconInfo("XCCTrigger", IconSize.medium), "images/xlc/alternative/medium/trigger.24.png");
        map.put(new IconInfo("XCCLicense"), "images/xlc/alternative/small/license.16.png");
        map.put(new IconInfo("XCCLicense", IconSize.medium), "images/xlc/alternative/medium/license.24.png");
        map.put(new IconInfo("SMSControl"), "images/xlc/alternative/small/sms.16.png");
        map.put(new IconInfo("SMSControl", IconSize.medium), "images/xlc/alternative/medium/sms.24.png");
        map.put(new IconInfo("SMSMessage"), "images/xlc/alternative/small/sms.16.png");
        map.put(new IconInfo("SMSMessage", IconSize.medium), "images/xlc/alternative/medium/sms.24.png");
        map.put(new IconInfo("XCCAudioFile"), "images/xlc/alternative/small/audioFile.16.png");
        map.put(new IconInfo("XCCAudioFile", IconSize.medium), "images/xlc/alternative/medium/audioFile.24.png");
        // PostalItem uses files named postalitem in lower case.
        map.put(new IconInfo("PostalItem"), "images/xlc/alternative/small/postalitem.16.png");
        map.put(new IconInfo("PostalItem", IconSize.medium), "images/xlc/alternative/medium/postalitem.24.png");
        // Unlike many add keys, addBackup has small and medium entries as well as XL.
        map.put(new IconInfo("addBackup", IconSize.small), "images/xlc/alternative/small/addbackup.16.png");
        map.put(new IconInfo("addBackup", IconSize.medium), "images/xlc/alternative/medium/addbackup.24.png");
        map.put(new IconInfo("addBackup", IconSize.XL), "images/xlc/alternative/xl/addbackup.48.png");
        map.put(new IconInfo("backup", IconSize.small), "images/xlc/alternative/small/backup.16.png");
        map.put(new IconInfo("backup", IconSize.medium), "images/xlc/alternative/medium/backup.24.png");
        map.put(new IconInfo("backup", IconSize.XL), "images/xlc/alternative/xl/backup.48.png");
        // dayNightMode and dayMode key their small entries with IconSize.small, while nightMode
        // uses the name-only form.
        map.put(new IconInfo("dayNightMode", IconSize.small), "images/xlc/alternative/small/dayNightMode.16.png");
        map.put(new IconInfo("nightMode"), "images/xlc/alternative/small/nightMode.16.png");
        map.put(new IconInfo("dayMode", IconSize.small), "images/xlc/alternative/small/dayMode.16.png");
        map.put(new IconInfo("dayNightMode", IconSize.medium), "images/xlc/alternative/medium/dayNightMode.24.png");
        map.put(new IconInfo("nightMode", IconSize.medium), "images/xlc/alternative/medium/nightMode.24.png");
        map.put(new IconInfo("dayMode", IconSize.medium), "images/xlc/alternative/medium/dayMode.24.png");
        map.put(new IconInfo("dayNightMode", IconSize.XL), "images/xlc/alternative/xl/dayNightMode.48.png");
        map.put(new IconInfo("nightMode", IconSize.XL), "images/xlc/alternative/xl/nightMode.48.png");
        map.put(new IconInfo("dayMode", IconSize.XL), "images/xlc/alternative/xl/dayMode.48.png");
        // date reuses calendar.16.png.
        map.put(new IconInfo("date"), "images/xlc/alternative/small/calendar.16.png");
        // reminder has small and medium entries, and addReminder below is listed only at XL.
        map.put(new IconInfo("reminder", IconSize.small), "images/xlc/alternative/small/reminder.16.png");
        map.put(new IconInfo("reminder", IconSize.medium), "images/xlc/alternative/medium/reminder.24.png");
        map.put(new IconInfo("addReminder", IconSize.XL), "images/xlc/alternative/xl/addReminder.48.png");
        // appointmentRepeat and reservedItem each have small and medium entries only.
        map.put(new IconInfo("appointmentRepeat", IconSize.small), "images/xlc/alternative/small/appointmentRepeat.16.png");
        map.put(new IconInfo("appointmentRepeat", IconSize.medium), "images/xlc/alternative/medium/appointmentRepeat.24.png");
        map.put(new IconInfo("reservedItem", IconSize.small), "images/xlc/alternative/small/reservedItem.16.png");
        map.put(new IconInfo("reservedItem", IconSize.medium), "images/xlc/alternative/medium/reservedItem.24.png");
        // trash takes remove.16.png at small but trashcan files at medium and XL, so its picture
        // changes with size.
        map.put(new IconInfo("trash"), "images/xlc/alternative/small/remove.16.png");
        map.put(new IconInfo("trash", IconSize.medium), "images/xlc/alternative/medium/trashcan.24.png");
        map.put(new IconInfo("trash", IconSize.XL), "images/xlc/alternative/xl/trashcan.48.png");
        // The schedule and result keys reuse the QBQueryReport images, and their add key reuses
        // addQBQueryReport.48.png, as addReport and addAutomatedReport do. Replacing that file
        // changes all of them.
        map.put(new IconInfo("QBQueryReportSchedule"), "images/xlc/alternative/small/QBQueryReport.16.png");
        map.put(new IconInfo("QBQueryReportSchedule", IconSize.medium), "images/xlc/alternative/medium/QBQueryReport.24.png");
        map.put(new IconInfo("QBQueryReportSchedule", IconSize.XL), "images/xlc/alternative/xl/QBQueryReport.48.png");
        map.put(new IconInfo("addQBQueryReportSchedule", IconSize.XL), "images/xlc/alternative/xl/addQBQueryReport.48.png");
        map.put(new IconInfo("QBQueryReportResult"), "images/xlc/alternative/small/QBQueryReport.16.png");
        map.put(new IconInfo("QBQueryReportResult", IconSize.medium), "images/xlc/alternative/medium/QBQueryReport.24.png");
        map.put(new IconInfo("QBQueryReportResult", IconSize.XL), "images/xlc/alternative/xl/QBQueryReport.48.png");
        // The provisioning template and presence group keys, with their add keys, cover all four
        // sizes including large.
        map.put(new IconInfo("addProvisioningTemplate", IconSize.small), "images/xlc/alternative/small/addProvisioningTemplate.16.png");
        map.put(new IconInfo("addProvisioningTemplate", IconSize.medium), "images/xlc/alternative/medium/addProvisioningTemplate.24.png");
        map.put(new IconInfo("addProvisioningTemplate", IconSize.large), "images/xlc/alternative/large/addProvisioningTemplate.32.png");
        map.put(new IconInfo("addProvisioningTemplate", IconSize.XL), "images/xlc/alternative/xl/addProvisioningTemplate.48.png");
        map.put(new IconInfo("provisioningTemplate", IconSize.small), "images/xlc/alternative/small/provisioningTemplate.16.png");
        map.put(new IconInfo("provisioningTemplate", IconSize.medium), "images/xlc/alternative/medium/provisioningTemplate.24.png");
        map.put(new IconInfo("provisioningTemplate", IconSize.large), "images/xlc/alternative/large/provisioningTemplate.32.png");
        map.put(new IconInfo("provisioningTemplate", IconSize.XL), "images/xlc/alternative/xl/provisioningTemplate.48.png");
        map.put(new IconInfo("addPresenceGroup", IconSize.small), "images/xlc/alternative/small/addPresenceGroup.16.png");
        map.put(new IconInfo("addPresenceGroup", IconSize.medium), "images/xlc/alternative/medium/addPresenceGroup.24.png");
        map.put(new IconInfo("addPresenceGroup", IconSize.large), "images/xlc/alternative/large/addPresenceGroup.32.png");
        map.put(new IconInfo("addPresenceGroup", IconSize.XL), "images/xlc/alternative/xl/addPresenceGroup.48.png");
        // presenceGroup's files are named presenceGroups, in the plural.
        map.put(new IconInfo("presenceGroup", IconSize.small), "images/xlc/alternative/small/presenceGroups.16.png");
        map.put(new IconInfo("presenceGroup", IconSize.medium), "images/xlc/alternative/medium/presenceGroups.24.png");
        map.put(new IconInfo("presenceGroup", IconSize.large), "images/xlc/alternative/large/presenceGroups.32.png");
        map.put(new IconInfo("presenceGroup", IconSize.XL), "images/xlc/alternative/xl/presenceGroups.48.png");
        // XCCSSLLetsEncrypt reuses the secured images, while XCCSSLCertificate uses ssl. The two
        // certificate keys do not share files.
        map.put(new IconInfo("XCCSSLLetsEncrypt"), "images/xlc/alternative/small/secured.16.png");
        map.put(new IconInfo("XCCSSLLetsEncrypt", IconSize.medium), "images/xlc/alternative/medium/secured.24.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.small), "images/xlc/alternative/small/phoneLine.16.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.medium), "images/xlc/alternative/medium/phoneLine.24.png");
        map.put(new IconInfo("XCCMessageRouting", IconSize.XL), "images/xlc/alternative/xl/phoneLine.48.png");
        map.put(new IconInfo("UserMessageDefinition", IconSize.small), "images/xlc/alternative/small/colleagues.16.png");
        map.put(new IconInfo("UserMessageDefinition", IconSize.medium), "images/xlc/alternative/medium/colleagues.24.png");
        map.put(new IconInfo("UserMessageDefinition", IconSize.XL), "images/xlc/alternative/xl/colleagues.48.png");
        map.put(new IconInfo("XCCMessage"), "images/xlc/alternative/small/communication.16.png");
        map.put(new IconInfo("XCCMessage", IconSize.medium), "images/xlc/alternative/medium/communication.24.png");
        map.put(new IconInfo("XCCMessage", IconSize.XL), "images/xlc/alternative/xl/communication.48.png");
        map.put(new IconInfo("XCCSSLCertificate"), "images/xlc/alternative/small/ssl.16.png");
        map.put(new IconInfo("XCCSSLCertificate", IconSize.medium), "images/xlc/alternative/medium/ssl.24.png");
        // XCCTrafficClass uses the callBarring images at small, medium and XL.
        map.put(new IconInfo("XCCTrafficClass", IconSize.small), "images/xlc/alternative/small/callBarring.16.png");
        map.put(new IconInfo("XCCTrafficClass", IconSize.medium), "images/xlc/alternative/medium/callBarring.24.png");
        map.put(new IconInfo("XCCTrafficClass", IconSize.XL), "images/xlc/alternative/xl/callBarring.48.png");
        // The add keys for traffic classes and country settings reuse the generic add images, as
        // newCommunication and addList do. These lines have no images of their own.
        map.put(new IconInfo("addTrafficClass", IconSize.small), "images/xlc/alternative/small/add.16.png");
        map.put(new IconInfo("addTrafficClass", IconSize.medium), "images/xlc/alternative/medium/add.24.png");
        map.put(new IconInfo("addTrafficClass", IconSize.XL), "images/xlc/alternative/xl/add.48.png");
        // XCCCountrySettings reuses the world images at all three of world's sizes.
        map.put(new IconInfo("XCCCountrySettings"), "images/xlc/alternative/small/world.16.png");
        map.put(new IconInfo("XCCCountrySettings", IconSize.medium), "images/xlc/alternative/medium/world.24.png");
        map.put(new IconInfo("XCCCountrySettings", IconSize.XL), "images/xlc/alternative/xl/world.48.png");
        map.put(new IconInfo("addCountrySettings"), "images/xlc/alternative/small/add.16.png");
        map.put(new IconInfo("addCountrySettings", IconSize.medium), "images/xlc/alternative/medium/add.24.png");
        map.put(new IconInfo("addCountrySettings", IconSize.XL), "images/xlc/alternative/xl/add.48.png");
		// sync has small, medium and XL entries.
		map.put(new IconInfo("sync"), "images/xlc/alternative/small/sync.16.png");
        map.put(new IconInfo("sync", IconSize.medium), "images/xlc/alternative/medium/sync.24.png");
        map.put(new IconInfo("sync", IconSize.XL), "images/xlc/alternative/xl/sync.48.png");
		// addSchedule is listed only at XL, and schedule has small, medium and XL.
		map.put(new IconInfo("addSchedule", IconSize.XL), "images/xlc/alternative/xl/addSchedule.48.png");
		map.put(new IconInfo("schedule"), "images/xlc/alternative/small/schedule.16.png");
		map.put(new IconInfo("schedule", IconSize.medium), "images/xlc/alternative/medium/schedule.24.png");
		map.put(new IconInfo("schedule", IconSize.XL), "images/xlc/alternative/xl/schedule.48.png");
        // whatsApp and WhatsAppGateway map to the same three files.
        map.put(new IconInfo("whatsApp" ), "images/xlc/alternative/small/whatsApp.16.png");
        map.put(new IconInfo("whatsApp" , IconSize.medium ), "images/xlc/alternative/medium/whatsApp.24.png");
        map.put(new IconInfo("whatsApp" , IconSize.XL ), "images/xlc/alternative/xl/whatsApp.48.png");
        map.put(new IconInfo("WhatsAppGateway" ), "images/xlc/alternative/small/whatsApp.16.png");
        map.put(new IconInfo("WhatsAppGateway" , IconSize.medium ), "images/xlc/alternative/medium/whatsApp.24.png");
        map.put(new IconInfo("WhatsAppGateway" , IconSize.XL ), "images/xlc/alternative/xl/whatsApp.48.png");
        // The video files carry an extra ".alt" before ".png". printAwk takes the whole last path
        // part as the name, so the suffix stays part of it.
        map.put(new IconInfo("video"), "images/xlc/alternative/small/video.16.alt.png");
        map.put(new IconInfo("video", IconSize.medium), "images/xlc/alternative/medium/video.24.alt.png");
        map.put(new IconInfo("video", IconSize.large), "images/xlc/alternative/large/video.32.alt.png");
        map.put(new IconInfo("video", IconSize.XL), "images/xlc/alternative/xl/video.48.alt.png");
		// logging is listed at all four sizes.
		map.put(new IconInfo("logging"), "images/xlc/alternative/small/logging.16.png");
		map.put(new IconInfo("logging", IconSize.medium), "images/xlc/alternative/medium/logging.24.png");
		map.put(new IconInfo("logging", IconSize.large), "images/xlc/alternative/large/logging.32.png");
		map.put(new IconInfo("logging", IconSize.XL), "images/xlc/alternative/xl/logging.48.png");
    }

    /**
     * Returns the static map itself, not a copy. A put or remove by any caller changes what every
     * later caller, and the check below, sees. HashMap is not synchronized, so a change made after
     * class initialisation has no ordering guarantee with reads on other threads.
     */
    public static Map<IconInfo, String> getMapping() {
        // map is assigned only in the static block, so each call returns the same instance.
        return map;
    }

    /* Checks that every mapped image exists and that its file name matches the case of the mapping. */
    static void UnitTest()
    {
        // Walks the values, so a path shared by several keys is checked, and reported if missing,
        // once per key. For example, close.16.png is listed for close, removeRelationItem,
        // closeFrame and closeTab and would print four times. The order of the output follows the
        // HashMap and is unspecified.
        for (String file_name : map.values() ) {
            // Resolution goes through the loader of XlcIconMapping, not this class. A path is
            // reported as found only when that loader can see the image.
            URL url = XlcIconMapping.class.getClassLoader().getResource(file_name);
            // A null URL means the class loader cannot see a resource under this exact name. The
            // entry is reported and the case check is skipped because there is no file to compare.
            // Mapping values are relative, '/'-separated resource names. ClassLoader.getResource
            // does not strip a leading '/', so a value written with one would always land here.
            if (url == null) {
                // Output is one line per missing value, for example: cannot find:
                // images/icons/empty.gif.
                System.out.println("cannot find: " + file_name);
                // Without a URL there is nothing to canonicalise, so the loop moves on to the next
                // path.
                continue;
            }

            // For a resource on disk this text starts with "file:" and has characters such as
            // spaces percent-encoded.
            String full_url = url.toString();
            // Only resources resolved to plain files are case-checked. A resource found inside a
            // jar has a "jar:file:" URL, fails this test and is skipped without any output. On
            // Windows, removing "file:/" leaves a drive path such as "C:/...".
            if (full_url.startsWith("file:/")) {
                // "file:/" is 6 characters, so "file:/C:/app/classes/images/icons/empty.gif"
                // becomes "C:/app/classes/images/icons/empty.gif".
                String path = full_url.substring("file:/".length());
                // The try spans decoding, canonicalising, trimming and comparing. The URL text and
                // the file: test before it run outside it.
                try {
                    // The path still holds the URL's percent escapes; they are decoded before
                    // canonicalisation.
                    File icon_file = new File(URLDecoder.decode(path, "UTF-8"));
                    // File.separatorChar is '\' on Windows and '/' elsewhere. Converting the
                    // mapping name lets it be compared with the native canonical path character
                    // for character.
                    String native_path = file_name.replace('/', File.separatorChar);
                    // On Windows, getCanonicalPath of an existing file reports the spelling stored
                    // on disk. That is what exposes a case difference that getResource let
                    // through. The path came from URL text, which percent-encodes characters such
                    // as the spaces in the GlyphLab names ("%20"), so it is decoded before the
                    // tail can equal file_name. URLDecoder.decode with the charset given by name
                    // is declared to throw UnsupportedEncodingException, which is one reason this
                    // sits inside the try.
                    String canonical_path = icon_file.getCanonicalPath();
                    // Only the tail of the canonical path is compared, and it has exactly the
                    // length of the converted mapping name. For example, on Windows
                    // "images/xlc/alternative/small/cut.16.png" becomes
                    // "images\xlc\alternative\small\cut.16.png", which is 39 characters. A
                    // canonical path ending in
                    // "...\classes\images\xlc\alternative\small\Cut.16.png" keeps its last 39
                    // characters, and these differ from the mapping only in the "C". If the
                    // canonical path is shorter than native_path, substring throws
                    // StringIndexOutOfBoundsException, and the catch below prints it.
                    canonical_path = canonical_path.substring(canonical_path.length() - native_path.length());
                    // Equal tails mean the mapping matches the on-disk spelling exactly, including
                    // case and separators. Any difference, even a single letter's case, is printed
                    // together with the on-disk spelling.
                    if (!native_path.equals(canonical_path)) {
                        // canonical_path now holds only the trimmed tail, so both printed strings
                        // have the same length, for example: Case differs name:
                        // images/xlc/alternative/small/cut.16.png vs file
                        // images\xlc\alternative\small\Cut.16.png.
                        System.out.println("Case differs name: " + file_name + " vs file " + canonical_path);
                    }
                } catch (Throwable e) {
                    // A failure for one file prints a stack trace, and the loop goes on with the
                    // next path. This covers a range error from the substring above, an I/O error
                    // from getCanonicalPath and an encoding error from decode. No exception leaves
                    // the method from here.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Builds a rename rule for one mapping whose case differs from the file on disk. file_name is
     * the mapping value with '/' separators. canonical_path is the native path whose last
     * component holds the real spelling.
     */
    private static void printAwk(String file_name, String canonical_path) {
        // split drops trailing empty strings. "images/xlc/alternative/small/cut.16.png" yields the
        // five parts images, xlc, alternative, small and cut.16.png, while "images/GlyphLab/Bold
        // 16 n g.gif" and "images/icons/phone24.png" yield three.
        String[] components = file_name.split("/");
        // Exactly five parts are required. Index 2 is read as the type directory, index 3 as the
        // size directory and index 4 as the file name. A longer or shorter path would misplace
        // these, so it is skipped.
        if (components.length == 5) {
            // For xlc paths this is alternative or normal, and it goes into the pattern after
            // IconType\. exactly as it is spelled in the path.
            String icon_type = components[2];
            // For xlc paths this is small, medium, large or xl, taken exactly as the directory
            // name is spelled.
            String icon_size = components[3];
            // This is the whole last part, extension included, for example cut.16.png.
            String icon_name = components[4];

            // canonical_path is expected in native form, so the last separator marks the start of
            // the on-disk file name. When the path has no separator, lastIndexOf returns -1 and
            // nothing is printed.
            int file_start = canonical_path.lastIndexOf(File.separatorChar);
            if (file_start >= 0) {
                // For a path ending in \small\Cut.16.png the last separator is the backslash
                // before Cut, so this yields Cut.16.png.
                String real_icon_name = canonical_path.substring(file_start + 1);
                // Prints one awk rule. It matches source lines that contain "IconSize.<size>,
                // IconType.<type>" followed later by the quoted mapped file name, and replaces
                // that name with the name found on disk. The doubled backslash in the Java literal
                // prints a single backslash, so awk matches a literal dot after IconSize and
                // IconType. For file_name "images/xlc/alternative/small/cut.16.png" with
                // "Cut.16.png" on disk, the output is: /IconSize\.small,
                // IconType\.alternative.*"cut.16.png"/ { sub("cut.16.png", "Cut.16.png") }. Only
                // lines that spell out both a size and a type can match.
                System.out.println("/IconSize\\." + icon_size + ", IconType\\." + icon_type + ".*\"" + icon_name + "\"/ { sub(\"" + icon_name + "\", \"" + real_icon_name + "\") }");
            }
        }
    }

    /**
     * Runs the resource check on its own. The images must be on the classpath seen by
     * XlcIconMapping's loader, or every entry is reported as not found.
     */
    public static void main(String[] args) {
        // Results only go to standard output. main returns normally whether or not anything was
        // reported, so a missing or wrongly cased image cannot be seen from the exit status.
        UnitTest();
    }
}
