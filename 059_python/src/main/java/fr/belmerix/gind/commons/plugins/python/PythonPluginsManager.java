/*
 * Discovers Python plugins with ServiceLoader and indexes each under "artefactId==pythonVersion".
 * A lazily built singleton loads modules, then exec components, then Django servers; the latter
 * two also add themselves to the modules map, so getModules covers all three kinds. A later
 * provider with an existing key replaces the earlier one, and the getters return the live maps.
 */
package fr.belmerix.gind.commons.plugins.python;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public class PythonPluginsManager {

	/**
	 * Each loader finds providers declared for exactly its own class.
	 */
	private ServiceLoader<AbstractPythonModule> moduleLoader = ServiceLoader.load(AbstractPythonModule.class);
	private Map<String, AbstractPythonModule> modules = new HashMap<>();

	private ServiceLoader<AbstractPythonExecComponent> execComponentLoader = ServiceLoader.load(AbstractPythonExecComponent.class);
	private Map<String, AbstractPythonExecComponent> execComponents = new HashMap<>();

	private ServiceLoader<AbstractPythonDjangoServer> djangoServerLoader = ServiceLoader.load(AbstractPythonDjangoServer.class);
	private Map<String, AbstractPythonDjangoServer> djangoServers = new HashMap<>();

	private static PythonPluginsManager INSTANCE = null;

	private PythonPluginsManager() throws Exception {
		initPlugins();
	}

	/**
	 * If construction throws, INSTANCE stays null and the next call tries again.
	 */
	public static PythonPluginsManager getInstance() throws Exception {
		if (INSTANCE == null) {
			INSTANCE = new PythonPluginsManager();
		}
		return INSTANCE;
	}

	/**
	 * Order matters: loadModules clears the modules map, so run after the other two it would wipe
	 * their entries.
	 */
	private void initPlugins() throws Exception {
		// try to load Module, execComposant & DjangoServer
		loadModules();
		loadExecComponents();
		loadDjangoServers();
	}

	private void loadModules() {
		// modules
		modules.clear();
		// reload drops cached providers so the iterator creates them anew.
		moduleLoader.reload();
		Iterator<AbstractPythonModule> ucsIterator = moduleLoader.iterator();

		while (ucsIterator.hasNext()) {
			AbstractPythonModule uc = ucsIterator.next();
			modules.put(uc.getArtefactId() + "==" + uc.getPythonVersion(), uc);
		}
	}

	private void loadExecComponents() {
		// execComponents
		execComponents.clear();
		execComponentLoader.reload();
		Iterator<AbstractPythonExecComponent> ucsIterator = execComponentLoader.iterator();

		while (ucsIterator.hasNext()) {
			AbstractPythonExecComponent uc = ucsIterator.next();
			execComponents.put(uc.getArtefactId() + "==" + uc.getPythonVersion(), uc);
			// Also registered as a module so installInternalDependancies finds it under the same
			// key.
			modules.put(uc.getArtefactId() + "==" + uc.getPythonVersion(), uc);
		}
	}

	private void loadDjangoServers() {
		// djangoServers
		djangoServers.clear();
		djangoServerLoader.reload();
		Iterator<AbstractPythonDjangoServer> ucsIterator = djangoServerLoader.iterator();

		while (ucsIterator.hasNext()) {
			AbstractPythonDjangoServer uc = ucsIterator.next();
			djangoServers.put(uc.getArtefactId() + "==" + uc.getPythonVersion(), uc);
			modules.put(uc.getArtefactId() + "==" + uc.getPythonVersion(), uc);
		}
	}

	public Map<String, AbstractPythonModule> getModules() {
		return modules;
	}

	public Map<String, AbstractPythonExecComponent> getExecComponents() {
		return execComponents;
	}

	public Map<String, AbstractPythonDjangoServer> getDjangoServers() {
		return djangoServers;
	}

}
