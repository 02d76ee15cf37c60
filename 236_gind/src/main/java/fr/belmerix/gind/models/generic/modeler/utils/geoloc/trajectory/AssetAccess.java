/*
 * Resolves an asset's access setting from three sources in order: the node's own "Access"
 * property, then the default on its effective concept, then "Closed". Only static members exist,
 * so the class is never instantiated.
 */
package fr.belmerix.gind.models.generic.modeler.utils.geoloc.trajectory;

import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveConceptType;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;
import fr.belmerix.gind.models.generic.modeler.EffectiveMetaModelPluginManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads the "Access" meta-property of an asset.
 */
public final class AssetAccess {

	private static final Logger LOG = LoggerFactory.getLogger(AssetAccess.class);

	public static final String PROPERTY = "Access";

	public static final String CLOSED = "Closed";

	public static final String OPEN = "Open";

	public static final String BY_ITS_DOORS = "By its doors";

	private AssetAccess() {
	}

	/**
	 * Access of an asset: its own "Access" property when present, otherwise the
	 * "Access" default value of its effective concept, otherwise {@link #CLOSED}.
	 */
	public static String of(GJaxbNode node, String collaborationName, String knowledgeSpaceName) {
		// A blank own value counts as absent and moves on to the concept default.
		GJaxbProperty own = GenericModelHelper.findProperty(PROPERTY, node.getProperty());
		if (own != null && own.getValue() != null && !own.getValue().isBlank()) {
			return own.getValue();
		}
		try {
			// Any exception from the concept lookup is logged at debug level only and leads to the
			// "Closed" fallback.
			GJaxbEffectiveConceptType concept = EffectiveMetaModelPluginManager.getInstance()
					.getConceptByType(node.getType(), collaborationName, knowledgeSpaceName);
			if (concept != null) {
				for (GJaxbMetaProperty property : concept.getMetaProperty()) {
					// The first "Access" meta-property with a non-null default wins, even if that
					// default is blank.
					if (PROPERTY.equals(property.getName()) && property.getDefaultValue() != null) {
						return property.getDefaultValue();
					}
				}
			}
		} catch (Exception e) {
			LOG.debug("No concept for " + node.getType() + ": " + e.getMessage());
		}
		// Reached when the node has no usable value and the concept has no default.
		return CLOSED;
	}
}
