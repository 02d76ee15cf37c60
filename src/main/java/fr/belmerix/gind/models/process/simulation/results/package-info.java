/**
 * Places every element of this package in the simulation results namespace, and qualifies local
 * elements too.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/models/process/simulation/results", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.models.process.simulation.results;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
