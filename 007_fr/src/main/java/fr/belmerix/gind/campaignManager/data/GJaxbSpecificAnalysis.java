package fr.belmerix.gind.campaignManager.data;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="strategyUsed" type="{http://www.w3.org/2001/XMLSchema}string"/&gt;
 *         &lt;element name="jsonResult" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "strategyUsed", "jsonResult" })
@XmlRootElement(name = "specificAnalysis")
public class GJaxbSpecificAnalysis extends AbstractJaxbObject {

	// Required in the schema, but the setter accepts null, and isSetStrategyUsed then returns
	// false.
	@XmlElement(required = true)
	protected String strategyUsed;
	// Each entry is kept as one string and marshalled as its own jsonResult element, in list
	// order. Its content is not parsed here.
	protected List<String> jsonResult;

	/**
	 * Gets the value of the strategyUsed property.
	 * 
	 * @return
	 *         possible object is
	 *         {@link String }
	 *         
	 */
	public String getStrategyUsed() {
		return strategyUsed;
	}

	/**
	 * Sets the value of the strategyUsed property.
	 * 
	 * @param value
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setStrategyUsed(String value) {
		this.strategyUsed = value;
	}

	/**
	 * Tells whether the strategyUsed property is set.
	 * 
	 */
	public boolean isSetStrategyUsed() {
		return (this.strategyUsed!= null);
	}

	/**
	 * Gets the value of the jsonResult property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list,
	 * not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the Jakarta XML Binding object.
	 * This is why there is not a <CODE>set</CODE> method for the jsonResult property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * <pre>
	 *    getJsonResult().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list
	 * {@link String }
	 * 
	 * 
	 * @return
	 *     The value of the jsonResult property.
	 */
	public List<String> getJsonResult() {
		// Created on first access; later calls return the same live list.
		if (jsonResult == null) {
			jsonResult = new ArrayList<String>();
		}
		return this.jsonResult;
	}

	/**
	 * Tells whether the jsonResult list exists and is not empty.
	 * 
	 */
	public boolean isSetJsonResult() {
		// An empty list reports false, the same as null.
		return ((this.jsonResult!= null)&&(!this.jsonResult.isEmpty()));
	}

	/**
	 * Unsets the value of the jsonResult property.
	 * 
	 */
	public void unsetJsonResult() {
		// Lists handed out earlier by getJsonResult stay detached, so adding to them no longer
		// changes this object.
		this.jsonResult = null;
	}

}
