/*
 * Binds a resourcesToDownload element that holds a list of URL strings; getUrl creates the list
 * when first asked, and isSetUrl tells a filled list apart from an absent or empty one.
 */
package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {"url"})
@XmlRootElement(name = "resourcesToDownload")
public class GJaxbResourcesToDownload extends AbstractJaxbObject {

    protected List<String> url;

    public List<String> getUrl() {
        // The list is created on first access, so getUrl never returns null, and callers add URLs
        // straight to the list it returns.
        if (url == null) {
            url = new ArrayList<String>();
        }
        return this.url;
    }

    public boolean isSetUrl() {
        return ((this.url != null) && (!this.url.isEmpty()));
    }

    public void unsetUrl() {
        this.url = null;
    }
}
