/*
 * A checked SOAP fault exception whose optional detail object is returned by getFaultInfo, the
 * accessor JAX-WS reads for a fault's detail.
 */
package fr.weltavo.emac.campaignmanager;

import fr.belmerix.gind.campaignManager.GJaxbFindScenarioByIdFault;

import jakarta.xml.ws.WebFault;

/**
 * The fault of findScenarioById, whose detail is a findScenarioByIdFault element.
 */
@WebFault(name = "findScenarioByIdFault", targetNamespace = "http://www.emac.weltavo.fr/campaignManager")
public class FindScenarioByIdFault extends Exception {

    private GJaxbFindScenarioByIdFault fault;

    /**
     * With this constructor no detail is set, so getFaultInfo returns null.
     */
    public FindScenarioByIdFault(String message, Throwable cause) {
        super(message, cause);
    }

    public FindScenarioByIdFault(String message, GJaxbFindScenarioByIdFault fault, Throwable cause) {
        super(message, cause);
        this.fault = fault;
    }

    public GJaxbFindScenarioByIdFault getFaultInfo() {
        return this.fault;
    }
}
