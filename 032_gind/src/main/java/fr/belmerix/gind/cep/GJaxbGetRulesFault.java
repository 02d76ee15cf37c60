/*
 * Fault detail for a failed getRules call: a single required text element that GetRulesFault wraps
 * and exposes through getFaultInfo.
 */
package fr.belmerix.gind.cep;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "getRulesFault" })
@XmlRootElement(name = "getRulesFault")
public class GJaxbGetRulesFault extends AbstractJaxbObject {

	@XmlElement(required = true)
	protected String getRulesFault;

	public String getGetRulesFault() {
		return getRulesFault;
	}

	public void setGetRulesFault(String value) {
		this.getRulesFault = value;
	}

	// True for any non-null value, including an empty string; only an absent or cleared element
	// gives false.
	public boolean isSetGetRulesFault() {
		return (this.getRulesFault != null);
	}

}
