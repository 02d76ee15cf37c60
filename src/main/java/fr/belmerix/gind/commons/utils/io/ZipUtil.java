/*
 * Writes zip archives from named streams or from files, placing every entry under one folder name,
 * and unpacks archives from a ZipFile or from a raw stream into a directory. Both unZip methods
 * pass each entry through write, which rejects any entry whose canonical path leaves the
 * destination. Both then report the folder named by the first entry. The File overload of zip
 * opens the files and hands the streams to the InputZip overload.
 */
package fr.belmerix.gind.commons.utils.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Writes archives whose entries stand in one folder, and unpacks archives into a directory.
 */
public class ZipUtil {

	/**
	 * Writes zip with every entry under folderInZip/.
	 */
	public static void zip(File zip, String folderInZip, InputZip... entries) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (InputZip entry : entries) {
				out.putNextEntry(new ZipEntry(entryName(folderInZip, entry.getName())));
				// Each entry's stream is closed as soon as it is copied, so the InputZip streams
				// are used up by this call.
				try (InputStream in = entry.getContent()) {
					in.transferTo(out);
				}
				out.closeEntry();
			}
		}
	}

	public static void zip(File zip, String folderInZip, File... files) throws IOException {
		InputZip[] entries = new InputZip[files.length];
		// The streams are kept in their own array so the finally block can close those already
		// opened when a later FileInputStream fails. Closing a stream a second time, after zip has
		// closed it, has no effect.
		FileInputStream[] streams = new FileInputStream[files.length];
		try {
			for (int i = 0; i < files.length; i++) {
				streams[i] = new FileInputStream(files[i]);
				entries[i] = new InputZip(files[i].getName(), streams[i]);
			}
			zip(zip, folderInZip, entries);
		} finally {
			for (FileInputStream stream : streams) {
				if (stream != null) {
					stream.close();
				}
			}
		}
	}

	private static String entryName(String folderInZip, String name) {
		// A leading "./" is dropped, so "./docs" and "docs" both give "docs/a.txt". An empty
		// folder puts the entries at the top of the archive.
		String folder = folderInZip.startsWith("./") ? folderInZip.substring(2) : folderInZip;
		return folder.isEmpty() ? name : folder + "/" + name;
	}

	/**
	 * Unpacks zip into destination and returns the archive's main directory: the folder of its first
	 * entry, or destination when that entry stands at the top.
	 */
	public static File unZip(ZipFile zip, File destination) throws IOException {
		File main = null;
		try (ZipFile z = zip) {
			for (Enumeration<? extends ZipEntry> entries = z.entries(); entries.hasMoreElements();) {
				ZipEntry entry = entries.nextElement();
				try (InputStream in = z.getInputStream(entry)) {
					write(entry, in, destination);
					// Only the first entry decides: for "app/conf/x.xml" the main directory is
					// destination/app, even if later entries lie elsewhere.
					main = main == null ? mainDirectory(entry, destination) : main;
				}
			}
		}
		return main == null ? destination : main;
	}

	public static File unZip(InputStream is, File destination) throws IOException {
		File main = null;
		// The ZipInputStream is never closed here, so the caller's stream stays open.
		ZipInputStream in = new ZipInputStream(is);
		for (ZipEntry entry = in.getNextEntry(); entry != null; entry = in.getNextEntry()) {
			write(entry, in, destination);
			main = main == null ? mainDirectory(entry, destination) : main;
		}
		return main == null ? destination : main;
	}

	private static File mainDirectory(ZipEntry entry, File destination) {
		String name = entry.getName();
		int slash = name.indexOf('/');
		return slash < 0 ? destination : new File(destination, name.substring(0, slash));
	}

	private static void write(ZipEntry entry, InputStream in, File destination) throws IOException {
		File f = new File(destination, entry.getName());
		// Comparing canonical paths rejects names such as "../x" that would resolve outside
		// destination.
		if (!f.getCanonicalFile().toPath().startsWith(destination.getCanonicalFile().toPath())) {
			throw new IOException("Entry outside destination directory: " + entry.getName());
		}
		if (entry.isDirectory()) {
			f.mkdirs();
		} else {
			f.getParentFile().mkdirs();
			Files.copy(in, f.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}
}
