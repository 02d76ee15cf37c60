/*
 * Web service host that, on initialization, registers one SOAP implementation built from the
 * context map under the name WitnessCommandEndpoint.
 */
package fr.belmerix.gind.witnesscommand.api;

import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;

import java.util.HashMap;
import java.util.Map;

import javax.xml.namespace.QName;

public class WitnessCommandApiWebService extends SPIWebServicePrimitives {

    private String database_host = null;

    private int database_port = -1;

    private String database_name = null;

    private Map<QName, Class<?>> jaxbMapper = new HashMap<QName, Class<?>>();

    public WitnessCommandApiWebService() throws Exception {
	super();
    }

    @Override
    public void onInit(Map<String, Object> context) {
	// This context supplies the output directory, executable path and break time.
	registerWSImplementation("WitnessCommandEndpoint", new WitnessCommandApiSOAPImpl(context));
    }

    public void addJaxbMapping(QName tag, Class<?> clazz) {
	this.jaxbMapper.put(tag, clazz);
    }
}
