/*
 * Starts the Dropwizard service that links the governance and the CEA side, and stops everything
 * it started. boot must be called first: it stores the launcher configuration and generates the
 * YAML file Dropwizard starts from, and run later reads that configuration to build the REST
 * resource. run then starts a SOAP notification consumer on the configured notifier port and
 * subscribes it to a governance topic, keeping the subscription id. stop undoes these steps and
 * skips any step that never happened, which is why a failed start can call it.
 */
package fr.belmerix.gind.crizinnov;

import fr.belmerix.gind.commons.utils.lang.UncheckedException;
import fr.belmerix.gind.commons.utils.net.IPUtil;
import fr.belmerix.gind.commons.utils.yaml.YMLConfigGenerator;
import fr.belmerix.gind.event.consumer.AbstractNotifierClient;
import fr.belmerix.gind.event.consumer.NotificationConsumerWebService;
import fr.belmerix.gind.launcher.Configuration;

import io.dropwizard.Application;
import io.dropwizard.configuration.EnvironmentVariableSubstitutor;
import io.dropwizard.configuration.SubstitutingSourceProvider;
import io.dropwizard.setup.Bootstrap;
import io.dropwizard.setup.Environment;

import java.net.URL;
import java.util.HashMap;

import javax.xml.namespace.QName;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RioCrizLabConnectorApplication extends Application<RioCrizLabConnectorConfiguration> {
    /**
     * logger
     */
    private static Logger LOG = LoggerFactory.getLogger(RioCrizLabConnectorApplication.class.getName());
    protected URL ymlConfig = null;

    /**
     * Set by boot; run and the notifier setup read it, so calling run before boot fails.
     */
    private Configuration config = null;

    /**
     * GovConsumers Notifier
     */
    private NotificationConsumerWebService governanceConsumer = null;

    /**
     * Its subscription on the governance, ended when the connector stops
     */
    private AbstractNotifierClient notifier = null;
    /**
     * Both are kept so stop can end the same subscription at the same endpoint; subscriptionId
     * stays null until subscribeOn returns.
     */
    private String governanceSubscribeAddress = null;
    private String subscriptionId = null;

    private RioCrizLabConnectorResource connector = null;

    private Environment environment = null;

    @Override
    public String getName() {
        return "RIO CrizLAB Connector";
    }

    public URL getYmlConfig() {
        return ymlConfig;
    }

    public void boot(Configuration conf) throws Exception {
        this.config = conf;
        ymlConfig = YMLConfigGenerator.generate(config, getName());
        LOG.info("ymlConfig: " + ymlConfig);
    }

    @Override
    public void initialize(final Bootstrap<RioCrizLabConnectorConfiguration> bootstrap) {
        // Replaces ${VAR} references in the YAML with environment variables; the substitutor is
        // non-strict, so an undefined variable does not make configuration loading fail.
        bootstrap.setConfigurationSourceProvider(new SubstitutingSourceProvider(
                bootstrap.getConfigurationSourceProvider(),
                new EnvironmentVariableSubstitutor(false)
        )
        );
    }

    @Override
    public void run(RioCrizLabConnectorConfiguration conf, Environment env) throws Exception {
        this.environment = env;
        // The resource is created before the notifier because the notifier forwards node events
        // straight to it.
        connector = new RioCrizLabConnectorResource(this.config);
        env.jersey().register(connector);
        createNotifierForCoreGovEvent();
    }

    private void createNotifierForCoreGovEvent() throws Exception {
        // The port property must hold a decimal string: a missing or non-numeric value makes
        // parseInt throw, and the start fails.
        String notifierClientAddress = "http://"
                + IPUtil.createPrettyHost(config.getHost(), Integer.parseInt((String) config.getProperties().get("rio-event-notifier-port")), null) + "/RIOEventNotifierForGovernance";
        notifier = new RIOEventNotifierClient(notifierClientAddress, connector);
        this.governanceConsumer = new NotificationConsumerWebService();
        this.governanceConsumer.start(new HashMap<String, Object>() {{
            this.put("host", config.getProperties().get("host"));
            this.put("port", config.getProperties().get("rio-event-notifier-port"));
            this.put("serviceName", "RIOEventNotifierForGovernance");
            this.put("notifierClient", notifier);
        }});
        governanceSubscribeAddress = ((String) this.config.getProperties().get("governance")).replaceFirst("(?<!/)/gov(?=/|$)", "/GovCoreSubscriber");
        // Subscribing last means events can arrive only once the consumer and the resource they go
        // to already exist.
        subscriptionId = notifier.subscribeOn(governanceSubscribeAddress, new QName("http://www.emac.weltavo.fr/EventType", "allNodeAndEventTopic"));
    }

    /**
     * A start that fails stops what it had started and is thrown to the launcher: the program goes on.
     */
    @Override
    protected void onFatalError(Throwable t) {
        try {
            stop();
        } catch (Exception e) {
            t.addSuppressed(e);
        }
        throw new UncheckedException(t);
    }

    /**
     * Stops the connector's server, its subscription on the governance, its governance consumer and its Kafka clients.
     */
    public void stop() throws Exception {
        // The HTTP server goes down first, so no new REST call reaches the resource while it is
        // being closed.
        if (environment != null && environment.getApplicationContext().getServer() != null) {
            environment.getApplicationContext().getServer().stop();
        }
        if (subscriptionId != null) {
            try {
                notifier.unsubscribeOn(governanceSubscribeAddress, subscriptionId);
            } catch (Exception e) {
                // the governance may be stopped already: the rest stops all the same
                LOG.warn("Cannot end the subscription on the governance: " + e.getMessage());
            }
            // Cleared even when unsubscribing fails, so a second stop does not try to unsubscribe
            // again.
            subscriptionId = null;
        }
        if (governanceConsumer != null) {
            governanceConsumer.stop();
        }
        if (connector != null) {
            connector.close();
        }
    }
}
