/*
 * JAXB binding of a query answer: any number of arbitrary elements, kept in document order, each
 * unmarshalled laxly.
 */
package fr.belmerix.gind.storage;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlAnyElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "any" })
@XmlRootElement(name = "queryResponse")
public class GJaxbQueryResponse extends AbstractJaxbObject {

	@XmlAnyElement(lax = true)
	protected List<Object> any;

	/**
	 * The live list: callers add the documents to it.
	 */
	public List<Object> getAny() {
		// Created on first access so the list is never null for callers; an answer with no
		// elements gives an empty list.
		if (any == null) {
			any = new ArrayList<Object>();
		}
		return this.any;
	}

	public boolean isSetAny() {
		return ((this.any != null) && (!this.any.isEmpty()));
	}

}
