/*
 * Checked exception declared by every CampaignManagerItf operation except findScenarioById. It
 * carries an optional GJaxbFault as the SOAP fault detail under the element "fault" of the
 * campaignManager namespace.
 */
package fr.weltavo.emac.campaignmanager;

import fr.belmerix.gind.campaignManager.GJaxbFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "fault", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
public class CampaignFault extends Exception {

    private GJaxbFault fault;

    public CampaignFault() {
        super();
    }

    public CampaignFault(String message) {
        super(message);
    }

    public CampaignFault(String message, Throwable cause) {
        super(message, cause);
    }

    public CampaignFault(String message, GJaxbFault fault) {
        super(message);
        this.fault = fault;
    }

    public CampaignFault(String message, GJaxbFault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    /**
     * Returns null when no GJaxbFault was passed to the constructor.
     */
    public GJaxbFault getFaultInfo() {
        return this.fault;
    }
}
