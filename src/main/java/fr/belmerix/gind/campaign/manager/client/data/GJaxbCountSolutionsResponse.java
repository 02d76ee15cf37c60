/*
 * Binds a countSolutionsResponse element carrying the number of solutions.
 */
package fr.belmerix.gind.campaign.manager.client.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * Response: the number of solutions stored for the campaign.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "solutionsNumber" })
@XmlRootElement(name = "countSolutionsResponse")
public class GJaxbCountSolutionsResponse extends AbstractJaxbObject {

	// Primitive int, so it cannot be absent: it starts at 0 and has no isSet method, which means a
	// missing element and a count of zero read the same.
	protected int solutionsNumber;

	public int getSolutionsNumber() {
		return solutionsNumber;
	}

	public void setSolutionsNumber(int value) {
		this.solutionsNumber = value;
	}
}
