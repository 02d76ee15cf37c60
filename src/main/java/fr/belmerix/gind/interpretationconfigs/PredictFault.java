package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbPredictFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of predict; its detail is the predictFault element. It has no (message, detail) constructor,
 * so that (message, null) means (message, cause).
 */
@WebFault(name = "predictFault", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
public class PredictFault extends Exception {

    private GJaxbPredictFault predictFault;

    public PredictFault() {
        super();
    }

    public PredictFault(String message) {
        super(message);
    }

    public PredictFault(String message, Throwable cause) {
        super(message, cause);
    }

    public PredictFault(String message, GJaxbPredictFault predictFault, Throwable cause) {
        super(message, cause);
        this.predictFault = predictFault;
    }

    public GJaxbPredictFault getFaultInfo() {
        return predictFault;
    }

}
