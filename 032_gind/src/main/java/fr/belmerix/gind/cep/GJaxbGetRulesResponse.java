/*
 * Response body for getRules, holding a repeated cepRule element of rule data beans. The list is
 * created lazily, so callers fill it by adding to what getCepRule returns.
 */
package fr.belmerix.gind.cep;

import fr.belmerix.gind.data.ceprules.GJaxbCepRule;
import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "cepRule" })
@XmlRootElement(name = "getRulesResponse")
public class GJaxbGetRulesResponse extends AbstractJaxbObject {

	@XmlElement(namespace = "http://www.gind.belmerix.fr/data/CepRules")
	protected List<GJaxbCepRule> cepRule;

	// Returns the live list rather than a copy, creating an empty one on first use; there is no
	// setter, so changes go through this list.
	public List<GJaxbCepRule> getCepRule() {
		if (cepRule == null) {
			cepRule = new ArrayList<GJaxbCepRule>();
		}
		return this.cepRule;
	}

	// An empty list counts as unset, the same as null.
	public boolean isSetCepRule() {
		return ((this.cepRule != null) && (!this.cepRule.isEmpty()));
	}

	public void unsetCepRule() {
		this.cepRule = null;
	}

}
