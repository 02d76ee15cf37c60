package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.metamodel.GJaxbMetaModelPropertyType;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * gJaxb root element. <p>Classe Java pour fr.belmerix.gind.model.interpretation.config.metaProperty complex type .
 * <p>
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe
 * <p>
 * <pre>
 * &lt;complexType name="">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.gind.belmerix.fr/modeler/metaModel}property"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "property"
})
@XmlRootElement(name = "metaProperty")
public class GJaxbMetaProperty extends AbstractJaxbObject {

    // The child element lives in the metaModel namespace, not in this package's config namespace,
    // and it must keep that namespace to match the XML. required=true shapes the schema, but JAXB
    // does not enforce it, so a missing element unmarshals to null.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/metaModel", required = true)
    protected GJaxbMetaModelPropertyType property;

    /**
     * Obtient la valeur de la propriété property.
     *
     * @return possible object is
     * {@link GJaxbMetaModelPropertyType }
     */
    public GJaxbMetaModelPropertyType getProperty() {
        return property;
    }

    /**
     * Définit la valeur de la propriété property.
     *
     * @param value allowed object is
     *              {@link GJaxbMetaModelPropertyType }
     */
    public void setProperty(GJaxbMetaModelPropertyType value) {
        this.property = value;
    }

    /**
     * Checks whether the property property is set.
     */
    public boolean isSetProperty() {
        // This is only a null check, so a property object with no content still counts as set.
        return ((this.property != null));
    }

}
