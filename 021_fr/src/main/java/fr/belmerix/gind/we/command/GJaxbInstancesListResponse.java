package fr.belmerix.gind.we.command;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "instance", "processQName" })
@XmlRootElement(name = "instancesListResponse")
public class GJaxbInstancesListResponse extends AbstractJaxbObject {

	// This field is bound even without an annotation, because field access maps every
	// non-transient field. Each list item is written as a repeated instance element.
	protected List<GJaxbInstance> instance;
	@XmlElement(required = true)
	protected QName processQName;

	/**
	 * Gets the value of the instance property.
	 * 
	 * <p>
	 * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the
	 * returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the instance property.
	 * 
	 * <p>
	 * For example, to add a new item, do as follows:
	 * 
	 * <pre>
	 * getInstance().add(newItem);
	 * </pre>
	 * 
	 * 
	 * <p>
	 * Objects of the following type(s) are allowed in the list {@link GJaxbInstance }
	 * 
	 * 
	 */
	public List<GJaxbInstance> getInstance() {
		// The list is created lazily, so this getter never returns null and callers add to the
		// live list.
		if (instance == null) {
			instance = new ArrayList<GJaxbInstance>();
		}
		return this.instance;
	}

	/**
	 * Returns true if instance is set.
	 * 
	 * @return
	 */
	public boolean isSetInstance() {
		// An empty list returns false, just like a null one.
		return ((this.instance != null) && (!this.instance.isEmpty()));
	}

	public void unsetInstance() {
		// After unsetting, the next getInstance call starts a fresh empty list.
		this.instance = null;
	}

	/**
	 * Gets the value of the processQName property.
	 * 
	 * @return possible object is {@link QName }
	 * 
	 */
	public QName getProcessQName() {
		return processQName;
	}

	/**
	 * Sets the value of the processQName property.
	 * 
	 * @param value
	 *            allowed object is {@link QName }
	 * 
	 */
	public void setProcessQName(QName value) {
		this.processQName = value;
	}

	/**
	 * Returns true if processQName is set.
	 * 
	 * @return
	 */
	public boolean isSetProcessQName() {
		return (this.processQName != null);
	}

}
