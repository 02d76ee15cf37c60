/*
 * Server-side implementation of the CEP rules contract, published as port CepRulesCommandSOAP of
 * CepRulesCommandService and described by the classpath WSDL. The four operations follow the same
 * steps: log the operation name at INFO, print the request to standard output, and return the
 * value held in _return. No state is shared between calls.
 */
package fr.belmerix.gind.ceprules;

import java.util.logging.Logger;

import jakarta.jws.WebService;

/**
 * Because endpointInterface is set, the runtime takes operation names, actions and the BARE
 * binding from CepRulesCommand, so the methods below need no web service annotations of their own.
 */
@WebService(serviceName = "CepRulesCommandService", portName = "CepRulesCommandSOAP", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", wsdlLocation = "classpath:wsdl/CepRules.wsdl", endpointInterface = "fr.belmerix.gind.ceprules.CepRulesCommand")

public class CepRulesCommandSOAPImpl implements CepRulesCommand {

    /**
     * A single logger serves all four operations, so their log lines are all reported under this
     * class's name.
     */
    private static final Logger LOG = Logger.getLogger(CepRulesCommandSOAPImpl.class.getName());

    /* (non-Javadoc)
     * @see fr.belmerix.gind.ceprules.CepRulesCommand#listRules(fr.belmerix.gind.cep.GJaxbListRules  parameters )*
     */
    public fr.belmerix.gind.cep.GJaxbListRulesResponse listRules(fr.belmerix.gind.cep.GJaxbListRules parameters) { 
        LOG.info("Executing operation listRules");
        // The printed text comes from the request class's toString, so what appears on standard
        // output depends on how that generated class renders itself.
        System.out.println(parameters);
        fr.belmerix.gind.cep.GJaxbListRulesResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.ceprules.CepRulesCommand#getRule(fr.belmerix.gind.cep.GJaxbGetRule  parameters )*
     */
    public fr.belmerix.gind.cep.GJaxbGetRuleResponse getRule(fr.belmerix.gind.cep.GJaxbGetRule parameters) { 
        LOG.info("Executing operation getRule");
        System.out.println(parameters);
        fr.belmerix.gind.cep.GJaxbGetRuleResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.ceprules.CepRulesCommand#undeploy(fr.belmerix.gind.cep.GJaxbUndeploy  parameters )*
     */
    public fr.belmerix.gind.cep.GJaxbUndeployResponse undeploy(fr.belmerix.gind.cep.GJaxbUndeploy parameters) throws UndeployFault { 
        LOG.info("Executing operation undeploy");
        System.out.println(parameters);
        fr.belmerix.gind.cep.GJaxbUndeployResponse _return = null;
        return _return;
    }

    /* (non-Javadoc)
     * @see fr.belmerix.gind.ceprules.CepRulesCommand#deploy(fr.belmerix.gind.cep.GJaxbDeploy  parameters )*
     */
    public fr.belmerix.gind.cep.GJaxbDeployResponse deploy(fr.belmerix.gind.cep.GJaxbDeploy parameters) throws DeployFault { 
        LOG.info("Executing operation deploy");
        System.out.println(parameters);
        fr.belmerix.gind.cep.GJaxbDeployResponse _return = null;
        return _return;
    }

}
