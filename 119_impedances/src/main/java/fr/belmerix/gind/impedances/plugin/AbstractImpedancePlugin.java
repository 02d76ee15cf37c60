/*
 * Defines the contract for an impedance plugin. Construction runs initialize, which must set the
 * meta-impedance model that getMetaImpedanceModel later returns. Subclasses then supply hooks that
 * seed process variables for a scope, compute impedance on a workflow node, and record results
 * when a process run ends. Each hook exists in a deprecated and a current form, and subclasses
 * must implement both.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;

import java.util.Map;

public abstract class AbstractImpedancePlugin {

	protected GJaxbMetaImpedance metaImpedance = null;

	/**
	 * initialize runs before any subclass field initializer or constructor body, so it must not
	 * depend on subclass state. The assert only checks the model when assertions are enabled.
	 */
	public AbstractImpedancePlugin() throws Exception {
		this.initialize();
		assert metaImpedance != null;
	}

	public abstract void initialize() throws Exception;

	public GJaxbMetaImpedance getMetaImpedanceModel() {
		return metaImpedance;
	}

	public abstract void initializeProcessVariable(ScopeBehaviour scope, Execution execution) throws Exception;

	@Deprecated(since = "ng6")
	public abstract void calculateImpedanceOnTask(Node node, Execution execution, Map<String, Object> params) throws Exception;

	public abstract void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> params) throws Exception;

	@Deprecated(since = "ng6")
	public abstract void setMetricAtEndOfProcess(Execution execution, GJaxbRunSync runProcessOnDemand, GJaxbRunSyncResponse runProcessOnDemandResponse, GJaxbGenericModel genericModel) throws Exception;

	public abstract void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync runProcessOnDemand, GJaxbRunSyncResponse runProcessOnDemandResponse, GJaxbGenericModel genericModel) throws Exception;
}
