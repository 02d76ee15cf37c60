/*
 * Turns an effective meta-model or effective domain into a generic graph model, and rebuilds one
 * from such a graph. Going forward, convert builds concept nodes first, then nodes for effective
 * concepts left unmatched, then relation nodes, and last the connection-rule edges whose ends are
 * looked up among those nodes, so this order matters. Each piece is stored as compact XML text in
 * a property and parsed back by unmarshall, while value reads a property whether it sits in the
 * plain value or the big value. The converter keeps no per-call state.
 */
package fr.belmerix.gind.models.generic.modeler.utils;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.commons.utils.xml.XMLCompactPrinter;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.modeler.genericmodel.GJaxbEdge;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbConnectionRule;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveDomain;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbRelation;
import fr.belmerix.gind.modeler.metamodel.GJaxbRules;

import jakarta.xml.bind.JAXBElement;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;

/**
 * Converts meta-models and effective domains to generic models and back, so the governance stores
 * them as graphs: each concept and each relation becomes a node whose id is its type, each
 * connection rule an edge (whose id is its relation type) from the concept it starts from to the
 * one it ends at. Every element
 * keeps its whole definition in the property "definition" (a concept's effective form in
 * "effectiveDefinition"), its kind (concept, relation, connectionRule) in "kind" and its domain in
 * "domain".
 */
public class M2MMConverter {

	public static final String KIND = "kind";
	public static final String DEFINITION = "definition";
	public static final String DOMAIN = "domain";
	public static final String EFFECTIVE_DEFINITION = "effectiveDefinition";

	private static final String CONCEPT = "concept";
	private static final String RELATION = "relation";
	private static final String CONNECTION_RULE = "connectionRule";
	/**
	 * Connection rules and effective concepts are wrapped in a JAXBElement under these names
	 * before marshalling, so these are the root names of the stored XML.
	 */
	private static final QName CONNECTION_RULE_ELEMENT = new QName("http://www.gind.belmerix.fr/modeler/metaModel", "connectionRule");
	private static final QName EFFECTIVE_CONCEPT_ELEMENT = new QName("http://www.gind.belmerix.fr/modeler/metaModel", "effectiveConcept");

	private static M2MMConverter INSTANCE = null;

	private M2MMConverter() {
	}

	/**
	 * Creates the instance on first call. The method is synchronized, so concurrent first calls
	 * still share one object.
	 */
	public static synchronized M2MMConverter getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new M2MMConverter();
		}
		return INSTANCE;
	}

	public GJaxbGenericModel convertEffectiveMetaModelToGenericModel(GJaxbEffectiveMetaModel metaModel) throws Exception {
		// The domain is built from the target namespace and the name, so a meta-model named Flow
		// in namespace ns is tagged {ns}Flow, which is the string form of QName.
		return convert(metaModel, new QName(metaModel.getTargetNamespace(), metaModel.getName()));
	}

	public GJaxbEffectiveMetaModel convertGenericModelToEffectiveMetaModel(GJaxbGenericModel model) throws Exception {
		GJaxbEffectiveMetaModel res = new GJaxbEffectiveMetaModel();
		// Name and namespace are taken back from the domain QName. When no domain is found, they
		// stay unset.
		QName domain = domainOf(model);
		if (domain != null) {
			res.setName(domain.getLocalPart());
			res.setTargetNamespace(domain.getNamespaceURI());
		}
		for (GJaxbNode node : model.getNode()) {
			String kind = value(node.getProperty(), KIND);
			if (CONCEPT.equals(kind)) {
				// A concept node may carry a plain definition, an effective one, or both. A node
				// built by convertConceptToNode has only the effective one, so it adds nothing to
				// the node list.
				if (value(node.getProperty(), DEFINITION) != null) {
					res.getNode().add(unmarshall(value(node.getProperty(), DEFINITION), fr.belmerix.gind.modeler.metamodel.GJaxbNode.class));
				}
				if (value(node.getProperty(), EFFECTIVE_DEFINITION) != null) {
					res.getEffectiveConcept().add(unmarshall(value(node.getProperty(), EFFECTIVE_DEFINITION), GJaxbEffectiveConceptType.class));
				}
			} else if (RELATION.equals(kind)) {
				// The definition is parsed without a null check, so a relation node lacking one
				// fails here. Nodes of any other kind are ignored.
				res.getEdge().add(unmarshall(value(node.getProperty(), DEFINITION), fr.belmerix.gind.modeler.metamodel.GJaxbEdge.class));
			}
		}
		for (GJaxbEdge edge : model.getEdge()) {
			if (CONNECTION_RULE.equals(value(edge.getProperty(), KIND))) {
				// The rules block is created only when a connection-rule edge exists. A graph
				// without such edges therefore leaves getRules() null, which is the case convert
				// and EffectiveMetaModelHelper check for.
				if (res.getRules() == null) {
					res.setRules(new GJaxbRules());
				}
				res.getRules().getConnectionRule().add(unmarshall(value(edge.getProperty(), DEFINITION), GJaxbConnectionRule.class));
			}
		}
		return res;
	}

	public GJaxbGenericModel convertEffectiveDomainToGenericModel(GJaxbEffectiveDomain domain) throws Exception {
		// The domain's name becomes the graph's domain tag, while the graph's own name and
		// category come from the inner meta-model.
		return convert(domain.getGlobalEffectiveMetaModel().getEffectiveMetaModel(), domain.getName());
	}

	public GJaxbEffectiveDomain convertGenericModelToEffectiveDomain(GJaxbGenericModel model) throws Exception {
		GJaxbEffectiveDomain res = new GJaxbEffectiveDomain();
		// This is null when neither fromMetaModel nor any node carries a domain.
		res.setName(domainOf(model));
		res.setGlobalEffectiveMetaModel(new GJaxbEffectiveDomain.GlobalEffectiveMetaModel());
		res.getGlobalEffectiveMetaModel().setEffectiveMetaModel(convertGenericModelToEffectiveMetaModel(model));
		return res;
	}

	private GJaxbGenericModel convert(GJaxbEffectiveMetaModel metaModel, QName domain) throws Exception {
		GJaxbGenericModel res = new GJaxbGenericModel();
		res.setName(metaModel.getName());
		res.setCategory(metaModel.getCategory());
		res.setFromMetaModel(domain);
		for (fr.belmerix.gind.modeler.metamodel.GJaxbNode concept : metaModel.getNode()) {
			GJaxbNode node = createNode(concept.getType(), CONCEPT, concept, domain);
			// The concept's single parent, if it has one, becomes the node's one extends entry.
			if (concept.getExtends() != null) {
				node.getExtends().add(concept.getExtends());
			}
			for (GJaxbEffectiveConceptType effective : metaModel.getEffectiveConcept()) {
				// Each effective concept of the same type is attached to the concept node as
				// compact XML. The concept's type must be non-null, or this comparison throws.
				if (concept.getType().equals(effective.getType())) {
					node.getProperty().add(GenericModelHelper.createProperty(EFFECTIVE_DEFINITION, XMLCompactPrinter.print(
							XMLJAXBContext.getInstance().marshallAnyElement(new JAXBElement<GJaxbEffectiveConceptType>(EFFECTIVE_CONCEPT_ELEMENT, GJaxbEffectiveConceptType.class, effective)))));
				}
			}
			res.getNode().add(node);
		}
		for (GJaxbEffectiveConceptType effective : metaModel.getEffectiveConcept()) {
			// An effective concept with no concept node of the same id gets a node of its own. For
			// example, {ns}Task gets one when only {ns}Step was declared. The node is tagged with
			// the domain when there is one.
			if (GenericModelHelper.findNodeById(String.valueOf(effective.getType()), res.getNode()) == null) {
				GJaxbNode node = convertConceptToNode(effective);
				if (domain != null) {
					node.getProperty().add(GenericModelHelper.createProperty(DOMAIN, String.valueOf(domain)));
				}
				res.getNode().add(node);
			}
		}
		for (fr.belmerix.gind.modeler.metamodel.GJaxbEdge relation : metaModel.getEdge()) {
			// Relations become plain nodes of kind relation, so the node list is complete before
			// the rule ends are resolved below.
			res.getNode().add(createNode(relation.getType(), RELATION, relation, domain));
		}
		if (metaModel.getRules() != null) {
			for (GJaxbConnectionRule rule : metaModel.getRules().getConnectionRule()) {
				GJaxbEdge edge = convertConnexionRuleToEdge(rule);
				// The placeholder ends made by convertConnexionRuleToEdge are replaced by the
				// nodes found under the rule's from and to strings. If either lookup gives null,
				// the whole conversion stops with an exception.
				edge.setSource(GenericModelHelper.findNodeById(rule.getFrom(), res.getNode()));
				edge.setTarget(GenericModelHelper.findNodeById(rule.getTo(), res.getNode()));
				if (edge.getSource() == null || edge.getTarget() == null) {
					throw new Exception("The connection rule " + edge.getId() + " links a concept the meta-model does not hold");
				}
				edge.getProperty().add(GenericModelHelper.createProperty(DOMAIN, String.valueOf(domain)));
				res.getEdge().add(edge);
			}
		}
		return res;
	}

	/**
	 * A concept alone (its effective form) as a node.
	 */
	public GJaxbNode convertConceptToNode(GJaxbEffectiveConceptType concept) throws Exception {
		GJaxbNode node = new GJaxbNode();
		// The id uses the string form of QName, such as {ns}Task, which is the same id convert
		// checks before adding a node of its own.
		node.setId(String.valueOf(concept.getType()));
		node.setType(concept.getType());
		node.getExtends().addAll(concept.getExtends());
		// No domain or plain definition is set here. When convert uses this method, it adds the
		// domain itself.
		node.getProperty().add(GenericModelHelper.createProperty(KIND, CONCEPT));
		node.getProperty().add(GenericModelHelper.createProperty(EFFECTIVE_DEFINITION, XMLCompactPrinter.print(
				XMLJAXBContext.getInstance().marshallAnyElement(new JAXBElement<GJaxbEffectiveConceptType>(EFFECTIVE_CONCEPT_ELEMENT, GJaxbEffectiveConceptType.class, concept)))));
		return node;
	}

	/**
	 * The concept a node holds; a node without effective form gives its type and parents only.
	 */
	public GJaxbEffectiveConceptType convertNodeToConcept(GJaxbNode node) throws Exception {
		if (node == null) {
			return null;
		}
		String effective = value(node.getProperty(), EFFECTIVE_DEFINITION);
		if (effective != null) {
			return unmarshall(effective, GJaxbEffectiveConceptType.class);
		}
		GJaxbEffectiveConceptType res = new GJaxbEffectiveConceptType();
		res.setType(node.getType());
		res.getExtends().addAll(node.getExtends());
		return res;
	}

	public GJaxbNode convertRelationToNode(GJaxbRelation relation) throws Exception {
		fr.belmerix.gind.modeler.metamodel.GJaxbEdge edge = new fr.belmerix.gind.modeler.metamodel.GJaxbEdge();
		edge.setType(relation.getType());
		// The role and property lists are copied into a new meta-model edge, but their elements
		// are shared. No domain is passed, so the node gets no domain property.
		edge.getRole().addAll(relation.getRole());
		edge.getProperty().addAll(relation.getProperty());
		return createNode(relation.getType(), RELATION, edge, null);
	}

	public GJaxbRelation convertNodeToRelation(GJaxbNode node) throws Exception {
		if (node == null) {
			return null;
		}
		// The stored definition is parsed back as a meta-model edge, and its type, roles and
		// properties are moved into a new relation.
		fr.belmerix.gind.modeler.metamodel.GJaxbEdge edge = unmarshall(value(node.getProperty(), DEFINITION), fr.belmerix.gind.modeler.metamodel.GJaxbEdge.class);
		GJaxbRelation res = new GJaxbRelation();
		res.setType(edge.getType());
		res.getRole().addAll(edge.getRole());
		res.getProperty().addAll(edge.getProperty());
		return res;
	}

	/**
	 * A connection rule as an edge whose id is its relation type, from the concept it starts from
	 * to the one it ends at.
	 */
	public GJaxbEdge convertConnexionRuleToEdge(GJaxbConnectionRule rule) throws Exception {
		GJaxbEdge edge = new GJaxbEdge();
		// Several rules that share a relation type get the same edge id.
		edge.setId(String.valueOf(rule.getRelationType()));
		edge.setType(rule.getRelationType());
		// Source and target are empty nodes holding only the ids. When convert resolves them, they
		// are replaced by the real nodes.
		edge.setSource(new GJaxbNode());
		edge.getSource().setId(rule.getFrom());
		edge.setTarget(new GJaxbNode());
		edge.getTarget().setId(rule.getTo());
		edge.getProperty().add(GenericModelHelper.createProperty(KIND, CONNECTION_RULE));
		edge.getProperty().add(GenericModelHelper.createProperty(DEFINITION,
				XMLCompactPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(new JAXBElement<GJaxbConnectionRule>(CONNECTION_RULE_ELEMENT, GJaxbConnectionRule.class, rule)))));
		return edge;
	}

	public GJaxbConnectionRule convertEdgeToConnexionRule(GJaxbEdge edge) throws Exception {
		if (edge == null) {
			return null;
		}
		return unmarshall(value(edge.getProperty(), DEFINITION), GJaxbConnectionRule.class);
	}

	private GJaxbNode createNode(QName type, String kind, AbstractJaxbObject definition, QName domain) throws Exception {
		GJaxbNode node = new GJaxbNode();
		// A type with namespace ns and local part Flow gives the id {ns}Flow. A type with an empty
		// namespace gives just Flow.
		node.setId(String.valueOf(type));
		node.setType(type);
		node.getProperty().add(GenericModelHelper.createProperty(KIND, kind));
		if (domain != null) {
			node.getProperty().add(GenericModelHelper.createProperty(DOMAIN, String.valueOf(domain)));
		}
		node.getProperty().add(GenericModelHelper.createProperty(DEFINITION, XMLCompactPrinter.print(XMLJAXBContext.getInstance().marshallAnyElement(definition))));
		return node;
	}

	/**
	 * The domain the model was converted from, else the one its first element carries.
	 */
	private static QName domainOf(GJaxbGenericModel model) {
		if (model.getFromMetaModel() != null) {
			return model.getFromMetaModel();
		}
		// Only nodes are scanned, not edges. The stored string is parsed back with QName.valueOf,
		// the inverse of the form used when writing it.
		for (GJaxbNode node : model.getNode()) {
			String domain = value(node.getProperty(), DOMAIN);
			if (domain != null) {
				return QName.valueOf(domain);
			}
		}
		return null;
	}

	private static String value(java.util.List<GJaxbProperty> properties, String name) {
		GJaxbProperty prop = GenericModelHelper.findProperty(name, properties);
		if (prop == null) {
			return null;
		}
		// The plain value takes precedence over the big value. Null comes back when the property
		// is missing or holds neither.
		return prop.getValue() != null ? prop.getValue() : (prop.getBigValue() != null ? prop.getBigValue().getValue() : null);
	}

	private static <T extends AbstractJaxbObject> T unmarshall(String xml, Class<T> clazz) throws Exception {
		// The XML text is encoded as UTF-8, parsed into a DOM document and unmarshalled into the
		// requested type. A null string fails here.
		return XMLJAXBContext.getInstance().unmarshallDocument(DOMUtil.getInstance().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))), clazz);
	}
}
