package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlSchemaType;
import jakarta.xml.bind.annotation.XmlType;

/**
 * one gJaxb type to index the elements of type request to perform an interpretation at runtime. <p>Classe Java pour fr.belmerix.gind.model.interpretation.config.runtimeRequest complex type .
 * <p>
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe
 * <p>
 * <pre>
 * &lt;complexType name="">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.gind.belmerix.fr/model/interpretation/config}name"/>
 *         &lt;element ref="{http://www.gind.belmerix.fr/model/interpretation/config}query"/>
 *         &lt;element ref="{http://www.gind.belmerix.fr/model/interpretation/config}type"/>
 *         &lt;element ref="{http://www.gind.belmerix.fr/model/interpretation/config}description" minOccurs="0"/>
 *         &lt;element ref="{http://www.gind.belmerix.fr/model/interpretation/config}file" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "name",
        "query",
        "type",
        "description",
        "file"
})
@XmlRootElement(name = "runtimeRequest")
public class GJaxbRuntimeRequest extends AbstractJaxbObject {

    // propOrder fixes the marshalled order as name, query, type, description, file. The schema
    // requires the first three, but JAXB does not check this, so they can still be null after
    // unmarshalling.
    @XmlElement(required = true)
    protected String name;
    @XmlElement(required = true)
    protected String query;
    // The enum is declared as xs:string in the schema, so it travels as a plain string value.
    @XmlElement(required = true)
    @XmlSchemaType(name = "string")
    protected GJaxbDatabaseRequestType type;
    // description and file are optional (minOccurs 0), and a null value leaves the element out of
    // the XML.
    protected String description;
    protected String file;

    /**
     * Obtient la valeur de la propriété name.
     *
     * @return possible object is
     * {@link String }
     */
    public String getName() {
        return name;
    }

    /**
     * Définit la valeur de la propriété name.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Checks whether the name property is set.
     */
    public boolean isSetName() {
        // Like the other isSet methods here, this tests only for null, so an empty string counts
        // as set.
        return ((this.name != null));
    }

    /**
     * Obtient la valeur de la propriété query.
     *
     * @return possible object is
     * {@link String }
     */
    public String getQuery() {
        return query;
    }

    /**
     * Définit la valeur de la propriété query.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setQuery(String value) {
        this.query = value;
    }

    /**
     * Checks whether the query property is set.
     */
    public boolean isSetQuery() {
        return ((this.query != null));
    }

    /**
     * Obtient la valeur de la propriété type.
     *
     * @return possible object is
     * {@link GJaxbDatabaseRequestType }
     */
    public GJaxbDatabaseRequestType getType() {
        return type;
    }

    /**
     * Définit la valeur de la propriété type.
     *
     * @param value allowed object is
     *              {@link GJaxbDatabaseRequestType }
     */
    public void setType(GJaxbDatabaseRequestType value) {
        this.type = value;
    }

    /**
     * Checks whether the type property is set.
     */
    public boolean isSetType() {
        return ((this.type != null));
    }

    /**
     * Obtient la valeur de la propriété description.
     *
     * @return possible object is
     * {@link String }
     */
    public String getDescription() {
        return description;
    }

    /**
     * Définit la valeur de la propriété description.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Checks whether the description property is set.
     */
    public boolean isSetDescription() {
        return ((this.description != null));
    }

    /**
     * Obtient la valeur de la propriété file.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFile() {
        return file;
    }

    /**
     * Définit la valeur de la propriété file.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFile(String value) {
        this.file = value;
    }

    /**
     * Checks whether the file property is set.
     */
    public boolean isSetFile() {
        return ((this.file != null));
    }

}
