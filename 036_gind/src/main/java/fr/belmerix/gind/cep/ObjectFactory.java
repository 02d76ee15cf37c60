/*
 * Gives JAXB one no-argument factory method for each Cep message type, each returning a new empty
 * instance. The types are the request, response and fault bodies of the deploy, deployFromURL,
 * undeploy, getTopology and getTopologies operations, plus one generic GJaxbFault.
 */
package fr.belmerix.gind.cep;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * JAXB reads the create methods of an XmlRegistry class to learn which classes it may build, so a
 * new Cep message type needs its own create method here.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {
	public GJaxbDeploy createGJaxbDeploy() {
		return new GJaxbDeploy();
	}

	public GJaxbDeployResponse createGJaxbDeployResponse() {
		return new GJaxbDeployResponse();
	}

	public GJaxbUndeploy createGJaxbUndeploy() {
		return new GJaxbUndeploy();
	}

	public GJaxbUndeployResponse createGJaxbUndeployResponse() {
		return new GJaxbUndeployResponse();
	}

	public GJaxbGetTopology createGJaxbGetTopology() {
		return new GJaxbGetTopology();
	}

	public GJaxbGetTopologyResponse createGJaxbGetTopologyResponse() {
		return new GJaxbGetTopologyResponse();
	}

	public GJaxbGetTopologies createGJaxbGetTopologies() {
		return new GJaxbGetTopologies();
	}

	public GJaxbGetTopologiesResponse createGJaxbGetTopologiesResponse() {
		return new GJaxbGetTopologiesResponse();
	}

	/**
	 * Generic fault body, kept apart from the operation-specific fault types.
	 */
	public GJaxbFault createGJaxbFault() {
		return new GJaxbFault();
	}

	public GJaxbUndeployFault createGJaxbUndeployFault() {
		return new GJaxbUndeployFault();
	}

	public GJaxbDeployFault createGJaxbDeployFault() {
		return new GJaxbDeployFault();
	}

	public GJaxbGetTopologyFault createGJaxbGetTopologyFault() {
		return new GJaxbGetTopologyFault();
	}

	public GJaxbGetTopologiesFault createGJaxbGetTopologiesFault() {
		return new GJaxbGetTopologiesFault();
	}

	public GJaxbDeployFromURL createGJaxbDeployFromURL() {
		return new GJaxbDeployFromURL();
	}

	public GJaxbDeployFromURLResponse createGJaxbDeployFromURLResponse() {
		return new GJaxbDeployFromURLResponse();
	}

	public GJaxbDeployFromURLFault createGJaxbDeployFromURLFault() {
		return new GJaxbDeployFromURLFault();
	}

}
