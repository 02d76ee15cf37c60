package fr.belmerix.gind.workflow.engine;

import fr.belmerix.gind.commons.utils.io.FileUtil;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.workflow.engine.compiler.AbstractCompiler;
import fr.belmerix.gind.workflow.engine.handler.GlobalInitializationHandler;
import fr.belmerix.gind.workflow.engine.message.Message;

import gind.org.xmlsoap.schemas.wsdl.GJaxbTDefinitions;

import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Compiles process models with the compiler of their file extension, keeps the processes in its
 * registry and runs an execution for each message a process receives.
 */
public class Engine {

	private Map<String, Object> configuration = null;
	private List<AbstractCompiler> compilers = new ArrayList<AbstractCompiler>();
	private ProcessRegistry registry = new ProcessRegistry();
	private List<Execution> executions = new CopyOnWriteArrayList<Execution>();
	private ExecutorService executor = Executors.newCachedThreadPool(r -> {
		Thread t = new Thread(r, "workflow-execution");
		t.setDaemon(true);
		return t;
	});

	public Engine(Map<String, Object> configuration, AbstractCompiler[] compilers) {
		this.configuration = configuration;
		for (AbstractCompiler compiler : compilers) {
			this.compilers.add(compiler);
		}
	}

	public Map<String, Object> getConfiguration() {
		return configuration;
	}

	public ProcessRegistry getRegistry() {
		return registry;
	}

	public AbstractCompiler[] getCompilers() {
		return compilers.toArray(new AbstractCompiler[compilers.size()]);
	}

	/**
	 * The file extensions the compilers take (e.g. "proc").
	 */
	public List<String> getExtensions() {
		List<String> res = new ArrayList<String>();
		for (AbstractCompiler compiler : compilers) {
			res.add(compiler.getDeployer().getExtension());
		}
		return res;
	}

	/**
	 * The compiler of the extension, null when none takes it.
	 */
	public AbstractCompiler findCompiler(String extension) {
		for (AbstractCompiler compiler : compilers) {
			if (compiler.getDeployer().getExtension().equals(extension)) {
				return compiler;
			}
		}
		return null;
	}

	/**
	 * Compiles the model with the compiler of its extension and registers the processes it holds,
	 * each exposed as the service of the WSDL.
	 */
	public Process[] compile(URL model, URL wsdl, URL[] others) throws Exception {
		AbstractCompiler compiler = findCompiler(FileUtil.getExtension(model.toString()));
		if (compiler == null) {
			throw new Exception("No compiler for the extension of " + model + ": known extensions are " + getExtensions());
		}
		Process[] processes = compiler.compile(model, wsdl, others);
		for (Process process : processes) {
			process.setCompiler(compiler);
			// the service the process is exposed as: the WSDL deployed with it, unless its compiler set one
			if (process.getWsdl() == null && wsdl != null) {
				process.setWsdl(XMLJAXBContext.getInstance().unmarshallDocument(wsdl, GJaxbTDefinitions.class));
			}
			registry.addProcess(process);
		}
		return processes;
	}

	public Execution createExecution(Process process) {
		return createExecution(process, null);
	}

	public Execution createExecution(Process process, Map<String, Object> context) {
		Execution execution = new Execution(process.getName() + "_" + UUID.randomUUID(), process, context);
		execution.getContext().put("engine", this);
		return execution;
	}

	/**
	 * Starts an execution of the process whose service the message names. It runs on its own
	 * thread, unless the context holds "withoutThread" = true; Execution.lock() waits for its end.
	 */
	@SuppressWarnings("unchecked")
	public Execution accept(Message message, Map<String, Object> context) throws Exception {
		Process process = registry.findProcess(String.valueOf(message.getServiceQName()));
		if (process == null) {
			throw new Exception("No process deployed for service: " + message.getServiceQName());
		}
		Execution execution = createExecution(process, context);
		execution.bindMessageToVariable(process, message);
		for (GlobalInitializationHandler handler : (List<GlobalInitializationHandler>) execution.getContext().getOrDefault("initializationHandlers",
				new ArrayList<>())) {
			handler.afterExecutionCreation(execution, message);
		}
		executions.add(execution);
		Runnable run = () -> {
			try {
				execution.run();
			} finally {
				executions.remove(execution);
			}
		};
		if (Boolean.parseBoolean(String.valueOf(execution.getContext().get("withoutThread")))) {
			run.run();
		} else {
			executor.execute(run);
		}
		return execution;
	}

	/**
	 * The executions not ended yet, by process.
	 */
	public Map<Process, List<Execution>> getRunningExecutions() {
		Map<Process, List<Execution>> res = new LinkedHashMap<Process, List<Execution>>();
		for (Execution execution : executions) {
			res.computeIfAbsent(execution.getProcess(), p -> new ArrayList<Execution>()).add(execution);
		}
		return res;
	}

	/**
	 * The running execution of that name, null when none.
	 */
	public Execution findExecution(String name) {
		for (Execution execution : executions) {
			if (execution.getName().equals(name)) {
				return execution;
			}
		}
		return null;
	}
}
