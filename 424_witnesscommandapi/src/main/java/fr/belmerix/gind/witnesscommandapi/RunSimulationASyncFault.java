/*
 * Carries a SOAP fault raised by runSimulationASync as a checked exception: the JAX-WS runtime
 * maps it to the runSimulationASyncFault element named in @WebFault. The fault bean passed to a
 * constructor becomes the soapenv:Fault detail, and getFaultInfo returns it.
 */
package fr.belmerix.gind.witnesscommandapi;

import fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASyncFault;

import jakarta.xml.ws.WebFault;

@WebFault(name = "runSimulationASyncFault", targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/data")
public class RunSimulationASyncFault
    extends Exception
{

    /**
     * Java type that goes as soapenv:Fault detail element.
     * 
     */
    private GJaxbRunSimulationASyncFault runSimulationASyncFault;

    public RunSimulationASyncFault() {
        super();
    }

    public RunSimulationASyncFault(String message) {
        super(message);
    }

    public RunSimulationASyncFault(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Only the two constructors that take a GJaxbRunSimulationASyncFault set the detail bean.
     * After the other three constructors, the field keeps its default and getFaultInfo returns
     * null.
     */
    public RunSimulationASyncFault(String message, GJaxbRunSimulationASyncFault runSimulationASyncFault) {
        super(message);
        this.runSimulationASyncFault = runSimulationASyncFault;
    }

    public RunSimulationASyncFault(String message, GJaxbRunSimulationASyncFault runSimulationASyncFault, Throwable cause) {
        super(message, cause);
        this.runSimulationASyncFault = runSimulationASyncFault;
    }

    /**
     * 
     * @return
     *     returns fault bean: fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASyncFault
     */
    public GJaxbRunSimulationASyncFault getFaultInfo() {
        return runSimulationASyncFault;
    }

}
