/*
 * Declares a one-operation SOAP contract in the same bare style and namespaces as
 * InterpretationCommand, with ObjectFactory listed so JAXB knows the callback element types.
 */
package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbLearnASyncCallBack;
import fr.belmerix.gind.model.interpretation.config.GJaxbLearnASyncCallBackResponse;
import fr.belmerix.gind.model.interpretation.config.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Where an asynchronous learning sends its result.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs", name = "InterpretationCommandCallBack")
@XmlSeeAlso({ ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface InterpretationCommandCallBack {

    // Takes the learnASyncCallBack body element as its sole part and answers with
    // learnASyncCallBackResponse; a receiver that fails throws LearnASyncCallBackFault, whose
    // detail travels as the learnASyncCallBackFault element.
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/learnASyncCallBack")
    @WebResult(name = "learnASyncCallBackResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbLearnASyncCallBackResponse learnASyncCallBack(
        @WebParam(partName = "parameters", name = "learnASyncCallBack", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
        GJaxbLearnASyncCallBack parameters
    ) throws LearnASyncCallBackFault;

}
