package fr.belmerix.gind.models.generic.modeler;

import fr.belmerix.gind.commons.plugins.AbstractPlugin;
import fr.belmerix.gind.commons.plugins.PluginsManager;
import fr.belmerix.gind.commons.utils.jaxb.SOAException;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveDomain;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModel;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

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

	/**
	 * The effective domain last published or extracted in each knowledge space, keyed by
	 * collaboration and knowledge space name.
	 */
	private Map<String, GJaxbEffectiveDomain> cacheEffectiveDomainByCollaborationAndKnowledge = new ConcurrentHashMap<String, GJaxbEffectiveDomain>();

	private EffectiveMetaModelPluginManager() throws SOAException, Exception {
		// load all effective metamodels
		for (AbstractPlugin plugin : PluginsManager.getInstance().getPlugins()) {
			LOG.warn("plugin class: " + plugin.getClass().getName());
			LOG.warn("plugin detected: " + plugin.getMainResource());
			GJaxbMetaModel pluginMetaModel = XMLJAXBContext.getInstance().unmarshallDocument(plugin.getMainResource(), GJaxbMetaModel.class);
			GJaxbEffectiveMetaModel effMModel = MetaModelHelper.generateEffectiveMetaModel(pluginMetaModel);
			// Keyed by target namespace and metamodel name, so a later plugin with the same ones replaces
			// the earlier one.
			this.effectiveMetaModelByQNameMap.put(new QName(pluginMetaModel.getTargetNamespace(), pluginMetaModel.getName()), effMModel);
		}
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

	public GJaxbEffectiveDomain getCacheEffectiveDomainByCollaborationAndKnowledge(String collaborationName, String knowledgeName) {
		return cacheEffectiveDomainByCollaborationAndKnowledge.get(collaborationName + "/" + knowledgeName);
	}

	public void setCacheEffectiveDomainByCollaborationAndKnowledge(String collaborationName, String knowledgeName, GJaxbEffectiveDomain effectiveDomain) {
		cacheEffectiveDomainByCollaborationAndKnowledge.put(collaborationName + "/" + knowledgeName, effectiveDomain);
	}

}
