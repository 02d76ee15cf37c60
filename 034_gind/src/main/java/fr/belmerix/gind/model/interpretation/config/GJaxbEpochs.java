package fr.belmerix.gind.model.interpretation.config;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import java.util.ArrayList;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

/**
 * trainning statistics for each epoch. <p>Classe Java pour fr.belmerix.gind.model.interpretation.config.epochs complex type .
 * <p>
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe
 * <p>
 * <pre>
 * &lt;complexType name="">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://www.gind.belmerix.fr/model/interpretation/config}epoch" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "epoch"
})
@XmlRootElement(name = "epochs")
public class GJaxbEpochs extends AbstractJaxbObject {

    // This stays null until getEpoch or unmarshalling fills it. Code that reads the field directly
    // must handle null.
    protected List<GJaxbEpoch> epoch;

    /**
     * Gets the value of the epoch property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the epoch property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getEpoch().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objets de la classe suivante sont autorisés pour la propriété epoch.
     * {@link GJaxbEpoch }
     *
     * @return The value of the epoch property.
     */
    public List<GJaxbEpoch> getEpoch() {
        // Creating the list lazily means getEpoch never returns null. Each call returns the same
        // list until unsetEpoch runs.
        if (epoch == null) {
            epoch = new ArrayList<>();
        }
        return epoch;
    }

    /**
     * Checks whether the epoch property is set:
     * true if at least one value is set
     */
    public boolean isSetEpoch() {
        // An empty list counts as unset, the same as null, even though the schema requires at
        // least one epoch element.
        return ((this.epoch != null) && (!this.epoch.isEmpty()));
    }

    /**
     * Unsets the epoch property.
     */
    public void unsetEpoch() {
        // This drops the list, so the next getEpoch starts a new empty one. Lists obtained earlier
        // keep their items but are no longer part of this object.
        this.epoch = null;
    }

}
