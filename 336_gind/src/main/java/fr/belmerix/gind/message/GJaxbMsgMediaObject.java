package fr.belmerix.gind.message;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the fields directly, not the accessors; propOrder makes type always come
 * before url in the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MsgMediaObject", propOrder = { 
		"type", 
		"url"
})
public class GJaxbMsgMediaObject extends AbstractJaxbObject{

	/*************************************
	 * ATTRIBUTES
	 *************************************/

	protected String type;
	protected String url;

	/*************************************
	 * METHODS
	 *************************************/

	public String getType() {
		return type;
	}

	public void setType(String value) {
		this.type = value;
	}

	// An empty string counts as set; only null means absent.
	public boolean isSetType() {
		return (this.type != null);
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String value) {
		this.url = value;
	}

	public boolean isSetUrl() {
		return (this.url != null);
	}



}
