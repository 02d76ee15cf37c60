/*
 * Installs a Python module and its declared internal dependencies through setup.py, with the mode
 * choosing both the interpreter and the route. In DEV each module's source folder under
 * python/backend is installed with "python" from the PATH. In PROD its zip is copied off the
 * classpath into PYTHON_LIBRAIRIES, unpacked, and installed with the bundled interpreter. Modules
 * are found in the PythonPluginsManager singleton by "artefactId==version"; mode stays DEV until
 * setMode changes it.
 */
package fr.belmerix.gind.commons.plugins.python;

import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.os.OSValidator;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractPythonModule {

	private Logger LOG = LoggerFactory.getLogger(AbstractPythonModule.class.getName());

	/**
	 * Relative to the working directory; PROD extracts zips here and runs setup.py in their
	 * folders.
	 */
	public static final String PYTHON_LIBRAIRIES = "../python_librairies";

	public enum ModeType {
		PROD, DEV
	};

	public abstract String getArtefactId();

	public abstract String getPythonVersion();

	public abstract List<PythonDependency> getInternalDependencies();

	protected ModeType mode = ModeType.DEV;

	protected String pythonExec = "python";

	public void setMode(ModeType mode) {
		this.mode = mode;
		if (this.mode == ModeType.DEV) {
			this.pythonExec = "python";
		} else if (this.mode == ModeType.PROD) {
			// Bundled interpreters are relative paths; if no OS check matches, pythonExec keeps
			// its previous value.
			if (OSValidator.isWindows()) {
				this.pythonExec = "../python/windows/python";
			} else if (OSValidator.isUnix()) {
				this.pythonExec = "../python/linux/python";
			} else if (OSValidator.isMac()) {
				this.pythonExec = "../python/mac/python";
			}
		}
	}

	/**
	 * Each dependency, and this module added last, must be registered in the manager, or an
	 * exception stops the loop with earlier entries already installed.
	 */
	public void installInternalDependancies(List<Process> processToKill) throws Exception {

		// A copy, so adding this module leaves the list from getInternalDependencies unchanged.
		List<PythonDependency> dependencies = new ArrayList<>(this.getInternalDependencies());
		dependencies.add(new PythonDependency(this.getArtefactId(), this.getPythonVersion()));

		// install each dependency, this module included
		for (PythonDependency dep : dependencies) {
			// search module in map ..
			AbstractPythonModule module = PythonPluginsManager.getInstance().getModules().get(dep.getArtefactId() + "==" + dep.getVersion());

			if (module == null) {
				throw new Exception("Impossible to find module: " + dep.getArtefactId() + "==" + dep.getVersion());
			}

			if (this.mode == ModeType.DEV) {
				// call the setup.py
				String path = new File(".").getCanonicalPath().substring(0, new File(".").getCanonicalPath().indexOf("java\\"));
				path = path + "python/backend/";
				LOG.debug("try to install python module: " + dep.getArtefactId() + "==" + dep.getVersion());
				installModule(module.getArtefactId(), path, ModeType.DEV);
			} else {
				// Extraction comes first because setup.py then runs in targetDirectory/artefactId.
				extractPythonDistribInJar(module, PYTHON_LIBRAIRIES);
				installPythonZipFile(module, PYTHON_LIBRAIRIES);
			}
		}
	}

	private void installPythonZipFile(AbstractPythonModule module, String targetDirectory) throws Exception {

		String setupLocationDir = targetDirectory + "/" + module.getArtefactId() + "/";
		// A path with a slash, such as "../python/linux/python", is made absolute because the
		// child runs in the setup folder, where the relative path would resolve elsewhere; plain
		// "python" is left for PATH lookup.
		String exec = this.pythonExec.contains("/") ? new File(this.pythonExec).getAbsolutePath() : this.pythonExec;
		// Merging stderr into stdout lets the loop below capture both, so a failure's exception
		// message carries the error text.
		Process process = new ProcessBuilder(exec, "setup.py", "install").directory(new File(setupLocationDir)).redirectErrorStream(true).start();

		System.out.println("	python> " + this.pythonExec + " setup.py install");

		StringBuilder output = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

		String line;
		while ((line = reader.readLine()) != null) {
			System.out.println("	python> " + line);
			output.append(line + "\n");
		}

		// The stream is read to its end before waitFor; a non-zero exit throws with all captured
		// output.
		int exitVal = process.waitFor();
		reader.close();
		if (exitVal == 0) {
			System.out.println("	python> Success!");
			return;
		}

		throw new Exception(output.toString());
	}

	private void extractPythonDistribInJar(AbstractPythonModule module, String targetDirectory) throws Exception {
		File dir = new File(targetDirectory);
		dir.mkdirs();

		// For example "foo" at version "1.0" gives foo-1.0.zip; when it already exists, both copy
		// and unzip are skipped.
		File zip = new File(dir, module.getArtefactId() + "-" + module.getPythonVersion() + ".zip");
		if (!zip.exists()) {
			// getResource returns null for a missing entry; the resulting failure in the try
			// header is caught below as well.
			URL url_link = Thread.currentThread().getContextClassLoader().getResource("dist/" + module.getArtefactId() + "-" + module.getPythonVersion() + ".zip");
			try (InputStream link = url_link.openStream()) {
				Files.copy(link, zip.getAbsoluteFile().toPath());
				ZipUtil.unZip(new ZipFile(zip), dir);
			} catch (Exception e) {
				// Deleting a partial zip keeps the exists check from skipping the next attempt.
				zip.delete();
				throw e;
			}
		}
	}

	private void installModule(String artefactId, String path, ModeType mode) throws Exception {
		ProcessBuilder processBuilder = new ProcessBuilder();
		processBuilder.directory(new File(path + artefactId));
		if (mode == ModeType.DEV) {
			processBuilder.command(this.pythonExec, "setup.py", "install");
		} else {
			processBuilder.command(this.pythonExec, "setup.py", "java_bootstrap", "--pexec==" + this.pythonExec, "install");
		}

		System.out.println("	python> " + processBuilder.command());
		Process process = processBuilder.inheritIO().start();

		StringBuilder output = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));

		String line;
		while ((line = reader.readLine()) != null) {
			System.out.println("	python> " + line);
			output.append(line + "\n");
		}

		int exitVal = process.waitFor();
		reader.close();
		if (exitVal == 0) {
			System.out.println("	python> Success!");
			return;
		}

		throw new Exception(output.toString());
	}

}
