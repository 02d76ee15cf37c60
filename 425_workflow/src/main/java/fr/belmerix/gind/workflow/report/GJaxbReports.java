/*
 * Binds the reports root element to a list of GJaxbReport; deduceProcess returns this type.
 */
package fr.belmerix.gind.workflow.report;

import fr.belmerix.gind.marshaller.AbstractJaxbObject;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "report"
})
@XmlRootElement(name = "reports")
public class GJaxbReports extends AbstractJaxbObject {

   protected List<GJaxbReport> report;

   
   // Creates the list lazily and returns the live list, so reports are added by mutating it
   // directly.
   public List<GJaxbReport> getReport() {
       if (report == null) {
           report = new ArrayList<GJaxbReport>();
       }
       return this.report;
   }

   
   // False for a list that was never created and for an empty one alike.
   public boolean isSetReport() {
       return ((this.report!= null)&&(!this.report.isEmpty()));
   }

   
   // Clears the list reference; the next getReport starts a new empty list.
   public void unsetReport() {
       this.report = null;
   }

}
