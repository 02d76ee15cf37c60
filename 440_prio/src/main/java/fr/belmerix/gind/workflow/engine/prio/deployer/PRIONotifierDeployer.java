/*
 * Publishes workflow lifecycle events for deploy, undeploy and update results. Each notify method
 * builds the matching event from the deploy result with WFEventConvertor on a fresh single-thread
 * executor, so the caller returns before anything is sent. Each event goes out twice: on its own
 * topic and on a topic shared by all three kinds. Both sends happen while holding the notifier's
 * lock, so the pair is not interleaved with other code locking the same object. Failures are
 * logged inside the task and never reach the caller.
 */
package fr.belmerix.gind.workflow.engine.prio.deployer;

import fr.belmerix.gind.eventtype.GJaxbDeployWFEvent;
import fr.belmerix.gind.eventtype.GJaxbUndeployWFEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateWFEvent;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.workflow.engine.services.deployer.AbstractNotifierDeployer;
import fr.belmerix.gind.workflow.engine.proc.deployer.WFEventConvertor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PRIONotifierDeployer extends AbstractNotifierDeployer {

	private static Logger LOG = LoggerFactory.getLogger(PRIONotifierDeployer.class.getName());

	@Override
	public void notifyOnDeploy(GJaxbDeployResult res) throws Exception {
		// A new executor is made per call; shutdown right after execute lets the queued task run
		// to the end and then stops the thread, without waiting for it.
		final ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {

			@Override
			public void run() {
				try {
					GJaxbDeployWFEvent notif = new GJaxbDeployWFEvent();
					notif.setWfInformation(WFEventConvertor.createWFInformations(res));
					// Only the deploy event carries process information, built from the service
					// information just set on the workflow information.
					notif.setProcessInformation(WFEventConvertor.createProcessInformation(res, notif.getWfInformation().getServiceInformation()));
					// container is inherited from the superclass.
					synchronized (container.getNotificationManager().getNotifier()) {
						container.getNotificationManager().getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "deployWFTopic"));
						container.getNotificationManager().getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"));
					}
				} catch (Exception e) {
					e.printStackTrace();
					// Deploy failures are logged at error level with the stack trace, whereas
					// undeploy and update log only the message as a warning.
					LOG.error(e.getMessage(), e);
				}
			}
		});
		runner.shutdown();
	}

	@Override
	public void notifyOnUnDeploy(GJaxbDeployResult res) throws Exception {
		final ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {

			@Override
			public void run() {
				try {
					GJaxbUndeployWFEvent notif = new GJaxbUndeployWFEvent();
					// The undeploy event carries only workflow information, with no process
					// information.
					notif.setWfInformation(WFEventConvertor.createWFInformations(res));
					synchronized (container.getNotificationManager().getNotifier()) {
						container.getNotificationManager().getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "undeployWFTopic"));
						container.getNotificationManager().getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"));
					}
				} catch (Exception e) {
					LOG.warn(e.getMessage());
				}
			}
		});
		runner.shutdown();
	}

	@Override
	public void notifyOnUpdate(GJaxbDeployResult res) throws Exception {
		final ExecutorService runner = Executors.newSingleThreadExecutor();
		runner.execute(new Runnable() {

			@Override
			public void run() {
				try {
					GJaxbUpdateWFEvent notif = new GJaxbUpdateWFEvent();
					// Built like the undeploy event, differing only in event type and topic.
					notif.setWfInformation(WFEventConvertor.createWFInformations(res));

					synchronized (container.getNotificationManager().getNotifier()) {
						container.getNotificationManager().getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "updateWFTopic"));
						container.getNotificationManager().getNotifier().sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"));
					}
				} catch (Exception e) {
					LOG.warn(e.getMessage());
				}
			}
		});
		runner.shutdown();
	}
}
