/*
 * Answers an incoming lean task from the console. It prints the task name, owner, operator and
 * input message, then blocks until a line from the launcher matches one of the task's outcomes,
 * and wraps that line in an output XML element. The launcher's interpret sets command and notifies
 * lock, while createOutputMessageFrom waits on the same lock, so both sides must use this one
 * object.
 */
package fr.belmerix.gind.wshumantask.service.callbackthread;

import fr.belmerix.gind.commons.utils.xml.DOMUtil;
import fr.belmerix.gind.service.callbackthread.AbstractLeanTaskCallBackOperationThread;

import java.io.ByteArrayInputStream;

import org.oasis_open.docs.ns.bpel4people.ws_humantask._200803.GJaxbTGenericHumanRoleAssignment;
import org.oasis_open.docs.ns.bpel4people.ws_humantask._200803.GJaxbTGenericHumanRoleAssignmentBase;
import org.oasis_open.docs.ns.bpel4people.ws_humantask._200803.GJaxbTLeanTask;
import org.oasis_open.docs.ns.bpel4people.ws_humantask._200803.GJaxbTPotentialOwnerAssignment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class LeanTaskCallBackOperationCLIThread extends AbstractLeanTaskCallBackOperationThread {

	// last line typed on the console, guarded by lock
	public static String command = null;
	public static Object lock = new Object();

	@Override
	public Element createOutputMessageFrom(String taskName, GJaxbTLeanTask taskDef, Object inputMsg) throws Exception {

		System.out.println("Receive task: " + taskName);
		System.out.println("Task given by " + getOwner(taskDef) + " to " + getOperator(taskDef));
		if (inputMsg != null && inputMsg instanceof Element) {
			Element inmsg = (Element) inputMsg;
			// The first message element in that namespace is shown if present; otherwise all text
			// of the input element is printed.
			NodeList list = inmsg.getElementsByTagNameNS("http://www.workflow.example/task", "message");
			if (list.getLength() > 0) {
				System.out.println("Input msg: \n" + ((Element) list.item(0)).getTextContent());
			} else {
				System.out.println("Input msg: \n" + inmsg.getTextContent());
			}
		}

		System.out.print("Enter response " + getOutcomes(taskDef) + " :");

		boolean found = false;
		String answer;

		// block until the user enters one of the expected outcomes
		synchronized (lock) {
			while (!found) {
				// Matching is case-insensitive containment in the formatted list, so for "(approve
				// or reject)" a partial line such as "rove" is accepted too.
				if (command != null && getOutcomes(taskDef).toLowerCase().contains(command.toLowerCase().trim())) {
					found = true;
				} else {
					// wait releases lock so interpret can set command, and the loop re-checks the
					// new line after waking.
					lock.wait();
					if (getOutcomes(taskDef).toLowerCase().contains(command.toLowerCase().trim())) {
						found = true;
					} else {
						System.out.println("Unrecognized input!!!");
						System.out.print("Enter response " + getOutcomes(taskDef) + " :");
					}
				}
			}
			// The answer is read while still holding the lock, so a later line cannot replace it
			// before it is used.
			answer = command;
		}
		// The task name is the first content of the first presentation name; both texts are
		// escaped and the answer has newlines removed so the string parses as XML.
		String outmsg = "<gind:output xmlns:gind=\"http://www.workflow.example/task\" >" + "<gind:taskname>" + escapeXml(taskDef.getPresentationElements().getName().get(0).getContent().get(0).toString().trim()) + "</gind:taskname>" + "<gind:message>"
				+ escapeXml(answer.trim().replace("\n", "")) + "</gind:message>" + "</gind:output>";
		System.out.println("response = " + answer);
		Document doc = DOMUtil.getInstance().getDocumentBuilderFactory().newDocumentBuilder().parse(new ByteArrayInputStream(outmsg.getBytes()));
		return doc.getDocumentElement();
	}

	/**
	 * & is replaced first so the entities added afterwards are not escaped a second time.
	 */
	private static String escapeXml(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Outcomes approve and reject give "(approve, reject", then exactly two become "(approve or
	 * reject)"; three give "(a, b, c)" and none give "()".
	 */
	private String getOutcomes(GJaxbTLeanTask taskDef) {
		String res = "(";
		int size = 0;
		for (Object obj : taskDef.getOutcome().getContent()) {
			if (obj instanceof Element) {
				res += ((Element) obj).getTextContent() + ", ";
				size++;
			} else if (obj instanceof String) {
				res += obj + ", ";
				size++;
			}
		}
		// Drops the trailing separator left by the last item.
		if (res.contains(", ")) {
			res = res.substring(0, res.length() - ", ".length());
		}
		if (size == 2) {
			res = res.replace(", ", " or ");
		}
		res += ")";
		return res;
	}

	/**
	 * Returns the text of the first content element of the first potential-owner assignment in
	 * logical group "owner", or null when there is none.
	 */
	private String getOwner(GJaxbTLeanTask taskDef) {
		if (taskDef.getPeopleAssignments() != null) {
			for (GJaxbTGenericHumanRoleAssignmentBase people : taskDef.getPeopleAssignments().getGenericHumanRole()) {
				if (people instanceof GJaxbTPotentialOwnerAssignment && "owner".equals(((GJaxbTPotentialOwnerAssignment) people).getFrom().getLogicalPeopleGroup())) {
					Element owner = (Element) ((GJaxbTPotentialOwnerAssignment) people).getFrom().getContent().get(0);
					return owner.getTextContent();
				}
			}
		}
		return null;
	}

	/**
	 * Same lookup for a generic role assignment in logical group "operator".
	 */
	private String getOperator(GJaxbTLeanTask taskDef) {
		if (taskDef.getPeopleAssignments() != null) {
			for (GJaxbTGenericHumanRoleAssignmentBase people : taskDef.getPeopleAssignments().getGenericHumanRole()) {
				if (people instanceof GJaxbTGenericHumanRoleAssignment && "operator".equals(((GJaxbTGenericHumanRoleAssignment) people).getFrom().getLogicalPeopleGroup())) {
					Element operator = (Element) ((GJaxbTGenericHumanRoleAssignment) people).getFrom().getContent().get(0);
					return operator.getTextContent();
				}
			}
		}
		return null;
	}
}
