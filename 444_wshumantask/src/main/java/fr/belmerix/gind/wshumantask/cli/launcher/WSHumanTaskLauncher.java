/*
 * Starts a lean-task web service at an address built from the configured host and port, and
 * forwards each console line to the callback thread class that answers incoming tasks. startRunner
 * must run before stopRunner, because the server is only created there. interpret publishes the
 * line through the callback class's static command field under its shared lock and wakes a waiting
 * answer.
 */
package fr.belmerix.gind.wshumantask.cli.launcher;

import fr.belmerix.gind.launcher.AbstractLauncher;
import fr.belmerix.gind.launcher.Configuration;
import fr.belmerix.gind.service.LeanTaskOperationsWebService;
import fr.belmerix.gind.wshumantask.service.callbackthread.LeanTaskCallBackOperationCLIThread;

import java.util.HashMap;

public class WSHumanTaskLauncher extends AbstractLauncher {

	private String user = null;

	private LeanTaskOperationsWebService server = null;

	@Override
	public String getName() {
		return "WS-HumanTask";
	}

	@Override
	public String getPromptName() {
		return user;
	}

	@Override
	public void startRunner(final Configuration conf) throws Exception {
		// The user comes from the "user" property, falls back to "anonymous", and is reused as the
		// prompt and in getInfo.
		user = (String) conf.getProperties().get("user");

		if (user == null) {
			user = "anonymous";
		}

		server = new LeanTaskOperationsWebService();
		server.start(new HashMap<String, Object>() {
			{
				put("address", "http://" + conf.getHost() + ":" + conf.getPort() + "/services/LeanTaskSoapPort");
				put("callBackThread", LeanTaskCallBackOperationCLIThread.class);
			}
		});
	}

	@Override
	public void stopRunner() throws Exception {
		server.stop();
	}

	@Override
	public boolean interpret(String command) {
		// hand the typed line over to the waiting callback thread
		synchronized (LeanTaskCallBackOperationCLIThread.lock) {
			LeanTaskCallBackOperationCLIThread.command = command;
			// notify wakes one thread blocked in lock.wait; the line is accepted and true returned
			// whether or not any task is waiting.
			LeanTaskCallBackOperationCLIThread.lock.notify();
		}
		return true;
	}

	@Override
	public String getInfo() {
		return "Human task of " + user;
	}

}
