package fr.belmerix.gind.governance;

import fr.belmerix.gind.collaboration.service.CollaborationGovImpl;
import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.gov.core.service.CoreGovImpl;
import fr.belmerix.gind.gov.core.service.Neo4JImpl;
import fr.belmerix.gind.models.core.service.ModelsGovImpl;
import fr.belmerix.gind.rules.core.service.RulesGovImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class GovernanceWebService extends SPIWebServicePrimitives {
	private static final Logger LOG = Logger.getLogger(GovernanceWebService.class.getName());

	protected CoreGovImpl coreGov = null;
	private Neo4JImpl neo4jGov = null;
	private ModelsGovImpl modelsGov = null;
	private RulesGovImpl rulesGov = null;
	private CollaborationGovImpl collaborationGov = null;

	public void onInit(Map<String, Object> context) {
		try {
			// Built first because the other four implementations all take it in their
			// constructors.
			coreGov = new CoreGovImpl(context);

			neo4jGov = new Neo4JImpl(coreGov);
			modelsGov = new ModelsGovImpl(coreGov);
			rulesGov = new RulesGovImpl(coreGov);
			collaborationGov = new CollaborationGovImpl(coreGov);

			registerWSImplementation("gov_core", coreGov);
			registerWSImplementation("gov_neo4j", neo4jGov);
			registerWSImplementation("gov_collaborations", collaborationGov);
			registerWSImplementation("gov_models", modelsGov);
			registerWSImplementation("gov_rules", rulesGov);
		} catch (Exception e) {
			throw new UncheckedException(e);
		}
	}

	@Override
	public void stop() throws Exception {
		// coreGov is only set by onInit, so stop expects it to have run. The core is shut down
		// before the base class stops the server.
		coreGov.shutdown();
		super.stop();
	}

	public static GovernanceWebService create(int port) {
		final GovernanceWebService collabGovServer = new GovernanceWebService();
		// Only host and port are put in the start context, and the port is stored as a boxed
		// Integer.
		collabGovServer.start(new HashMap<>() {
			{
				put("host", "localhost");
				put("port", port);
			}
		});
		return collabGovServer;
	}

}
