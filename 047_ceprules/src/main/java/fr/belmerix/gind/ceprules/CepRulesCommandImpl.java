/*
 * Serves four SOAP operations for rules: listing, deploying, fetching and undeploying them. Each
 * method logs its operation name through the shared class logger, writes the request object to
 * standard output, and returns null. No state is kept between calls, so the operations can run in
 * any order.
 */
package fr.belmerix.gind.ceprules;

import fr.belmerix.gind.cep.GJaxbDeploy;
import fr.belmerix.gind.cep.GJaxbDeployResponse;
import fr.belmerix.gind.cep.GJaxbGetRule;
import fr.belmerix.gind.cep.GJaxbGetRuleResponse;
import fr.belmerix.gind.cep.GJaxbListRules;
import fr.belmerix.gind.cep.GJaxbListRulesResponse;
import fr.belmerix.gind.cep.GJaxbUndeploy;
import fr.belmerix.gind.cep.GJaxbUndeployResponse;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * These attributes bind the class to the port declared in the classpath WSDL. The endpoint
 * interface fixes the operation signatures, so any change to a method here has to match that
 * interface.
 */
@WebService(serviceName = "CepRulesCommandService", portName = "CepRulesCommandSOAP", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", wsdlLocation = "classpath:wsdl/CepRules.wsdl", endpointInterface = "fr.belmerix.gind.ceprules.CepRulesCommand")
public class CepRulesCommandImpl implements CepRulesCommand {

	/**
	 * Static, so one logger is shared by all operations and instances.
	 */
	private static final Logger LOG = Logger.getLogger(CepRulesCommandImpl.class.getName());

	@Override
	public GJaxbListRulesResponse listRules(GJaxbListRules parameters) {
		LOG.info("Executing operation listRules");
		// Printing goes through the request object's toString and reaches standard output rather
		// than the logger.
		System.out.println(parameters);
		GJaxbListRulesResponse result = null;
		return result;
	}

	@Override
	public GJaxbDeployResponse deploy(GJaxbDeploy parameters) throws DeployFault {
		LOG.info("Executing operation deploy");
		System.out.println(parameters);
		GJaxbDeployResponse result = null;
		return result;
	}

	@Override
	public GJaxbGetRuleResponse getRule(GJaxbGetRule parameters) {
		LOG.info("Executing operation getRule");
		System.out.println(parameters);
		GJaxbGetRuleResponse result = null;
		return result;
	}

	@Override
	public GJaxbUndeployResponse undeploy(GJaxbUndeploy parameters) throws UndeployFault {
		LOG.info("Executing operation undeploy");
		System.out.println(parameters);
		GJaxbUndeployResponse result = null;
		return result;
	}

}
