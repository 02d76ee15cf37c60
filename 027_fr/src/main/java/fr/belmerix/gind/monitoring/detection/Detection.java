package fr.belmerix.gind.monitoring.detection;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * Service endpoint interface of the GIND detection service.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/monitoring/detection/", name = "detection")
@XmlSeeAlso({ ObjectFactory.class, fr.belmerix.gind.monitoring.detectionReport.ObjectFactory.class,
		fr.belmerix.gind.modeler.genericmodel.ObjectFactory.class,
		fr.belmerix.gind.modeler.metamodel.ObjectFactory.class,
		fr.belmerix.gind.detectiongeneratorinstance.ObjectFactory.class })
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
public interface Detection {

	/**
	 * Detect operation
	 * 
	 * @param parameters
	 * @return returns fr.belmerix.gind.monitoring.detection.GJaxbDetectResponse
	 * @throws DetectFault
	 */
	@WebMethod(action = "http://www.gind.belmerix.fr/monitoring/detection/detect")
	@WebResult(name = "detectResponse", targetNamespace = "http://www.gind.belmerix.fr/monitoring/detection/", partName = "parameters")
	public GJaxbDetectResponse detect(
			@WebParam(name = "detect", targetNamespace = "http://www.gind.belmerix.fr/monitoring/detection/", partName = "parameters") GJaxbDetect parameters)
			throws DetectFault;

}
