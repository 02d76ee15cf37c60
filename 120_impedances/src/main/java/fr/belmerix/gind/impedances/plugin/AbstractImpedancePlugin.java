/*
 * Base for impedance plug-ins: the constructor has the subclass fill metaImpedance through
 * initialize, then subclasses supply hooks for a scope's process variables, for each task, and for
 * the end of a process.
 */
package fr.belmerix.gind.impedances.plugin;

import fr.belmerix.gind.impedances.GJaxbMetaImpedance;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.workflow.engine.Execution;
import fr.belmerix.gind.workflow.engine.Node;
import fr.belmerix.gind.workflow.engine.behaviours.ScopeBehaviour;
import fr.weltavo.emac.defaultprocess.data.GJaxbImpedance;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSync;
import fr.weltavo.emac.defaultprocess.data.GJaxbRunSyncResponse;

import java.util.List;
import java.util.Map;

public abstract class AbstractImpedancePlugin {

	/**
	 * Stays null until the subclass's initialize assigns it.
	 */
	protected GJaxbMetaImpedance metaImpedance = null;

	public AbstractImpedancePlugin() throws Exception {
		// Runs before any subclass constructor body or field initializer, so subclass fields are
		// still at their defaults inside initialize.
		initialize();
		// Checked only when assertions are enabled; otherwise a null model passes unnoticed.
		assert (metaImpedance != null);
	}

	public abstract void initialize() throws Exception;

	public GJaxbMetaImpedance getMetaImpedanceModel() {
		return metaImpedance;
	}

	public abstract void initializeProcessVariable(ScopeBehaviour scopeBehaviour, Execution parentExecution)
			throws Exception;

	/**
	 * Older form of calculImpedanceOnTask, still written by the older plug-ins; does nothing here.
	 */
	@Deprecated(since = "ng6")
	public void calculateImpedanceOnTask(Node node, Execution execution, Map<String, Object> params) throws Exception {
	}

	public abstract void calculImpedanceOnTask(Node node, Execution execution, Map<String, Object> data)
			throws Exception;

	/**
	 * Older form of setImpedanceAtEndOfProcess, still written by the older plug-ins; does nothing
	 * here.
	 */
	@Deprecated(since = "ng6")
	public void setMetricAtEndOfProcess(Execution execution, GJaxbRunSync runProcessOnDemand, GJaxbRunSyncResponse runProcessOnDemandResponse,
			GJaxbGenericModel genericModel) throws Exception {
	}

	public abstract void setImpedanceAtEndOfProcess(Execution execution, GJaxbRunSync runSync,
			GJaxbRunSyncResponse runSyncResponse, GJaxbGenericModel genericModel) throws Exception;

	/**
	 * Scans in list order and returns the first impedance whose meta-model name equals name, or
	 * null if none matches or the list is empty.
	 */
	protected GJaxbImpedance findImpedance(String name, List<GJaxbImpedance> impedances) {
		for (GJaxbImpedance impedance : impedances) {
			if (impedance.getMetaModel().getName().equals(name)) {
				return impedance;
			}
		}
		return null;
	}

}
