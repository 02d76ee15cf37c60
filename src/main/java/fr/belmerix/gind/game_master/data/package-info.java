/**
 * The data of the game master: every element in the game master data namespace.
 */
@XmlSchema(namespace = "http://www.gind.belmerix.fr/game_master/data", elementFormDefault = XmlNsForm.QUALIFIED)
package fr.belmerix.gind.game_master.data;

import jakarta.xml.bind.annotation.XmlNsForm;
import jakarta.xml.bind.annotation.XmlSchema;
