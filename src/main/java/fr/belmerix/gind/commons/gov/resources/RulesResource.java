package fr.belmerix.gind.commons.gov.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.gov.rules.client.RulesGovClient;
import fr.belmerix.gind.gov.rules_gov.GJaxbPublishRules;
import fr.belmerix.gind.gov.rules_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.users.DWUser;

import io.dropwizard.auth.Auth;

import java.util.Map;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * The rules of governance ("governance" address with /gov_rules), published from the modelers.
 */
@Path("/{genericApplication}/rules")
@Produces(MediaType.APPLICATION_JSON)
public class RulesResource {

	static {
		try {
			JSONJAXBContext.getInstance().addOtherObjectFactory(fr.belmerix.gind.gov.rules_gov.ObjectFactory.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private RulesGovClient rulesClient = null;

	public RulesResource(Configuration conf) throws Exception {
		this.rulesClient = new RulesGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_rules"));
	}

	/**
	 * Publishes the rules of the request ("publishRules", the JSON of a publishRules request) into
	 * the knowledge space "currentCollaborationName", "currentKnowledgeSpaceName"; answers the ids
	 * of the rules published.
	 */
	@POST
	@Path("/publishRulesFromJaxb")
	public String publishRulesFromJaxb(@Auth DWUser user, Map<String, Object> request) throws Exception {
		GJaxbPublishRules publish = JSONJAXBContext.getInstance().unmarshall((String) request.get("publishRules"), GJaxbPublishRules.class);
		publish.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		publish.getSelectedKnowledgeSpace().setCollaborationName((String) request.get("currentCollaborationName"));
		publish.getSelectedKnowledgeSpace().setKnowledgeName((String) request.get("currentKnowledgeSpaceName"));
		return JSONJAXBContext.getInstance().marshallAnyElement(rulesClient.publishRules(publish));
	}
}
