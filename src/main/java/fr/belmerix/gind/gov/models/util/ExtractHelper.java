package fr.belmerix.gind.gov.models.util;

import fr.belmerix.gind.commons.utils.regexp.RegExpHelper;
import fr.belmerix.gind.gov.core.service.CoreGovImpl;
import fr.belmerix.gind.gov.core.util.query.QueryStructure;
import fr.belmerix.gind.models.generic.modeler.utils.M2MMConverter;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/**
 * Builds the Cypher queries that extract models from the core.
 */
public class ExtractHelper {

	private static ExtractHelper INSTANCE = null;

	private ExtractHelper() {
	}

	public static synchronized ExtractHelper getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ExtractHelper();
		}
		return INSTANCE;
	}

	/**
	 * The query finding the concepts and relations of a meta-model (nodes labelled as concepts and
	 * with every given label) in a collaboration's knowledge space, with the connection rules
	 * between them: those of the domain when one is given, those whose type is in the package's
	 * namespace when a package is given.
	 */
	public List<QueryStructure> createMetaModelExtractionQueryFromDomainAndOrPackage(QName domain, QName packageName, String collaborationName, String knowledgeSpaceName,
			List<String> labels) throws Exception {
		String nodeLabels = label(CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL);
		if (collaborationName != null) {
			nodeLabels += label(RegExpHelper.toRegexFriendlyName(collaborationName));
		}
		if (knowledgeSpaceName != null) {
			nodeLabels += label(RegExpHelper.toRegexFriendlyName(knowledgeSpaceName));
		}
		if (labels != null) {
			for (String l : labels) {
				if (!CoreGovImpl.DEFAULT_CONCEPT_NODE_LABEL.equals(l)) {
					nodeLabels += label(l);
				}
			}
		}
		List<String> conditions = new ArrayList<String>();
		if (domain != null) {
			conditions.add("n.`property_" + M2MMConverter.DOMAIN + "` = '" + escape(String.valueOf(domain)) + "'");
		}
		if (packageName != null) {
			conditions.add("n.modelNodeId STARTS WITH '" + escape("{" + packageName.getNamespaceURI() + "}") + "'");
		}
		String query = "match (n" + nodeLabels + ")" + (conditions.isEmpty() ? "" : " where " + String.join(" and ", conditions)) + " optional match (n)-[r]->(m" + nodeLabels
				+ ") return n, r, m";
		List<QueryStructure> res = new ArrayList<QueryStructure>();
		res.add(QueryStructure.analyzeReadQuery(query));
		return res;
	}

	private static String label(String label) {
		return ":`" + label.replace("`", "``") + "`";
	}

	private static String escape(String value) {
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
}
