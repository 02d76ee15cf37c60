/*
 * Loads the native Sigar library and every AbstractMetrics service, then lets callers reach a
 * metric method by its qualified name. The constructor must finish first: it fills the class-name
 * map and gives each provider the configuration and one shared Sigar. findValue turns a method's
 * result into an SNMP variable. createTable replaces a table's model with the one the method
 * returns.
 */
package fr.belmerix.gind.snmp.agent.metrics;

import fr.belmerix.gind.agent.GJaxbAgentConfiguration;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.snmp.agent.datahandler.MOCreator;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.logging.Logger;

import org.hyperic.sigar.Sigar;
import org.snmp4j.agent.mo.DefaultMOTable;
import org.snmp4j.smi.Variable;

public class MetricsManager {
	private static Logger LOG = Logger.getLogger(MetricsManager.class.getName());

	/**
	 * ServiceLoader finds the providers listed under the AbstractMetrics service on the classpath.
	 */
	private ServiceLoader<AbstractMetrics> metricsLoader = ServiceLoader.load(AbstractMetrics.class);

	/**
	 * Keyed by the provider's fully qualified class name, the prefix used in method names.
	 */
	private Map<String, AbstractMetrics> metrics = new HashMap<>();
	private Sigar sigar = null;

	public MetricsManager(GJaxbAgentConfiguration configuration) throws Exception {
		// load the native Sigar library given in the configuration

		if (!new File(configuration.getNativeSigarOSLibrary()).exists()) {
			// The library path must point to an existing file, or no Sigar is created and
			// construction fails.
			throw new Exception("Impossible to find: " + configuration.getNativeSigarOSLibrary());
		}

		System.out.println("java lib path = " + System.getProperty("java.library.path"));

		// The library's folder is appended to java.library.path with a colon separator.
		System.setProperty("java.library.path",
				System.getProperty("java.library.path") + ":" + new File(configuration.getNativeSigarOSLibrary()).getCanonicalFile().getParent().toString());

		System.out.println("java lib path apres = " + System.getProperty("java.library.path"));

		// The library is loaded by absolute canonical path before the Sigar instance is created,
		// because Sigar relies on that native code.
		System.load(new File(configuration.getNativeSigarOSLibrary()).getCanonicalFile().toString());

		sigar = new Sigar();

		metrics.clear();
		// reload clears the loader's cache, so the loop below creates new provider instances.
		metricsLoader.reload();
		Iterator<AbstractMetrics> objectFactoryIterator = metricsLoader.iterator();

		while (objectFactoryIterator.hasNext()) {
			AbstractMetrics command = objectFactoryIterator.next();
			LOG.info("Load metrics in class: " + command.getClass());
			// Two providers with the same class name would share a key, and the later one replaces
			// the earlier.
			metrics.put(command.getClass().getName(), command);
			command.setAgentConfiguration(configuration);
			command.setSigar(sigar);
		}
	}

	/**
	 * methodName is "<class>.<method>". For example,
	 * "fr.belmerix.gind.snmp.agent.metrics.BasicsMetrics.getHrSystemDate" gives class
	 * "...BasicsMetrics" and method "getHrSystemDate". Without a dot, the whole string is used for
	 * both.
	 */
	public Object findObjectValue(String methodName) {
		// The text after the last dot is the method; with no dot, lastIndexOf gives -1 and the
		// whole string is kept.
		String shortMethodName = methodName.substring(methodName.lastIndexOf(".") + 1, methodName.length()).trim();
		String metricsClassName = methodName.replace("." + shortMethodName, "").trim();

		AbstractMetrics currentMetric = metrics.get(metricsClassName);
		// These checks run only when assertions are enabled.
		assert (currentMetric != null) : "Error in configuration agent file!!! no metrics class corresponding to " + metricsClassName;
		Method method = getMethod(shortMethodName, currentMetric);

		try {
			// The method is called with no arguments, because getMethod only looks up
			// parameterless methods.
			return method.invoke(currentMetric);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure from the call is printed and rethrown unchecked.
			throw new UncheckedException(e);
		}
	}

	public Variable findValue(String methodName) {
		Variable var = null;
		Object value = findObjectValue(methodName);
		// The method must return a String, Integer, Long or Date, or getVariable throws.
		var = MOCreator.getVariable(value);
		return var;

	}

	private Method getMethod(String shortMethodName, AbstractMetrics currentMetric) {
		Method method = null;
		try {
			// Class.getMethod finds only public methods, including inherited ones; a lookup
			// failure is swallowed and leaves null.
			method = currentMetric.getClass().getMethod(shortMethodName);
		} catch (Exception e) {
		}
		assert (method != null) : "Error in configuration agent file!!! no method corresponding to " + shortMethodName;
		return method;
	}

	public void createTable(DefaultMOTable motable, String methodName) {

		String shortMethodName = methodName.substring(methodName.lastIndexOf(".") + 1, methodName.length()).trim();
		String metricsClassName = methodName.replace("." + shortMethodName, "").trim();

		AbstractMetrics currentMetric = metrics.get(metricsClassName);
		assert (currentMetric != null) : "Error in configuration agent file!!! no metrics class corresponding to " + metricsClassName;
		Method method = getMethod(shortMethodName, currentMetric);

		try {
			// The method's result must be a DefaultMOTable, or the cast fails and is rethrown as
			// UncheckedException.
			DefaultMOTable value = (DefaultMOTable) method.invoke(currentMetric);
			// The old rows are removed before the new model is set, so the table shows only the
			// fresh data.
			motable.removeAll();
			motable.setModel(value.getModel());

		} catch (Exception e) {
			throw new UncheckedException(e);
		}

	}

}
