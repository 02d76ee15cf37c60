/*
 * Binds one report element with a required name, an optional GJaxbResult and an optional error
 * text, written in that order; each isSet method is a null check on its field.
 */
package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "name",
    "result",
    "error"
})
@XmlRootElement(name = "report")
public class GJaxbReport extends AbstractJaxbObject {

   @XmlElement(required = true)
   protected String name;
   // Both result and error can be null; neither field's setter checks the other.
   protected GJaxbResult result;
   protected String error;

   
   public String getName() {
       return name;
   }

   
   public void setName(String value) {
       this.name = value;
   }

   
   public boolean isSetName() {
       return (this.name!= null);
   }

   
   public GJaxbResult getResult() {
       return result;
   }

   
   public void setResult(GJaxbResult value) {
       this.result = value;
   }

   
   public boolean isSetResult() {
       return (this.result!= null);
   }

   
   public String getError() {
       return error;
   }

   
   public void setError(String value) {
       this.error = value;
   }

   
   public boolean isSetError() {
       return (this.error!= null);
   }

}
