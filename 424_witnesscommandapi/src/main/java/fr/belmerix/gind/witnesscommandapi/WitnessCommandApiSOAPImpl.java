/*
 * Server-side implementation of WitnessCommandApi. It is bound by endpointInterface to that
 * contract and to the WitnessCommandApi service and WitnessCommandApiSOAP port in the class-path
 * WSDL, and WitnessCommandApi_WitnessCommandApiSOAP_Server publishes an instance of it.
 */
package fr.belmerix.gind.witnesscommandapi;

import java.util.logging.Logger;

import jakarta.jws.WebService;

@WebService(serviceName = "WitnessCommandApi", portName = "WitnessCommandApiSOAP", targetNamespace = "http://gind.belmerix.fr/WitnessCommandApi/", wsdlLocation = "wsdl/WitnessCommandApi.wsdl", endpointInterface = "fr.belmerix.gind.witnesscommandapi.WitnessCommandApi")

public class WitnessCommandApiSOAPImpl implements WitnessCommandApi {

	private static final Logger LOG = Logger.getLogger(WitnessCommandApiSOAPImpl.class.getName());

	/* (non-Javadoc)
	 * @see fr.belmerix.gind.witnesscommandapi.WitnessCommandApi#runSimulationASync(fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASync  parameters )*
	 */
	@Override
	public fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASyncResponse runSimulationASync(
			fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASync parameters)
					throws fr.belmerix.gind.witnesscommandapi.RunSimulationASyncFault {
		// Each call is logged, and the request is then printed through its toString. This body
		// never throws the declared RunSimulationASyncFault.
		LOG.info("Executing operation runSimulationASync");
		System.out.println(parameters);
		fr.belmerix.gind.witnesscommandapi.data.GJaxbRunSimulationASyncResponse _return = null;
		return _return;
	}

}
