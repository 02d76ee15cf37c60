/*
 * Loads a process metamodel from the classpath once, into a lazily built shared instance, and
 * wraps the effective metamodel derived from it in a manager that indexes it by type. Each
 * creation method looks up metamodel nodes or edges by qualified type name and turns the first
 * match into a fresh model element. The fixed-type creators build their names from the namespace
 * bound to the "core" prefix at load time. The concept creators accept any name and fail with a
 * message when it is unknown.
 */
package fr.belmerix.gind.commons.generic.process;

import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelManager;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.MetaModelHelper;

import java.util.List;
import java.util.stream.Collectors;

import javax.xml.namespace.QName;

public class ProcessMetamodelHelper {

	/**
	 * Bound by the constructor. It is the namespace of every type name the fixed-type creators
	 * look up.
	 */
	private static String coreNamespace;

	private EffectiveMetaModelManager effManager;
	private static ProcessMetamodelHelper INSTANCE = null;
	/**
	 * Static so that the static getConcepts can read it, but it is only assigned by the
	 * constructor, so getInstance must have run before getConcepts.
	 */
	private static GJaxbMetaModel processMM = null;

	private ProcessMetamodelHelper() throws Exception {
		// The metamodel XML is found through the context class loader and unmarshalled directly to
		// a GJaxbMetaModel. Any loading failure propagates out of getInstance.
		processMM = XMLJAXBContext.getInstance().unmarshallDocument(
				Thread.currentThread().getContextClassLoader().getResource("conf/MetaModel.xml"),
				GJaxbMetaModel.class);
		coreNamespace = processMM.getNamespaceContext().getNamespaceURI("core");
		// The effective metamodel is computed once here and every creation method queries this
		// manager.
		effManager = new EffectiveMetaModelManager(MetaModelHelper.generateEffectiveMetaModel(processMM));
	}

	public static ProcessMetamodelHelper getInstance() throws Exception {
		// The first call builds and caches the instance; later calls return the same object.
		if (INSTANCE == null) {
			INSTANCE = new ProcessMetamodelHelper();
		}
		return INSTANCE;
	}

	public GJaxbNode createProcess() {
		// Get model
		fr.belmerix.gind.modeler.metamodel.GJaxbNode processMetamodel = effManager
				.getNodesByType(new QName(coreNamespace, "Process")).get(0);
		return GenericModelHelper.createNodeFromMetaModel(processMetamodel);
	}

	public GJaxbNode createNodeConcept(QName conceptQName) throws Exception {
		// Get model
		List<fr.belmerix.gind.modeler.metamodel.GJaxbNode> nodes = effManager.getNodesByType(conceptQName);
		// A null or empty lookup result becomes a checked exception naming the missing concept.
		// When several metamodel nodes share the type, only the first is used.
		if (nodes != null && !nodes.isEmpty()) {
			fr.belmerix.gind.modeler.metamodel.GJaxbNode startEventMetaModel = nodes.get(0);
			return GenericModelHelper.createNodeFromMetaModel(startEventMetaModel);
		} else {
			throw new Exception("Concept not found: " + conceptQName);
		}
	}

	public GJaxbEdge createEdgeConcept(QName conceptQName) throws Exception {
		// Get model
		List<fr.belmerix.gind.modeler.metamodel.GJaxbEdge> edges = effManager.getEdgesByType(conceptQName);
		// Same rule as for nodes: the first matching edge definition is used, and none found
		// raises an exception.
		if (edges != null && !edges.isEmpty()) {
			fr.belmerix.gind.modeler.metamodel.GJaxbEdge startEventMetaModel = edges.get(0);
			return GenericModelHelper.createEdgeFromMetaModel(startEventMetaModel);
		} else {
			throw new Exception("Concept not found: " + conceptQName);
		}
	}

	/**
	 * With no empty check, a type absent from the metamodel makes get(0) throw at runtime instead
	 * of the checked "Concept not found" exception.
	 */
	public GJaxbNode createStartEvent() {
		// Get model
		fr.belmerix.gind.modeler.metamodel.GJaxbNode startEventMetaModel = effManager
				.getNodesByType(new QName(coreNamespace, "StartEvent")).get(0);
		return GenericModelHelper.createNodeFromMetaModel(startEventMetaModel);
	}

	public GJaxbNode createEndEvent() {
		// Get model
		fr.belmerix.gind.modeler.metamodel.GJaxbNode endEventMetaModel = effManager
				.getNodesByType(new QName(coreNamespace, "EndEvent")).get(0);
		return GenericModelHelper.createNodeFromMetaModel(endEventMetaModel);
	}

	public GJaxbNode createMediationTask() {
		// Get model
		fr.belmerix.gind.modeler.metamodel.GJaxbNode endEventMetaModel = effManager
				.getNodesByType(new QName(coreNamespace, "MediationTask")).get(0);
		return GenericModelHelper.createNodeFromMetaModel(endEventMetaModel);
	}

	public GJaxbNode createComputerTask() {
		// Get model
		fr.belmerix.gind.modeler.metamodel.GJaxbNode endEventMetaModel = effManager
				.getNodesByType(new QName(coreNamespace, "ComputerTask")).get(0);
		return GenericModelHelper.createNodeFromMetaModel(endEventMetaModel);
	}

	public GJaxbEdge createSequenceFlow() {
		// Get model
		fr.belmerix.gind.modeler.metamodel.GJaxbEdge sequenceFlow = effManager
				.getEdgesByType(new QName(coreNamespace, "SequenceFlow")).get(0);
		return GenericModelHelper.createEdgeFromMetaModel(sequenceFlow);
	}

	public static List<QName> getConcepts() throws Exception {
		// Recomputes the effective metamodel from processMM on every call rather than reusing the
		// manager, then collects each node's type name into a list.
		return MetaModelHelper.generateEffectiveMetaModel(processMM).getNode().parallelStream().map(n -> n.getType())
				.collect(Collectors.toList());
	}

}
