package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *                     <p>An AI agent try to identify parts from inprecise information.</p>
 *                     
 *         
 * 
 * <p>Classe Java pour anonymous complex type.
 * 
 * <p>Le fragment de schéma suivant indique le contenu attendu figurant dans cette classe.
 * 
 * <pre>{@code
 * <complexType>
 *   <complexContent>
 *     <restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       <sequence>
 *         <element ref="{http://www.emac.weltavo.fr/gov/AI-chatbot}unpreciseAddressInput" maxOccurs="unbounded" minOccurs="0"/>
 *       </sequence>
 *     </restriction>
 *   </complexContent>
 * </complexType>
 * }</pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "unpreciseAddressInput"
})
@XmlRootElement(name = "unpreciseQuery")
public class GJaxbUnpreciseQuery
    extends AbstractJaxbObject
{

    // Zero or more unpreciseAddressInput entries, marshalled in list order, and the query is valid
    // with none. The field stays null until read or unmarshalled.
    protected List<GJaxbUnpreciseAddressInput> unpreciseAddressInput;

    /**
     * Gets the value of the unpreciseAddressInput property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the unpreciseAddressInput property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getUnpreciseAddressInput().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbUnpreciseAddressInput }
     * 
     * 
     * @return
     *     The value of the unpreciseAddressInput property.
     */
    public List<GJaxbUnpreciseAddressInput> getUnpreciseAddressInput() {
        // The list is created on the first read, so the getter never returns null and callers can
        // add directly into this query's own list.
        if (unpreciseAddressInput == null) {
            unpreciseAddressInput = new ArrayList<GJaxbUnpreciseAddressInput>();
        }
        return this.unpreciseAddressInput;
    }

    // False when the list is null or empty, so a query with no inputs reports unset.
    public boolean isSetUnpreciseAddressInput() {
        return ((this.unpreciseAddressInput!= null)&&(!this.unpreciseAddressInput.isEmpty()));
    }

    // Sets the list back to null. Lists obtained earlier are detached, and later edits to them are
    // lost.
    public void unsetUnpreciseAddressInput() {
        this.unpreciseAddressInput = null;
    }

}
