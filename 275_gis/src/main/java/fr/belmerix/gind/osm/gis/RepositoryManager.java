/*
 * Keeps a root directory of unpacked zip resources. initialize sets the root and creates it.
 * addResource writes an uploaded zip into the root, unpacks it there and deletes the archive,
 * while getResource and deleteResource find or remove an unpacked directory by name. Each
 * caller-supplied name goes through resolveInRepository, which rejects names that canonicalize
 * outside the root. addResource, deleteResource and clear act only once a root path is set.
 */
package fr.belmerix.gind.osm.gis;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.io.ZipUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.logging.Logger;
import java.util.zip.ZipFile;

import javax.activation.DataHandler;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class RepositoryManager {
	private static final Logger LOG = Logger.getLogger(RepositoryManager.class.getName());

	private String repositoryPath = null;

	public RepositoryManager() throws Exception {
	}

	/**
	 * A null path falls back to a directory relative to the process working directory, and mkdirs
	 * also accepts a root that already exists.
	 */
	public void initialize(String repositoryPath) throws IOException, FileNotFoundException, SAXException,
			ParserConfigurationException {
		this.repositoryPath = repositoryPath;
		if (this.repositoryPath == null) {
			this.repositoryPath = new File("../repoository").toString();
			LOG.info("Repository not defined in property so creation of repository at: " + this.repositoryPath);
		}
		(new File(this.repositoryPath)).mkdirs();
	}

	/**
	 * This is an inner, non-static class, so each instance also holds a reference to its
	 * RepositoryManager.
	 */
	public class RepositoryResult {
		File mainDirectory;

		public RepositoryResult(File mainDirectory) {
			this.mainDirectory = mainDirectory;
		}

		public File getMainDirectory() {
			return mainDirectory;
		}
	}

	/**
	 * Returns null until initialize has run.
	 */
	public File getRepository() throws Exception {
		if (this.repositoryPath == null) {
			return null;
		} else {
			return new File(this.repositoryPath);
		}
	}

	/**
	 * With root /data/repo, the child ../etc canonicalizes to /data/etc and is rejected.
	 * Path.startsWith compares whole name elements, so /data/repo2 also does not count as inside.
	 * The non-canonical file is what gets returned.
	 */
	private File resolveInRepository(String child) throws IOException {
		File file = new File(repositoryPath, child);
		File base = new File(repositoryPath, "").getCanonicalFile();
		if (!file.getCanonicalFile().toPath().startsWith(base.toPath())) {
			throw new IOException("Resource is outside of the repository: " + child);
		}
		return file;
	}

	public RepositoryResult getResource(List<String> extensions, String zipName) throws Exception {
		// Every .zip occurrence is removed, so roads.zip maps to the directory roads, and null is
		// returned when that directory does not exist.
		File mainDirectory = resolveInRepository(zipName.toString().replace(".zip", ""));
		if (mainDirectory.exists()) {
			return new RepositoryResult(mainDirectory);
		}
		return null;
	}

	public RepositoryResult addResource(String name, DataHandler dh) throws Exception {
		if (repositoryPath == null) {
			throw new Exception("Repository cannot be null!!! you must set this property in config file");
		} else {
			(new File(repositoryPath)).mkdirs();
			File zipFile = resolveInRepository(name);
			if (!zipFile.exists()) {
				zipFile.createNewFile();
			}
			// try-with-resources closes the stream before the archive is reopened for unzipping.
			try (OutputStream out = new FileOutputStream(zipFile)) {
				dh.writeTo(out);
			}
			LOG.info("Add new resource: " + name);
			// The result is whatever directory ZipUtil.unZip reports after extracting into the
			// root.
			File mainDirectory = ZipUtil.unZip(new ZipFile(zipFile),
					new File(repositoryPath));
			zipFile.delete();
			return new RepositoryResult(mainDirectory);
		}
	}

	/**
	 * Does nothing when no root is set or the directory is missing.
	 */
	public void deleteResource(String mainDirectory) throws Exception {
		if (repositoryPath != null) {
			File dir = resolveInRepository(mainDirectory);
			if (dir.exists()) {
				FileUtil.deleteDirectory(dir);
			}
		}
	}

	/**
	 * Deletes the whole root and then recreates it empty.
	 */
	public void clear() throws Exception {
		if (repositoryPath != null) {
			FileUtil.deleteDirectory(new File(repositoryPath));
			(new File(repositoryPath)).mkdirs();
		}
	}
}
