/*
 * Base for plugins that expand one generic model into a list of models, each holding an impedance
 * plugin manager that a setter can replace.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

import java.util.List;

public abstract class AbstractImpedanceRangeStrategyPlugin {

	private ImpedancesPluginManager impedanceManager = null;

	/**
	 * Each instance builds its own manager, and any exception from that construction propagates to
	 * subclass constructors.
	 */
	public AbstractImpedanceRangeStrategyPlugin() throws Exception {
		this.impedanceManager = new ImpedancesPluginManager();
	}

	public abstract String getName();

	public ImpedancesPluginManager getImpedanceManager() {
		return impedanceManager;
	}

	public void setImpedanceManager(ImpedancesPluginManager impedanceManager) {
		this.impedanceManager = impedanceManager;
	}

	public abstract List<GJaxbGenericModel> generateModels(GJaxbGenericModel model);

}
