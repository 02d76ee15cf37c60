/*
 * Keeps uploaded process archives as unpacked directories under one root and finds the single
 * process-definition file in each. initialize must run first, because it sets the root and the
 * trash file that deleteResource, undeleteResource and clear share. Deletion is deferred:
 * deleteResource only records a directory name in the trash XML, and the next initialize deletes
 * the listed directories. addResource saves the upload, checks its entry names, unpacks it and
 * picks the main file.
 */
package fr.belmerix.gind.workflow.engine.repository;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLPrettyPrinter;

import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.List;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import jakarta.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class RepositoryManager {

	private static final Logger LOG = Logger.getLogger(RepositoryManager.class.getName());

	private String repositoryPath = null;

	/**
	 * XML file listing directory names to delete at the next initialize. It stays null until
	 * initialize or clear sets it, and deleteResource and undeleteResource parse it without
	 * checking.
	 */
	public File trash = null;

	public RepositoryManager() throws Exception {
	}

	public void initialize(String repositoryPath) throws IOException, FileNotFoundException, SAXException, ParserConfigurationException {
		this.repositoryPath = repositoryPath;
		if (this.repositoryPath == null) {
			this.repositoryPath = new File("../repoository").toString();
			LOG.info("Repository not defined in property so creation of repository at: " + this.repositoryPath);
		}

		new File(this.repositoryPath).mkdirs();

		// Trash: can prevent removing file when used - will be deleted when
		// application start
		trash = new File(this.repositoryPath, "trash");
		// A new trash file starts with an empty dirs root so that later parsing succeeds.
		if (!trash.exists()) {
			trash.createNewFile();
			FileUtil.setContents(trash, "<dirs></dirs>");
		} else {
			// cleaning
			Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(trash);
			List<Element> elmts = DOMUtil.getInstance().getElements(doc.getDocumentElement());
			for (Element elmt : elmts) {
				// TODO: if many suppressed will be very time consuming -> use
				// FileSystemWatchService
				// trash entries are named after the directory to delete
				String name = elmt.getLocalName();
				File dir = new File(this.repositoryPath, name).getCanonicalFile();
				if (dir.exists()) {
					FileUtil.deleteDirectory(dir);
					LOG.fine("Delete dir " + name + " as specified in trash file");
				}
			}
			// The list is reset after the sweep, whether or not each listed directory existed, so
			// each entry is tried only once.
			FileUtil.setContents(trash, "<dirs></dirs>");
		}
	}

	public File getRepository() throws Exception {
		if (repositoryPath == null)
			return null;
		return new File(repositoryPath);
	}

	/**
	 * Maps the archive name to its unpacked directory, e.g. "order.zip" to root/order, and returns
	 * null when that directory is absent. No extensions are passed, so only files ending in .bpmn
	 * are considered.
	 */
	public RepositoryResult getResource(String zipName) throws Exception {
		// Create directory name for zip
		File mainDirectory = new File(repositoryPath, zipName.toString().replace(".zip", ""));
		if (mainDirectory.exists()) {
			File mainJar = findBpmn(null, mainDirectory);
			return new RepositoryResult(mainJar, mainDirectory);
		}
		return null;
	}

	public RepositoryResult addResource(List<String> extensions, String name, DataHandler dh) throws Exception {
		// Check repository
		if (repositoryPath == null)
			throw new Exception("Respository cannot be null!!! you must set this property in config file");
		new File(repositoryPath).mkdirs();

		File base = new File(repositoryPath).getCanonicalFile();

		// Save zip file
		File zipFile = resolveInRepository(base, name);
		if (!zipFile.exists()) {
			zipFile.createNewFile();
		}
		try (OutputStream out = new FileOutputStream(zipFile)) {
			dh.writeTo(out);
		} catch (IOException e) {
			// A failed write leaves no partial zip behind.
			zipFile.delete();
			throw e;
		}

		LOG.info("Add new resource: " + name);

		// unzip file in repository
		ZipFile zip = new ZipFile(zipFile);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				// Validation pass only: every entry is resolved before anything is extracted, so
				// one bad name aborts the whole upload and removes the zip.
				resolveInRepository(base, entries.nextElement().getName());
			}
		} catch (Exception e) {
			zip.close();
			zipFile.delete();
			throw e;
		}
		File mainDirectory = ZipUtil.unZip(zip, new File(repositoryPath));

		// Find main bpmn in the directory
		File mainBpmn = findBpmn(extensions, mainDirectory);

		zipFile.delete(); // delete zip

		return new RepositoryResult(mainBpmn, mainDirectory);
	}

	/**
	 * Resolves name against base and rejects any result outside it. Path.startsWith compares whole
	 * path elements: with base /repo, "../etc/x" becomes /etc/x and fails, while "proc/a.bpmn"
	 * becomes /repo/proc/a.bpmn and passes.
	 */
	private File resolveInRepository(File base, String name) throws Exception {
		File file = new File(base, name).getCanonicalFile();
		if (!file.toPath().startsWith(base.toPath())) {
			throw new Exception("Invalid resource name: " + name);
		}
		return file;
	}

	/**
	 * Checks only the directory's direct children and accepts names ending in .bpmn or with an
	 * extension in extensions, where null means .bpmn only. Exactly one match is required; none,
	 * or two such as a.bpmn and b.bpmn, throws.
	 */
	private File findBpmn(List<String> extensions, File mainDirectory) throws Exception {
		File[] bpmns = mainDirectory.listFiles(new FileFilter() {
			@Override
			public boolean accept(File bpmn) {
				if (bpmn.toString().endsWith(".bpmn") || (extensions != null && extensions.contains(FileUtil.getExtension(bpmn.toString())))) {
					return true;
				}
				return false;
			}
		});

		if (bpmns.length == 0)
			throw new Exception("Impossible to detect bpmn file in directory");
		else if (bpmns.length > 1)
			throw new Exception("Error: Several bpmn files detected in bin directory");
		File mainBpmn = bpmns[0];
		return mainBpmn;
	}

	/**
	 * Adds one trash entry named after the directory and skips it if already present, so repeated
	 * calls leave a single entry. The files stay until the next initialize. Nothing happens when
	 * the root is unset or the directory is missing.
	 */
	public void deleteResource(String mainDirectory) throws Exception {
		if (repositoryPath != null) {
			File dir = new File(repositoryPath, mainDirectory);
			if (dir.exists()) {
				// store it in trash to remove it at next start
				Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(trash);
				List<Element> elmts = DOMUtil.getInstance().findElementsByNs(doc.getDocumentElement(), new QName(mainDirectory));
				if (elmts.isEmpty()) {
					Element elmt = doc.createElementNS("", mainDirectory);
					doc.getDocumentElement().appendChild(elmt);
					FileUtil.setContents(trash, XMLPrettyPrinter.print(doc));
				}
			}
		}
	}

	/**
	 * Cancels a pending deletion by removing the first trash entry that matches the directory's
	 * last path component. A directory that no longer exists is left untouched.
	 */
	public void undeleteResource(File mainDirectory) throws Exception {
		if (repositoryPath != null && mainDirectory != null) {
			File dir = mainDirectory;
			if (dir.exists()) {
				Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(trash);
				List<Element> elmts = DOMUtil.getInstance().findElementsByNs(doc.getDocumentElement(), new QName(mainDirectory.getName()));
				if (!elmts.isEmpty()) {
					doc.getDocumentElement().removeChild(elmts.get(0));
					FileUtil.setContents(trash, XMLPrettyPrinter.print(doc));
				}
			}
		}
	}

	/**
	 * Deletes the whole repository, trash file included, then recreates the root and an empty
	 * trash file.
	 */
	public void clear() throws Exception {
		if (repositoryPath != null) {
			FileUtil.deleteDirectory(new File(repositoryPath));
			new File(repositoryPath).mkdirs();

			// Trash: can prevent removing file when used - will be deleted when
			// application start
			trash = new File(repositoryPath, "trash");
			if (!trash.exists()) {
				trash.createNewFile();
				FileUtil.setContents(trash, "<dirs></dirs>");
			}
		}
	}

	public class RepositoryResult {
		File bpmn;
		File mainDirectory;

		public RepositoryResult(File bpmn, File mainDirectory) {
			this.bpmn = bpmn;
			this.mainDirectory = mainDirectory;
		}

		public File getBpmn() {
			return bpmn;
		}

		public File getBpmnOrGem() {
			return bpmn;
		}

		public File getMainDirectory() {
			return mainDirectory;
		}
	}

}
