/*
 * Server-side endpoint for CepRulesCommand, published as port CepRulesCommandSOAP of
 * CepRulesCommandService, using the WSDL loaded from the classpath. Each of the five operations
 * logs its name at info level, prints the request bean to standard output and returns a null
 * response. None of them throws its declared fault or keeps state between calls.
 */
package fr.belmerix.gind.ceprules;

import fr.belmerix.gind.cep.GJaxbDeploy;
import fr.belmerix.gind.cep.GJaxbDeployResponse;
import fr.belmerix.gind.cep.GJaxbGetRule;
import fr.belmerix.gind.cep.GJaxbGetRuleResponse;
import fr.belmerix.gind.cep.GJaxbGetRules;
import fr.belmerix.gind.cep.GJaxbGetRulesResponse;
import fr.belmerix.gind.cep.GJaxbListRules;
import fr.belmerix.gind.cep.GJaxbListRulesResponse;
import fr.belmerix.gind.cep.GJaxbUndeploy;
import fr.belmerix.gind.cep.GJaxbUndeployResponse;

import java.util.logging.Logger;

import javax.jws.WebService;

@WebService(serviceName = "CepRulesCommandService", portName = "CepRulesCommandSOAP", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", wsdlLocation = "classpath:wsdl/CepRules.wsdl", endpointInterface = "fr.belmerix.gind.ceprules.CepRulesCommand")

public class CepRulesCommandSOAPImpl implements CepRulesCommand {

	/**
	 * One shared logger for all operations, named after this class.
	 */
	private static final Logger LOG = Logger.getLogger(CepRulesCommandSOAPImpl.class.getName());

	public GJaxbListRulesResponse listRules(GJaxbListRules parameters) {
		LOG.info("Executing operation listRules");
		// This goes to standard output rather than the logger, so it does not follow logging
		// levels or handlers.
		System.out.println(parameters);
		GJaxbListRulesResponse _return = null;
		return _return;
	}

	public GJaxbGetRulesResponse getRules(GJaxbGetRules parameters) throws GetRulesFault {
		LOG.info("Executing operation getRules");
		System.out.println(parameters);
		GJaxbGetRulesResponse _return = null;
		return _return;
	}

	public GJaxbGetRuleResponse getRule(GJaxbGetRule parameters) throws GetRuleFault {
		LOG.info("Executing operation getRule");
		System.out.println(parameters);
		GJaxbGetRuleResponse _return = null;
		return _return;
	}

	public GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		LOG.info("Executing operation undeploy");
		System.out.println(parameters);
		GJaxbUndeployResponse _return = null;
		return _return;
	}

	/**
	 * Deploy follows the same pattern as the other operations; DeployFault is declared here only
	 * to match the interface.
	 */
	public GJaxbDeployResponse deploy(GJaxbDeploy parameters) throws DeployFault {
		LOG.info("Executing operation deploy");
		System.out.println(parameters);
		GJaxbDeployResponse _return = null;
		return _return;
	}

}
