package nl.ixrivik.xcc.ui.csi;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URLConnection;

/**
 * A binary value from a file, a stream or a byte array, to be sent to the server.
 */
public class DefaultBinaryValue implements UIBinaryValue {
	private final String name;
	private final String contentType;
	private final File file;
	private final InputStream value;
	private final int size;

	/** The file's contents; the content type follows from the file name, or is empty. */
	public DefaultBinaryValue(File file) {
		this.name = file.getName();
		String type = URLConnection.guessContentTypeFromName(name);
		this.contentType = type == null ? "" : type;
		this.file = file;
		this.value = null;
		this.size = (int) Math.min(Integer.MAX_VALUE, file.length());
	}

	/** A stream of unknown length (getSize() gives -1). */
	public DefaultBinaryValue(String name, String contentType, InputStream value) {
		this.name = name;
		this.contentType = contentType;
		this.file = null;
		this.value = value;
		this.size = -1;
	}

	public DefaultBinaryValue(String name, String contentType, byte[] bytes) {
		this.name = name;
		this.contentType = contentType;
		this.file = null;
		this.value = new ByteArrayInputStream(bytes);
		this.size = bytes.length;
	}

	public String getName() {
		return name;
	}

	public String getContentType() {
		return contentType;
	}

	/** For a file, the file is opened at each call. */
	public InputStream getValue() {
		if (file == null) {
			return value;
		}
		try {
			return new FileInputStream(file);
		} catch (FileNotFoundException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int getSize() {
		return size;
	}
}
