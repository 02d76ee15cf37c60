/*
 * Checked exception that the models service declares for its operations. It is mapped to the fault
 * element and carries an optional fault payload alongside the message and the cause.
 */
package fr.belmerix.gind.gov.models_gov;

import jakarta.xml.ws.WebFault;

@WebFault(name = "fault", targetNamespace = "http://www.gind.belmerix.fr/gov/models_gov/")
public class FaultMessage extends Exception {

    /**
     * May be null; the service builds it without fault info.
     */
    private GJaxbFault faultInfo;

    public FaultMessage(String message, GJaxbFault faultInfo) {
        super(message);
        this.faultInfo = faultInfo;
    }

    public FaultMessage(String message, GJaxbFault faultInfo, Throwable cause) {
        super(message, cause);
        this.faultInfo = faultInfo;
    }

    public GJaxbFault getFaultInfo() {
        return this.faultInfo;
    }
}
