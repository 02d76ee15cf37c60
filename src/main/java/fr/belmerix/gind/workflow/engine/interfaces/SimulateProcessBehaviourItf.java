package fr.belmerix.gind.workflow.engine.interfaces;

import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;

/**
 * The simulation part of a process behaviour: the models of functions, resources and risks the
 * simulated process was deployed with (none by default).
 */
public interface SimulateProcessBehaviourItf {

	default GJaxbGenericModel getFunctionModel() {
		return null;
	}

	default GJaxbGenericModel getResourceModel() {
		return null;
	}

	default GJaxbGenericModel getRiskModel() {
		return null;
	}
}
