/*
 * Declares the SOAP contract for managing CEP rules: four operations to list rules, fetch one
 * rule, deploy and undeploy. Each takes one request element and returns one response element, both
 * from the fr.belmerix.gind.cep package. CepRulesCommandSOAPImpl implements this interface on the
 * server, and CepRulesCommandService hands out client proxies typed by it, so both sides share the
 * names, namespaces and actions declared here. Only deploy and undeploy declare checked faults.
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
import fr.belmerix.gind.data.ceprules.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * With the BARE parameter style set below, each request object is the whole SOAP body element
 * named in its WebParam, and each response is the whole element named in its WebResult, with no
 * per-operation wrapper. Renaming an element or namespace here therefore changes the wire format
 * that both client and server use.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/CepRules/", name = "CepRulesCommand")
@XmlSeeAlso({
    // Both factories are listed so that one JAXB context binds the rule data types and the
    // fr.belmerix.gind.cep request, response and fault types.
    ObjectFactory.class,
    fr.belmerix.gind.cep.ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface CepRulesCommand {

    @WebResult(name = "listRulesResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/listRules")
    public GJaxbListRulesResponse listRules(
        @WebParam(partName = "parameters", name = "listRules", targetNamespace = "http://www.gind.belmerix.fr/CepRules/")
        GJaxbListRules parameters
    );

    @WebResult(name = "getRuleResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/getRule")
    public GJaxbGetRuleResponse getRule(
        @WebParam(partName = "parameters", name = "getRule", targetNamespace = "http://www.gind.belmerix.fr/CepRules/")
        GJaxbGetRule parameters
    );

    // A failure of undeploy reaches the client as a SOAP fault whose detail travels in
    // UndeployFault; deploy below does the same with DeployFault.
    @WebResult(name = "undeployResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/undeploy")
    public GJaxbUndeployResponse undeploy(
        @WebParam(partName = "parameters", name = "undeploy", targetNamespace = "http://www.gind.belmerix.fr/CepRules/")
        GJaxbUndeploy parameters
    )
        throws UndeployFault
    ;

    @WebResult(name = "deployResponse", targetNamespace = "http://www.gind.belmerix.fr/CepRules/", partName = "parameters")
    @WebMethod(action = "http://www.gind.belmerix.fr/deploy")
    public GJaxbDeployResponse deploy(
        @WebParam(partName = "parameters", name = "deploy", targetNamespace = "http://www.gind.belmerix.fr/CepRules/")
        GJaxbDeploy parameters
    )
        throws DeployFault
    ;
}
