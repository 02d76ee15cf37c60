package fr.belmerix.gind.gov.ai_chatbot;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 *                 The list of referenced problems.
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
 *         <element ref="{http://www.gind.belmerix.fr/modeler/genericModel}node" maxOccurs="unbounded" minOccurs="0"/>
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
    "node"
})
@XmlRootElement(name = "referencedProblems")
public class GJaxbReferencedProblems
    extends AbstractJaxbObject
{

    // Zero or more nodes from the generic-model namespace, marshalled in list order. The namespace
    // attribute keeps each element matching the schema's ref.
    @XmlElement(namespace = "http://www.gind.belmerix.fr/modeler/genericModel")
    protected List<GJaxbNode> node;

    /**
     * Gets the value of the node property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the node property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getNode().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link GJaxbNode }
     * 
     * 
     * @return
     *     The value of the node property.
     */
    public List<GJaxbNode> getNode() {
        // The list is created on the first read, so callers can add without a null check and the
        // getter never returns null.
        if (node == null) {
            node = new ArrayList<GJaxbNode>();
        }
        return this.node;
    }

    // False for a null or empty list, so having no referenced problems and having an empty list
    // look the same.
    public boolean isSetNode() {
        return ((this.node!= null)&&(!this.node.isEmpty()));
    }

    // Sets the list to null, so a list returned earlier is no longer attached to this object.
    public void unsetNode() {
        this.node = null;
    }

}
