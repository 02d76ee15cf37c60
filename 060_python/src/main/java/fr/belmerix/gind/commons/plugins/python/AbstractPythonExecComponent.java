/*
 * Runs a Python script as a child process on one background thread, after calling
 * installInternalDependancies. runPythonComponent puts the interpreter in front of the command,
 * adds the process to the caller's kill list, and logs the output or raises an error on a nonzero
 * exit. The executor is kept so stopPythonModule can interrupt it.
 */
package fr.belmerix.gind.commons.plugins.python;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class AbstractPythonExecComponent extends AbstractPythonModule {

	private static Logger LOG = LoggerFactory.getLogger(AbstractPythonExecComponent.class);

	private ExecutorService service = null;

	public abstract String getPythonFile();

	public abstract List<String> getCommands();

	public void runPythonComponent(List<String> commands, List<Process> processToKill) throws Exception {
		installInternalDependancies(processToKill);

		LOG.debug("Run " + "manage.py");
		// Changes the caller's list in place, so it must be mutable.
		commands.add(0, pythonExec);
		LOG.debug("" + commands);
		service = Executors.newSingleThreadExecutor();
		service.execute(new Runnable() {
			@Override
			public void run() {
				try {
					ProcessBuilder processBuilder = new ProcessBuilder();
					processBuilder.command(commands);
					// Sending stderr into stdout lets one reader drain both streams.
					Process process = processBuilder.redirectErrorStream(true).start();
					processToKill.add(process);
					StringBuilder output = new StringBuilder();
					BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
					String line;
					while ((line = reader.readLine()) != null) {
						output.append(line + "\n");
					}
					int exitVal = process.waitFor();
					reader.close();
					if (exitVal == 0) {
						LOG.debug("Success!");
						LOG.debug("" + output);
					} else {
						// Thrown on the executor thread, so runPythonComponent's caller never
						// receives it.
						throw new Exception("Error to execute '" + getPythonFile() + "': " + output.toString());
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	@Override
	public void stopPythonModule() {
		// Still null if runPythonComponent was never called.
		if (service != null)
			service.shutdownNow();
	}

}
