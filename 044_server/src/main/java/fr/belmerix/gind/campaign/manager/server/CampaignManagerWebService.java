/*
 * Sets up the campaign manager web service from a configuration map. It reads the mandatory
 * storage address, loads the campaign topic set from the classpath, and then registers two
 * endpoints: a notification producer, and the campaign manager implementation. The producer has to
 * be built first because CampaignManagerImpl takes it as a constructor argument.
 */
package fr.belmerix.gind.campaign.manager.server;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.ws.SPIWebServicePrimitives;
import fr.belmerix.gind.marshaller.XMLJAXBContext;

import gind.org.oasis_open.docs.wsn.t_1.GJaxbTopicSetType;

import java.util.Map;

public class CampaignManagerWebService extends SPIWebServicePrimitives {

    private String storageAddress = null;

    public CampaignManagerWebService() throws Exception {
        super();
    }

    @Override
    public void onInit(Map<String, Object> context) {
        // A null context skips all setup, so no endpoint is registered and storageAddress stays
        // null.
        if (context != null) {
            try {
                String serviceName = "TestCampaign";
                // A missing storage entry stops initialization before any endpoint is registered;
                // the thrown UncheckedException is caught below and wrapped again.
                if (context.get("storage") == null) {
                    throw new UncheckedException("Configuration Error: storage cannot be null!!!");
                } else {
                    this.storageAddress = (String) context.get("storage");
                }
                // The topic set file is resolved through the thread context class loader, so it
                // must be visible to that loader.
                GJaxbTopicSetType campaignManagerTopicSet = XMLJAXBContext.getInstance().unmarshallDocument(
                        Thread.currentThread().getContextClassLoader().getResource("campaignManagerTopicSet/TopicSet.xml"),
                        GJaxbTopicSetType.class);
                // The producer's address combines the host, the inherited port and the suffixed
                // name, e.g. "TestCampaignSubscriber", which is also the name it is registered
                // under.
                CampaignManagerSubscriber cms = new CampaignManagerSubscriber(
                        createAddress(getPrettyHost(), port, serviceName + "Subscriber"), storageAddress, campaignManagerTopicSet);
                registerWSImplementation(serviceName + "Subscriber", cms);
                registerWSImplementation(serviceName, new CampaignManagerImpl(context, cms));
            } catch (Exception e) {
                // Any failure, including a topic set that does not parse, leaves onInit as an
                // unchecked exception.
                throw new UncheckedException(e);
            }
        }
    }
}
