/*
 * Discovers every AbstractProcessMiningImprover implementation registered for ServiceLoader,
 * initializes each one with a shared context map, and applies the applicable ones to a process
 * model one after another. The constructor does the discovery, so the set of improvers is fixed
 * once it returns. couldBeImprovedBy picks the improvers, and improve chains their outputs.
 */
package fr.belmerix.gind.gov.process.mining;

import fr.belmerix.gind.gov.process.mining.improver.AbstractProcessMiningImprover;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;

public class ProcessMiningManager {

	/**
	 * Keyed by each improver's getName(), so when two implementations report the same name only
	 * the one loaded last is kept. HashMap has no iteration order, so the order in which improvers
	 * run is unspecified.
	 */
	private Map<String, AbstractProcessMiningImprover> improvers = new HashMap<String, AbstractProcessMiningImprover>();

	public ProcessMiningManager(Map<String, Object> context) throws Exception {
		super();
		initImprovers(context);
	}

	private void initImprovers(Map<String, Object> context) throws Exception {
		ServiceLoader<AbstractProcessMiningImprover> improversLoader = ServiceLoader.load(AbstractProcessMiningImprover.class);
		improvers.clear();
		improversLoader.reload();
		Iterator<AbstractProcessMiningImprover> improversIterator = improversLoader.iterator();
		while (improversIterator.hasNext()) {
			AbstractProcessMiningImprover improver = improversIterator.next();
			// We call the dynamic initialisation
			improver.initialize(context);
			// Each improver is initialized before it is registered, so one whose initialize throws
			// is never added, and the exception aborts the constructor.
			improvers.put(improver.getName(), improver);
		}

	}

	public Map<String, AbstractProcessMiningImprover> getImprovers() {
		return improvers;
	}

	public List<AbstractProcessMiningImprover> couldBeImprovedBy(GJaxbGenericModel originalProcess) throws Exception {
		List<AbstractProcessMiningImprover> validImprovers = new ArrayList<AbstractProcessMiningImprover>();
		for (AbstractProcessMiningImprover improver : improvers.values()) {
			if (improver.couldBeImproved(originalProcess)) {
				validImprovers.add(improver);
			}
		}
		return validImprovers;
	}

	/**
	 * couldBeImproved checks every improver against the input model before any of them runs. Each
	 * chosen improver then gets the previous one's output, and later improvers are not checked
	 * again against the changed model.
	 */
	public GJaxbGenericModel improve(GJaxbGenericModel process) throws Exception {
		List<AbstractProcessMiningImprover> validImprovers = couldBeImprovedBy(process);
		for (AbstractProcessMiningImprover improver : validImprovers) {
			process = improver.improve(process);
		}
		return process;
	}

}
