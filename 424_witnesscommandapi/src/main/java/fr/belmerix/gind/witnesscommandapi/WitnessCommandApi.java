/*
 * Declares the contract for the WitnessCommandApi port: one request-response operation that takes
 * a GJaxbRunSimulationASync element and answers with a GJaxbRunSimulationASyncResponse or a
 * RunSimulationASyncFault. WitnessCommandApiSOAPImpl implements it on the server, and
 * WitnessCommandApi_Service hands out client proxies of it.
 */
package fr.belmerix.gind.witnesscommandapi;

import fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASync;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASyncResponse;
import fr.belmerix.gind.witnesscommandapi.data.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/", name = "WitnessCommandApi")
@XmlSeeAlso({
    ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface WitnessCommandApi {


    // With BARE parameter style the whole parameters object is itself the message body element, so
    // the name and namespace given here are exactly what goes on the wire.
    @WebMethod(action = "http://gind.belmerix.fr/WitnessCommandApi/runSimulationASync")
    @WebResult(name = "runSimulationASyncResponse", targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/data", partName = "parameters")
    public GJaxbRunSimulationASyncResponse runSimulationASync(
        @WebParam(partName = "parameters", name = "runSimulationASync", targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/data")
        GJaxbRunSimulationASync parameters)
        throws RunSimulationASyncFault
    ;

}
