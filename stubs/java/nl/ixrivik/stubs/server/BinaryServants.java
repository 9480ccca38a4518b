/*
 * Stand-in for the client's application server: its BinaryReader and BinaryWriter objects, which
 * stream binary values (images, attachments, audio) to and from the client, and the attachments
 * it keeps in memory.
 */
package nl.ixrivik.stubs.server;

import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.omg.CORBA.UserException;

import nl.ixrivik.xcc.corba.CSI.BinaryReader;
import nl.ixrivik.xcc.corba.CSI.BinaryReaderHelper;
import nl.ixrivik.xcc.corba.CSI.BinaryWriter;
import nl.ixrivik.xcc.corba.CSI.BinaryWriterHelper;
import nl.ixrivik.xcc.corba.CSI.CSIInternalException;
import nl.ixrivik.xcc.corba.CSI.OctetSeqHelper;
import nl.ixrivik.xlcorba.XlInputStream;
import nl.ixrivik.xlcorba.XlOutputStream;

final class BinaryServants {
	/** Takes the whole value once the client wrote its last buffer. */
	interface Sink {
		void accept(byte[] data) throws Exception;
	}

	/** Attachments by url. */
	private static final Map<String, byte[]> attachments = new ConcurrentHashMap<>();
	private static final AtomicLong attachmentIds = new AtomicLong();

	private BinaryServants() {
	}

	/** A reader of the value from its start; seek moves the position, close forgets it. */
	static BinaryReader reader(byte[] data) {
		Reader r = new Reader(data);
		r.ref = BinaryReaderHelper.narrow(StandInServer.export(r, BinaryReaderHelper.id()));
		return r.ref;
	}

	private static final class Reader implements StandInServer.Servant {
		private final byte[] data;
		private int position;
		private BinaryReader ref;

		Reader(byte[] data) {
			this.data = data;
		}

		@Override
		public synchronized void invoke(String op, XlInputStream in, XlOutputStream out) {
			switch (op) {
			case "read": {
				int n = Math.max(0, Math.min(in.read_long(), data.length - position));
				byte[] b = new byte[n];
				System.arraycopy(data, position, b, 0, n);
				position += n;
				OctetSeqHelper.write(out, b);
				break;
			}
			case "seek":
				position = Math.max(0, Math.min(in.read_long(), data.length));
				break;
			case "close":
				StandInServer.unexport(ref);
				break;
			default:
				throw StandInServer.unknown(op);
			}
		}
	}

	/** A writer that collects the buffers and hands the value to the sink after the last one. */
	static BinaryWriter writer(Sink sink) {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		return BinaryWriterHelper.narrow(StandInServer.export((op, in, out) -> {
			switch (op) {
			case "write": {
				byte[] data = OctetSeqHelper.read(in);
				boolean last = in.read_boolean();
				synchronized (buffer) {
					buffer.write(data, 0, data.length);
					if (last)
						accept(sink, buffer.toByteArray());
				}
				break;
			}
			case "close":
				break;
			default:
				throw StandInServer.unknown(op);
			}
		}, BinaryWriterHelper.id()));
	}

	private static void accept(Sink sink, byte[] data) throws UserException {
		try {
			sink.accept(data);
		} catch (Exception e) {
			throw new CSIInternalException(String.valueOf(e.getMessage()));
		}
	}

	static String newAttachmentUrl(String name) {
		return "attachment:" + attachmentIds.incrementAndGet() + "/" + name;
	}

	static void storeAttachment(String url, String name, String contentType, byte[] data) {
		attachments.put(url, data);
	}

	/** An attachment's data by url, or null. */
	static byte[] attachment(String url) {
		return attachments.get(url);
	}
}
