package fr.belmerix.gind.service.callbackthread;

import org.oasis_open.docs.ns.bpel4people.ws_humantask._200803.GJaxbTLeanTask;
import org.w3c.dom.Element;

/**
 * Answers one lean task received by the lean-task service, in a thread of its own: its answer is
 * what createOutputMessageFrom returns for the task's name, definition and input message.
 */
public abstract class AbstractLeanTaskCallBackOperationThread extends Thread {

	private String taskName = null;
	private GJaxbTLeanTask taskDefinition = null;
	private Object inputMessage = null;
	private Element outputMessage = null;
	private Exception error = null;

	public abstract Element createOutputMessageFrom(String taskName, GJaxbTLeanTask taskDefinition, Object inputMessage) throws Exception;

	/**
	 * Runs this thread on the task and waits for its end; the exception of createOutputMessageFrom,
	 * if any, is thrown here.
	 */
	public Element answer(String taskName, GJaxbTLeanTask taskDefinition, Object inputMessage) throws Exception {
		this.taskName = taskName;
		this.taskDefinition = taskDefinition;
		this.inputMessage = inputMessage;
		start();
		join();
		if (error != null) {
			throw error;
		}
		return outputMessage;
	}

	@Override
	public void run() {
		try {
			outputMessage = createOutputMessageFrom(taskName, taskDefinition, inputMessage);
		} catch (Exception e) {
			error = e;
		}
	}
}
