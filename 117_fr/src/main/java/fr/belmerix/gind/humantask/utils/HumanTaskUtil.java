/*
 * Recognizes human-task payloads by the name of their root element, unmarshals the first
 * generic-model node found in them, and reads that node's Acceptance and Achieved properties as
 * enum statuses. getHumanTask repeats the root-name test itself, so isHumanTask need not be called
 * first; its result can be null, and the status readers need a non-null node.
 */
package fr.belmerix.gind.humantask.utils;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.marshaller.XMLJAXBContext;
import fr.belmerix.gind.modeler.genericmodel.GJaxbNode;
import fr.belmerix.gind.modeler.genericmodel.GJaxbProperty;
import fr.belmerix.gind.models.generic.modeler.GenericModelHelper;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HumanTaskUtil {

	public enum AcceptanceType {
		UNDEFINED, ACCEPT, REJECT
	};

	public enum AchievedType {
		UNDEFINED, DONE, ERROR
	};

	public static boolean isHumanTask(Document payload) {
		// endsWith also matches prefixed names such as "ns:addTaskSyncResponse". The second test
		// is still needed because "addTaskSyncResponse" does not end with "addTaskSync".
		if (payload.getDocumentElement().getNodeName().endsWith("addTaskSyncResponse")) {
			return true;
		}
		if (payload.getDocumentElement().getNodeName().endsWith("addTaskSync")) {
			return true;
		}
		return false;
	}

	public static GJaxbNode getHumanTask(Document payload) throws ParserConfigurationException, Exception {
		GJaxbNode n = null;
		if (payload.getDocumentElement().getNodeName().endsWith("addTaskSyncResponse") || payload.getDocumentElement().getNodeName().endsWith("addTaskSync")) {
			// This searches the whole document, not only direct children, so a nested node can be
			// the first match.
			NodeList elemList = payload.getElementsByTagNameNS("http://www.gind.belmerix.fr/modeler/genericModel", "node");
			// take first!
			if (elemList.getLength() > 0) {
				Element elmt = (Element) elemList.item(0);

				Document nDoc = DOMUtil.getInstance().createDocumentFromElement(elmt);
				n = XMLJAXBContext.getInstance().unmarshallDocument(nDoc, GJaxbNode.class);
			}
		}
		return n;
	}

	public static AcceptanceType getAcceptanceStatus(GJaxbNode node) {
		AcceptanceType res = AcceptanceType.UNDEFINED;
		GJaxbProperty acceptance = GenericModelHelper.findProperty("Acceptance", node.getProperty());
		if (acceptance != null) {
			// valueOf needs the exact constant name: "ACCEPT" works, but "accept" throws
			// IllegalArgumentException.
			res = AcceptanceType.valueOf(acceptance.getValue());
		}
		return res;
	}

	public static AchievedType getAchievedStatus(GJaxbNode node) {
		AchievedType res = AchievedType.UNDEFINED;
		GJaxbProperty achieved = GenericModelHelper.findProperty("Achieved", node.getProperty());
		if (achieved != null) {
			res = AchievedType.valueOf(achieved.getValue());
		}
		return res;
	}

}
