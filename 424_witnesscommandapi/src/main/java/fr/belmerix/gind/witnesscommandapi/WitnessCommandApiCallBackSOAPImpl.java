/*
 * Server-side implementation of WitnessCommandApiCallBack. The endpointInterface attribute ties it
 * to that contract and to the WitnessCommandCallBack service and WitnessCommandApiCallBackSOAP
 * port in the class-path WSDL, and WitnessCommandApiCallBack_WitnessCommandApiCallBackSOAP_Server
 * publishes an instance of it.
 */
package fr.belmerix.gind.witnesscommandapi;

import java.util.logging.Logger;

import jakarta.jws.WebService;

@WebService(serviceName = "WitnessCommandCallBack", portName = "WitnessCommandApiCallBackSOAP", targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/", wsdlLocation = "wsdl/WitnessCommandApi.wsdl", endpointInterface = "fr.belmerix.gind.witnesscommandapi.WitnessCommandApiCallBack")

public class WitnessCommandApiCallBackSOAPImpl implements WitnessCommandApiCallBack {

	private static final Logger LOG = Logger.getLogger(WitnessCommandApiCallBackSOAPImpl.class.getName());

	/* (non-Javadoc)
	 * @see fr.belmerix.gind.witnesscommandapi.WitnessCommandApiCallBack#printSimulationReport(fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReport  parameters )*
	 */
	@Override
	public fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReportResponse printSimulationReport(
			fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReport parameters) {
		// Each call is logged through java.util.logging, and the request is then written to
		// standard output through its toString.
		LOG.info("Executing operation printSimulationReport");
		System.out.println(parameters);
		fr.belmerix.gind.witnesscommandapi.data.GJaxbPrintSimulationReportResponse _return = null;
		return _return;
	}

}
