/*
 * Publishes deploy, undeploy and update events for a deployed workflow. Each notify method submits
 * one task to a new single-thread executor, so the caller returns before the event is built or
 * sent. The task builds the event from the GJaxbDeployResult through WFEventConvertor. It sends
 * the event to its own topic and then to the shared all-workflows topic, holding the container
 * notifier's lock for both sends. Anything that fails inside the task is logged as a warning and
 * does not reach the caller.
 */
package fr.belmerix.gind.workflow.engine.proc.deployer;

import fr.belmerix.gind.eventtype.GJaxbDeployWFEvent;
import fr.belmerix.gind.eventtype.GJaxbUndeployWFEvent;
import fr.belmerix.gind.eventtype.GJaxbUpdateWFEvent;
import fr.belmerix.gind.we.deployer.GJaxbDeployResult;
import fr.belmerix.gind.workflow.engine.services.deployer.AbstractNotifierDeployer;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.namespace.QName;

public class PROCNotifierDeployer extends AbstractNotifierDeployer {
    private static Logger LOG = Logger.getLogger(PROCNotifierDeployer.class.getName());

    /**
     * Only the deploy event also carries process information, which lists the model's tasks.
     */
    public void notifyOnDeploy(final GJaxbDeployResult res) throws Exception {

	// A fresh executor per call; shutdown right after execute still lets the queued task run and
	// lets the thread end once it finishes.
	ExecutorService runner = Executors.newSingleThreadExecutor();
	runner.execute(new Runnable() {

	    @Override
	    public void run() {
		try {

		    GJaxbDeployWFEvent notif = new GJaxbDeployWFEvent();
		    notif.setWfInformation(WFEventConvertor.createWFInformations(res));
		    // The process information reuses the service information object just built, so both
		    // parts of the event refer to the same data.
		    notif.setProcessInformation(WFEventConvertor.createProcessInformation(res, notif.getWfInformation().getServiceInformation()));

		    // Holding the notifier's lock across both sends keeps this event's two sends together
		    // with respect to other code locking the same notifier.
		    synchronized (container.getNotificationManager().getNotifier()) {
			container.getNotificationManager().getNotifier()
			.sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "deployWFTopic"));
		
			container.getNotificationManager().getNotifier()
			.sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"));
		    }
		} catch (Exception e) {
		    // Only the message is logged, and the notify method's throws clause never sees these
		    // failures because they happen on the executor thread.
		    LOG.log(Level.WARNING, e.getMessage());

		}
	    }
	});
	runner.shutdown();

    }

    /**
     * Undeploy events carry only workflow information, with no task list.
     */
    public void notifyOnUnDeploy(final GJaxbDeployResult res) throws Exception {

	ExecutorService runner = Executors.newSingleThreadExecutor();
	runner.execute(new Runnable() {

	    @Override
	    public void run() {
		try {
		    GJaxbUndeployWFEvent notif = new GJaxbUndeployWFEvent();
		    notif.setWfInformation(WFEventConvertor.createWFInformations(res));

		    synchronized (container.getNotificationManager().getNotifier()) {
			container.getNotificationManager().getNotifier()
			.sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "undeployWFTopic"));

			container.getNotificationManager().getNotifier()
			.sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"));
		    }
		} catch (Exception e) {
		    LOG.log(Level.WARNING, e.getMessage());
		}
	    }
	});
	runner.shutdown();

    }

    /**
     * Update events carry the same workflow information as undeploy, sent to the update topic
     * instead.
     */
    public void notifyOnUpdate(final GJaxbDeployResult res) throws Exception {

	ExecutorService runner = Executors.newSingleThreadExecutor();
	runner.execute(new Runnable() {

	    @Override
	    public void run() {
		try {

		    GJaxbUpdateWFEvent notif = new GJaxbUpdateWFEvent();
		    notif.setWfInformation(WFEventConvertor.createWFInformations(res));

		    synchronized (container.getNotificationManager().getNotifier()) {
			container.getNotificationManager().getNotifier()
			.sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "updateWFTopic"));

			container.getNotificationManager().getNotifier()
			.sendNotificationOnTopic(notif, new QName("http://www.emac.weltavo.fr/EventType", "allWFTopic"));
		    }
		} catch (Exception e) {
		    LOG.log(Level.WARNING, e.getMessage());
		}
	    }
	});
	runner.shutdown();

    }

}
