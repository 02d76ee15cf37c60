/*
 * Checked exception for faults of the operation that lists predefined labelling methods, keeping a
 * message, an optional cause and an optional detail object exposed through getFaultInfo for the
 * JAX-WS runtime.
 */
package fr.belmerix.gind.interpretationconfigs;

import fr.belmerix.gind.model.interpretation.config.GJaxbGetAllPredefinedLabelMethodsFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of getAllPredefinedLabelMethods; its detail is the getAllPredefinedLabelMethodsFault element. It has no (message, detail) constructor,
 * so that (message, null) means (message, cause).
 */
@WebFault(name = "getAllPredefinedLabelMethodsFault", targetNamespace = "http://www.gind.belmerix.fr/InterpretationConfigs/data")
public class GetAllPredefinedLabelMethodsFault extends Exception {

    private GJaxbGetAllPredefinedLabelMethodsFault getAllPredefinedLabelMethodsFault;

    public GetAllPredefinedLabelMethodsFault() {
        super();
    }

    public GetAllPredefinedLabelMethodsFault(String message) {
        super(message);
    }

    public GetAllPredefinedLabelMethodsFault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The only constructor that stores the detail; passing null here gives the same state as the
     * message-and-cause constructor.
     */
    public GetAllPredefinedLabelMethodsFault(String message, GJaxbGetAllPredefinedLabelMethodsFault getAllPredefinedLabelMethodsFault, Throwable cause) {
        super(message, cause);
        this.getAllPredefinedLabelMethodsFault = getAllPredefinedLabelMethodsFault;
    }

    /**
     * Null when the exception was built by any of the first three constructors.
     */
    public GJaxbGetAllPredefinedLabelMethodsFault getFaultInfo() {
        return getAllPredefinedLabelMethodsFault;
    }

}
