/*
 * Keeps a local directory of resources unpacked from uploaded zip archives. initialize must run
 * first to set the root, falling back to a relative directory when none is given. Every path built
 * from a caller's name or a zip entry is checked by checkInRepository to lie under that root
 * before use. addResource stores the upload, vets each entry, unpacks it and deletes the archive,
 * while getResource and deleteResource find or remove an unpacked directory by name.
 */
package fr.belmerix.gind.osm.gis;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.io.ZipUtil;

import jakarta.activation.DataHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class RepositoryManager {
	private static final Logger LOG = LoggerFactory.getLogger(RepositoryManager.class.getName());

	private String repositoryPath = null;

	public RepositoryManager() throws Exception {
	}

	public void initialize(String repositoryPath) throws IOException, FileNotFoundException, SAXException,
			ParserConfigurationException {
		this.repositoryPath = repositoryPath;
		if (this.repositoryPath == null) {
			this.repositoryPath = new File("../repoository").toString();
			LOG.info("Repository not defined in property so creation of repository at: " + this.repositoryPath);
		}
		new File(this.repositoryPath).mkdirs();
	}

	public File getRepository() throws Exception {
		if (repositoryPath == null)
			return null;
		return new File(repositoryPath);
	}

	public RepositoryResult getResource(List<String> extensions, String zipName) throws Exception {
		// The directory is the zip name without ".zip", e.g. "roads.zip" maps to "<root>/roads";
		// null is returned when it does not exist.
		File mainDirectory = checkInRepository(new File(repositoryPath, zipName.toString().replace(".zip", "")));
		if (mainDirectory.exists())
			return new RepositoryResult(mainDirectory);
		return null;
	}

	public RepositoryResult addResource(String name, DataHandler dh) throws Exception {
		if (repositoryPath == null)
			throw new Exception("Repository cannot be null!!! you must set this property in config file");

		new File(repositoryPath).mkdirs();
		File zipFile = checkInRepository(new File(repositoryPath, name));
		if (!zipFile.exists())
			zipFile.createNewFile();

		OutputStream out = new FileOutputStream(zipFile);
		// A failed write closes the stream and deletes the partial file before rethrowing; finally
		// closes the stream on every path.
		try {
			dh.writeTo(out);
		} catch (IOException e) {
			out.close();
			zipFile.delete();
			throw e;
		} finally {
			out.close();
		}

		LOG.info("Add new resource: " + name);

		ZipFile zip = new ZipFile(zipFile);
		try {
			// Every entry name is checked before anything is unpacked, so one entry such as "../x"
			// aborts the upload and removes the archive.
			for (Enumeration<? extends ZipEntry> entries = zip.entries(); entries.hasMoreElements();) {
				checkInRepository(new File(repositoryPath, entries.nextElement().getName()));
			}
		} catch (IOException e) {
			zip.close();
			zipFile.delete();
			throw e;
		}
		File mainDirectory = ZipUtil.unZip(zip, new File(repositoryPath));
		zipFile.delete();
		return new RepositoryResult(mainDirectory);
	}

	public void deleteResource(String mainDirectory) throws Exception {
		if (repositoryPath != null) {
			File dir = checkInRepository(new File(repositoryPath, mainDirectory));
			if (dir.exists()) {
				FileUtil.deleteDirectory(dir);
			}
		}
	}

	/**
	 * Canonical paths resolve ".." and links before the check, e.g. root "/data/repo" and name
	 * "../etc/x" give "/data/etc/x", which is rejected; Path.startsWith compares whole elements,
	 * so "/data/repo2" is outside too.
	 */
	private File checkInRepository(File file) throws IOException {
		File base = new File(repositoryPath).getCanonicalFile();
		if (!file.getCanonicalFile().toPath().startsWith(base.toPath())) {
			throw new IOException("Resource outside of repository: " + file);
		}
		return file;
	}

	/**
	 * Deletes the whole root and recreates it empty.
	 */
	public void clear() throws Exception {
		if (repositoryPath != null) {
			FileUtil.deleteDirectory(new File(repositoryPath));
			new File(repositoryPath).mkdirs();
		}
	}

	public class RepositoryResult {
		File mainDirectory = null;

		public RepositoryResult(File mainDirectory) {
			this.mainDirectory = mainDirectory;
		}

		public File getMainDirectory() {
			return mainDirectory;
		}

	}
}
