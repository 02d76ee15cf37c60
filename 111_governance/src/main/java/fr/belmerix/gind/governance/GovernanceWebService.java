package fr.belmerix.gind.governance;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.gov.core.service.CoreGovImpl;
import fr.belmerix.gind.gov.core.service.Neo4JBasicConnectorImpl;
import fr.belmerix.gind.gov.core.service.SystemGovImpl;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

public class GovernanceWebService extends SPIWebServicePrimitives {
	private static final Logger LOG = Logger.getLogger(GovernanceWebService.class.getName());

	protected CoreGovImpl coreGov = null;
	private Neo4JBasicConnectorImpl neo4jGov = null;
	private SystemGovImpl collaborationGov = null;

	public GovernanceWebService() throws Exception {
	}

	public void onInit(Map<String, Object> context) {
		try {
			// Built first because the other implementations all take it in their constructors.
			coreGov = new CoreGovImpl(context);

			neo4jGov = new Neo4JBasicConnectorImpl(coreGov);
			collaborationGov = new SystemGovImpl(context, coreGov);

			registerWSImplementation("gov_core", coreGov);
			registerWSImplementation("gov_neo4j", neo4jGov);
			registerWSImplementation("gov_collaborations", collaborationGov);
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

	public static GovernanceWebService create(int port) throws Exception {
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
