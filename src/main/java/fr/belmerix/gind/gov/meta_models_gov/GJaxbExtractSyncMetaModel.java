/*
 * Binds the extractSyncMetaModel request, which describes what metamodel content to extract: an
 * optional extraction query (domain, package and query string), a knowledge space from the
 * sharedOptions package, labels and credentials. It is also the required payload of
 * GJaxbExtractASyncMetaModel, so a field added here appears in both the synchronous and
 * asynchronous requests. Every field is optional, nulls are omitted when marshalling, and the
 * label list is created lazily.
 */
package fr.belmerix.gind.gov.meta_models_gov;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.sharedOptions.GJaxbSelectedKnowledgeSpace;
import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;
import java.util.ArrayList;
import java.util.List;
import javax.xml.namespace.QName;

/**
 * propOrder places label last, after selectedKnowledgeSpace, which differs from the order used in
 * the effective domain request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "authInfo", "extractionQuery", "selectedKnowledgeSpace", "label" })
@XmlRootElement(name = "extractSyncMetaModel")
public class GJaxbExtractSyncMetaModel extends AbstractJaxbObject {

    @XmlElement(namespace = "http://www.gind.belmerix.fr/gov/models_gov/")
    protected String authInfo;
    // A nested anonymous type, so the query is written as an extractionQuery element containing
    // its three children.
    protected ExtractionQuery extractionQuery;
    @XmlElement(namespace = "http://www.gind.belmerix.fr/sharedOptions")
    protected GJaxbSelectedKnowledgeSpace selectedKnowledgeSpace;
    protected List<String> label;

    public String getAuthInfo() {
        return authInfo;
    }

    public void setAuthInfo(String value) {
        this.authInfo = value;
    }

    public boolean isSetAuthInfo() {
        return (this.authInfo != null);
    }

    public ExtractionQuery getExtractionQuery() {
        return extractionQuery;
    }

    public void setExtractionQuery(ExtractionQuery value) {
        this.extractionQuery = value;
    }

    public boolean isSetExtractionQuery() {
        return (this.extractionQuery != null);
    }

    public GJaxbSelectedKnowledgeSpace getSelectedKnowledgeSpace() {
        return selectedKnowledgeSpace;
    }

    public void setSelectedKnowledgeSpace(GJaxbSelectedKnowledgeSpace value) {
        this.selectedKnowledgeSpace = value;
    }

    public boolean isSetSelectedKnowledgeSpace() {
        return (this.selectedKnowledgeSpace != null);
    }

    // Lazily creates and returns the backing list. Adding to it changes the request, and emptying
    // it makes isSetLabel return false again.
    public List<String> getLabel() {
        if (label == null) {
            label = new ArrayList<String>();
        }
        return this.label;
    }

    public boolean isSetLabel() {
        return ((this.label != null) && (!this.label.isEmpty()));
    }

    // All three parts are independent and optional, and nothing here requires domain, package and
    // query to be set together.
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = { "domain", "_package", "query" })
    public static class ExtractionQuery extends AbstractJaxbObject {

        protected QName domain;
        // package is a Java keyword, so the field is named _package and this annotation maps it
        // back to a package element, while the accessors drop the underscore.
        @XmlElement(name = "package")
        protected QName _package;
        // A plain string passed through unchanged, with no parsing or validation in this class.
        protected String query;

        public QName getDomain() {
            return domain;
        }

        public void setDomain(QName value) {
            this.domain = value;
        }

        public boolean isSetDomain() {
            return (this.domain != null);
        }

        public QName getPackage() {
            return _package;
        }

        public void setPackage(QName value) {
            this._package = value;
        }

        public boolean isSetPackage() {
            return (this._package != null);
        }

        public String getQuery() {
            return query;
        }

        public void setQuery(String value) {
            this.query = value;
        }

        public boolean isSetQuery() {
            return (this.query != null);
        }
    }
}
