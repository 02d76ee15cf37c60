/*
 * Declares a single SOAP operation for prediction, in the bare style and namespaces that
 * InterpretationCommand uses, kept as its own port type separate from configuration.
 */
package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbPredict;
import fr.belmerix.gind.model.interpretation.config.GJaxbPredictResponse;
import fr.belmerix.gind.model.interpretation.config.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * A prediction by a machine-learning rule deployed on the interpretation engine.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs", name = "PredictCommand")
@XmlSeeAlso({ ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface PredictCommand {

    // Takes the predict element as the whole body and returns predictResponse; failures arrive as
    // PredictFault, whose getFaultInfo gives the predictFault detail or null.
    @WebMethod(action = "http://www.gind.belmerix.fr/InterpretationConfigs/predict")
    @WebResult(name = "predictResponse", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data", partName = "parameters")
    public GJaxbPredictResponse predict(
        @WebParam(partName = "parameters", name = "predict", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
        GJaxbPredict parameters
    ) throws PredictFault;

}
