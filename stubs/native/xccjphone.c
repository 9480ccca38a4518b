/*
 * Stand-in for the native SIP phone library "xccjphone" (the native methods of
 * nl.ixrivik.xcc.phone.jni.JPhone). The real library cannot be had here. This plain JNI stand-in
 * plays a SIP phone with no audio and no network: it keeps the lines and the registration in
 * memory and calls the JPhone callbacks on the thread that runs processEvents, with delays
 * like those of a phone talking to a PBX.
 *
 * - registerWithProxy succeeds when the registrar host resolves on this machine, else it fails.
 * - A dialled line goes dialling, ringing, and connected (the far end answers) about 2.5 s later.
 * - A call to the registered user's own number (or a blind transfer to it) loops back through
 *   the stand-in PBX and arrives as an incoming call on a new line; answer, reject and busy then
 *   act on both ends, as do hang up, hold and transfer.
 * - Hang up of a call that was connected reports local call statistics (20 ms packets).
 * - Devices are "Default" plus the ALSA devices listed in /proc/asound/pcm.
 * - The Java system property xccjphone.wrapUpTime (seconds, default 0) is the wrap-up time the
 *   PBX gives for each call.
 *
 * Built with gcc into libxccjphone.so; see the README.
 */
#include <jni.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>
#include <netdb.h>

enum { ST_INITIAL, ST_DIALING, ST_RINGING, ST_BUSY, ST_REJECTED, ST_INCOMING, ST_CONNECTED,
	ST_DISCONNECTED, ST_HUNGUP, ST_ZOMBIE };
enum { REG_PENDING, REG_SUCCEEDED, REG_FAILED, REG_TIMED_OUT };
enum { EV_REG, EV_LINE, EV_MUTE };

#define MAX_LINES 64
#define TXT 256

typedef struct {
	int used, gen;
	char id[64], tag[TXT];
	int state, active, internal, initiator, twin;
	char local_name[TXT], local_nr[TXT], header_local[TXT], remote_name[TXT], remote_nr[TXT];
	char *remote_sdp, *answer_sdp;  /* video: the offer or answer received; the answer still to come */
	int peer, peer_gen;  /* the other end of a call looped back through the stand-in PBX */
	long connected_at;
	unsigned ssrc;
} line_t;

typedef struct event {
	long due;
	int type, slot, gen, expect, state, active;
	char text[TXT];
	struct event *next;
} event_t;

static JavaVM *jvm;
static jobject phone;
static jmethodID m_reg, m_line11, m_line12, m_mute, m_stats, m_add_device;
static pthread_mutex_t mtx = PTHREAD_MUTEX_INITIALIZER;
static pthread_cond_t cond = PTHREAD_COND_INITIALIZER;
static event_t *queue;
static line_t lines[MAX_LINES];
static unsigned counter;
static int registered, muted, auto_input = 1, ringer = 1, wrap_up_time;
static double input_level = 0.5, output_level = 0.5;
static char user[TXT], display_name[TXT], host[TXT];
static char input_device[TXT] = "Default", output_device[TXT] = "Default";

static long now_ms(void) {
	struct timespec ts;
	clock_gettime(CLOCK_REALTIME, &ts);
	return ts.tv_sec * 1000L + ts.tv_nsec / 1000000L;
}

static void copy(char *dst, const char *src) {
	snprintf(dst, TXT, "%s", src ? src : "");
}

static void jcopy(JNIEnv *env, char *dst, jstring s) {
	const char *c;
	dst[0] = 0;
	if (s == NULL) return;
	c = (*env)->GetStringUTFChars(env, s, NULL);
	copy(dst, c);
	(*env)->ReleaseStringUTFChars(env, s, c);
}

static jstring jstr(JNIEnv *env, const char *s) {
	return s ? (*env)->NewStringUTF(env, s) : NULL;
}

/* Queue an event, kept in order of due time. Caller holds mtx. */
static void post(int type, int slot, int expect, int state, int active, const char *text, long delay) {
	event_t *e = calloc(1, sizeof(event_t)), **p = &queue;
	e->due = now_ms() + delay;
	e->type = type;
	e->slot = slot;
	e->gen = slot >= 0 ? lines[slot].gen : 0;
	e->expect = expect;
	e->state = state;
	e->active = active;
	copy(e->text, text);
	while (*p && (*p)->due <= e->due) p = &(*p)->next;
	e->next = *p;
	*p = e;
	pthread_cond_signal(&cond);
}

static void post_line(int slot, int expect, int state, int active, long delay) {
	post(EV_LINE, slot, expect, state, active, NULL, delay);
}

static int find(JNIEnv *env, jstring id) {
	char buf[TXT];
	int i;
	jcopy(env, buf, id);
	for (i = 0; i < MAX_LINES; i++)
		if (lines[i].used && strcmp(lines[i].id, buf) == 0) return i;
	return -1;
}

static int peer_of(int slot) {
	int p = lines[slot].peer;
	if (p < 0 || !lines[p].used || lines[p].gen != lines[slot].peer_gen) return -1;
	return p;
}

static int new_line(const char *tag) {
	int i;
	for (i = 0; i < MAX_LINES; i++) {
		if (!lines[i].used) {
			int gen = lines[i].gen + 1;
			free(lines[i].remote_sdp);
			free(lines[i].answer_sdp);
			memset(&lines[i], 0, sizeof(line_t));
			lines[i].used = 1;
			lines[i].gen = gen;
			lines[i].peer = -1;
			lines[i].active = 1;
			lines[i].ssrc = (unsigned) rand();
			snprintf(lines[i].id, sizeof lines[i].id, "%08lx%04x@xccjphone", now_ms() & 0xffffffffL, ++counter & 0xffff);
			copy(lines[i].tag, tag && *tag ? tag : lines[i].id);
			copy(lines[i].local_name, display_name);
			copy(lines[i].local_nr, user);
			snprintf(lines[i].header_local, TXT, "sip:%.120s@%.120s", user, host);
			return i;
		}
	}
	return -1;
}

static jstring create_line(JNIEnv *env, jstring tag, int twin) {
	char buf[TXT];
	int slot;
	jcopy(env, buf, tag);
	pthread_mutex_lock(&mtx);
	slot = new_line(buf);
	if (slot >= 0) lines[slot].twin = twin;
	copy(buf, slot >= 0 ? lines[slot].id : NULL);
	pthread_mutex_unlock(&mtx);
	return slot >= 0 ? jstr(env, buf) : NULL;
}

/* Puts every other connected, active line on hold, as a phone does when a line becomes active. */
static void hold_others(int slot) {
	int i;
	for (i = 0; i < MAX_LINES; i++)
		if (i != slot && lines[i].used && lines[i].state == ST_CONNECTED && lines[i].active && !lines[i].twin)
			post_line(i, ST_CONNECTED, -1, 0, 100);
}

/* A call reaches the registered user: it arrives as incoming on a new line. caller may be -1. */
static void arrive(int caller, const char *from_nr, const char *from_name, const char *to_nr, long delay) {
	int in = new_line(NULL);
	if (in < 0) return;
	copy(lines[in].remote_nr, from_nr);
	copy(lines[in].remote_name, from_name);
	copy(lines[in].local_nr, to_nr);
	snprintf(lines[in].header_local, TXT, "sip:%.120s@%.120s", to_nr, host);
	lines[in].internal = 1;
	if (caller >= 0) {
		lines[in].peer = caller;
		lines[in].peer_gen = lines[caller].gen;
		lines[caller].peer = in;
		lines[caller].peer_gen = lines[in].gen;
		lines[in].remote_sdp = lines[caller].answer_sdp;
		lines[caller].answer_sdp = NULL;
	}
	post_line(in, ST_INITIAL, ST_INCOMING, 0, delay);
}

/* The far end answers a video offer with the same media lines. */
static char *answer_sdp(const char *offer) {
	size_t n = 8 * strlen(offer) + 256;  /* each media line grows by at most this much */
	char *sdp = malloc(n), *out = sdp;
	const char *p = offer;
	out += snprintf(out, n, "v=0\r\no=- %u 1 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n", (unsigned) rand());
	while (p && *p) {
		const char *end = strpbrk(p, "\r\n");
		size_t len = end ? (size_t) (end - p) : strlen(p);
		if (strncmp(p, "m=", 2) == 0) {
			out += snprintf(out, n - (out - sdp), "%.*s\r\nc=IN IP4 127.0.0.1\r\na=sendrecv\r\n", (int) len, p);
		}
		p = end ? end + strspn(end, "\r\n") : NULL;
	}
	return sdp;
}

static void dial_line(int slot, const char *number, const char *name, const char *sdp) {
	line_t *l = &lines[slot];
	copy(l->remote_nr, number);
	copy(l->remote_name, name);
	l->internal = strlen(number) <= 5;
	l->initiator = 1;
	hold_others(slot);
	post_line(slot, ST_INITIAL, ST_DIALING, 1, 100);
	if (*user && strcmp(number, user) == 0) {
		/* The offer travels to the incoming end, which answers it itself. */
		if (sdp) l->answer_sdp = strdup(sdp);
		post_line(slot, ST_DIALING, ST_RINGING, 1, 700);
		arrive(slot, user, display_name, number, 750);
	} else {
		if (sdp) l->answer_sdp = answer_sdp(sdp);
		post_line(slot, ST_DIALING, ST_RINGING, 1, 700);
		post_line(slot, ST_RINGING, ST_CONNECTED, 1, 2500);
	}
}

static jboolean do_dial(JNIEnv *env, jstring id, jstring number, jstring name, jstring sdp) {
	char nr[TXT], nm[TXT], *offer = NULL;
	int slot;
	jcopy(env, nr, number);
	jcopy(env, nm, name);
	if (sdp) {
		offer = malloc((*env)->GetStringUTFLength(env, sdp) + 1);
		const char *c = (*env)->GetStringUTFChars(env, sdp, NULL);
		strcpy(offer, c);
		(*env)->ReleaseStringUTFChars(env, sdp, c);
	}
	pthread_mutex_lock(&mtx);
	slot = find(env, id);
	if (slot >= 0 && lines[slot].state != ST_INITIAL) {
		slot = -1;
	} else if (slot >= 0 && (!registered || !*nr)) {
		/* The call fails at once: no registrar to route it or nothing to dial. */
		post_line(slot, -1, ST_HUNGUP, 0, 100);
		slot = -1;
	} else if (slot >= 0) {
		dial_line(slot, nr, nm, offer);
	}
	pthread_mutex_unlock(&mtx);
	free(offer);
	return slot >= 0;
}

/* The line ends here; the far end of a looped-back call is told. */
static void end_line(int slot, int state, int peer_state, long delay) {
	int p = peer_of(slot);
	post_line(slot, -1, state, 0, delay);
	if (p >= 0 && lines[p].state != ST_HUNGUP) {
		/* A caller that gave up leaves the incoming end (told or not yet) with nothing to answer. */
		int unanswered = lines[p].state == ST_INCOMING || lines[p].state == ST_INITIAL;
		post_line(p, -1, unanswered ? ST_HUNGUP : peer_state, 0, delay + 50);
	}
}

/* Delivery: called on the processEvents thread without the lock held. */
static void deliver(JNIEnv *env, event_t *e) {
	line_t copy_of;
	int old_state, stats = 0;
	if (e->type == EV_REG) {
		(*env)->CallVoidMethod(env, phone, m_reg, e->state, jstr(env, e->text));
		return;
	}
	if (e->type == EV_MUTE) {
		(*env)->CallVoidMethod(env, phone, m_mute, (jboolean) e->state);
		return;
	}
	pthread_mutex_lock(&mtx);
	if (e->slot < 0 || !lines[e->slot].used || lines[e->slot].gen != e->gen
			|| (e->expect >= 0 && lines[e->slot].state != e->expect)
			|| (lines[e->slot].state == ST_HUNGUP && e->type == EV_LINE)) {
		pthread_mutex_unlock(&mtx);
		return;
	}
	line_t *l = &lines[e->slot];
	old_state = l->state;
	if (e->state >= 0) l->state = e->state;
	if (e->active >= 0) l->active = e->active;
	if (l->state == ST_CONNECTED && old_state != ST_CONNECTED) {
		l->connected_at = now_ms();
		if (l->answer_sdp) {
			free(l->remote_sdp);
			l->remote_sdp = l->answer_sdp;
			l->answer_sdp = NULL;
		}
	}
	if (l->state == ST_HUNGUP) stats = 1;  /* every ended line reports, with no packets if it never connected */
	copy_of = *l;
	copy_of.remote_sdp = l->remote_sdp ? strdup(l->remote_sdp) : NULL;
	if (l->state == ST_HUNGUP) {
		free(l->remote_sdp);
		free(l->answer_sdp);
		l->remote_sdp = l->answer_sdp = NULL;
		l->used = 0;
	}
	pthread_mutex_unlock(&mtx);

	jstring id = jstr(env, copy_of.id);
	if (copy_of.remote_sdp) {
		(*env)->CallVoidMethod(env, phone, m_line12, id, jstr(env, copy_of.tag), copy_of.state,
			(jboolean) copy_of.active, (jboolean) copy_of.internal, jstr(env, copy_of.local_name),
			jstr(env, copy_of.local_nr), jstr(env, copy_of.header_local), jstr(env, copy_of.remote_name),
			jstr(env, copy_of.remote_nr), wrap_up_time, jstr(env, copy_of.remote_sdp));
	} else {
		(*env)->CallVoidMethod(env, phone, m_line11, id, jstr(env, copy_of.tag), copy_of.state,
			(jboolean) copy_of.active, (jboolean) copy_of.internal, jstr(env, copy_of.local_name),
			jstr(env, copy_of.local_nr), jstr(env, copy_of.header_local), jstr(env, copy_of.remote_name),
			jstr(env, copy_of.remote_nr), wrap_up_time);
	}
	if (stats && !(*env)->ExceptionCheck(env)) {
		int packets = copy_of.connected_at ? (int) ((now_ms() - copy_of.connected_at) / 20) : 0;
		(*env)->CallVoidMethod(env, phone, m_stats, id, (jboolean) copy_of.initiator, jstr(env, "audio"),
			(jint) copy_of.ssrc, packets, 0, 0, 0, 0, 0, 0, 0, 0);
	}
	free(copy_of.remote_sdp);
}

#define FN(name) JNICALL Java_nl_ixrivik_xcc_phone_jni_JPhone_##name

JNIEXPORT void FN(initialize)(JNIEnv *env, jobject self) {
	jclass cls = (*env)->GetObjectClass(env, self), sys;
	jstring prop;
	(*env)->GetJavaVM(env, &jvm);
	phone = (*env)->NewGlobalRef(env, self);
	m_reg = (*env)->GetMethodID(env, cls, "registrationStateChanged", "(ILjava/lang/String;)V");
	m_line11 = (*env)->GetMethodID(env, cls, "lineStateChanged",
		"(Ljava/lang/String;Ljava/lang/String;IZZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;I)V");
	m_line12 = (*env)->GetMethodID(env, cls, "lineStateChanged",
		"(Ljava/lang/String;Ljava/lang/String;IZZLjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ILjava/lang/String;)V");
	m_mute = (*env)->GetMethodID(env, cls, "muteStateChanged", "(Z)V");
	m_stats = (*env)->GetMethodID(env, cls, "addLocalStatistics", "(Ljava/lang/String;ZLjava/lang/String;IIIIIIIIII)V");
	m_add_device = (*env)->GetMethodID(env, cls, "addDevice", "(Ljava/lang/Object;Ljava/lang/String;)V");
	sys = (*env)->FindClass(env, "java/lang/System");
	prop = (jstring) (*env)->CallStaticObjectMethod(env, sys,
		(*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;"),
		(*env)->NewStringUTF(env, "xccjphone.wrapUpTime"));
	if (prop) {
		char buf[TXT];
		jcopy(env, buf, prop);
		wrap_up_time = atoi(buf);
	}
	srand((unsigned) now_ms());
}

JNIEXPORT void FN(processEvents)(JNIEnv *env, jobject self) {
	for (;;) {
		event_t *e;
		pthread_mutex_lock(&mtx);
		while (!queue || queue->due > now_ms()) {
			if (!queue) {
				pthread_cond_wait(&cond, &mtx);
			} else {
				struct timespec ts = { queue->due / 1000, (queue->due % 1000) * 1000000L };
				pthread_cond_timedwait(&cond, &mtx, &ts);
			}
		}
		e = queue;
		queue = e->next;
		pthread_mutex_unlock(&mtx);
		(*env)->PushLocalFrame(env, 32);
		deliver(env, e);
		(*env)->PopLocalFrame(env, NULL);
		if ((*env)->ExceptionCheck(env)) {
			(*env)->ExceptionDescribe(env);
			(*env)->ExceptionClear(env);
		}
		free(e);
	}
}

JNIEXPORT void FN(registerWithProxy)(JNIEnv *env, jobject self, jstring u, jstring name, jstring auth,
		jstring password, jstring h, jint port) {
	struct addrinfo *res = NULL;
	char pw[TXT];
	int ok;
	char host_name[TXT];
	jcopy(env, host_name, h);
	ok = *host_name && getaddrinfo(host_name, NULL, NULL, &res) == 0;
	if (res) freeaddrinfo(res);
	pthread_mutex_lock(&mtx);
	jcopy(env, user, u);
	jcopy(env, display_name, name);
	jcopy(env, host, h);
	jcopy(env, pw, password);
	ok = ok && *user && *pw;
	registered = ok;
	post(EV_REG, -1, -1, ok ? REG_SUCCEEDED : REG_FAILED, -1, ok ? "200 OK" : "registrar not found", 300);
	pthread_mutex_unlock(&mtx);
}

JNIEXPORT void FN(cancelRegistration)(JNIEnv *env, jobject self) {
	pthread_mutex_lock(&mtx);
	registered = 0;
	pthread_mutex_unlock(&mtx);
}

JNIEXPORT jstring FN(createLineId__)(JNIEnv *env, jobject self) {
	return create_line(env, NULL, 0);
}

JNIEXPORT jstring FN(createLineId__Ljava_lang_String_2)(JNIEnv *env, jobject self, jstring tag) {
	return create_line(env, tag, 0);
}

JNIEXPORT jstring FN(createTwinLineId)(JNIEnv *env, jobject self, jstring tag) {
	return create_line(env, tag, 1);
}

JNIEXPORT jboolean FN(dial)(JNIEnv *env, jobject self, jstring id, jstring number, jstring name) {
	return do_dial(env, id, number, name, NULL);
}

JNIEXPORT jboolean FN(dialVideo)(JNIEnv *env, jobject self, jstring id, jstring number, jstring name, jstring sdp) {
	return do_dial(env, id, number, name, sdp);
}

JNIEXPORT void FN(hangup)(JNIEnv *env, jobject self, jstring id) {
	int slot;
	pthread_mutex_lock(&mtx);
	slot = find(env, id);
	if (slot >= 0 && lines[slot].state == ST_INITIAL) {
		lines[slot].used = 0;
	} else if (slot >= 0) {
		end_line(slot, ST_HUNGUP, ST_DISCONNECTED, 100);
	}
	pthread_mutex_unlock(&mtx);
}

static void answer(JNIEnv *env, jstring id, jstring sdp) {
	int slot, p;
	pthread_mutex_lock(&mtx);
	slot = find(env, id);
	if (slot >= 0 && lines[slot].state == ST_INCOMING) {
		hold_others(slot);
		post_line(slot, ST_INCOMING, ST_CONNECTED, 1, 200);
		p = peer_of(slot);
		if (p >= 0) {
			if (sdp) {
				const char *c = (*env)->GetStringUTFChars(env, sdp, NULL);
				free(lines[p].answer_sdp);
				lines[p].answer_sdp = strdup(c);
				(*env)->ReleaseStringUTFChars(env, sdp, c);
			}
			post_line(p, ST_RINGING, ST_CONNECTED, -1, 250);
		}
	}
	pthread_mutex_unlock(&mtx);
}

JNIEXPORT void FN(answerIncoming)(JNIEnv *env, jobject self, jstring id) {
	answer(env, id, NULL);
}

JNIEXPORT void FN(answerIncomingVideo)(JNIEnv *env, jobject self, jstring id, jstring sdp) {
	answer(env, id, sdp);
}

JNIEXPORT void FN(setRinging)(JNIEnv *env, jobject self, jstring id) {
	/* 180 Ringing goes to the caller, who is already told it rings. */
}

static void refuse(JNIEnv *env, jstring id, int caller_state) {
	int slot;
	pthread_mutex_lock(&mtx);
	slot = find(env, id);
	if (slot >= 0 && lines[slot].state == ST_INCOMING) end_line(slot, ST_HUNGUP, caller_state, 100);
	pthread_mutex_unlock(&mtx);
}

JNIEXPORT void FN(rejectIncoming)(JNIEnv *env, jobject self, jstring id) {
	refuse(env, id, ST_REJECTED);
}

JNIEXPORT void FN(busyIncoming)(JNIEnv *env, jobject self, jstring id) {
	refuse(env, id, ST_BUSY);
}

/* Attended transfer: both calls leave this phone; a target still ringing reports busy. */
JNIEXPORT void FN(transfer)(JNIEnv *env, jobject self, jstring id, jstring other) {
	int a, b;
	pthread_mutex_lock(&mtx);
	a = find(env, id);
	b = find(env, other);
	if (a >= 0 && b >= 0 && a != b) {
		end_line(a, lines[a].state == ST_RINGING ? ST_BUSY : ST_HUNGUP, ST_DISCONNECTED, 300);
		end_line(b, lines[b].state == ST_RINGING ? ST_BUSY : ST_HUNGUP, ST_DISCONNECTED, 300);
	}
	pthread_mutex_unlock(&mtx);
}

/* Blind transfer: the call leaves this phone; one sent to the user's own number comes back. */
JNIEXPORT void FN(blindTransfer)(JNIEnv *env, jobject self, jstring id, jstring number) {
	char nr[TXT];
	int slot;
	jcopy(env, nr, number);
	pthread_mutex_lock(&mtx);
	slot = find(env, id);
	if (slot >= 0 && *nr && lines[slot].state != ST_HUNGUP) {
		post_line(slot, -1, ST_HUNGUP, 0, 300);
		if (strcmp(nr, user) == 0 && peer_of(slot) < 0) arrive(-1, lines[slot].remote_nr, lines[slot].remote_name, nr, 800);
	}
	pthread_mutex_unlock(&mtx);
}

JNIEXPORT void FN(putOnHold)(JNIEnv *env, jobject self, jstring id) {
	int slot;
	pthread_mutex_lock(&mtx);
	slot = find(env, id);
	if (slot >= 0 && lines[slot].state == ST_CONNECTED) post_line(slot, ST_CONNECTED, -1, 0, 150);
	pthread_mutex_unlock(&mtx);
}

JNIEXPORT void FN(activate)(JNIEnv *env, jobject self, jstring id) {
	int slot;
	pthread_mutex_lock(&mtx);
	slot = find(env, id);
	if (slot >= 0 && lines[slot].state == ST_CONNECTED) {
		hold_others(slot);
		post_line(slot, ST_CONNECTED, -1, 1, 150);
	}
	pthread_mutex_unlock(&mtx);
}

JNIEXPORT jboolean FN(isTwinActive)(JNIEnv *env, jobject self) {
	int i, active = 0;
	pthread_mutex_lock(&mtx);
	for (i = 0; i < MAX_LINES; i++)
		if (lines[i].used && lines[i].twin && lines[i].state == ST_CONNECTED) active = 1;
	pthread_mutex_unlock(&mtx);
	return active;
}

JNIEXPORT jdouble FN(getInputLevel)(JNIEnv *env, jobject self) {
	return input_level;
}

JNIEXPORT jdouble FN(getOutputLevel)(JNIEnv *env, jobject self) {
	return output_level;
}

static double clamp(double level) {
	return level < 0 ? 0 : level > 1 ? 1 : level;
}

JNIEXPORT void FN(setInputLevel)(JNIEnv *env, jobject self, jdouble level) {
	input_level = clamp(level);
}

JNIEXPORT void FN(setOutputLevel)(JNIEnv *env, jobject self, jdouble level) {
	output_level = clamp(level);
}

JNIEXPORT void FN(setAutoInputLevel)(JNIEnv *env, jobject self, jboolean automatic) {
	auto_input = automatic;
}

JNIEXPORT jboolean FN(getAutoInputLevel)(JNIEnv *env, jobject self) {
	return auto_input;
}

JNIEXPORT void FN(setMute)(JNIEnv *env, jobject self, jboolean state) {
	pthread_mutex_lock(&mtx);
	muted = state;
	post(EV_MUTE, -1, -1, muted, -1, NULL, 50);
	pthread_mutex_unlock(&mtx);
}

JNIEXPORT void FN(sendDtmf)(JNIEnv *env, jobject self, jchar digit) {
	/* RFC 2833 events go to the far end; with no media there is nothing more to do. */
}

JNIEXPORT void FN(playIncomingLineSound)(JNIEnv *env, jobject self) {
}

/* Lists "Default" and the ALSA devices of this machine that can play (or capture). */
static void list_devices(JNIEnv *env, jobject self, jobject list, const char *kind) {
	char buf[TXT];
	FILE *f = fopen("/proc/asound/pcm", "r");
	(*env)->CallVoidMethod(env, self, m_add_device, list, (*env)->NewStringUTF(env, "Default"));
	while (f && fgets(buf, sizeof buf, f)) {
		char *name = strchr(buf, ':'), *end;
		if (name && strstr(buf, kind)) {
			name += 2;
			end = strstr(name, " : ");
			if (end) *end = 0;
			(*env)->CallVoidMethod(env, self, m_add_device, list, (*env)->NewStringUTF(env, name));
		}
	}
	if (f) fclose(f);
}

JNIEXPORT void FN(getInputDevices)(JNIEnv *env, jobject self, jobject list) {
	list_devices(env, self, list, "capture");
}

JNIEXPORT void FN(getOutputDevices)(JNIEnv *env, jobject self, jobject list) {
	list_devices(env, self, list, "playback");
}

JNIEXPORT jstring FN(getActualInputDevice)(JNIEnv *env, jobject self) {
	return (*env)->NewStringUTF(env, input_device);
}

JNIEXPORT jstring FN(getActualOutputDevice)(JNIEnv *env, jobject self) {
	return (*env)->NewStringUTF(env, output_device);
}

/* A null or empty name selects the default device. */
JNIEXPORT void FN(setDevices)(JNIEnv *env, jobject self, jstring input, jstring output) {
	pthread_mutex_lock(&mtx);
	jcopy(env, input_device, input);
	jcopy(env, output_device, output);
	if (!*input_device) copy(input_device, "Default");
	if (!*output_device) copy(output_device, "Default");
	pthread_mutex_unlock(&mtx);
}

JNIEXPORT jboolean FN(isRIngerEnabled)(JNIEnv *env, jobject self) {
	return ringer;
}

JNIEXPORT void FN(enableRinger)(JNIEnv *env, jobject self, jboolean enable) {
	ringer = enable;
}
