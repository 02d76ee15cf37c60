/*
 * SOAP contract implemented both by the MongoDB-backed server and by the SOAP client, so callers
 * can hold a Timeseries without knowing which one they have. BARE style makes each method's single
 * parameter the whole body element and its return value the whole answer element. @XmlSeeAlso
 * brings this package's ObjectFactory and the sensors model's ObjectFactory into the JAXB context.
 */
package fr.belmerix.gind.timeseries;

import jakarta.jws.WebMethod;
import jakarta.jws.WebParam;
import jakarta.jws.WebResult;
import jakarta.jws.WebService;
import jakarta.jws.soap.SOAPBinding;
import jakarta.xml.bind.annotation.XmlSeeAlso;

/**
 * The time-series service: collections of points (time, tags, fields) per collaboration and knowledge
 * space, written one point at a time, dumped and restored as zips.
 */
@WebService(targetNamespace = "http://www.gind.belmerix.fr/timeseries/", name = "timeseries")
@SOAPBinding(parameterStyle = SOAPBinding.ParameterStyle.BARE)
@XmlSeeAlso({ ObjectFactory.class, fr.belmerix.gind.sensors.model.ObjectFactory.class })
public interface Timeseries {

	// In every operation, the action is the service namespace with a trailing slash plus the
	// operation name, while the body elements use the namespace without that slash, as
	// package-info declares.
	@WebMethod(action = "http://www.gind.belmerix.fr/timeseries/createTimeseriesCollection")
	@WebResult(name = "createTimeseriesCollectionResponse", targetNamespace = "http://www.gind.belmerix.fr/timeseries", partName = "parameters")
	public GJaxbCreateTimeseriesCollectionResponse createTimeseriesCollection(@WebParam(partName = "parameters", name = "createTimeseriesCollection", targetNamespace = "http://www.gind.belmerix.fr/timeseries") GJaxbCreateTimeseriesCollection parameters)
			throws FaultMessage;

	// Stores one point; the answer is empty, so getting it back only confirms success.
	@WebMethod(action = "http://www.gind.belmerix.fr/timeseries/write")
	@WebResult(name = "writeResponse", targetNamespace = "http://www.gind.belmerix.fr/timeseries", partName = "parameters")
	public GJaxbWriteResponse write(@WebParam(partName = "parameters", name = "write", targetNamespace = "http://www.gind.belmerix.fr/timeseries") GJaxbWrite parameters)
			throws FaultMessage;

	@WebMethod(action = "http://www.gind.belmerix.fr/timeseries/getTimeseriesCollectionNames")
	@WebResult(name = "getTimeseriesCollectionNamesResponse", targetNamespace = "http://www.gind.belmerix.fr/timeseries", partName = "parameters")
	public GJaxbGetTimeseriesCollectionNamesResponse getTimeseriesCollectionNames(@WebParam(partName = "parameters", name = "getTimeseriesCollectionNames", targetNamespace = "http://www.gind.belmerix.fr/timeseries") GJaxbGetTimeseriesCollectionNames parameters)
			throws FaultMessage;

	// The zip list of the answer has the same type as a restore request's zip list and can be
	// passed into it as is.
	@WebMethod(action = "http://www.gind.belmerix.fr/timeseries/dumpTimeseriesCollection")
	@WebResult(name = "dumpTimeseriesCollectionResponse", targetNamespace = "http://www.gind.belmerix.fr/timeseries", partName = "parameters")
	public GJaxbDumpTimeseriesCollectionResponse dumpTimeseriesCollection(@WebParam(partName = "parameters", name = "dumpTimeseriesCollection", targetNamespace = "http://www.gind.belmerix.fr/timeseries") GJaxbDumpTimeseriesCollection parameters)
			throws FaultMessage;

	// Both implementations report every failure, including a malformed archive, as the declared
	// FaultMessage rather than as an unchecked exception.
	@WebMethod(action = "http://www.gind.belmerix.fr/timeseries/restoreTimeseriesCollection")
	@WebResult(name = "restoreTimeseriesCollectionResponse", targetNamespace = "http://www.gind.belmerix.fr/timeseries", partName = "parameters")
	public GJaxbRestoreTimeseriesCollectionResponse restoreTimeseriesCollection(@WebParam(partName = "parameters", name = "restoreTimeseriesCollection", targetNamespace = "http://www.gind.belmerix.fr/timeseries") GJaxbRestoreTimeseriesCollection parameters)
			throws FaultMessage;

}
