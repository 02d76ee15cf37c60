package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbLearnASyncCallBackFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of learnASyncCallBack; its detail is the learnASyncCallBackFault element. It has no (message, detail) constructor,
 * so that (message, null) means (message, cause).
 */
@WebFault(name = "learnASyncCallBackFault", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
public class LearnASyncCallBackFault extends Exception {

    private GJaxbLearnASyncCallBackFault learnASyncCallBackFault;

    public LearnASyncCallBackFault() {
        super();
    }

    public LearnASyncCallBackFault(String message) {
        super(message);
    }

    public LearnASyncCallBackFault(String message, Throwable cause) {
        super(message, cause);
    }

    public LearnASyncCallBackFault(String message, GJaxbLearnASyncCallBackFault learnASyncCallBackFault, Throwable cause) {
        super(message, cause);
        this.learnASyncCallBackFault = learnASyncCallBackFault;
    }

    public GJaxbLearnASyncCallBackFault getFaultInfo() {
        return learnASyncCallBackFault;
    }

}
