package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;
import fr.belmerix.gind.commons.plugins.PluginsManager;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbDimension;
import fr.belmerix.gind.modeler.metamodel.GJaxbConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbContainerView;
import fr.belmerix.gind.modeler.metamodel.GJaxbEdge;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveDomain;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbRelation;
import fr.belmerix.gind.models.generic.modeler.plugins.AbstractMetaModelPlugin;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton holding one effective metamodel per plugin's main resource.
 */
public class EffectiveMetaModelPluginManager {

	private static Logger LOG = LoggerFactory.getLogger(EffectiveMetaModelPluginManager.class);

	private static EffectiveMetaModelPluginManager INSTANCE = null;

	private Map<QName, GJaxbEffectiveMetaModel> effectiveMetaModelByQNameMap = new HashMap<QName, GJaxbEffectiveMetaModel>();

	private EffectiveMetaModelManager effectiveMetaModelManager = null;

	private Map<QName, GJaxbEffectiveMetaModel> effectiveMetaModelFromContainerByQNameMap = new HashMap<QName, GJaxbEffectiveMetaModel>();

	private EffectiveMetaModelManager effectiveMetaModelManagerFromContainer = null;

	private Map<String, Map<String, GJaxbEffectiveDomain>> cacheEffectiveDomainByCollaborationAndKnowledge = new HashMap<String, Map<String, GJaxbEffectiveDomain>>();

	private EffectiveMetaModelPluginManager() throws SOAException, Exception {
		// load all effective metamodels
		for (AbstractPlugin plugin : PluginsManager.getInstance().getPlugins()) {
			LOG.warn("plugin class: " + plugin.getClass().getName());
			LOG.warn("plugin detected: " + plugin.getMainResource());
			GJaxbMetaModel pluginMetaModel = XMLJAXBContext.getInstance().unmarshallDocument(plugin.getMainResource(), GJaxbMetaModel.class);
			GJaxbEffectiveMetaModel effMModel = MetaModelHelper.generateEffectiveMetaModel(pluginMetaModel);
			addEffectiveConcepts(effMModel);
			// Keyed by target namespace and metamodel name, so a later plugin with the same ones replaces
			// the earlier one.
			this.effectiveMetaModelByQNameMap.put(new QName(pluginMetaModel.getTargetNamespace(), pluginMetaModel.getName()), effMModel);
			// The plugin's packages are container views over its meta-models; a package file the
			// plugin names but the classpath lacks is skipped.
			if (plugin instanceof AbstractMetaModelPlugin) {
				for (URL packageUrl : ((AbstractMetaModelPlugin) plugin).getPackages()) {
					if (packageUrl != null) {
						GJaxbContainerView container = XMLJAXBContext.getInstance().unmarshallDocument(packageUrl, GJaxbContainerView.class);
						GJaxbEffectiveMetaModel effContainer = MetaModelHelper.generateEffectiveMetaModelFromContainerView(container);
						addEffectiveConcepts(effContainer);
						this.effectiveMetaModelFromContainerByQNameMap.put(new QName(container.getTargetNamespace(), container.getName()), effContainer);
					}
				}
			}
		}
		this.effectiveMetaModelManagerFromContainer = new EffectiveMetaModelManager(effectiveMetaModelFromContainerByQNameMap.values()
				.toArray(new GJaxbEffectiveMetaModel[effectiveMetaModelFromContainerByQNameMap.values().size()]));
		// The manager gets an array copy of the values; entries put into the map later never reach
		// it.
		this.effectiveMetaModelManager = new EffectiveMetaModelManager(effectiveMetaModelByQNameMap.values().toArray(new GJaxbEffectiveMetaModel[effectiveMetaModelByQNameMap.values().size()]));
	}

	public static EffectiveMetaModelPluginManager getInstance() throws Exception {
		// If any plugin fails to load, INSTANCE stays null and the next call reloads every plugin.
		if (INSTANCE == null)
			INSTANCE = new EffectiveMetaModelPluginManager();
		return INSTANCE;
	}

	public Map<QName, GJaxbEffectiveMetaModel> getEffectiveMetaModelByQNameMap() {
		return effectiveMetaModelByQNameMap;
	}

	public EffectiveMetaModelManager getEffectiveMetaModelManager() {
		return effectiveMetaModelManager;
	}


	public Map<QName, GJaxbEffectiveMetaModel> getEffectiveMetaModelFromContainerByQNameMap() {
		return effectiveMetaModelFromContainerByQNameMap;
	}

	public EffectiveMetaModelManager getEffectiveMetaModelManagerFromContainer() {
		return effectiveMetaModelManagerFromContainer;
	}

	/**
	 * The types of the effective concepts of the plugins' meta-models.
	 */
	public Set<QName> getConcepts() {
		Set<QName> res = new HashSet<QName>();
		for (GJaxbEffectiveMetaModel metaModel : effectiveMetaModelByQNameMap.values()) {
			for (GJaxbEffectiveConceptType concept : metaModel.getEffectiveConcept()) {
				res.add(concept.getType());
			}
		}
		return res;
	}

	/**
	 * A new node of the concept of that type, its properties at their default values.
	 */
	public GJaxbNode createNodeConcept(QName type) {
		return GenericModelHelper.createNodeFromMetaModel(getConceptByType(type), true);
	}

	/**
	 * A new edge of the relation of that type, its properties at their default values.
	 */
	public fr.belmerix.gind.modeler.genericmodel.GJaxbEdge createEdgeConcept(QName type) {
		return GenericModelHelper.createEdgeFromMetaModel(getEdgeByType(type), true);
	}

	/**
	 * The effective concept of that type in the plugins' meta-models, or null when none has it.
	 */
	public GJaxbEffectiveConceptType getConceptByType(QName type) {
		return effectiveMetaModelManager.getConceptByType(type);
	}

	/**
	 * The concept of that type in the effective domain cached for the collaboration and knowledge
	 * space; without such a domain or concept, the plugins' concept of that type.
	 */
	public GJaxbEffectiveConceptType getConceptByType(QName type, String collaborationName, String knowledgeSpaceName) {
		GJaxbEffectiveDomain domain = getCacheEffectiveDomainByCollaborationAndKnowledge(collaborationName, knowledgeSpaceName);
		if (domain != null && domain.getGlobalEffectiveMetaModel() != null && domain.getGlobalEffectiveMetaModel().getEffectiveMetaModel() != null) {
			for (GJaxbEffectiveConceptType concept : domain.getGlobalEffectiveMetaModel().getEffectiveMetaModel().getEffectiveConcept()) {
				if (type.equals(concept.getType())) {
					return concept;
				}
			}
		}
		return getConceptByType(type);
	}

	/**
	 * The relation of that edge type in the plugins' meta-models, or null when none has it.
	 */
	public GJaxbRelation getEdgeByType(QName type) {
		List<GJaxbEdge> edges = effectiveMetaModelManager.getEdgesByType(type);
		if (edges.isEmpty()) {
			return null;
		}
		GJaxbRelation relation = new GJaxbRelation();
		relation.setType(edges.get(0).getType());
		relation.getRole().addAll(edges.get(0).getRole());
		edges.get(0).getProperty().forEach(p -> relation.getProperty().add((GJaxbMetaModelPropertyType) p.clone()));
		return relation;
	}

	/**
	 * The concepts the type extends, directly or through its parents, nearest first; the type
	 * itself is not listed. An unknown type extends nothing.
	 */
	public List<GJaxbEffectiveConceptType> getInherits(QName type) {
		List<GJaxbEffectiveConceptType> res = new ArrayList<>();
		List<QName> toVisit = new ArrayList<>(List.of(type));
		Set<QName> visited = new HashSet<>(toVisit);
		for (int i = 0; i < toVisit.size(); i++) {
			GJaxbEffectiveConceptType concept = getConceptByType(toVisit.get(i));
			if (concept != null) {
				if (i > 0) {
					res.add(concept);
				}
				for (QName parent : concept.getExtends()) {
					if (visited.add(parent)) {
						toVisit.add(parent);
					}
				}
			}
		}
		return res;
	}

	/**
	 * The concepts extending the type, directly or through their parents; the type itself is not
	 * listed.
	 */
	public List<GJaxbEffectiveConceptType> getImplements(QName type) {
		List<GJaxbEffectiveConceptType> res = new ArrayList<>();
		for (GJaxbEffectiveMetaModel model : effectiveMetaModelByQNameMap.values()) {
			for (GJaxbEffectiveConceptType concept : model.getEffectiveConcept()) {
				if (getInherits(concept.getType()).stream().anyMatch(c -> type.equals(c.getType()))) {
					res.add(concept);
				}
			}
		}
		return res;
	}

	/**
	 * Whether the node is of the type or of a concept extending it.
	 */
	public boolean inherit(GJaxbNode node, QName type) {
		return type.equals(node.getType()) || getInherits(node.getType()).stream().anyMatch(c -> type.equals(c.getType()));
	}

	public GJaxbEffectiveDomain getCacheEffectiveDomainByCollaborationAndKnowledge(String collaborationName, String knowledgeName) {
		return cacheEffectiveDomainByCollaborationAndKnowledge.getOrDefault(collaborationName, Map.of()).get(knowledgeName);
	}

	public void setCacheEffectiveDomainByCollaborationAndKnowledge(String collaborationName, String knowledgeName, GJaxbEffectiveDomain effectiveDomain) {
		cacheEffectiveDomainByCollaborationAndKnowledge.computeIfAbsent(collaborationName, c -> new HashMap<>()).put(knowledgeName, effectiveDomain);
	}

	/**
	 * Lists each node of the effective meta-model again as an effective concept: its type, parent,
	 * properties with their defaults, category, view and map image.
	 */
	private static void addEffectiveConcepts(GJaxbEffectiveMetaModel effMModel) {
		for (fr.belmerix.gind.modeler.metamodel.GJaxbNode node : effMModel.getNode()) {
			GJaxbEffectiveConceptType concept = new GJaxbEffectiveConceptType();
			concept.setType(node.getType());
			concept.setAbstract(node.isAbstract());
			if (node.isSetExtends()) {
				concept.getExtends().add(node.getExtends());
			}
			for (GJaxbMetaModelPropertyType property : node.getProperty()) {
				GJaxbMetaProperty metaProperty = new GJaxbMetaProperty();
				metaProperty.setName(property.getName());
				metaProperty.setReadonly(property.isReadonly());
				metaProperty.setType(property.getType());
				metaProperty.setDefaultValue(property.getDefaultValue());
				metaProperty.setDecimal(property.getDecimal());
				metaProperty.setMin(property.getMin());
				metaProperty.setMax(property.getMax());
				metaProperty.setValues(property.getValues());
				concept.getMetaProperty().add(metaProperty);
			}
			concept.setModeling(new GJaxbConceptType.Modeling());
			if (node.isSetCategory()) {
				concept.getModeling().getCategory().add(node.getCategory());
			}
			if (node.isSetIcon()) {
				concept.getModeling().setGlobal(new GJaxbConceptType.Modeling.Global());
				concept.getModeling().getGlobal().setDefaultView(new GJaxbConceptType.Modeling.Global.DefaultView());
				concept.getModeling().getGlobal().getDefaultView().setUrl(node.getIcon());
			}
			if (node.isSetView()) {
				GJaxbConceptType.NodeMetaModeling.ModelingViewDefinition.View view = new GJaxbConceptType.NodeMetaModeling.ModelingViewDefinition.View();
				view.setUrl(node.getView().getUrl());
				view.setDimension(new GJaxbDimension());
				view.getDimension().setWidth((float) node.getView().getWidth());
				view.getDimension().setHeight((float) node.getView().getHeight());
				concept.setNodeMetaModeling(new GJaxbConceptType.NodeMetaModeling());
				concept.getNodeMetaModeling().setModelingViewDefinition(new GJaxbConceptType.NodeMetaModeling.ModelingViewDefinition());
				concept.getNodeMetaModeling().getModelingViewDefinition().setView(view);
			}
			if (node.getGeoLocalisation() != null && node.getGeoLocalisation().getPoint() != null) {
				concept.setGeolocation(new GJaxbConceptType.Geolocation());
				concept.getGeolocation().setPoint(new GJaxbConceptType.Geolocation.Point());
				concept.getGeolocation().getPoint().setImage(node.getGeoLocalisation().getPoint().getImage());
			}
			effMModel.getEffectiveConcept().add(concept);
		}
	}
}
