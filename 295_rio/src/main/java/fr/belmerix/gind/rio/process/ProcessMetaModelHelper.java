/*
 * Creates blank elements of the collaborative process meta-model. Each factory method looks up a
 * concept, or for sequence flows a relation, by local name in the collaborative namespace through
 * EffectiveMetaModelPluginManager. It then hands that to GenericModelHelper to build a node or
 * edge, so results depend on that meta-model being registered with the manager. Lookups repeat on
 * every call, and the helper keeps no state beyond its lazily created shared instance. The static
 * getConcepts lists the type names of all concepts of the meta-model registered under the Process
 * name.
 */
package fr.belmerix.gind.rio.process;

import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbRelation;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;
import fr.belmerix.gind.rio.PluginCollaborativeModel;

import java.util.List;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

public class ProcessMetaModelHelper {

	/**
	 * Shared instance, created by the first getInstance call and returned on every later one.
	 */
	private static ProcessMetaModelHelper INSTANCE = null;

	private ProcessMetaModelHelper() throws Exception {
	}

	public static ProcessMetaModelHelper getInstance() throws Exception {
		if (INSTANCE == null) {
			INSTANCE = new ProcessMetaModelHelper();
		}

		return INSTANCE;
	}

	/**
	 * Same pattern as the other factory methods: resolve the "Process" concept, then build a node
	 * from it with the flag set to true.
	 */
	public GJaxbNode createProcess() throws Exception {
		GJaxbEffectiveConceptType processMetamodel = EffectiveMetaModelPluginManager.getInstance()
				.getConceptByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Process"));
		return GenericModelHelper.createNodeFromMetaModel(processMetamodel, true);
	}

	public GJaxbNode createStartEvent() throws Exception {
		GJaxbEffectiveConceptType startEventMetaModel = EffectiveMetaModelPluginManager.getInstance()
				.getConceptByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Start_Event"));
		return GenericModelHelper.createNodeFromMetaModel(startEventMetaModel, true);
	}

	public GJaxbNode createEndEvent() throws Exception {
		GJaxbEffectiveConceptType endEventMetaModel = EffectiveMetaModelPluginManager.getInstance()
				.getConceptByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "End_Event"));
		return GenericModelHelper.createNodeFromMetaModel(endEventMetaModel, true);
	}

	/**
	 * The local variable reuses the end-event name but holds the Mediation_Task concept.
	 */
	public GJaxbNode createMediationTask() throws Exception {
		GJaxbEffectiveConceptType endEventMetaModel = EffectiveMetaModelPluginManager.getInstance()
				.getConceptByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Mediation_Task"));
		return GenericModelHelper.createNodeFromMetaModel(endEventMetaModel, true);
	}

	public GJaxbNode createComputerTask() throws Exception {
		GJaxbEffectiveConceptType endEventMetaModel = EffectiveMetaModelPluginManager.getInstance()
				.getConceptByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Computer_Task"));
		return GenericModelHelper.createNodeFromMetaModel(endEventMetaModel, true);
	}

	/**
	 * Sequence flows are relations rather than concepts, so they come from getEdgeByType and are
	 * built as edges.
	 */
	public GJaxbEdge createSequenceFlow() throws Exception {
		GJaxbRelation sequenceFlow = EffectiveMetaModelPluginManager.getInstance()
				.getEdgeByType(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Sequence_Flow"));
		return GenericModelHelper.createEdgeFromMetaModel(sequenceFlow, true);
	}

	/**
	 * Reads the effective meta-model keyed by the Process QName and maps each of its effective
	 * concepts to its type QName; if the map has no such entry, the chained call throws a
	 * NullPointerException.
	 */
	public static List<QName> getConcepts() throws Exception {
		List<QName> res = EffectiveMetaModelPluginManager.getInstance().getEffectiveMetaModelFromContainerByQNameMap()
				.get(new QName(PluginCollaborativeModel.COLLABORATIVE_NAMESPACE, "Process")).getEffectiveConcept().stream()
				.map(n -> n.getType()).collect(Collectors.toList());

		return res;
	}
}
