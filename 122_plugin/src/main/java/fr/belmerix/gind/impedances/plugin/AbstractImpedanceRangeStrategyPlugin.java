/*
 * Turns one generic model into a list of models: generateModels prefixes each start event's
 * processId with the strategy name, then hands the model to the subclass's doGenerateModels. Each
 * instance builds its own ImpedancesPluginManager, replaceable through the setter.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.GenericModelManager;

import java.util.List;

public abstract class AbstractImpedanceRangeStrategyPlugin {

	private ImpedancesPluginManager impedanceManager = null;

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
	
	public List<GJaxbGenericModel> generateModels(GJaxbGenericModel model) throws Exception {
		// Adapt ProcessId
		GenericModelManager mm = new GenericModelManager(model);
		// The model is changed in place, so a second call on the same model prefixes again,
		// turning "p1" into "X_X_p1" for name "X".
		mm.getNodesByRoles("startEvent").forEach(n -> {
			GJaxbProperty processId = GenericModelHelper.findProperty("processId", n.getProperty());
			// Start events without a processId property are skipped.
			if (processId != null) {
				processId.setValue(getName() + "_" + processId.getValue());
			}
		});
		
		return doGenerateModels(model);
	}

	/**
	 * Receives the model with processIds already prefixed.
	 */
	public abstract List<GJaxbGenericModel> doGenerateModels(GJaxbGenericModel model);

}
