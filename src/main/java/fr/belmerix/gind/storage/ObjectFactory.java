/*
 * JAXB registry for the storage contract: one factory method for each request and response element
 * of the get, put, query, update, remove and removeAll operations. Each returns a new empty object
 * that the caller fills through its setters or live lists.
 */
package fr.belmerix.gind.storage;

import fr.belmerix.gind.marshaller.AbstractJaxbObjectFactory;

import jakarta.xml.bind.annotation.XmlRegistry;

/**
 * Registered for the XML and JSON contexts, and named by the storage contract's XmlSeeAlso.
 */
@XmlRegistry
public class ObjectFactory extends AbstractJaxbObjectFactory {

	/**
	 * Public no-argument constructor, which the JAXB runtime uses to instantiate the registry.
	 */
	public ObjectFactory() {
	}

	public GJaxbGet createGJaxbGet() {
		return new GJaxbGet();
	}

	public GJaxbGetResponse createGJaxbGetResponse() {
		return new GJaxbGetResponse();
	}

	public GJaxbPut createGJaxbPut() {
		return new GJaxbPut();
	}

	public GJaxbPutResponse createGJaxbPutResponse() {
		return new GJaxbPutResponse();
	}

	public GJaxbQuery createGJaxbQuery() {
		return new GJaxbQuery();
	}

	public GJaxbQueryResponse createGJaxbQueryResponse() {
		return new GJaxbQueryResponse();
	}

	public GJaxbUpdate createGJaxbUpdate() {
		return new GJaxbUpdate();
	}

	public GJaxbUpdateResponse createGJaxbUpdateResponse() {
		return new GJaxbUpdateResponse();
	}

	public GJaxbRemove createGJaxbRemove() {
		return new GJaxbRemove();
	}

	public GJaxbRemoveResponse createGJaxbRemoveResponse() {
		return new GJaxbRemoveResponse();
	}

	public GJaxbRemoveAll createGJaxbRemoveAll() {
		return new GJaxbRemoveAll();
	}

	public GJaxbRemoveAllResponse createGJaxbRemoveAllResponse() {
		return new GJaxbRemoveAllResponse();
	}

}
