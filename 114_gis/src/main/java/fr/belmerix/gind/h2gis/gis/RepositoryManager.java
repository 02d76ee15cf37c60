/*
 * Keeps uploaded zip packages on disk under a repository directory: each upload is written as a
 * zip, extracted into the repository, then the zip is deleted. Resources are later found or
 * deleted by directory name. Every name given to addResource, getResource or deleteResource is
 * resolved through resolveInRepository, which accepts only paths strictly below the root.
 * initialize must run before addResource; until then the path is null, adding throws and deleting
 * or clearing does nothing.
 */
package fr.belmerix.gind.h2gis.gis;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.commons.utils.io.ZipUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.zip.ZipFile;

import jakarta.activation.DataHandler;
import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

public class RepositoryManager {

	private static final Logger LOG = LoggerFactory.getLogger(RepositoryManager.class.getName());
	
	private String repositoryPath = null;	

	
	public RepositoryManager() throws Exception{
	}
	
	/**
	 * A null argument switches to a default path relative to the working directory; mkdirs creates
	 * any missing directories.
	 */
	public void initialize(String repositoryPath) throws IOException, FileNotFoundException, SAXException, ParserConfigurationException {
		this.repositoryPath = repositoryPath;
		if (this.repositoryPath == null){
			this.repositoryPath = new File("../repoository").toString();
			LOG.info("Repository not defined in property so creation of repository at: "+this.repositoryPath);
		} 
		new File(this.repositoryPath).mkdirs();
	}

	public File getRepository() throws Exception {
		if (repositoryPath == null)
			return null;
		return new File(repositoryPath);
	}
	
	/**
	 * Returns null when no directory named after the zip, without ".zip", exists in the
	 * repository.
	 */
	public RepositoryResult getResource(List<String> extensions, String zipName) throws Exception {
		File mainDirectory = resolveInRepository(zipName.toString().replace(".zip", ""));
		if (mainDirectory.exists()) {
			return new RepositoryResult(mainDirectory);
		}
		return null;
	}
	
	public RepositoryResult addResource(String name, DataHandler dh) throws  Exception{
		if (repositoryPath == null)
			throw new Exception("Repository cannot be null!!! you must set this property in config file");
		new File(repositoryPath).mkdirs();
		File zipFile = resolveInRepository(name);
		// The stream below overwrites the file from the start, and a failed write deletes the
		// partial zip before rethrowing.
		if (!zipFile.exists()){
			zipFile.createNewFile();
		}
		try (OutputStream out = new FileOutputStream(zipFile)) {
			dh.writeTo(out);
		} catch (IOException e) {
			zipFile.delete();
			throw e;
		}
		LOG.info("Add new resource: " + name);
		File mainDirectory = ZipUtil.unZip(new ZipFile(zipFile), new File(repositoryPath));
		zipFile.delete(); // don't need zip anymore...
		return new RepositoryResult(mainDirectory);
	}

	public void deleteResource(String mainDirectory) throws Exception {
		if (repositoryPath != null) {
			File dir = resolveInRepository(mainDirectory);
			if (dir.exists())
				FileUtil.deleteDirectory(dir);
		}
	}

	private File resolveInRepository(String name) throws IOException {
		// Canonical forms resolve ".." and symbolic links. A name that resolves to the root itself
		// or anywhere outside it throws, as "../x.zip" would. The non-canonical file is returned.
		File base = new File(repositoryPath).getCanonicalFile();
		File f = new File(repositoryPath, name);
		File canonical = f.getCanonicalFile();
		if (canonical.equals(base) || !canonical.toPath().startsWith(base.toPath()))
			throw new IOException("Resource outside of repository: " + name);
		return f;
	}

	/**
	 * Deletes the whole repository tree and recreates the empty root directory.
	 */
	public void clear() throws Exception{
		if (repositoryPath !=null) {
			FileUtil.deleteDirectory(new File(repositoryPath));
			new File(repositoryPath).mkdirs();
		}
	}
	
	/**
	 * Inner class that only carries the directory a package was extracted to.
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
}
