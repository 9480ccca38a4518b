/*
 * Stand-in for the client's application server: the XCCSession of a logged-in user, with its
 * open forms, favorites, calls, client space and notification queue (answered by the long poll
 * of the XCCNotificationListener).
 */
package nl.ixrivik.stubs.server;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import javax.imageio.ImageIO;

import org.omg.CORBA.UserException;

import nl.ixrivik.stubs.server.forms.FormCatalog;
import nl.ixrivik.stubs.server.forms.FormState;
import nl.ixrivik.stubs.server.forms.Records;
import nl.ixrivik.stubs.server.forms.TelephonyForms;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPassword;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.AutoLoginPasswordHelper;
import nl.ixrivik.x1.corba.Application.SessionBasePackage.InvalidPasswordException;
import nl.ixrivik.xcc.common.ParameterizedId;
import nl.ixrivik.xcc.common.util.DiffieHillmanEncryptor;
import nl.ixrivik.xcc.corba.CSI.ApplicationSettings;
import nl.ixrivik.xcc.corba.CSI.ApplicationSettingsHelper;
import nl.ixrivik.xcc.corba.CSI.BinaryReaderHelper;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.CallInfo;
import nl.ixrivik.xcc.corba.CSI.CallInfoHelper;
import nl.ixrivik.xcc.corba.CSI.CallStatistics;
import nl.ixrivik.xcc.corba.CSI.CallStatisticsHelper;
import nl.ixrivik.xcc.corba.CSI.EventNotification;
import nl.ixrivik.xcc.corba.CSI.Favorite;
import nl.ixrivik.xcc.corba.CSI.FavoriteHelper;
import nl.ixrivik.xcc.corba.CSI.FavoriteSeqHelper;
import nl.ixrivik.xcc.corba.CSI.FormDescription;
import nl.ixrivik.xcc.corba.CSI.FormDescriptionHelper;
import nl.ixrivik.xcc.corba.CSI.FormType;
import nl.ixrivik.xcc.corba.CSI.IconSeqHelper;
import nl.ixrivik.xcc.corba.CSI.Match;
import nl.ixrivik.xcc.corba.CSI.MatchSeqHelper;
import nl.ixrivik.xcc.corba.CSI.MenuAction;
import nl.ixrivik.xcc.corba.CSI.MenuActionSeqHelper;
import nl.ixrivik.xcc.corba.CSI.NamedValue;
import nl.ixrivik.xcc.corba.CSI.NotificationSeqHelper;
import nl.ixrivik.xcc.corba.CSI.OctetSeqHelper;
import nl.ixrivik.xcc.corba.CSI.PhoneInfo;
import nl.ixrivik.xcc.corba.CSI.PhoneInfoHelper;
import nl.ixrivik.xcc.corba.CSI.ResourceSeqHelper;
import nl.ixrivik.xcc.corba.CSI.SessionInfo;
import nl.ixrivik.xcc.corba.CSI.SessionInfoHelper;
import nl.ixrivik.xcc.corba.CSI.Thumbnail;
import nl.ixrivik.xcc.corba.CSI.ThumbnailHelper;
import nl.ixrivik.xcc.corba.CSI.UpdateType;
import nl.ixrivik.xcc.corba.CSI.XCCIcon;
import nl.ixrivik.xcc.corba.CSI.XCCNotificationListener;
import nl.ixrivik.xcc.corba.CSI.XCCNotificationListenerHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSession;
import nl.ixrivik.xcc.corba.CSI.XCCSessionHelper;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.LoginAgainException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionManagerPackage.WrongPasswordException;
import nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueToken;
import nl.ixrivik.xcc.corba.CSI.XCCSessionPackage.ContinueTokenHelper;
import nl.ixrivik.xlcorba.XlInputStream;
import nl.ixrivik.xlcorba.XlOutputStream;

public final class SessionServant implements StandInServer.Servant {
	public static final String SERVER_VERSION = "8.1";
	/** Longest hold of a notification poll, in seconds. */
	private static final int MAX_POLL_SECONDS = 30;
	private static final AtomicLong sessionIds = new AtomicLong();
	/** From the start time: a restarted server repeats no form id that a client may still hold. */
	private static final AtomicLong formIds = new AtomicLong(System.currentTimeMillis());

	final Accounts.User user;
	final String id;
	final String database;
	volatile String clientHost;
	final XCCSession ref;
	private final XCCNotificationListener listener;
	private final Deque<EventNotification> notifications = new ArrayDeque<>();
	private final Map<String, FormServant> forms = new ConcurrentHashMap<>();
	private final List<org.omg.CORBA.Object> exported = new ArrayList<>();
	private DiffieHillmanEncryptor seed;
	private volatile boolean ended;

	SessionServant(Accounts.User user, String database, String clientHost) {
		this.user = user;
		this.database = database;
		this.clientHost = clientHost;
		this.id = user.name + "@" + sessionIds.incrementAndGet();
		org.omg.CORBA.Object s = StandInServer.export(this, XCCSessionHelper.id());
		org.omg.CORBA.Object l = StandInServer.export(this::poll, XCCNotificationListenerHelper.id());
		exported.add(s);
		exported.add(l);
		ref = XCCSessionHelper.narrow(s);
		listener = XCCNotificationListenerHelper.narrow(l);
	}

	/** Queues a notification for every live session. */
	public static void notifyAllSessions(String type, String message) {
		for (Accounts.User u : Accounts.users())
			notifyUser(u.name, type, message);
	}

	/** Queues a notification for a user's live session, if there is one. */
	public static void notifyUser(String user, String type, String message) {
		Accounts.User u = Accounts.user(user);
		SessionServant s = u == null ? null : u.session;
		if (s != null)
			s.notify(new EventNotification(type, message, new NamedValue[] { new NamedValue("eventId", type),
					new NamedValue("eventMessage", message), new NamedValue("eventValue", message) }));
	}

	/** Queues a notification for this session. */
	public void notify(EventNotification n) {
		synchronized (notifications) {
			notifications.add(n);
			notifications.notifyAll();
		}
	}

	/** The long poll: waits up to timeout seconds (at most 30) for notifications. */
	private void poll(String op, XlInputStream in, XlOutputStream out) {
		if (!op.equals("getNextNotifications"))
			throw StandInServer.unknown(op);
		long end = System.currentTimeMillis() + 1000L * Math.max(0, Math.min(in.read_long(), MAX_POLL_SECONDS));
		List<EventNotification> l = new ArrayList<>();
		synchronized (notifications) {
			long now;
			while (notifications.isEmpty() && !ended && (now = System.currentTimeMillis()) < end) {
				try {
					notifications.wait(end - now);
				} catch (InterruptedException e) {
					break;
				}
			}
			l.addAll(notifications);
			notifications.clear();
		}
		if (ended)
			throw new org.omg.CORBA.OBJECT_NOT_EXIST();
		NotificationSeqHelper.write(out, l.toArray(new EventNotification[0]));
	}

	/** Ends the session (logout, or a login elsewhere that closes it). */
	void end() {
		ended = true;
		synchronized (notifications) {
			notifications.notifyAll();
		}
		synchronized (user) {
			if (user.session == this)
				user.session = null;
		}
		for (FormServant f : forms.values())
			StandInServer.unexport(f.ref);
		forms.clear();
		for (org.omg.CORBA.Object o : exported)
			StandInServer.unexport(o);
	}

	/** Opens a form by id (a name with parameters) as a new instance. */
	FormDescription open(String formId, FormType type) throws Exception {
		FormState state = FormCatalog.open(formId, user.name, "form" + formIds.incrementAndGet());
		if (type != null)
			state.formType = type;
		FormServant f = new FormServant(this, state);
		if (StandInServer.TRACE)
			System.out.println("  opened " + formId + " as " + state.instanceId);
		forms.put(state.instanceId, f);
		return f.full(UpdateType.newForm);
	}

	void closed(FormServant f) {
		forms.remove(f.state.instanceId);
		StandInServer.unexport(f.ref);
	}

	@Override
	public void invoke(String op, XlInputStream in, XlOutputStream out) throws UserException {
		if (ended)
			throw new org.omg.CORBA.OBJECT_NOT_EXIST();
		try {
			serve(op, in, out);
		} catch (UserException | org.omg.CORBA.SystemException e) {
			throw e;
		} catch (Exception e) {
			throw new CSIInternalException(e.getMessage() == null ? e.toString() : e.getMessage());
		}
	}

	private void serve(String op, XlInputStream in, XlOutputStream out) throws Exception {
		switch (op) {
		case "updateClientHost":
			clientHost = in.read_string();
			in.read_string();
			break;
		case "mapHost":
			in.read_string();
			in.read_string();
			break;
		case "logout":
			end();
			break;
		case "getVersion":
			out.write_string(SERVER_VERSION);
			break;
		case "getClientSpace":
			out.write_string(user.clientSpace);
			break;
		case "setClientSpace":
			user.clientSpace = in.read_string();
			break;
		case "getSessionInfo":
			SessionInfoHelper.write(out, new SessionInfo("en_US", "dd-MM-yyyy HH:mm", sessionProperties()));
			break;
		case "getApplicationSettings":
			ApplicationSettingsHelper.write(out, new ApplicationSettings(700, 1000));
			break;
		case "getMenu": {
			List<MenuAction> menu = new ArrayList<>();
			for (String form : new String[] { "Contacts", "UserStatus", "UserInformation" })
				menu.add(new MenuAction(form, new NamedValue[0], form, new MenuAction[0]));
			MenuActionSeqHelper.write(out, menu.toArray(new MenuAction[0]));
			break;
		}
		case "invokeAction":
		case "getForm":
		case "getPreview": {
			String formId = in.read_string();
			if (!op.equals("invokeAction"))
				in.read_string(); // hints
			FormDescriptionHelper.write(out, open(formId, op.equals("getPreview") ? FormType.popup : null));
			break;
		}
		case "getInitialForm":
			FormDescriptionHelper.write(out, open("initial", null));
			break;
		case "getResources":
			in.read_string();
			ResourceSeqHelper.write(out, new NamedValue[0]);
			break;
		case "getIcons": {
			XCCIcon[] icons = IconSeqHelper.read(in);
			for (XCCIcon icon : icons) {
				icon.format = "png";
				icon.image = blankImage(iconPixels(icon.size));
			}
			IconSeqHelper.write(out, icons);
			break;
		}
		case "getThumbnail": {
			String id = in.read_string();
			byte[] image = BinaryServants.attachment(id);
			Accounts.User u = Accounts.user(id);
			if (image == null && u != null)
				image = u.photo;
			ThumbnailHelper.write(out, new Thumbnail(image == null ? new byte[0] : image));
			break;
		}
		case "getResource": {
			String id = in.read_string();
			byte[] data = BinaryServants.attachment(id);
			if (data == null)
				throw new CSIInternalException("No such resource: " + id);
			BinaryReaderHelper.write(out, BinaryServants.reader(data));
			break;
		}
		case "search": {
			// a chosen match names a contact; typed text lists the contacts that contain it
			String pattern = in.read_string();
			in.read_string();
			String form = Records.of("contacts").get(pattern) != null ? contactForm(pattern)
					: ParameterizedId.format("Contacts", "search", pattern);
			FormDescriptionHelper.write(out, open(form, null));
			break;
		}
		case "createNewValue": {
			String value = in.read_string();
			in.read_string();
			Map<String, String> r = Records.of("contacts").add("name", value);
			FormDescriptionHelper.write(out, open(contactForm(r.get("id")), null));
			break;
		}
		case "getMatch": {
			String pattern = in.read_string();
			in.read_string();
			int max = in.read_long();
			List<Match> l = new ArrayList<>();
			for (Map<String, String> r : Records.of("contacts").search(pattern, "name", "company", "phone", "email"))
				l.add(new Match(r.get("name"), r.get("id"), new NamedValue[] { new NamedValue("phone", r.getOrDefault("phone", "")) }));
			if (max > 0 && l.size() > max)
				l = l.subList(0, max);
			MatchSeqHelper.write(out, l.toArray(new Match[0]));
			break;
		}
		case "getEPhoneInfo": {
			String clientSeed = in.read_string();
			DiffieHillmanEncryptor e = Accounts.newEncryptor();
			// no phone host: the client registers with the host it reached this server on
			PhoneInfoHelper.write(out, new PhoneInfo(user.extension, e.getSeed(), e.encrypt(user.phoneSecret, clientSeed), "",
					user.fullName, user.extension));
			break;
		}
		case "prepareCall": {
			String callId = in.read_string();
			String localNr = in.read_string();
			String localName = in.read_string();
			String remoteNr = in.read_string();
			String remoteId = in.read_string();
			CallInfoHelper.write(out, prepareCall(callId, localNr, localName, remoteNr, remoteId));
			break;
		}
		case "callEnded": {
			String callId = in.read_string();
			boolean initiator = in.read_boolean();
			CallStatistics stats = CallStatisticsHelper.read(in);
			Map<String, String> call = Records.of("calls").get(callId);
			if (call != null) {
				Records.of("calls").set(callId, "initiator", initiator ? "1" : "0");
				Records.of("calls").set(callId, "lostPackets", Integer.toString(stats.lostPackets));
				TelephonyForms.callEnded(call, stats.totalPackets);
				Records.of("calls").set(callId, "callEndTime", now()); // last: the call log is complete
			}
			break;
		}
		case "isCallRecording": {
			// the client asks when its line connects
			Map<String, String> call = Records.of("calls").get(in.read_string());
			if (call != null)
				TelephonyForms.callConnected(call);
			out.write_boolean(call != null && "1".equals(call.get("recording")));
			break;
		}
		case "wrapUpEnded": {
			String callId = in.read_string();
			if (Records.of("calls").get(callId) != null)
				Records.of("calls").set(callId, "wrapUpEnded", now());
			break;
		}
		case "getFavorites": {
			List<Favorite> l = new ArrayList<>();
			for (Map<String, String> r : favorites().list())
				l.add(new Favorite(r.getOrDefault("commonName", ""), r.get("id"), r.getOrDefault("url", ""), new NamedValue[0]));
			FavoriteSeqHelper.write(out, l.toArray(new Favorite[0]));
			break;
		}
		case "addFavorite": {
			Favorite f = FavoriteHelper.read(in);
			favorites().remove(f.id);
			favorites().add("id", f.id, "oid", f.id, "objectType", "Form", "commonName", f.name, "url", f.url);
			break;
		}
		case "removeFavorite":
			favorites().remove(in.read_string());
			break;
		case "getNotificationListener":
			XCCNotificationListenerHelper.write(out, listener);
			break;
		case "getContinuationToken":
			ContinueTokenHelper.write(out, continuationToken(in.read_string(), in.read_string(), OctetSeqHelper.read(in),
					in.read_string(), in.read_string()));
			break;
		case "changePassword2":
			changePassword(in.read_string(), nl.ixrivik.x1.corba.Application.OctetSeqHelper.read(in), in.read_string(),
					nl.ixrivik.x1.corba.Application.OctetSeqHelper.read(in));
			break;
		case "getAutoLoginPassword": {
			String name = in.read_string();
			in.read_string();
			String clientSeed = in.read_string();
			Accounts.User u = name.isEmpty() ? user : Accounts.user(name);
			if (u == null)
				throw new nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginFailedException("Unknown user: " + name);
			DiffieHillmanEncryptor e = Accounts.newEncryptor();
			AutoLoginPasswordHelper.write(out, new AutoLoginPassword(e.getSeed(), e.encrypt(u.password, clientSeed)));
			break;
		}
		default:
			throw StandInServer.unknown(op);
		}
	}

	/**
	 * The feature flags of the jobs; no licence is granted, so licenseExpired is always set. The
	 * main window opens maximized, the only size at which its whole left panel fits.
	 */
	private NamedValue[] sessionProperties() {
		String[][] p = { { "pbxEnabled", "true" }, { "calendarEnabled", "true" }, { "smsEnabled", "true" },
				{ "scheduledCallEnabled", "true" }, { "videoConferenceEnabled", "true" }, { "tapiEnabled", "true" },
				{ "outlookDisabled", "true" }, { "licenseExpired", "true" }, { "personName", user.fullName },
				{ "personalLineName", user.extension }, { "callParkingNumber", "700" }, { "maxAttachmentSize", "10485760" },
				{ "searchOption", "true" }, { "defaultWindowSize", "maximized" } };
		List<NamedValue> v = new ArrayList<>();
		for (String[] kv : p)
			v.add(new NamedValue(kv[0], kv[1]));
		if (user.workSchedule)
			v.add(new NamedValue("workScheduleEnabled", "true"));
		return v.toArray(new NamedValue[0]);
	}

	/** The user's favorites, shared with the XLC favorites list. */
	private Records favorites() {
		return Records.of("favorites_" + user.name);
	}

	private static String contactForm(String id) {
		return ParameterizedId.format("Contact", "id", id);
	}

	/** Logs the call and tells who is on the other end, from the contacts and the users. */
	private CallInfo prepareCall(String callId, String localNr, String localName, String remoteNr, String remoteId) {
		Accounts.User callee = TelephonyForms.account(remoteNr);
		String remoteName = callee == null ? "" : callee.fullName;
		String remoteForm = callee == null ? "" : "Person?user=" + callee.name;
		for (Map<String, String> r : Records.of("contacts").list()) {
			if (r.get("id").equals(remoteId) || (!remoteNr.isEmpty() && remoteNr.equals(r.get("phone")))) {
				remoteName = r.getOrDefault("name", "");
				remoteId = r.get("id");
				remoteForm = contactForm(remoteId);
			}
		}
		Map<String, String> call = new java.util.LinkedHashMap<>();
		call.put("id", callId);
		call.put("oid", callId);
		call.put("user", user.name);
		call.put("number", remoteNr);
		call.put("commonName", remoteName.isEmpty() ? remoteNr : remoteName);
		call.put("subject", "Call " + remoteNr);
		call.put("creationDate", now());
		call.put("callEndTime", "");
		call.put("remoteForm", remoteForm);
		Records.of("calls").insert(Integer.MAX_VALUE, call);
		return new CallInfo(callId, localNr, localName, remoteNr, remoteName, remoteId,
				ParameterizedId.format("CallLog", "id", callId), remoteForm, "");
	}

	private ContinueToken continuationToken(String serverSeed, String clientSeed, byte[] renewal, String tokenSeed,
			String renewalSeed) throws UserException {
		DiffieHillmanEncryptor e = takeSeed(serverSeed);
		if (e == null)
			throw new LoginAgainException(newSeed());
		if (!Accounts.useRenewalToken(user.name, e.decrypt(clientSeed, renewal)))
			throw new WrongPasswordException();
		String[] tokens = Accounts.issueTokens(user.name);
		DiffieHillmanEncryptor t = Accounts.newEncryptor();
		DiffieHillmanEncryptor r = Accounts.newEncryptor();
		String validUntil = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 30L * 86400000));
		return new ContinueToken(t.encrypt(tokens[0], tokenSeed), t.getSeed(), validUntil, r.encrypt(tokens[1], renewalSeed),
				r.getSeed());
	}

	private void changePassword(String oldSeed, byte[] oldPassword, String newSeed, byte[] newPassword) throws UserException {
		DiffieHillmanEncryptor e;
		synchronized (this) {
			e = seed;
			seed = null;
		}
		if (e == null || oldSeed.isEmpty())
			throw new nl.ixrivik.x1.corba.Application.SessionBasePackage.LoginAgainException(newSeed());
		String oldPlain = e.decrypt(oldSeed, oldPassword, StandardCharsets.UTF_8);
		String newPlain = e.decrypt(newSeed, newPassword, StandardCharsets.UTF_8);
		if (!oldPlain.equals(user.password))
			throw new nl.ixrivik.x1.corba.Application.SessionBasePackage.WrongPasswordException();
		if (newPlain.isEmpty() || newPlain.equals(oldPlain))
			throw new InvalidPasswordException();
		user.password = newPlain;
		user.expired = false;
	}

	private synchronized String newSeed() {
		seed = Accounts.newEncryptor();
		return seed.getSeed();
	}

	private synchronized DiffieHillmanEncryptor takeSeed(String serverSeed) {
		DiffieHillmanEncryptor e = seed != null && seed.getSeed().equals(serverSeed) ? seed : null;
		seed = null;
		return e;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static int iconPixels(String size) {
		switch (size) {
		case "medium":
			return 24;
		case "large":
			return 32;
		case "XL":
			return 48;
		case "XXL":
			return 64;
		default:
			return 16;
		}
	}

	/** A transparent PNG of the given size. */
	static byte[] blankImage(int pixels) {
		try {
			ByteArrayOutputStream b = new ByteArrayOutputStream();
			ImageIO.write(new BufferedImage(pixels, pixels, BufferedImage.TYPE_INT_ARGB), "png", b);
			return b.toByteArray();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
