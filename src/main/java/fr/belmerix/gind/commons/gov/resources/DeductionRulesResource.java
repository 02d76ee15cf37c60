package fr.belmerix.gind.commons.gov.resources;

import fr.belmerix.gind.commons.utils.jaxb.JSONJAXBContext;
import fr.belmerix.gind.gov.rules.client.RulesGovClient;
import fr.belmerix.gind.gov.rules_gov.GJaxbApply;
import fr.belmerix.gind.gov.rules_gov.GJaxbSelectedKnowledgeSpace;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.modeler.genericmodel.GJaxbGenericModel;
import fr.belmerix.gind.users.DWUser;

import io.dropwizard.auth.Auth;

import java.util.Map;

import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

/**
 * Deduction by the rules of governance ("governance" address with /gov_rules): a rules game
 * applied to a knowledge space, whose graph the rules complete.
 */
@Path("/{genericApplication}/deductionRules")
@Produces(MediaType.APPLICATION_JSON)
public class DeductionRulesResource {

	private RulesGovClient rulesClient = null;

	public DeductionRulesResource(Configuration conf) throws Exception {
		this.rulesClient = new RulesGovClient(((String) conf.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/gov_rules"));
	}

	/**
	 * Applies the rules game "rulesGameName" to the knowledge space "collaborationName",
	 * "knowledgeSpaceName"; answers what the rules gave, as a generic model.
	 */
	@POST
	@Path("/apply")
	public String apply(@Auth DWUser user, Map<String, Object> request) throws Exception {
		GJaxbApply apply = new GJaxbApply();
		apply.setRulesGameName((String) request.get("rulesGameName"));
		apply.setSelectedKnowledgeSpace(new GJaxbSelectedKnowledgeSpace());
		apply.getSelectedKnowledgeSpace().setCollaborationName((String) request.get("collaborationName"));
		apply.getSelectedKnowledgeSpace().setKnowledgeName((String) request.get("knowledgeSpaceName"));
		GJaxbGenericModel model = rulesClient.apply(apply).getGenericModel();
		return JSONJAXBContext.getInstance().marshallAnyElement(model != null ? model : new GJaxbGenericModel());
	}
}
