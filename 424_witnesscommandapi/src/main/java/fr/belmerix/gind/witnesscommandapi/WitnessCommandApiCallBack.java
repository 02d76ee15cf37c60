/*
 * Declares the callback contract: printSimulationReport takes a GJaxbPrintSimulationReport and
 * returns a GJaxbPrintSimulationReportResponse, and unlike runSimulationASync it declares no
 * fault. WitnessCommandApiCallBackSOAPImpl implements it, and WitnessCommandCallBack builds client
 * proxies for it.
 */
package fr.belmerix.gind.witnesscommandapi;

import fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReport;
import fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReportResponse;
import fr.belmerix.gind.witnesscommandapi.data.ObjectFactory;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

@WebService(targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/", name = "WitnessCommandApiCallBack")
@XmlSeeAlso({
    ObjectFactory.class
})
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface WitnessCommandApiCallBack {


    // Shares the target namespace and ObjectFactory with WitnessCommandApi, so both contracts take
    // their request and response types from the same data package. BARE style sends the parameters
    // object as the body element itself.
    @WebMethod(action = "http://gind.belmerix.fr/WitnessCommandApi/printSimulationReport")
    @WebResult(name = "printSimulationReportResponse", targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/data", partName = "parameters")
    public GJaxbPrintSimulationReportResponse printSimulationReport(
        @WebParam(partName = "parameters", name = "printSimulationReport", targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/data")
        GJaxbPrintSimulationReport parameters);

}
