/*
 * Compresses a string to gzip bytes, encoding it as UTF-8, and reverses that, so unzip(zip(s))
 * gives s back.
 */
package fr.belmerix.gind.commons.utils.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Gzip compression of UTF-8 text.
 */
public class GZipUtil {

	public static byte[] zip(String text) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// The gzip stream is closed before the buffer is read because closing writes the gzip
		// trailer; bytes read inside the try would lack it.
		try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		}
		return bytes.toByteArray();
	}

	public static String unzip(byte[] compressed) throws IOException {
		try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(compressed))) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
