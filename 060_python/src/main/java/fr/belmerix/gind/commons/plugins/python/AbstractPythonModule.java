/*
 * Installs Python modules and their internal dependencies with an external interpreter.
 * setIsEmbedded picks that interpreter, and it should run before installInternalDependancies,
 * since every subprocess uses pythonExec. For each dependency, and then the module itself, the
 * install looks up the registered module in PythonPluginsManager by "artefactId==version".
 * Non-embedded DEV runs setup.py install from the source tree. Other cases extract a zip bundled
 * on the classpath into ../python_librairies, pip-install its requirements and run setup.py
 * install. Each subprocess merges stderr into stdout and echoes it to the console, and a non-zero
 * exit throws with the captured output.
 */
package fr.belmerix.gind.commons.plugins.python;

import fr.belmerix.gind.commons.utils.io.ZipUtil;
import fr.belmerix.gind.commons.utils.os.OSValidator;
import fr.belmerix.gind.launcher.Configuration;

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
	 * Resolved against the working directory. It is both the extraction target and the parent of
	 * each module's setup folder.
	 */
	public static final String PYTHON_LIBRAIRIES = "../python_librairies/";

	protected Boolean isEmbedded = false;

	/**
	 * The bare name relies on the system PATH until setIsEmbedded replaces it with a bundled
	 * interpreter.
	 */
	protected String pythonExec = "python"; //$NON-NLS-1$

	public abstract String getArtefactId();

	public abstract String getPythonVersion();

	public abstract List<PythonDependency> getInternalDependencies();

	/**
	 * Null or an empty list means nothing runs after install. Each inner list holds the arguments
	 * after the interpreter, and it must be mutable, because runPythonCommand inserts pythonExec
	 * at its index 0.
	 */
	public List<List<String>> getPostPythonCommands() {
		return null;
	};

	/**
	 * A plain module runs nothing after its install, so there is nothing to stop.
	 */
	public void stopPythonModule() {
	}

	/**
	 * Windows is checked first, then Unix, then Mac. An OS matching none of them throws, and
	 * pythonExec keeps its previous value. Passing false resets pythonExec to the PATH-based
	 * "python".
	 */
	public void setIsEmbedded(Boolean isEmbedded) throws Exception {
		this.isEmbedded = isEmbedded;
		if (this.isEmbedded) {
			if (OSValidator.isWindows()) {
				pythonExec = new File("../python/windows/").getCanonicalPath() + "/python.exe"; //$NON-NLS-1$ //$NON-NLS-2$
			} else if (OSValidator.isUnix()) {
				pythonExec = new File("../python/linux/").getCanonicalPath() + "/python"; //$NON-NLS-1$ //$NON-NLS-2$
			} else if (OSValidator.isMac()) {
				pythonExec = new File("../python/macosx/").getCanonicalPath() + "/python"; //$NON-NLS-1$ //$NON-NLS-2$
			} else {
				throw new Exception("Os not defined"); //$NON-NLS-1$
			}
		} else {
			pythonExec = "python"; //$NON-NLS-1$
		}
	}

	public void installInternalDependancies(List<Process> processToKill) throws Exception {
		// The dependencies are copied into a new list, so appending the module itself does not
		// modify the list returned by getInternalDependencies. The module goes last, so its
		// dependencies are installed first, in list order.
		List<PythonDependency> dependencies = new ArrayList<PythonDependency>(getInternalDependencies());
		dependencies.add(new PythonDependency(getArtefactId(), getPythonVersion()));

		for (PythonDependency dep : dependencies) {
			// Modules are keyed as artefactId==version, for example "foo==1.2". An unregistered
			// pair stops the whole install at that entry.
			AbstractPythonModule module = PythonPluginsManager.getInstance().getModules()
					.get(dep.getArtefactId() + "==" + dep.getVersion()); //$NON-NLS-1$
			if (module == null) {
				throw new Exception(
						"Impossible to find module: " + dep.getArtefactId() + "==" + dep.getVersion()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// Only the non-embedded DEV case installs from sources. Non-embedded other modes and
			// embedded mode both use the bundled zip.
			if (!isEmbedded) {
				if (Configuration.MODE.equals(Configuration.ModeType.DEV)) {
					// In development, modules are installed from the python source tree next to the java one
					String path = new File(".").getCanonicalPath() //$NON-NLS-1$
							.substring(0,
									new File(".").getCanonicalPath().indexOf("java" + File.separator)); //$NON-NLS-1$ //$NON-NLS-2$
					// The bootstrap module lives in bootstrap_python, while every other module is
					// taken from backend.
					if (module.getArtefactId().equals("gind-python-bootstrap")) { //$NON-NLS-1$
						path = path + "python" + "/bootstrap_python/"; //$NON-NLS-1$ //$NON-NLS-2$
					} else {
						path = path + "python" + "/backend/"; //$NON-NLS-1$ //$NON-NLS-2$
					}
					LOG.debug("try to install python module: " + dep.getArtefactId() + "==" + dep.getVersion());
					installModule(module.getArtefactId(), path, isEmbedded);
				} else {

					System.out.println("Download and Extract Zip"); //$NON-NLS-1$
					// Extraction must come first, because both later steps run inside the
					// extracted <artefactId>-<version> folder.
					extractPythonDistribInJar(module, PYTHON_LIBRAIRIES);
					System.out.println("Install Requirements"); //$NON-NLS-1$
					installRequirements(module, PYTHON_LIBRAIRIES);
					System.out.println("Install Libs"); //$NON-NLS-1$
					installLib(module, PYTHON_LIBRAIRIES);
				}

			} else {
				LOG.info("---------INSTALL PYTHON_LIBRAIRIES -------------: " + module);
				System.out.println("Download and Extract Zip"); //$NON-NLS-1$
				extractPythonDistribInJar(module, PYTHON_LIBRAIRIES);
				System.out.println("Install Requirements"); //$NON-NLS-1$
				installRequirements(module, PYTHON_LIBRAIRIES);
				System.out.println("Install Libs"); //$NON-NLS-1$
				installLib(module, PYTHON_LIBRAIRIES);
			}

			LOG.info("-------------- getArtefactId --------------: " + module.getArtefactId());
			// Post-install commands run for every module after its install, whatever the mode. A
			// failing command throws and stops the remaining modules.
			if (module.getPostPythonCommands()!= null && module.getPostPythonCommands().size()> 0) {
				for (List<String> command : module.getPostPythonCommands()) {
					runPythonCommand(command);
				}
			}


		}
	}
	
	  private void runPythonCommand(List<String> command) throws Exception {
			// The caller's list is modified in place. Passing the same list twice would prepend
			// the interpreter twice.
			command.add(0, pythonExec);
			System.out.println("	python> // Try to run command: " + command); //$NON-NLS-1$
			ProcessBuilder processBuilder = new ProcessBuilder();
			processBuilder.command(command);
			System.out.println("	python> " + command); //$NON-NLS-1$
			Process process = processBuilder.redirectErrorStream(true).start();
			StringBuilder output = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
			String line;

			// All output is read before waitFor. That way the child cannot block on a full output
			// pipe, and the text is kept for the exception message.
			while ((line = reader.readLine()) != null) {
				System.out.println("	python> " + line); //$NON-NLS-1$
				output.append(line + "\n"); //$NON-NLS-1$
			}

			int exitVal = process.waitFor();
			reader.close();
			if (exitVal == 0) {
				System.out.println("	python> Success!"); //$NON-NLS-1$
			} else {
				throw new Exception(output.toString() + " - exitVal: " + exitVal); //$NON-NLS-1$
			}
	    }

	private void installRequirements(AbstractPythonModule module, String targetDirectory) throws Exception {

		// The folder is <target>/<artefactId>-<version>/. For example foo at 1.2 gives
		// ../python_librairies//foo-1.2/, where the doubled slash still resolves to the same
		// folder.
		String setupLocationDir = targetDirectory + "/" + module.getArtefactId() + "-" + module.getPythonVersion() + "/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		System.out.println("	python> // Try to install (Requirements)" + module.getArtefactId()); //$NON-NLS-1$
		ProcessBuilder processBuilder = new ProcessBuilder();
		processBuilder.directory(new File(setupLocationDir).getCanonicalFile());
		// Running pip as a module of pythonExec installs the requirements into that interpreter's
		// environment rather than any pip found on the PATH.
		processBuilder.command(pythonExec, "-m", "pip", "install", "-r", "requirements.txt"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		System.out.println("	python> " + pythonExec + " -m pip  install -r requirements.txt"); //$NON-NLS-1$
		Process process = processBuilder.redirectErrorStream(true).start();
		StringBuilder output = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line;

		while ((line = reader.readLine()) != null) {
			System.out.println("	python> " + line); //$NON-NLS-1$
			output.append(line + "\n"); //$NON-NLS-1$
		}

		int exitVal = process.waitFor();
		reader.close();
		if (exitVal == 0) {
			System.out.println("	python> Success!"); //$NON-NLS-1$
		} else {
			throw new Exception(output.toString() + " - exitVal: " + exitVal); //$NON-NLS-1$
		}
	}

	private void installLib(AbstractPythonModule module, String targetDirectory) throws Exception {

		String setupLocationDir = targetDirectory + "/" + module.getArtefactId() + "-" + module.getPythonVersion() + "/"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		System.out.println("	python> // Try to install (Lib) " + module.getArtefactId()); //$NON-NLS-1$
		ProcessBuilder processBuilder = new ProcessBuilder();
		processBuilder.directory(new File(setupLocationDir).getCanonicalFile());
		// This runs in the same extracted folder as installRequirements, after the requirements
		// are already in place.
		processBuilder.command(pythonExec, "setup.py", "install"); //$NON-NLS-1$ //$NON-NLS-2$
		System.out.println("	python> " + pythonExec + " setup.py install"); //$NON-NLS-1$ //$NON-NLS-2$
		Process process = processBuilder.redirectErrorStream(true).start();
		StringBuilder output = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line;

		while ((line = reader.readLine()) != null) {
			System.out.println("	python> " + line); //$NON-NLS-1$
			output.append(line + "\n"); //$NON-NLS-1$
		}

		int exitVal = process.waitFor();
		reader.close();
		if (exitVal == 0) {
			System.out.println("	python> Success!"); //$NON-NLS-1$
		} else {
			throw new Exception(output.toString() + " - exitVal: " + exitVal); //$NON-NLS-1$
		}
	}

	private void extractPythonDistribInJar(AbstractPythonModule module, String targetDirectory) throws Exception {
		File dir = new File(targetDirectory);
		dir.mkdirs();
		File zip = new File(dir, module.getArtefactId() + "-" + module.getPythonVersion() + ".zip"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		// The zip file's presence marks the module as extracted. If it already exists, both the
		// copy and the unzip are skipped, even if the extracted folder was removed.
		if (!zip.exists()) {
			URL url_link = Thread.currentThread().getContextClassLoader().getResource("dist/" + module.getArtefactId() //$NON-NLS-1$
					+ "-" + module.getPythonVersion() + ".zip"); //$NON-NLS-1$ //$NON-NLS-2$
			try {
				// A missing classpath resource leaves url_link null. openStream then throws inside
				// the try, so the catch below still runs.
				try (InputStream link = url_link.openStream()) {
					Files.copy(link, zip.getAbsoluteFile().toPath());
				}
				try (ZipFile zipFile = new ZipFile(zip)) {
					ZipUtil.unZip(zipFile, dir);
				}
			} catch (Exception e) {
				// Deleting the partial or unextracted zip lets the next run retry the whole copy
				// and unzip instead of skipping it.
				zip.delete();
				throw e;
			}
		}
	}

	private void installModule(String artefactId, String path, Boolean isEmbedded) throws Exception {
		ProcessBuilder processBuilder = new ProcessBuilder();
		// The path must end with a separator, as the DEV paths built in
		// installInternalDependancies do, so that artefactId becomes a subfolder name.
		processBuilder.directory(new File(path + artefactId));
		System.out.println("	python> // Try to install " + artefactId); //$NON-NLS-1$

		if (!isEmbedded) {
			System.out.println("	python> " + processBuilder.command()); //$NON-NLS-1$
			processBuilder.command(pythonExec, "setup.py", "install"); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			// In embedded mode setup.py also receives a java_bootstrap command and the interpreter
			// path through --pexec== before install.
			processBuilder.command(pythonExec, "setup.py", "java_bootstrap", "--pexec==" + pythonExec, "install"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		}
		System.out.println("	python> " + processBuilder.command()); //$NON-NLS-1$
		Process process = processBuilder.redirectErrorStream(true).start();
		StringBuilder output = new StringBuilder();
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line;

		while ((line = reader.readLine()) != null) {
			System.out.println("	python> " + line); //$NON-NLS-1$
			output.append(line + "\n"); //$NON-NLS-1$
		}

		int exitVal = process.waitFor();
		reader.close();
		if (exitVal == 0) {
			System.out.println("	python> Success!"); //$NON-NLS-1$
		} else {
			// Unlike the other runners, the exception message holds only the captured output, not
			// the exit value.
			throw new Exception(output.toString());
		}
	}
}
