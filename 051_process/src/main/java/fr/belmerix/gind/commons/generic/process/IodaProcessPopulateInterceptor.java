/*
 * Hooks into the model resource as a populate interceptor that takes no part in populating: both
 * isConcernedBy overloads return false, no meta-model is named, and the hooks return null or do
 * nothing. Its working part is extraction. extract answers the one known method,
 * "extractSingleProcess", by asking the core governance service for the start event with a given
 * process id and every node linked to it. The result is wrapped in a response. The core client is
 * built once in the constructor from the "governance" property.
 */
package fr.belmerix.gind.commons.generic.process;

import fr.belmerix.gind.commons.gov.resources.ModelsResource;
import fr.belmerix.gind.gov.core.client.CoreGovClient;
import fr.belmerix.gind.gov.models_gov.GJaxbExtractModelResponse;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.metamodel.GJaxbEffectiveMetaModel;
import fr.belmerix.gind.users.model.GJaxbUser;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IodaProcessPopulateInterceptor implements ModelsResource.PopulateInterceptor {
	private static Logger LOG = LoggerFactory.getLogger(IodaProcessPopulateInterceptor.class.getName());

	private Configuration conf = null;
	private CoreGovClient coreClient = null;

	/**
	 * The lookarounds keep the match to a whole segment: "/gov" must not follow another slash and
	 * must be followed by a slash or the end, so "/government" stays unchanged.
	 */
	public IodaProcessPopulateInterceptor(Configuration conf) throws Exception {
		this.conf = conf;
		// The core address comes from "governance" with its "/gov" segment replaced by "/gov_core", e.g.
		// ".../gov" becomes ".../gov_core".
		this.coreClient = new CoreGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_core"));
	}

	public boolean isConcernedBy(GJaxbGenericModel model) {
		return false;
	}

	public boolean isConcernedBy(GJaxbNode node) {
		return false;
	}

	@Override
	public QName usedForMetaModel() {
		return null;
	}

	@Override
	public void actionAfterDelete(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbNode node) throws Exception {

	}

	@Override
	public Map<String, Object> modifyBeforePopulate(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbGenericModel model, GJaxbEffectiveMetaModel metaModel) throws Exception {
		return null;
	}

	@Override
	public GJaxbGenericModel modifyAfterExtracting(GJaxbUser user, String collaborationName, String knowledgeSpaceName, GJaxbGenericModel genericModel, GJaxbEffectiveMetaModel metaModel) {
		return null;
	}

	public List<String> extractionMethodNamesKnown() {
		// This list holds the only name extract accepts.
		return Arrays.asList(new String[] { "extractSingleProcess" });
	}

	public GJaxbExtractModelResponse extract(String methodName, Map<String, Object> params, String collaborationName, String knowledgeSpaceName) throws Exception {
		GJaxbExtractModelResponse resp = new GJaxbExtractModelResponse();
		// Any other method name falls through to the exception below.
		if ("extractSingleProcess".equals(methodName)) {
			String processId = (String) params.get("processId");
			LOG.debug("processId = " + processId);
			// The relation pattern [r1*] has no arrow, so paths of any length in either direction
			// from the start event are matched. The id is escaped first so that a quote in it
			// stays inside the literal.
			GJaxbGenericModel response = CoreGovClient.singleQuery(coreClient, "match (n1:startEvent { property_processId : '" + escapeQueryLiteral(processId) + "' })-[r1*]-(n2) return n1, r1, n2", collaborationName, knowledgeSpaceName);
			resp.setGenericModel(response);
			return resp;
		}
		throw new Exception("Extraction method unknown");
	}

	// Escapes a value placed inside a single-quoted query literal
	private static String escapeQueryLiteral(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are doubled before quotes are escaped; in the other order the backslash
		// added before each quote would be doubled too. For example a'b becomes a\'b.
		return value.replace("\\", "\\\\").replace("'", "\\'");
	}
}
