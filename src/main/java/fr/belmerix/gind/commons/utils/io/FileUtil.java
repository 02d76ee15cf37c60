package fr.belmerix.gind.commons.utils.io;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reading, writing, listing and deleting files.
 */
public class FileUtil {

	/**
	 * Debug traces written by {@link #append(File, String, boolean)} are kept only when this is set.
	 */
	public static boolean DEBUG = false;

	public static String getContents(File file) throws IOException {
		return Files.readString(file.toPath(), StandardCharsets.UTF_8);
	}

	/**
	 * Reads the whole stream as UTF-8 text and closes it.
	 */
	public static String getContents(InputStream is) throws IOException {
		try (InputStream in = is) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	public static void setContents(File file, String contents) throws IOException {
		File parent = file.getAbsoluteFile().getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}
		Files.writeString(file.toPath(), contents, StandardCharsets.UTF_8);
	}

	/**
	 * Adds a line at the end of the file when write is true.
	 */
	public static void append(File file, String line, boolean write) throws IOException {
		if (write) {
			Files.writeString(file.toPath(), line + System.lineSeparator(), StandardCharsets.UTF_8,
					StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		}
	}

	/**
	 * Copies the stream into the other and closes both.
	 */
	public static void copy(InputStream in, OutputStream out) throws IOException {
		try (InputStream i = in; OutputStream o = out) {
			i.transferTo(o);
		}
	}

	/**
	 * Copies the folder and all it holds into dest, made when missing; a file or folder whose name
	 * is one of excludes is left out.
	 */
	public static void copyFolder(File src, File dest, String... excludes) throws IOException {
		if (src.isDirectory()) {
			dest.mkdirs();
			for (File child : src.listFiles()) {
				if (!Arrays.asList(excludes).contains(child.getName())) {
					copyFolder(child, new File(dest, child.getName()), excludes);
				}
			}
		} else {
			Files.copy(src.toPath(), dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
	}

	/**
	 * Deletes the directory and all it holds; a missing directory is left as is.
	 */
	public static void deleteDirectory(File dir) {
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDirectory(child);
			}
		}
		dir.delete();
	}

	/**
	 * Every file (not directory) under dir, at any depth.
	 */
	public static File[] getAllFiles(File dir) {
		List<File> res = new ArrayList<File>();
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				if (child.isDirectory()) {
					res.addAll(List.of(getAllFiles(child)));
				} else {
					res.add(child);
				}
			}
		}
		return res.toArray(new File[res.size()]);
	}

	/**
	 * The text after the last dot of the name, or "" when there is none.
	 */
	public static String getExtension(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? "" : fileName.substring(dot + 1);
	}

	/**
	 * Copies the entry a "jar:file:...!/path" URL names into a temporary file of the same name.
	 */
	public static File extractFileFromZip(String jarUrl) throws IOException {
		String name = jarUrl.substring(jarUrl.lastIndexOf('/') + 1);
		File res = new File(Files.createTempDirectory("extract").toFile(), name);
		try (InputStream in = new URL(jarUrl).openStream()) {
			Files.copy(in, res.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		return res;
	}
}
