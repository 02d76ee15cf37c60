/*
 * A checked exception for a neo4j SOAP fault whose detail is the Fault element. The unmarshalled
 * detail bean is held in faultInfo and returned by getFaultInfo.
 */
package fr.weltavo.emac.neo4j;

import fr.belmerix.gind.neo4j.GJaxbFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "Fault", targetNamespace = "http://www.emac.weltavo.fr/neo4j/")
public class FaultMessage
    extends Exception
{

    /**
     * Holds whatever bean the constructor received and does not check it for null.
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

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.neo4j.GJaxbFault
     */
    public GJaxbFault getFaultInfo() {
        return faultInfo;
    }

}
